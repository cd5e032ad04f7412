package com.sybetra.ly.android;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric the way a phone would: starts the manifest's launcher activity, then hands on each
 * activity the app starts (and each result it sets), and applies a user's steps: tap, type, back.
 */
public class AppHost {

    /**
     * One open activity. requestCode is -1 when it was not started for a result; intent is what
     * started it and is handed back as the request when its result is delivered.
     */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * Back stack: the last entry is the top screen.
     */
    private final List<Screen> stack = new ArrayList<>();
    /** Print each screen's texts and save its screenshot before the app moves on (the README's start). */
    public boolean print;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> log = new ArrayList<>();
    /** The last request to another app (a gallery, a camera) and the screen that made it. */
    private ShadowActivity.IntentForResult asked;
    private Activity asker;
    /**
     * Counts screenshots so their file names sort in the order they were taken.
     */
    private int shots;
    /** How many of the app's toasts have been printed. */
    private int toasts;

    /** Resolves the launcher activity from the manifest and starts it. */
    public AppHost launch() throws Exception {
        return launch(60);
    }

    /**
     * rounds is the least number of 200 ms steps to run.
     */
    private AppHost launch(int rounds) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest names no MAIN/LAUNCHER activity");
        }
        // Only the first match is used.
        String name = found.get(0).activityInfo.name;
        try {
            // Checked first so that a missing class gives a readable message rather than a failure
            // inside open.
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("The launcher activity " + name + " is not in the build yet (see README, "
                    + "\"Out of the build\"): the app can't start", e);
        }
        main.setClassName(app.getPackageName(), name);
        open(main, -1);
        return settle(rounds);
    }

    /** Opens a screen from an Intent naming its class, as the app's own show(...) methods make them. */
    public AppHost start(Intent intent) throws Exception {
        open(intent, -1);
        return settle();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        // The intent must name a component, or this throws.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int flags = intent.getFlags();
        // CLEAR_TASK closes every screen. CLEAR_TOP walks down from the top to the nearest screen
        // of the same class and closes the screens above it.
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (int i = stack.size() - 1; i >= 0 && (clearTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0); i--) {
            if (!clearTask && stack.get(i).controller.get().getClass() == cls) {
                // When the match is the top screen nothing above it closes, so it is paused here
                // first.
                if (i == stack.size() - 1) {
                    top().controller.pause();
                }
                while (stack.size() > i + 1) {
                    close(stack.remove(stack.size() - 1));
                }
                // With SINGLE_TOP as well, the matched screen stays and gets the intent instead of
                // being recreated.
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    top().controller.newIntent(intent).resume();
                    log.add("new intent " + cls.getSimpleName());
                    return;
                }
                // Without SINGLE_TOP the matched screen closes too, and a fresh one is created.
                close(stack.remove(i));
                break;
            }
            if (clearTask) {
                close(stack.remove(i));
            }
        }
        // The screen below is paused, not stopped, before the new one is set up.
        if (!stack.isEmpty()) {
            if (print) {
                show("it settled");
            }
            top().controller.pause();
        }
        // setup runs create, start, postCreate, resume and visible.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(new Screen(c, intent, requestCode));
        log.add("open " + cls.getSimpleName());
    }

    private void close(Screen done) {
        done.controller.pause().stop().destroy();
        log.add("close " + done.controller.get().getClass().getSimpleName());
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    public Activity activity() {
        return top().controller.get();
    }

    public List<String> log() {
        return log;
    }

    /** RxJava's timers run on the main looper's clock, as the rest of the app does under Robolectric. */
    private final TestScheduler timers = new TestScheduler();

    public AppHost() {
        // A new run of the app starts as a new process would: ButterKnife's click debounce open, no screens of an
        // earlier run subscribed to EventBus.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // reset drops handlers left by an earlier run; then computation timers use the test clock,
        // which moves only in settle.
        RxJavaPlugins.reset();
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
    }

    /**
     * Whether a request or other background work of the app is running now, such as a thread of its own that waits
     * for a payment SDK's answer.
     */
    private boolean backgroundBusy() {
        // A runnable thread named by RxJava, OkHttp or a default executor pool counts as busy. Any
        // other thread counts while a class of the app is on its stack, e.g. one blocked waiting.
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            String n = t.getName();
            if (t.getState() == Thread.State.RUNNABLE && (n.startsWith("RxCached") || n.startsWith("RxNewThread")
                    || n.startsWith("OkHttp") || n.startsWith("pool-"))) {
                return true;
            }
            // The calling thread is skipped: AppHost is in the app's package, so its own stack
            // would always match.
            if (t != Thread.currentThread()) {
                for (StackTraceElement frame : e.getValue()) {
                    if (frame.getClassName().startsWith(app.getPackageName() + ".")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Lets the main looper, the background threads and the app's timers run for some 12 seconds of the
     * app's time (longer while a request is still running), handing on each new screen.
     */
    public AppHost settle() throws Exception {
        return settle(60);
    }

    private AppHost settle(int rounds) throws Exception {
        // Runs at least rounds steps, then goes on until 5 quiet steps in a row, capped at 400
        // steps (80 s of app time); the default 60 steps are 12 s.
        for (int round = 0, quiet = 0; round < rounds || round < 400 && quiet < 5; round++) {
            // The main looper and the Rx timers advance 200 ms together, keeping their clocks in
            // step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            timers.advanceTimeBy(200, TimeUnit.MILLISECONDS);
            boolean busy = backgroundBusy();
            quiet = busy ? 0 : quiet + 1;
            // Real sleep gives background threads time to run, and more of it while they are busy.
            Thread.sleep(busy ? 30 : 5);
            if (stack.isEmpty()) {
                continue;
            }
            // One started activity is handled per step; continue lets the new screen run a step
            // before the next check.
            ShadowActivity.IntentForResult next = shadowOf(activity()).getNextStartedActivityForResult();
            if (next != null) {
                // No component means an implicit request for another app. It is recorded for pick
                // and not opened.
                if (next.intent.getComponent() == null) {
                    log.add("intent " + next.intent);
                    if (print) {
                        System.out.println("   handed to another app: " + next.intent);
                    }
                    asked = next;
                    asker = activity();
                } else {
                    open(next.intent, next.requestCode);
                }
                continue;
            }
            // A finishing top screen is removed, and its result goes to the new top screen before
            // that resumes.
            if (activity().isFinishing()) {
                Screen done = stack.remove(stack.size() - 1);
                ShadowActivity s = shadowOf(done.controller.get());
                close(done);
                if (!stack.isEmpty()) {
                    // A requestCode of -1 means no result is delivered.
                    if (done.requestCode >= 0) {
                        shadowOf(activity()).receiveResult(done.intent, s.getResultCode(), s.getResultIntent());
                    }
                    top().controller.resume();
                }
            }
        }
        return this;
    }

    /** The newest dialog that is showing over the top screen, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context c = d.getContext();
            // Unwraps wrapper contexts to find the owning activity. A dialog whose context leads
            // to no activity counts for any screen.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && d.getWindow() != null && (!(c instanceof Activity) || c == activity())) {
                return d;
            }
        }
        return null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /**
     * The view with this id name (the app's, else Android's, like a dialog's button1) on the showing dialog, else
     * on the top screen; "name#n" is the n-th shown view with that id (e.g. the third row of a list).
     */
    public View view(String idName) {
        // "row#3" gives name row and n 3; with no '#', n is 1. A part after '#' that is not a
        // number throws.
        int hash = idName.indexOf('#');
        int n = hash < 0 ? 1 : Integer.parseInt(idName.substring(hash + 1));
        String name = hash < 0 ? idName : idName.substring(0, hash);
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        // 0 means the app has no such id, so Android's own ids are tried next.
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        List<View> found = new ArrayList<>();
        if (id != 0) {
            // The dialog is searched first, then the screen. find skips duplicates, so when no
            // dialog shows the screen is not counted twice.
            find(root(), id, found);
            find(activity().getWindow().getDecorView(), id, found);
        }
        // For a plain name only, a view that is not shown may still be returned, looked up on the
        // dialog first and then on the screen.
        if (found.isEmpty() && id != 0 && hash < 0) {
            View hidden = root().findViewById(id);
            found.add(hidden != null ? hidden : activity().getWindow().getDecorView().findViewById(id));
            // Drops the null added when neither lookup found the view.
            found.remove(null);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("No view '" + idName + "' on " + activity().getClass().getSimpleName());
        }
        return found.get(n - 1);
    }

    private static void find(View v, int id, List<View> found) {
        // Hidden views and everything under them are skipped, so "#n" counts only shown views.
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id && !found.contains(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), id, found);
            }
        }
    }

    /** Taps the view: the touch goes to it, or to the nearest clickable view that holds it (a list's row). */
    public AppHost tap(String idName) throws Exception {
        View v = view(idName);
        // Climbs to the first clickable ancestor; when there is none, the outermost view gets the
        // click.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        return settle();
    }

    /** Presses on one view, holds it until it is picked up, and drags it onto another (a list's row onto another). */
    public AppHost drag(String fromIdName, String toIdName) throws Exception {
        View from = view(fromIdName);
        View to = view(toIdName);
        View list = from;
        // from must sit inside a RecyclerView; otherwise the walk reaches a parent that is not a
        // View and throws.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        float[] a = centre(from, list);
        float[] b = centre(to, list);
        long t = SystemClock.uptimeMillis();
        // Coordinates are relative to the list, which receives the events.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        View held = from;
        while (!held.isLongClickable() && held.getParent() instanceof View) {
            held = (View) held.getParent();
        }
        // The long click is performed right after the down event instead of waiting out the
        // long-press timeout.
        held.performLongClick();
        // the finger ends a little past the other view's centre, so that the held one's edge passes its edge
        for (int i = 1; i <= 12; i++) {
            // Step i moves i/10 of the way, so 12 steps end 20% past the target, e.g. from y 100
            // to y 300 the last move is at 100 + 200 × 12/10 = 340. Each step lets 20 ms of looper
            // time pass.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    a[0] + (b[0] - a[0]) * i / 10, a[1] + (b[1] - a[1]) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The up event is at the target's centre, not at the last move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 260, MotionEvent.ACTION_UP, b[0], b[1], 0));
        return settle();
    }

    private static float[] centre(View v, View in) {
        int[] at = new int[2];
        int[] origin = new int[2];
        v.getLocationInWindow(at);
        in.getLocationInWindow(origin);
        // Centre of v in the coordinates of in, e.g. v at window y 500 with height 100 inside a
        // list at y 200 gives 350.
        return new float[]{at[0] - origin[0] + v.getWidth() / 2f, at[1] - origin[1] + v.getHeight() / 2f};
    }

    /**
     * The text is set directly with no key events, though text watchers still run.
     */
    public AppHost type(String idName, String text) throws Exception {
        ((EditText) view(idName)).setText(text);
        return settle();
    }

    /** Presses the back key: on the showing dialog, else on the top screen (its onKeyDown/onKeyUp first). */
    public AppHost back() throws Exception {
        Dialog d = dialog();
        // Down and then up, both to the same receiver, as a real key press sends them.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (d != null) {
                d.dispatchKeyEvent(key);
            } else {
                activity().dispatchKeyEvent(key);
            }
        }
        return settle();
    }

    /** Presses the keyboard's search key while this text field has the focus. */
    public AppHost search(String idName) throws Exception {
        ((TextView) view(idName)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return settle();
    }

    /** The user picks this file in the other app (gallery, camera) that the app last asked for one. */
    public AppHost pick(String path) throws Exception {
        // Needs an earlier request to another app, since asked and asker are null before one. Only
        // a file uri is passed, so the file need not exist.
        shadowOf(asker).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        return settle();
    }

    /** The user taps a push notification whose extras are this JSON. */
    public AppHost push(String extras) throws Exception {
        NotificationMessage m = new NotificationMessage();
        m.notificationExtras = extras;
        return pushService("onNotifyMessageOpened", m);
    }

    /** The push service hands the app's receiver this callback with its message. */
    public AppHost pushService(String callback, Serializable message) throws Exception {
        // Broadcast to the app's own push receiver, with the callback name and the message as
        // extras.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushMessageReceiver.EXTRA_CALLBACK, callback)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message));
        return settle();
    }

    /**
     * The user leaves the app (all its screens close) and starts it again; what it stored stays. Only 4 seconds
     * of the app's time pass, so that what a later start shows first (its ad carousel) can still be tapped.
     */
    public AppHost relaunch() throws Exception {
        // Top screen first, as when a user leaves; stored data is not cleared.
        while (!stack.isEmpty()) {
            close(stack.remove(stack.size() - 1));
        }
        // 20 steps, about 4 s of app time.
        return launch(20);
    }

    /**
     * Applies steps like "tap:txt_agree;type:et_phone=13800000000;back", "search:ed_search" (the keyboard's
     * search key), "push:{json}" (a tapped notification), "relaunch" (a later start),
     * "pick:photo.png" (a file picked in the gallery the app opened),
     * "drag:tv_channel#3>tv_channel#2" (a row dragged onto another).
     */
    public AppHost steps(String steps) throws Exception {
        // Steps are split on ';', so no step can contain ';'. After each step show prints the
        // screen, whether or not print is set.
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("back")) {
                back();
            } else if (step.startsWith("tap:")) {
                tap(step.substring(4));
            } else if (step.startsWith("type:") && step.contains("=")) {
                int eq = step.indexOf('=');
                // Splits at the first '=', so the typed text may itself contain '='.
                type(step.substring(5, eq), step.substring(eq + 1));
            } else if (step.startsWith("drag:") && step.contains(">")) {
                int to = step.indexOf('>');
                drag(step.substring(5, to), step.substring(to + 1));
            } else if (step.startsWith("search:")) {
                search(step.substring(7));
            } else if (step.startsWith("pick:")) {
                pick(step.substring(5));
            } else if (step.startsWith("push:")) {
                push(step.substring(5));
            } else if (step.equals("relaunch")) {
                relaunch();
            } else {
                throw new IllegalArgumentException("Unknown step: " + step);
            }
            show(step);
        }
        return this;
    }

    /** The texts a user sees on the showing screen (and dialog). */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), out, true);
        Dialog d = dialog();
        if (d != null) {
            collect(d.getWindow().getDecorView(), out, true);
        }
        return out;
    }

    /** The texts under this view: only the shown ones, or all of them for a view never attached (a toast's). */
    private static List<String> collect(View v, List<String> out, boolean shownOnly) {
        if (shownOnly && !v.isShown()) {
            return out;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Blank texts are skipped, and the others are trimmed.
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out, shownOnly);
            }
        }
        return out;
    }

    /** Prints the texts of the toasts that the app has shown since the last print, one line each. */
    private void showToasts() throws Exception {
        List<Toast> shown = shadowOf(app).getShownToasts();
        // ShadowToast's private text field supplies the text of a toast that has no view.
        Field text = ShadowToast.class.getDeclaredField("text");
        text.setAccessible(true);
        // toasts carries over between prints, so each toast is printed once.
        for (; toasts < shown.size(); toasts++) {
            Toast toast = shown.get(toasts);
            Object t = toast.getView() != null ? String.join(" ", collect(toast.getView(), new ArrayList<>(), false))
                    : text.get(shadowOf(toast));
            System.out.println("   toast: " + t);
        }
    }

    /**
     * Prints the screen's visible texts and the toasts shown since the last print, and saves its screenshot under
     * target/screens.
     */
    public void show(String after) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed (after " + after + ")");
            showToasts();
            return;
        }
        System.out.println("== " + activity().getClass().getSimpleName() + " (after " + after + ")");
        for (String t : texts()) {
            System.out.println("   " + t);
        }
        showToasts();
        View v = activity().getWindow().getDecorView();
        // Skipped before the first layout, while the window still has no size.
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            v.draw(canvas);
            Dialog d = dialog();
            if (d != null) {
                View dv = d.getWindow().getDecorView();
                // A dim layer and then the dialog centred over the screen, as a dialog shows over
                // its activity.
                canvas.drawColor(0x66000000);
                canvas.translate((v.getWidth() - dv.getWidth()) / 2f, (v.getHeight() - dv.getHeight()) / 2f);
                dv.draw(canvas);
            }
            File dir = new File("target/screens");
            dir.mkdirs();
            // Files are named like "03-" plus the activity's simple name; the counter keeps them
            // in the order taken.
            File f = new File(dir, String.format("%02d-%s.png", ++shots, activity().getClass().getSimpleName()));
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("   [screenshot " + f + "]");
        }
    }
}
