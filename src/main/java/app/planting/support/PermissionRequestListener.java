package app.planting.support;

/**
 * The answer to the storage permission prompt.
 */
public interface PermissionRequestListener {
    void requestStoragePermissions();

    void onCancel();
}
