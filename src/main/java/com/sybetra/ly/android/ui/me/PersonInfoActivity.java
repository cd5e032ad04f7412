/*
 * Shows and edits the signed-in user's profile: loadData fetches it from the server, caches it
 * through PrefsHelper and fills the text and image views. Picker dialogs, the signature screen and
 * a gallery pick followed by an image upload change only what is on screen and the url field.
 * Nothing reaches the server until savePeronInfo, which rebuilds the whole request from the
 * displayed text plus url and, on success, rewrites both cached profile objects. The views are
 * injected by the generated binding class, so every view field is null until binding has run.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.listener.QiNiuCallback;
import com.sybetra.ly.android.request.MineSaveUserInfoReq;
import com.sybetra.ly.android.response.MineHomeRes;
import com.sybetra.ly.android.response.MineUserMessageRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.upload.QiNiuManager;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DateUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonInfoActivity extends BaseActivity {

    /**
     * Request code for SignatureActivity; onActivityResult matches it to read the edited signature
     * back.
     */
    public static final int SIGNATURE_RE_CODE = 10001;

    @BindView(R.id.signature_value)
    TextView mSignatureTv;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.user_name)
    TextView userNameTv;
    @BindView(R.id.user_real_name)
    TextView userRealNameTv;
    @BindView(R.id.card_num)
    TextView cardNumTv;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Last gallery result, replaced by each successful pick and handed back to the picker so the
     * previous choice shows as selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Static option lists shared by every instance and filled once by the static block; the list
     * order is the picker index, so index 0 of constellations is its first entry.
     */
    private static List<String> sexs = new ArrayList<>();
    private static List<String> constellations = new ArrayList<>();
    /**
     * Avatar URL sent as headUrl on save; set by loadData from the server and replaced by
     * uploadPic after an upload succeeds, so it stays null if neither has succeeded.
     */
    private String url;

    static {
        sexs.add("男");
        sexs.add("女");
        constellations.add("白羊座");
        constellations.add("金牛座");
        constellations.add("双子座");
        constellations.add("巨蟹座");
        constellations.add("狮子座");
        constellations.add("处女座");
        constellations.add("天秤座");
        constellations.add("天蝎座");
        constellations.add("射手座");
        constellations.add("魔羯座");
        constellations.add("水瓶座");
        constellations.add("双鱼座");
    }

    /**
     * Entry point: a signed-in user gets this screen, anyone else is sent to login with request
     * code 1003, whose result goes to the calling activity rather than here.
     */
    public static void startActivity(Activity activity) {
        if (AppContext.getInstance().isLogin()) {
            activity.startActivity(new Intent(activity, PersonInfoActivity.class));
        } else {
            LoginActivity.showForResult(activity, 1003);
        }
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("个人资料").setBack(0);
        // Tapping the error state retries the same request that failed.
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, null);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // The observer is given emptyLayout, so loading and error states are shown there; on
        // success the response is cached before the views are filled, and the avatar URL is kept
        // for a later save.
        addSubscription(MonitorApi.getInstance().getUserMessage(), new BaseObserver<MineUserMessageRes>(this, false, emptyLayout) {
            @Override
            protected void onSuccess(MineUserMessageRes mineUserMessageRes) {
                MLog.i("个人信息返回结果：" + GsonUtil.objectToJson(mineUserMessageRes));
                PrefsHelper.setUserMessage(PersonInfoActivity.this, mineUserMessageRes);
                GlideUtil.loadImageCircleCenterCrop(PersonInfoActivity.this, mineUserMessageRes.userInfoDTO.headUrl, imageView, R.drawable.violation_car, R.drawable.violation_car);
                userNameTv.setText(mineUserMessageRes.userInfoDTO.nickname);
                userRealNameTv.setText(mineUserMessageRes.userInfoDTO.realname);
                tvSex.setText(mineUserMessageRes.userInfoDTO.sex);
                tvBirthday.setText(mineUserMessageRes.userInfoDTO.birthday);
                cardNumTv.setText(mineUserMessageRes.userInfoDTO.idCard);
                mSignatureTv.setText(mineUserMessageRes.userInfoDTO.sign);
                tvConstellation.setText(mineUserMessageRes.userInfoDTO.aries);
                url = mineUserMessageRes.userInfoDTO.headUrl;
            }
        });
    }

    @OnClick(R.id.signature_rl)
    public void turnToSignature() {
        // The current signature text is passed so the editor opens prefilled; the edited value
        // returns under SIGNATURE_RE_CODE.
        SignatureActivity.startActivityForResult(this, SIGNATURE_RE_CODE, mSignatureTv.getText().toString());
    }

    @OnClick(R.id.account_manager)
    public void turnToImageSelect() {
        // Single-image selection; minSelectNum and maxSelectNum are both 1. The result returns
        // under PictureConfig.CHOOSE_REQUEST, which onActivityResult matches. Passing selectList
        // preselects the previous pick.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Every field is taken from the visible text rather than from the cached response, so a value
     * never loaded is sent as whatever the view shows.
     */
    @OnClick(R.id.save_info)
    public void savePeronInfo() {
        MineSaveUserInfoReq saveUserInfoReq = new MineSaveUserInfoReq();
        saveUserInfoReq.aries = tvConstellation.getText().toString();
        saveUserInfoReq.birthday = tvBirthday.getText().toString();
        saveUserInfoReq.idCard = cardNumTv.getText().toString();
        saveUserInfoReq.sign = mSignatureTv.getText().toString();
        saveUserInfoReq.sex = tvSex.getText().toString();
        saveUserInfoReq.nickname = userNameTv.getText().toString();
        saveUserInfoReq.realname = userRealNameTv.getText().toString();
        saveUserInfoReq.headUrl = url;

        // On success the saved values are written into the cached full profile and into the cached
        // header object (head URL, signature, nickname), so screens that read either cache see the
        // change without refetching.
        addSubscription(MonitorApi.getInstance().saveUserInfo(saveUserInfoReq), new BaseObserver<Void>(this) {
            @Override
            protected void onSuccess(Void o) {
                CToast.showShort(PersonInfoActivity.this, "保存成功");
                MineUserMessageRes mineUserMessageRes = PrefsHelper.getUserMessage(PersonInfoActivity.this);
                mineUserMessageRes.userInfoDTO.headUrl = url;
                mineUserMessageRes.userInfoDTO.aries = saveUserInfoReq.aries;
                mineUserMessageRes.userInfoDTO.birthday = saveUserInfoReq.birthday;
                mineUserMessageRes.userInfoDTO.idCard = saveUserInfoReq.idCard;
                mineUserMessageRes.userInfoDTO.sign = saveUserInfoReq.sign;
                mineUserMessageRes.userInfoDTO.sex = saveUserInfoReq.sex;
                mineUserMessageRes.userInfoDTO.nickname = saveUserInfoReq.nickname;
                mineUserMessageRes.userInfoDTO.realname = saveUserInfoReq.realname;
                PrefsHelper.setUserMessage(PersonInfoActivity.this, mineUserMessageRes);

                MineHomeRes homeRes = PrefsHelper.getUserHeaderMessage(PersonInfoActivity.this);
                homeRes.headUrl = url;
                homeRes.sign = saveUserInfoReq.sign;
                homeRes.nickname = saveUserInfoReq.nickname;
                PrefsHelper.setUserHeaderMessage(PersonInfoActivity.this, homeRes);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == SIGNATURE_RE_CODE) {
                String method = data.getStringExtra("Signature");
                mSignatureTv.setText(method);
            }
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The compressed path is uploaded because the picker was opened with
                // compress(true).
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    //上传到七牛云
                    uploadPic(selectList.get(0).getCompressPath());
                }
            }
        }
    }

    /**
     * The wait dialog is hidden in both callbacks; url changes only when the upload returns at
     * least one URL, and the new avatar is not stored on the server until the user saves.
     */
    private void uploadPic(String path) {
        showWaitDialog();
        QiNiuManager qiNiuManager = new QiNiuManager();
        addSubscription(qiNiuManager.upload(path, new QiNiuCallback() {
            @Override
            public void onSuccess(List<String> data) {
                hideWaitDialog();
                if (data.size() > 0) {
                    url = data.get(0);
                    CToast.showShort(PersonInfoActivity.this, "图片上传成功");
                    GlideUtil.loadImageCircleCenterCrop(PersonInfoActivity.this, url,imageView,R.drawable.holder_small_image,R.drawable.holder_small_image);
                } else {
                    CToast.showShort(PersonInfoActivity.this, "图片上传失败");
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideWaitDialog();
                CToast.showShort(PersonInfoActivity.this, "图片上传失败");
            }
        }));
    }


    /**
     * account_manager is also bound to turnToImageSelect, which opens the gallery, so its case
     * here does nothing.
     */
    @OnClick({R.id.account_manager, R.id.rl_sex, R.id.rl_constellation, R.id.rl_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_manager:
                break;
            case R.id.rl_sex:
                showSelectDialog(sexs, tvSex);
                break;
            case R.id.rl_constellation:
                showSelectDialog(constellations, tvConstellation);
                break;
            case R.id.rl_birthday:
                showTimeDialog(tvBirthday);
                break;
        }
    }

    /**
     * Shared by the sex and constellation rows; options1 is the index into data, so choosing the
     * third constellation writes constellations.get(2) into tv.
     */
    private void showSelectDialog(List<String> data, TextView tv) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv.setText(data.get(options1));
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(15)//标题文字大小
                .setTitleColor(ContextCompat.getColor(this, R.color.btn_color_1))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.btn_color_1))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.btn_color_1))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.layout_thin_bg))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.white))//滚轮背景颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // The picker shows the same list the listener indexes, keeping wheel position and list
        // index in step.
        pickerView.setPicker(data);
        pickerView.show();
    }


    /**
     * Year, month and day wheels only; the chosen date is written back as yyyy-MM-dd, for example
     * 1990-05-07.
     */
    private void showTimeDialog(TextView tv) {
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv.setText(DateUtil.formatDateTime("yyyy-MM-dd", date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(15)//标题文字大小
                .setTitleColor(ContextCompat.getColor(this, R.color.btn_color_1))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.btn_color_1))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.btn_color_1))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.layout_thin_bg))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.white))//滚轮背景颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒
                .isCenterLabel(false);//是否只显示中间的label
        // The wheels start at the date DateUtil.formatDate returns for the field's current text,
        // so this relies on that text being in the format written above.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.formatDate(tv.getText().toString()));
        pvTime.setDate(calendar);
        pvTime.build().show();
    }

    /**
     * Layout that must contain every id the binding class looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }
}
