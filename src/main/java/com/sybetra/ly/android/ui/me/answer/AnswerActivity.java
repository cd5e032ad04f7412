/*
 * Runs a timed quiz for one answer type passed in the intent, then either hands the answers to
 * AnswerResultActivity or uploads a score summary on early exit. getData starts a chain of three
 * requests: user info, then quiz config, then the question list, each started only from the
 * previous one's success. Once questions arrive, the countdown starts and topics are shown one at
 * a time. Choices are stored on the option objects themselves, so answerTopicList carries every
 * answer into the result screen or into analyze. The adapter's "has selected" flag locks the
 * options while a topic is answered and waiting to switch.
 */
package com.sybetra.ly.android.ui.me.answer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.AnswerTopicOptionListAdapter;
import com.sybetra.ly.android.glide.GlideRoundSeveralTransformCenterCrop;
import com.sybetra.ly.android.response.AnswerTopic;
import com.sybetra.ly.android.response.AnswerTopicOption;
import com.sybetra.ly.android.response.AnswerTopicQuestion;
import com.sybetra.ly.android.response.AnswerType;
import com.sybetra.ly.android.response.UserExt;
import com.sybetra.ly.android.rx.RxCountDown;
import com.sybetra.ly.android.ui.base.MActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MToast;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.dialog.MAlert;
import com.sybetra.ly.android.util.encrypt.Base64;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.OkGoUtil_Hui313;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.sybetra.ly.android.util.time.TimeDiff;
import com.sybetra.ly.android.util.time.TimeUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Drives the quiz screen. onClick and onKeyDown route taps on the back area, the back key and the
 * multi-choice confirm button.
 */
public class AnswerActivity extends MActivity implements View.OnClickListener {
    private TextView txt_title;
    private LinearLayout lLayout_back,lLayout_loading;
    private ImageView img_pic;
    private TextView txt_name,txt_timer,txt_answer_confirm;
    private TextView txt_level,txt_answer_title;
    private ImageView img_answer_desc;
    private RecyclerView recyclerview_answer;

    private AnswerType answerType;
    /**
     * Start as empty strings and are replaced only by non-blank values in getUserExt. All three
     * are forwarded to the result screen and to answerUpload.
     */
    private String userId = "",userPhone = "",userNickName = "";
    /**
     * Stays null until the question list loads; analyze relies on this to tell whether a quiz ever
     * started.
     */
    private List<AnswerTopic> answerTopicList;
    /**
     * topicIndex is zero-based and only grows. topicCount is the size of answerTopicList once it
     * loads.
     */
    private int topicIndex,topicCount;
    /**
     * Backs the adapter and is refilled per topic with the same option objects held in
     * answerTopicList. setChoosed here therefore records the answer in answerTopicList too.
     */
    private List<AnswerTopicOption> answerTopicOptionList;
    private AnswerTopicOptionListAdapter answerTopicOptionListAdapter;
    /**
     * Quiz length taken from the config "time" value. Questions are only requested when it is
     * above zero.
     */
    private long calTime;
    private Disposable calTimeDisposable;
    /**
     * Set from the config "levelShow" value; true only when that value is 1.
     */
    private boolean isLevelShow;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initView() {
        // Sets the status bar to the theme black with white text to match this screen's header.
        setStatusBarAndTextColor(ContextCompat.getColor(this,R.color.common_theme_black),ContextCompat.getColor(this,R.color.white),true);
        txt_title = findViewById(R.id.txt_title);
        lLayout_loading = findViewById(R.id.lLayout_loading);
        img_pic = findViewById(R.id.img_pic);
        txt_name = findViewById(R.id.txt_name);
        txt_timer = findViewById(R.id.txt_timer);
        txt_answer_confirm = findViewById(R.id.txt_answer_confirm);
        txt_level = findViewById(R.id.txt_level);
        txt_answer_title = findViewById(R.id.txt_answer_title);
        img_answer_desc = findViewById(R.id.img_answer_desc);
        lLayout_back = findViewById(R.id.lLayout_back);
        // The back area is hidden by default in the shared layout and is shown here because this
        // screen needs an exit.
        lLayout_back.setVisibility(View.VISIBLE);
        recyclerview_answer = findViewById(R.id.recyclerview_answer);
        recyclerview_answer.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initListener() {
        txt_answer_confirm.setOnClickListener(this);
        lLayout_back.setOnClickListener(this);
    }

    /**
     * Requires an "answerType" extra. Without it, the next line throws before the adapter exists.
     */
    @Override
    protected void init() {
        //答题类型
        answerType = (AnswerType) getIntent().getSerializableExtra("answerType");
        txt_title.setText(answerType.getTypename());
        txt_name.setText(answerType.getTypename());
        GlideApp.with(this).load(answerType.getImageurl())
                .transform(new GlideRoundSeveralTransformCenterCrop(this,10,true,true,false,false))
                .into(img_pic);
        // Must run before any topic is shown, because switchTopic fills the list this creates.
        initAdapter();
    }

    @Override
    protected void getData() {
        // Starts the request chain. Nothing else loads until user info succeeds.
        getUserExt();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lLayout_back:
                back();
                break;
            case R.id.txt_answer_confirm:
                clickMuiltConfirm();
                break;
        }
    }

