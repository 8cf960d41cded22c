/*
 * Checks the read and write external storage permissions. If both are granted, the granted
 * callback runs at once; otherwise the callbacks are parked in static fields and
 * PermissionActivity starts. That screen asks only for what is still missing, then clears the
 * parked callbacks, finishes and calls one of them. The static fields are the only link between
 * caller and screen.
 */
package lib.base.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.ixleto.collage.PhotoCollageApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the storage permissions that the photo picker and saving need. The request runs in a
 * small screen of its own, so callers need no activity; it answers through one of the callbacks.
 */
public class PermissionRequest {
    public interface GrantedCallback {
        void onGranted();
    }

    public interface DeniedCallback {
        void onDenied();
    }

    /**
     * These fields hold one pending pair at a time. A second request made before the answer
     * replaces the first pair, whose callbacks then never run.
     */
    private static GrantedCallback pendingGranted;
    private static DeniedCallback pendingDenied;

    static String[] permissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    static List<String> missing(Context context) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list;
    }

    public static void request(GrantedCallback granted, DeniedCallback denied) {
        Context context = PhotoCollageApp.getAppContext();
        if (missing(context).isEmpty()) {
            granted.onGranted();
            return;
        }
        pendingGranted = granted;
        pendingDenied = denied;
        // The app context is not an activity, so starting a screen from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shows the system's permission dialog and hands its answer to the waiting callbacks.
     */
    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            List<String> list = missing(this);
            // Checked again because the permissions may have been granted between the request and
            // this screen starting.
            if (list.isEmpty()) {
                deliver(true);
            } else {
                requestPermissions(list.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as denied; otherwise
            // every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            deliver(granted);
        }

        private void deliver(boolean granted) {
            GrantedCallback onGranted = pendingGranted;
            DeniedCallback onDenied = pendingDenied;
            // Cleared before calling out, so a callback that starts a new request parks its own
            // pair without it being wiped.
            pendingGranted = null;
            pendingDenied = null;
            finish();
            if (granted && onGranted != null) {
                onGranted.onGranted();
            } else if (!granted && onDenied != null) {
                onDenied.onDenied();
            }
        }
    }
}
