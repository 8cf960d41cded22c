/*
 * Lets greenDAO keep a BackgroundExtra property in one string column by writing it as JSON with
 * Gson and reading it back the same way, with a new Gson made on each call.
 */
package com.ixleto.collage.remoteconfig.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.collage.remoteconfig.entry.BackgroundExtra;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BackgroundExtraConverter implements PropertyConverter<BackgroundExtra, String> {
    @Override
    public BackgroundExtra convertToEntityProperty(String str) {
        // Null maps to null in both directions, so an absent value is stored as SQL NULL rather
        // than as the JSON text null.
        if (str == null) {
            return null;
        }
        return (BackgroundExtra) new Gson().fromJson(str, new TypeToken<BackgroundExtra>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(BackgroundExtra backgroundExtra) {
        if (backgroundExtra == null) {
            return null;
        }
        return new Gson().toJson(backgroundExtra);
    }
}
