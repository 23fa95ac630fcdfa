/*
 * Requests go through the activity's ActivityResultRegistry, so request throws ClassCastException
 * unless the activity is a ComponentActivity, whereas the library asks through a fragment it
 * attaches to any Activity.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the permission library's request builder (XXPermissions.with(activity)
 * .permission(p).request(callback)) and its helpers, which no registry serves. Like it, it answers
 * at once when everything is already granted, and otherwise asks the activity through its
 * ActivityResultRegistry.
 */
public final class XXPermissions {

    /** The request code of the settings page that startPermissionActivity opens. */
    public static final int REQUEST_CODE = 1024 + 1;

    private static int sRequestCount = 0;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /**
     * Adds a permission to ask for.
     */
    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /**
     * Asks for the added permissions. The granted ones go to onGranted (all = none denied), the
     * denied ones to onDenied (never = permanently denied).
     */
    public void request(OnPermissionCallback callback) {
        if (!anyDenied(activity, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "com.hjq.permissions#" + sRequestCount++,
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
                        callback.onDenied(denied, isPermanentDenied(activity, denied));
                    }
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    /**
     * Whether one of the permissions is denied and the system would no longer show its request.
     */
    public static boolean isPermanentDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the app's own settings page, where the user can grant the permissions by hand.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)), REQUEST_CODE);
    }

    /**
     * Whether one of the permissions is not granted now.
     */
    private static boolean anyDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
