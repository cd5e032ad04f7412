/*
 * Looks up each annotated view of a SpecialHeader by id in a source view and stores it in the
 * matching field, then clears those fields on unbind. Each lookup fails at once if the view is
 * missing or of the wrong type, so a layout change shows up at binding time.
 */
package com.sybetra.ly.android.widget.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetra.ly.android.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class SpecialHeader_ViewBinding implements Unbinder {
    private SpecialHeader target;

    @UiThread
    public SpecialHeader_ViewBinding(SpecialHeader target) {
        // Uses the header itself as the view to search, since its layout is inflated into it.
        this(target, target);
    }

    @UiThread
    public SpecialHeader_ViewBinding(SpecialHeader target, View source) {
        this.target = target;

        // Each lookup names the field in its error message, so a missing id or wrong view type
        // points to the field.
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
        target.lLayout_tag = Utils.findRequiredViewAsType(source, R.id.lLayout_tag, "field 'lLayout_tag'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.lyNews = Utils.findRequiredViewAsType(source, R.id.ly_news, "field 'lyNews'", LinearLayout.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialHeader target = this.target;
        // A binding can be cleared once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the header's view references after unbinding.
        target.rvTag = null;
        target.lLayout_tag = null;
        target.scrollView = null;
        target.lyNews = null;
        target.ivAd = null;
        target.tvTitle = null;
        target.tvCount = null;
        target.expandTextView = null;
    }
}
