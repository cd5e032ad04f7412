// Stand-in for the analytics SDK's MobclickAgent (its served jar fails bytecode verification under Robolectric):
// there is no analytics service here, so each event is recorded.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    /** The events reported so far, as "id" or "id:label". */
    public static final List<String> EVENTS = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId + ":" + label);
    }
}
