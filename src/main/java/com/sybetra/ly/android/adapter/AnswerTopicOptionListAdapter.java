/*
 * Binds answer options for a single quiz question through MRecyclerAdapter, letter-prefixing each
 * option and styling it by mode. The isSingle flag chooses between the single-choice and
 * multi-choice styling paths. The hasSelect flag switches between the unanswered look and the
 * graded look, where chosen options and options with status 1 get result icons. onCreateView
 * stores the row views in adapter fields and wires the tap callback; onBindData reads those same
 * fields. The owner drives the state through setIsSingle, setHasSelect and
 * setOnAnswerClickListener.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.MRecyclerAdapter;
import com.sybetra.ly.android.cusview.recyclerview.MViewHolder;
import com.sybetra.ly.android.response.AnswerTopicOption;

import java.util.List;

public class AnswerTopicOptionListAdapter extends MRecyclerAdapter<AnswerTopicOption> {

    private OnAnswerClickListener onAnswerClickListener;
    /**
     * These view fields are assigned in onCreateView and read by onBindData, dealSingle and
     * dealMulti, so the bind helpers act on whatever views were stored last.
     */
    private TextView txt_content;
    private ImageView img_choose_ic;
    private ImageView img_result_ic;
    /**
     * Starts in single-choice mode and in the unanswered state until the owner calls the setters.
     */
    private boolean isSingle = true;
    private boolean hasSelect = false;
    private RelativeLayout rLayout_root;

    /**
     * Letters for the first 26 options; getIndexLetter returns an empty prefix past this range.
     */
    private String[] indexLetterArray = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
    };

    public AnswerTopicOptionListAdapter(Context context, List<AnswerTopicOption> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutResID(int position) {
        return R.layout.view_list_item_answer_topic_option;
    }

    @Override
    protected void onCreateView(MViewHolder holder, final int layoutPosition) {
        // The views must be looked up here before onBindData runs, since the bind helpers use
        // these fields and not the holder.
        rLayout_root = holder.getView(R.id.rLayout_root);
        img_choose_ic = holder.getView(R.id.img_choose_ic);
        img_result_ic = holder.getView(R.id.img_result_ic);
        txt_content = holder.getView(R.id.txt_content);
        rLayout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAnswerClickListener != null)
                    onAnswerClickListener.onClick(layoutPosition);
            }
        });
    }

    @Override
    protected void onBindData(MViewHolder holder, List<AnswerTopicOption> list, int position) {
        AnswerTopicOption option = list.get(position);
        // The empty string keeps this a string concatenation; position 0 gives "A." before the
        // content, and position 26 or higher gives the content alone.
        txt_content.setText(getIndexLetter(position) + "" + option.getContent());
        if (isSingle) {
            dealSingle(option);
        } else {
            dealMulti(option);
        }
    }

    /**
     * Single-choice styling, where the multi-choice tick icon is always hidden. After an answer,
     * option status 1 and the chosen option get the highlighted text colour. A chosen option with
     * status 1 gets wd_dr and the yellow background. An unchosen option with status 1 also gets
     * wd_dr and yellow. A chosen option with any other status gets wd_de and the red background.
     */
    private void dealSingle(AnswerTopicOption option) {
        img_choose_ic.setVisibility(View.INVISIBLE);
        if (hasSelect) {
            if (option.isChoosed() || option.getStatus() == 1) {
                txt_content.setTextColor(Color.parseColor("#ffffff"));
                // The condition is true for status 1 or for an unchosen option; the outer check
                // means an unchosen option reaches here only with status 1.
                if (!option.isChoosed() || option.getStatus() == 1) {
                    //正确答案
                    img_result_ic.setImageResource(R.drawable.wd_dr);
                    rLayout_root.setBackgroundResource(R.drawable.shape_rect_answer_item_yellow);
                } else {
                    //选中项目非正确答案
                    img_result_ic.setImageResource(R.drawable.wd_de);
                    rLayout_root.setBackgroundResource(R.drawable.shape_rect_answer_item_red);
                }
            } else {
                //未选中项目
                txt_content.setTextColor(Color.parseColor("#35005d"));
                rLayout_root.setBackgroundResource(R.drawable.shape_rect_answer_item_white);
            }
        } else {
            //未作答
            txt_content.setTextColor(Color.parseColor("#35005d"));
            rLayout_root.setBackgroundResource(R.drawable.shape_rect_answer_item_white);
        }
    }

    /**
     * Multi-choice styling. Before an answer, a tick icon shows each option's chosen state. After
     * an answer, the tick is hidden and each option is graded by its chosen flag and whether its
     * status is 1. Chosen with status 1 gives green, chosen otherwise gives red, and unchosen with
     * status 1 gives yellow. All other options stay plain white.
     */
    private void dealMulti(AnswerTopicOption option) {
        if (hasSelect) {
            img_choose_ic.setVisibility(View.INVISIBLE);
            if (option.isChoosed() || option.getStatus() == 1) {
                txt_content.setTextColor(Color.parseColor("#ffffff"));
                if (option.isChoosed() && option.getStatus() == 1) {
                    //选中项目正确答案
                    img_result_ic.setImageResource(R.drawable.wd_dr);
                    rLayout_root.setBackgroundResource(R.drawable.shape_rect_answer_item_green);
                } else if (option.isChoosed() && option.getStatus() != 1) {
                    //选中项目非正确答案
                    img_result_ic.setImageResource(R.drawable.wd_de);
                    rLayout_root.setBackgroundResource(R.drawable.shape_rect_answer_item_red);
                } else {
                    //非选中项目的正确答案
                    img_result_ic.setImageResource(R.drawable.wd_dr);
                    rLayout_root.setBackgroundResource(R.drawable.shape_rect_answer_item_yellow);
                }
            } else {
                //非选中项目的错误答案
                txt_content.setTextColor(Color.parseColor("#35005d"));
                rLayout_root.setBackgroundResource(R.drawable.shape_rect_answer_item_white);
            }
        } else {
            // Only the unanswered multi-choice state makes the choose icon visible; the answered
            // state and single-choice mode hide it.
            img_choose_ic.setVisibility(View.VISIBLE);
            if (option.isChoosed()) {
                //未作答，选中项目
                img_choose_ic.setImageResource(R.drawable.wd_ds_y);
            } else {
                //未作答，未选中项目
                img_choose_ic.setImageResource(R.drawable.wd_ds_n);
            }
            txt_content.setTextColor(Color.parseColor("#35005d"));
            rLayout_root.setBackgroundResource(R.drawable.shape_rect_answer_item_white);
        }
    }


    /**
     * Maps a position to a letter and dot, for example 2 gives "C.", and returns "" for negative
     * positions or positions from 26 up.
     */
    private String getIndexLetter(int index) {
        if (index < 0 || index >= indexLetterArray.length)
            return "";
        return indexLetterArray[index] + ".";
    }


    /**
     * Receives the position of the tapped option row.
     */
    public interface OnAnswerClickListener {
        void onClick(int position);
    }

    public void setOnAnswerClickListener(OnAnswerClickListener onAnswerClickListener) {
        this.onAnswerClickListener = onAnswerClickListener;
    }

    /**
     * Chooses which styling path onBindData takes for every option.
     */
    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    public boolean getIsSingle() {
        return isSingle;
    }

    /**
     * Switches the options from the unanswered look to the graded look.
     */
    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    public boolean hasSelected() {
        return hasSelect;
    }
}
