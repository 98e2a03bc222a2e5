/* Stand-in for info.isuru.sheriff's PermissionListener (the Sheriff library is served only by JitPack). */
package info.isuru.sheriff.interfaces;

import java.util.ArrayList;

public interface PermissionListener {

    void onPermissionsGranted(int requestCode, ArrayList<String> acceptedPermissionList);

    void onPermissionsDenied(int requestCode, ArrayList<String> deniedPermissionList);
}
