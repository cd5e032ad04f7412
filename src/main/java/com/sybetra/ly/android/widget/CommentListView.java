/*
 * Renders the replies under one comment as a vertical list of rows, building at most the first two
 * replies. When the total count passed in is above two, it adds a closing row that offers to show
 * all of them. Each row's text is built from clickable nickname spans, an optional reply target
 * and the content, then passed through SmileUtils. Clicks on a row, a nickname or the closing row
 * go to OnItemClickListener, along with the list position given to setDatas.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.SmileUtils;
import com.sybetra.ly.android.listener.LYMovementMethod;
import com.sybetra.ly.android.model.Comment;
import com.sybetra.ly.android.span.SpannableClickable;
import com.sybetra.ly.android.util.TXTEffect;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {
    private final Context mContext;
    private List<Comment> mDatas;
    /**
     * Rows past this index are not built, and the count row appears only when mCount exceeds it.
     */
    public static final int COUNT_LIMIT = 2;
    private OnItemClickListener onItemClickListener;
    private Comment mComment;
    /**
     * mCount is the total reply count supplied by the caller and may differ from the size of
     * mDatas; position is echoed back in every listener call.
     */
    private int layoutId, position, mCount;
    /**
     * Opaque black by default; used for the nickname spans and the colon.
     */
    private int itemColorId = 0xff000000;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * setLayoutId and setItemColor only affect rows built afterward, so call them before this; a
     * null list is replaced by an empty one and shows no rows.
     */
    public void setDatas(Comment obj, List<Comment> datas, int mCount, int position) {
        if (datas == null) datas = new ArrayList<>();
        this.mComment = obj;
        this.mDatas = datas;
        this.mCount = mCount;
        this.position = position;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Every call rebuilds all child views from scratch.
        removeAllViews();
        if (mDatas == null || mDatas.size() == 0) return;
        View view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            Comment data = mDatas.get(i);
            if (i < COUNT_LIMIT) {
                view = getCommentView(data);
                addView(view, params);
            }
        }
        // For example, five stored replies with mCount 5 give two rows plus a row reading
        // 查看全部5条回复, while mCount 2 gives no extra row.
        if (mCount > COUNT_LIMIT) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_news_more_comment, null, false);
            TextView tv = (TextView) view.findViewById(R.id.tv_count);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onMoreClick(mComment, position);
                }
            });
            tv.setText("查看全部" + mCount + "条回复");
            addView(view, params);
        }
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setItemColor(int color) {
        itemColorId = color;
    }

    private View getCommentView(final Comment data) {
        // A layoutId of zero or less, the default, falls back to the built-in reply row layout.
        View view = LayoutInflater.from(getContext()).inflate(layoutId <= 0 ? R.layout.item_news_reply_comment : layoutId, null, false);
        TextView tv = (TextView) view.findViewById(R.id.comment);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(setClickableSpan(data.getFromNickName(), data.getFromUserId(), itemColorId));

        String toUserId = data.getToUserId();
        String toNickName = data.getToNickName();
        // With no target, or a reply to oneself, the row reads "name:content"; otherwise it reads
        // "from 回复 to content".
        if (TextUtils.isEmpty(toUserId) || toUserId.equals(data.getFromUserId())) {
            builder.append(TXTEffect.getColorText(":", itemColorId));
        } else {
            builder.append(" 回复 ");
            builder.append(setClickableSpan(toNickName, toUserId, itemColorId));
            builder.append(" ");
        }
        builder.append(data.getContent());

        tv.setText(SmileUtils.getSmiledText(mContext, builder, 14));
        tv.setMovementMethod(new LYMovementMethod());

        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the reply itself and its id, whereas the nickname spans pass the parent
                // comment.
                if (onItemClickListener != null) onItemClickListener.onItemClick(data, data.getId(), position);
            }
        });
        return view;
    }

    private SpannableString setClickableSpan(String name, final String userId, int color) {
        SpannableString span = new SpannableString(name);
        span.setSpan(new SpannableClickable(color) {
            @Override
            public void onClick(View widget) {
                // Reports the outer mComment with the span's own user id, so the listener learns
                // which nickname was tapped but not which reply held it.
                if (onItemClickListener != null) onItemClickListener.onUserClick(mComment, userId, position);
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Comment bean, String toUserId, int position);

        void onUserClick(Comment bean, String toUserId, int position);

        void onMoreClick(Comment bean, int position);
    }
}
