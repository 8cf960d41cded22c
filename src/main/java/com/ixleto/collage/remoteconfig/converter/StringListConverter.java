/*
 * Converts a List<String> entity property to and from a JSON text column for greenDAO. Each call
 * uses a fresh Gson instance, and both directions pass null straight through.
 */
package com.ixleto.collage.remoteconfig.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * greenDAO converter that stores a list of strings as a JSON string column. Null maps to null
 * both ways.
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String str) {
        if (str == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a list of
        // strings rather than a list of untyped elements.
        return new Gson().fromJson(str, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }
}
