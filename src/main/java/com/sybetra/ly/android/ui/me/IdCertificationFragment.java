/*
 * A fragment whose lifecycle hooks do nothing and whose layout id is 0; newInstance builds it with
 * no arguments.
 */
package com.sybetra.ly.android.ui.me;

import android.os.Bundle;
import android.view.View;

import com.sybetra.ly.android.ui.base.BaseFragment;

public class IdCertificationFragment extends BaseFragment {

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    public static IdCertificationFragment newInstance() {
        return new IdCertificationFragment();
    }
}
