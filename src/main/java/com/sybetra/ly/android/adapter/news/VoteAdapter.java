/*
 * Shows the options of a vote in two modes chosen by setHasVote. Before voting, each option is a
 * tappable row with a check icon. Tapping a row stores the option's id in tempId, redraws every
 * row so only that one is checked, and notifies the OnVoteSelect listener; the host reads the
 * choice back through getTempId. After voting, rows show the vote count, the progress bar and a
 * percentage, and mark the option whose flag is set.
 */
package com.sybetra.ly.android.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.NewsDetailRes;
import com.sybetra.ly.android.widget.VoteProgress;

import java.text.DecimalFormat;

public class VoteAdapter extends BaseQuickAdapter<NewsDetailRes.VotesBean, BaseViewHolder> {

    private Context context;
    private boolean hasVote;
    /**
     * Id of the option picked but not yet submitted; it is null until a row is tapped or setTempId
     * is called.
     */
    private String tempId;
    private OnVoteSelect onVoteSelect;

    public VoteAdapter(Context context) {
        super(R.layout.item_vote);
        this.context = context;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public void setTempId(String id) {
        this.tempId = id;
    }

    public String getTempId() {
        return tempId;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDetailRes.VotesBean item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        String idX = item.getIdX();
        TextView tv = helper.getView(R.id.tv_chose);
        VoteProgress voteProgress = helper.getView(R.id.v_progress);
        if (position != getData().size() - 1) {
            helper.setVisible(R.id.v_bottom, true);
        } else {
            helper.setVisible(R.id.v_bottom, false);
        }
        // hasVote is read at bind time, so a change takes effect only once the rows are rebound.
        if (hasVote) {
            if (item.isFlag()) {
                tv.setText(item.getTitleX() + "(已选)");
            } else {
                tv.setText(item.getTitleX());
            }
            helper.setGone(R.id.ly_progress, true);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            double progerss = item.getProgerss();
            voteProgress.setProgerss(item.getProgerss());
            // getTips formats with the pattern #.##, so 33.3333 shows as 33.33 and 50.0 as 50.
            helper.setText(R.id.tv_tips, item.getCounts() + "票   " + getTips(progerss) + "%");
        } else {
            tv.setText(item.getTitleX());
            helper.setGone(R.id.ly_progress, false);
            // idX must be non-null. A null tempId matches no row, so every option starts
            // unchecked.
            if (idX.equals(tempId)) {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zf_checked, 0, 0, 0);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zf_unchecked, 0, 0, 0);
            }
            //点击选择投票选项，没有投票时才出现前面的图片
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempId = item.getIdX();
                    notifyDataSetChanged();
                    // The listener is called without a null check, so setOnVoteSelect must run
                    // before rows become tappable.
                    onVoteSelect.onVoteSelect();
                }
            });
        }

    }

    public void setOnVoteSelect(OnVoteSelect onVoteSelect) {
        this.onVoteSelect = onVoteSelect;
    }

    private String getTips(double progress) {
        DecimalFormat format = new DecimalFormat("#.##");
        return format.format(progress);
    }

    public interface OnVoteSelect {
        void onVoteSelect();
    }
}
