package com.sybetra.ly.android.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the service-job tests tap besides ids on the top screen: list rows, shown dialogs, pop-up menus. */
public final class ServicesJobsHelp {

    private ServicesJobsHelp() {
    }

    /** Server JSON written with ' for ". */
    public static String j(String json) {
        // Every ' becomes ", so the JSON text must hold no apostrophe meant as one.
        return json.replace('\'', '"');
    }

    /** Taps the list row showing this text (a user's tap on the row). */
    public static void tapRow(AppHost host, String text) throws Exception {
        // With no matching row rowWithText returns null, and performClick throws
        // NullPointerException.
        rowWithText(host.activity().getWindow().getDecorView(), text).performClick();
        host.settle();
    }

    private static View rowWithText(View v, String text) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // Inside a RecyclerView the matching child itself, the whole row, is returned, so
                // the click reaches the row's listener rather than an inner TextView; only rows of
                // a RecyclerView are ever found.
                View f = v instanceof RecyclerView ? (withText(c, text) != null ? c : null) : rowWithText(c, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the first shown view with this text on the top screen. */
    public static void tapText(AppHost host, String text) throws Exception {
        withText(host.activity().getWindow().getDecorView(), text).performClick();
        host.settle();
    }

    private static View withText(View v, String text) {
        // Only views shown on screen match, and the text is compared after trim, so spaces around
        // a label do not matter.
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A view on any showing dialog (the newest one that has it). */
    public static View inDialog(String id) {
        int res = id(id);
        // Newest first, skipping dismissed dialogs; an id found only on a closed dialog does not
        // count.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d.findViewById(res) != null) {
                return d.findViewById(res);
            }
        }
        throw new IllegalArgumentException("No showing dialog has " + id);
    }

    /** Taps the positive button of the showing confirm dialog. */
    public static void confirm(AppHost host) throws Exception {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            // Only androidx AlertDialogs count; a framework android.app.AlertDialog is passed
            // over.
            if (d.isShowing() && d instanceof AlertDialog) {
                ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                host.settle();
                return;
            }
        }
        throw new IllegalStateException("No confirm dialog is showing");
    }

    /** Taps the row showing this text on the latest pop-up menu. */
    public static void tapPopupRow(AppHost host, String text) throws Exception {
        rowWithText(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text).performClick();
        host.settle();
    }

    /** A view on the latest pop-up menu. */
    public static View inPopup(String id) {
        Application app = RuntimeEnvironment.getApplication();
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p.getContentView().findViewById(id(id));
    }

    /** Alipay's SDK answers from its own thread in real time: lets the app run until this toast shows (or ~20 s). */
    public static String awaitToast(AppHost host, String text) throws Exception {
        // At most 10 settle() rounds; the latest toast is returned either way, so callers compare
        // the result themselves.
        for (int i = 0; i < 10 && !text.equals(toast()); i++) {
            host.settle();
        }
        return toast();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Resolves id names in the app's own package; getIdentifier gives 0 for a name not found.
     */
    private static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
