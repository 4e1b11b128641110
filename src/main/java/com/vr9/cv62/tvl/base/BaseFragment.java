package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import app.planting.support.event.FinishEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inflates the fragment's layout, binds its views and calls finishCreateView once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Time of the last tap that isFastClick let through.
     */
    public static long lastClickTime;

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
    }

    /**
     * Gives the view the status bar's height, so content below it is not covered.
     */
    public void setStatusHeight(View view) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        view.getLayoutParams().height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.requestLayout();
    }

    public void addClick(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            requireView().findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * True for a tap within 500 ms of the last tap let through.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Lets a fragment register itself with EventBus; fragments that need the events override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishEvent finishEvent) {
    }
}
