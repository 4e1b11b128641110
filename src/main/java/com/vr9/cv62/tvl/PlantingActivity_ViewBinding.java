/*
 * Each required view is looked up by id in the source view and assigned straight into a field of
 * the activity; a missing id or a view of the wrong type fails at once with an exception naming
 * the field. Clickable views are also held in this binding's own fields so that unbind can remove
 * their listeners. The constructor needs the layout already inflated and runs on the UI thread;
 * unbind clears the activity's fields and listeners and may be called only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PlantingActivity's views and routes the six clickable views to its onClick.
 */
public class PlantingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  public PlantingActivity target;

  /**
   * Kept apart from the activity's ivPageBack field because unbind nulls that field before it
   * detaches listeners.
   */
  public View ivPageBackView;

  public View tvCancelFocusView;

  public View flStatisticsView;

  public View flRestView;

  public View flShareView;

  public View ivPlayerView;

  @UiThread
  public PlantingActivity_ViewBinding(final PlantingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View, cast for the activity's field,
    // then given its listener.
    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is not a
    // ConstraintLayout; the message text is used only in that error.
    target.clPlayerTip = Utils.findRequiredViewAsType(source, R.id.clPlayerTip, "field 'clPlayerTip'", ConstraintLayout.class);
    target.tvFocusTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvFocusTimeTitle, "field 'tvFocusTimeTitle'", TextView.class);
    target.ivTreeType = Utils.findRequiredViewAsType(source, R.id.ivTreeType, "field 'ivTreeType'", ImageView.class);
    // vTagColor is bound as a plain View, so no type check is made.
    target.vTagColor = Utils.findRequiredView(source, R.id.vTagColor, "field 'vTagColor'");
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tvTagName, "field 'tvTagName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvFocusTip = Utils.findRequiredViewAsType(source, R.id.tvFocusTip, "field 'tvFocusTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPlayer, "field 'ivPlayer' and method 'onClick'");
    target.ivPlayer = Utils.castView(view, R.id.ivPlayer, "field 'ivPlayer'", ImageView.class);
    ivPlayerView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has handled the
    // previous debounced click, so a double tap calls onClick once; all six listeners call the
    // same onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tvRest, "field 'tvRest'", TextView.class);
    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tvRestTime, "field 'tvRestTime'", TextView.class);
    target.ivBlink = Utils.findRequiredViewAsType(source, R.id.ivBlink, "field 'ivBlink'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCancelFocus, "field 'tvCancelFocus' and method 'onClick'");
    target.tvCancelFocus = Utils.castView(view, R.id.tvCancelFocus, "field 'tvCancelFocus'", TextView.class);
    tvCancelFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "field 'ivPageBack' and method 'onClick'");
    target.ivPageBack = Utils.castView(view, R.id.ivPageBack, "field 'ivPageBack'", ImageView.class);
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clEndView = Utils.findRequiredViewAsType(source, R.id.clEndView, "field 'clEndView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.flStatistics, "field 'flStatistics' and method 'onClick'");
    target.flStatistics = Utils.castView(view, R.id.flStatistics, "field 'flStatistics'", FrameLayout.class);
    flStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flRest, "field 'flRest' and method 'onClick'");
    target.flRest = Utils.castView(view, R.id.flRest, "field 'flRest'", FrameLayout.class);
    flRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flShare, "field 'flShare' and method 'onClick'");
    target.flShare = Utils.castView(view, R.id.flShare, "field 'flShare'", FrameLayout.class);
    flShareView = view;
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
    // Copies target to a local and nulls the field first, so a second call throws instead of
    // running again.
    PlantingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbind.
    target.clPlayerTip = null;
    target.tvFocusTimeTitle = null;
    target.ivTreeType = null;
    target.vTagColor = null;
    target.tvTagName = null;
    target.tvTime = null;
    target.tvFocusTip = null;
    target.ivPlayer = null;
    target.tvRest = null;
    target.tvRestTime = null;
    target.ivBlink = null;
    target.tvCancelFocus = null;
    target.ivPageBack = null;
    target.clEndView = null;
    target.flStatistics = null;
    target.flRest = null;
    target.flShare = null;

    // Listeners are removed through this binding's own view references, since the activity fields
    // were just cleared; the views then no longer hold a listener that refers to the activity.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    tvCancelFocusView.setOnClickListener(null);
    tvCancelFocusView = null;
    flStatisticsView.setOnClickListener(null);
    flStatisticsView = null;
    flRestView.setOnClickListener(null);
    flRestView = null;
    flShareView.setOnClickListener(null);
    flShareView = null;
    ivPlayerView.setOnClickListener(null);
    ivPlayerView = null;
  }
}
