/*
 * Lets greenDAO store a TemplateExtra property as a JSON string and rebuild it with Gson when the
 * entity is loaded.
 */
package com.ixleto.collage.remoteconfig.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.collage.remoteconfig.entry.TemplateExtra;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TemplateExtraConverter implements PropertyConverter<TemplateExtra, String> {
    @Override
    public TemplateExtra convertToEntityProperty(String str) {
        if (str == null) {
            return null;
        }
        // Only a null column skips Gson; any other text, valid or not, is handed to Gson, which
        // throws on malformed JSON.
        return (TemplateExtra) new Gson().fromJson(str, new TypeToken<TemplateExtra>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(TemplateExtra templateExtra) {
        if (templateExtra == null) {
            return null;
        }
        return new Gson().toJson(templateExtra);
    }
}
