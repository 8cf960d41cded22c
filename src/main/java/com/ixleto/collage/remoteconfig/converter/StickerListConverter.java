/*
 * Persists a List of StickerEntry as a JSON array string for greenDAO and rebuilds the list with
 * Gson on read.
 */
package com.ixleto.collage.remoteconfig.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.collage.remoteconfig.entry.StickerEntry;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StickerListConverter implements PropertyConverter<List<StickerEntry>, String> {
    @Override
    public List<StickerEntry> convertToEntityProperty(String str) {
        if (str == null) {
            return null;
        }
        // The TypeToken supplies List<StickerEntry>, so each array element is built as a
        // StickerEntry; for example, an array of two objects gives a two-element list.
        return (List) new Gson().fromJson(str, new TypeToken<List<StickerEntry>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<StickerEntry> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }
}
