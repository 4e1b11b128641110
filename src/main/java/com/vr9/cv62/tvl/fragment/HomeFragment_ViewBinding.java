/*
 * Binds HomeFragment's educationOfficialDocView field to the matching view inside the source view
 * when constructed, and unbind() sets that field back to null. A binding can be unbound once; a
 * second unbind() throws IllegalStateException.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bafenyi.educationofficialdoc.ui.EducationOfficialDocView;
import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, so a layout without this view fails here.
    target.educationOfficialDocView = Utils.findRequiredViewAsType(source, R.id.educationOfficialDocView, "field 'educationOfficialDocView'", EducationOfficialDocView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.educationOfficialDocView = null;
  }
}
