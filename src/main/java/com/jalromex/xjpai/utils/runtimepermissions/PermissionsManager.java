/*
 * A singleton map from permission name to the last granted or denied result that screens hand in;
 * result reports NOT_FOUND for names never seen. Both methods synchronize on the instance, so
 * writes and reads may come from different threads.
 */
package com.jalromex.xjpai.utils.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the outcome of the runtime permission requests that screens hand over.
 */
public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private final Map<String, Permissions> results = new HashMap<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        // Stops at the shorter array, so extra entries are dropped instead of throwing; a later
        // result for the same name overwrites the earlier one.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED
                    ? Permissions.GRANTED : Permissions.DENIED);
        }
    }

    synchronized Permissions result(String permission) {
        Permissions p = results.get(permission);
        return p == null ? Permissions.NOT_FOUND : p;
    }
}
