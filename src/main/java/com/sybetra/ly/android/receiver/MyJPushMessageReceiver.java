/*
 * Handles JPush SDK callbacks, stores the registration id, and turns a tapped notification into a
 * screen launch. Most callbacks only log. onRegister saves the id in preferences. The tag, alias
 * and mobile-number results go to the TagAliasOperatorHelper singleton before the base class runs.
 * A tap flows from onNotifyMessageOpened to dealClickNotice to redirectToTop, which parses the
 * notification extras into PushData. From there it goes to redireToSkipType for list screens or to
 * redirectToNews for detail screens, and both start the target through a redirectToNewTask
 * overload. Custom (pass-through) messages are logged and passed to dealPassthroughMessage.
 */
package com.sybetra.ly.android.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.sybetra.ly.android.model.PushData;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.ui.bus.BusTicketOrderListActivity;
import com.sybetra.ly.android.ui.hotact.HotActDetailActivity;
import com.sybetra.ly.android.ui.me.AwesomeActivity;
import com.sybetra.ly.android.ui.me.FansActivity;
import com.sybetra.ly.android.ui.me.MineCommentActivity;
import com.sybetra.ly.android.ui.me.MineMessageActivity;
import com.sybetra.ly.android.ui.me.MineRegisteredActivity;
import com.sybetra.ly.android.ui.me.MyRewardDetailActivity;
import com.sybetra.ly.android.ui.me.PrivateLetterActivity;
import com.sybetra.ly.android.ui.news.column.SpecialColumnActivity;
import com.sybetra.ly.android.ui.news.detail.NewsDetailActivity;
import com.sybetra.ly.android.ui.news.detail.NewsVideoDetailActivity;
import com.sybetra.ly.android.ui.news.topic.SpecialTopicActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.ui.wq.QaDetailActivity;
import com.sybetra.ly.android.ui.wq.TopicCommentDetailActivity;
import com.sybetra.ly.android.ui.wq.TopicDetailActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.PrefUtil;
import com.sybetra.ly.android.util.jiguang.TagAliasOperatorHelper;
import com.sybetra.ly.android.util.self.NewsHelper;

