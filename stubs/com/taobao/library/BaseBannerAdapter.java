// Stand-in for the vertical banner library's BaseBannerAdapter: supplies item views and binds items to them.
package com.taobao.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> {
    private final List<T> mDatas = new ArrayList<>();
    private VerticalBannerView mBannerView;

    public BaseBannerAdapter(List<T> data) {
        if (data != null) mDatas.addAll(data);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void setData(List<T> data) {
        mDatas.clear();
        if (data != null) mDatas.addAll(data);
        notifyDataChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataChanged();
    }

    void attach(VerticalBannerView view) {
        mBannerView = view;
    }

    private void notifyDataChanged() {
        if (mBannerView != null) mBannerView.onDataChanged();
    }
}
