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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric the way a phone would: starts the manifest's launcher activity, then hands on each
 * activity the app starts (and each result it sets), and applies a user's steps: tap, type, back.
 */
public class AppHost {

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

    private final List<Screen> stack = new ArrayList<>();
    /** Print each screen's texts and save its screenshot before the app moves on (the README's start). */
    public boolean print;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> log = new ArrayList<>();
    private int shots;

    /** Resolves the launcher activity from the manifest and starts it. */
    public AppHost launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest names no MAIN/LAUNCHER activity");
        }
        String name = found.get(0).activityInfo.name;
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("The launcher activity " + name + " is not in the build yet (see README, "
                    + "\"Out of the build\"): the app can't start", e);
        }
        main.setClassName(app.getPackageName(), name);
        open(main, -1);
        settle();
        return this;
    }

    /** Opens a screen from an Intent naming its class, as the app's own show(...) methods make them. */
    public AppHost start(Intent intent) throws Exception {
        open(intent, -1);
        return settle();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int flags = intent.getFlags();
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (int i = stack.size() - 1; i >= 0 && (clearTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0); i--) {
            if (!clearTask && stack.get(i).controller.get().getClass() == cls) {
                if (i == stack.size() - 1) {
                    top().controller.pause();
                }
                while (stack.size() > i + 1) {
                    close(stack.remove(stack.size() - 1));
                }
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    top().controller.newIntent(intent).resume();
                    log.add("new intent " + cls.getSimpleName());
                    return;
                }
                close(stack.remove(i));
                break;
            }
            if (clearTask) {
                close(stack.remove(i));
            }
        }
        if (!stack.isEmpty()) {
            if (print) {
                show("it settled");
            }
            top().controller.pause();
        }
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
        RxJavaPlugins.reset();
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
    }

    /** Whether a request or other background work of the app is running now. */
    private static boolean backgroundBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String n = t.getName();
            if (t.getState() == Thread.State.RUNNABLE && (n.startsWith("RxCached") || n.startsWith("RxNewThread")
                    || n.startsWith("OkHttp") || n.startsWith("pool-"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the main looper, the background threads and the app's timers run for some 12 seconds of the
     * app's time (longer while a request is still running), handing on each new screen.
     */
    public AppHost settle() throws Exception {
        for (int round = 0, quiet = 0; round < 60 || round < 400 && quiet < 5; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            timers.advanceTimeBy(200, TimeUnit.MILLISECONDS);
            boolean busy = backgroundBusy();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(busy ? 30 : 5);
            if (stack.isEmpty()) {
                continue;
            }
            ShadowActivity.IntentForResult next = shadowOf(activity()).getNextStartedActivityForResult();
            if (next != null) {
                if (next.intent.getComponent() == null) {
                    log.add("intent " + next.intent);
                } else {
                    open(next.intent, next.requestCode);
                }
                continue;
            }
            if (activity().isFinishing()) {
                Screen done = stack.remove(stack.size() - 1);
                ShadowActivity s = shadowOf(done.controller.get());
                close(done);
                if (!stack.isEmpty()) {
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
        int hash = idName.indexOf('#');
        int n = hash < 0 ? 1 : Integer.parseInt(idName.substring(hash + 1));
        String name = hash < 0 ? idName : idName.substring(0, hash);
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        List<View> found = new ArrayList<>();
        if (id != 0) {
            find(root(), id, found);
            find(activity().getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty() && id != 0 && hash < 0) {
            View hidden = root().findViewById(id);
            found.add(hidden != null ? hidden : activity().getWindow().getDecorView().findViewById(id));
            found.remove(null);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("No view '" + idName + "' on " + activity().getClass().getSimpleName());
        }
        return found.get(n - 1);
    }

    private static void find(View v, int id, List<View> found) {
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

    public AppHost tap(String idName) throws Exception {
        view(idName).performClick();
        return settle();
    }

    public AppHost type(String idName, String text) throws Exception {
        ((EditText) view(idName)).setText(text);
        return settle();
    }

    public AppHost back() throws Exception {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else {
            activity().onBackPressed();
        }
        return settle();
    }

    /** Applies steps like "tap:txt_agree;type:et_phone=13800000000;back". */
    public AppHost steps(String steps) throws Exception {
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
                type(step.substring(5, eq), step.substring(eq + 1));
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
        collect(activity().getWindow().getDecorView(), out);
        Dialog d = dialog();
        if (d != null) {
            collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's visible texts and saves its screenshot under target/screens. */
    public void show(String after) throws Exception {
        System.out.println("== " + activity().getClass().getSimpleName() + " (after " + after + ")");
        for (String t : texts()) {
            System.out.println("   " + t);
        }
        View v = activity().getWindow().getDecorView();
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            v.draw(canvas);
            Dialog d = dialog();
            if (d != null) {
                View dv = d.getWindow().getDecorView();
                canvas.drawColor(0x66000000);
                canvas.translate((v.getWidth() - dv.getWidth()) / 2f, (v.getHeight() - dv.getHeight()) / 2f);
                dv.draw(canvas);
            }
            File dir = new File("target/screens");
            dir.mkdirs();
            File f = new File(dir, String.format("%02d-%s.png", ++shots, activity().getClass().getSimpleName()));
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("   [screenshot " + f + "]");
        }
    }
}