/**
 * 自定义接收器
 *
 */

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        //自定义消息即透传消息
        MLog.i("MyJPushMessageReceiver接收到自定义消息:"+customMessage);
        dealPassthroughMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        MLog.i("MyJPushMessageReceiver监听到点击通知事件:"+notificationMessage);
        // This is the only callback that can open a screen.
        dealClickNotice(context,notificationMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        MLog.i("MyJPushMessageReceiver监听到用户点击了通知栏按钮");
        // Reads the extra string attached to the tapped action button, using the JPush extra key
        // exactly as spelled here.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            // A button with no extra stops here with nothing more than this log line.
            MLog.i("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // The three known extras only log which button was pressed, so no navigation comes from an
        // action button.
        if (nActionExtra.equals("my_extra1")) {
            MLog.i("[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            MLog.i("[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            MLog.i("[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            MLog.i("[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        //若是服务器返回的通知消息，我也得看看
        MLog.i("MyJPushMessageReceiver接收到推送通知:"+notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        MLog.i("MyJPushMessageReceiver.onNotifyMessageDismiss:"+notificationMessage);

    }

    @Override
    public void onRegister(Context context, String s) {
        MLog.i("MyJPushMessageReceiver接收到绑定的JPushRegistrationId:"+s);
        //接收到JPushRegistrationId
        if(!CheckUtil.stringIsBlank(s)){
            // Only non-blank ids are saved under "jpush_registration_id", so a blank callback
            // never overwrites an id that is already stored.
            PrefUtil.put(context,"jpush_registration_id",s);
        }
    }

    @Override
    public void onConnected(Context context, boolean b) {
        MLog.i("MyJPushMessageReceiver.onConnected:"+b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        MLog.i("MyJPushMessageReceiver.onCommandResult:"+cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees the result first, and then the base class handles it too. The same order
        // is used in the other three operator-result callbacks.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        //查询标签操作返回结果
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * 处理点击Notification
     * @param context
     * @param notificationMessage
     */
    private void dealClickNotice(Context context,NotificationMessage notificationMessage) {
        // A null message ends the tap with nothing opened.
        if(notificationMessage==null){
            return;
        }
        String title = notificationMessage.notificationTitle;
        String content = notificationMessage.notificationContent;
        String extra = notificationMessage.notificationExtras;
        MLog.i("title:"+title);
        MLog.i("content: "+content);
        MLog.i("extra: "+extra);
        // Only the extras decide where to go. The title and content are used just for logging.
        redirectToTop(context,extra);
    }

    /**
     * 若是数据App如何跳转
     * @param context
     * @param extra
     */
    private void redirectToTop(Context context, String extra) {
        // Null or empty extras open nothing.
        if(TextUtils.isEmpty(extra)){
            return;
        }
        // skipType is checked first, so when a payload carries both keys the list screen wins and
        // dataType is ignored. For example, {"skipType":"FANS_LIST","dataType":"NEWS"} opens
        // FansActivity. If neither key is set, nothing opens.
        PushData pushData= GsonUtil.fromJson(extra, PushData.class);
        if(!TextUtils.isEmpty(pushData.skipType)){
            redireToSkipType(context,pushData.skipType);
        }else if(!TextUtils.isEmpty(pushData.dataType)){
            redirectToNews(context, pushData);
        }

    }

    /**
     * 跳转文章相关的页面
     * @param context
     * @param pushData
     */
    private void redirectToNews(Context context, PushData pushData){
        String dataId = pushData.dataId;
        String dataType = pushData.dataType;
        // newsInfo is parsed up front for every type, but only the SPECIAL and NEWS branches use
        // it, and both are skipped when it parses to null.
        NewsRes newsRes = GsonUtil.fromJson(pushData.newsInfo, NewsRes.class);
        // The extra key depends on the target screen: "id", "extra_params", "activityId" or "url".
        // Each screen reads its own key, so they must not be unified. A dataType that matches no
        // branch opens nothing.
        if("ACTIVITY".equals(dataType)){//活动
            redirectToNewTask(context,HotActDetailActivity.class,"id",dataId);
        }else if("WD".equals(dataType)){//提问
            redirectToNewTask(context,QaDetailActivity.class,"extra_params",dataId);
        }else if("TOPIC".equals(dataType)){//微圈话题
            redirectToNewTask(context,TopicDetailActivity.class,"extra_params",dataId);
        }else if("SPECIAL".equals(dataType)&&newsRes!=null){//专题
            int typeFlag=newsRes.getTypeFlag();
            // typeFlag 0 opens the topic screen and 1 opens the column screen. Any other value
            // opens nothing and records no history.
            if(0==typeFlag){//专题
                // The history entry is added before the screen starts, and only on the SPECIAL and
                // NEWS paths.
                NewsHelper.addHistory(newsRes);
                redirectToNewTask(context, SpecialTopicActivity.class,
                        "id", dataId);
            }else if(1==typeFlag){//专栏
                NewsHelper.addHistory(newsRes);
                redirectToNewTask(context, SpecialColumnActivity.class,
                        "id", dataId);
            }
        }else if("NEWS".equals(dataType)&&newsRes!=null){//正常文章
            int type = newsRes.getType();
            // type 4 or 5 opens the video detail screen, and any other value opens the text detail
            // screen. For example, type 4 fails the 4!=type test and goes to
            // NewsVideoDetailActivity.
            if(4!=type&&5!=type){//文字
                NewsHelper.addHistory(newsRes);
                redirectToNewTask(context,NewsDetailActivity.class,"id",dataId);
            }else{//视频
                NewsHelper.addHistory(newsRes);
                redirectToNewTask(context,NewsVideoDetailActivity.class,"id",dataId);
            }
        }else if("REWARD".equals(dataType)){//悬赏
            redirectToNewTask(context,MyRewardDetailActivity.class,"activityId",dataId);
        }else if("POST".equals(dataType)){//帖子
            redirectToNewTask(context,TopicCommentDetailActivity.class,"extra_params",dataId);
        }else if("H5".equals(dataType)){//H5页面
            // H5 passes pushData.getBodyUri() under "url" instead of dataId.
            redirectToNewTask(context, WebActivity.class, "url", pushData.getBodyUri());
        }


    }

    /**
     * 若其他类型
     * @param context
     * @param skipType
     */
    private void redireToSkipType(Context context, String skipType) {
        // An unmatched skipType opens nothing.
        if("LIKE_LIST".equals(skipType)){//赞列表
            redirectToNewTask(context,AwesomeActivity.class);
        }else if("COMMENT_LIST".equals(skipType)){//评论列表
            redirectToNewTask(context,MineCommentActivity.class);
        }else if("FANS_LIST".equals(skipType)){//粉丝列表
            redirectToNewTask(context,FansActivity.class);
        }else if("PRIVATE_LETTER_LIST".equals(skipType)){//私信列表
            redirectToNewTask(context,PrivateLetterActivity.class);
        }else if("TICKET_LIST".equals(skipType)){//车票列表
            redirectToNewTask(context,BusTicketOrderListActivity.class);
        }else if("REGISTRATION_LIST".equals(skipType)){//预约挂号列表
            // REGISTRATION_LIST, CONFIRMED and CANCELED all open MineRegisteredActivity with no
            // extra, so that screen cannot tell them apart from the intent.
            redirectToNewTask(context,MineRegisteredActivity.class);
        }else if("CONFIRMED".equals(skipType)){//预约挂号已确认
            redirectToNewTask(context,MineRegisteredActivity.class);
        }else if("CANCELED".equals(skipType)){//预约挂号已取消
            redirectToNewTask(context,MineRegisteredActivity.class);
        }else if("SYSTEM_MESSAGE_LIST".equals(skipType)){//系统消息列表
            // This branch builds its own intent because it needs the "type" extra set to "sys".
            // Its flags match those in redirectToNewTask.
            Intent intent=new Intent(context,MineMessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("type","sys");
            context.startActivity(intent);
        }

    }

    /**
     * Starts clzz with no extras. FLAG_ACTIVITY_NEW_TASK is required because the context here is
     * not an Activity. CLEAR_TOP removes any activities above an existing instance of the target
     * in its task.
     */
    private void redirectToNewTask(Context context, final Class clzz) {
        Intent intent = new Intent(context, clzz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * Same launch as the overload above, plus one string extra under extraKey. A null extraValue
     * is still put into the intent.
     */
    private void redirectToNewTask(Context context, final Class clzz, String extraKey, String extraValue) {
        Intent intent = new Intent(context, clzz);
        intent.putExtra(extraKey, extraValue);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 处理透传消息
     * @param context
     * @param customMessage
     */
    private void dealPassthroughMessage(Context context, CustomMessage customMessage) {

    }
}
