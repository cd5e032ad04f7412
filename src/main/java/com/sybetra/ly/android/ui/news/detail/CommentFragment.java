/*
 * Hosts the comment input bar with an emoji panel, using KPSwitch helpers so the soft keyboard and
 * panel switch with each other. The host sets an OnClickImpl, which is called when a tap on the
 * empty area hides both. show() clears the text and opens the keyboard, and onPause records the
 * keyboard status for the panel.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseFragment;

public class CommentFragment extends BaseFragment {

    private EditText edComment;
    private ImageView ivEmjo;
    private KPSwitchFSPanelLinearLayout panel;
    private View vEmpty;
    private NewsDetailBaseActivity.OnClickImpl onClickImpl;

    public static CommentFragment newInstance() {
        CommentFragment commentFragment = new CommentFragment();
        return commentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        edComment = (EditText) root.findViewById(R.id.ed_comment);
        ivEmjo = (ImageView) root.findViewById(R.id.iv_emjo);
        panel = (KPSwitchFSPanelLinearLayout) root.findViewById(R.id.panel_root);
        vEmpty = root.findViewById(R.id.v_empty);
        // Ties the panel to the activity window; the conflict helper then switches between panel
        // and keyboard from the emoji icon.
        KeyboardUtil.attach(getActivity(), panel);
        KPSwitchConflictUtil.attach(panel, ivEmjo, edComment, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(View v, boolean switchToSwitchPanel) {
                // Focus leaves the text field when the emoji panel opens and comes back when
                // switching to the keyboard.
                if (switchToSwitchPanel) {
                    edComment.clearFocus();
                } else {
                    edComment.requestFocus();
                }
            }
        });
        vEmpty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finished tap with a listener set hides the input; returning false leaves
                // the touch to other handlers.
                if(event.getAction()==MotionEvent.ACTION_UP && onClickImpl!=null){
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panel);
                    onClickImpl.onHide();
                }
                return false;
            }
        });
    }

    public void hidePanelAndKeyboard(){
        KPSwitchConflictUtil.hidePanelAndKeyboard(panel);
    }

    public void show(){
        // Views are null before initViews, so an earlier call does nothing; the keyboard opens 300
        // ms after the text is cleared.
        if(edComment!=null && panel!=null) {
            edComment.setText("");
            edComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KPSwitchConflictUtil.showKeyboard(panel, edComment);
                }
            }, 300);
        }
    }

    public boolean isPanelShow(){
        // Requires initViews to have run, since panel is used without a null check; any visibility
        // other than GONE counts as shown.
        return panel.getVisibility()!=View.GONE;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData() {


    }


    @Override
    public void onPause() {
        super.onPause();
        // Records the keyboard state on pause for the panel to use later.
        panel.recordKeyboardStatus(getActivity().getWindow());
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    public void setOnClickImpl(NewsDetailBaseActivity.OnClickImpl onClickImpl) {
        this.onClickImpl = onClickImpl;
    }
}