    //答题适配器
    private void initAdapter() {
        answerTopicOptionList = new ArrayList<>();
        answerTopicOptionListAdapter = new AnswerTopicOptionListAdapter(this,answerTopicOptionList);
        recyclerview_answer.setAdapter(answerTopicOptionListAdapter);
        //条目点击
        answerTopicOptionListAdapter.setOnAnswerClickListener(new AnswerTopicOptionListAdapter.OnAnswerClickListener() {
            @Override
            public void onClick(int position) {
                // Ignores taps once the topic is locked, whether by a single-choice pick, a
                // confirm or the timer ending.
                if(answerTopicOptionListAdapter.hasSelected()) {
                    return;
                }
                AnswerTopicOption answerTopicOption = answerTopicOptionList.get(position);
                if(answerTopicOptionListAdapter.getIsSingle()) {//单选
                    answerTopicOption.setChoosed(true);
                    answerTopicOptionListAdapter.setHasSelect(true);
                    answerTopicOptionListAdapter.notifyDataSetChanged();
                    toSwitchTopic();
                } else {//多选
                    answerTopicOption.setChoosed(!answerTopicOption.isChoosed());
                    answerTopicOptionListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //多选确定
    private void clickMuiltConfirm() {
        //检查是否有选择
        boolean hasSelect = false;
        for(AnswerTopicOption topicOption:answerTopicOptionList) {
            if(topicOption.isChoosed()) {
                hasSelect = true;
                break;
            }
        }
        if(hasSelect) {
            // Disabling the button stops a second tap from scheduling another delayed switch. The
            // lock on the adapter does not cover this button.
            txt_answer_confirm.setEnabled(false);
            answerTopicOptionListAdapter.setHasSelect(true);
            answerTopicOptionListAdapter.notifyDataSetChanged();
            toSwitchTopic();
        } else {
            MToast.showShort(this,"请选择答案");
        }
    }

    //切换题目等待2.5秒
    private void toSwitchTopic() {
        // Locks the options so taps during the 2.5 second pause are ignored.
        answerTopicOptionListAdapter.setHasSelect(true);
        // A no-argument Handler posts to the looper of the calling thread, here the UI thread, so
        // the Runnable can update views.
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable(){
            @Override
            public void run(){
                // Example: with topicCount 5, the pause after topic index 4 finds 4 >= 4 and opens
                // the result screen instead of advancing.
                if(topicIndex >= topicCount - 1) {//答题完成
                    toAnswerResult();
                } else {//切换下一题
                    topicIndex++;
                    switchTopic();
                }
            }
        },2500);
    }

    //切换题目
    private void switchTopic() {
        //题目和答案
        AnswerTopic answerTopic = answerTopicList.get(topicIndex);
        //题目
        AnswerTopicQuestion answerTopicQuestion = answerTopic.getQuestion();
        //题目标题
        String title = (topicIndex + 1) + "/" + topicCount + "：";
        // A constatus of 2 means the content is loaded as an image, so the title holds only the
        // counter, such as "3/10：". Any other value appends the content as text to that counter.
        if(answerTopicQuestion.getConstatus() == 2) {//图片
            txt_answer_title.setText(title);
            img_answer_desc.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(answerTopicQuestion.getContent()).into(img_answer_desc);
        } else {//文字
            title += answerTopicQuestion.getContent();
            txt_answer_title.setText(title);
            img_answer_desc.setVisibility(View.GONE);
        }
        //选择模式和难度
        String selectMode,level = "";
        // A selectMode of 1 hides the confirm button. Any other value is treated as multi-choice
        // and re-enables the button that a previous confirm disabled.
        if(answerTopicQuestion.getSelectMode() == 1) {//单选
            selectMode = "单选";
            txt_answer_confirm.setVisibility(View.GONE);
            answerTopicOptionListAdapter.setIsSingle(true);
        } else {//多选
            selectMode = "多选";
            txt_answer_confirm.setVisibility(View.VISIBLE);
            txt_answer_confirm.setEnabled(true);
            answerTopicOptionListAdapter.setIsSingle(false);
        }
        // Only levels 1 and 3 get a label; any other level leaves the label empty in the shown
        // text.
        switch (answerTopicQuestion.getLevel()) {
            case 1:
                level = "简单";
                break;
            case 3:
                level = "困难";
                break;
        }
        if(isLevelShow) {//显示难度
            String title2 = "【" + selectMode + "   " + "难度:" + level + "】";
            txt_level.setText(title2);
        } else {//隐藏难度
            String title2 = "【" + selectMode + "】";
            txt_level.setText(title2);
        }
        //选项
        answerTopicOptionList.clear();
        answerTopicOptionList.addAll(answerTopicList.get(topicIndex).getOption());
        answerTopicOptionListAdapter.notifyDataSetChanged();
        // Unlocks the new topic's options for selection.
        answerTopicOptionListAdapter.setHasSelect(false);
    }

    //跳转答题结果
    private void toAnswerResult() {
        // Reached from the last topic's delayed switch or from the countdown ending. The list
        // passed on holds each option's chosen flag.
        Intent intent =new Intent(this,AnswerResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("answerType",answerType);
        bundle.putSerializable("answerTopicList", (Serializable) answerTopicList);
        bundle.putString("userId",userId);
        bundle.putString("userPhone",userPhone);
        bundle.putString("userNickName",userNickName);
        intent.putExtras(bundle);
        startActivity(intent);
        // Reports success to the caller before closing this screen.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 获取用户扩展信息
     */
    private void getUserExt() {
        // On any failed check below, the handler returns silently. The loading view stays visible
        // and no config or questions are requested.
        OkGoUtil.postJson(this, "用户扩展信息", "https://api.app.example/api/my/getUserMessage", null,new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                lLayout_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.i("用户扩展信息返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerActivity.this,result);
                if(!resultInfo.isOK()) {
                    return;
                }
                UserExt userExt = GsonUtil.stringToBean(resultInfo.getData(),UserExt.class);
                if(userExt == null) {
                    return;
                }
                UserExt.UserInfo userInfo = userExt.userInfoDTO;
                if(userInfo == null) {
                    return;
                }

                //手机号
                if(!CheckUtil.stringIsBlank(userInfo.phone)) {
                    userPhone = userInfo.phone;
                }
                //昵称
                if(!CheckUtil.stringIsBlank(userInfo.nickname)) {
                    userNickName = userInfo.nickname;
                }
                // This local shadows the field, hence the qualified assignment. The id comes from
                // stored preferences rather than from the response.
                String userId = PrefsHelper.getUserId(AnswerActivity.this);
                if(!CheckUtil.stringIsBlank(userId)) {
                    AnswerActivity.this.userId = userId;
                }

                //获取答题配置
                getAnswerConfig();
            }

        });
    }

    /**
     * 获取答题配置
     */
    private void getAnswerConfig() {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("key", "rule");
        // Requests the config entry with key "rule". Its settings sit three levels deep: data,
        // then "conf_value", then "base", each a JSON string parsed again.
        OkGoUtil_Hui313.get(this, "答题配置", "https://page.app.example/answer/app/getConfig", mapParam, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("答题配置返回结果：" + result);
                //检查结果是否异常
                ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerActivity.this, result);
                if(!resultInfo.isOK()) {
                    return;
                }
                JSONObject jsonObject = GsonUtil.getDataObj(resultInfo.getData());
                if(jsonObject == null) {
                    return;
                }
                JSONObject jsonObject2 = GsonUtil.getDataObj(jsonObject.optString("conf_value",""));
                if(jsonObject2 == null) {
                    return;
                }
                JSONObject jsonObject3 = GsonUtil.getDataObj(jsonObject2.optString("base",""));
                if(jsonObject3 == null) {
                    return;
                }
                //是否显示难度
                isLevelShow = jsonObject3.optInt("levelShow",0) == 1;
                //答题考试时长
                calTime = jsonObject3.optLong("time",0);
                //考试时长大于0，开启答题流程
                if(calTime > 0) {
                    //获取答题题目列表
                    getAnswerTopicList();
                }
            }
        });
    }

    /**
     * 获取答题题目列表
     */
    private void getAnswerTopicList() {
        // The question set is chosen by appending the answer type's typeno to the path.
        OkGoUtil_Hui313.get(this, "答题题目列表", "https://page.app.example/answer/app/getQuestion/" + answerType.getTypeno(), null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("答题题目列表返回结果：" + result);
                //检查结果是否异常
                ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerActivity.this, result);
                if(!resultInfo.isOK()) {
                    return;
                }
                JSONObject jsonObject = GsonUtil.getDataObj(resultInfo.getData());
                if(jsonObject == null) {
                    return;
                }
                //编码数据
                String encrypt = jsonObject.optString("encrypt","");
                if(CheckUtil.stringIsBlank(encrypt)) {
                    return;
                }
                //base64解码
                String encrypt2 = new String(Base64.decode(encrypt), StandardCharsets.UTF_8);
                MLog.i(encrypt2);
                if(CheckUtil.stringIsBlank(encrypt2)) {
                    return;
                }
                JSONObject jsonObject2 = GsonUtil.getDataObj(encrypt2);
                if(jsonObject2 == null) {
                    return;
                }
                //题目和选项列表
                answerTopicList = GsonUtil.stringToList(jsonObject2.optString("question",""),AnswerTopic[].class);
                // An empty or missing list leaves the loading view up and starts neither the timer
                // nor a topic.
                if(!CheckUtil.isListEmpty(answerTopicList)) {
                    lLayout_loading.setVisibility(View.GONE);
                    topicCount = answerTopicList.size();
                    //开始计时
                    startCalTime();
                    switchTopic();
                }
            }
        });
    }

    //开始计时
    private void startCalTime() {
        // Each emitted value is treated as seconds and multiplied by 1000 for TimeUtil. The hour,
        // minute and second parts are joined with colons as returned, with no padding added here.
        calTimeDisposable = RxCountDown.countdown(calTime)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        MLog.i("计时中aLong:" + aLong);
                        //秒转时分秒
                        TimeDiff timeDiff = TimeUtil.getTimeDiffEntity(aLong * 1000);
                        txt_timer.setText(String.valueOf(timeDiff.getHour() + ":" + timeDiff.getMin() + ":" + timeDiff.getSec()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.i("计时异常");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        MLog.i("计时结束");
                        txt_answer_confirm.setEnabled(false);
                        answerTopicOptionListAdapter.setHasSelect(true);
                        toAnswerResult();
                    }
                });
    }

    //停止计时
    private void stopCalTime() {
        // Disposing stops further ticks and keeps the completion callback from opening the result
        // screen after this activity is destroyed.
        if(calTimeDisposable != null) {
            calTimeDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCalTime();
    }

    //退出确认
    private void back() {
        // Confirming exit runs analyze, which uploads a partial score before closing. Cancel just
        // dismisses the dialog.
        new MAlert(this).setMsg("退出可能无法获取积分，确定退出吗？",true).setPositiveButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyze();
            }
        }).setNegativeButton("取消",null).show();
    }

    /**
     * 题目分类,分类有4种类型：简单正确,简单错误,困难正确,困难错误
     */
    private void analyze() {
        // A topic counts as correct only if every option's chosen flag matches its status of 1.
        // For example, statuses 1,0,1 with choices yes,no,no fail at the third option. Level 1
        // counts as simple; any other level counts as hard.
        int simple = 0,simple_err = 0,hard = 0,hard_err = 0;
        // No questions loaded means nothing to score, so the screen closes without an upload.
        if(answerTopicList == null) {
            finish();
            return;
        }
        for(int i = 0;i < answerTopicList.size();i++) {
            AnswerTopic answerTopic = answerTopicList.get(i);
            //题目
            AnswerTopicQuestion answerTopicQuestion = answerTopic.getQuestion();
            //选项
            List<AnswerTopicOption> answerTopicOptionList = answerTopic.getOption();
            //这道题是否正确
            boolean isOk = true;

            for(int j = 0;j < answerTopicOptionList.size();j++) {
                AnswerTopicOption answerTopicOption = answerTopicOptionList.get(j);
                //正确结果和本人选择不一致
                if((answerTopicOption.getStatus() == 1 && !answerTopicOption.isChoosed()) || (answerTopicOption.getStatus() != 1 && answerTopicOption.isChoosed())) {
                    isOk = false;
                    break;
                }
            }
            MLog.i("第" + (i + 1) + "倒题目：" + isOk);

            if(answerTopicQuestion.getLevel() == 1) {//简单题
                if(isOk) {
                    simple++;
                } else {
                    simple_err++;
                }
            } else {//困难题
                if(isOk) {
                    hard++;
                } else {
                    hard_err++;
                }
            }
        }

        // The four counts are sent as a JSON string under the "detail" parameter.
        Map<String,String> map = new HashMap<>();
        map.put("simple",String.valueOf(simple));
        map.put("hard",String.valueOf(hard));
        map.put("err_simple",String.valueOf(simple_err));
        map.put("err_hard",String.valueOf(hard_err));
        answerUpload(GsonUtil.objectToJson(map));
    }

    /**
     * Sends the score summary together with the user and answer type fields.
     */
    private void answerUpload(String detail) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("userno", userId);
        mapParam.put("typeno", answerType.getTypeno());
        mapParam.put("typename", answerType.getTypename());
        mapParam.put("phone", userPhone);
        mapParam.put("nickName", userNickName);
        mapParam.put("detail", detail);
        OkGoUtil_Hui313.post(this, "答题上传结果", "https://page.app.example/answer/app/upload/record", mapParam, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showProgress();
            }

            @Override
            public void onSuccess(Response<String> response) {
                hideProgress();
                String result = response.body();
                MLog.d("答题上传结果返回结果：" + result);
                // Success and error both return RESULT_OK and close, so exiting never depends on
                // the upload result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                hideProgress();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same exit dialog as the back area.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
        }
        // Returns true for every key code, so no key press is passed on to the superclass.
        return true;
    }
}
