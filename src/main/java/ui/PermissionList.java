package ui;

import java.util.List;

import app.results.StatusChecks;
import base.PermissionResult;

/** The answer to a request for several permissions: granted when each one is. */
public final class PermissionList extends PermissionResult {
    public PermissionList(List statuses) {
        super(StatusChecks.allGranted(statuses));
    }
}
