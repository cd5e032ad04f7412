/*
 * Opens ComplaintActivity for news item n1 and checks that it loads the report types for the
 * item's kind, sends the chosen type, and closes only on success. The types request is the first
 * one recorded, so a report request, once made, is the second.
 */
package com.sybetra.ly.android.ui.news.complaint;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A report: its types come from the server, one is chosen and sent. */
public class ComplaintJobsTest extends AppTestBase {

    /**
     * Two types; position 1 in the list is the second, whose id and title both go into the report.
     */
    static final String TYPES = "{\"code\":200,\"data\":[{\"id\":\"r1\",\"title\":\"Spam\"},{\"id\":\"r2\",\"title\":\"False information\"}]}";

    private final AppHost host = new AppHost();

    /**
     * The from, dataId and userId extras describe the reported item; the report body later carries
     * them.
     */
    private void open() throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class)
                .putExtra("from", "NEWS").putExtra("dataId", "n1").putExtra("userId", "a1"));
    }

    private void choose(int n) throws Exception {
        RecyclerView rv = host.activity().findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(n).itemView.performClick();
        host.settle();
    }

    @Test
    public void aChosenTypeIsSentForTheItemAndTheScreenCloses() throws Exception {
        respond("api/common/report/type.json", TYPES);
        respond("api/common/report.json", "{\"code\":200}");
        open();
        assertTrue(host.texts().contains("False information"));
        assertEquals("type=NEWS", requests().get(0).query);
        choose(1);
        host.tap("tv_commit");

        // Compared as a whole string, so field order and every value count: the chosen type's id
        // and title, the item kind and id, and the userId extra as reportContent.
        assertEquals("{\"reportType\":\"r2\",\"dataType\":\"NEWS\",\"dataId\":\"n1\",\"reportReason\":\"False information\",\"reportContent\":\"a1\"}",
                requests().get(1).body);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(host.log().contains("close ComplaintActivity"));
    }

    @Test
    public void nothingIsSentBeforeATypeIsChosen() throws Exception {
        respond("api/common/report/type.json", TYPES);
        open();
        host.tap("tv_commit");
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        // Only the types request was made; with no type chosen, the send stops before any network
        // call.
        assertEquals(1, requests().size());
    }

    @Test
    public void aFailedReportKeepsTheScreenOpen() throws Exception {
        respond("api/common/report/type.json", TYPES);
        respond("api/common/report.json", "{\"code\":500,\"msg\":\"try later\"}");
        open();
        choose(0);
        host.tap("tv_commit");
        // With a 500 reply, ComplaintActivity stays on top and is not finishing.
        assertEquals("ComplaintActivity", host.activity().getClass().getSimpleName());
        assertTrue(!host.activity().isFinishing());
    }
}
