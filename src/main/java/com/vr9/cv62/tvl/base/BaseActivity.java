/*
 * onCreate fixes the order each screen needs: layout set, then ButterKnife binding, then initView,
 * so initView can use bound fields. postEventBus sends a FinishEvent on the default EventBus to
 * every registered subscriber, including other screens. A registered screen acts on nothing until
 * createEventBus sets its listener. Permission results are passed on to permissionsListener after
 * the framework's own handling.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

import app.planting.support.event.FinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sets the screen's layout, binds its views and calls initView. Screens that register themselves
 * with EventBus get FinishEvents through onMessageEvent, which hands them to the listener given to
 * createEventBus.
 */
public abstract class BaseActivity extends BFYBaseActivity {

    /**
     * Null until createEventBus; events that arrive while it is null are dropped.
     */
    public EventBusListener eventBusListener;

    /**
     * Called from onRequestPermissionsResult when set.
     */
    public PermissionsListener permissionsListener;

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Must follow setContentView, because binding looks up views in the layout just set.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    public void postEventBus(int code, Object data) {
        EventBus.getDefault().post(new FinishEvent(code, data));
    }

    public void createEventBus(EventBusListener listener) {
        eventBusListener = listener;
    }

    /**
     * MAIN thread mode delivers the event on the UI thread even when posted from a background
     * thread, so listeners may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishEvent finishEvent) {
        if (eventBusListener != null) {
            eventBusListener.onMessageEvent(finishEvent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsListener != null) {
            permissionsListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public interface EventBusListener {
        void onMessageEvent(FinishEvent finishEvent);
    }

    public interface PermissionsListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
