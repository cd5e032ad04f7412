/*
 * Connects NewsSearchActivity to its layout. It looks up each view by id under a root view, stores
 * it in the matching field of the activity, and sends taps on the clear, close, history-toggle and
 * hot-list views to onViewClicked through debouncing listeners. unbind reverses this by nulling
 * the fields and removing the listeners, and it may run only once.
 */
package com.sybetra.ly.android.ui.news.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class NewsSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound; unbind sets it to null and uses that null to detect a second call.
     */
    private NewsSearchActivity target;

    /**
     * Clickable views are kept only so unbind can detach their listeners; iv_close and tv_hot are
     * held nowhere else.
     */
    private View view7f0801a0;

    private View view7f08019f;

    private View view7f080408;

    private View view7f080409;

    @UiThread
    public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
        // Without an explicit root, lookups run against the activity window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
        // Bindings for BaseActivity are made first.
        super(target, source);

        this.target = target;

        View view;
        // A required lookup throws an exception naming the field if the id is missing from the
        // layout, instead of leaving the field null.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view7f08019f = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled. It forwards the tapped view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nsvHistory = Utils.findRequiredViewAsType(source, R.id.nsv_history, "field 'nsvHistory'", NestedScrollView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
        target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_history_clear, "field 'tvHistoryClear' and method 'onViewClicked'");
        target.tvHistoryClear = Utils.castView(view, R.id.tv_history_clear, "field 'tvHistoryClear'", TextView.class);
        view7f080408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lyTopic = Utils.findRequiredViewAsType(source, R.id.ly_topic, "field 'lyTopic'", LinearLayout.class);
        target.lyHot = Utils.findRequiredViewAsType(source, R.id.ly_hot, "field 'lyHot'", LinearLayout.class);
        target.lyEd = Utils.findRequiredViewAsType(source, R.id.ly_ed, "field 'lyEd'", LinearLayout.class);
        // vBottomHistory is declared as a plain View in the activity, so no cast is needed.
        target.vBottomHistory = Utils.findRequiredView(source, R.id.v_bottom_history, "field 'vBottomHistory'");
        // iv_close and tv_hot have no field; only their click is bound.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f0801a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot, "method 'onViewClicked'");
        view7f080409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsSearchActivity target = this.target;
        // A second unbind throws instead of running against fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearch = null;
        target.ivClear = null;
        target.nsvHistory = null;
        target.flContent = null;
        target.rvHistory = null;
        target.rvTopic = null;
        target.rvHot = null;
        target.rvSearch = null;
        target.tvHistoryClear = null;
        target.lyTopic = null;
        target.lyHot = null;
        target.lyEd = null;
        target.vBottomHistory = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // each listener's captured target.
        view7f08019f.setOnClickListener(null);
        view7f08019f = null;
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
        view7f0801a0.setOnClickListener(null);
        view7f0801a0 = null;
        view7f080409.setOnClickListener(null);
        view7f080409 = null;

        // The base class bindings are cleared last.
        super.unbind();
    }
}
