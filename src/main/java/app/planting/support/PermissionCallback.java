/*
 * Permission-result callback with one method for granted and one for denied.
 */
package app.planting.support;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
