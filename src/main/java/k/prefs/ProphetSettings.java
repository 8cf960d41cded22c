/*
 * A lazily made singleton over one SharedPrefs file, with a setter for each stored key and a
 * getter only for the pull version.
 */
package k.prefs;

/**
 * Prophet pull settings that RemoteConfigHelper copies from remote config, kept in the
 * SharedPrefs file "prophet".
 */
public final class ProphetSettings {
	private static ProphetSettings instance;
	private final SharedPrefs prefs;

	private ProphetSettings() {
		// SharedPrefs needs AppContext.init to have run, so the instance is made on first use.
		this.prefs = SharedPrefs.getInstance("prophet");
	}

	/**
	 * Synchronized so two threads arriving on first use cannot build two instances.
	 */
	public static synchronized ProphetSettings getInstance() {
		if (instance == null) {
			instance = new ProphetSettings();
		}
		return instance;
	}

	public void setDisableProphetAll(boolean disable) {
		prefs.putBoolean("disable_prophet_all", disable);
	}

	public long getPullVersion() {
		// Returns 0 when no version has been stored yet.
		return prefs.getLong("pull_version", 0L);
	}

	public void setPullVersion(long version) {
		prefs.putLong("pull_version", version);
	}

	public void setLastPullTime(long time) {
		prefs.putLong("last_pull_time", time);
	}

	public void setPullTime(long time) {
		prefs.putLong("pull_time", time);
	}
}
