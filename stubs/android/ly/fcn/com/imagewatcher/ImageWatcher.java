// Stand-in for the image-watcher library's viewer: a full-screen pager of images loaded through the app's Loader.
package android.ly.fcn.com.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {

    /** Loads the image at uri and reports through the callback. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    /** Supplies the view shown on a page while its image loads. */
    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    /** Supplies a page-index view and is told of page changes. */
    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    private final ViewPager pager;
    private final List<Uri> data = new ArrayList<>();
    private final List<ViewPager.OnPageChangeListener> listeners = new ArrayList<>();
    private final SparseArray<FrameLayout> pages = new SparseArray<>();
    private Loader loader;
    private LoadingUIProvider loadingUIProvider;
    private int errorImageRes;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setLoadingUIProvider(LoadingUIProvider provider) {
        this.loadingUIProvider = provider;
    }

    public void setErrorImageRes(int resId) {
        this.errorImageRes = resId;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        listeners.add(listener);
        pager.addOnPageChangeListener(listener);
    }

    /** Adds a view drawn over the images (e.g. buttons). */
    public void setOtherView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public List<Uri> getDataList() {
        return data;
    }

    public void show(List<Uri> urls, int position) {
        data.clear();
        data.addAll(urls);
        pages.clear();
        pager.setAdapter(new Adapter());
        pager.setCurrentItem(position, false);
        // the pager does not report the page it opens on
        for (ViewPager.OnPageChangeListener l : listeners) {
            l.onPageSelected(position);
        }
    }

    /** Replaces the image at position and reloads its page. */
    public void notifyItemChanged(int position, Uri uri) {
        data.set(position, uri);
        FrameLayout page = pages.get(position);
        if (page != null) load(page, uri);
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
    }

    private void load(FrameLayout page, Uri uri) {
        final ImageView image = (ImageView) page.getChildAt(0);
        final View loadView = page.getChildCount() > 1 ? page.getChildAt(1) : null;
        loader.load(getContext(), uri, new LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                image.setImageDrawable(resource);
                if (loadView != null) loadingUIProvider.stop(loadView);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                image.setImageDrawable(placeholder);
                if (loadView != null) loadingUIProvider.start(loadView);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorImageRes != 0) image.setImageResource(errorImageRes);
                else image.setImageDrawable(errorDrawable);
                if (loadView != null) loadingUIProvider.stop(loadView);
            }
        });
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap on an image removes the viewer at once through dismiss(); the library's viewer
            // instead animates back to the source thumbnail before it closes.
            image.setOnClickListener(v -> dismiss());
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (loadingUIProvider != null) {
                View loadView = loadingUIProvider.initialView(container.getContext());
                if (loadView.getLayoutParams() == null) {
                    loadView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                page.addView(loadView);
            }
            container.addView(page);
            pages.put(position, page);
            load(page, data.get(position));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }
    }
}
