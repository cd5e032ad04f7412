/*
 * Covers the author pages: one author's detail with its header, article list and follow toggle,
 * the author directory with categories and name search, and the authors channel on the home pager
 * leading to followed authors. Following and one's own followed list require sign-in, which tests
 * grant by saving a token before starting or part way through. Without it, the host log shows the
 * login screen opening and no follow request is sent. Follow changes are all posted to one
 * endpoint, with type 1 to follow and 0 to unfollow.
 */
package com.sybetra.ly.android.ui.news.lyh;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Authors: one author's header and articles with follow, the author lists by category and search, and one's followed authors. */
public class AuthorJobsTest extends AppTestBase {

    /**
     * Author with 3 followings, 12 followers, not yet followed, and one article. The header texts
     * 3关注 and 12被关注 come from these two counts.
     */
    static final String AUTHOR = "{\"code\":200,\"data\":{\"id\":\"a1\",\"title\":\"City Desk\",\"introduction\":\"News of the city\","
            + "\"attentionNum\":3,\"beAttentionNum\":12,\"attention\":false,\"shareUrl\":\"http://page.app.example/a1\","
            + "\"list\":[{\"id\":\"n1\",\"title\":\"Bridge opens\",\"type\":6,\"authorName\":\"City Desk\"}]}}";
    static final String TYPES = "{\"code\":200,\"data\":{\"list\":[{\"id\":\"t1\",\"title\":\"Government\"},{\"id\":\"t2\",\"title\":\"Media\"}]}}";
    /**
     * One author marked unfollowed, so a follow tap on its row must send type 1.
     */
    static final String AUTHORS = "{\"code\":200,\"data\":{\"list\":[{\"id\":\"a1\",\"title\":\"City Desk\",\"introduction\":\"News of the city\",\"attr\":false}]}}";

    private final AppHost host = new AppHost();

    /**
     * Returns the view with the given id inside the row at position n of the given RecyclerView.
     * The row must already be bound, or the holder lookup yields null.
     */
    private View row(int rvId, int n, int id) {
        RecyclerView rv = host.activity().findViewById(rvId);
        return rv.findViewHolderForAdapterPosition(n).itemView.findViewById(id);
    }

    /**
     * Scans from the end so the latest request for the path wins; this lets repeated follow
     * toggles on one endpoint be checked in turn. Returns null when none was sent.
     */
    private StandInServer.Record last(String path) throws Exception {
        List<StandInServer.Record> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    @Test
    public void anAuthorShowsTheHeaderAndArticlesAndIsFollowedThenUnfollowed() throws Exception {
        AppContext.getInstance().saveToken("t1", "u1");
        respond("api/consult/info/details/author/get.json", AUTHOR);
        respond("api/consult/info/attention/update.json", "{\"code\":200,\"data\":true}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), AuthorDetailActivity.class).putExtra("id", "a1").putExtra("title", "City Desk"));
        List<String> texts = host.texts();
        assertTrue(texts.contains("News of the city") && texts.contains("3关注") && texts.contains("12被关注") && texts.contains("Bridge opens"));
        // The author fetch is the first recorded request and asks for page 1 with 15 articles.
        assertEquals("{\"authorId\":\"a1\",\"pageNo\":1,\"pageSize\":15}", requests().get(0).body);

        host.tap("tv_attention");
        assertEquals("{\"type\":1,\"attenId\":\"a1\"}", last("/api/consult/info/attention/update").body);
        assertTrue(host.texts().contains("已关注"));
        host.tap("tv_attention");
        assertEquals("{\"type\":0,\"attenId\":\"a1\"}", last("/api/consult/info/attention/update").body);
        assertTrue(host.texts().contains("关注"));
    }

    @Test
    public void theFirstCategoryListsItsAuthorsAndOneOpensTheirPage() throws Exception {
        respond("api/consult/info/author/type/get.json", TYPES);
        respond("api/consult/info/author/get.json", AUTHORS);
        respond("api/consult/info/details/author/get.json", AUTHOR);
        host.start(new Intent(RuntimeEnvironment.getApplication(), LYHAttentionActivity.class));
        assertTrue(host.texts().contains("Media") && host.texts().contains("City Desk"));
        // With no search text, the first category, t1, is requested with an empty title.
        assertEquals("{\"id\":\"t1\",\"title\":\"\"}", last("/api/consult/info/author/get").body);

        row(R.id.rv_content, 0, R.id.root).performClick();
        host.settle();
        assertEquals("AuthorDetailActivity", host.activity().getClass().getSimpleName());
    }

    @Test
    public void followingFromTheListNeedsSignIn() throws Exception {
        respond("api/consult/info/author/type/get.json", TYPES);
        respond("api/consult/info/author/get.json", AUTHORS);
        respond("api/consult/info/attention/update.json", "{\"code\":200,\"data\":true}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), LYHAttentionActivity.class));
        row(R.id.rv_content, 0, R.id.tv_attention).performClick();
        host.settle();
        assertTrue(host.log().contains("open LoginActivity"));
        // A signed-out follow tap opens login and sends no update request.
        assertEquals(null, last("/api/consult/info/attention/update"));

        host.back();
        AppContext.getInstance().saveToken("t1", "u1");
        row(R.id.rv_content, 0, R.id.tv_attention).performClick();
        host.settle();
        assertEquals("{\"type\":1,\"attenId\":\"a1\"}", last("/api/consult/info/attention/update").body);
        assertTrue(host.texts().contains("已关注"));
    }

    @Test
    public void searchingByNameListsTheMatchingAuthors() throws Exception {
        respond("api/consult/info/author/type/get.json", TYPES);
        respond("api/consult/info/author/get.json", AUTHORS);
        host.start(new Intent(RuntimeEnvironment.getApplication(), LYHAttentionActivity.class));
        host.type("ed_search", "City");
        // A search sends only the title, and the results list replaces the category layout.
        assertEquals("{\"title\":\"City\"}", last("/api/consult/info/author/get").body);
        assertEquals(View.VISIBLE, host.view("rv_search").getVisibility());
        assertEquals(View.GONE, host.view("ly_type").getVisibility());
    }

    @Test
    public void theAuthorsChannelLeadsToOnesFollowedAuthorsWhenSignedIn() throws Exception {
        PrefsHelper.setMyChannels(RuntimeEnvironment.getApplication(), "[{\"id\":\"9\",\"title\":\"Authors\",\"dataType\":\"AUTHOR\",\"fixation\":true}]");
        respond("api/consult/info/author/type/get.json", TYPES);
        respond("api/consult/info/author/get.json", AUTHORS);
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The followed-authors entry needs sign-in, while the more entry opens the directory
        // without it.
        host.tap("tv_my_attention");
        assertTrue(host.log().contains("open LoginActivity"));
        host.back();
        host.tap("tv_attention_more");
        assertEquals("LYHAttentionActivity", host.activity().getClass().getSimpleName());
        host.back();

        AppContext.getInstance().saveToken("t1", "u1");
        respond("api/user/mine/list/attention/get.json", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"a1\",\"title\":\"City Desk\",\"introduction\":\"News of the city\"}]}}");
        respond("api/consult/info/attention/update.json", "{\"code\":200,\"data\":true}");
        host.tap("tv_my_attention");
        assertTrue(host.texts().contains("City Desk"));
        // Unfollowing from one's followed list sends type 0 for that author.
        host.tap("care_tx");
        assertEquals("{\"type\":0,\"attenId\":\"a1\"}", last("/api/consult/info/attention/update").body);
    }
}
