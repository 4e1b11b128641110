package com.vr9.cv62.tvl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.vr9.cv62.tvl.base.BaseFragment;

import butterknife.internal.DebouncingOnClickListener;

import app.planting.support.MusicPlayer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays Android's part for the app under Robolectric: starts activities the app asks for, keeps
 * their lifecycle in step (the one below a new screen stops, a finished screen is destroyed and the
 * one below it resumes) and runs the main looper.
 */
public class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app started that name no activity of its own (system screens, choosers). */
    public final List<Intent> outside = new ArrayList<>();
    /** Every screen opened, in order. */
    public final List<Class<?>> opened = new ArrayList<>();

    public AppHost() {
        // Robolectric's MediaPlayer needs media info for a source before it plays it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // One JVM runs every test: static state of an earlier test's app must not leak into this one.
        try {
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The app's manifest names utilcode's provider, which initialises utilcode; Robolectric
        // creates no providers, so the host does it.
        Utils.init(app);
        MusicPlayer.release();
        BaseFragment.lastClickTime = 0;
    }

    /** Starts the app from the manifest's launcher intent and runs it until it is quiet. */
    public Activity launch() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity open(Intent intent) {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            opened.add(screen);
            stack.add(Robolectric.buildActivity(screen, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null) below.stop();
        return settle();
    }

    /** Runs the main looper, opens what the app started and closes what it finished. */
    public Activity settle() {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (!c.get().isFinishing()) continue;
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                if (top) {
                    c.pause();
                    if (!stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                }
                c.stop().destroy();
                changed = true;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    return open(next);
                }
                outside.add(next);
                changed = true;
            }
            if (!changed) break;
        }
        return top();
    }

    /** Lets the app's clock run forward. */
    public Activity idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        return settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public void click(int id) {
        top().findViewById(id).performClick();
        settle();
    }

    /** The app leaves the screen (home pressed). */
    public void background() {
        stack.get(stack.size() - 1).pause().stop();
        settle();
    }

    public void foreground() {
        stack.get(stack.size() - 1).restart().resume();
        settle();
    }

    /** The texts the user sees on the top screen, dialogs included. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(top().getWindow().getDecorView(), texts);
        return texts;
    }

    public static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public void screenshot(String path) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
