/*
 * Robolectric tests for the rules and failure paths of the circle: likes, the home retry, video
 * preview, posting with topics, comments and replies, following people and topics, topic search,
 * questions and the expert form. Each test opens the circle through circle() with a post fixture,
 * or with an empty string when a topic or question page is used instead. It registers only the
 * replies the path needs, and a path left unregistered stands for a failed request. Results are
 * read back through request() and count() on the recorded paths, and through texts and view state
 * on the host.
 */
package com.sybetra.ly.android.ui.wq;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.MineHomeRes;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.ui.me.ChatActivity;
import com.sybetra.ly.android.ui.news.detail.CommentActivity;
import com.sybetra.ly.android.ui.preview.VideoPreviewActivity;
import com.sybetra.ly.android.util.PrefsHelper;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths the circle's jobs rest on. */
public class CircleRulesTest extends CircleTestBase {

    /**
     * The POST fixture marked as already liked by the user, with its like count unchanged.
     */
    private static final String LIKED = POST.replace("\"likeCount\":1,", "\"isLike\":true,\"likeCount\":1,");
    /**
     * The POST fixture with a first frame and a video URL added ahead of its photos.
     */
    private static final String VIDEO = POST.replace("\"photos\":", "\"firstFrame\":\"https://img.app.example/f.jpg\","
            + "\"videos\":\"https://video.app.example/v.mp4\",\"photos\":");

    @Test
    public void failedLikeIsUndone() throws Exception {
        // No thumbsup reply is registered, so the like fails and the count must return to 1 赞.
        circle(POST).tap("awesome_ll");
        assertTrue(host.texts().contains("1 赞"));
        host.tap("awesome_ll");
        // The second tap again sends isEnable true, which shows that the failed like left the post
        // unliked.
        assertEquals(2, count("/api/common/thumbsup"));
        assertTrue(request("/api/common/thumbsup").body.contains("\"isEnable\":true"));
    }

    @Test
    public void unlikeSendsFalseAndDropsTheFirstLiker() throws Exception {
        respond("api/common/thumbsup.json", OK);
        circle(LIKED).tap("awesome_ll");
        assertTrue(request("/api/common/thumbsup").body.contains("\"isEnable\":false"));
        // After unliking, 1 赞 appears exactly once and no 0 赞 text is shown.
        assertEquals(1, Collections.frequency(host.texts(), "1 赞"));
        assertFalse(host.texts().contains("0 赞"));
    }

