// Stand-in for RxPermissions 0.9.x (not served), written from its callers.
package com.tbruyelle.rxpermissions2;

/**
 * Outcome of a permission request. For a combined request, name joins the names, granted is
 * true only if all were granted, and shouldShowRequestPermissionRationale is true if any denied
 * one may still be asked for again.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
