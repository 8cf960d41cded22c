/*
 * A Robolectric test that starts the materials server, runs the app's scheduled sync job once, and
 * then walks from the launcher activity through each activity the app starts. run idles the main
 * looper after each screen, answers permission requests, and takes the next started intent until
 * there is none. show and collectTexts print each screen's visible texts and save a PNG of its
 * decor view.
 */
package com.ixleto.collage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleto.collage.remoteconfig.MaterialSyncTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lib.base.permission.PermissionRequest;
import materials.server.MaterialServer;

/**
 * Starts the app as the device would, with Robolectric as the host: the launcher activity named by
 * the manifest, the real application, and every activity that the app starts after it. Each screen
 * reached is printed with its visible texts and saved as target/screens/NAME.png. The materials
 * server stand-in runs as in the materials tests (MaterialSyncTest), and the app's scheduled sync
 * job (100001) runs once before the launcher, as the device would run it.
 * Run: mvn test -Dtest=StartApp (-Dstart.deny=true answers the permission request with "deny").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is stopped in finally, so a failing step still shuts it down.
        MaterialServer server = MaterialSyncTest.startServer();
        try {
            JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
            // The application has already been created by Robolectric; this waits until it has
            // scheduled job 100001.
            MaterialSyncTest.waitFor("job 100001", () -> scheduler.getPendingJob(100001) != null);
            // The service class is taken from the pending job itself, so the test runs whatever
            // JobService the app registered.
            JobService job = (JobService) Robolectric.setupService(Class.forName(scheduler.getPendingJob(100001)
                    .getService().getClassName()).asSubclass(Service.class));
            // Called with null parameters. The test waits on the shadow's finished flag, not on
            // this method's return value.
            job.onStartJob(null);
            // The launcher runs only after the sync has finished, so the screens see the synced
            // materials.
            MaterialSyncTest.waitFor("job 100001 to finish", () -> shadowOf(job).getIsJobFinished());
            // Permissions are granted unless the system property start.deny is "true".
            run(!Boolean.getBoolean("start.deny"), true);
        } finally {
            MaterialSyncTest.stopServer(server);
        }
    }

    /** Runs the app from its launcher until no new activity starts; returns the activities reached. */
    public static List<Activity> run(boolean grantPermissions, boolean print) throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first resolved launcher activity is used. An empty result would throw at get(0).
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        List<Activity> reached = new ArrayList<>();
        Intent next = launch;
        while (next != null) {
            // Intents without a component, such as implicit ones, are printed and not started, and
            // the walk goes on to the next started intent.
            if (next.getComponent() == null) {
                if (print) {
                    System.out.println("INTENT " + next + " (outside the app)");
                }
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            reached.add(activity);
            if (activity instanceof PermissionRequest.PermissionActivity) {
                String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
                int[] answers = new int[asked.length];
                // Every permission in the last request gets the same answer.
                java.util.Arrays.fill(answers, grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (grantPermissions) {
                    // The permissions are also granted on the shadow application, so later
                    // permission checks agree with the answer.
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                }
                // Request code 1 is assumed for the app's permission request.
                activity.onRequestPermissionsResult(1, asked, answers);
            }
            // Runs the main looper 2 seconds ahead in simulated time, so delayed posts such as
            // screen timers fire before the next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (print) {
                for (int i = 0; i < 30; i++) { // images the screen loads in the background come back
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                show(activity);
            }
            // The walk ends when the screen just shown started no other activity.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return reached;
    }

    static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collectTexts(root, texts);
        System.out.println("SCREEN " + name + (activity.isFinishing() ? " (finishing)" : "") + " texts=" + texts);
        // A decor view that was never laid out has zero size, and only its texts are printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    static void collectTexts(View view, List<String> texts) {
        // An invisible view's whole subtree is skipped, so hidden texts are not listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
