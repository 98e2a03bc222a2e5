/* Stand-in for info.isuru.sheriff's SheriffPermission (the Sheriff library is served only by JitPack). */
package info.isuru.sheriff.enums;

import android.Manifest;

/**
 * Each constant lists the Android permissions it stands for.
 */
public enum SheriffPermission {
    STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    CAMERA(Manifest.permission.CAMERA),
    COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
    CONTACTS(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

    private final String[] permissions;

    SheriffPermission(String... permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
