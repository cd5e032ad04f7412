// Stand-in for XRecyclerView: RecyclerView with a pull-down refresh header (row 0) and a load-more footer.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = -10001, TYPE_FOOTER = -10002;

    /**
     * The refresh header is a plain text row whose height follows the finger, unlike
     * XRecyclerView's animated arrow header; the footer is likewise a text row.
     */
    private final TextView header;
    private final TextView footer;
    private final int refreshHeight;
    private LoadingListener listener;
    private WrapAdapter wrap;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private String loadingText = "正在加载...";
    private String noMoreText = "没有更多了";
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        header = rowView(context, 0);
        footer = rowView(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        footer.setVisibility(GONE);
    }

    private static TextView rowView(Context context, int height) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        if (height != 0) v.setPadding(0, pad, 0, pad);
        return v;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) footer.setVisibility(GONE);
        if (wrap != null) wrap.notifyDataSetChanged();
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingData = false;
        if (!noMore) footer.setVisibility(GONE);
    }

    /** true shows the no-more text in the footer and stops further load-more calls. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingData = false;
        footer.setText(noMoreText);
        footer.setVisibility(noMore ? VISIBLE : GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrap = new WrapAdapter(adapter);
        super.setAdapter(wrap);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
        if (!refreshing) header.setText(lp.height > refreshHeight ? "释放立即刷新" : "下拉刷新");
    }

    private boolean onTop() {
        return header.getParent() != null && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int h = header.getLayoutParams().height;
                if (pullRefreshEnabled && !refreshing && onTop() && (dy > 0 || h > 0)) {
                    setHeaderHeight((int) (h + dy / 2));
                    if (header.getLayoutParams().height > 0) return false;
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && onTop()) {
                    if (header.getLayoutParams().height > refreshHeight) {
                        refreshing = true;
                        header.setText("正在刷新...");
                        setHeaderHeight(refreshHeight);
                        if (listener != null) listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null || loadingData || !loadingMoreEnabled || noMore || refreshing)
            return;
        LayoutManager lm = getLayoutManager();
        // Load-more fires only with a LinearLayoutManager or a subclass such as GridLayoutManager;
        // unlike XRecyclerView, which also handles StaggeredGridLayoutManager, a staggered grid
        // never triggers onLoadMore here.
        if (!(lm instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (lm.getChildCount() > 0 && last >= lm.getItemCount() - 1 && lm.getItemCount() > lm.getChildCount()) {
            loadingData = true;
            footer.setText(loadingText);
            footer.setVisibility(VISIBLE);
            listener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Puts the refresh header at row 0 and the footer at the end around the caller's adapter. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + 1, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEADER;
            if (position > inner.getItemCount()) return TYPE_FOOTER;
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View v = viewType == TYPE_HEADER ? header : footer;
                if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
                return new ViewHolder(v) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = holder.getItemViewType();
            if (type != TYPE_HEADER && type != TYPE_FOOTER) inner.onBindViewHolder(holder, position - 1);
        }
    }
}
