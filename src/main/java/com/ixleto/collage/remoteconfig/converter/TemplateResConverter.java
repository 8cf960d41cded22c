/*
 * Stores a TemplateResEntry property as JSON text for greenDAO and rebuilds it with Gson, null
 * staying null both ways.
 */
package com.ixleto.collage.remoteconfig.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.collage.remoteconfig.entry.TemplateResEntry;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TemplateResConverter implements PropertyConverter<TemplateResEntry, String> {
    @Override
    public TemplateResEntry convertToEntityProperty(String str) {
        if (str == null) {
            return null;
        }
        // Nested fields of TemplateResEntry are filled by Gson reflection from matching JSON keys;
        // keys with no matching field are ignored.
        return (TemplateResEntry) new Gson().fromJson(str, new TypeToken<TemplateResEntry>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(TemplateResEntry templateResEntry) {
        if (templateResEntry == null) {
            return null;
        }
        return new Gson().toJson(templateResEntry);
    }
}
