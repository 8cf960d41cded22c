/*
 * Stores a list of BackgroundEntry objects for greenDAO as one JSON array string, converted by
 * Gson in each direction.
 */
package com.ixleto.collage.remoteconfig.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.collage.remoteconfig.entry.BackgroundEntry;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BackgroundListConverter implements PropertyConverter<List<BackgroundEntry>, String> {
    @Override
    public List<BackgroundEntry> convertToEntityProperty(String str) {
        if (str == null) {
            return null;
        }
        // The TypeToken subclass keeps the element type, so Gson builds BackgroundEntry items
        // rather than generic maps; stored text [] yields an empty list, while a null column
        // yields null.
        return (List) new Gson().fromJson(str, new TypeToken<List<BackgroundEntry>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<BackgroundEntry> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }
}
