// Stand-in for the push service's message receiver: onReceive calls the callback named in the Intent.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The Intent carries EXTRA_CALLBACK (a callback method name, e.g. "onNotifyMessageOpened") and EXTRA_MESSAGE:
 * the Serializable message object, the registration id (String) for onRegister, or a boolean for onConnected.
 * For onMultiActionClicked the Intent itself is passed on.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_CALLBACK = "callback";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String callback = intent.getStringExtra(EXTRA_CALLBACK);
        if (callback == null) return;
        switch (callback) {
            case "onMessage":
                onMessage(context, (CustomMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case "onNotifyMessageArrived":
                onNotifyMessageArrived(context, (NotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case "onNotifyMessageOpened":
                onNotifyMessageOpened(context, (NotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case "onNotifyMessageDismiss":
                onNotifyMessageDismiss(context, (NotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case "onMultiActionClicked":
                onMultiActionClicked(context, intent);
                break;
            case "onRegister":
                onRegister(context, intent.getStringExtra(EXTRA_MESSAGE));
                break;
            case "onConnected":
                onConnected(context, intent.getBooleanExtra(EXTRA_MESSAGE, false));
                break;
            case "onCommandResult":
                onCommandResult(context, (CmdMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case "onTagOperatorResult":
                onTagOperatorResult(context, (JPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case "onCheckTagOperatorResult":
                onCheckTagOperatorResult(context, (JPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case "onAliasOperatorResult":
                onAliasOperatorResult(context, (JPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            case "onMobileNumberOperatorResult":
                onMobileNumberOperatorResult(context, (JPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
