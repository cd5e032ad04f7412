/*
 * Collects the post text, media from GridImageChooseView and topic ids, and sends them in a
 * PublicReq. submit checks that there is text or media. With media, upLoad sends the local files
 * to QiNiuManager first and fills photoUrls or videoUrls from the returned URLs before calling
 * pushContent; without media, pushContent runs at once. Topic ids come from the launch extra and
 * from every checked tag in tagAdapter, whose list is filled by the first drop-down and by topics
 * picked on TopicsMoreActivity. topicTv is rewritten from the checked tags after each change.
 */
package com.sybetra.ly.android.ui.wq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.TopicTagAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.listener.QiNiuCallback;
import com.sybetra.ly.android.model.wq.Topics;
import com.sybetra.ly.android.request.PublicReq;
import com.sybetra.ly.android.request.TopicReq;
import com.sybetra.ly.android.response.TopicRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.upload.QiNiuManager;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.widget.GridImageChooseView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a post for the circle: text plus images or a video, optionally under a topic. Media is
 * uploaded first and its URLs are sent with the text; a successful post returns RESULT_OK. Topics are
 * checked as tags in a drop-down of hot topics, or picked through TopicsMoreActivity.
 */
public class PubEditActivity extends BaseActivity {
    private static final String EXTRA_TOPIC_ID = "topic_id";
    private static final String EXTRA_TOPIC_NAME = "topic_name";

    @BindView(R.id.content)
    EditText content;

    @BindView(R.id.gridImageChooseView)
    GridImageChooseView gridImageChooseView;

