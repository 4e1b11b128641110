package app.planting.support;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.focus.planting.res.R;

/**
 * Explains why storage is needed before the system asks for it.
 */
public class PermissionHelper {

    /**
     * @param type 1 to save the picture, 2 to share it
     */
    public static void requestPermissions(Activity activity, int type, PermissionRequestListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_storage_reason)
                .setPositiveButton(R.string.ok, (dialog, which) -> listener.requestStoragePermissions())
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onCancel())
                .setCancelable(false)
                .show();
    }
}
