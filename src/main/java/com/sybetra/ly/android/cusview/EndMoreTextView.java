/*
 * Text view that cuts text running past showLine lines to end in "..." followed by a colored
 * suffix. setTxt stores the plain string and raises a one-shot flag. The next onMeasure measures,
 * reads the layout's line count and, if it exceeds showLine, rewrites the text through fixText and
 * measures again.
 */
package com.sybetra.ly.android.cusview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class EndMoreTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * 小于该行数即不用做处理
     */
    private int showLine = 2;
    private int suffixColor = Color.parseColor("#54A4F9");
    private String contentText;
    private String suffixText = "全文";
    private boolean reLayout;

    public EndMoreTextView(Context context) {
        this(context, null);
    }

    public EndMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EndMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps a plain copy for fixText to cut. An empty text hides the view, which also skips
     * trimming because onMeasure checks visibility.
     */
    public void setTxt(CharSequence text){
        contentText = text.toString();
        reLayout = true;
        setText(text);
        requestLayout();
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //调用 setTxt 后只处理一次
        if (reLayout && getVisibility() != View.GONE){
            reLayout = false;
            // Text of at most showLine lines is left as set, and the flag is already cleared.
            if (getLineCount() <= showLine){
                return;
            }
            //设置字符串
            fixText();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void fixText() {
        // Example: if line two ends at offset 40, the content becomes its first 37 characters plus
        // "...", 40 in all.
        int lineEnd = getLayout().getLineEnd(showLine - 1);
        contentText = contentText.subSequence(0, lineEnd - 3).toString() + "...";
        String moreText = contentText + suffixText;
        SpannableString spannableString = new SpannableString(moreText);
        // The span colors only the suffix, from the end of the shortened content to the end of the
        // string.
        spannableString.setSpan(new ForegroundColorSpan(suffixColor),contentText.length(),moreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }
}
