package com.sybetra.ly.android.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.widget.LoadingDialog;

/**
 * Base screen without view binding: sets the layout, then runs initView, init, initListener and
 * getData. The top bar (lLayout_back, txt_title, txt_right) is looked up by id.
 */
public abstract class MActivity extends AppCompatActivity {
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        initView();
        init();
        initListener();
        getData();
    }

    protected abstract int getLayoutResID();

    protected abstract void initView();

    /**
     * Reads the intent; views are already found.
     */
    protected void init() {
    }

    protected void initListener() {
    }

    protected void getData() {
    }

    /**
     * Title of the top bar; with showBack the back area is shown and closes the screen.
     */
    protected void setTopBar(String title, boolean showBack) {
        // No null checks: the layout must contain txt_title and lLayout_back, or this throws.
        TextView txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText(title);
        View back = findViewById(R.id.lLayout_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> finish());
    }

    /**
     * Colours the status bar, gives the top bar's texts textColor, and shows light (white) status
     * bar icons when lightIcons, dark ones otherwise.
     */
    protected void setStatusBarAndTextColor(int statusBarColor, int textColor, boolean lightIcons) {
        Window window = getWindow();
        window.setStatusBarColor(statusBarColor);
        View decor = window.getDecorView();
        // Reading and modifying the flags keeps the other system UI flags; only the light status
        // bar bit changes.
        int flags = decor.getSystemUiVisibility();
        // A set light status bar bit means dark icons, so light icons clear it.
        if (lightIcons) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        TextView txtTitle = findViewById(R.id.txt_title);
        // Null-checked, unlike setTopBar, so layouts without the top bar still get the status bar
        // colour.
        if (txtTitle != null) txtTitle.setTextColor(textColor);
        TextView txtRight = findViewById(R.id.txt_right);
        if (txtRight != null) txtRight.setTextColor(textColor);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Showing a dialog on a finishing screen can throw; the dialog is made once and reused.
        if (!isFinishing()) progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window doesn't outlive the screen.
        hideProgress();
        super.onDestroy();
    }
}
