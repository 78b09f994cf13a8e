/*
 * Receives the outcome of a permission request: cancelled, denied or granted.
 */
package f.a.a.i.activity;

public interface PermissionResultCallback {
    void onCancelled();
    void onDenied();
    void onGranted();
}