    @Test
    public void circleHomeFailureOffersARetry() throws Exception {
        // The dynamic reply is registered but the index reply is not, so the circle tab shows its
        // error layout.
        respond("api/micro/dynamic.json", "{\"code\":200,\"data\":[]}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).tap("rb_tab_wq");
        assertTrue(host.view("err_layout").isShown());
        respond("api/micro/index.json", "{\"code\":200,\"data\":{\"question\":[{\"id\":\"q1\",\"title\":\"Where to park?\"}]}}");
        // Tapping the error layout reloads the index, now registered, and hides the layout.
        host.tap("err_layout");
        assertTrue(host.texts().contains("Where to park?"));
        assertFalse(host.view("err_layout").isShown());
    }

    @Test
    public void videoPostOpensThePreview() throws Exception {
        circle(VIDEO).tap("one_image");
        assertTrue(host.activity() instanceof VideoPreviewActivity);
        assertEquals("https://video.app.example/v.mp4", host.activity().getIntent().getStringExtra("videoUrl"));
    }

    @Test
    public void postNeedsTextOrMediaAndUncheckedTagsAreNotSent() throws Exception {
        respond("api/micro/topic.json", TOPICS);
        respond("api/micro/post/push.json", OK);
        // The first tap opens the composer; the second tries to post with no text and no media.
        circle(POST).tap("tv_action").tap("tv_action");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(request("/api/micro/post/push"));

        host.tap("topic_tv");
        RecyclerView tags = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first tag is tapped twice, which unchecks it, so the label falls back to #话题 and
        // topicList is sent empty.
        tags.getChildAt(0).performClick();
        host.settle();
        tags.getChildAt(0).performClick();
        host.settle();
        assertEquals("#话题", ((TextView) host.view("topic_tv")).getText().toString());
        host.type("content", "Hi").tap("tv_action");
        assertTrue(request("/api/micro/post/push").body.contains("\"topicList\":[]"));
    }

    @Test
    public void postFromATopicPageCarriesTheTopicAndReloadsThePage() throws Exception {
        respond("api/micro/topic.json", TOPICS);
        respond("api/micro/topic/item.json", "{\"code\":200,\"data\":{\"id\":\"t1\",\"title\":\"Park life\"}}");
        respond("api/micro/post/push.json", OK);
        circle("").tap("recommend_topic").tap("topic_row").tap("floatingButton");
        // A post started from a topic page begins with the topic title wrapped in # signs.
        assertEquals("#Park life#", ((TextView) host.view("content")).getText().toString());
        host.tap("tv_action");
        assertTrue(request("/api/micro/post/push").body.startsWith("{\"content\":\"#Park life#\",\"photoUrls\":[],\"topicList\":[\"t1\"]"));
        assertTrue(host.activity() instanceof TopicDetailActivity);
        // The topic item is fetched once on opening and once more after posting.
        assertEquals(2, count("/api/micro/topic/item"));
    }

    @Test
    public void commentFromTheListIsAddedUnderThePost() throws Exception {
        respond("api/common/comment.json", "{\"code\":200,\"data\":{\"id\":\"c9\",\"userId\":\"u1\",\"nickname\":\"Me\",\"content\":\"Agreed\"}}");
        circle(POST).tap("comment");
        assertTrue(host.activity() instanceof CommentActivity);
        host.type("ed_comment", "Agreed").tap("tv_send");
        String sent = request("/api/common/comment").body;
        // The comment is sent with the post id p1 as parent and the post's author u2 as the user
        // it answers.
        assertTrue(sent, sent.contains("\"parentId\":\"p1\"") && sent.contains("\"beUserId\":\"u2\""));
        // The new comment is shown as nickname:content alongside the fixture's existing comment.
        assertTrue(host.texts().containsAll(asList("Me:Agreed", "Li Lei:Lovely")));
    }

    @Test
    public void aPostOrPersonThatFailedToLoadTakesNoCommentOrFollow() throws Exception {
        // Neither the post detail nor the person's info is registered, so both screens fail to
        // load. Their comment and follow taps leave the user where they are.
        circle(POST).tap("expandable_text").tap("comment");
        assertTrue(host.activity() instanceof TopicCommentDetailActivity);
        host.back().tap("user_image").tap("care_person");
        assertTrue(host.activity() instanceof PersonDetailActivity);
        assertEquals(null, request("/api/my/attr/isAttention"));
    }

    @Test
    public void aReplysTargetNameOpensTheTargetsProfile() throws Exception {
        String reply = "{\"id\":\"c2\",\"userId\":\"u3\",\"nickname\":\"Li Lei\",\"replyUserId\":\"u2\","
                + "\"replyUserNickname\":\"Han Mei\",\"content\":\"Thanks\"}";
        // Replaces everything in POST from the c1 comment object up to its last two characters
        // with the reply, so the reply becomes the post's comment.
        circle(POST.replace(POST.substring(POST.indexOf("{\"id\":\"c1\""), POST.length() - 2), reply));
        tapName((TextView) ((ViewGroup) host.view("comment_list")).getChildAt(0), "Han Mei");
        // The tap on the reply's target name opens the profile of u2, not of u3, who wrote the
        // reply.
        assertEquals("u2", host.activity().getIntent().getStringExtra("extra_params"));

        respond("api/micro/post/item.json", "{\"code\":200,\"data\":{\"id\":\"p1\",\"userId\":\"u2\",\"nickname\":\"Han Mei\"}}");
        respond("api/micro/post/comments.json", "{\"code\":200,\"data\":{\"comemntList\":[" + reply + "]}}");
        host.back().tap("expandable_text");
        // On the detail page the reply sits in row 1, and its target name opens the same profile.
        tapName((TextView) row(1).findViewById(R.id.content), "Han Mei");
        assertTrue(host.activity() instanceof PersonDetailActivity);
        assertEquals("u2", host.activity().getIntent().getStringExtra("extra_params"));
    }

    /** Taps the clickable name that starts where the given name stands in a comment's text. */
    private void tapName(TextView view, String name) throws Exception {
        // The text must be a Spanned, otherwise the cast throws.
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // indexOf finds the first place the name occurs. A name missing from the text gives
            // -1, which matches no span, so nothing is clicked.
            if (text.getSpanStart(span) == text.toString().indexOf(name)) {
                span.onClick(view);
            }
        }
        host.settle();
    }

