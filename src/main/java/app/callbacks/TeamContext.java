/*
 * Base activity that funnels runtime permission results into two abstract callbacks. A subclass
 * calls requestAppPermissions, and the platform answers through onRequestPermissionsResult. That
 * method reduces the per-permission results to one granted-or-denied outcome for the same request
 * code.
 */
package app.callbacks;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen whose subclasses hear the outcome of a runtime permission request through
 * onPermissionsGranted / onPermissionsDenied (the request code is passed on).
 */
public abstract class TeamContext extends AppCompatActivity {

    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsDenied(int requestCode);

    /** Asks for the permissions; the answer comes back through onPermissionsGranted/Denied with requestCode. */
    public void requestAppPermissions(String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted only when every requested permission was granted; an empty result (the request
        // was interrupted) counts as denied.
        boolean granted = grantResults.length > 0;
        // One denied entry is enough to fail the whole request: results {GRANTED, DENIED} end with
        // granted false and a call to onPermissionsDenied.
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        // Exactly one of the two callbacks runs per result, with the request code unchanged, so a
        // subclass can tell its requests apart.
        if (granted) {
            onPermissionsGranted(requestCode);
        } else {
            onPermissionsDenied(requestCode);
        }
    }
}
