/*
 * Shows the bus runs found by one route search and lets the user filter them by departure station,
 * sort them by time, price or seat availability, and move to another day or pick a date from a
 * calendar. The request and the first result arrive through the intent, and initData passes them
 * to updateUI, which rebuilds the station list and the full run list. updateTicket then derives
 * what the ticket list shows from data, select and soft. The station choice is shared by a
 * horizontal station list and a drop-down grid, which select keeps in step. Changing the date
 * mutates the shared request, refetches through MonitorApi and runs updateUI again on success.
 */
package com.sybetra.ly.android.ui.bus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.bus.BusTicketAdapter;
import com.sybetra.ly.android.adapter.bus.StationAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.request.RunTicketReq;
import com.sybetra.ly.android.response.RunTicketListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.calendar.CalendarActivity;
import com.sybetra.ly.android.util.DateUtil;
import com.sybetra.ly.android.widget.StationPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BusTicketListActivity extends BaseActivity {

    /**
     * Request code passed to the calendar screen; onActivityResult acts only on this code.
     */
    public static final int REQUEST_DATE_CODE = 3003;
    /**
     * Padding entry added to the drop-down grid so its cell count is a multiple of three.
     */
    public static final String EMPTY_TAG = "-empty";
    /**
     * Sort modes held in soft; the screen starts on ticket availability.
     */
    public static final int DATE_SOFT = 1;
    public static final int PRICE_SOFT = 2;
    public static final int TICKET_SOFT = 3;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.rv_station)
    RecyclerView rvStation;
    @BindView(R.id.rv_ticket)
    RecyclerView rvTicket;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_date_soft)
    TextView tvDateSoft;
    @BindView(R.id.tv_price_soft)
    TextView tvPriceSoft;
    @BindView(R.id.tv_ticket_soft)
    TextView tvTicketSoft;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.ly_cur_date)
    LinearLayout lyCurDate;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private BusTicketAdapter ticketAdapter;
    private StationAdapter stationAdapter;
    private StationPopWindow stationPopWindow;

    /**
     * Distinct departure station names of the current result, in the order they first appear.
     */
    private List<String> stations = new ArrayList<>();
    /**
     * All runs for the current date, never filtered in place, so a change of station or sort
     * recomputes from it.
     */
    private List<RunTicketListRes.ResponseRunInfoDTOListBean> data = new ArrayList<>();
    private int soft = TICKET_SOFT;

    private RunTicketReq runTicketReq;
    private RunTicketListRes result;
    private Date curDate;
    /**
     * Selected station name; null or empty means all stations.
     */
    private String select;

    /**
     * Starts the screen; the two extra keys must match the ones read back in initExtra.
     */
    public static void show(Context context, RunTicketReq runTicketReq, RunTicketListRes listRes) {
        Intent intent = new Intent(context, BusTicketListActivity.class);
        intent.putExtra("runTicketReq", runTicketReq);
        intent.putExtra("result", listRes);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_ticket;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("汽车票").setBack(0);
        // updateUI writes to the adapters and the pop window created here, so they must exist
        // before it runs.
        initAdapter();

        initPopMenu();
        updateSoft(TICKET_SOFT);
    }

    @Override
    protected void initData() {
        // Shows the result handed over by show for the request's date, without a new network call.
        updateUI(runTicketReq.getDate(), result);
    }

    private void updateUI(Date date, RunTicketListRes t) {
        curDate = date;
        tvDate.setText(DateUtil.getDate(curDate, "MM月dd日") + " " + DateUtil.getWeekTips(curDate));

        // Disables the previous-day button when DateUtil reports curDate as zero or fewer days
        // after now, so the user cannot step back past that point.
        int count = DateUtil.differentDays(new Date(), curDate);
        if (count <= 0) {
            tvPre.setEnabled(false);
        } else {
            tvPre.setEnabled(true);
        }

        // A null or empty run list shows the empty view and is replaced by an empty list for the
        // steps below.
        List<RunTicketListRes.ResponseRunInfoDTOListBean> res = t.getResponseRunInfoDTOList();
        if (res != null && res.size() != 0) {
            rlEmpty.setVisibility(View.GONE);
            stations.clear();
            stations.addAll(getGoStations(res));

            lyMenu.setVisibility(View.VISIBLE);
            // The station filter carries over to the new date only if the new result still has
            // that station; otherwise it falls back to all stations.
            if (!TextUtils.isEmpty(select) && !stations.contains(select)) {
                select = null;
            }

            data.addAll(res);
        } else {
            res = new ArrayList<>();
            rlEmpty.setVisibility(View.VISIBLE);
        }

        data.clear();
        if (res != null || res.size() > 0) {
            data.addAll(res);
        }

        // The menus are redrawn before the ticket list, so they show select after it may have been
        // cleared above.
        updateStationMenu();
        updateTicket();
    }

    /**
     * Builds the displayed list as a new list copied from data, keeps only exact station-name
     * matches when select is set, sorts it by the current mode and hands it to the adapter.
     */
    private void updateTicket() {
        List<RunTicketListRes.ResponseRunInfoDTOListBean> rs = new ArrayList<>();
        if (TextUtils.isEmpty(select)) {
            rs.addAll(data);
        } else {
            for (RunTicketListRes.ResponseRunInfoDTOListBean r : data) {
                String stationName = r.getStationName();
                if (select.equals(stationName)) {
                    rs.add(r);
                }
            }
        }

        if (rs.size() > 0) {
            if (DATE_SOFT == soft) {
                Collections.sort(rs, new Comparator<RunTicketListRes.ResponseRunInfoDTOListBean>() {
                    @Override
                    public int compare(RunTicketListRes.ResponseRunInfoDTOListBean o1, RunTicketListRes.ResponseRunInfoDTOListBean o2) {
                        // Departure times are compared as integers with colons and spaces removed,
                        // e.g. "08:30" becomes 830 and "13:05" becomes 1305; a null or unparsable
                        // time counts as 0 and so sorts first.
                        int a1 = 0, a2 = 0;
                        try {
                            a1 = Integer.valueOf(o1.getSendTime().replace(":", "").replace(" ", ""));
                        } catch (Exception e) {
                        }
                        try {
                            a2 = Integer.valueOf(o2.getSendTime().replace(":", "").replace(" ", ""));
                        } catch (Exception e) {
                        }
                        if ((a1 - a2) > 0) {
                            return 1;
                        } else if ((a1 - a2) < 0) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }

                });
            } else if (PRICE_SOFT == soft) {
                Collections.sort(rs, new Comparator<RunTicketListRes.ResponseRunInfoDTOListBean>() {
                    @Override
                    public int compare(RunTicketListRes.ResponseRunInfoDTOListBean o1, RunTicketListRes.ResponseRunInfoDTOListBean o2) {
                        // Cheapest first; the float difference is mapped to -1, 0 or 1 rather than
                        // cast, so a price gap below one still orders correctly.
                        float r = o1.getPrice() - o2.getPrice();
                        if (r > 0) {
                            return 1;
                        } else if (r < 0) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            } else if (TICKET_SOFT == soft) {
                Collections.sort(rs, new Comparator<RunTicketListRes.ResponseRunInfoDTOListBean>() {
                    @Override
                    public int compare(RunTicketListRes.ResponseRunInfoDTOListBean o1, RunTicketListRes.ResponseRunInfoDTOListBean o2) {
                        // Reduces each run to 1 when seats remain and 0 otherwise, then returns
                        // the inverted sign so runs with seats come first; Collections.sort is
                        // stable, so each group keeps its order.
                        float a1 = (o1.getLeftSeatNum() > 0) ? 1 : 0, a2 = (o2.getLeftSeatNum() > 0) ? 1 : 0;
                        float r = a1 - a2;
                        if (r < 0) {
                            return 1;
                        } else if (r > 0) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
        }

        ticketAdapter.setNewData(rs);
    }

    private void updateSoft(int s) {
        // Gives the active sort label the highlight color and the others white; it does not
        // re-sort, so callers follow it with updateTicket.
        soft = s;

        tvDateSoft.setTextColor(DATE_SOFT != soft ? Color.WHITE : Color.parseColor("#B9D2EB"));
        tvPriceSoft.setTextColor(PRICE_SOFT != soft ? Color.WHITE : Color.parseColor("#B9D2EB"));
        tvTicketSoft.setTextColor(TICKET_SOFT != soft ? Color.WHITE : Color.parseColor("#B9D2EB"));
    }

    /**
     * Collects distinct station names with linear contains checks, so cost grows with the number
     * of runs times the number of stations.
     */
    private List<String> getGoStations(List<RunTicketListRes.ResponseRunInfoDTOListBean> res) {
        List<String> result = new ArrayList<>();
        String stationName;

        if (res != null || res.size() > 0) {
            for (RunTicketListRes.ResponseRunInfoDTOListBean r : res) {
                stationName = r.getStationName();
                if (!result.contains(stationName)) {
                    result.add(stationName);
                }
            }
        }
        return result;
    }

    private void updateStationMenu() {
        List<String> bs = new ArrayList<>();
        // The horizontal list puts the all-stations entry first, labelled with the station count,
        // so its position 0 means no filter.
        bs.add("全部\n(" + stations.size() + "条线路)");
        bs.addAll(stations);
        stationAdapter.setSelect(select);
        stationAdapter.setNewData(bs);

        // The grid puts the same entry last and pads with EMPTY_TAG to fill rows of three: 3
        // stations plus the entry give 4, remainder 1, so two pads make 6; 4 stations give 5,
        // remainder 2, so one pad makes 6.
        List<String> g = new ArrayList<>();
        g.addAll(stations);
        g.add("全部\n(" + stations.size() + "条线路)");
        if (g.size() % 3 == 1) {
            g.add(EMPTY_TAG);
            g.add(EMPTY_TAG);
        }

        if (g.size() % 3 == 2) g.add(EMPTY_TAG);
        stationPopWindow.setData(g);
        stationPopWindow.setSelect(select);
    }

    private void initPopMenu() {
        // Created only once; its listener applies the grid's choice to select, updates the
        // horizontal list, scrolls it to the chosen name and refilters.
        if (null == stationPopWindow) {
            stationPopWindow = new StationPopWindow(this);
            stationPopWindow.setOnTagSelectImpl(new StationPopWindow.OnTagSelectImpl() {
                @Override
                public void onTagSelect(String s) {
                    select = s;
                    stationAdapter.setSelect(select);
                    rvStation.scrollToPosition(getStationPosition(s));
                    stationAdapter.notifyDataSetChanged();
                    updateTicket();
                }
            });
        }
    }

    /**
     * Index of s in the horizontal list, whose first entry is the all-stations label; an empty or
     * unknown name gives 0, scrolling back to the start.
     */
    private int getStationPosition(String s) {
        List<String> data = stationAdapter.getData();
        int position = 0;
        if (null != data && data.size() > 0) {
            if (!TextUtils.isEmpty(s)) {
                for (String l : data) {
                    if (s.equals(l)) {
                        return position;
                    }

                    position++;
                }
            }
        }

        return 0;
    }

    private void showPoptMenu() {
        if (null != stationPopWindow) {
            // Anchored below the date bar; a tap while it is already open does nothing.
            if (!stationPopWindow.isShowing())
                stationPopWindow.showAsDropDown(rlDate);
        }
    }

    @Override
    protected void initExtra() {
        // Reads back the two objects put by show under the same keys.
        runTicketReq = (RunTicketReq) getIntent().getExtras().get("runTicketReq");
        result = (RunTicketListRes) getIntent().getExtras().get("result");
    }

    private void initAdapter() {
        rvTicket.setNestedScrollingEnabled(false);
        rvTicket.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ticketAdapter = new BusTicketAdapter(null);
        rvTicket.setAdapter(ticketAdapter);
        ticketAdapter.setOnItemClickListener((adapter, view, position) -> {
            RunTicketListRes.ResponseRunInfoDTOListBean r = (RunTicketListRes.ResponseRunInfoDTOListBean) adapter.getItem(position);
            // Taps on runs with no seats left are ignored; otherwise the order screen gets the run
            // and the search request.
            if (r.getLeftSeatNum() > 0)
                BusTicketSaveOrderActivity.show(BusTicketListActivity.this, r, runTicketReq);
        });

        rvStation.setNestedScrollingEnabled(false);
        rvStation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stationAdapter = new StationAdapter(null);
        rvStation.setAdapter(stationAdapter);
        stationAdapter.setOnItemClickListener((adapter, view, position) -> {
            String s = (String) adapter.getItem(position);
            // Position 0 is the all-stations entry, so a tap there clears the filter instead of
            // selecting its label text.
            if (position == 0) {
                select = null;
            } else {
                select = s;
            }

            stationAdapter.setSelect(select);
            // The grid is updated too, so both menus show the same choice.
            stationPopWindow.setSelect(select);
            stationAdapter.notifyDataSetChanged();
            updateTicket();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled calendar result is ignored, leaving the current date and list in place.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_DATE_CODE:
                getTickData((Date) data.getExtras().get("date"));
                break;
        }
    }

    private void getTickData(Date date) {
        // The shared request is changed before the call, so it carries the new date even if the
        // fetch fails, while curDate only moves in onSuccess.
        runTicketReq.departureDate = DateUtil.getDate(date, "yyyy-MM-dd");
        BaseObserver<RunTicketListRes> observer = new BaseObserver<RunTicketListRes>(this, true, true) {
            @Override
            protected void onSuccess(RunTicketListRes res) {
                // On success the whole screen, including curDate and the previous-day button,
                // moves to the requested date.
                updateUI(date, res);
            }

            // Nothing is done here, so after a failure the screen keeps its previous date and
            // list.
            @Override
            protected void onFailure(ApiException e, int errorCode) {
            }
        };
        addSubscription(MonitorApi.getInstance().getRunTickets(runTicketReq), observer);
    }

    private void setDate(Date date, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls over months and years, so adding 1 to the last day of a month gives the
        // first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, i);

        getTickData(calendar.getTime());
    }

    @OnClick({R.id.ly_cur_date, R.id.iv_menu, R.id.tv_date_soft, R.id.tv_price_soft, R.id.tv_ticket_soft, R.id.tv_pre, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_cur_date:
                redirectToDate();
                break;
            case R.id.iv_menu:
                showPoptMenu();
                break;
            case R.id.tv_date_soft:
                updateSoft(DATE_SOFT);
                updateTicket();
                break;
            case R.id.tv_price_soft:
                updateSoft(PRICE_SOFT);
                updateTicket();
                break;
            case R.id.tv_ticket_soft:
                updateSoft(TICKET_SOFT);
                updateTicket();
                break;
            case R.id.tv_pre:
                // Ignored while no date is set.
                if (null != curDate) {
                    setDate(curDate, -1);
                }
                break;
            case R.id.tv_next:
                if (null != curDate) {
                    setDate(curDate, 1);
                }
                break;
            default:
                break;
        }
    }

    private void redirectToDate() {
        if (null == curDate) {
            // Falls back to today so the calendar opens on a date even before any result is shown.
            curDate = DateUtil.getToday();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        // Encodes the date as year_month_day, adding one to Calendar's zero-based month and with
        // no zero padding, so the fifth of March ends in _3_5.
        CalendarActivity.show(this,
                calendar.get(Calendar.YEAR) + "_"
                        + (calendar.get(Calendar.MONTH) + 1)
                        + "_" + calendar.get(Calendar.DAY_OF_MONTH), REQUEST_DATE_CODE);
    }
}
