package i8;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the permission library's request builder (XXPermissions.with(activity)
 * .permission(p).request(callback)), which no registry serves. Like it, it answers at once when
 * everything is already granted, and otherwise asks the activity through its
 * ActivityResultRegistry.
 */
public final class i_2 {

    private static int sRequestCount = 0;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    public i_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds a permission to ask for.
     */
    public i_2 a(String permission) {
        permissions.add(permission);
        return this;
    }

    /**
     * Asks for the added permissions. The granted ones go to onGranted (all = none denied), the
     * denied ones to onDenied (never = permanently denied).
     */
    public void b(c callback) {
        if (!e_2.anyDenied(activity, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "i8.permissions#" + sRequestCount++,
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String permission : permissions) {
                        (Boolean.TRUE.equals(result.get(permission)) ? granted : denied).add(permission);
                    }
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        callback.onDenied(denied, e_2.j(activity, denied));
                    }
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }
}
