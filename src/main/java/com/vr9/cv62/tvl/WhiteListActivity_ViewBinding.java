/*
 * Binds the list screen's RecyclerView and switch onto the activity's fields and sends debounced
 * back-arrow clicks to its no-argument onClick. unbind clears those fields and the click listener,
 * and throws on a second call because the target is already null.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WhiteListActivity_ViewBinding implements Unbinder {
  public WhiteListActivity target;

  public View backView;

  @UiThread
  public WhiteListActivity_ViewBinding(final WhiteListActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the layout lacks the id or the view has a different type, so layout
    // mismatches surface when the screen binds.
    target.rvAppItem = Utils.findRequiredViewAsType(source, R.id.rvAppItem, "field 'rvAppItem'", RecyclerView.class);
    target.sUseWhiteList = Utils.findRequiredViewAsType(source, R.id.sUseWhiteList, "field 'sUseWhiteList'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAppItem = null;
    target.sUseWhiteList = null;

    // Removing the listener first means the back view no longer holds the anonymous listener that
    // captures the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
