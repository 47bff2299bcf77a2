/*
 * Callbacks for a permission being granted or needing a rationale at a position.
 */
package app.util2;

public interface PermissionCallback {
    void onPermissionGranted(String permission);

    void onShowPermissionRationale(String permission, int position);
}
