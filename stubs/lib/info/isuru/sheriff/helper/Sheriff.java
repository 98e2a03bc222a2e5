/*
 * Stand-in for info.isuru.sheriff's Sheriff helper (the library is served only by JitPack): asks Android for
 * the permissions not yet held and reports the result to its PermissionListener.
 */
package info.isuru.sheriff.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;

import info.isuru.sheriff.enums.SheriffPermission;
import info.isuru.sheriff.interfaces.PermissionListener;

/**
 * A builder collects the asked permissions, activity, request code and listener.
 * requestPermissions() asks Android only for those not yet held, or reports all as granted when
 * none is missing. The activity must pass its result to onRequestPermissionsResult, which reports
 * any denials, else the grants.
 */
public class Sheriff {

    private Activity activity;
    private int requestCode;
    private PermissionListener listener;
    private final ArrayList<String> permissions = new ArrayList<>();
    private String rationalMessage;

    private Sheriff() {
    }

    public static Sheriff Builder() {
        return new Sheriff();
    }

    public Sheriff with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Sheriff requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Sheriff setPermissionResultCallback(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public Sheriff askFor(SheriffPermission... asked) {
        for (SheriffPermission p : asked) {
            Collections.addAll(permissions, p.getPermissions());
        }
        return this;
    }

    public Sheriff rationalMessage(String message) {
        this.rationalMessage = message;
        return this;
    }

    public Sheriff build() {
        return this;
    }

    public void requestPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) listener.onPermissionsGranted(requestCode, new ArrayList<>(permissions));
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || listener == null) return;
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionsGranted(requestCode, granted);
        } else {
            listener.onPermissionsDenied(requestCode, denied);
        }
    }
}
