/*
 * Builds and shows a dark horizontal popup of text actions next to an anchor view. Each
 * getInstance call gives a fresh builder. The caller sets the anchor with bindView, which must
 * come before show, then the labels, offsets, divider flag and listener. show lays out one
 * TextView per label, places the popup by the anchor and reports showing, taps and dismissal to
 * the listener.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Dark popup with a row of actions (e.g. 回复, 投诉, 复制) shown above a list row, or below it
 * when there is no room above. Built through {@code getInstance(context).builder}.
 */
public class MsgPopuWindow {

    public interface OnPopuListItemClickListener {
        void onShow();

        /** view and viewPosition are those given to bindView; itemIndex is the action chosen. */
        void onPopuListItemClick(View view, int viewPosition, int itemIndex);

        void onDismiss();
    }

    public final Builder builder;

    private MsgPopuWindow(Context context) {
        builder = new Builder(context);
    }

    /**
     * Each call makes a new popup object and builder; nothing is shared between calls.
     */
    public static MsgPopuWindow getInstance(Context context) {
        return new MsgPopuWindow(context);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int position;
        /**
         * Empty by default, so show with no labels gives an empty panel; passing null makes show
         * throw at items.length.
         */
        private String[] items = new String[0];
        private int offsetX;
        private int offsetY;
        private boolean showDivider;
        /**
         * May stay null; every callback checks it before use.
         */
        private OnPopuListItemClickListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder bindView(View view, int position) {
            this.anchor = view;
            this.position = position;
            return this;
        }

        public Builder setPopupItemList(String[] items) {
            this.items = items;
            return this;
        }

        /** Extra offset in pixels from the centred position. */
        public Builder setPointers(int x, int y) {
            this.offsetX = x;
            this.offsetY = y;
            return this;
        }

        public Builder setDividerVisibility(boolean visible) {
            this.showDivider = visible;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnPopuListItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupWindow show() {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xE6333333);
            background.setCornerRadius(6 * density);
            content.setBackground(background);

            // The last argument makes the popup focusable, so it gets touches and the back key and
            // can be closed by them.
            final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setOutsideTouchable(true);
            for (int i = 0; i < items.length; i++) {
                // Dividers go only between labels, never before the first, so three labels get two
                // dividers.
                if (i > 0 && showDivider) {
                    View divider = new View(context);
                    divider.setBackgroundColor(0x66FFFFFF);
                    // At least one pixel wide, even where (int) density is 0, for example at
                    // density 0.75.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Math.max(1, (int) density),
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.setMargins(0, (int) (10 * density), 0, (int) (10 * density));
                    content.addView(divider, lp);
                }
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setTextColor(Color.WHITE);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setGravity(Gravity.CENTER);
                int h = (int) (16 * density);
                int v = (int) (10 * density);
                item.setPadding(h, v, h, v);
                // Copies i into a final local so that each click listener reports its own label
                // index.
                final int index = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the popup before notifying, so it is already gone when the
                        // listener handles the chosen action.
                        popup.dismiss();
                        if (listener != null) {
                            listener.onPopuListItemClick(anchor, position, index);
                        }
                    }
                });
                content.addView(item);
            }
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });

            // Measured with no size limit before showing, so its width and height are known for
            // placement.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int[] location = new int[2];
            // anchor must be bound; a null anchor throws here.
            anchor.getLocationOnScreen(location);
            // Centres the popup on the anchor: an anchor at x 100 and 300 wide with a popup 200
            // wide gives 100 + 50 = 150, plus offsetX.
            int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2 + offsetX;
            int y = location[1] - content.getMeasuredHeight() + offsetY;
            // Above the anchor when it fits; if the top would go past the screen's top it moves
            // just below instead. For example, an anchor at y 80 with a popup 120 tall gives -40,
            // so y becomes 80 plus the anchor's height, plus offsetY.
            if (y < 0) {
                y = location[1] + anchor.getHeight() + offsetY;
            }
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            if (listener != null) {
                // Called after showAtLocation, so the popup is on screen when onShow runs.
                listener.onShow();
            }
            return popup;
        }
    }
}
