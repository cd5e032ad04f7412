/*
 * Builds styled SpannableStrings by joining two or three text segments and putting color, size or
 * click spans on each non-empty segment. Each segment starts at the summed length of the segments
 * before it, so the spans line up with the joined text. Colors come from app resources through
 * ContextCompat, and sizes are sp values converted to pixels. All spans use
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a segment edge does not take on that segment's
 * style.
 */
package com.sybetra.ly.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sybetra.ly.android.R;

/***
 * 富文本工具类
 */
public class TXTEffect {

    /**
     * Colors the first and last segments thin black and the middle count in the theme color. For
     * "Sent " + "12" + " invites", the count span covers 5 to 7 and the last span starts at 7.
     */
    public static SpannableString getApplyCount(Context mContent, String sendText, String applyCount, String inviteText) {
        String tempString = sendText + applyCount + inviteText;
        SpannableString s = new SpannableString(tempString);

        // An empty segment gets no span, but its length of 0 still counts toward later offsets.
        if (!TextUtils.isEmpty(sendText)) {
            int length = sendText.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContent, R.color.txt_black_thin_color)), 0,
                    length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(applyCount)) {
            // The middle segment begins right after the first; sendText's length is used even when
            // it is empty, giving 0.
            int start = sendText.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContent, R.color.theme_color)), start,
                    start + applyCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(inviteText)) {
            int start = sendText.length() + applyCount.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContent, R.color.txt_black_thin_color)), start,
                    start + inviteText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /***
     * 价格变色
     */
    public static SpannableString getActPrice(Context mContext, String actText, String discountPrice) {
        // The price is red and starts right after the label; for "Now " + "9.90", the red span
        // covers 4 to 8.
        String tempString = actText + discountPrice;
        SpannableString s = new SpannableString(tempString);

        if (!TextUtils.isEmpty(actText)) {
            int length = actText.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.txt_black_thin_color)), 0,
                    length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(discountPrice)) {
            int start = actText.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.common_theme_red)), start,
                    start + discountPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    /***
     * 在昵称前加标签图标
     *
     * @param mContext
     * @param label
     * @param nickName
     * @return
     */
    public static SpannableString getFrontLabel(Context mContext, String label, String nickName) {
        // A null nickname yields null, so callers must check the result before setting text.
        if (nickName == null) {
            return null;
        }
        // The leading space is a placeholder character; the image span over index 0 to 1 draws the
        // label icon in its place.
        SpannableString ss = new SpannableString(" " + nickName);
        Drawable d = ActivityCompat.getDrawable(mContext, R.drawable.label_zt_icon);
        // An ImageSpan sizes itself from the drawable's bounds, which start empty, so they are set
        // to the icon's minimum size here.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        ss.setSpan(new VerticalImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * 课程描述使用
     *
     * @param mContext
     * @param endDateTitle 结束时间标题
     * @param endDateVal   结束时间
     */
    public static SpannableString getCourseDescriptionEffect(Context mContext, String endDateTitle, String endDateVal) {
        // Only the title is enlarged to 16sp; the value keeps the TextView's own size.
        String tempStr = endDateTitle + endDateVal;

        SpannableString ss = new SpannableString(tempStr);
        if (!TextUtils.isEmpty(endDateTitle)) {
            int length = endDateTitle.length();
            // AbsoluteSizeSpan(int) takes pixels, hence the sp2px conversion.
            ss.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(mContext, 16)), 0, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(endDateVal)) {
        }

        return ss;
    }

    /***
     * 米币文本字号设置
     *
     * @param mContext
     */
    public static SpannableString getMibi(Context mContext, String signDay, String mibiCount, String date) {
        // Sets the day and date text to 12sp and the count between them to 13sp, with offsets
        // summed the same way as in the color methods.
        String tempStr = signDay + mibiCount + date;

        SpannableString ss = new SpannableString(tempStr);
        if (!TextUtils.isEmpty(signDay)) {
            int length = signDay.length();
            ss.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(mContext, 12)), 0, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(mibiCount)) {
            int start = signDay.length();
            //创建一个AbsoluteSizeSpan类,用于调整字体的大小
            ss.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(mContext, 13)), start, start + mibiCount.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(date)) {
            int start = signDay.length() + mibiCount.length();
            //创建一个AbsoluteSizeSpan类,用于调整字体的大小
            ss.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(mContext, 12)), start, start + date.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    /***
     * 人数变色用
     */
    public static SpannableString getSendCount(Context context, String a, String b, String c) {
        // Same three-part layout as getApplyCount, but the outer segments use the common gray.
        String tempStr = a + b + c;
        SpannableString s = new SpannableString(tempStr);

        if (!TextUtils.isEmpty(a)) {
            int length = a.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_text_gray)), 0,
                    length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(b)) {
            int start = a.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color)), start,
                    start + b.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(c)) {
            int start = a.length() + b.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_text_gray)), start,
                    start + c.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    /***
     * 任务提示，中间一段可点击
     *
     * @param sendSysTxt       前段文本
     * @param oneTask          可点击的文本
     * @param clickType        后段文本
     * @param tvColorClickable 点击事件
     */
    public static SpannableString taskTips(Context context, String sendSysTxt, String oneTask, String clickType, ClickableSpan tvColorClickable) {
        // The outer segments are 15sp gray; the middle one is 18sp, theme colored and clickable.
        // Clicks only fire if the TextView has a movement method such as LinkMovementMethod.
        String tempStr = sendSysTxt + oneTask + clickType;
        SpannableString s = new SpannableString(tempStr);

        if (!TextUtils.isEmpty(sendSysTxt)) {
            int length = sendSysTxt.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_text_gray)), 0,
                    length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The color and size spans share the same range and stack, so the segment gets both.
            s.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(context, 15)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(oneTask)) {
            int start = sendSysTxt.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color)), start,
                    start + oneTask.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(context, 18)), start, start + oneTask.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The caller's ClickableSpan object is attached as is, so its onClick runs only for
            // taps on the middle segment.
            s.setSpan(tvColorClickable, start, start + oneTask.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(clickType)) {
            int start = sendSysTxt.length() + oneTask.length();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_text_gray)), start,
                    start + clickType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(context, 15)), start, start + clickType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    /**
     * 变色某文本块
     */
    public static SpannableString getColorText(String text, int color) {
        // Unlike the other methods, color here is a resolved color int, not a resource id, and the
        // span covers the whole text.
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
