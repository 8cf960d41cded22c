/*
 * Runs a full material sync against a local HTTPS test server. The server is reached through a
 * hosts file on port 443 and trusted by swapping the JVM's trust store and default SSL socket
 * factory for the duration of the test. The test resets ResConfigManager and the other manager
 * singletons by reflection, then drives checkConfigUpdate through a callback flag. It waits both
 * for the flag and for the serial config executor to drain, and reads the results straight from
 * the collage-db SQLite tables. startServer, stopServer, freshConfigManager, sync and waitFor are
 * public so RemoteTemplateTest can reuse them; startServer must be paired with stopServer, which
 * puts the saved TLS settings back.
 */
package com.ixleto.collage.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.ixleto.collage.remoteconfig.entry.BackgroundPack;
import com.ixleto.collage.remoteconfig.entry.StickerPack;
import com.ixleto.collage.remoteconfig.entry.TemplateEntry;
import com.ixleto.collage.utils.AppExecutors;
import com.ixleto.collage.utils.PrefUtils;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import materials.server.MaterialServer;

/**
 * A material sync against the stand-in server (stubs/materials/server): the app's own fetch,
 * decrypt, filter, merge and download code fills the greenDAO tables with what the served lists
 * hold less the entries its filters drop; a second check with unchanged versions fetches only
 * config.json; a list that fails and a server that is gone leave the tables as they were.
 * Needs -Djdk.net.hosts.file=src/test/resources/materials-hosts (surefire argLine) and port 443.
 * The JDK's TLS, not Conscrypt, so the trust store set here is read (Conscrypt keeps the first one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MaterialSyncTest {

    /**
     * Callback whose markAllFinished raises done after the base class has done its own work, so
     * sync can poll for the end of a check.
     */
    static class Check extends ResConfigManager.RemoteConfigCallback {
        /**
         * Volatile because the callback may run on a background thread while waitFor reads the
         * flag on the test thread.
         */
        volatile boolean done;

        @Override
        void markAllFinished() {
            // Calls the base method first, so done only becomes true after its work has completed.
            super.markAllFinished();
            done = true;
        }
    }

    @Test
    public void syncFillsTablesSkipsUnchangedVersionsAndSurvivesFailures() throws Exception {
        // May skip the whole test through an Assume instead of failing it; the finally block below
        // restores the TLS settings either way.
        MaterialServer server = startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Both notification group flags are saved before the sync, so the wait below can tell
            // that each one flipped.
            boolean stickerGroup = PrefUtils.isStickerShowGroup1(), backgroundGroup = PrefUtils.isBackgroundShowGroup1();
            ResConfigManager configManager = freshConfigManager(app);

            // First check: config.json raises every version, so every list is pulled.
            sync(configManager);
            // The query orders by _id, so this compares insertion order with the server's list.
            assertEquals(Arrays.asList(MaterialServer.FILTERS), column("FILTER_ENTRY", "FILTER_UNIQUE_NAME"));
            // Sticker packs are compared after sorting, so only which packs are present matters,
            // not the order they were inserted in.
            assertEquals(Arrays.asList(MaterialServer.STICKER_PACKS), sorted(column("STICKER_PACK", "PACK_UNIQUE_NAME")));
            assertEquals(Arrays.asList(MaterialServer.BACKGROUND_PACKS), column("BACKGROUND_PACK", "PACK_UNIQUE_NAME"));
            assertEquals(Arrays.asList(MaterialServer.TEMPLATES), column("TEMPLATE_ENTRY", "IDENTIFY"));
            assertFalse(column("FILTER_ENTRY", "FILTER_UNIQUE_NAME").contains(MaterialServer.FILTER_EXPIRED));
            // Expects one strings row for en and one for the language the template's strings use,
            // compared as sorted sets.
            assertEquals(sorted(new ArrayList<>(Arrays.asList("en", MaterialServer.TEMPLATE_STRINGS_LANGUAGE))), sorted(column("LAN_STRINGS_ENTRY", "LAN")));
            // A key written as @string/ followed by its name is expected to resolve through the
            // strings just synced.
            assertEquals("Love", ResStringsManager.getInstance().transformString("@string/" + MaterialServer.STRINGS_KEY, null));
            // The pull's new filter, newest new sticker pack and new background pack are each announced
            // (one local notification, id 2001, each replacing the last); the pack ones flip their text group.
            ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
            // Waits until both flags differ from the values saved before the sync.
            waitFor("pack notifications", () -> PrefUtils.isStickerShowGroup1() != stickerGroup
                    && PrefUtils.isBackgroundShowGroup1() != backgroundGroup);
            // Each announcement replaces the last under id 2001, so the one read here is whichever
            // was posted last.
            Notification notice = notices.getNotification(2001);
            assertEquals("PhotoCollage_local", notice.getChannelId());
            notice.contentIntent.send(); // the tap: NotificationReceiver opens the deep link
            // Idling delivers the broadcast from the tap, so the receiver has started its activity
            // before the check below.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("icollagepush://main", shadowOf(app).getNextStartedActivity().getDataString());
            // Recorded requests are host plus path strings, in the same form as the list below.
            List<String> fetched = server.requests();
            for (String list : new String[]{"resources.example/config.json", "remote-config.example/filter.json",
                    "config-bucket.example/sticker.json", "assets.example/background.json",
                    "config-storage.example/template.json", "config-storage.example/values/en/strings.json"}) {
                assertTrue(list + " fetched: " + fetched, fetched.contains(list));
            }

            // The first 20 filters are fetched as packs at once (header.json gives the command).
            waitFor("filter packs", () -> column("FILTER_ENTRY", "DOWNLOADED").equals(Collections.nCopies(MaterialServer.FILTERS.length, "1")));
            assertTrue(new File(FilterManager.getFilterDir("film"), "lookup.png").exists());

            // Packs a person asks for: a template (with its encrypted masks), a sticker and a background pack.
            ResTemplateManager.getInstance().downloadTemplate(new TemplateEntry("two_up"));
            ResStickerManager.getInstance().downloadPack(new StickerPack("love"), null);
            ResBackgroundManager.getInstance().downloadPack(new BackgroundPack("pastel"), null);
            // contains("1") needs at least one row of the table to be downloaded, not all of them.
            waitFor("template pack", () -> column("TEMPLATE_ENTRY", "DOWNLOADED").contains("1"));
            waitFor("sticker pack", () -> column("STICKER_PACK", "PACK_DOWNLOADED").contains("1"));
            waitFor("background pack", () -> column("BACKGROUND_PACK", "PACK_DOWNLOADED").contains("1"));
            assertTrue(ResTemplateManager.getResourceFile("two_up", "mask_left.json").exists());
            assertTrue(new File(ResStickerManager.getResourceDir(), "decoration_love_1.webp").exists());
            assertTrue(new File(ResBackgroundManager.getResourceDir(), "background_pastel_2.webp").exists());

            // The first check's merges queued each new pack's cover (the filters, in the first 20, got their
            // packs above instead): all are on the device before the log is cleared.
            waitFor("pack covers", () -> Arrays.stream(MaterialServer.STICKER_PACKS).allMatch(name -> new StickerPack(name).getCoverFile().exists())
                    && Arrays.stream(MaterialServer.BACKGROUND_PACKS).allMatch(name -> new BackgroundPack(name).getCoverFile().exists()));

            // Second check, versions unchanged: only config.json is fetched.
            server.clearRequests();
            sync(configManager);
            // Exactly one request shows that unchanged versions skip every list.
            assertEquals(Arrays.asList("resources.example/config.json"), server.requests());
            // The check reschedules job 100001 with the period the server's config gave (2 h).
            assertEquals(2 * 3600_000L, app.getSystemService(JobScheduler.class).getPendingJob(100001).getIntervalMillis());

            // New versions, but filter.json answers 500: the filter table keeps what it had.
            server.setVersion(3);
            server.fail("/filter.json", 500);
            server.clearRequests();
            sync(configManager);
            // Confirms the failing list was actually requested, so the unchanged table below is
            // not explained by a skipped fetch.
            assertTrue(server.requests().contains("remote-config.example/filter.json"));
            assertEquals(Arrays.asList(MaterialServer.FILTERS), column("FILTER_ENTRY", "FILTER_UNIQUE_NAME"));
            // A different list that is also due stays as it was, so the check is expected to leave
            // the templates as they were too.
            assertEquals(Arrays.asList(MaterialServer.TEMPLATES), column("TEMPLATE_ENTRY", "IDENTIFY"));

            // Server gone: the check still ends, and nothing is lost.
            server.stop();
            // sync still returns, because the callback is expected to report the end even when
            // every request fails.
            sync(configManager);
            assertEquals(Arrays.asList(MaterialServer.FILTERS), column("FILTER_ENTRY", "FILTER_UNIQUE_NAME"));
            assertEquals(Arrays.asList(MaterialServer.STICKER_PACKS), sorted(column("STICKER_PACK", "PACK_UNIQUE_NAME")));
        } finally {
            stopServer(server);
        }
    }

    /**
     * The TLS settings in force before startServer, kept in static fields so stopServer can put
     * them back; they assume only one server runs at a time.
     */
    private static String trustStore, trustStorePassword;
    private static SSLSocketFactory socketFactory;

    /** Starts the stand-in on 127.0.0.1:443 with its certificate trusted until stopServer; skips the test if it can't. */
    public static MaterialServer startServer() throws Exception {
        // Skips, rather than fails, when the hosts file is not set up.
        Assume.assumeTrue("the *.example hosts must resolve to 127.0.0.1 (-Djdk.net.hosts.file)",
                resolvesToLoopback("resources.example"));
        // The key store is written under the system temp directory in materials-server, and the
        // same file serves both the server and the client trust.
        File store = MaterialServer.createKeyStore(new File(System.getProperty("java.io.tmpdir"), "materials-server"));
        // The current settings are saved before anything is overwritten; a property that was unset
        // is saved as null and cleared later.
        trustStore = System.getProperty("javax.net.ssl.trustStore");
        trustStorePassword = System.getProperty("javax.net.ssl.trustStorePassword");
        socketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Both the trust-store properties and the default socket factory are replaced, so
        // connections that read either setting trust the test certificate.
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", MaterialServer.STORE_PASSWORD);
        HttpsURLConnection.setDefaultSSLSocketFactory(MaterialServer.trustingContext(store).getSocketFactory());
        MaterialServer server = new MaterialServer(store);
        try {
            // Port 443 is needed because the app's URLs carry no port.
            server.start(443);
        } catch (Exception e) {
            // If starting fails, this restores the settings and then skips; assumeNoException
            // throws, so the return is never reached with a server that did not start.
            stopServer(server);
            Assume.assumeNoException("port 443 on 127.0.0.1 can't be had", e);
        }
        return server;
    }

    public static void stopServer(MaterialServer server) {
        // Stops the server before restoring, so nothing is still serving when the original trust
        // comes back.
        server.stop();
        restore("javax.net.ssl.trustStore", trustStore);
        restore("javax.net.ssl.trustStorePassword", trustStorePassword);
        // Puts back the factory saved by startServer.
        HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
    }

    /** One check as the job runs it; the clock moves on first so the refresh ("0" hours) is due. */
    public static void sync(ResConfigManager configManager) throws Exception {
        // Advancing the looper clock by a second makes the zero-hour refresh interval already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Check check = new Check();
        // The check runs asynchronously and reports to check through markAllFinished.
        configManager.checkConfigUpdate(check);
        waitFor("check to finish", () -> check.done);
        // The callback can fire while downloads queued by the merges are still on the config
        // executor; draining lets them finish before the caller asserts.
        drain();
    }

    /**
     * The singletons outlive a test in Robolectric's sandbox: drop any left by an earlier test and
     * let ResConfigManager set up again on this test's application, as PhotoCollageApp.onCreate does.
     */
    public static ResConfigManager freshConfigManager(Application app) throws Exception {
        // Drains first, so tasks left by an earlier test run against the old singletons before
        // they are dropped.
        drain();
        for (Class<?> type : new Class<?>[]{ResConfigManager.class, ResStringsManager.class, ResTemplateManager.class,
                FilterManager.class, ResBackgroundManager.class, ResStickerManager.class}) {
            // Each class is expected to keep its singleton in a static field named instance;
            // setting it to null makes the next getInstance build a new one.
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        ResConfigManager configManager = ResConfigManager.getInstance(app);
        // Runs the set-up work that getInstance queued, so the manager is ready before the first
        // check.
        drain();
        return configManager;
    }

    /** Waits until the serial config executor has run what is queued, running main-thread posts meanwhile. */
    private static void drain() throws Exception {
        // The executor is serial, so once this empty task is done every task queued before it is
        // done too.
        java.util.concurrent.Future<?> marker = AppExecutors.configExecutor.submit(() -> { });
        waitFor("config executor", marker::isDone);
        // A final idle runs anything those tasks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 1500 times with 20 ms sleeps, about 30 s in all, idling the main looper each
     * round, since callbacks may be waiting there; a timeout fails with the given label.
     */
    public static void waitFor(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Opens collage-db read-only on each call, so it reads whatever the app has written so far,
     * and returns one column as strings in _id order.
     */
    private static List<String> column(String table, String column) {
        List<String> values = new ArrayList<>();
        File file = RuntimeEnvironment.getApplication().getDatabasePath("collage-db");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT " + column + " FROM " + table + " ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                // getString returns numeric columns as text, which is why DOWNLOADED is compared
                // with "1".
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    private static List<String> sorted(List<String> values) {
        // Sorts in place by natural order and returns the same list.
        values.sort(null);
        return values;
    }

    private static void restore(String key, String value) {
        // A null saved value means the property was unset, so it is cleared rather than set to an
        // empty value.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /**
     * Any lookup failure counts as not loopback, so startServer skips the test instead of
     * throwing.
     */
    private static boolean resolvesToLoopback(String host) {
        try {
            return InetAddress.getByName(host).isLoopbackAddress();
        } catch (Exception e) {
            return false;
        }
    }
}
