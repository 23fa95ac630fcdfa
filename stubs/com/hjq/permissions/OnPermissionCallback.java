package com.hjq.permissions;

import java.util.List;

/**
 * Stands in for the permission library's request callback (XXPermissions' OnPermissionCallback),
 * which no registry serves. Kept in Java: the screens override it with List<String> and with
 * List<String?>.
 */
public interface OnPermissionCallback {

    /**
     * @param permissions the granted ones
     * @param all         whether every requested permission was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the denied ones
     * @param never       whether the denial is permanent (the system no longer asks)
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
