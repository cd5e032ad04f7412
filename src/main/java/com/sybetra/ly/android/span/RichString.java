/*
 * Wraps a piece of text in a SpannableStringBuilder and lets callers chain setters that each lay
 * one style, click, link or image span over the whole text. A null text becomes empty. Every
 * setter returns this and does nothing when the original text is already Spanned, so styling
 * applies only to plain text such as a String. toRichString hands back the builder with the spans
 * applied so far, and getText returns the original text.
 */
package com.sybetra.ly.android.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;

import java.util.ArrayList;
import java.util.List;

public class RichString {
    /**
     * Kept apart from the builder: its length sets the range of every span, and its type decides
     * whether setters do anything.
     */
    private final CharSequence mText;

    private final SpannableStringBuilder mBuilder;
    private List<CharacterStyle> mStyleList = new ArrayList<>();

    public RichString(CharSequence text) {
        if (text == null) {
            text = "";
        }
        mBuilder = new SpannableStringBuilder();
        mText = text;
        mBuilder.append(text);
    }


    /**
     * 文字颜色
     *
     * @param color
     * @return
     */
    public RichString setTextColor(@ColorInt int color) {
        // Already-styled input is returned unchanged, so no span is stacked onto text that carries
        // its own.
        if (mText instanceof Spanned) {
            return this;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Covers characters 0 to length; exclusive-exclusive means text later inserted at either
        // end is not styled. The builder rejects a zero-length exclusive-exclusive span, so this
        // throws when the text is empty.
        mBuilder.setSpan(span, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(span);
        return this;
    }

    /**
     * 背景颜色
     *
     * @param color
     * @return
     */
    public RichString setBackgroundColor(@ColorInt int color) {
        if (mText instanceof Spanned) {
            return this;
        }
        BackgroundColorSpan span = new BackgroundColorSpan(color);
        mBuilder.setSpan(span, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(span);
        return this;
    }

    /**
     * 文字大小
     *
     * @param size
     * @return
     */
    public RichString setTextSize(@Dimension int size) {
        if (mText instanceof Spanned) {
            return this;
        }
        // The single-argument AbsoluteSizeSpan reads size as pixels, not dp or sp.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
        mBuilder.setSpan(span, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(span);
        return this;
    }

    /**
     * 文字样式[ `Bold` `Italic` `BoldItalic`]
     *
     * @param fontStyle
     * @return
     */
    public RichString setFontStyle(int fontStyle) {
        if (mText instanceof Spanned) {
            return this;
        }
        // fontStyle takes Typeface style constants such as Typeface.BOLD or Typeface.BOLD_ITALIC.
        StyleSpan span = new StyleSpan(fontStyle);
        mBuilder.setSpan(span, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(span);
        return this;
    }

    /**
     * 设置下划线
     *
     * @return
     */
    public RichString setUnderline() {
        if (mText instanceof Spanned) {
            return this;
        }
        UnderlineSpan span = new UnderlineSpan();
        mBuilder.setSpan(span, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(span);
        return this;
    }

    /**
     * clickable
     *
     * @param clickableString
     * @return
     */
    public RichString setClickable(ClickableSpan clickableString) {
        if (mText instanceof Spanned) {
            return this;
        }
        // The caller's span instance itself is attached, not a copy.
        mBuilder.setSpan(clickableString, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(clickableString);
        return this;
    }

    /**
     * uri
     *
     * @return
     */
    public RichString setUri(String uri) {
        if (mText instanceof Spanned) {
            return this;
        }
        // Clicking a URLSpan opens uri through an ACTION_VIEW intent.
        URLSpan urlSpan = new URLSpan(uri);
        mBuilder.setSpan(urlSpan, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(urlSpan);
        return this;
    }

    /**
     * 设置删除线
     *
     * @return
     */
    public RichString setStrikeThrough() {
        if (mText instanceof Spanned) {
            return this;
        }
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        mBuilder.setSpan(strikethroughSpan, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(strikethroughSpan);
        return this;
    }

    /**
     * TextAppearanceSpan 的 style
     *
     * @param context
     * @param style
     * @return
     */
    public RichString setTextAppearance(Context context, int style) {
        if (mText instanceof Spanned) {
            return this;
        }
        // Builds the span from the application context, unlike the three-argument overload, which
        // uses the given context.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context.getApplicationContext(), style);
        mBuilder.setSpan(textAppearanceSpan, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(textAppearanceSpan);
        return this;
    }

    /**
     * TextAppearanceSpan 的 appearance
     *
     * @param context
     * @param appearance
     * @param colorList
     * @return
     */
    public RichString setTextAppearance(Context context, int appearance, int colorList) {
        if (mText instanceof Spanned) {
            return this;
        }
        // colorList is passed straight to TextAppearanceSpan along with the appearance resource.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, appearance, colorList);
        mBuilder.setSpan(textAppearanceSpan, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(textAppearanceSpan);
        return this;
    }

    /**
     * @param context
     * @param resourceId
     * @return
     */
    public RichString setImageSpan(Context context, Bitmap resourceId, int verticalAlignment) {
        if (mText instanceof Spanned) {
            return this;
        }
        // An ImageSpan draws the covered characters as one image, so the whole text shows as the
        // bitmap.
        ImageSpan imageSpan = new ImageSpan(context, resourceId, verticalAlignment);
        mBuilder.setSpan(imageSpan, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(imageSpan);
        return this;
    }

    public RichString setImageSpan(Drawable drawable, int verticalAlignment) {
        if (mText instanceof Spanned) {
            return this;
        }
        // 注意此处需要设置 Bounds ，不然会被拉伸至文字高度
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // With bounds set to the minimum size, the span reserves that width and draws at that
        // size.
        ImageSpan imageSpan = new ImageSpan(drawable, verticalAlignment);
        mBuilder.setSpan(imageSpan, 0, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyleList.add(imageSpan);
        return this;
    }

    /**
     * Returns the text as given, without the spans added here.
     */
    public CharSequence getText() {
        return mText;
    }

    /**
     * Returns the live builder, not a copy, so setters called afterwards change what earlier
     * callers already hold.
     */
    public SpannableStringBuilder toRichString() {
        return mBuilder;
    }

}
