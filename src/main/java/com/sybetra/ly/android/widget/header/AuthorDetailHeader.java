/*
 * Shows an author's profile header: avatar, title, introduction, follow counts and a follow
 * button. The constructor inflates the layout into this view and ButterKnife fills the bound
 * fields, so setData can run right after construction. setData keeps the AuthorListRes, draws
 * every view from it, and hands that same object to OnAttentionClick when the button is tapped.
 * updateAttention later redraws only the button from the stored object, so setData must come
 * first.
 */
package com.sybetra.ly.android.widget.header;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.AuthorListRes;

import de.hdodenhof.circleimageview.CircleImageView;

public class AuthorDetailHeader extends RelativeLayout {
    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<控件区域 start
    @BindView(R.id.iv)
    CircleImageView iv;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_my_attention_count)
    TextView tvMyAttentionCount;
    @BindView(R.id.tv_attention_count)
    TextView tvAttentionCount;
    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<控件区域 end
    private Context context;
    /**
     * Set by setData and read again by updateAttention. It stays null until setData runs.
     */
    private AuthorListRes data;
    private OnAttentionClick onAttentionClick;

    public AuthorDetailHeader(Context context) {
        // Passes null attributes so that both constructors share the same init.
        this(context, null);
    }

    public AuthorDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // With attachToRoot true, the layout becomes this view's child and the returned view is
        // this header itself.
        View curview = LayoutInflater.from(context).inflate(R.layout.layout_author_detail_header, this, true);//将布局转为view对象
        ButterKnife.bind(curview);
    }

    public void setData(AuthorListRes data) {
        this.data = data;
        GlideUtil.loadImageCenterCrop(context, data.getAccountIcon(), iv, R.drawable.violation_car, R.drawable.violation_car);

        // Without a user id the button always shows the unfollowed state, whatever isAttention
        // says.
        if (!TextUtils.isEmpty(AppContext.getInstance().getUserId_2())) {

            if (data.isAttention()) {
                //已关注
                tvAttention.setBackgroundResource(R.drawable.btn_ly_un_select_bg);
                tvAttention.setText("已关注");
                tvAttention.setTextColor(Color.parseColor("#A2A2A2"));
            } else {
                //未关注
                tvAttention.setBackgroundResource(R.drawable.btn_ly_select_bg);
                tvAttention.setText("关注");
                tvAttention.setTextColor(ContextCompat.getColor(context, R.color.btn_color_1));
            }
        } else {
            //未关注
            tvAttention.setBackgroundResource(R.drawable.btn_ly_select_bg);
            tvAttention.setText("关注");
            tvAttention.setTextColor(ContextCompat.getColor(context, R.color.btn_color_1));
        }


        tvTitle.setText(data.getTitle());
        tvTip.setText(data.getIntroduction());

        tvMyAttentionCount.setText(data.getAttentionNum() + "关注");

        tvAttentionCount.setText(data.getBeAttentionNum() + "被关注");

        // Replaced on each setData call. The listener reads onAttentionClick at tap time, so a
        // listener set after setData still receives the event.
        tvAttention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAttentionClick != null) {
                    onAttentionClick.onAttention(data);
                }
            }
        });

    }

    /**
     * Redraws the button from the stored object only, without the user id check, so change
     * isAttention on that instance before calling. It fails if setData was never called.
     */
    public void updateAttention() {
        if (data.isAttention()) {
            //已关注
            tvAttention.setBackgroundResource(R.drawable.btn_ly_un_select_bg);
            tvAttention.setText("已关注");
            tvAttention.setTextColor(Color.parseColor("#A2A2A2"));
        } else {
            //未关注
            tvAttention.setBackgroundResource(R.drawable.btn_ly_select_bg);
            tvAttention.setText("关注");
            tvAttention.setTextColor(ContextCompat.getColor(context, R.color.btn_color_1));
        }
    }


    public interface OnAttentionClick {
        void onAttention(AuthorListRes data);
    }

    /**
     * 设置关注设置
     *
     * @param onAttentionClick
     */
    public void setOnAttentionClick(OnAttentionClick onAttentionClick) {
        this.onAttentionClick = onAttentionClick;

    }


}
