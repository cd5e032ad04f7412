package com.sybetra.ly.android.ui.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that keeps the activity it is attached to in mContext.
 */
public class AttachDialogFragment extends DialogFragment {
    protected Activity mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext stays null when the fragment is attached to a context that is not an Activity.
        if (context instanceof Activity) {
            onAttachToContext((Activity) context);
        }
    }

    /**
     * Subclasses override this to keep more of the activity. They must call super, or mContext
     * stays unset.
     */
    protected void onAttachToContext(Activity context) {
        mContext = context;
    }
}
