/*
 * Runs the app's launch path through StartApp.run, which returns the activities reached in order,
 * with true as the first argument in the granted test and false in the denied one. With
 * permissions granted the order is Splash, then PermissionRequest.PermissionActivity, then
 * HomeActivity. With them denied the list stops after two.
 */
package com.ixleto.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.StartApp;
import com.ixleto.collage.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lib.base.permission.PermissionRequest;

/** The launcher start runs the real application, then Splash asks for permissions. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void grantedPermissionsLeadFromSplashToHome() throws Exception {
        List<Activity> reached = StartApp.run(true, false);
        assertTrue(RuntimeEnvironment.getApplication() instanceof PhotoCollageApp);
        assertEquals(SplashActivity.class, reached.get(0).getClass());
        assertEquals(PermissionRequest.PermissionActivity.class, reached.get(1).getClass());
        assertEquals(HomeActivity.class, reached.get(2).getClass());
        // Splash is finishing once it has handed over to the next activity.
        assertTrue(reached.get(0).isFinishing());
        // onCreate's defaults are in place
        assertEquals(".PNG", PrefUtils.getPictureFormat());
    }

    @Test
    public void deniedPermissionsCloseSplash() throws Exception {
        List<Activity> reached = StartApp.run(false, false);
        // Only Splash and the permission activity are reached, and Splash finishes instead of
        // staying open.
        assertEquals(2, reached.size());
        assertTrue(reached.get(0).isFinishing());
    }
}
