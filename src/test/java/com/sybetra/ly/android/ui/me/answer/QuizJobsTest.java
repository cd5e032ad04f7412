/*
 * Tests the quiz from the category list through to the records. quiz() registers the category with
 * its remaining attempts and the configuration: whether difficulty is shown, the time limit in
 * seconds and the rules link. It also registers the questions and the user profile, with the
 * questions Base64-encoded in the encrypt field. Every test is signed in by signIn(), then opens
 * either the category list from the main screen or the preview directly. It answers by tapping
 * option rows and checks the result screen and the URL-decoded upload returned by upload().
 */
package com.sybetra.ly.android.ui.me.answer;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.AnswerType;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The quiz: categories and rules, Base64 questions answered within the time limit, the result and the records. */
public class QuizJobsTest extends AppTestBase {

    /**
     * An easy single-choice question whose first option is right; level 1 is shown as 简单. MULTI is
     * a hard multiple-choice question with its first two options right; level 3 is shown as 困难.
     */
    private static final String SINGLE = "{\"question\":{\"content\":\"1+1=?\",\"constatus\":1,\"selectMode\":1,\"level\":1},"
            + "\"option\":[{\"content\":\"2\",\"status\":1},{\"content\":\"3\",\"status\":0}]}";
    private static final String MULTI = "{\"question\":{\"content\":\"哪些是偶数\",\"constatus\":1,\"selectMode\":2,\"level\":3},"
            + "\"option\":[{\"content\":\"2\",\"status\":1},{\"content\":\"4\",\"status\":1},{\"content\":\"5\",\"status\":0}]}";

    @Before
    public void signIn() {
        AppContext.getInstance().saveToken("tk", "u1");
    }

