/*
 * Shows a paged list of comments from MonitorApi.getComment, taking either the response's infoList
 * or its microList depending on the comment type passed in the arguments. newInstance stores the
 * type, initExtra reads it back, initViews builds the adapter and its click handlers, and initData
 * starts the first load. initViews has to run before initData, because initLoad uses mAdapter and
 * emptyView. The comment type and the page counter are shared by the load callback and the click
 * handlers. A row can be deleted after a confirmation dialog, opened, or used to open the
 * commenter's profile.
 */
package com.sybetra.ly.android.ui.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.CommentAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.MineCommentRes;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.wq.PersonDetailActivity;
import com.sybetra.ly.android.ui.wq.TopicCommentDetailActivity;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;

public class MineCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Argument key for the comment type. It only has to match between newInstance and initExtra.
     * Type 1 selects infoList and opens news on click; any other value loads microList, and only 2
     * opens topic details.
     */
    private static final String COMMENT_TYPE = "care_type"; //1是新闻 2是微聊
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    CommentAdapter mAdapter;
    /**
     * Page to request on the next load-more. After each successful refresh it is reset to 1 and
     * then advanced to 2.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Stays 0 when no arguments are set. Loads then take the microList branch, and item clicks do
     * nothing.
     */
    private int mCommentType;

    private EmptyLayout emptyView;


    /**
     * The type is kept in the arguments Bundle, not in a constructor parameter, so it is still
     * there when the system recreates the fragment.
     */
    public static MineCommentFragment newInstance(int commentType) {

        Bundle args = new Bundle();
        MineCommentFragment fragment = new MineCommentFragment();
        args.putInt(COMMENT_TYPE, commentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_comment;
    }

    @Override
    protected void initExtra() {
        if (getArguments() != null)
            mCommentType = getArguments().getInt(COMMENT_TYPE);

    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        // Inflated with no parent because the adapter hosts it as the empty view. Its error click
        // retries from page 1 through initLoad.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        }, null);

        mAdapter = new CommentAdapter(null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final MineCommentRes.ListBean bean = (MineCommentRes.ListBean) adapter.getItem(position);
                if (view.getId() == R.id.iv_menu) {

                    DialogHelper.getConfirmDialog(getActivity(), "是否确定删除该评论", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The delete request is sent only after the dialog is confirmed. The
                            // row is removed locally only when the server call succeeds.
                            addSubscription(MonitorApi.getInstance().delComment(bean.id), new BaseObserver<Void>(getActivity(), true) {
                                @Override
                                protected void onSuccess(Void data) {

                                    // Removes the item from the adapter's backing list and
                                    // notifies just that position, so no reload is needed.
                                    adapter.getData().remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                }
                            });
                        }
                    }, null).show();
                }

                // The avatar and the nickname both open the commenter's profile by userId.
                if (view.getId() == R.id.iv_header || view.getId() == R.id.tv_nick_name) {
                    PersonDetailActivity.startActivity(getActivity(), bean.userId);
                }

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineCommentRes.ListBean item = (MineCommentRes.ListBean) adapter.getItem(position);
                // Type 1 opens the attached news only if newsList is present. Type 2 opens the
                // topic comment detail by detailId. Any other type ignores the click.
                if (mCommentType == 1) {
                    NewsRes news = item.newsList;
                    if (news != null)
                        NewsHelper.showNews(getActivity(), news);
                } else if (mCommentType == 2) {
                    TopicCommentDetailActivity.startActivity(getActivity(), item.detailId);
                }
            }
        });
    }

    private void initLoad() {
        // Load-more is turned off and the empty view shows the loading state while page 1 is
        // requested.
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        // Example: a refresh asks for page 1, and on success page becomes 2. The next load-more
        // asks for page 2, and on success page becomes 3. A failure leaves page unchanged, so the
        // same page is asked for again.
        addSubscription(MonitorApi.getInstance().getComment(isRefresh ? 1 : page, pageSize), new BaseObserver<MineCommentRes>(getActivity()) {
            @Override
            protected void onSuccess(MineCommentRes data) {
                if (isRefresh)
                    page = 1;
                page++;
                // The adapter is told the comment type before it receives the list, so rows are
                // bound for the matching kind.
                if (mCommentType == 1) {
                    mAdapter.setCommentType(1);

                    UIUtil.onSuccess(isRefresh, mAdapter, data.infoList, emptyView, pageSize);

                } else {
                    mAdapter.setCommentType(2);
                    UIUtil.onSuccess(isRefresh, mAdapter, data.microList, emptyView, pageSize);
                }


            }

            @Override
            protected void onFailure(ApiException e, int type) {
                // The base observer's failure handling runs first, then the list and the empty
                // view are updated for either the refresh case or the load-more case.
                super.onFailure(e, type);
                UIUtil.onFailure(isRefresh, mAdapter, emptyView);

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }
}
