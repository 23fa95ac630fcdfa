package i8;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.List;

/**
 * Stands in for the permission library's helpers (XXPermissions' permanent-denial test and its
 * settings-page intent), which no registry serves.
 */
public final class e_2 {

    private e_2() {
    }

    /**
     * Whether one of the permissions is denied and the system would no longer show its request.
     */
    public static boolean j(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether one of the permissions is not granted now.
     */
    static boolean anyDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * The app's own settings page, where the user can grant the permissions by hand.
     */
    public static Intent d(Activity activity, List<String> permissions) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
    }
}
