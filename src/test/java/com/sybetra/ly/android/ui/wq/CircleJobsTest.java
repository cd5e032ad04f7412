/*
 * Robolectric tests that drive the circle tab of the main screen from end to end. Each test sets
 * canned JSON replies with respond(), enters the tab through circle(), taps and types through the
 * shared AppHost, then checks both the texts on screen and the bodies the app sent. request()
 * gives the last recorded call to a path, so a later call to the same path replaces what an
 * earlier check saw. count() checks that a screen fetched its data again after something was sent.
 */
package com.sybetra.ly.android.ui.wq;

import android.content.DialogInterface;
import android.ly.fcn.com.imagewatcher.ImageWatcher;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.response.MineHomeRes;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle's jobs, each from the circle tab of the main screen. */
public class CircleJobsTest extends CircleTestBase {

    @Test
    public void circleHomeShowsPostsLikesPicturesAndPublishesWithTopics() throws Exception {
        respond("api/common/thumbsup.json", OK);
        respond("api/micro/topic.json", TOPICS);
        respond("api/micro/post/push.json", OK);
        circle(POST);
        // POST's likeCount 1 shows as "1 赞" and its comment c1 as nickname and content joined by a
        // colon; "Where to park?" comes from the index reply that circle() sets.
        assertTrue(host.texts().containsAll(asList("Where to park?", "Spring in the park", "1 赞", "Li Lei:Lovely")));

        host.tap("awesome_ll");
        // The like asks to set it (isEnable true), and the shown count goes from 1 to 2.
        assertTrue(request("/api/common/thumbsup").body.contains("\"isEnable\":true"));
        assertTrue(host.texts().contains("2 赞"));

        ((ViewGroup) host.view("gridWrapLayout")).getChildAt(1).performClick();
        // Clicking the thumbnail at child index 1 opens the viewer, which watcher() looks for only
        // after settle().
        host.settle();
        ImageWatcher viewer = watcher((ViewGroup) host.activity().getWindow().getDecorView());
        // The viewer keeps POST's two photo URLs in order, so index 1 is b.jpg, the tapped one.
        assertEquals("https://img.app.example/b.jpg", viewer.getDataList().get(1).toString());
        assertTrue(host.texts().contains("保存"));

        host.tap("tv_action").type("content", "Hello circle").tap("topic_tv");
        // The topic list is the latest popup window the application shadow recorded, so no other
        // popup may open after topic_tv.
        RecyclerView tags = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Child 1 is the second topic in TOPICS, t2 "Bus lines", which the field shows between #
        // marks.
        tags.getChildAt(1).performClick();
        host.settle();
        assertEquals("#Bus lines#", ((TextView) host.view("topic_tv")).getText().toString());
        host.tap("tv_action");
        // No media was picked, so both media lists are empty, and topicList holds the picked
        // topic's id t2 rather than its title.
        assertEquals("{\"content\":\"Hello circle\",\"photoUrls\":[],\"topicList\":[\"t2\"],\"videoUrls\":[]}",
                request("/api/micro/post/push").body);
        // Publishing returns to MainActivity, and the index was called twice: once on entering the
        // tab and again after the post.
        assertTrue(host.activity() instanceof MainActivity);
        assertEquals(2, count("/api/micro/index"));
    }

    @Test
    public void postDetailShowsCommentsAndTakesRepliesLikesAndDeletes() throws Exception {
        MineHomeRes me = new MineHomeRes();
        // The signed-in user's header gets id u1, the author of comment c1 and of the reply c9
        // that the server returns.
        me.id = "u1";
        PrefsHelper.setUserHeaderMessage(RuntimeEnvironment.getApplication(), me);
        // With this createTime and readCount 7, the detail line must show the time without
        // seconds, then two spaces, then "7阅读".
        respond("api/micro/post/item.json", "{\"code\":200,\"data\":{\"id\":\"p1\",\"userId\":\"u2\",\"nickname\":\"Han Mei\","
                + "\"content\":\"Spring in the park\",\"createTime\":\"2021-03-01 10:00:00\",\"readCount\":7,\"likers\":[{\"nickname\":\"Li Lei\"}]}}");
        respond("api/micro/post/comments.json", "{\"code\":200,\"data\":{\"comemntList\":[{\"id\":\"c2\",\"userId\":\"u3\","
                + "\"nickname\":\"Li Lei\",\"content\":\"Lovely\"},{\"id\":\"c1\",\"userId\":\"u1\",\"nickname\":\"Me\",\"content\":\"Mine\"}]}}");
        respond("api/common/comment.json", "{\"code\":200,\"data\":{\"id\":\"c9\",\"userId\":\"u1\",\"nickname\":\"Me\","
                + "\"content\":\"Agreed\",\"replyUserNickname\":\"Li Lei\"}}");
        respond("api/common/collection.json", OK);
        respond("api/common/comment/remove.json", OK);
        circle(POST).tap("expandable_text");
        assertTrue(host.texts().containsAll(asList("Spring in the park", "2021-03-01 10:00  7阅读", "Li Lei", "Lovely")));

        row(1).performClick();
        host.settle();
        // The row at child index 1 is the comment c2 here, so the hint names its author and the
        // reply goes to that author's id u3.
        assertEquals("回复Li Lei:", ((TextView) host.view("ed_comment")).getHint().toString());
        host.type("ed_comment", "Agreed").tap("tv_send");
        String reply = request("/api/common/comment").body;
        assertTrue(reply, reply.contains("\"beUserId\":\"u3\"") && reply.contains("\"details\":\"Agreed\""));
        assertTrue(host.texts().contains("回复Li Lei:Agreed"));

        host.tap("tv_sub_action");
        assertTrue(request("/api/common/collection").body.contains("\"isEnable\":true"));

        row(1).performLongClick();
        // After the reply, child index 1 holds the new reply c9; the long press opens a confirm
        // dialog whose positive button removes it.
        host.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // Removal sends the id inside a list, and the reply's text must then be gone from the
        // screen.
        assertEquals("{\"ids\":[\"c9\"]}", request("/api/common/comment/remove").body);
        assertFalse(host.texts().contains("回复Li Lei:Agreed"));
    }

