/*
 * Fetches Firebase Remote Config and copies its Prophet values into ProphetSettings. fetchConfig
 * assigns the static config that getFlag and getLongValue read, so before it runs they return
 * false and 0. Any exception thrown while setting up the fetch is caught and discarded.
 */
package k.remoteconfig;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import k.prefs.ProphetSettings;

public class RemoteConfigHelper {
	private static final String TAG = "RemoteConfig";
	private static FirebaseRemoteConfig config;

	static String getTag() {
		return TAG;
	}

	public static void fetchConfig() {
		try {
			config = FirebaseRemoteConfig.getInstance();
			config.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
			// 7200 is the cache expiration in seconds. The fetch runs asynchronously, so the
			// listeners fire after fetchConfig returns.
			config.fetch(7200).addOnSuccessListener(new OnSuccessListener<Void>() {
				@Override
				public void onSuccess(Void aVoid) {
					String str = RemoteConfigHelper.TAG;
					RemoteConfigHelper.config.activateFetched();
					// Runs only after a successful fetch has been activated, so the settings see
					// the new values.
					RemoteConfigHelper.applyProphetSettings();
				}
			}).addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(Exception exc) {
					String str = RemoteConfigHelper.TAG;
					String str2 = "engine Fetch failed" + exc;
				}
			});
			// Runs right after the fetch starts, before it finishes, so it activates only values
			// fetched earlier.
			config.activateFetched();
		} catch (Exception e) {
		}
	}

	public static void applyProphetSettings() {
		ProphetSettings.getInstance().setDisableProphetAll(getFlag("DisableProphetAll"));
		long longValue = getLongValue("ProphetPullVersion");
		// Compares against the stored version before overwriting it. A higher remote version
		// resets the last pull time to 0, for example remote 3 against stored 2.
		if (longValue > ProphetSettings.getInstance().getPullVersion()) {
			ProphetSettings.getInstance().setLastPullTime(0L);
		}
		ProphetSettings.getInstance().setPullVersion(longValue);
		ProphetSettings.getInstance().setPullTime(getLongValue("ProphetPullTime"));
	}

	public static boolean getFlag(String str) {
		FirebaseRemoteConfig firebaseRemoteConfig = config;
		if (firebaseRemoteConfig == null) {
			return false;
		}
		return firebaseRemoteConfig.getBoolean(str);
	}

	public static long getLongValue(String str) {
		FirebaseRemoteConfig firebaseRemoteConfig = config;
		if (firebaseRemoteConfig == null) {
			return 0;
		}
		return firebaseRemoteConfig.getLong(str);
	}
}
