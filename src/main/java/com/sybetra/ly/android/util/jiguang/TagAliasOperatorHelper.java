package com.sybetra.ly.android.util.jiguang;

import android.content.Context;

import com.sybetra.ly.android.util.MLog;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of JPush tag, alias and mobile number operations; the app starts none of
 * these itself (the alias is bound through MobPush), so the results are only logged.
 */
public class TagAliasOperatorHelper {

    /**
     * Created eagerly. The callbacks keep no state.
     */
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Private, so getInstance returns the only instance.
     */
    private TagAliasOperatorHelper() {
    }

    /**
     * The message appears in the log through its toString.
     */
    public void onTagOperatorResult(Context context, JPushMessage message) {
        MLog.i("JPush tag result: " + message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        MLog.i("JPush check tag result: " + message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        MLog.i("JPush alias result: " + message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        MLog.i("JPush mobile number result: " + message);
    }
}
