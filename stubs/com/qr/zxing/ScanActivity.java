// Stand-in for the camera QR scanner: no camera here, so it returns no scan (RESULT_CANCELED) unless
// setNextResult(text) was called before; then it returns RESULT_OK with the text in the "msg" extra.
package com.qr.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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
