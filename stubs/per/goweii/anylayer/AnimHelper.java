// Stand-in for the dialog library's animation helper: vertical slides from and to the bottom.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimHelper {
    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, distance(target), 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), distance(target));
    }

    /** The view's height, or the screen height before the view is laid out. */
    private static float distance(View target) {
        int h = target.getHeight();
        return h > 0 ? h : target.getResources().getDisplayMetrics().heightPixels;
    }
}
