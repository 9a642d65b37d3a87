// Stand-in for XXPermissions (old API: OnPermission), written for this app's calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** granted: the permissions held now; all: whether that is every one requested. */
    void hasPermission(List<String> granted, boolean all);

    /** denied: those refused; never: the user chose not to be asked again for at least one. */
    void noPermission(List<String> denied, boolean never);
}
