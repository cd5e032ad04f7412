/*
 * Edits a one-line signature. The caller passes the current text, which pre-fills the field. "完成"
 * returns the trimmed text with RESULT_OK under SIGNATURE_PARAMS and closes the screen.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity;

public class SignatureActivity extends BaseActivity {

    @BindView(R.id.ed)
    EditText mEd;

    /**
     * The result-intent key under which the edited signature is returned.
     */
    public static final String SIGNATURE_PARAMS = "Signature";

    private String mSign;

    /**
     * The current signature is passed under "extra_params", and the caller receives the result in
     * onActivityResult with reqCode.
     */
    public static void startActivityForResult(Activity activity, int reqCode, String s) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        intent.putExtra("extra_params", s);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("签名").setAction("完成").setBack(0);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回签名并结束当前的页面
                Intent intent = new Intent();
                // Surrounding whitespace is trimmed, so "  hello " comes back as "hello".
                intent.putExtra(SIGNATURE_PARAMS, mEd.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // mSign comes from initExtra. If the extra is absent it is null, and the field shows
        // empty.
        mEd.setText(mSign);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initExtra() {
        mSign = getIntent().getStringExtra("extra_params");
    }
}
