// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2), written from the app's callers: the
// outcome of asking for one permission.
package com.tbruyelle.rxpermissions2;

/**
 * Unlike the library's class, it has no equals or hashCode, so two identical outcomes do not
 * compare equal.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    /** True when refused but the system will still ask again (no "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
