/*
 * Inflates a header with two text entries and opens a different screen for each tap, starting it
 * from the Context given to the constructor. ButterKnife binds both fields and sends both clicks
 * to onViewClicked.
 */
package com.sybetra.ly.android.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.news.lyh.LYHAttentionActivity;
import com.sybetra.ly.android.ui.news.lyh.LYHCareActvity;

public class LYHHeader extends RelativeLayout {
    @BindView(R.id.tv_my_attention)
    TextView tvMyAttention;
    @BindView(R.id.tv_attention_more)
    TextView tvAttentionMore;
    private Context context;

    public LYHHeader(Context context) {
        this(context, null);
    }

    public LYHHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Binding runs on the inflated view, which is this header because attachToRoot is true.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lyh_header, this, true);
        ButterKnife.bind(view);
    }

    @OnClick({R.id.tv_my_attention, R.id.tv_attention_more})
    public void onViewClicked(View view) {
        // The clicked view's id picks the screen: tv_my_attention opens LYHCareActvity,
        // tv_attention_more opens LYHAttentionActivity, and any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_my_attention:
                LYHCareActvity.show(context);
                break;
            case R.id.tv_attention_more:
                LYHAttentionActivity.show(context);
                break;
        }
    }
}
