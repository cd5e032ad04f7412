package com.sybetra.ly.android.ui.me;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

/** Shared steps of the account area's job tests: a signed-in user on the "me" tab, rows, pulls. */
public abstract class MeJobsTestBase extends AppTestBase {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own host.
     */
    protected final AppHost host = new AppHost();

    /** Signs in as the app's login does, opens the main screen and its "me" tab. */
    protected AppHost me() throws Exception {
        // The token is saved before the main screen starts, so the tab opens signed in as "u1".
        AppContext.getInstance().saveToken("token-1", "u1");
        return openMe();
    }

    /**
     * With no saved token this opens the tab signed out; the signed-out tests use it that way.
     */
    protected AppHost openMe() throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return host.tap("rb_tab_me");
    }

    /**
     * The data is pasted in as raw JSON text, so ok("null") gives
     * {"code":200,"msg":"ok","data":null}. Strings must carry their own quotes.
     */
    protected static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /** The view with this id name inside this one (e.g. inside one page's list). */
    protected View find(View in, String idName) {
        return in.findViewById(in.getResources().getIdentifier(idName, "id", in.getContext().getPackageName()));
    }

    /** Taps the row at this adapter position of the list (header rows count). */
    protected void tapRow(String listId, int position) throws Exception {
        ((RecyclerView) host.view(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Settles the host before returning, so the caller's asserts see what the click caused.
        host.settle();
    }

    /** Taps a view with this id inside the row at this adapter position. */
    protected void tapInRow(String listId, int position, String idName) throws Exception {
        int id = host.activity().getResources().getIdentifier(idName, "id", host.activity().getPackageName());
        ((RecyclerView) host.view(listId)).findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        host.settle();
    }

    /** Pulls the list down with a finger, as a user does to refresh. */
    protected void pull(View layout) throws Exception {
        // Worked numbers: a view at (0,100) that is 400 wide gets touched at x=200, y=110. Twenty
        // moves of 30px, 10ms apart, reach y=710 at 200ms, and the finger lifts there at 220ms.
        int[] at = new int[2];
        layout.getLocationOnScreen(at);
        float x = at[0] + layout.getWidth() / 2f;
        float y = at[1] + 10;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 600, 0));
        // Robolectric draws no frames, so the spinner's animation, whose end starts the refresh, is ended here.
        for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
            View spinner = ((ViewGroup) layout).getChildAt(i);
            if (spinner.getAnimation() != null) {
                // onAnimationEnd is protected on View, so it is reached by reflection.
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(spinner);
            }
        }
        host.settle();
    }

    protected static String lastBody() throws Exception {
        // The body of the most recent request, so call it right after the step under test.
        return requests().get(requests().size() - 1).body;
    }

    protected String text(String idName) {
        // Only works for TextView ids; any other view fails the cast.
        return ((TextView) host.view(idName)).getText().toString();
    }

    protected List<String> texts() {
        return host.texts();
    }
}
