/*
 * Reuses CommentActivity's input screen to submit text for the problem id passed under "id". It is
 * started for a result, shows no hint and sends through MonitorApi.pushAsk. On success it sets
 * RESULT_OK and closes, so the caller learns of success in onActivityResult. The reply request of
 * the parent screen is never read here, because initHide and sendComment are both replaced.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.util.CToast;

public class CommentAskActivity extends CommentActivity {


    public static void startActivityForResult(Activity activity, int requestCode, String problemId) {
        Intent intent = new Intent(activity, CommentAskActivity.class);
        intent.putExtra(ID, problemId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Key shared by startActivityForResult and initExtra.
     */
    private static final String ID = "id";
    private static final String CONTENT = "content";
    private String mId;

    @Override
    protected void initExtra() {
        // Only the id is read; the parent's replyReq and newsId stay null in this screen.
        mId = getIntent().getStringExtra(ID);
    }

    @Override
    protected void initHide() {
        edComment.setHint("");
    }

    @Override
    protected void sendComment() {
        String content = edComment.getText().toString();
        // Empty input shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            CToast.showShort(this, "请输入内容");
            return;
        }

        addSubscription(MonitorApi.getInstance().pushAsk(mId, content), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void aVoid) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }


}
