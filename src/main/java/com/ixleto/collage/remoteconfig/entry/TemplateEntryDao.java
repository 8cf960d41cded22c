/*
 * Maps TemplateEntry objects to rows of the TEMPLATE_ENTRY SQLite table for greenDAO's
 * AbstractDao, which calls the methods here when it inserts, loads, refreshes and updates
 * entities. createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity's 24 fields into statement parameters 1 to 24, and the two readEntity methods read them
 * back from cursor columns offset+0 to offset+23. Lists, TemplateExtra and TemplateResEntry values
 * pass through the converter fields to and from TEXT columns. The column order in createTable, the
 * Properties ordinals, the bind indexes and the cursor offsets must all agree, so a new field has
 * to go in the same position everywhere.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixleto.collage.remoteconfig.converter.StringListConverter;
import com.ixleto.collage.remoteconfig.converter.TemplateExtraConverter;
import com.ixleto.collage.remoteconfig.converter.TemplateResConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key is the _id column; it stays null on an entity until its row is inserted.
 */
public class TemplateEntryDao extends AbstractDao<TemplateEntry, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out again, so renaming it means
     * changing those strings as well.
     */
    public static final String TABLENAME = "TEMPLATE_ENTRY";

    /**
     * Each converter turns one non-primitive field into TEXT and back, and the same instance
     * serves both bindValues overloads and both readEntity methods for that column; a converter
     * must read back exactly what it writes, or stored rows will not round-trip.
     */
    private final StringListConverter keywordsConverter = new StringListConverter();
    private final TemplateExtraConverter extraConverter = new TemplateExtraConverter();
    private final TemplateResConverter templateResEntryConverter = new TemplateResConverter();
    /**
     * Filter and select country use their own StringListConverter instances of the same type as
     * keywords, so all three list columns share one text format.
     */
    private final StringListConverter filterCountryConverter = new StringListConverter();
    private final StringListConverter selectCountryConverter = new StringListConverter();

    /**
     * The first Property argument is the ordinal, equal to the column's position in createTable
     * and its cursor offset in readEntity; only Id has the primary-key flag and maps to _id. For
     * example, FirstShowTime has ordinal 23, is bound at parameter 24 and is read at offset + 23.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identify = new Property(1, String.class, "identify", false, "IDENTIFY");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property Size = new Property(4, String.class, "size", false, "SIZE");
        public final static Property Premium = new Property(5, boolean.class, "premium", false, "PREMIUM");
        public final static Property BannerUrl = new Property(6, String.class, "bannerUrl", false, "BANNER_URL");
        public final static Property CoverUrl = new Property(7, String.class, "coverUrl", false, "COVER_URL");
        public final static Property ResPackUrl = new Property(8, String.class, "resPackUrl", false, "RES_PACK_URL");
        public final static Property ResPackSize = new Property(9, String.class, "resPackSize", false, "RES_PACK_SIZE");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property Keywords = new Property(11, String.class, "keywords", false, "KEYWORDS");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(13, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property InvalidateTime = new Property(14, String.class, "invalidateTime", false, "INVALIDATE_TIME");
        public final static Property Downloaded = new Property(15, boolean.class, "downloaded", false, "DOWNLOADED");
        public final static Property Downloading = new Property(16, boolean.class, "downloading", false, "DOWNLOADING");
        public final static Property Progress = new Property(17, int.class, "progress", false, "PROGRESS");
        public final static Property Extra = new Property(18, String.class, "extra", false, "EXTRA");
        public final static Property TemplateResEntry = new Property(19, String.class, "templateResEntry", false, "TEMPLATE_RES_ENTRY");
        public final static Property FilterCountry = new Property(20, String.class, "filterCountry", false, "FILTER_COUNTRY");
        public final static Property SelectCountry = new Property(21, String.class, "selectCountry", false, "SELECT_COUNTRY");
        public final static Property NewTemplate = new Property(22, boolean.class, "newTemplate", false, "NEW_TEMPLATE");
        public final static Property FirstShowTime = new Property(23, long.class, "firstShowTime", false, "FIRST_SHOW_TIME");
    }


    public TemplateEntryDao(DaoConfig config, RemoteConfigDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IDENTIFY is UNIQUE, so a second row with an identify already stored violates the
        // constraint. Booleans, progress and firstShowTime are NOT NULL, which is why bindValues
        // always binds them and readEntity reads them without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_ENTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IDENTIFY\" TEXT UNIQUE ," + // 1: identify
                "\"NAME\" TEXT," + // 2: name
                "\"DESC\" TEXT," + // 3: desc
                "\"SIZE\" TEXT," + // 4: size
                "\"PREMIUM\" INTEGER NOT NULL ," + // 5: premium
                "\"BANNER_URL\" TEXT," + // 6: bannerUrl
                "\"COVER_URL\" TEXT," + // 7: coverUrl
                "\"RES_PACK_URL\" TEXT," + // 8: resPackUrl
                "\"RES_PACK_SIZE\" TEXT," + // 9: resPackSize
                "\"TYPE\" TEXT," + // 10: type
                "\"KEYWORDS\" TEXT," + // 11: keywords
                "\"CREATE_TIME\" TEXT," + // 12: createTime
                "\"UPDATE_TIME\" TEXT," + // 13: updateTime
                "\"INVALIDATE_TIME\" TEXT," + // 14: invalidateTime
                "\"DOWNLOADED\" INTEGER NOT NULL ," + // 15: downloaded
                "\"DOWNLOADING\" INTEGER NOT NULL ," + // 16: downloading
                "\"PROGRESS\" INTEGER NOT NULL ," + // 17: progress
                "\"EXTRA\" TEXT," + // 18: extra
                "\"TEMPLATE_RES_ENTRY\" TEXT," + // 19: templateResEntry
                "\"FILTER_COUNTRY\" TEXT," + // 20: filterCountry
                "\"SELECT_COUNTRY\" TEXT," + // 21: selectCountry
                "\"NEW_TEMPLATE\" INTEGER NOT NULL ," + // 22: newTemplate
                "\"FIRST_SHOW_TIME\" INTEGER NOT NULL );"); // 23: firstShowTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemplateEntry entity) {
        // Clearing first resets every parameter to NULL, so a null field that is skipped below
        // writes NULL instead of a value left over from an earlier entity bound to the same reused
        // statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // value, which updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identify = entity.getIdentify();
        if (identify != null) {
            stmt.bindString(2, identify);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(5, size);
        }
        // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.getPremium() ? 1L : 0L);

        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(7, bannerUrl);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(8, coverUrl);
        }

        String resPackUrl = entity.getResPackUrl();
        if (resPackUrl != null) {
            stmt.bindString(9, resPackUrl);
        }

        String resPackSize = entity.getResPackSize();
        if (resPackSize != null) {
            stmt.bindString(10, resPackSize);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }

        // A null list stays NULL and reads back as null, while a non-null list, even an empty one,
        // is stored as whatever the converter produces for it.
        List<String> keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(12, keywordsConverter.convertToDatabaseValue(keywords));
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(14, updateTime);
        }

        String invalidateTime = entity.getInvalidateTime();
        if (invalidateTime != null) {
            stmt.bindString(15, invalidateTime);
        }
        // These three are always bound because their columns are NOT NULL; the int progress is
        // widened to long for bindLong.
        stmt.bindLong(16, entity.getDownloaded() ? 1L : 0L);
        stmt.bindLong(17, entity.getDownloading() ? 1L : 0L);
        stmt.bindLong(18, entity.getProgress());

        // Extra and templateResEntry objects go through their converters the same way the lists
        // do, and null stays NULL.
        TemplateExtra extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(19, extraConverter.convertToDatabaseValue(extra));
        }

        TemplateResEntry templateResEntry = entity.getTemplateResEntry();
        if (templateResEntry != null) {
            stmt.bindString(20, templateResEntryConverter.convertToDatabaseValue(templateResEntry));
        }

        List<String> filterCountry = entity.getFilterCountry();
        if (filterCountry != null) {
            stmt.bindString(21, filterCountryConverter.convertToDatabaseValue(filterCountry));
        }

        List<String> selectCountry = entity.getSelectCountry();
        if (selectCountry != null) {
            stmt.bindString(22, selectCountryConverter.convertToDatabaseValue(selectCountry));
        }
        // firstShowTime is a primitive long, so it is always bound and can't be NULL.
        stmt.bindLong(23, entity.getNewTemplate() ? 1L : 0L);
        stmt.bindLong(24, entity.getFirstShowTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, 0 for a plain query; a NULL _id
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TemplateEntry readEntity(Cursor cursor, int offset) {
        // The values are passed straight into the full constructor, so they must follow its
        // parameter order exactly. NOT NULL columns are read without an isNull check, and boolean
        // columns count as true when the stored short is nonzero.
        TemplateEntry entity = new TemplateEntry( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identify
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // size
                cursor.getShort(offset + 5) != 0, // premium
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bannerUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coverUrl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resPackUrl
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // resPackSize
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
                cursor.isNull(offset + 11) ? null : keywordsConverter.convertToEntityProperty(cursor.getString(offset + 11)), // keywords
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updateTime
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // invalidateTime
                cursor.getShort(offset + 15) != 0, // downloaded
                cursor.getShort(offset + 16) != 0, // downloading
                cursor.getInt(offset + 17), // progress
                cursor.isNull(offset + 18) ? null : extraConverter.convertToEntityProperty(cursor.getString(offset + 18)), // extra
                cursor.isNull(offset + 19) ? null : templateResEntryConverter.convertToEntityProperty(cursor.getString(offset + 19)), // templateResEntry
                cursor.isNull(offset + 20) ? null : filterCountryConverter.convertToEntityProperty(cursor.getString(offset + 20)), // filterCountry
                cursor.isNull(offset + 21) ? null : selectCountryConverter.convertToEntityProperty(cursor.getString(offset + 21)), // selectCountry
                cursor.getShort(offset + 22) != 0, // newTemplate
                cursor.getLong(offset + 23) // firstShowTime
        );
        return entity;
    }

    @Override
    public boolean hasKey(TemplateEntry entity) {
        // An entity counts as persisted exactly when its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemplateEntry entity) {
        // This overload takes Android's SQLiteStatement instead of greenDAO's DatabaseStatement
        // and must bind the same parameters in the same order as the other one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identify = entity.getIdentify();
        if (identify != null) {
            stmt.bindString(2, identify);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(5, size);
        }
        stmt.bindLong(6, entity.getPremium() ? 1L : 0L);

        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(7, bannerUrl);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(8, coverUrl);
        }

        String resPackUrl = entity.getResPackUrl();
        if (resPackUrl != null) {
            stmt.bindString(9, resPackUrl);
        }

        String resPackSize = entity.getResPackSize();
        if (resPackSize != null) {
            stmt.bindString(10, resPackSize);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }

        List<String> keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(12, keywordsConverter.convertToDatabaseValue(keywords));
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(14, updateTime);
        }

        String invalidateTime = entity.getInvalidateTime();
        if (invalidateTime != null) {
            stmt.bindString(15, invalidateTime);
        }
        stmt.bindLong(16, entity.getDownloaded() ? 1L : 0L);
        stmt.bindLong(17, entity.getDownloading() ? 1L : 0L);
        stmt.bindLong(18, entity.getProgress());

        TemplateExtra extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(19, extraConverter.convertToDatabaseValue(extra));
        }

        TemplateResEntry templateResEntry = entity.getTemplateResEntry();
        if (templateResEntry != null) {
            stmt.bindString(20, templateResEntryConverter.convertToDatabaseValue(templateResEntry));
        }

        List<String> filterCountry = entity.getFilterCountry();
        if (filterCountry != null) {
            stmt.bindString(21, filterCountryConverter.convertToDatabaseValue(filterCountry));
        }

        List<String> selectCountry = entity.getSelectCountry();
        if (selectCountry != null) {
            stmt.bindString(22, selectCountryConverter.convertToDatabaseValue(selectCountry));
        }
        stmt.bindLong(23, entity.getNewTemplate() ? 1L : 0L);
        stmt.bindLong(24, entity.getFirstShowTime());
    }

    @Override
    public void readEntity(Cursor cursor, TemplateEntry entity, int offset) {
        // Refreshes an existing instance in place and overwrites every field, id included, using
        // the same column offsets and null rules as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentify(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPremium(cursor.getShort(offset + 5) != 0);
        entity.setBannerUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoverUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResPackUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResPackSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setKeywords(cursor.isNull(offset + 11) ? null : keywordsConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setInvalidateTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDownloaded(cursor.getShort(offset + 15) != 0);
        entity.setDownloading(cursor.getShort(offset + 16) != 0);
        entity.setProgress(cursor.getInt(offset + 17));
        entity.setExtra(cursor.isNull(offset + 18) ? null : extraConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setTemplateResEntry(cursor.isNull(offset + 19) ? null : templateResEntryConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setFilterCountry(cursor.isNull(offset + 20) ? null : filterCountryConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setSelectCountry(cursor.isNull(offset + 21) ? null : selectCountryConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setNewTemplate(cursor.getShort(offset + 22) != 0);
        entity.setFirstShowTime(cursor.getLong(offset + 23));
    }

    @Override
    protected final Long updateKeyAfterInsert(TemplateEntry entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's row id is the _id value, so the new row id
        // becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TemplateEntry entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: this tells AbstractDao that entities of this type may be updated in place.
        return true;
    }

}
