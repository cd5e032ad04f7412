/*
 * Binds ChatActivity's view fields by id and routes clicks on the input and the send button to
 * content() and send(). unbind reverses all of this. The one-argument constructor uses the
 * window's decor view as the search root. Clicks go through DebouncingOnClickListener, which
 * ignores a click that arrives while an earlier one is still being dispatched.
 */
package com.sybetra.ly.android.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.widget.EaseEmojiconMenu;
import com.sybetra.ly.android.ui.base.BaseActivity_ViewBinding;

public class ChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatActivity target;

  /**
   * Kept only so unbind can remove the click listeners from the input and the send button.
   */
  private View contentView;

  private View sendView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the editText field and its click handler. The view is found first and
    // then cast, and a wrong type fails in castView.
    view = Utils.findRequiredView(source, R.id.content, "field 'editText' and method 'content'");
    target.editText = Utils.castView(view, R.id.content, "field 'editText'", EditText.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.content();
      }
    });
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panel'", KPSwitchFSPanelLinearLayout.class);
    target.ivEmjo = Utils.findRequiredViewAsType(source, R.id.iv_emjo, "field 'ivEmjo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", EaseEmojiconMenu.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.editText = null;
    target.panel = null;
    target.ivEmjo = null;
    target.send = null;
    target.menu = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners stops these views from still calling into the activity after unbind.
    contentView.setOnClickListener(null);
    contentView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    super.unbind();
  }
}
