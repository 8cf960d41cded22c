/*
 * Converts a FilterExtra property to and from a JSON string column for greenDAO, using a fresh
 * Gson for every conversion.
 */
package com.ixleto.collage.remoteconfig.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.collage.remoteconfig.entry.FilterExtra;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FilterExtraConverter implements PropertyConverter<FilterExtra, String> {
    @Override
    public FilterExtra convertToEntityProperty(String str) {
        if (str == null) {
            return null;
        }
        // Gson throws on malformed JSON, and the exception passes up to the greenDAO caller; a
        // null column returns null before Gson is used.
        return (FilterExtra) new Gson().fromJson(str, new TypeToken<FilterExtra>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(FilterExtra filterExtra) {
        if (filterExtra == null) {
            return null;
        }
        return new Gson().toJson(filterExtra);
    }
}
