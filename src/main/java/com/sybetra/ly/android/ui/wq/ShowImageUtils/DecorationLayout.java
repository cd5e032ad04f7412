/*
 * An overlay over the image pager that holds a download button and fades while pages scroll. As
 * the ViewPager's listener, onPageScrolled records the pixel offset and sets the alpha, and
 * onPageSelected records the current index. A click on the download view is acted on only when the
 * pager is at rest. It looks up the Uri at that index in the list given to setImageList and passes
 * its string to the callback registered with setCallback. attachImageWatcher stores a helper that
 * notifyAdapterItemChanged reads.
 */
package com.sybetra.ly.android.ui.wq.ShowImageUtils;

import android.content.Context;
import android.ly.fcn.com.imagewatcher.ImageWatcher;
import android.ly.fcn.com.imagewatcher.ImageWatcherHelper;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.sybetra.ly.android.R;

import java.util.ArrayList;
import java.util.List;

public class DecorationLayout extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private int currentPosition;
    private ImageWatcherHelper mHolder;
    /**
     * Starts empty, and setImageList replaces the reference. The list must hold an entry at
     * currentPosition before a download click, or get throws IndexOutOfBoundsException.
     */
    private List<Uri> urlList = new ArrayList<>();
    /**
     * The last pixel offset reported by the pager. It is non-zero while the pager sits between two
     * pages.
     */
    private int mPagerPositionOffsetPixels;
    private View vDownload;


    public DecorationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout group = (FrameLayout) inflater.inflate(R.layout.layout_watcher_decoration, this);
        vDownload = group.findViewById(R.id.vDownload);
        vDownload.setOnClickListener(this);

    }

    public DecorationLayout(@NonNull Context context) {
        this(context, null);
    }

    public void attachImageWatcher(ImageWatcherHelper helper) {
        mHolder = helper;
    }

    public void setImageList(List<Uri> urlList) {
        this.urlList = urlList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPagerPositionOffsetPixels = positionOffsetPixels;
        notifyAlphaChanged(positionOffset);

    }

    @Override
    public void onPageSelected(int position) {
        // This is the index the download click reads, so it must refer to the same list that
        // setImageList supplied.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored mid-scroll, so the index read below matches the image that is fully
        // shown.
        if (mPagerPositionOffsetPixels != 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.vDownload://保存

                int index = currentPosition;

                if (mDownImgCallback != null) {
                    Uri imageUri = urlList.get(index);
                    mDownImgCallback.onDownPictureClick(imageUri.toString());
                }

                break;
        }
    }

    /**
     * Does nothing if no helper is attached or the helper has no ImageWatcher yet. Otherwise it
     * asks the watcher to redraw one page with the given Uri.
     */
    private void notifyAdapterItemChanged(int position, Uri imageUri) {
        if (null == mHolder) {
            return;
        }
        ImageWatcher iw = mHolder.getImageWatcher();
        if (null == iw) {
            return;
        }
        iw.notifyItemChanged(position, imageUri);
    }

    // Fades the decoration out while the pager is between pages
    private void notifyAlphaChanged(float positionOffset) {
        // Worked values: offset 0.1 gives alpha 0.5, offset 0.9 gives 0.5, offset 0.2 gives 0, and
        // 0 gives fully opaque. Anything strictly between 0.2 and 0.8 hides the layout.
        if (0 < positionOffset && positionOffset <= 0.2f) {
            setAlpha((0.2f - positionOffset) * 5);
        } else if (0.8f <= positionOffset && positionOffset < 1f) {
            setAlpha((positionOffset - 0.8f) * 5);
        } else if (positionOffset == 0) {
            setAlpha(1f);
        } else {
            setAlpha(0f);
        }
    }


    /**
     * Set through setCallback. While it is null, the download click does nothing.
     */
    private DownImgCallback mDownImgCallback;

    public interface DownImgCallback {//回调
        void onDownPictureClick(String url);//下载
    }

    public void setCallback(DownImgCallback callback) {

        mDownImgCallback = callback;

    }

}
