/*
 * Acts as a launcher screen where each of four views in the layout opens a different activity when
 * tapped. Three of them are library screens that get the same key string, and one is the app's
 * tree screen. The base fragment supplies the status bar padding and the click wiring, and this
 * class only supplies the view ids and the dispatch.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bafenyi.barrage.ui.BarrageActivity;
import com.bafenyi.calculator.ui.CalculatorActivity;
import com.bafenyi.ruler.ui.RulerActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TreeMainActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class GeneralFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        initClickListeners();
    }

    public final void initClickListeners() {
        // The single listener is shared by all four ids, so the switch picks the target by the
        // tapped view's id.
        addClick(new int[]{R.id.iv_tree_into, R.id.iv_calculation, R.id.iv_ruler, R.id.iv_pop_ups}, v -> {
            // When the base class's fast-click check returns true, the tap is dropped and no
            // activity starts.
            if (BaseFragment.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.iv_calculation:
                    CalculatorActivity.startActivity(requireContext(), "YOUR_APP_KEY");
                    break;
                case R.id.iv_pop_ups:
                    BarrageActivity.startActivity(requireContext(), "YOUR_APP_KEY");
                    break;
                case R.id.iv_ruler:
                    RulerActivity.startActivity(requireContext(), "YOUR_APP_KEY");
                    break;
                case R.id.iv_tree_into:
                    TreeMainActivity.startActivity(requireContext());
                    break;
            }
        });
    }

}