    /**
     * levelShow 1 puts the difficulty in each question heading, and 0 leaves it out. With no
     * questions given, the question list is empty.
     */
    private static void quiz(int remain, int levelShow, int seconds, String... questions) throws Exception {
        respond("answer/app/getType.json", "{\"code\":200,\"data\":{\"firstlist\":[{\"typeno\":\"t1\",\"typename\":\"安全知识\","
                + "\"desc\":\"安全知识竞赛\"}],\"remainNum\":" + remain + "}}");
        respond("answer/app/getConfig.json", "{\"code\":200,\"data\":{\"conf_value\":{\"base\":{\"activityOpen\":1,\"levelShow\":" + levelShow
                + ",\"time\":" + seconds + ",\"ruleUrl\":\"https://page.app.example/rule.html\"}}}}");
        String plain = "{\"question\":[" + String.join(",", questions) + "]}";
        // The plain JSON is encoded as UTF-8 bytes in Base64, so the app has to decode the encrypt
        // field before any question can show.
        respond("answer/app/getQuestion/t1.json", "{\"code\":200,\"data\":{\"encrypt\":\""
                + Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8)) + "\"}}");
        respond("api/my/getUserMessage.json", "{\"code\":200,\"data\":{\"userInfoDTO\":{\"nickname\":\"小张\",\"phone\":\"13800000000\"}}}");
    }

    private static AppHost preview() throws Exception {
        AnswerType type = GsonUtil.stringToBean("{\"typeno\":\"t1\",\"typename\":\"安全知识\"}", AnswerType.class);
        return new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), AnswerPreviewActivity.class).putExtra("answerType", type));
    }

    private static void option(AppHost host, int position) throws Exception {
        RecyclerView list = (RecyclerView) host.view("recyclerview_answer");
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rLayout_root).performClick();
        host.settle();
    }

    /**
     * Returns the first upload body, URL-decoded so the checks can match readable text, or null if
     * nothing was uploaded.
     */
    private static String upload() throws Exception {
        for (StandInServer.Record r : requests()) {
            if (r.path.endsWith("/upload/record")) {
                return URLDecoder.decode(r.body, "UTF-8");
            }
        }
        return null;
    }

    /**
     * The category is tapped at adapter position 1. Its description is shown after two full-width
     * spaces.
     */
    @Test
    public void aQuizIsAnsweredItsResultShownAndUploadedAndTheRecordsListed() throws Exception {
        quiz(2, 1, 300, SINGLE, MULTI);
        respond("answer/app/upload/record.json", "{\"code\":200,\"data\":{\"accuracy\":\"100\",\"integral\":10}}");
        respond("answer/app/getRecords.json", "{\"code\":200,\"data\":{\"list\":[{\"accuracy\":100,\"acnumber\":\"2\","
                + "\"answerTime\":\"2020-05-01\",\"integral\":\"10\",\"typename\":\"安全知识\"}]}}");
        AppHost host = new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.tap("rb_tab_wq").tap("rLayout_dati");
        ((RecyclerView) host.view("recyclerview")).findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle();
        assertTrue(host.texts().containsAll(Arrays.asList("安全知识", "　　安全知识竞赛", "剩余答题次数：2次")));

        host.tap("txt_to_answer");
        assertTrue(host.texts().containsAll(Arrays.asList("【单选   难度:简单】", "1/2：1+1=?", "A.2", "B.3")));
        // Picking the right option of the single choice moves straight to question 2. The multiple
        // choice instead takes both right options and then the confirm button.
        option(host, 0);
        assertTrue(host.texts().containsAll(Arrays.asList("【多选   难度:困难】", "2/2：哪些是偶数", "C.5", "确认")));
        option(host, 0);
        option(host, 1);
        host.tap("txt_answer_confirm");

        assertEquals(AnswerResultActivity.class, host.activity().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("恭喜您总共答对了2题", "正确率：100%", "获得+10积分奖励")));
        // Both questions were answered right, so simple and hard each count 1 and both error
        // counts are 0. The user fields come from the token and the profile reply.
        String sent = upload();
        for (String part : new String[]{"userno=u1", "typeno=t1", "typename=安全知识", "phone=13800000000", "nickName=小张",
                "\"simple\":\"1\"", "\"hard\":\"1\"", "\"err_simple\":\"0\"", "\"err_hard\":\"0\""}) {
            assertTrue(sent, sent.contains(part));
        }

        // txt_close leaves the result screen, and txt_right opens the records.
        host.tap("txt_close").tap("txt_right");
        assertTrue(host.texts().containsAll(Arrays.asList("战绩", "安全知识", "2020-05-01", "答对题数：2", "获取积分：+10")));
    }

    /**
     * With 0 attempts left, starting the quiz shows a toast and stays on the preview. txt_right
     * opens the rules link in a WebActivity.
     */
    @Test
    public void thePreviewNeedsAttemptsLeftAndLinksTheRules() throws Exception {
        quiz(0, 1, 300, SINGLE);
        AppHost host = preview();
        host.tap("txt_to_answer");
        assertEquals("今日答题次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(AnswerPreviewActivity.class, host.activity().getClass());
        host.tap("txt_right");
        assertEquals(WebActivity.class, host.activity().getClass());
        assertEquals("https://page.app.example/rule.html", host.activity().getIntent().getStringExtra("url"));
    }

    /**
     * The limit is 13 seconds, and levelShow 0 leaves the difficulty out of the heading.
     * Confirming with nothing picked shows the toast. The next checks find the result screen
     * reached without another tap, with 0 right and one hard error uploaded.
     */
    @Test
    public void aMultipleChoiceNeedsAPickAndTheTimeLimitEndsTheQuiz() throws Exception {
        quiz(1, 0, 13, MULTI, SINGLE);
        AppHost host = preview().tap("txt_to_answer");
        assertTrue(host.texts().contains("【多选】"));
        host.tap("txt_answer_confirm");
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        assertEquals(AnswerResultActivity.class, host.activity().getClass());
        assertTrue(host.texts().contains("您总共答对了0题"));
        assertTrue(upload().contains("\"err_hard\":\"1\""));
    }

    /**
     * After the single choice is answered right, leaving through btn_pos uploads one right easy
     * answer and the unanswered multiple choice as a hard error. It then closes both the quiz and
     * the preview, as the host log shows.
     */
    @Test
    public void leavingEarlyUploadsWhatWasAnsweredAndClosesTheQuiz() throws Exception {
        quiz(1, 1, 300, SINGLE, MULTI);
        AppHost host = preview().tap("txt_to_answer");
        option(host, 0);
        host.tap("lLayout_back");
        assertTrue(host.texts().contains("退出可能无法获取积分，确定退出吗？"));
        host.tap("btn_pos");
        String sent = upload();
        assertTrue(sent, sent.contains("\"simple\":\"1\"") && sent.contains("\"err_hard\":\"1\""));
        assertTrue(host.log().containsAll(Arrays.asList("close AnswerActivity", "close AnswerPreviewActivity")));
    }

    /**
     * With no questions and a failing question reply, leaving uploads nothing and the log records
     * that the quiz screen closed.
     */
    @Test
    public void leavingBeforeTheQuestionsLoadClosesWithoutUploading() throws Exception {
        quiz(1, 1, 300);
        respond("answer/app/getQuestion/t1.json", "{\"code\":500}");
        AppHost host = preview().tap("txt_to_answer").tap("lLayout_back").tap("btn_pos");
        assertEquals(null, upload());
        assertTrue(host.log().contains("close AnswerActivity"));
    }
}
