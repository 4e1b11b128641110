/*
 * Asks the system for external-storage write and read permission on behalf of `PlantingActivity`
 * when the permission-request flow calls `requestStoragePermissions`.
 */
package app.planting;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.vr9.cv62.tvl.PlantingActivity;

import app.planting.support.PermissionRequestListener;

public class StoragePermissionCallback implements PermissionRequestListener {
    public final PlantingActivity activity;

    public StoragePermissionCallback(PlantingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestStoragePermissions() {
        // The activity's permission-result handler sees request code 1011 and must check for that
        // same number to recognise this request.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, 1011);
    }

    /**
     * Declining the prompt triggers no action here.
     */
    @Override
    public void onCancel() {

    }
}
