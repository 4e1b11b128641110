/*
 * Binds the settings screen's views for ButterKnife. The constructor looks up one text view and
 * four clickable views in the given root, stores the text view on the activity, and gives each
 * clickable view a debounced listener that passes the clicked view to the activity's single
 * onClick(View). unbind must run after the constructor. It removes the listeners and references,
 * and a second call throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TreeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which uses a null value to detect a second unbind call.
   */
  public TreeSettingActivity target;

  public View backView;

  public View focusView;

  public View endRemindView;

  public View whiteListView;

  @UiThread
  public TreeSettingActivity_ViewBinding(final TreeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout without tvRemindType fails here at bind time.
    target.tvRemindType = Utils.findRequiredViewAsType(source, R.id.tvRemindType, "field 'tvRemindType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clFocus, "method 'onClick'");
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clEndRemind, "method 'onClick'");
    endRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clWhiteList, "method 'onClick'");
    whiteListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemindType = null;

    // Each listener is detached before its field is cleared, so the views stop holding the
    // anonymous listeners that capture target.
    backView.setOnClickListener(null);
    backView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    endRemindView.setOnClickListener(null);
    endRemindView = null;
    whiteListView.setOnClickListener(null);
    whiteListView = null;
  }
}
