/*
 * Caches one wrapper per preferences file name in a static map, so repeated lookups of a name
 * share one SharedPreferences handle. Getters pass their defaults straight through, and each put
 * opens its own editor.
 */
package k.prefs;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import k.ads.AppContext;

public final class SharedPrefs {
	private static Map<String, SharedPrefs> instances = new HashMap<>();
	private SharedPreferences prefs;

	private SharedPrefs(String str) {
		// Needs AppContext.init to have run first, otherwise getAppContext throws. Mode 0 opens
		// the file privately to this app.
		this.prefs = AppContext.getAppContext().getSharedPreferences(str, 0);
	}

	public static SharedPrefs getDefault() {
		return getInstance("");
	}

	/**
	 * A null, empty or whitespace-only name falls back to "spUtils", so getDefault and
	 * getInstance(null) return the same instance.
	 */
	public static SharedPrefs getInstance(String str) {
		if (isBlank(str)) {
			str = "spUtils";
		}
		SharedPrefs sharedPrefs = instances.get(str);
		if (sharedPrefs != null) {
			return sharedPrefs;
		}
		sharedPrefs = new SharedPrefs(str);
		instances.put(str, sharedPrefs);
		return sharedPrefs;
	}

	public String getString(String str) {
		return getString(str, "");
	}

	public String getString(String str, String str2) {
		return this.prefs.getString(str, str2);
	}

	public long getLong(String str, long j) {
		return this.prefs.getLong(str, j);
	}

	public boolean getBoolean(String str, boolean z) {
		return this.prefs.getBoolean(str, z);
	}

	private static boolean isBlank(String str) {
		if (str == null) {
			return true;
		}
		int length = str.length();
		for (int i = 0; i < length; i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public void putString(String str, String str2) {
		// apply() updates the in-memory values at once and writes them to disk in the background.
		this.prefs.edit().putString(str, str2).apply();
	}

	public void putLong(String str, long j) {
		this.prefs.edit().putLong(str, j).apply();
	}

	public void putBoolean(String str, boolean z) {
		this.prefs.edit().putBoolean(str, z).apply();
	}
}
