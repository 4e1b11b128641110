/*
 * Connects TreeMainActivity to its layout: the constructor looks up each required view, stores it
 * in the activity's fields, and sends clicks on five views to the activity's onClick. unbind
 * reverses this by clearing those fields and detaching the listeners, and it may be called only
 * once per binding.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TreeMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public TreeMainActivity target;

  /**
   * The five clickable views are kept so unbind can remove their listeners; the back and
   * time-frame views have no field on the activity.
   */
  public View startFocusView;

  public View settingView;

  public View permissionView;

  public View backView;

  public View timeFrameView;

  @UiThread
  public TreeMainActivity_ViewBinding(final TreeMainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type,
    // naming the field in the message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStartFocus, "field 'tvStartFocus' and method 'onClick'");
    target.tvStartFocus = Utils.castView(view, R.id.tvStartFocus, "field 'tvStartFocus'", TextView.class);
    startFocusView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tvTagName, "field 'tvTagName'", TextView.class);
    target.vTagColor = Utils.findRequiredView(source, R.id.vTagColor, "field 'vTagColor'");
    target.tvFocusTime = Utils.findRequiredViewAsType(source, R.id.tvFocusTime, "field 'tvFocusTime'", TextView.class);
    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tvRestTime, "field 'tvRestTime'", TextView.class);
    target.ivTreeType = Utils.findRequiredViewAsType(source, R.id.ivTreeType, "field 'ivTreeType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clPermission, "field 'clPermission' and method 'onClick'");
    target.clPermission = Utils.castView(view, R.id.clPermission, "field 'clPermission'", ConstraintLayout.class);
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTimeFrame, "method 'onClick'");
    timeFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeMainActivity target = this.target;
    // A second unbind fails here rather than dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvStartFocus = null;
    target.tvTagName = null;
    target.vTagColor = null;
    target.tvFocusTime = null;
    target.tvRestTime = null;
    target.ivTreeType = null;
    target.ivSetting = null;
    target.clPermission = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    startFocusView.setOnClickListener(null);
    startFocusView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    backView.setOnClickListener(null);
    backView = null;
    timeFrameView.setOnClickListener(null);
    timeFrameView = null;
  }
}
