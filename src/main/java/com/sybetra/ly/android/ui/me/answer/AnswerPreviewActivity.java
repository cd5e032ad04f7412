/*
 * Shows one quiz category passed in through the intent and gates entry to the quiz on how many
 * attempts the user has left today. getData asks the server for the remaining count and stores it
 * in remainNum. The answer button reads remainNum to decide between starting AnswerActivity for
 * result or showing a toast. The rule button fetches a nested config object and opens its ruleUrl
 * in WebActivity. When the quiz returns RESULT_OK under request code 301, this screen closes too.
 */
package com.sybetra.ly.android.ui.me.answer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideRoundSeveralTransformCenterCrop;
import com.sybetra.ly.android.response.AnswerType;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MToast;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.OkGoUtil_Hui313;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 答题页面
 */
public class AnswerPreviewActivity extends MActivity implements View.OnClickListener {
    private TextView txt_right;
    private ImageView img_pic;
    private TextView txt_name;
    private TextView txt_content;
    private TextView txt_answer_num;
    private TextView txt_to_answer;
    private LinearLayout lLayout_loading;

    /**
     * Category read from the "answerType" extra in init and passed unchanged to AnswerActivity by
     * toAnswer.
     */
    private AnswerType answerType;
    /**
     * Stays 0 until getAnswerTypeList succeeds with a data object, so a tap on the answer button
     * before that, or after a failed load, shows the used-up toast instead of starting the quiz.
     */
    private int remainNum;//剩余次数

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_answer_preview;
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black),
                ContextCompat.getColor(this, R.color.white), true);

        txt_right = (TextView) findViewById(R.id.txt_right);
        txt_right.setText("规则");
        img_pic = (ImageView) findViewById(R.id.img_pic);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_content = (TextView) findViewById(R.id.txt_content);
        txt_to_answer = (TextView) findViewById(R.id.txt_to_answer);
        txt_answer_num = (TextView) findViewById(R.id.txt_answer_num);
        lLayout_loading = (LinearLayout) findViewById(R.id.lLayout_loading);
    }

    @Override
    protected void initListener() {
        txt_right.setOnClickListener(this);
        txt_to_answer.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Precondition: the launching intent must carry a Serializable AnswerType under
        // "answerType", because its typename, desc and imageurl are read straight away.
        answerType = (AnswerType) getIntent().getSerializableExtra("answerType");

        setTopBar(answerType.getTypename(), true);

        txt_name.setText(answerType.getTypename());
        // The description is prefixed with the indentation string resource.
        txt_content.setText(getResources().getString(R.string.indentation) + answerType.getDesc());

        GlideApp.with(this)
                .load(answerType.getImageurl())
                .transform(new GlideRoundSeveralTransformCenterCrop(this, 10, true, true,
                        false, false))
                .into(img_pic);
    }

    @Override
    protected void getData() {
        getAnswerTypeList();
    }

    @Override
    public void onClick(View v) {
        // The rule button makes a fresh config request on every tap. The answer button only checks
        // the remainNum value already cached.
        switch (v.getId()) {
            case R.id.txt_right:
                getAnswerConfig();
                break;
            case R.id.txt_to_answer:
                if (remainNum > 0)
                    toAnswer();
                else
                    MToast.showShort(this, "今日答题次数已用完");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 301, the one toAnswer uses, is handled. RESULT_OK from the quiz finishes this
        // screen as well. Any other result leaves it open with the count it showed before, because
        // nothing reloads it here.
        switch (requestCode) {
            case 301:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void toAnswer() {
        Intent intent = new Intent(AnswerPreviewActivity.this, AnswerActivity.class);
        intent.putExtra("answerType", answerType);
        // The 301 here must match the case in onActivityResult, or a finished quiz would no longer
        // close this screen.
        startActivityForResult(intent, 301);
    }

    /**
     * 答题类别列表
     */
    private void getAnswerTypeList() {
        Map<String, String> params = new HashMap<>();
        params.put("userno", PrefsHelper.getUserId(this));

        OkGoUtil_Hui313.get(this, "答题类别列表", "https://page.quiz-service.example/answer/app/getType", params,
                new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The loading panel is shown when the request starts and hidden in
                        // onFinish, so it disappears on both success and error.
                        lLayout_loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        lLayout_loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body();
                        MLog.d("答题类别列表返回结果：" + content);
                        ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerPreviewActivity.this, content);
                        // On a non-OK result remainNum keeps its previous value, 0 on first load,
                        // so the answer button stays blocked.
                        if (!resultInfo.isOK())
                            return;

                        JSONObject obj = GsonUtil.getDataObj(resultInfo.getData());
                        if (obj != null) {
                            lLayout_loading.setVisibility(View.GONE);

                            // A response without "remainNum" counts as 0 attempts left, e.g. {}
                            // gives "剩余答题次数：0次".
                            remainNum = obj.optInt("remainNum", 0);//剩余次数
                            txt_answer_num.setText("剩余答题次数：" + remainNum + "次");
                        }
                    }
                });
    }

    /**
     * 答题配置
     */
    private void getAnswerConfig() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "rule");

        OkGoUtil_Hui313.get(this, "答题配置", "https://page.quiz-service.example/answer/app/getConfig", params,
                new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The progress dialog opens here and is closed in both onSuccess and
                        // onError, so neither outcome leaves it on screen.
                        showProgress();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgress();
                        String content = response.body();
                        MLog.d("答题配置返回结果：" + content);
                        ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerPreviewActivity.this, content);
                        if (!resultInfo.isOK())
                            return;

                        // The rule URL sits three levels deep. The data object holds conf_value as
                        // JSON text, that text holds base as JSON text, and base holds ruleUrl.
                        // Each level is parsed again, and the handler stops silently as soon as
                        // getDataObj yields null.
                        JSONObject obj = GsonUtil.getDataObj(resultInfo.getData());
                        if (obj == null)
                            return;
                        obj = GsonUtil.getDataObj(obj.optString("conf_value", ""));
                        if (obj == null)
                            return;
                        obj = GsonUtil.getDataObj(obj.optString("base", ""));
                        if (obj == null)
                            return;

                        String ruleUrl = obj.optString("ruleUrl", "");
                        // A missing or blank ruleUrl ends the tap with nothing opened and no
                        // message.
                        if (CheckUtil.stringIsBlank(ruleUrl))
                            return;

                        WebActivity.show(AnswerPreviewActivity.this, ruleUrl);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideProgress();
                    }
                });
    }
}
