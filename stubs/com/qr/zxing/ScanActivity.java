// Stand-in for the camera QR scanner: there is no camera here, so it returns no scan unless a result was set.
package com.qr.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Finishes at once: RESULT_CANCELED, or RESULT_OK with the text in the "msg" extra after setNextResult(text). */
public class ScanActivity extends Activity {
    private static String nextResult;

    /** The text the next scan returns (once). */
    public static void setNextResult(String text) {
        nextResult = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextResult != null) {
            setResult(RESULT_OK, new Intent().putExtra("msg", nextResult));
            nextResult = null;
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
