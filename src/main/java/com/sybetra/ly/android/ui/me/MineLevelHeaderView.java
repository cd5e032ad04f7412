/*
 * Custom header that inflates its own layout into itself and shows a user's avatar, level title,
 * progress bar and the experience still needed for the next level. Any of the three constructors
 * inflates and binds the child views, so upInfo can then fill them from a MineLevelRes.
 */
package com.sybetra.ly.android.ui.me;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.MineLevelRes;
import com.sybetra.ly.android.util.ConvertUtil;
import com.sybetra.ly.android.widget.LevelProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineLevelHeaderView extends RelativeLayout {
    @BindView(R.id.user_image)
    CircleImageView userImageView;
    @BindView(R.id.level)
    TextView levelNameView;
    @BindView(R.id.level_progress)
    LevelProgress levelView;
    @BindView(R.id.level_desc)
    TextView levelDescView;

    public MineLevelHeaderView(Context context) {
        super(context);
        init(context);
    }

    public MineLevelHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with attachToRoot true returns this view itself, so binding finds the four
     * annotated fields among the children just added.
     */
    private void init(Context context) {
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.item_mine_level_header_view, this,
                true));
    }

    public void upInfo(MineLevelRes res) {
        GlideUtil.loadImageCircleCenterCrop(getContext(), res.handUrl, userImageView, R.drawable.holder_small_image,
                R.drawable.holder_small_image);
        levelNameView.setText("等级：" + res.title);
        // The percentage string is parsed as a double and the cast truncates toward zero, so
        // "45.8" sets progress 45.
        levelView.setProgerss((int) ConvertUtil.parseDouble(res.percentage));
        // The next level is the current level plus one: level "3" yields text ending in "LV4".
        String levelStr = String.valueOf(ConvertUtil.parseInt(res.level) + 1);
        levelDescView.setText("还差" + res.lackExp + "经验值升级为LV" + levelStr);
    }
}