    @Test
    public void topicsShowTheirPostsTheNewestWithFollowAndSearch() throws Exception {
        respond("api/micro/topic.json", TOPICS);
        respond("api/micro/topic/item.json", "{\"code\":200,\"data\":{\"id\":\"t1\",\"title\":\"Park life\",\"content\":\"All about parks\"}}");
        respond("api/micro/topic/post.json", "{\"code\":200,\"data\":[" + POST + "]}");
        respond("api/micro/attentionTopic.json", OK);
        // circle("") leaves the dynamic list empty; recommend_topic and then topic_row open the
        // detail of t1, whose posts reply is POST.
        circle("").tap("recommend_topic").tap("topic_row");
        assertTrue(host.activity() instanceof TopicDetailActivity);
        assertTrue(host.texts().containsAll(asList("Park life", "Spring in the park")));
        host.tap("open_text");
        assertTrue(host.texts().containsAll(asList("All about parks", "收起")));
        assertTrue(request("/api/micro/topic/post").body.contains("\"topicId\":\"t1\""));

        host.back().tap("new_topic_btn").tap("care_tx");
        assertEquals("{\"type\":1,\"topicId\":\"t1\"}", request("/api/micro/attentionTopic").body);
        assertTrue(host.texts().contains("已关注"));

        host.back().tap("tv_action").type("edit_search", "Bus");
        // The typed text goes out as the title of a topic query; the reply is TOPICS either way,
        // so topic_row still opens a topic detail.
        assertTrue(request("/api/micro/topic").body.contains("\"title\":\"Bus\""));
        host.tap("topic_row");
        assertTrue(host.activity() instanceof TopicDetailActivity);
    }

    @Test
    public void pickedTopicIsReturnedToThePost() throws Exception {
        respond("api/micro/topic.json", TOPICS);
        respond("api/micro/post/push.json", OK);
        circle("").tap("tv_action").tap("more_topic");
        host.view("search_ed").requestFocus();
        host.settle().type("search_ed", "Park");
        // The picker's search sends type 3 together with the typed title.
        assertTrue(request("/api/micro/topic").body.contains("\"type\":3,\"title\":\"Park\""));
        host.tap("cancel").tap("topic_row");
        // Picking the first row returns to the editor with t1 shown as "#Park life#", and the post
        // then sends t1 in topicList.
        assertTrue(host.activity() instanceof PubEditActivity);
        assertEquals("#Park life#", ((TextView) host.view("topic_tv")).getText().toString());
        host.type("content", "Sunny").tap("tv_action");
        assertTrue(request("/api/micro/post/push").body.contains("\"topicList\":[\"t1\"]"));
    }

    @Test
    public void questionListAskingAndAnswers() throws Exception {
        respond("api/micro/questions.json", "{\"code\":200,\"data\":{\"result\":[{\"id\":\"q1\",\"title\":\"Where to park?\","
                + "\"nickname\":\"Dr Wang\",\"userJob\":\"Traffic\",\"questionCount\":4}]}}");
        // The item reply nests the question under data.data, and its one detailList entry pairs an
        // ASKING message with a REPAY answer.
        respond("api/micro/question/item.json", "{\"code\":200,\"data\":{\"data\":{\"id\":\"q1\",\"title\":\"Where to park?\","
                + "\"content\":\"Ask me\",\"status\":\"START\",\"questionCount\":4,\"answerCount\":1,\"detailList\":[{\"ASKING\":"
                + "{\"name\":\"Li Lei\",\"content\":\"Near the station?\"},\"REPAY\":{\"name\":\"Dr Wang\",\"content\":\"Yes, lot B\"}}]}}}");
        respond("api/micro/question/push.json", OK);
        circle("").tap("qa_rl");
        assertTrue(host.texts().containsAll(asList("Where to park?", "Dr Wang", "Traffic")));
        host.tap("root");
        // "4问·1答" joins questionCount 4 and answerCount 1 from the item reply.
        assertTrue(host.texts().containsAll(asList("4问·1答", "Near the station?", "Yes, lot B")));
        host.tap("want_to_ask_btn").type("ed_comment", "Is it free?").tap("tv_send");
        assertEquals("{\"content\":\"Is it free?\",\"questionId\":\"q1\"}", request("/api/micro/question/push").body);
        assertTrue(host.activity() instanceof QaDetailActivity);
        // Sending a question keeps QaDetailActivity open and fetches the question item a second
        // time.
        assertEquals(2, count("/api/micro/question/item"));
    }

