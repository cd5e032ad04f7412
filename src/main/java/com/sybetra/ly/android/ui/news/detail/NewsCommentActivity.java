/*
 * Base screen for a news-style detail page: an abstract activity that shows a paged comment list
 * in a RecyclerView and handles liking, replying, complaining about, copying and deleting
 * comments, plus collecting the item and making a QR share image. Subclasses set id and dataType,
 * call initAdapter, then initLoadComment, and implement commentSuccess and deleteSuccess to update
 * their own counters. Pages load through MonitorApi, with pageNo moving forward one step per
 * successful page. Comments written or deleted on other screens come back as EventBus events,
 * which patch the adapter's list in place. A QR image first needs the storage permission; the
 * pending URL is held in qrUrl until that permission is granted.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.NewsCommentAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.consts.PermissionConfig;
import com.sybetra.ly.android.event.CommentEvent;
import com.sybetra.ly.android.event.DeleteCommentEvent;
import com.sybetra.ly.android.model.Comment;
import com.sybetra.ly.android.request.LikeReq;
import com.sybetra.ly.android.request.ReplyReq;
import com.sybetra.ly.android.response.CommentListRes;
import com.sybetra.ly.android.response.ReplyRes;
import com.sybetra.ly.android.ui.base.ShareBaseActivity;
import com.sybetra.ly.android.ui.news.complaint.ComplaintActivity;
import com.sybetra.ly.android.ui.wq.PersonDetailActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.MsgPopuWindow;
import com.qr.zxing.QRCodeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class NewsCommentActivity extends ShareBaseActivity implements EasyPermissions.PermissionCallbacks {

    protected NewsCommentAdapter commentAdapter;
    protected String authorId;
    protected LinearLayoutManager linearLayoutManager;

    /**
     * Next page to request: 1 after a reset, and raised by one only after a page loads
     * successfully, so a failed page is asked for again with the same number.
     */
    protected int pageNo = 1;
    protected int pageSize = 15;

    protected String dataType = "NEWS";
    /**
     * Id of the item whose comments are shown; it is sent as dataId in every request, and events
     * carrying a different id are ignored.
     */
    protected String id = "";//数据id
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.root)
    View root;
    protected boolean isCollection;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        tvSwitch.setVisibility(View.VISIBLE);
        ivWeixin.setVisibility(View.VISIBLE);

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentNews();
            }
        });

        // Registration is paired with the unregister call in onDestroy; both Subscribe handlers
        // below depend on it.
        EventBus.getDefault().register(this);
    }

    protected EmptyLayout emptyCommentLayout;
    /**
     * Builds commentAdapter and emptyCommentLayout, which initLoadComment, loadComment and the
     * event handlers all use, so this must run before any of them.
     */
    protected void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(linearLayoutManager);
        // Inflated against the RecyclerView's parent with attachToRoot false, so it gets that
        // parent's layout params without being added to it.
        emptyCommentLayout = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_news_layout, (ViewGroup) rv.getParent(), false);
        commentAdapter = new NewsCommentAdapter(null);
        rv.setAdapter(commentAdapter);

        // Keeps any header visible while the empty view shows; the switch logic below treats
        // adapter position 0 as the article body and position 1 onward as comments.
        commentAdapter.setHeaderAndEmpty(true);
        commentAdapter.setEmptyView(emptyCommentLayout);

        // Each load-more request fetches the current pageNo and appends it, because refresh is
        // false.
        commentAdapter.setOnLoadMoreListener(() -> {
            loadComment(false);
        }, rv);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position here is used as an index into the data list, which is why likeOrNot
                // adds the header count before notifying the adapter.
                final Comment item = (Comment) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ly_z:
                        likeAnima(view, item, position);
                        break;
                    default:
                        break;
                }
            }
        });
        // Tapping the error view restarts loading from page 1 rather than retrying the failed
        // page.
        emptyCommentLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadComment();
            }
        }, null);

        commentAdapter.setOnCommentClick(new NewsCommentAdapter.OnCommentClick() {
            @Override
            public void onUserClick(String id) {
                PersonDetailActivity.startActivity(NewsCommentActivity.this,id);
            }

            @Override
            public void onRetry(Comment item, String parentId) {
                commentToUser(item, parentId);
            }

            @Override
            public void onMoreClick(Comment item) {
                CommentDetailActivity.show(NewsCommentActivity.this,item.getId(),NewsCommentActivity.this.id,dataType);
            }

            @Override
            public void onDetailClick(Comment item, String parentId) {
                CommentDetailActivity.show(NewsCommentActivity.this,parentId,id,dataType);
            }

            @Override
            public void onMenuClick(final Comment comment, final String parentId, int position, View view) {
               onPopMsgOperation(comment,parentId,view,position);
            }
        });
        initSwitch();
    }

    /**
     * 新闻评论和正文切换
     */
    private void initSwitch() {
        // Label and icon follow the scroll position: if the last visible item is at position 1 or
        // later, comments are on screen and the button offers a jump back to the body. For
        // example, lastVisibleItem 3 gives "正文".
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem >= 1) {
                    //滚动头部以下item头部才显示
                    tvSwitch.setText("正文");
                    tvSwitch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_zw, 0, 0, 0);
                } else {
                    tvSwitch.setText("评论");
                    tvSwitch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_pl, 0, 0, 0);
                }
            }
        });

        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label decides the target: "正文" scrolls to the body at
                // position 0, and any other label scrolls to the first comment at position 1.
                if ("正文".equals(tvSwitch.getText().toString())) {
                    rv.scrollToPosition(0);
                } else {
                    rv.scrollToPosition(1);
                }
            }
        });
    }

    protected void initLoadComment() {
        pageNo = 1;
        // Load-more is turned off while the first page loads, so a scroll cannot request a second
        // page before the first one arrives.
        commentAdapter.setEnableLoadMore(false);
        emptyCommentLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Clears the old list so that the empty view shows its loading state during the refresh.
        commentAdapter.setNewData(null);
        loadComment(true);
    }

    private void loadComment(final boolean refresh) {
        BaseObserver<CommentListRes> o = new BaseObserver<CommentListRes>(this, false, false) {
            @Override
            protected void onSuccess(CommentListRes res) {
                // pageNo moves forward before the list is updated, so the next load-more asks for
                // the following page.
                ++pageNo;
                // The refresh flag and pageSize are passed to UIUtil, which updates both the
                // adapter and the empty layout.
                UIUtil.onSuccess(refresh, commentAdapter, res.getList(), emptyCommentLayout, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                UIUtil.onFailure(refresh, commentAdapter, emptyCommentLayout);
            }
        };
        addSubscription(MonitorApi.getInstance().getComments(pageNo, pageSize, dataType, id), o);
    }

    protected void likeOrNot(View view, final Comment item, final int position) {

        LikeReq req = new LikeReq();
        req.dataId = item.getId();
        req.userId = item.getFromUserId();
        req.dataType = "CUSTOMER";
        // Asks for the opposite of the current state. For example, an unliked comment with a count
        // of 5 sends true, and after success it shows 6 and liked.
        req.isEnable = !item.isLike();

        addSubscription(MonitorApi.getInstance().pushLikeOrNot(req), new BaseObserver<Void>(this) {
            @Override
            protected void onSuccess(Void aVoid) {
                // Count and flag change only after the server accepts the request; on failure the
                // comment stays as it was.
                item.setLikeCount(item.getLikeCount() + (req.isEnable ? 1 : -1));
                item.setLike(req.isEnable);
                // Turns the data index into an adapter position by adding the header rows.
                commentAdapter.notifyItemChanged(position+commentAdapter.getHeaderLayoutCount());
            }

            @Override
            protected void onFailure(ApiException e, int code) {
            }
        });
    }

    protected void likeAnima(View view, final Comment item, final int position) {
       ImageView iv_z = (ImageView)view.findViewById(R.id.iv_z);
        Animation like_click = AnimationUtils.loadAnimation(this,R.anim.like_click);

        like_click.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The like request is sent when the animation starts, not when it ends.
                likeOrNot(view,item,position);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        iv_z.startAnimation(like_click);
    }

    /**
     * Deletes a top-level comment together with its replies.
     */
    private void deleteComment(final Comment parent, final String parentId, final int position) {
        BaseObserver<Void> o = new BaseObserver<Void>(this,true) {
            @Override
            protected void onSuccess(Void aVoid) {
                // Reports the comment plus its replies, so a comment with 3 replies gives
                // deleteSuccess(4). The row is removed by data index.
                deleteSuccess(parent.getCommentCount()+1);
                commentAdapter.remove(position);
            }
        };
        addSubscription(MonitorApi.getInstance().delComment(parent.getId()),o);
    }

    /**
     * 评论的点击事件处理
     * @param parent
     * @param parentId
     * @param view
     * @param position
     */
    private void onPopMsgOperation(final Comment parent, final String parentId, View view, final int position) {
        // Picks one of three menus: when there is no logged-in user or the comment has no author
        // id, reply/complaint/copy; when the user wrote the comment, only delete; otherwise
        // reply/complaint/copy. In each menu, itemIndex follows the order of the array.
        String userId = PrefsHelper.getUserId(this);
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(parent.getFromUserId())){
            MsgPopuWindow.getInstance(this).builder
                    .bindView(view,position)
                    .setPopupItemList(new String[]{"回复", "投诉","复制"})
                    .setPointers(0, 0)
                    .setDividerVisibility(true)
                    .setOnPopuListItemClickListener(new MsgPopuWindow.OnPopuListItemClickListener() {
                        @Override
                        public void onPopuListItemClick(View view, int viewPositon, int itemIndex) {
                            switch (itemIndex) {
                                //回复
                                case 0:
                                    commentToUser(parent, parentId);
                                    break;
                                //投诉
                                case 1:
                                    ComplaintActivity.show(NewsCommentActivity.this,"CUSTOMER",parent.getId(),parent.getFromUserId());
                                    break;
                                //复制
                                case 2:
                                    UIUtil.putTextIntoClip(NewsCommentActivity.this,parent.getContent());
                                    break;
                            }
                        }

                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {

                        }
                    }).show();
        }else{
            // Hyphens are removed from the comment's author id before comparing it with the stored
            // user id.
            if (userId.equals(parent.getFromUserId().replace("-",""))){
                MsgPopuWindow.getInstance(this).builder
                        .bindView(view,position)
                        .setPopupItemList(new String[]{"删除"})
                        .setPointers(0, 0)
                        .setDividerVisibility(true)
                        .setOnPopuListItemClickListener(new MsgPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View view, int viewPositon, int itemIndex) {
                                if (itemIndex == 0){
                                    deleteComment(parent,parentId,position);
                                }
                            }

                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {

                            }
                        }).show();
            }else{
                MsgPopuWindow.getInstance(this).builder
                        .bindView(view,position)
                        .setPopupItemList(new String[]{"回复", "投诉","复制"})
                        .setPointers(0, 0)
                        .setDividerVisibility(true)
                        .setOnPopuListItemClickListener(new MsgPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View view, int viewPositon, int itemIndex) {
                                switch (itemIndex) {
                                    //回复
                                    case 0:
                                        commentToUser(parent, parentId);
                                        break;
                                    //投诉
                                    case 1:
                                        ComplaintActivity.show(NewsCommentActivity.this,"CUSTOMER",parent.getId(),parent.getFromUserId());
                                        break;
                                    //复制
                                    case 2:
                                        UIUtil.putTextIntoClip(NewsCommentActivity.this,parent.getContent());
                                        break;
                                }
                            }

                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {

                            }
                        }).show();
            }

        }
    }

    /**
     * Builds a reply with no target user or parentId, which opens a top-level comment on the item.
     */
    private void commentNews() {
        ReplyReq req = new ReplyReq();
        req.dataType = dataType;
        req.dataId = id;
        CommentActivity.show(this,req,id);
    }

    /**
     * Fills in the comment being answered as the reply target; parentId links the reply to its
     * top-level thread.
     */
    private void commentToUser(Comment item, String parentId) {
        ReplyReq req = new ReplyReq();
        req.dataType = dataType;
        req.dataId = id;
        req.beUserName = item.getFromNickName();
        req.beUserId = item.getFromUserId();
        req.beReviewedId = item.getId();
        req.parentId = parentId;

        CommentActivity.show(this, req, id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Removes the QR image written by createQr, if one was made.
        if (qr_code_img_file != null && qr_code_img_file.exists()){
            qr_code_img_file.delete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentEvent(DeleteCommentEvent event) {
        // Looks only among top-level comments for the event's parent, then removes the matching
        // reply from that parent's children.
        if (!this.id.equals(event.getDataId())) return;
        Comment comment = getCommentByParentId(event.getCommentId());
        if (comment != null) {
            List<Comment> children = comment.getChildren();
            if (children == null) return;
            for (Comment child : children) {
                if (event.getDeleteId().equals(child.getId())) {
                    comment.setCommentCount(comment.getCommentCount() - 1);
                    comment.getChildren().remove(child);
                    commentAdapter.notifyDataSetChanged();
                    deleteSuccess(1);
                    // Returning right after the removal ends the for-each loop; continuing to
                    // iterate over a list that was just changed would throw
                    // ConcurrentModificationException.
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        if (!this.id.equals(event.newsId)) return;
        String parentId = event.parentId;
        ReplyRes replyRes = event.replyRes;
        if (replyRes == null) return;
        Comment comment = getReplyComment(replyRes);
        // A null parentId marks a new top-level comment, which goes to the head of the list.
        // Otherwise the reply goes first in its parent's children, and the parent's count rises by
        // one. A parent that is not in the loaded pages is skipped.
        if (parentId == null) {
            commentAdapter.addData(0, getReplyComment(replyRes));
            commentSuccess();
        } else {
            Comment parent = getCommentByParentId(parentId);
            if (parent != null) {
                // Replies arriving for a comment that had none need a children list created first.
                if (parent.getChildren() == null) {
                    parent.setChildren(new ArrayList<Comment>());
                }
                parent.setCommentCount(parent.getCommentCount() + 1);
                parent.getChildren().add(0, comment);
                commentAdapter.notifyDataSetChanged();
                commentSuccess();
            }
        }
    }

    /**
     * Linear search of the top-level comments only; nested replies are not searched. parentId must
     * not be null, since equals is called on it.
     */
    private Comment getCommentByParentId(String parentId) {
        List<Comment> comments = commentAdapter.getData();
        for (Comment comment : comments) {
            if (parentId.equals(comment.getId())) {
                return comment;
            }
        }
        return null;
    }

    /**
     * Copies the posted reply's id, text, author, target user and time into a new Comment; like
     * count, reply count and children are left at the Comment defaults.
     */
    private Comment getReplyComment(ReplyRes replyRes) {
        Comment comment = new Comment();
        comment.setId(replyRes.getId());
        comment.setContent(replyRes.getContent());
        comment.setFromNickName(replyRes.getNickname());
        comment.setFromUserHeadUrl(replyRes.getUserHeadImgUrl());
        comment.setFromUserId(replyRes.getUserId());
        comment.setToNickName(replyRes.getReplyUserNickname());
        comment.setToUserId(replyRes.getReplyUserId());
        comment.setReleaseTime(replyRes.getPublishTime());
        return comment;
    }

    protected void collectionOrCancel() {
        // Sends the state the user wants, which is the opposite of isCollection. The local flag
        // flips only on success, and the toast reports the new state.
        addSubscription(MonitorApi.getInstance().collection(authorId,id,dataType, !isCollection), new BaseObserver<Void>(this,true) {
            @Override
            protected void onSuccess(Void aVoid) {
                isCollection = !isCollection;
                if (isCollection) {
                    CToast.showShort(NewsCommentActivity.this,"收藏成功");
                }else{
                    CToast.showShort(NewsCommentActivity.this,"取消收藏");
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
            }
        });
    }

    public abstract void commentSuccess();
    public abstract void deleteSuccess(int deleteCount);

    /**
     * Exposes the list and its layout manager to subclasses, for example for scrolling.
     */
    public RecyclerView getRecyclerView() {
        return rv;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    public static final int RC_REQUEST_PERMISSONS = 3001;
    /**
     * URL waiting for the storage permission; it is set only when a request is started and is read
     * once after the permission is granted.
     */
    private String qrUrl;
    @AfterPermissionGranted(RC_REQUEST_PERMISSONS)
    private void onSharePermissionGranted() {
        // Clears qrUrl before calling initPermission again, so a granted result creates the QR
        // once. A null value means nothing was waiting.
        String url = qrUrl;
        qrUrl = null;
        if (url != null) {
            initPermission(url);
        }
    }

    public void initPermission(String url) {
        // Without the SHARE permissions, saves the URL and requests them; the annotated method
        // above resumes the work once they are granted.
        if (!EasyPermissions.hasPermissions(this, PermissionConfig.SHARE)) {
            qrUrl = url;
            EasyPermissions.requestPermissions(this, "获取文件存储相关权限", RC_REQUEST_PERMISSONS, PermissionConfig.SHARE);
        } else {
            //表示 已经获取授权
            createQr(url);
        }
    }

    /**
     * Left empty because granted results are handled by the AfterPermissionGranted method.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Offers to open the system app settings so the user can grant the storage permission
        // there.
        DialogHelper.getConfirmDialog(this, "温馨提示", "获取文件存储相关权限。\n请点击\"设置\"-\"权限\"-打开所需权限。"
                , "去设置", "取消", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                    }
                }).show();
    }

    /**
     * Last QR image written; it is kept so that onDestroy can delete it.
     */
    private File qr_code_img_file;
    public static final int REQUEST_FONTSIZE_CODE =3001;
    /**
     * 生成二维码
     */
    private void createQr(String url){
        LinearLayout lay_logo = (LinearLayout)root.findViewById(R.id.lLayout_share_logo);
        ImageView img_qr_code = (ImageView)root.findViewById(R.id.img_qr_code);

        // Writes into the Download folder of external storage, creating the folder if needed, and
        // replaces any earlier qr_ly.jpg.
        File qr_code_file = new File(Environment.getExternalStorageDirectory() + "/Download/");

        if (!qr_code_file.exists()){
            qr_code_file.mkdirs();
        }

        qr_code_img_file = new File(qr_code_file, "qr_ly.jpg");
        if (qr_code_img_file.exists()){
            qr_code_img_file.delete();
        }

        // Makes a 200x200 QR code from the URL. Only if that succeeds is the image shown in the
        // share layout and capture called with root, the logo layout and the URL; otherwise
        // nothing is shown.
        if (QRCodeUtil.createQRImage(url, 200, 200, null, qr_code_img_file.getAbsolutePath())) {
            img_qr_code.setImageBitmap(BitmapFactory.decodeFile(qr_code_img_file.getAbsolutePath()));
            capture(root, lay_logo,url);
        }
    }
}