    /**
     * Stores u1 as the signed-in user, so comments by anyone else are not the user's own. The post
     * author is u2, and the concerned flag sets whether the author is already followed. The
     * comments reply uses the comemntList key. The detail is opened from the circle's post text.
     */
    private void detail(String comments, boolean concerned) throws Exception {
        MineHomeRes me = new MineHomeRes();
        me.id = "u1";
        PrefsHelper.setUserHeaderMessage(RuntimeEnvironment.getApplication(), me);
        respond("api/micro/post/item.json", "{\"code\":200,\"data\":{\"id\":\"p1\",\"userId\":\"u2\",\"nickname\":\"Han Mei\","
                + "\"isConcerned\":" + concerned + ",\"content\":\"Spring in the park\"}}");
        respond("api/micro/post/comments.json", "{\"code\":200,\"data\":{\"comemntList\":[" + comments + "]}}");
        circle(POST).tap("expandable_text");
    }

    @Test
    public void onlyOwnCommentsOfferDeleting() throws Exception {
        detail("{\"id\":\"c2\",\"userId\":\"u3\",\"nickname\":\"Li Lei\",\"content\":\"Lovely\"}", false);
        // The comment is by u3, not u1, so a long press opens no dialog.
        row(1).performLongClick();
        host.settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void followingTheAuthorTurnsTheButtonIntoChat() throws Exception {
        respond("api/my/attr/isAttention.json", OK);
        detail("", false);
        host.tap("care_text");
        // Following sends type 1 with the author's id. Once following, the button reads 聊天 and
        // opens a chat.
        assertEquals("{\"type\":1,\"userId\":\"u2\"}", request("/api/my/attr/isAttention").body);
        assertEquals("聊天", ((TextView) host.view("care_text")).getText().toString());
        host.tap("care_text");
        assertTrue(host.activity() instanceof ChatActivity);
    }

    @Test
    public void followedTopicIsUnfollowed() throws Exception {
        respond("api/micro/topic.json", TOPICS);
        respond("api/micro/topic/item.json", "{\"code\":200,\"data\":{\"id\":\"t1\",\"title\":\"Park life\",\"isAttention\":true}}");
        respond("api/micro/attentionTopic.json", OK);
        circle("").tap("recommend_topic").tap("topic_row").tap("tv_sub_action");
        // An already followed topic is unfollowed with type 0 and a success toast.
        assertEquals("{\"type\":0,\"topicId\":\"t1\"}", request("/api/micro/attentionTopic").body);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankTopicSearchSendsNothing() throws Exception {
        respond("api/micro/topic.json", TOPICS);
        circle("").tap("recommend_topic").tap("tv_action").type("edit_search", "Park").type("edit_search", "  ");
        // The count stays at two after the blank entry, so a search of only spaces sends no
        // request, and the results list is hidden.
        assertEquals(2, count("/api/micro/topic"));
        assertFalse(host.view("recyclerview").isShown());
    }

    @Test
    public void closedQuestionCannotBeAskedAndAnEmptyQuestionIsNotSent() throws Exception {
        respond("api/micro/questions.json", "{\"code\":200,\"data\":{\"result\":[{\"id\":\"q1\"}]}}");
        respond("api/micro/question/item.json", "{\"code\":200,\"data\":{\"data\":{\"id\":\"q1\",\"status\":\"END\"}}}");
        circle("").tap("qa_rl").tap("root");
        // A question with status END hides the ask button.
        assertFalse(host.view("want_to_ask_btn").isShown());

        respond("api/micro/question/item.json", "{\"code\":200,\"data\":{\"data\":{\"id\":\"q1\",\"status\":\"START\"}}}");
        // With status START the button shows, but an empty question is refused with a toast and
        // never pushed.
        host.back().tap("root").tap("want_to_ask_btn").tap("tv_send");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(request("/api/micro/question/push"));
    }

    @Test
    public void aLongAnswerCanBeExpanded() throws Exception {
        respond("api/micro/questions.json", "{\"code\":200,\"data\":{\"result\":[{\"id\":\"q1\"}]}}");
        // The answer runs to six lines, which is long enough for the open/close toggle to show.
        respond("api/micro/question/item.json", "{\"code\":200,\"data\":{\"data\":{\"id\":\"q1\",\"status\":\"START\",\"detailList\":"
                + "[{\"ASKING\":{\"content\":\"Where?\"},\"REPAY\":{\"content\":\"One\\nTwo\\nThree\\nFour\\nFive\\nSix\"}}]}}}");
        circle("").tap("qa_rl").tap("root");
        TextView toggle = host.view("replay_layout").findViewById(R.id.open_close_tv);
        assertTrue(toggle.isShown());
        toggle.performClick();
        assertEquals("收起", toggle.getText().toString());
    }

    @Test
    public void expertFormWithABadPhoneIsNotSent() throws Exception {
        respond("api/micro/questions.json", "{\"code\":200,\"data\":{\"result\":[{\"id\":\"q1\"}]}}");
        respond("api/micro/question/item.json", "{\"code\":200,\"data\":{\"data\":{\"id\":\"q1\",\"status\":\"START\"}}}");
        circle("").tap("qa_rl").tap("root").tap("ask_export");
        // The five-digit phone is refused with a toast, and no apply request is sent.
        host.type("name_ed", "Wang Fang").type("phone_ev", "12345").type("domain", "Traffic").type("content", "Parking").tap("sure");
        assertEquals("请输入正确的电话号码！", ShadowToast.getTextOfLatestToast());
        assertNull(request("/api/micro/expert/apply"));
        host.type("domain", "");
        // Clearing the domain field disables the submit button.
        assertFalse(host.view("sure").isEnabled());
    }

    @Test
    public void hiddenAlbumShowsTheReasonAndAFollowedPersonIsUnfollowed() throws Exception {
        // isConcerned true makes the follow checkbox start checked.
        respond("api/micro/user/info.json", "{\"code\":200,\"data\":{\"nickname\":\"Han Mei\",\"isConcerned\":true}}");
        // havePower false hides the album, and the server's message is shown on the second tab.
        respond("api/micro/user/photos.json", "{\"code\":200,\"data\":{\"havePower\":false,\"message\":\"Only friends see this\"}}");
        respond("api/my/attr/isAttention.json", OK);
        circle(POST).tap("user_image");
        selectTab(1);
        assertTrue(host.texts().contains("Only friends see this"));
        assertTrue(((CheckBox) host.view("care_checkbox")).isChecked());
        host.tap("care_person");
        // Unfollowing sends type 0 with the author's id and unchecks the box.
        assertEquals("{\"type\":0,\"userId\":\"u2\"}", request("/api/my/attr/isAttention").body);
        assertFalse(((CheckBox) host.view("care_checkbox")).isChecked());
    }
}