    @Test
    public void personDataAlbumPostsFollowLikersAndTodaysHot() throws Exception {
        // leavl "4" is expected on screen as "LV4"; sex, age and constellation are checked only
        // after the third tab, index 2, is selected.
        respond("api/micro/user/info.json", "{\"code\":200,\"data\":{\"nickname\":\"Han Mei\",\"leavl\":\"4\",\"sign\":\"Hi all\","
                + "\"sex\":\"F\",\"age\":\"28\",\"constellation\":\"Leo\"}}");
        respond("api/micro/user/active.json", "{\"code\":200,\"data\":{\"activeUserList\":[{\"id\":\"p1\",\"content\":\"Spring in the park\","
                + "\"publishTime\":\"2021-03-01 10:00:00\",\"readCount\":7}]}}");
        respond("api/micro/user/photos.json", "{\"code\":200,\"data\":{\"havePower\":true,\"photoList\":[{\"publishTime\":\"2021-03-01\","
                + "\"photoRoVideoListDTO\":[{\"propertyType\":\"IMAGE\",\"mediaUri\":\"https://img.app.example/a.jpg\"}]}]}}");
        respond("api/my/attr/isAttention.json", OK);
        respond("api/micro/post/likesList.json", "{\"code\":200,\"data\":{\"postLikesList\":[{\"id\":\"u3\",\"nickname\":\"Li Lei\",\"rank\":2}]}}");
        respond("api/micro/hot.json", "{\"code\":200,\"data\":{\"hotPostList\":[{\"id\":\"p1\",\"nickname\":\"Han Mei\",\"content\":\"Hot spring\"}]}}");
        // The avatar on POST opens the page of its author u2, which is the id the follow request
        // must carry.
        circle(POST).tap("user_image");
        assertTrue(host.texts().containsAll(asList("Han Mei", "LV4", "Hi all", "Spring in the park", "7阅读", "2021-03-01")));
        selectTab(2);
        assertTrue(host.texts().containsAll(asList("F", "28", "Leo")));
        host.tap("care_person");
        assertEquals("{\"type\":1,\"userId\":\"u2\"}", request("/api/my/attr/isAttention").body);
        assertTrue(((CheckBox) host.view("care_checkbox")).isChecked());

        host.back().tap("care_ll");
        assertTrue(host.texts().containsAll(asList("点赞列表", "Li Lei", "LV2")));
        host.tap("care_tx");
        assertEquals("{\"type\":1,\"userId\":\"u3\"}", request("/api/my/attr/isAttention").body);
        // request() returns the last isAttention call, so this check sees u3 and not the earlier
        // u2.
        assertTrue(host.texts().contains("已关注"));

        host.back().tap("hot_rl");
        assertTrue(host.activity() instanceof HotTodayActivity);
        assertTrue(host.texts().contains("Hot spring"));
    }

    @Test
    public void expertApplicationFormIsSent() throws Exception {
        respond("api/micro/questions.json", "{\"code\":200,\"data\":{\"result\":[{\"id\":\"q1\",\"title\":\"Where to park?\"}]}}");
        respond("api/micro/question/item.json", "{\"code\":200,\"data\":{\"data\":{\"id\":\"q1\",\"status\":\"START\"}}}");
        respond("api/micro/expert/apply.json", OK);
        circle("").tap("qa_rl").tap("root").tap("ask_export");
        // sure is disabled on the empty form and enabled once name, phone, domain and content all
        // have text.
        assertFalse(host.view("sure").isEnabled());
        host.type("name_ed", "Wang Fang").type("phone_ev", "13800000000").type("domain", "Traffic").type("content", "Parking");
        assertTrue(host.view("sure").isEnabled());
        host.tap("sure");
        String sent = request("/api/micro/expert/apply").body;
        // The body maps name_ed to relname, phone_ev to phone and content to topic, and it adds
        // the question id q1.
        assertTrue(sent, sent.contains("\"phone\":\"13800000000\"") && sent.contains("\"questionId\":\"q1\"")
                && sent.contains("\"relname\":\"Wang Fang\"") && sent.contains("\"topic\":\"Parking\"") && sent.contains("\"domain\":\"Traffic\""));
        assertTrue(host.texts().contains("您的申请已提交，请耐心等待审核，我们会尽快与您联系！"));
        // button1 is the id Android gives a dialog's positive button; pressing it leaves the
        // question detail on top.
        host.tap("button1");
        assertTrue(host.activity() instanceof QaDetailActivity);
    }
}
