/*
 * Shows an education document view that ButterKnife binds from the layout, and in finishCreateView
 * hands it the hosting activity and a fixed key string.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.bafenyi.educationofficialdoc.ui.EducationOfficialDocView;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {

    @BindView(R.id.educationOfficialDocView)
    public EducationOfficialDocView educationOfficialDocView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The cast requires the hosting activity to extend BFYBaseActivity, and any other host
        // throws ClassCastException here.
        educationOfficialDocView.a((BFYBaseActivity) requireActivity(), "YOUR_APP_KEY");
    }

}
