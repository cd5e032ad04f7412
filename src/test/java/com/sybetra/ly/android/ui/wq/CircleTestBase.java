/*
 * Shared setup and lookups for the circle tests: fixed JSON bodies, one AppHost per test, a
 * sign-in that opens the circle tab, and scans of the recorded requests. circle() must run first,
 * because row(), selectTab() and the host's view lookups work on the activity it starts.
 */
package com.sybetra.ly.android.ui.wq;

import android.content.Intent;
import android.ly.fcn.com.imagewatcher.ImageWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The circle's fixtures: the stand-in's answers for its lists, and ways to reach and read its screens. */
public abstract class CircleTestBase extends AppTestBase {

    /**
     * One post p1 by u2 with two photos, one liker u3 and one comment c1; its likeCount and
     * commentCount of 1 match those lists.
     */
    static final String POST = "{\"id\":\"p1\",\"userId\":\"u2\",\"nickname\":\"Han Mei\",\"content\":\"Spring in the park\","
            + "\"publishTime\":\"2021-03-01 10:00:00\",\"photos\":[\"https://img.app.example/a.jpg\",\"https://img.app.example/b.jpg\"],"
            + "\"likeCount\":1,\"likerList\":[{\"headUrl\":\"https://img.app.example/h.jpg\",\"id\":\"u3\"}],"
            + "\"commentCount\":1,\"comemntList\":[{\"id\":\"c1\",\"userId\":\"u3\",\"nickname\":\"Li Lei\",\"content\":\"Lovely\"}]}";
    /**
     * t1 is at row 0 and t2 at row 1; only t1 carries counts.
     */
    static final String TOPICS = "{\"code\":200,\"data\":{\"topicList\":[{\"id\":\"t1\",\"title\":\"Park life\","
            + "\"participationCount\":\"5\",\"imageCount\":3},{\"id\":\"t2\",\"title\":\"Bus lines\"}]}}";
    static final String OK = "{\"code\":200}";

    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh host.
     */
    final AppHost host = new AppHost();

    /** Signed in, on the circle tab with one post in both lists. */
    AppHost circle(String posts) throws Exception {
        // posts is spliced raw into the dynamic reply's JSON array: "" gives an empty list, and
        // POST gives a list of one post.
        AppContext.getInstance().saveToken("t1", "u1");
        respond("api/micro/index.json", "{\"code\":200,\"data\":{\"hots\":[{\"id\":\"p1\",\"nickname\":\"Han Mei\"}],"
                + "\"question\":[{\"id\":\"q1\",\"title\":\"Where to park?\",\"nickname\":\"Dr Wang\",\"job\":\"Traffic\",\"questionCount\":4}],"
                + "\"recommends\":[{\"id\":\"t1\"}]}}");
        respond("api/micro/dynamic.json", "{\"code\":200,\"data\":[" + posts + "]}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return host.tap("rb_tab_wq");
    }

    /**
     * Keeps the last exact match, or null if there is none; paths here start with / and have no
     * .json, unlike the names given to respond().
     */
    StandInServer.Record request(String path) throws Exception {
        StandInServer.Record found = null;
        for (StandInServer.Record r : requests()) {
            if (r.path.equals(path)) {
                found = r;
            }
        }
        return found;
    }

    int count(String path) throws Exception {
        int n = 0;
        for (StandInServer.Record r : requests()) {
            n += r.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    /**
     * getChildAt counts the attached child views, which match adapter positions only while the
     * list is scrolled to its top.
     */
    View row(int index) {
        return ((RecyclerView) host.view("recyclerView")).getChildAt(index);
    }

    void selectTab(int index) throws Exception {
        ((TabLayout) host.view("tabLayout")).getTabAt(index).select();
        host.settle();
    }

    /**
     * Checks only direct children and returns the first shown ImageWatcher, or null.
     */
    static ImageWatcher watcher(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ImageWatcher && v.isShown()) {
                return (ImageWatcher) v;
            }
        }
        return null;
    }
}
