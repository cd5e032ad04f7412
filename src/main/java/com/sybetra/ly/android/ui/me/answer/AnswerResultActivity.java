/*
 * Scores a finished quiz and reports the result to the server. It reads the category, the answered
 * topics and the user's id, phone and nickname from the intent extras. analyze marks each topic
 * right or wrong from its options, counts results separately for the level-1 group and for all
 * other levels, and shows the total right. It then uploads the four counts as a JSON detail
 * string. The server's reply fills in the accuracy and any points awarded.
 */
package com.sybetra.ly.android.ui.me.answer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideRoundSeveralTransformCenterCrop;
import com.sybetra.ly.android.response.AnswerTopic;
import com.sybetra.ly.android.response.AnswerTopicOption;
import com.sybetra.ly.android.response.AnswerTopicQuestion;
import com.sybetra.ly.android.response.AnswerType;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.OkGoUtil_Hui313;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 答题结果
 */
public class AnswerResultActivity extends MActivity implements View.OnClickListener {
    private ImageView img_pic;
    private TextView txt_name;
    private TextView txt_right_ratio;
    private TextView txt_right_num;
    private TextView txt_right_score;
    private TextView txt_wq;
    private TextView txt_close;

    private AnswerType answerType;
    /**
     * Topics carrying each option's status and its choosed flag, read from the "answerTopicList"
     * extra.
     */
    private List<AnswerTopic> answerTopicList;
    private String userId;
    private String userPhone;
    private String userNickName;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_answer_result;
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black),
                ContextCompat.getColor(this, R.color.white), true);

        img_pic = (ImageView) findViewById(R.id.img_pic);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_close = (TextView) findViewById(R.id.txt_close);
        txt_right_num = (TextView) findViewById(R.id.txt_right_num);
        txt_right_ratio = (TextView) findViewById(R.id.txt_right_ratio);
        txt_right_score = (TextView) findViewById(R.id.txt_right_score);
        txt_wq = (TextView) findViewById(R.id.txt_wq);
    }

    @Override
    protected void initListener() {
        txt_close.setOnClickListener(this);
        txt_wq.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Without extras the method stops here, so no header or score is shown and no upload
        // happens.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;
        answerType = (AnswerType) bundle.getSerializable("answerType");
        answerTopicList = (List<AnswerTopic>) bundle.getSerializable("answerTopicList");
        userId = bundle.getString("userId");
        userPhone = bundle.getString("userPhone");
        userNickName = bundle.getString("userNickName");

        setTopBar(answerType.getTypename(), true);

        txt_name.setText(answerType.getTypename());

        GlideApp.with(this)
                .load(answerType.getImageurl())
                .transform(new GlideRoundSeveralTransformCenterCrop(this, 10, true,
                        true, false, false))
                .into(img_pic);

        analyze();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 解析答题
     */
    private void analyze() {
        //判断每道题对错
        int simpleRightNum = 0;//简单组正确数
        int hardRightNum = 0;//难组正确数
        int simpleWrongNum = 0;//简单组错误数
        int hardWrongNum = 0;//难组错误数

        // Each topic counts in exactly one of the four counters, so their sum equals
        // answerTopicList.size().
        for (int i = 0; i < answerTopicList.size(); i++) {
            boolean isRight = true;//当前题目是否正确
            AnswerTopic answerTopic = answerTopicList.get(i);
            AnswerTopicQuestion answerTopicQuestion = answerTopic.getQuestion();
            List<AnswerTopicOption> answerTopicOptionList = answerTopic.getOption();

            for (int j = 0; j < answerTopicOptionList.size(); j++) {
                AnswerTopicOption answerTopicOption = answerTopicOptionList.get(j);

                // A topic is right only when the chosen options are exactly those with status 1.
                // Example: options A(status 1, chosen), B(status 0, not chosen) and C(status 0,
                // chosen) fail at C, so the topic is wrong. Choosing only A would make it right.
                if ((answerTopicOption.getStatus() == 1 && !answerTopicOption.isChoosed()) ||
                        (answerTopicOption.getStatus() != 1 && answerTopicOption.isChoosed())) {
                    isRight = false;
                    break;
                }
            }

            MLog.i("第" + (i + 1) + "倒题目：" + isRight);

            // Level 1 counts as the simple group. Every other level value, not only 2, goes into
            // the hard group.
            if (answerTopicQuestion.getLevel() == 1) {
                if (isRight)
                    simpleRightNum++;
                else
                    simpleWrongNum++;
            } else {
                if (isRight)
                    hardRightNum++;
                else
                    hardWrongNum++;
            }
        }

        int sum = simpleRightNum + hardRightNum;
        //恭喜您总共答对了6题
        txt_right_num.setText(String.valueOf((sum > 0 ? "恭喜" : "") + "您总共答对了" + sum + "题"));

        Map<String, String> map = new HashMap<>();
        map.put("simple", String.valueOf(simpleRightNum));//简单组正确题数
        map.put("hard", String.valueOf(hardRightNum));//难组正确题数
        map.put("err_simple", String.valueOf(simpleWrongNum));//简单组错误题数
        map.put("err_hard", String.valueOf(hardWrongNum));//难组错误题数

        // The four counts are sent as one JSON string, e.g. simple 3, hard 2, err_simple 1,
        // err_hard 0.
        answerUpload(GsonUtil.objectToJson(map));
    }

    /**
     * 答题上传结果
     */
    private void answerUpload(String detail) {
        Map<String, String> params = new HashMap<>();
        // The user fields come from the extras, not from stored preferences, so the launcher must
        // supply userId, userPhone and userNickName.
        params.put("userno", userId);
        params.put("typeno", answerType.getTypeno());
        params.put("typename", answerType.getTypename());
        params.put("phone", userPhone);
        params.put("nickName", userNickName);
        params.put("detail", detail);

        // There is no error callback, so a failed upload leaves the ratio and score texts as the
        // layout set them.
        OkGoUtil_Hui313.post(this, "答题上传结果", "https://page.quiz-service.example/answer/app/upload/record", params,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body();
                        MLog.d("答题上传结果返回结果：" + content);
                        ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerResultActivity.this,
                                content);

                        if (!resultInfo.isOK())
                            return;

                        JSONObject obj = GsonUtil.getDataObj(resultInfo.getData());
                        if (obj == null)
                            return;

                        // A missing accuracy still produces the text, shown as "正确率：%".
                        String accuracy = obj.optString("accuracy", "");//正确率
                        //正确率：83.35%
                        txt_right_ratio.setText(String.valueOf("正确率：" + accuracy + "%"));
                        int integral = obj.optInt("integral", 0);//积分
                        // Zero or missing points leave the score text untouched. For example, 98
                        // gives "获得+98积分奖励".
                        if (integral > 0)
                            //获得+98积分奖励
                            txt_right_score.setText(String.valueOf("获得+" + integral + "积分奖励"));
                    }
                });
    }
}
