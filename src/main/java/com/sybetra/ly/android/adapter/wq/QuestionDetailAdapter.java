/*
 * Binds one question and its optional answer per row. The asking part is always filled, so
 * item.ASKING must be non-null, and a null REPAY hides the reply block. For a long answer, a
 * toggle label switches the answer between full length and three lines, once its line count is
 * known.
 */
package com.sybetra.ly.android.adapter.wq;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.WqQuestionDetailRes;

import java.util.List;

public class QuestionDetailAdapter extends BaseQuickAdapter<WqQuestionDetailRes.QaDetail, BaseViewHolder> {
    /**
     * Context from the constructor, used here only to load the arrow drawables for the toggle.
     */
    private Context mContext;

    public QuestionDetailAdapter(Context context, @Nullable List<WqQuestionDetailRes.QaDetail> data) {
        super(R.layout.item_qa_content, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WqQuestionDetailRes.QaDetail item) {
        helper.setText(R.id.question_name, item.ASKING.name);
        helper.setText(R.id.question_time, item.ASKING.time);
        helper.setText(R.id.question_content, item.ASKING.content);
        if (item.REPAY == null) {
            helper.setGone(R.id.replay_layout, false);
        } else {
            helper.setGone(R.id.replay_layout, true);
            helper.setText(R.id.answer_name, item.REPAY.name);
            helper.setText(R.id.answer_time, item.REPAY.time);
            helper.setText(R.id.answer_content, item.REPAY.content);
            TextView content = helper.getView(R.id.answer_content);
            final TextView open_close_tv = helper.getView(R.id.open_close_tv);
            // The line count is read once the text view has been laid out with this answer.
            content.post(() -> {
                // More than four lines shows the toggle; four or fewer hides it, which also hides
                // a toggle left visible by a recycled row.
                if (content.getLineCount() > 4) {
                    open_close_tv.setVisibility(View.VISIBLE);
                    open_close_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label's text holds the state. 展开 means the answer is collapsed,
                            // so a tap removes the line limit and switches to 收起 with an up arrow.
                            // Any other label collapses the answer to 3 lines and switches back to
                            // 展开 with a down arrow.
                            if (open_close_tv.getText().equals("展开")) {
                                content.setMaxLines(Integer.MAX_VALUE);
                                open_close_tv.setText("收起");
                                open_close_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.arrow_up_ic), null, null, null);
                            } else {
                                content.setMaxLines(3);
                                open_close_tv.setText("展开");
                                open_close_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.arrow_down_ic), null, null, null);
                            }
                        }
                    });
                } else {
                    open_close_tv.setVisibility(View.GONE);
                }
            });
        }
    }
}
