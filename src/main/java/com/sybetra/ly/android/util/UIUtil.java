/*
 * Static UI helpers for the app's screens: drawable lookup with a skin prefix, status bar and
 * fullscreen window flags, soft keyboard hiding, clipboard copy, view capture, cache clearing and
 * dialing. The onSuccess and onFailure overloads share one paging routine for BaseQuickAdapter
 * lists and differ only in which refresh widget they reset. Shared state is limited to the cached
 * status bar height and the AppContext singleton, which supplies the icon prefix, system services
 * and cache clearing.
 */
package com.sybetra.ly.android.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UIUtil {

    /**
     * Lookup keys for the platform's public status_bar_height dimen, which getStatusBarHeight
     * tries first.
     */
    private static final String STATUS_BAR_DEF_PACKAGE = "android";
    private static final String STATUS_BAR_DEF_TYPE = "dimen";
    /**
     * Class and field read by reflection when the public dimen lookup finds no id.
     */
    private static final String STATUS_CLASS_NAME = "com.android.internal.R$dimen";
    private static final String STATUS_CLASS_FIELD = "status_bar_height";
    private static final String STATUS_BAR_NAME = "status_bar_height";

    /**
     * Cached status bar height in pixels; 0 means it has not been found yet, so the lookup runs
     * again.
     */
    private static int STATUS_BAR_HEIGHT;


    /**
     * Always gives two decimals and at least one integer digit: 3.5 gives "3.50" and 0.5 gives
     * "0.50".
     */
    public static String moneyFormat(float val) {
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(val);
    }

    /**
     * 根据图片名返回资源id,并不加载到内存中
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return int 资源id
     */
    public static int getResource(Context context, String fileName) {
        int resource;
        // Tries the skin-prefixed name first, then the bare name. With the prefix "dark_" and the
        // name "ic_home", it looks for dark_ic_home, then ic_home. getIdentifier returns 0 when
        // neither exists, and that 0 is returned.
        String iconName = AppContext.getInstance().iconPrefix;
        // A null prefix becomes empty so the concatenation does not produce the text "null".
        if (iconName == null) {
            iconName = "";
        }
        resource = context.getResources().getIdentifier(iconName + fileName, "drawable", context.getPackageName());
        if (resource == 0) {
            resource = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
        }
        return resource;
    }

    /**
     * Makes the status bar translucent, then adds a full-width view of the status bar's height, in
     * the given color resource, to the decor view. It also marks the first content child as
     * fitting system windows so its content is padded below that bar.
     */
    public static void initStatusBar(Activity activity, int background) {
        // Any failure, such as a content frame without a ViewGroup child, is swallowed, and any
        // steps already applied stay in place.
        try {

            if (Build.VERSION.SDK_INT >= 19) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int height = activity.getResources().getDimensionPixelSize(resourceId);
                View statusBarView = new View(activity);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);

                statusBarView.setLayoutParams(param);
                statusBarView.setBackgroundColor(ActivityCompat.getColor(activity, background));
                ViewGroup mDecorView = (ViewGroup) activity.getWindow().getDecorView();
                mDecorView.addView(statusBarView);

                ViewGroup mContentView = (ViewGroup) activity.findViewById(android.R.id.content);
                ViewGroup mContentChild = (ViewGroup) mContentView.getChildAt(0);
                // Without fitsSystemWindows, the content would start under the translucent bar and
                // the colored view.
                mContentChild.setFitsSystemWindows(true);
                mContentChild.setClipToPadding(true);
            }
        } catch (Exception ex) {

        }
    }


    public static void redirectTo(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        context.startActivity(intent);
    }

    /**
     * Returns quietly for a null activity or when no view has focus, since the window token comes
     * from the focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null)
            return;
        View focus = activity.getCurrentFocus();
        if (focus != null)
            ((InputMethodManager) AppContext.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(View focusView) {
        if (focusView != null)
            ((InputMethodManager) AppContext.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    /**
     * Shows the spinner and disables the layout so a pull cannot start a second refresh while
     * loading; setSwipeRefreshLoadedState undoes both.
     */
    public static void setSwipeRefreshLoadingState(SwipeRefreshLayout mSwipeRefreshLayout) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setEnabled(false);
    }

    public static void setSwipeRefreshLoadedState(SwipeRefreshLayout mSwipeRefreshLayout) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
    }

    public static void setSwipeRefreshUnEnabled(SwipeRefreshLayout mSwipeRefreshLayout) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setEnabled(false);
    }

    /**
     * Null items count as an empty page. A refresh replaces the list; otherwise the page is
     * appended. A page shorter than requestLimit ends paging: with a limit of 20, 12 items call
     * loadMoreEnd(false) and 20 items call loadMoreComplete. Load more is enabled again at the end
     * in every case.
     */
    public static void onSuccess(boolean isRefresh, SwipeRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter listView, List items, EmptyLayout mEmptyLayout, int requestLimit) {
        List temp = items;
        if (temp == null) {
            temp = new ArrayList<>();
        }
        setSwipeRefreshLoadedState(mSwipeRefreshLayout);
        if (isRefresh) {
            listView.setNewData(temp);
        } else {
            listView.addData(temp);
        }
        if (mEmptyLayout != null) {
            // The empty view switches to its no-data state on every success, whatever the item
            // count.
            mEmptyLayout.setErrorType(EmptyLayout.NO_DATA);
        }
        if (temp.size() < requestLimit) {
            listView.loadMoreEnd(false);
        } else {
            listView.loadMoreComplete();
        }
        listView.setEnableLoadMore(true);
    }

    /**
     * A failed load-more marks the footer as failed; a failed refresh instead shows the network
     * error view, if one is given.
     */
    public static void onFailure(boolean isRefresh, SwipeRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter listView, EmptyLayout mEmptyLayout) {
        setSwipeRefreshLoadedState(mSwipeRefreshLayout);
        if (!isRefresh) {
            listView.loadMoreFail();
        } else {
            if (mEmptyLayout != null) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
        listView.setEnableLoadMore(true);
    }

    /**
     * Same steps as the SwipeRefreshLayout overload, but here the refresh layout must be non-null,
     * and it is re-enabled and finished rather than reset through the state helpers.
     */
    public static void onSuccess(boolean isRefresh, SmartRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter listView, List items, EmptyLayout mEmptyLayout, int requestLimit) {
        List temp = items;
        if (temp == null) {
            temp = new ArrayList<>();
        }
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.finishRefresh();
        if (isRefresh) {
            listView.setNewData(temp);
        } else {
            listView.addData(temp);
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setErrorType(EmptyLayout.NO_DATA);
        }
        if (temp.size() < requestLimit) {
            listView.loadMoreEnd(false);
        } else {
            listView.loadMoreComplete();
        }
        listView.setEnableLoadMore(true);
    }

    /**
     * The refresh layout must be non-null here, and so must mEmptyLayout when isRefresh is true.
     */
    public static void onFailure(boolean isRefresh, SmartRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter listView, EmptyLayout mEmptyLayout) {
        mSwipeRefreshLayout.setEnableRefresh(true);
        if (!isRefresh) {
            listView.loadMoreFail();
        } else {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        listView.setEnableLoadMore(true);
        mSwipeRefreshLayout.finishRefresh();
    }

    /**
     * Paging runs the other way here: a refresh inserts the new items at index 0 above the current
     * ones, while a non-refresh load replaces the list. Load more at the bottom is switched off.
     */
    public static void onSuccessForChat(boolean isRefresh, BaseQuickAdapter listView, SwipeRefreshLayout mSwipeRefreshLayout, List items, EmptyLayout mEmptyLayout) {
        List temp = items;
        if (temp == null) {
            temp = new ArrayList<>();
        }
        setSwipeRefreshLoadedState(mSwipeRefreshLayout);
        if (isRefresh) {
            listView.addData(0, temp);
        } else {
            listView.setNewData(temp);
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setErrorType(EmptyLayout.NO_DATA);
        }
        listView.setEnableLoadMore(false);
    }

    /**
     * Overload for lists without a refresh layout; the paging steps are otherwise identical.
     */
    public static void onSuccess(boolean isRefresh, BaseQuickAdapter listView, List items, EmptyLayout mEmptyLayout, int requestLimit) {
        List temp = items;
        if (temp == null) {
            temp = new ArrayList<>();
        }

        if (isRefresh) {
            listView.setNewData(temp);
        } else {
            listView.addData(temp);
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setErrorType(EmptyLayout.NO_DATA);
        }
        if (temp.size() < requestLimit) {
            listView.loadMoreEnd(false);
        } else {
            listView.loadMoreComplete();
        }
        listView.setEnableLoadMore(true);
    }

    /**
     * mEmptyLayout must be non-null when isRefresh is true.
     */
    public static void onFailure(boolean isRefresh, BaseQuickAdapter listView, EmptyLayout mEmptyLayout) {
        if (!isRefresh) {
            listView.loadMoreFail();
        } else {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        listView.setEnableLoadMore(true);
    }


    /**
     * 复制文本
     *
     * @param context
     * @param txt
     */
    public static void putTextIntoClip(Context context, String txt) {

        ClipboardManager mClipboard;
        // Gets a handle to the clipboard service.
        mClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null or empty text is copied as an empty string under the clip label "message".
        if (TextUtils.isEmpty(txt)) {
            txt = "";
        }

        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("message", txt);
        // Set the clipboard's primary clip.
        mClipboard.setPrimaryClip(clip);
    }

    /**
     * 切换Activity全屏显示
     *
     * @param fullscreen true：全屏，false：有状态栏
     */
    public static void setFullScreen(Activity activity, boolean fullscreen) {

        // Entering fullscreen sets FLAG_FULLSCREEN and lets the window extend past the screen
        // limits. Leaving clears both flags, the first by masking it out of the window attributes.
        if (fullscreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            activity.getWindow().getDecorView().invalidate();
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static boolean isFullScreen(Activity activity) {
        boolean fullscreen = (activity.getWindow().getAttributes().flags &
                WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        return fullscreen;
    }

    /**
     * 判断是否全透明状态栏
     */
    public static boolean isTranslucentStatus(Activity activity) {
        boolean isTStatus = false;
        // Below KitKat the translucent status flag does not exist, so the result is always false
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean translucentStatusFlag = (activity.getWindow().getAttributes().flags &
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
            if (translucentStatusFlag) {
                isTStatus = true;
            } else {
                isTStatus = false;
            }
        }
        return isTStatus;
    }

    /**
     * 判断statusbarview的上层view的fitssystemwindows属性
     */
    static boolean isFitsSystemWindows(Activity activity) {
        // Assumes the content frame already has at least one child, as setContentView provides.
        ViewGroup mContentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View mContentChild = mContentView.getChildAt(0);
        return mContentChild.getFitsSystemWindows();
    }


    /**
     * Synchronized so concurrent first calls do not race on the cache. The height is cached only
     * when a lookup succeeds; the 25dp fallback after a failure is not stored, so the next call
     * tries again.
     */
    public synchronized static int getStatusBarHeight(Context context) {
        if (STATUS_BAR_HEIGHT > 0) {
            return STATUS_BAR_HEIGHT;
        }
        Resources resources = context.getResources();
        int resourceId = context.getResources().getIdentifier(
                STATUS_BAR_NAME, STATUS_BAR_DEF_TYPE, STATUS_BAR_DEF_PACKAGE);

        if (resourceId > 0) {
            STATUS_BAR_HEIGHT = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            try {
                Class<?> clazz = Class.forName(STATUS_CLASS_NAME);
                Object object = clazz.newInstance();
                // The field's value is a resource id; it is read as text, parsed back to an int
                // and then resolved to pixels.
                String valueStr = clazz.getField(STATUS_CLASS_FIELD).get(object).toString();
                int value = Integer.parseInt(valueStr);
                STATUS_BAR_HEIGHT = resources.getDimensionPixelSize(value);
            } catch (Exception e) {
                e.printStackTrace();
                return (int) (DensityUtil.dp2px(25));
            }
        }
        return STATUS_BAR_HEIGHT;
    }

    /**
     * recyclerview 移至某一个项目的位置
     * 方法一：一下跳到底部，无滑动屏幕的感觉
     * recyclerView.scrollToPosition(position);
     * 方法二：使整个recyclerview就跳到底部
     * recyclerView.smoothScrollToPosition(position);
     * 方法三：需要滑动屏幕，推荐这个
     */
    public static void moveToUp(RecyclerView mRecyclerView, int position) {
        // Puts the target item's top at the list's top edge without a smooth animation. Layout
        // managers not based on LinearLayoutManager are left as they are, so nothing scrolls.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    /***
     * 将View转换为图片
     *
     * @param v
     * @return
     */
    public static Bitmap view2Bitmap(View v) {
        // Captures the view at its current size, so the view must already be laid out;
        // Bitmap.createBitmap rejects a width or height of 0.
        if (v == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // The background, or plain white when there is none, is painted first so transparent parts
        // of the view are not left transparent in the bitmap.
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);

        }
        v.draw(c);
        return bitmap;
    }

    /**
     * 清除APP缓存
     *
     * @param tvCache    显示缓存大小的控件
     * @param isCallBack 是否提示结果
     */
    public static void clearAppCache(final TextView tvCache, boolean isCallBack) {
        //定义消息
        final android.os.Handler handler;
        // The Handler is built on the calling thread's Looper. With isCallBack true, this method
        // must therefore be called from a thread that has a Looper, normally the main thread, and
        // the result toast is shown there.
        if (isCallBack) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        CToast.showShort(AppContext.getInstance(), "缓存清除成功");
                        if (tvCache != null) {
                            tvCache.setText("0KB");
                        }
                    } else {
                        CToast.showShort(AppContext.getInstance(), "缓存清除失败");
                    }
                }
            };
        } else {
            handler = null;
        }
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                // what is 1 after clearCache returns and -1 if it throws; without a handler, the
                // result is dropped.
                android.os.Message msg = new android.os.Message();
                try {
                    AppContext.getInstance().clearCache();
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intentPhone = new Intent(Intent.ACTION_DIAL);
        intentPhone.setData(Uri.parse("tel:" + phone));
        context.startActivity(intentPhone);
    }


}
