package com.sybetra.ly.android.emjo;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.sybetra.ly.android.util.DensityUtil;

/**
 * Sets the emoji of a text at a given size; the text's own spans (links, colours) are kept.
 */
public class SmileUtils {

    /** A copy of text with each default emoji sized to size sp; null gives an empty text. */
    public static Spannable getSmiledText(Context context, CharSequence text, int size) {
        // Copying into a SpannableString keeps the spans already on text.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        String str = spannable.toString();
        int px = DensityUtil.sp2px(context, size);
        for (String emoji : DefaultEmojiconDatas.getEmojis()) {
            // Indices found in the plain string match the spannable's one for one. Each search
            // resumes after the previous match, so matches never overlap. emoji.length() counts
            // UTF-16 units, e.g. 2 for "😀".
            int index = str.indexOf(emoji);
            while (index >= 0) {
                spannable.setSpan(new AbsoluteSizeSpan(px), index, index + emoji.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = str.indexOf(emoji, index + emoji.length());
            }
        }
        return spannable;
    }
}
