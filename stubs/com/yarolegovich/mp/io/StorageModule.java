// Stand-in for MaterialPreferences' StorageModule (the library is not served here): the interface a
// preference store implements; only its implementers use it in this app.
package com.yarolegovich.mp.io;

import java.util.Set;

public interface StorageModule {
    void saveBoolean(String key, boolean value);

    void saveString(String key, String value);

    void saveInt(String key, int value);

    void saveStringSet(String key, Set<String> value);

    boolean getBoolean(String key, boolean defaultValue);

    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    Set<String> getStringSet(String key, Set<String> defaultValue);
}
