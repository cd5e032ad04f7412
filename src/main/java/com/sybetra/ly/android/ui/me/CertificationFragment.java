/*
 * Shows the signed-in user's real name and ID card number from the user message stored in
 * preferences, or an empty-state view when both are blank. The views are bound by annotation, and
 * all the work happens in initViews; initData and initExtra do nothing.
 */
package com.sybetra.ly.android.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.MineUserMessageRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;

/**
 * 个人中心-我的认证
 */

public class CertificationFragment extends BaseFragment {

    /**
     * Set by CertificationFragment_ViewBinding from R.id.user_name and set back to null on unbind.
     */
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.id_card)
    TextView idCard;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;


    public static CertificationFragment newInstance() {

        return new CertificationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certification;
    }

    @Override
    protected void initExtra() {

    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // The stored message and its userInfoDTO are used directly with no null check, so both
        // must be present by the time this screen opens.
        MineUserMessageRes userMessage = PrefsHelper.getUserMessage(getContext());
        // The empty state shows only when both fields are empty. If just one is set, the layout is
        // hidden and the other TextView receives that empty or null value.
        if (TextUtils.isEmpty(userMessage.userInfoDTO.realname)&&TextUtils.isEmpty(userMessage.userInfoDTO.idCard)){
            emptyLayout.setErrorType(EmptyLayout.NO_DATA);
        }else {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            userName.setText(userMessage.userInfoDTO.realname);
            idCard.setText(userMessage.userInfoDTO.idCard);
        }
    }

    @Override
    protected void initData() {

    }
}
