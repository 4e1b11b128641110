// Stand-in for the dialog library's layer: inflates a layout into a full-screen FrameLayout laid over the activity.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnyLayer {
    private final Activity activity;
    private final Map<Integer, LayerManager.OnLayerClickListener> clicks = new LinkedHashMap<>();
    private int layoutId, gravity = Gravity.CENTER, background = Color.TRANSPARENT;
    private boolean backgroundSet, cancelOutside = true, cancelBack = true, dismissing;
    private long animDuration = -1;
    private LayerManager.IAnim anim;
    private LayerManager.IDataBinder binder;
    private LayerManager.OnLayerDismissListener dismissListener;
    private FrameLayout root;
    private View content;

    private AnyLayer(Activity activity) { this.activity = activity; }

    public static AnyLayer with(Activity activity) { return new AnyLayer(activity); }

    public AnyLayer contentView(int layoutId) { this.layoutId = layoutId; return this; }

    public AnyLayer backgroundColorInt(int color) { background = color; backgroundSet = true; return this; }

    /** No blur here: a light dim unless a background colour is given. */
    public AnyLayer backgroundBlurPercent(float percent) {
        // The percent value is ignored, while the library's method uses it to size a blur.
        if (!backgroundSet) background = 0x33000000;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancel) { cancelOutside = cancel; return this; }

    public AnyLayer cancelableOnClickKeyBack(boolean cancel) { cancelBack = cancel; return this; }

    public AnyLayer gravity(int gravity) { this.gravity = gravity; return this; }

    /** Duration applied to the content animations. */
    public AnyLayer defaultContentAnimDuration(long duration) { animDuration = duration; return this; }

    public AnyLayer contentAnim(LayerManager.IAnim anim) { this.anim = anim; return this; }

    public AnyLayer bindData(LayerManager.IDataBinder binder) { this.binder = binder; return this; }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int id : viewIds) clicks.put(id, (layer, v) -> layer.dismiss());
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) { return content == null ? null : (V) content.findViewById(id); }

    public AnyLayer show() {
        if (root != null) return this;
        root = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
                if (event.getAction() == KeyEvent.ACTION_UP && cancelBack) dismiss();
                return true;
            }
        };
        root.setBackgroundColor(background);
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.setOnClickListener(v -> {
            if (cancelOutside) dismiss();
        });
        content = LayoutInflater.from(activity).inflate(layoutId, root, false);
        content.setClickable(true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = gravity;
        root.addView(content, lp);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(root,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.requestFocus();
        if (binder != null) binder.bind(this);
        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> e : clicks.entrySet()) {
            View v = content.findViewById(e.getKey());
            LayerManager.OnLayerClickListener listener = e.getValue();
            if (v != null) v.setOnClickListener(x -> listener.onClick(this, x));
        }
        Animator in = anim == null ? null : anim.inAnim(content);
        if (in != null) start(in);
        return this;
    }

    public void dismiss() {
        if (root == null || dismissing) return;
        dismissing = true;
        if (dismissListener != null) dismissListener.onDismissing(this);
        Animator out = anim == null ? null : anim.outAnim(content);
        if (out == null) {
            remove();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) { remove(); }
        });
        start(out);
    }

    private void start(Animator animator) {
        if (animDuration >= 0) animator.setDuration(animDuration);
        animator.start();
    }

    private void remove() {
        if (root == null) return;
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) parent.removeView(root);
        root = null;
        dismissing = false;
        if (dismissListener != null) dismissListener.onDismissed(this);
    }
}
