package ui;

import java.util.Map;

import base.PermissionResult;

/** The answer to a request for several permissions: granted when each one is. */
public final class PermissionList extends PermissionResult {
    public PermissionList(Map<String, Boolean> results) {
        super(!results.isEmpty() && !results.containsValue(Boolean.FALSE));
    }
}
