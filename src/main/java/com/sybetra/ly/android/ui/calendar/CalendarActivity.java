/*
 * Shows a scrollable seven-column calendar that starts at the current month, and returns the
 * tapped day to the screen that opened it. show starts the activity for a result and passes a
 * "date" string, which initExtra reads. initAdapter sets up the grid and click handling, and
 * loadData fills the shared datas list with a title entry followed by that month's day entries,
 * once per month. Tapping a day marks it selected, then finishes and returns the chosen day as a
 * Date under the same "date" key.
 */
package com.sybetra.ly.android.ui.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.CalendarAdapter;
import com.sybetra.ly.android.model.DateBean;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarActivity extends BaseActivity {
    /**
     * Number of consecutive months listed, counting the current month as the first.
     */
    public static final int limit = 4;//默认显示**个月
    @BindView(R.id.rv) RecyclerView rv;
    /**
     * One list instance, kept by this activity and given to the adapter both when it is built and
     * again in loadData.
     */
    private List<DateBean> datas = new ArrayList<>();
    private CalendarAdapter calendarAdapter;
    private String date;

    public static void show(Activity activity, String date, int requestCode) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        intent.putExtra("date", date);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_calendar_list;
    }

    @Override protected void initExtra() {
        // getExtras() returns non-null only when the launcher added extras; show always adds
        // "date", so launching through show meets this.
        date = getIntent().getExtras().getString("date");
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        setTitle("日历").setBack(0);
        initAdapter();
    }

    @Override protected void initData() {
        loadData();
    }

    private void initAdapter() {
        GridLayoutManager glm = new GridLayoutManager(this, 7);
        rv.setLayoutManager(glm);
        calendarAdapter = new CalendarAdapter(datas);
        rv.setAdapter(calendarAdapter);

        // Only view type 2 takes one of the seven columns. Every other type, including the type-1
        // month titles added in loadData, spans the whole row.
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                int itemViewType = calendarAdapter.getItemViewType(position);
                if (itemViewType == 2) {
                    return 1;
                } else {
                    return 7;
                }
            }
        });
        calendarAdapter.setOnItemImpl(new CalendarAdapter.OnItemImpl() {
            @Override public void onItem(DateBean bean) {
                // The selection key is built as year_month_day from the solar array, so a solar
                // value of {Y, 3, 5} gives "Y_3_5".
                String str = bean.getSolar()[0] + "_" + bean.getSolar()[1] + "_" + bean.getSolar()[2];
                calendarAdapter.setSelect(str);
                calendarAdapter.notifyDataSetChanged();
                backToFront(bean);
            }
        });
    }


    private void backToFront(DateBean bean) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, bean.getSolar()[0]);
        // Calendar months are zero-based but the solar month is used as 1–12, so one is
        // subtracted. Only year, month and day are set, so the time of day from getInstance()
        // stays in the returned Date.
        c.set(Calendar.MONTH, bean.getSolar()[1] - 1);
        c.set(Calendar.DATE, bean.getSolar()[2]);

        Intent intent = new Intent();
        intent.putExtra("date", c.getTime());
        setResult(RESULT_OK,intent);

        finish();
    }


    /**
     * The list is cleared first so that a reload does not append the months a second time. This
     * method calls into calendarAdapter, so initAdapter must already have run.
     */
    private void loadData() {
        datas.clear();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;

        for (int i = 0; i < limit; i++) {
            // Rolls over into the next year. Starting in November gives November and December,
            // then month 13 becomes January of the next year, then February.
            if (month > 12) {
                year++;
                month = 1;
            }

            DateBean title = new DateBean();
            title.setTitle(year + "年" + month + "月");
            title.setItemType(1);
            datas.add(title);

            List<DateBean> list = CalendarUtil.getMonthDate(year, month, null);
            datas.addAll(list);
            month++;
        }
        // The launcher's "date" string goes to setSelect unchanged, so it marks a day only if it
        // uses the same key format that the click handler builds.
        calendarAdapter.setSelect(date);
        calendarAdapter.setNewData(datas);
    }
}
