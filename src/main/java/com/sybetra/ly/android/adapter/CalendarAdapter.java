/*
 * Builds the list for a scrolling calendar on BaseMultiItemQuickAdapter, with month title rows and
 * day cells. Each day cell is keyed by a "year_month_day" string built from item.getSolar(), then
 * compared with keys for today, tomorrow and the day after, and with the selected key. These keys
 * come from setDayTips, which runs once in the constructor. Days before today are greyed and
 * ignore taps. Taps on other days are passed to the OnItemImpl callback, and the owner marks the
 * chosen day with setSelect.
 */
package com.sybetra.ly.android.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.DateBean;

import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends BaseMultiItemQuickAdapter<DateBean, BaseViewHolder> {
    /**
     * Selected day in the same "year_month_day" form as valueByDate; null or empty means nothing
     * is highlighted.
     */
    private String select;
    private int todayYear;
    /**
     * Month is 1-based here to match getSolar()[1], which convert compares it with.
     */
    private int todayMonth;
    private int todayDay;
    private String today;
    private String tomorrow;
    private String afterTomorrow;


    public CalendarAdapter(List<DateBean> data) {
        super(data);
        // 1: month title, 2: day cell
        addItemType(1, R.layout.item_calendar_title);
        addItemType(2, R.layout.item_calendar);
        // The day keys are computed at construction and not refreshed, so a long-lived adapter
        // keeps the day on which it was built as "today".
        setDayTips();
    }


    @Override
    protected void convert(BaseViewHolder holder, DateBean item) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_title, item.getTitle());
                break;
            case 2:
                // The day label shows only when the item's own type is 1, a separate field from
                // the view type in the switch.
                holder.setVisible(R.id.tv_value, 1 == item.getType());
                // Numbers are joined without zero padding, so month 3 day 5 gives "<year>_3_5";
                // today, tomorrow, afterTomorrow and select must use this same form to match.
                final String valueByDate = item.getSolar()[0] + "_" + item.getSolar()[1] + "_" + item.getSolar()[2];
                // Today, tomorrow and the day after get fixed labels in place of the day number;
                // other days show getSolar()[2] alone.
                if (today.equals(valueByDate))
                    holder.setText(R.id.tv_value, "今天");
                else if (tomorrow.equals(valueByDate))
                    holder.setText(R.id.tv_value, "明天");
                else if (afterTomorrow.equals(valueByDate))
                    holder.setText(R.id.tv_value, "后天");
                else
                    holder.setText(R.id.tv_value, item.getSolar()[2] + "");


                // Past days are checked first, so they stay grey even when a later branch would
                // also match; otherwise the three near days get btn_color_1 and the rest
                // txt_black_color.
                if (item.getSolar()[0] < todayYear)
                    holder.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.common_text_gray));
                else if (item.getSolar()[0] == todayYear && item.getSolar()[1] < todayMonth)
                    holder.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.common_text_gray));
                else if (item.getSolar()[0] == todayYear && item.getSolar()[1] == todayMonth && item.getSolar()[2] < todayDay)
                    holder.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.common_text_gray));
                else if (today.equals(valueByDate))
                    holder.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.btn_color_1));
                else if (tomorrow.equals(valueByDate))
                    holder.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.btn_color_1));
                else if (afterTomorrow.equals(valueByDate))
                    holder.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.btn_color_1));
                else
                    holder.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.txt_black_color));


                // This runs after the colour chain, so a selected day's white text overrides the
                // colour picked above.
                if (!TextUtils.isEmpty(select) && valueByDate.equals(select))
                    holder.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.white));


                if (!TextUtils.isEmpty(select) && valueByDate.equals(select))
                    holder.setBackgroundRes(R.id.tv_value, R.drawable.bg_shape_6);
                else
                    holder.setBackgroundRes(R.id.tv_value, R.color.transparent);

                holder.getView(R.id.tv_value).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeats the past-day checks from the colour chain, so a tap on a grey
                        // day returns before the callback.
                        if (item.getSolar()[0] < todayYear)
                            return;
                        else if (item.getSolar()[0] == todayYear && item.getSolar()[1] < todayMonth)
                            return;
                        else if (item.getSolar()[0] == todayYear && item.getSolar()[1] == todayMonth && item.getSolar()[2] < todayDay)
                            return;

                        if (onItemImpl != null)
                            onItemImpl.onItem(item);
                    }
                });
                break;
            default:
                break;
        }
    }


    public void setSelect(String select) {
        this.select = select;
    }


    /**
     * Reads the current date and builds the three keys; Calendar.add rolls month and year, so the
     * last day of a month gives day 1 of the next month for tomorrow.
     */
    private void setDayTips() {
        Calendar calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added to match the 1-based month in getSolar().
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        this.today = todayYear + "_" + todayMonth + "_" + todayDay;
        calendar.add(Calendar.DATE, 1);
        this.tomorrow = calendar.get(Calendar.YEAR) + "_" + (calendar.get(Calendar.MONTH) + 1) + "_" + calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DATE, 1);
        this.afterTomorrow = calendar.get(Calendar.YEAR) + "_" + (calendar.get(Calendar.MONTH) + 1) + "_" + calendar.get(Calendar.DAY_OF_MONTH);
    }


    public interface OnItemImpl {
        void onItem(DateBean item);
    }

    private OnItemImpl onItemImpl;

    public void setOnItemImpl(OnItemImpl onItemImpl) {
        this.onItemImpl = onItemImpl;
    }
}
