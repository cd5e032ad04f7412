/*
 * Drives the news search screen through three display modes held in mode: a history panel with
 * saved queries, hot searches and topics; a suggestion list that fills as the user types; and a
 * results area hosted by NewsSearchResultFragment. Typing reaches onTextChanged, which picks
 * HISTORY or SEARCH and calls updateUI. Tapping a suggestion, history entry or hot item, or
 * pressing the keyboard search action, puts the text in the box and calls updateUI with RESULT.
 * updateUI calls changeUI only when the mode changes; changeUI swaps which panel is visible and,
 * for results, asks the fragment to load whatever text is in the box. Text set by code is preceded
 * by setting textCanChanged to false so the watcher skips that one change.
 */
package com.sybetra.ly.android.ui.news.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.NewsSearchAdapter;
import com.sybetra.ly.android.adapter.news.NewsSearchHistoryAdapter;
import com.sybetra.ly.android.adapter.news.NewsSearchHotAdapter;
import com.sybetra.ly.android.adapter.news.NewsSearchTopicAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.HotNews;
import com.sybetra.ly.android.request.TopicReq;
import com.sybetra.ly.android.response.AssociateRes;
import com.sybetra.ly.android.response.HotListRes;
import com.sybetra.ly.android.response.TopicRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.news.DailyHotSpotActivity;
import com.sybetra.ly.android.ui.wq.TopicDetailActivity;
import com.sybetra.ly.android.util.TLog;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.self.NewsHistoryHelper;

import java.util.List;
import java.util.UUID;

/**
 * @description 新闻搜索
 */
