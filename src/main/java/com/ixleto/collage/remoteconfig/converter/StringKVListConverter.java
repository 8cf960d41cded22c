/*
 * Keeps a list of StringKVEntry objects in one greenDAO string column as a JSON array, with Gson
 * handling both directions.
 */
package com.ixleto.collage.remoteconfig.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.collage.remoteconfig.entry.StringKVEntry;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringKVListConverter implements PropertyConverter<List<StringKVEntry>, String> {
    @Override
    public List<StringKVEntry> convertToEntityProperty(String str) {
        if (str == null) {
            return null;
        }
        // A null column returns null, not an empty list, so callers must handle both null and an
        // empty list; [] gives the empty one.
        return (List) new Gson().fromJson(str, new TypeToken<List<StringKVEntry>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<StringKVEntry> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }
}
