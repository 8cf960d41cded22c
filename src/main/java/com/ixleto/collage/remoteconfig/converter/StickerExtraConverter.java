/*
 * Maps a StickerExtra entity property to JSON text for its database column and back again, through
 * Gson.
 */
package com.ixleto.collage.remoteconfig.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.collage.remoteconfig.entry.StickerExtra;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StickerExtraConverter implements PropertyConverter<StickerExtra, String> {
    @Override
    public StickerExtra convertToEntityProperty(String str) {
        if (str == null) {
            return null;
        }
        return (StickerExtra) new Gson().fromJson(str, new TypeToken<StickerExtra>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(StickerExtra stickerExtra) {
        // Writing null returns null instead of calling Gson, which matches the null check on the
        // read side and keeps the column NULL.
        if (stickerExtra == null) {
            return null;
        }
        return new Gson().toJson(stickerExtra);
    }
}
