/*
 * Static helper whose single method takes a context and a message and returns without acting.
 */
package app.planting.util;

import android.content.Context;

public class ContextHelper {

    // 不执行任何操作
    public static void showNotice(Context context, String message) {

    }

}
