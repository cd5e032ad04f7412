/*
 * Builds an emoji panel from groups of Emojicons. Each group is split into pages of 20 emoji plus
 * a delete cell, shown as 7-column grids in a ViewPager. Each group also gets a tab icon in a bar
 * below the pager that jumps to the group's first page. Grid clicks go to the listener inherited
 * from the base class: the delete cell reports a delete, and any other cell reports its emoji.
 * init must run before the pager has any pages.
 */
package com.sybetra.ly.android.emjo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.EmojiconGridAdapter;
import com.sybetra.ly.android.emjo.EaseEmojiconGroupEntity;
import com.sybetra.ly.android.emjo.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel: pages of COLUMNS x ROWS cells, the last cell of each page being the delete key,
 * above a tab bar with one icon per group that jumps to the group's first page.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    /**
     * Marks the delete cell inside a page's item list. The click handler finds the delete cell by
     * comparing emojiText with this value.
     */
    private static final String DELETE_TEXT = "em_delete_delete_expression";
    private static final int COLUMNS = 7;
    private static final int ROWS = 3;

    private final ViewPager pager;
    private final LinearLayout tabBar;
    private final List<View> pages = new ArrayList<>();

    public EaseEmojiconMenu(Context context) {
        this(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        // Height 0 with weight 1 lets the pager fill all the space left above the 40dp tab bar.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
    }

    public void init(List<EaseEmojiconGroupEntity> groups) {
        // init clears the old pages and tabs first, so calling it again rebuilds the panel instead
        // of adding to it.
        pages.clear();
        tabBar.removeAllViews();
        // 7 x 3 = 21 cells per page, less one for delete, gives 20 emoji. For example, a group of
        // 45 emoji gives pages of 20, 20 and 5, and each page gets a delete cell.
        int perPage = COLUMNS * ROWS - 1;
        for (EaseEmojiconGroupEntity group : groups) {
            // Read before this group's pages are added, so it is the index of the group's first
            // page. A group with no emoji adds no pages, so its tab points to the next group's
            // first page or past the end.
            final int firstPage = pages.size();
            List<Emojicon> emojis = group.getEmojiconList();
            for (int start = 0; start < emojis.size(); start += perPage) {
                // The sublist is copied so that adding the delete cell does not write into the
                // group's own emoji list.
                List<Emojicon> pageItems = new ArrayList<>(emojis.subList(start, Math.min(start + perPage, emojis.size())));
                pageItems.add(new Emojicon(0, DELETE_TEXT));
                pages.add(createPage(pageItems));
            }
            ImageView tab = new ImageView(getContext());
            tab.setImageResource(group.getIcon());
            tab.setPadding(dp(8), dp(8), dp(8), dp(8));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(firstPage);
                }
            });
            tabBar.addView(tab, new LinearLayout.LayoutParams(dp(60), LayoutParams.MATCH_PARENT));
        }
        // The page views are built once in init and kept in pages. The adapter only attaches and
        // detaches those same views.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's view is its own key object, so the check compares identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setTabBarVisibility(boolean visible) {
        tabBar.setVisibility(visible ? VISIBLE : GONE);
    }

    private View createPage(final List<Emojicon> items) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        grid.setVerticalSpacing(dp(8));
        grid.setPadding(dp(4), dp(8), dp(4), dp(8));
        grid.setAdapter(new EmojiconGridAdapter(getContext(), R.layout.ease_row_expression, items, Emojicon.Type.NORMAL));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, clicks are ignored.
                if (listener == null) {
                    return;
                }
                // The grid adapter was given this same list, so the position indexes it directly.
                Emojicon emojicon = items.get(position);
                if (DELETE_TEXT.equals(emojicon.getEmojiText())) {
                    listener.onDeleteImageClicked();
                } else {
                    listener.onExpressionClicked(emojicon);
                }
            }
        });
        return grid;
    }

    private int dp(int dp) {
        // Converts dp to pixels, rounding half up. For example, 5dp at density 1.5 is 7.5 + 0.5 =
        // 8 pixels.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
