package com.sybetra.ly.android.db;

import com.sybetra.ly.android.dao.domain.NewsEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The local read history: one entry per news, the most recently read first. */
@RunWith(RobolectricTestRunner.class)
public class NewsDataBaseTest {

    /** The store outlives each test's app (as a process would not), so each test starts from an empty history. */
    @Before
    public void forgetEarlierReads() {
        List<String> ids = new ArrayList<>();
        for (NewsEntry e : NewsDataBase.getNewsEntrys()) {
            ids.add(e.getNewsId());
        }
        NewsDataBase.deleteNewsByIds(ids);
    }

    /**
     * Stores one read of a news id with its list text. The pause keeps consecutive reads apart in
     * time for the ordering checks.
     */
    private static void read(String id, String list) throws InterruptedException {
        NewsEntry e = new NewsEntry();
        e.setNewsId(id);
        e.setList(list);
        NewsDataBase.insertOrReplace(e);
        Thread.sleep(5);
    }

    @Test
    public void readingAgainMovesTheNewsToTheTopOnce() throws Exception {
        read("a", "A1");
        read("b", "B");
        // Reading a again replaces its entry: two entries remain, with a first and carrying A2
        // rather than A1.
        read("a", "A2");
        List<NewsEntry> all = NewsDataBase.getNewsEntrys();
        assertEquals(2, all.size());
        assertEquals("a", all.get(0).getNewsId());
        assertEquals("A2", all.get(0).getList());
    }

    @Test
    public void deletedNewsAreNoLongerRead() throws Exception {
        read("a", "A");
        read("b", "B");
        read("c", "C");
        // Only b should remain.
        NewsDataBase.deleteNewsByIds(Arrays.asList("a", "c"));
        assertNull(NewsDataBase.getNewsEntryById("a"));
        assertEquals(1, NewsDataBase.getNewsEntrys().size());
    }
}
