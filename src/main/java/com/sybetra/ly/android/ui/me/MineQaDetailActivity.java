/*
 * Shows one question and its reply, read from the MineQa.QaDetail and topic title that
 * startActivity puts into the intent. initExtra copies both extras into fields, and initViews
 * fills the ask and reply layouts from them, so initExtra must have run first. The two layouts
 * share the same child ids (state, image, name, time, content), and each is searched separately
 * through findViewById. When the detail has no REPAY entry, only the question is filled in.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.mine.MineQa;
import com.sybetra.ly.android.ui.base.BaseActivity;

public class MineQaDetailActivity extends BaseActivity {
    private static final String TITLE_PARAM = "title_param";

    private String mTitle;
    private MineQa.QaDetail mQaDetail;

    @BindView(R.id.ask_layout)
    View mAskLayout;
    @BindView(R.id.reply_layout)
    View mReplyLayout;
    @BindView(R.id.title_layout)
    View mTitleLayout;

    public static void startActivity(Activity activity, MineQa.QaDetail bean, String title) {
        Intent intent = new Intent(activity, MineQaDetailActivity.class);
        // The key "extra_params" must match the one initExtra reads; the bean comes back through
        // getSerializableExtra.
        intent.putExtra("extra_params", bean);
        intent.putExtra(TITLE_PARAM, title);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("问答").setBack(0);
        // The state child appears in both shared layouts and is hidden in each.
        mAskLayout.findViewById(R.id.state).setVisibility(View.GONE);
        mReplyLayout.findViewById(R.id.state).setVisibility(View.GONE);
        ((TextView) mTitleLayout.findViewById(R.id.title)).setText("专题：" + mTitle);
        // Loads the asker's avatar as a centre-cropped circle, with the same drawable passed for
        // both fallback images.
        GlideUtil.loadImageCircleCenterCrop(this, mQaDetail.ASKING.headUrl, ((ImageView) mAskLayout.findViewById(R.id.image)), R.drawable.violation_car, R.drawable.violation_car);
        ((TextView) mAskLayout.findViewById(R.id.name)).setText(mQaDetail.ASKING.name);
        ((TextView) mAskLayout.findViewById(R.id.time)).setText(mQaDetail.ASKING.createTime);
        ((TextView) mAskLayout.findViewById(R.id.content)).setText(mQaDetail.ASKING.content);
        // No reply means the method returns here, and the reply layout keeps whatever its layout
        // file shows.
        if (mQaDetail.REPAY == null) {
            return;
        }
        GlideUtil.loadImageCircleCenterCrop(this, mQaDetail.REPAY.headUrl, ((ImageView) mReplyLayout.findViewById(R.id.image)), R.drawable.violation_car, R.drawable.violation_car);
        ((TextView) mReplyLayout.findViewById(R.id.name)).setText(mQaDetail.REPAY.name);
        ((TextView) mReplyLayout.findViewById(R.id.time)).setText(mQaDetail.REPAY.createTime);
        ((TextView) mReplyLayout.findViewById(R.id.content)).setText(mQaDetail.REPAY.content);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        mTitle = getIntent().getStringExtra(TITLE_PARAM);
        // The cast relies on startActivity having stored a MineQa.QaDetail under this key.
        mQaDetail = (MineQa.QaDetail) getIntent().getSerializableExtra("extra_params");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_qa_detail;
    }
}
