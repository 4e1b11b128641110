/*
 * Connects PlantSettingFragment's fields to views found by id in the given root view and sends
 * taps on tvPlant and on the clMusic container to target.onClick through debouncing listeners.
 * unbind sets those fields and listeners to null and throws when the bindings have already been
 * cleared.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;

public class PlantSettingFragment_ViewBinding implements Unbinder {
  public PlantSettingFragment target;

  public View clMusicView;

  public View tvPlantView;

  @UiThread
  public PlantSettingFragment_ViewBinding(final PlantSettingFragment target, View source) {
    this.target = target;

    View view;
    target.pickerTime = Utils.findRequiredViewAsType(source, R.id.pickerTime, "field 'pickerTime'", BitmapScrollPicker.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMusicChoose = Utils.findRequiredViewAsType(source, R.id.tvMusicChoose, "field 'tvMusicChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPlant, "field 'tvPlant' and method 'onClick'");
    target.tvPlant = Utils.castView(view, R.id.tvPlant, "field 'tvPlant'", TextView.class);
    tvPlantView = view;
    // Both listeners call the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clMusic, "method 'onClick'");
    clMusicView = view;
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
    PlantSettingFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerTime = null;
    target.tvTime = null;
    target.tvMusicChoose = null;
    target.tvPlant = null;

    tvPlantView.setOnClickListener(null);
    tvPlantView = null;
    clMusicView.setOnClickListener(null);
    clMusicView = null;
  }
}
