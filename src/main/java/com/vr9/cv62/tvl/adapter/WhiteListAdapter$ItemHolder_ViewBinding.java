/*
 * Fills a list row holder's icon, name and check-mark fields from the inflated row. Each lookup
 * throws if the row layout lacks the id or the view has another type. No listeners are set here,
 * so unbind only nulls the three fields and the target, and it throws if the target was already
 * cleared.
 */
package com.vr9.cv62.tvl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class WhiteListAdapter$ItemHolder_ViewBinding implements Unbinder {
  public WhiteListAdapter.ItemHolder target;

  @UiThread
  public WhiteListAdapter$ItemHolder_ViewBinding(WhiteListAdapter.ItemHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvName'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.ivCheck = null;
  }
}
