// Stand-in for the image-watcher library's helper: configures an ImageWatcher and shows it over the activity window.
package android.ly.fcn.com.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        watcher = new ImageWatcher(activity);
        watcher.setLoader(loader);
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** The status-bar height offsets the open animation of the full library; this viewer has none. */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        watcher.setErrorImageRes(resId);
        return this;
    }

    public ImageWatcherHelper setOtherView(View view) {
        watcher.setOtherView(view);
        return this;
    }

    public ImageWatcherHelper addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        watcher.addOnPageChangeListener(listener);
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider provider) {
        watcher.setLoadingUIProvider(provider);
        return this;
    }

    public ImageWatcher getImageWatcher() {
        return watcher;
    }

    public void show(List<Uri> urlList, int initPos) {
        if (watcher.getParent() == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.show(urlList, initPos);
    }

    /** Opens on the image whose view was tapped among the group of image views. */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList) {
        int pos = 0;
        for (int i = 0; i < imageGroup.size(); i++) {
            if (imageGroup.valueAt(i) == clicked) pos = imageGroup.keyAt(i);
        }
        show(urlList, pos);
    }
}
