/*
 * Builds a scrolling header for a special-topic news list: it shows title, description, comment
 * count and an optional first image, then fills a container with news, grouped under coloured
 * column labels when the response is column-based. Column titles feed a four-column tag grid and
 * an external tab strip, and picking either scrolls the host RecyclerView to that column's label.
 * The host must pass its RecyclerView, LinearLayoutManager, tab layout and sliding menu through
 * the setters before loadData, because the scroll listener added there reads all four.
 */
package com.sybetra.ly.android.widget.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.GlideApp;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.SpecialTagAdapter;
import com.sybetra.ly.android.consts.AppConfig;
import com.sybetra.ly.android.model.SpecialTag;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.response.SpecialRes;
import com.sybetra.ly.android.ui.news.topic.NewTabLayout;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class SpecialHeader extends RelativeLayout {

    private Context context;

    private LinearLayoutManager linearLayoutManager;
    private SpecialTagAdapter specialTagAdapter;
    private LinearLayout slidingMenu;
    private NewTabLayout slidingTabs;

    /**
     * Pixel heights of the title bar and the tab strip, subtracted in moveToTag so a column label
     * stops below both.
     */
    private int titleBarHeight;
    private int silideHeight;

    /**
     * Holds the same SpecialTag objects shown in the tag grid, in column order, so a tab index
     * maps to a column id; only SpecialTag instances are added, which keeps the casts in the
     * listeners and calculate valid.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The host list that contains this header as its first item; scroll jumps and the scroll
     * listener act on it.
     */
    private RecyclerView rv;
    @BindView(R.id.rv_tag)
    RecyclerView   rvTag;
    @BindView(R.id.lLayout_tag)
    LinearLayout   lLayout_tag;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ly_news)
    LinearLayout   lyNews;
    @BindView(R.id.iv_ad)
    ImageView      ivAd;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.tv_count)
    TextView       tvCount;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandTextView;


    public SpecialHeader(Context context) {
        this(context, null);
    }

    public SpecialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this header itself, so the bind call fills the
        // annotated fields of this instance.
        View view = layoutInflater.inflate(R.layout.layout_special_header, this, true);
        ButterKnife.bind(view);
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_and_status);
        silideHeight = getResources().getDimensionPixelSize(R.dimen.txt_height_medium);
        initTagAdapter();
    }

    public void setRecyclerView(RecyclerView rv){
        this.rv = rv;
    }

    public void setSlidingTabLayout(NewTabLayout tabLayout){
        this.slidingTabs = tabLayout;
    }

    /**
     * Entry point after the setters: fills the fixed fields, then builds tags and news from the
     * same response; only the first image is shown, and the image view is hidden when there is
     * none.
     */
    public void loadData(SpecialRes specialRes) {
        expandTextView.setText(specialRes.getSpecialDesc());
        tvTitle.setText(specialRes.getTitle());
        setCommentCount(specialRes.getCommentCount());
        List<SpecialRes.ImagesBean> images = specialRes.getImages();
        if(images!=null && images.size() > 0) {
            SpecialRes.ImagesBean imagesBean = images.get(0);
            GlideApp.with(context).load(imagesBean.getImgUrl()).into(ivAd);
            ivAd.setVisibility(VISIBLE);
        }else{
            ivAd.setVisibility(GONE);
        }
        initLabel(specialRes);
        initNews(specialRes);
    }

    /**
     * Clearing the entities first keeps tab indices matched to this response's columns; the tag
     * row stays hidden unless the response is column-based with at least one column.
     */
    private void initLabel(SpecialRes specialRes) {
        boolean classType = specialRes.isClassType();
        mTabEntities.clear();
        if(classType) {
            List<SpecialRes.ColumnListBean> columnList = specialRes.getColumnList();
            if(columnList!=null && columnList.size() > 0) {
                lLayout_tag.setVisibility(VISIBLE);
                ArrayList<SpecialTag> specialTags = new ArrayList<>();
                for (SpecialRes.ColumnListBean bean : columnList) {
                    SpecialTag tag = new SpecialTag();
                    tag.id = bean.getId();
                    String text = bean.getTitle();
                    // Titles longer than four characters are cut to their first four, so "abcdefg"
                    // becomes "abcd"; empty or null titles pass through unchanged.
                    if(!TextUtils.isEmpty(text) && text.length() > 4) {
                        text = text.substring(0, 4);
                    }
                    tag.title = text;
                    specialTags.add(tag);
                    mTabEntities.add(tag);
                }
                specialTagAdapter.setNewData(specialTags);
                initSlide(mTabEntities);
            }else{
                lLayout_tag.setVisibility(GONE);
            }
        }else{
            lLayout_tag.setVisibility(GONE);
        }
    }

    /**
     * Returns early with no tab strip, so no scroll listener is added in that case; otherwise rv,
     * linearLayoutManager and slidingMenu must already be set.
     */
    private void initSlide(final ArrayList<CustomTabEntity> mTabEntities) {
        if(slidingTabs == null) return;
        slidingTabs.setTabData(mTabEntities);
        slidingTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SpecialTag specialTag = (SpecialTag) mTabEntities.get(position);
                moveToTag(specialTag.id);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 获取第一个可见位置
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                if(position == 0){
                    View view = linearLayoutManager.findViewByPosition(position);
                    int top = view.getTop();
                    calculate(-top);
                    // Shows the menu once the scrolled distance reaches the tag row's top inside
                    // the header: with top -300 and tag row at 250, height is 50, so the menu
                    // appears.
                    int height = -top - lLayout_tag.getTop();
                    if(height >= 0){
                        if(slidingMenu.getVisibility()==View.GONE){
                            slidingMenu.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(slidingMenu.getVisibility()!=View.GONE){
                            slidingMenu.setVisibility(View.GONE);
                        }
                    }
                }else {
                    if(slidingMenu.getVisibility()==View.GONE){
                        slidingMenu.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Selects the tab of the first news item, in container order, whose root view carries a tag
     * and has not scrolled above the top; it stops at the first such item whose tag equals a
     * column id.
     */
    private void calculate(int scrollY) {
        int newsTop = lyNews.getTop();
        for (int i = 0 ; i < lyNews.getChildCount() ; i++) {
            View childAt = lyNews.getChildAt(i);
            if(childAt!=null) {
                View root = lyNews.getChildAt(i).findViewById(R.id.root);
                if(root != null) {
                    Object tag = root.getTag();
                    if (tag != null) {
                        int top = root.getTop();
                        // Distance of the item below the visible top: with newsTop 400, root top
                        // 50 and scrollY 500, cha is -50 and the item is skipped as already
                        // passed.
                        int cha = newsTop + top - scrollY;
                        if(cha < 0){
                            continue;
                        }
                        int index = 0;
                        for (CustomTabEntity entity : mTabEntities) {
                            if (tag.equals(((SpecialTag)entity).id)) {
                                // Only switches when the index differs, avoiding redundant tab
                                // updates on every scroll event.
                                if(slidingTabs.getCurrentTab()!=index) {
                                    slidingTabs.setCurrentTab(index);
                                }
                                return;
                            }
                            index++;
                        }
                    }
                }
            }
        }
    }

    public void setSlidingMenu(LinearLayout slidingMenu) {
        this.slidingMenu = slidingMenu;
    }
    private void initNews(SpecialRes newsRes) {
        boolean classType = newsRes.isClassType();
        if(classType) {
            List<SpecialRes.ColumnListBean> columnList = newsRes.getColumnList();
            if(columnList!=null && columnList.size() > 0) {
                lyNews.setVisibility(VISIBLE);
                int index = 0;
                for (SpecialRes.ColumnListBean bean : columnList) {
                    List<NewsRes> newsResList = bean.getNewsList();
                    // Colours cycle by column index; with three colours the fourth column (index
                    // 3) wraps back to colour 0.
                    int textColorIndex = index % AppConfig.LABEL_COLORS_S.length;
                    String textColor = AppConfig.LABEL_COLORS_S[textColorIndex];
                    boolean needMargin = true;
                    // The first label gets no top margin; every later label is spaced from the
                    // items above it.
                    if (index == 0) {
                        needMargin = false;
                    }
                    TextView textView = NewsHelper.insertLabel(context, lyNews,textColor, bean.getTitle(), needMargin);
                    // The column id on the label is what moveToTag matches to find where a column
                    // starts.
                    textView.setTag(bean.getId());
                    // Every news item of the column is stamped with the column id before
                    // insertion.
                    setTag(newsResList, bean.getId());
                    NewsHelper.insert(context, lyNews, newsResList, false, true);
                    index++;
                }
            }else{
                lyNews.setVisibility(GONE);
            }
        }else{
            // Non-column responses insert the flat news list with no labels, so the tag grid and
            // tabs have nothing to jump to.
            List<NewsRes> columnList = newsRes.getNewsList();
            NewsHelper.insert(context, lyNews, columnList, false, false);
        }
    }

    private void setTag(List<NewsRes> newsRes, String tag) {
        // Null or empty lists are left alone.
        if(newsRes == null || newsRes.size() == 0) return;
        for(NewsRes res : newsRes){
            res.setTag(tag);
        }
    }

    private void initTagAdapter() {
        // Four tags per row; auto-measure lets the grid size to its content inside the header.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rvTag.setLayoutManager(gridLayoutManager);
        specialTagAdapter = new SpecialTagAdapter();
        rvTag.setAdapter(specialTagAdapter);

        specialTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpecialTag tag = (SpecialTag)adapter.getItem(position);
                moveToTag(tag.id);
            }
        });
    }

    /**
     * Scans the news container for the first tv_label whose tag equals the column id, then scrolls
     * the host list by that label's on-screen y minus the title bar height, the tab strip height
     * and a 10dp gap.
     */
    private void moveToTag(String id){
        for (int i = 0; i < lyNews.getChildCount(); i++) {
            View childAt = lyNews.getChildAt(i);
            if (childAt != null) {
                View viewById = lyNews.getChildAt(i).findViewById(R.id.tv_label);
                if (viewById != null) {
                    TextView textView = (TextView) viewById;
                    Object tag = textView.getTag();
                    if (tag != null) {
                        if(id.equals(tag)){
                            int[] location = new int[2];
                            textView.getLocationOnScreen(location);
                            int y = location[1];
                            // With y 900, title bar 200, tab strip 120 and 10dp as 30px, the list
                            // scrolls by 550, leaving the label just below the fixed bars.
                            rv.smoothScrollBy(0, y - titleBarHeight - silideHeight - DeviceUtil.dp2px(context, 10));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Zero shows the bare label; any other count is appended in parentheses, so 12 gives "全部评论
     * (12)".
     */
    public void setCommentCount(int count) {
        if(count == 0){
            tvCount.setText("全部评论");
        }else{
            tvCount.setText("全部评论 (" + count + ")");
        }
    }
    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }
}