public class NewsSearchActivity extends BaseActivity implements TextWatcher,
    TextView.OnEditorActionListener {

  @BindView(R.id.ed_search) EditText edSearch;
  @BindView(R.id.iv_clear) ImageView ivClear;
  @BindView(R.id.nsv_history) NestedScrollView nsvHistory;
  @BindView(R.id.fl_content) FrameLayout flContent;
  @BindView(R.id.rv_history) RecyclerView rvHistory;
  @BindView(R.id.rv_topic) RecyclerView rvTopic;
  @BindView(R.id.rv_hot) RecyclerView rvHot;
  @BindView(R.id.rv_search) RecyclerView rvSearch;
  @BindView(R.id.tv_history_clear) TextView tvHistoryClear;
  @BindView(R.id.ly_topic) LinearLayout lyTopic;
  @BindView(R.id.ly_hot) LinearLayout lyHot;
  @BindView(R.id.ly_ed) LinearLayout lyEd;
  @BindView(R.id.v_bottom_history) View vBottomHistory;

  /**
   * Suggestion list adapter; it is emptied when the box is cleared and refilled by each successful
   * onSearch response.
   */
  private NewsSearchAdapter adapter;
  private NewsSearchHotAdapter hotAdapter;
  private NewsSearchHistoryAdapter historyAdapter;
  private NewsSearchTopicAdapter topicAdapter;
  /**
   * One results fragment, added once in initFragment and reused: each switch into RESULT calls its
   * loadData with the box text instead of creating a new fragment.
   */
  private NewsSearchResultFragment newsSearchResultFragment;

  /**
   * Keyword passed through show(Context, String); when it is non-empty, initData skips the history
   * view and searches it directly.
   */
  private String keyWord;
  /**
   * Token of the latest real edit; a delayed suggestion request runs only if the token it captured
   * still equals this one, which debounces typing.
   */
  private String delay_tag;
  /**
   * Tag under which the current suggestion request is registered; it is handed to
   * removeDisposableByTag before the next request starts.
   */
  private String search_tag;
  /**
   * Starts at HISTORY, so initData has to call changeUI itself: updateUI(HISTORY) would see no
   * change and skip it.
   */
  private int mode = 1;   //1:搜索记录 2:搜索联想 3:搜索结果
  //历史记录  默认显示两行
  public static final int HISTORY_MORE = 1;
  /**
   * Values for the history field: MORE caps the list at two entries and ALL shows every entry.
   * They share the value 1 with HISTORY but are only compared against history, never against mode.
   */
  public static final int HISTORY_ALL = 2;

  /**
   * Values for mode, matching the numbers in its comment.
   */
  public static final int HISTORY = 1;
  public static final int SEARCH = 2;
  public static final int RESULT = 3;
  private int history = HISTORY_MORE;
  /**
   * One-shot flag: set to false just before a setText made by code, so the next onTextChanged
   * consumes it, resets it to true and returns without switching to suggestions. Clearing the box
   * in onViewClicked and dispatchKeyEvent leaves it true, so the empty text falls through to
   * history mode.
   */
  private boolean textCanChanged = true;

  public static void show(Context context) {
    Intent intent = new Intent(context, NewsSearchActivity.class);
    context.startActivity(intent);
  }

  /**
   * The keyword travels under the "keyWord" extra, which initExtra reads back.
   */
  public static void show(Context context, String keyWord) {
    Intent intent = new Intent(context, NewsSearchActivity.class);
    intent.putExtra("keyWord", keyWord);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_news_search;
  }

  @Override protected void initExtra() {
    Bundle bundle = getIntent().getExtras();
    // show(Context) adds no extras, so getExtras returns null, keyWord stays null and the screen
    // opens in history mode.
    if (null == bundle) return;
    if (bundle.containsKey("keyWord")) {
      keyWord = bundle.getString("keyWord");
    }
  }

  /**
   * The fragment is added before the adapters and text listeners are set up. The hot and topic
   * sections start hidden and appear only once loadHot or loadTopic gets a non-empty list.
   */
  @Override protected void initViews(Bundle savedInstanceState) {
    initFragment();
    initAdapter();
    edSearch.addTextChangedListener(this);
    edSearch.setOnEditorActionListener(this);

    lyTopic.setVisibility(View.GONE);
    lyHot.setVisibility(View.GONE);
  }

  @Override protected void initData() {
    /**
     * 如果是传进来的  就不加载搜索联想  隐藏历史记录  直接搜
     */
    if (TextUtils.isEmpty(keyWord)) {
      //load热搜  话题
      loadHot();
      loadTopic();
      // mode is already HISTORY here, so changeUI is called directly to show the history panel and
      // load the saved queries.
      changeUI();
    } else {
      // History rows stay hidden until the delayed block runs 500 ms later; the block makes them
      // visible again at its end, behind the results panel.
      rvHistory.setVisibility(View.GONE);
      edSearch.postDelayed(new Runnable() {
        @Override public void run() {
          // The flag goes false before setText so the watcher skips this change. The text must be
          // in the box before updateUI, because changeUI reads the query from edSearch, not from
          // its argument.
          textCanChanged = false;
          edSearch.setText(keyWord);
          updateUI(RESULT, keyWord, null);
          loadHot();
          loadTopic();
          rvHistory.setVisibility(View.VISIBLE);
        }
      }, 500);
    }
  }

  private void initAdapter() {
    // Nested scrolling is turned off for the lists inside the NestedScrollView, so the outer view
    // handles the scrolling.
    rvHistory.setNestedScrollingEnabled(false);
    rvTopic.setNestedScrollingEnabled(false);

    //历史记录
    rvHistory.setLayoutManager(new LinearLayoutManager(NewsSearchActivity.this,
        LinearLayoutManager.VERTICAL, false));
    historyAdapter = new NewsSearchHistoryAdapter(this);
    rvHistory.setAdapter(historyAdapter);
    //推荐话题
    rvTopic.setLayoutManager(new LinearLayoutManager(NewsSearchActivity.this,
        LinearLayoutManager.VERTICAL, false));
    topicAdapter = new NewsSearchTopicAdapter(NewsSearchActivity.this);
    rvTopic.setAdapter(topicAdapter);
    //联想
    rvSearch.setLayoutManager(new LinearLayoutManager(NewsSearchActivity.this,
        LinearLayoutManager.VERTICAL, false));
    adapter = new NewsSearchAdapter(NewsSearchActivity.this);
    rvSearch.setAdapter(adapter);
    //热搜
    rvHot.setLayoutManager(new GridLayoutManager(this, 2));
    hotAdapter = new NewsSearchHotAdapter(this);
    rvHot.setAdapter(hotAdapter);

    topicAdapter.setOnItemClickListener(((adapter1, view, position) -> {
      TopicRes.TopicListBean topicListBean =
          (TopicRes.TopicListBean) adapter1.getItem(position);
      TopicDetailActivity.startActivity(NewsSearchActivity.this, topicListBean.id);
    }));

    hotAdapter.setOnItemClickListener(((adapter1, view, position) -> {
      HotNews hotNews = (HotNews) adapter1.getItem(position);
      // Hot items, history labels and suggestions all follow the same order: suppress the watcher,
      // put the text in the box, then switch to RESULT, which reads that text.
      textCanChanged = false;
      edSearch.setText(hotNews.getSearchName());

      updateUI(RESULT, hotNews.getSearchName(), null);
    }));

    // Child clicks separate the label (tv_value), which searches that entry, from the delete icon
    // (iv_del), which removes the entry from storage and redraws the list in its current collapsed
    // or expanded state.
    historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) adapter.getItem(position);
        if (R.id.tv_value == view.getId()) {
          textCanChanged = false;
          edSearch.setText(item);
          updateUI(RESULT, item, null);
        } else if (R.id.iv_del == view.getId()) {
          NewsHistoryHelper.delete(item);
          refreshHistory();
        }
      }
    });

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) adapter.getItem(position);
        textCanChanged = false;
        edSearch.setText(item);
        updateUI(RESULT, item, null);
      }
    });
  }

  private void initFragment() {
    newsSearchResultFragment = NewsSearchResultFragment.newInstance();
    addFragment(R.id.fl_content, newsSearchResultFragment);
  }

  @OnClick({
      R.id.iv_clear, R.id.iv_close, R.id.tv_history_clear, R.id.tv_hot
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_clear:
        // The flag stays true, so the watcher sees empty text and returns the screen to history
        // mode.
        edSearch.setText("");
        break;
      case R.id.tv_history_clear:
        // The button works in two steps: from the collapsed list it expands to show all entries;
        // from the expanded list it wipes the stored history and collapses again.
        if (history == HISTORY_MORE) {
          history = HISTORY_ALL;
        } else {
          history = HISTORY_MORE;
          NewsHistoryHelper.clear();
        }
        refreshHistory();
        break;
      case R.id.tv_hot:
        DailyHotSpotActivity.show(this);
        break;
      case R.id.iv_close:
        finish();
        break;
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence text, int start, int before, int count) {

    if (!textCanChanged) {
      textCanChanged = true;
      return;
    }
    //延迟 tag
    delay_tag = UUID.randomUUID().toString();
    String content = text.toString();
    if (TextUtils.isEmpty(content)) {
      updateUI(HISTORY, content, null);
      // The old suggestions are dropped, so the next SEARCH mode starts with an empty list until
      // onSearch answers.
      adapter.setNewData(null);
    } else {
      // Example: typing "a" and then "ab" within 500 ms posts two runnables. When the first one
      // runs, delay_tag already holds the token for "ab", so only "ab" reaches onSearch.
      updateUI(SEARCH, content, delay_tag);
    }
  }

  @Override public void afterTextChanged(Editable s) {
  }

  private void updateUI(int mode, final String content, final String tag) {
    TLog.d("mode:" + mode + " content:" + content);
    // Panels are rebuilt only when the mode changes. A repeated SEARCH only posts another delayed
    // request, and a repeated RESULT while results are already showing does not reload the
    // fragment.
    if (this.mode != mode) {
      this.mode = mode;
      changeUI();
    }

    if (SEARCH == mode) {
      //请求联想
      //延迟
      edSearch.postDelayed(new Runnable() {
        @Override public void run() {
          // Runs only if no real edit has happened since this request was posted, that is, only if
          // its tag still equals delay_tag.
          if (null == tag || !tag.equals(delay_tag)) return;
          onSearch(content);
        }
      }, 500);
    }
  }

  private void changeUI() {
    if (HISTORY == mode) {
      nsvHistory.setVisibility(View.VISIBLE);
      rvSearch.setVisibility(View.GONE);
      flContent.setVisibility(View.GONE);
      //加载搜索记录
      history = HISTORY_MORE;
      // Entering history mode always collapses the list back to two entries before redrawing it.
      refreshHistory();
    } else if (SEARCH == mode) {
      rvSearch.setVisibility(View.VISIBLE);
      nsvHistory.setVisibility(View.GONE);
      flContent.setVisibility(View.GONE);
    } else {
      rvSearch.setVisibility(View.GONE);
      nsvHistory.setVisibility(View.GONE);
      flContent.setVisibility(View.VISIBLE);
      // Focus moves from the box to its container and the keyboard closes before the results load.
      edSearch.clearFocus();
      lyEd.requestFocus();

      UIUtil.hideSoftKeyboard(edSearch);
      //加载搜索结果页
      newsSearchResultFragment.loadData(edSearch.getText().toString());
    }
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the keyboard search action is handled, and it is always consumed. With an empty box it
    // just closes the keyboard and keeps the current mode. Other actions return false and get
    // default handling.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      UIUtil.hideSoftKeyboard(NewsSearchActivity.this);
      String keyWord = edSearch.getText().toString();
      if (!TextUtils.isEmpty(keyWord)) {
        updateUI(RESULT, keyWord, null);
      }
      return true;
    }
    return false;
  }

  @Override protected void onResume() {
    super.onResume();
    //加载搜索记录
    history = HISTORY_MORE;
    // Reloading on every resume shows queries added to NewsHistoryHelper since the list was last
    // drawn, such as those saved by NewsSearchResultFragment.loadData, and collapses the list to
    // two entries.
    refreshHistory();
  }

  /**
   * 历史记录
   */
  private void refreshHistory() {
    // This local list hides the field with the same name; this.history holds the collapsed or
    // expanded state.
    List<String> history = NewsHistoryHelper.getHistoryRecord();
    if (this.history == HISTORY_MORE) {
      //最多展示两行
      if (null != history && history.size() > 2) {
        // Example: with five stored queries, the collapsed list shows the first two and the
        // toggle. With two or fewer, all entries show and the toggle is hidden. A null list is
        // passed to the adapter unchanged.
        historyAdapter.setNewData(history.subList(0, 2));
        tvHistoryClear.setVisibility(View.VISIBLE);
        vBottomHistory.setVisibility(View.VISIBLE);
      } else {
        historyAdapter.setNewData(history);
        tvHistoryClear.setVisibility(View.GONE);
        vBottomHistory.setVisibility(View.GONE);
      }
      tvHistoryClear.setText("全部搜索记录");
    } else {
      historyAdapter.setNewData(history);
      //展示清空按钮
      if (null != history && history.size() > 2) {
        // When expanded, the toggle, now labelled for clearing, stays visible only while more than
        // two entries exist.
        tvHistoryClear.setVisibility(View.VISIBLE);
        vBottomHistory.setVisibility(View.VISIBLE);
      } else {
        tvHistoryClear.setVisibility(View.GONE);
        vBottomHistory.setVisibility(View.GONE);
      }
      tvHistoryClear.setText("清除搜索记录");
    }
  }

  public void onSearch(String keyWord) {

    // Before a new request is registered, the previous tag is passed to removeDisposableByTag; the
    // new request is then added under a fresh search_tag.
    if (!TextUtils.isEmpty(search_tag)) removeDisposableByTag(search_tag);
    search_tag = UUID.randomUUID().toString();

    BaseObserver<AssociateRes> observer = new BaseObserver<AssociateRes>(this, false, false) {
      @Override protected void onSuccess(AssociateRes associateRes) {
        adapter.setNewData(associateRes.getList());
      }

      // Failures are ignored, so the list keeps its previous suggestions.
      @Override protected void onFailure(ApiException e, int errorCode) {

      }
    };

    addSubscription(MonitorApi.getInstance().getAssociate(keyWord), observer, search_tag);
  }

  private void loadHot() {
    BaseObserver<HotListRes> observer = new BaseObserver<HotListRes>(this, false, false) {
      @Override protected void onSuccess(HotListRes hotListRes) {
        List<HotNews> hotNewsList = hotListRes.getList();
        // A null or empty list leaves the hot section hidden.
        if (null != hotNewsList && hotNewsList.size() > 0) {
          // At most six hot items are shown; for example, ten results become subList(0, 6), a view
          // over the first six.
          List<HotNews> data = hotNewsList.size() > 6 ? hotNewsList.subList(0, 6) : hotNewsList;
          lyHot.setVisibility(View.VISIBLE);
          hotAdapter.setNewData(data);
        }
      }

      @Override protected void onFailure(ApiException e, int errorCode) {

      }
    };

    addSubscription(MonitorApi.getInstance().getSearchHot(), observer);
  }

  private void loadTopic() {
    BaseObserver<TopicRes> observer = new BaseObserver<TopicRes>(this, false, false) {
      @Override protected void onSuccess(TopicRes topicRes) {
        List<TopicRes.TopicListBean> datas = topicRes.topicList;
        if (null != datas && datas.size() > 0) {
          lyTopic.setVisibility(View.VISIBLE);
          topicAdapter.setNewData(datas);
        }
      }

      @Override protected void onFailure(ApiException e, int errorCode) {

      }
    };

    TopicReq req = new TopicReq();
    // Topic request: type 1, first page numbered 0, up to 20 topics. The section stays hidden
    // unless at least one topic comes back.
    req.type = 1;
    req.pageNo = 0;
    req.pageSize = 20;
    addSubscription(MonitorApi.getInstance().getTopics(req), observer);
  }

  @Override public boolean dispatchKeyEvent(KeyEvent event) {
    // Back is intercepted only on key release while results are showing. Clearing the box sends
    // the watcher back to history mode, and returning true consumes the event so the default back
    // handling does not finish the activity. Key presses, and back in the other modes, go to the
    // default handling.
    if (event.getAction() == KeyEvent.ACTION_UP &&
        event.getKeyCode() == KeyEvent.KEYCODE_BACK && mode == RESULT) {
      //让输入框为空 显示历史
      edSearch.setText("");
      return true;
    }
    return super.dispatchKeyEvent(event);
  }
}