    /**
     * Launch topic; it is sent with every post when non-empty, in addition to any checked tags,
     * even if the same topic is also checked.
     */
    private String topicId;
    private TextView topicTv;
    /**
     * Holds both the hot topics and those picked on TopicsMoreActivity; its checked flags alone
     * decide topicTv and the post's tag ids.
     */
    private final TopicTagAdapter tagAdapter = new TopicTagAdapter(null);
    /**
     * Created on first use by showTopicTags and reused afterwards, so the hot topics are fetched
     * only once.
     */
    private TopicInterestTagPopWindow tagPop;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PubEditActivity.class));
    }

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PubEditActivity.class), requestCode);
    }

    /**
     * Posts under a topic: topicName (e.g. "#title#") is put at the start of the text.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String topicId, String topicName) {
        Intent intent = new Intent(activity, PubEditActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_TOPIC_NAME, topicName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_edit;
    }

    @Override
    protected void initExtra() {
        topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("发帖").setAction("发布").setBack(0);
        // The title bar's action text acts as the send button.
        tvAction.setOnClickListener(v -> submit());
        String topicName = getIntent().getStringExtra(EXTRA_TOPIC_NAME);
        // The name only seeds the text, which the user can edit or delete; topicId is still sent.
        if (!TextUtils.isEmpty(topicName)) {
            content.setText(topicName);
            // The cursor goes after the prefilled name so typing continues the post.
            content.setSelection(topicName.length());
        }
        // The grid is set up with this activity so that the results forwarded in onActivityResult
        // reach it.
        gridImageChooseView.initMediaChooseAdapter(this);
        topicTv = findViewById(R.id.topic_tv);
        topicTv.setOnClickListener(this::showTopicTags);
        findViewById(R.id.more_topic).setOnClickListener(v ->
                TopicsMoreActivity.startActivityForResult(this, TopicsMoreActivity.REQUEST_CODE));
    }

    private void showTopicTags(View anchor) {
        // Built once; later calls only show the existing window again.
        if (tagPop == null) {
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.pop_topic_tag, null);
            recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
            recyclerView.setAdapter(tagAdapter);
            tagAdapter.setOnItemChildClickListener((adapter, v, position) -> {
                TopicRes.TopicListBean tag = tagAdapter.getItem(position);
                // A tap toggles the tag in place and rebuilds topicTv from all checked tags.
                tag.isChecked = !tag.isChecked;
                tagAdapter.notifyItemChanged(position);
                showChosenTopics();
            });
            tagPop = new TopicInterestTagPopWindow(this, recyclerView);
            // Hot topics: the first page of 15 with type 1; no later page is requested here.
            TopicReq req = new TopicReq();
            req.pageNo = 1;
            req.pageSize = 15;
            req.type = 1;
            addSubscription(MonitorApi.getInstance().getTopics(req), new BaseObserver<TopicRes>(this) {
                @Override
                protected void onSuccess(TopicRes res) {
                    // addData appends, so topics picked earlier on TopicsMoreActivity stay at the
                    // front.
                    tagAdapter.addData(res.topicList);
                }
            });
        }
        tagPop.showAsDropDown(anchor);
    }

    private void showChosenTopics() {
        StringBuilder text = new StringBuilder();
        for (TopicRes.TopicListBean tag : tagAdapter.getData()) {
            if (tag.isChecked) {
                text.append('#').append(tag.title).append("# ");
            }
        }
        // Example: checked tags "A" and "B" give "#A# #B#" once the trailing space is trimmed;
        // with none checked the "#话题" text comes back.
        topicTv.setText(text.length() == 0 ? "#话题" : text.toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the grid first, whatever its request code, so the media picker can
        // take its own results.
        gridImageChooseView.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TopicsMoreActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // A RESULT_OK from TopicsMoreActivity has to carry a Topics under "extra_params"; data
            // is used without a null check.
            Topics picked = (Topics) data.getSerializableExtra("extra_params");
            TopicRes.TopicListBean tag = new TopicRes.TopicListBean();
            tag.id = picked.id;
            tag.title = picked.title;
            tag.isChecked = true;
            // The picked topic is inserted at the front and already checked; picking the same
            // topic twice adds two tags.
            tagAdapter.addData(0, tag);
            showChosenTopics();
        }
    }

    void submit() {
        List<LocalMedia> selectedMedia = gridImageChooseView.getSelectedMedia();
        // A null list and an empty list both mean no media.
        boolean hasMedia = selectedMedia != null && selectedMedia.size() > 0;
        // Whitespace-only text counts as empty here, but pushContent sends the text untrimmed.
        if (TextUtils.isEmpty(content.getText().toString().trim()) && !hasMedia) {
            CToast.showShort(this, "内容不能为空");
            return;
        }
        if (hasMedia) {
            upLoad(selectedMedia);
        } else {
            // Without media, a fresh request with no media URLs is sent at once.
            pushContent(new PublicReq());
        }
    }

    /**
     * Text and topics are read when the request is sent, after any upload has finished.
     */
    private void pushContent(PublicReq req) {
        req.content = content.getText().toString();
        if (!TextUtils.isEmpty(topicId)) {
            // The launch topic comes first, followed by the checked tags in list order.
            req.topicList.add(topicId);
        }
        for (TopicRes.TopicListBean tag : tagAdapter.getData()) {
            if (tag.isChecked) {
                req.topicList.add(tag.id);
            }
        }
        BaseObserver<Void> observer = new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                CToast.showShort(PubEditActivity.this, "发布成功");
                // RESULT_OK tells callers that used startActivityForResult that a post was made;
                // nothing here finishes the screen on failure.
                setResult(RESULT_OK);
                finish();
            }
        };
        addSubscription(MonitorApi.getInstance().pushContent(req), observer);
    }

    private void upLoad(List<LocalMedia> selectedMedia) {
        // Only the local paths are uploaded; the callback gets back the uploaded URLs.
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            paths.add(media.getPath());
        }
        // Only videos carry a duration; the first item decides how the whole selection is sent.
        final boolean isVideo = selectedMedia.get(0).getDuration() > 0;
        // The dialog covers the upload only and is hidden in both callbacks before anything else
        // happens.
        showWaitDialog();
        addSubscription(new QiNiuManager().upload(paths, new QiNiuCallback() {
            @Override
            public void onSuccess(List<String> responses) {
                hideWaitDialog();
                // An empty URL list is treated as a failed upload and nothing is posted.
                if (responses.size() > 0) {
                    PublicReq req = new PublicReq();
                    if (isVideo) {
                        // Example: two selected videos give two videoUrls; otherwise every URL
                        // goes to photoUrls, since the first item decided isVideo.
                        req.videoUrls.addAll(responses);
                    } else {
                        req.photoUrls.addAll(responses);
                    }
                    pushContent(req);
                } else {
                    CToast.showShort(PubEditActivity.this, "图片上传失败");
                }
            }

            @Override
            public void onError(String msg) {
                hideWaitDialog();
                // The same toast is shown for failed video uploads.
                CToast.showShort(PubEditActivity.this, "图片上传失败");
            }
        }));
    }
}
