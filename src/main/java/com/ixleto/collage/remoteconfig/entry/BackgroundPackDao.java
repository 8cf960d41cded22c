/*
 * Maps BackgroundPack objects to rows of the BACKGROUND_PACK SQLite table for greenDAO's
 * AbstractDao, which calls into this class when inserting, loading and refreshing entities. Writes
 * go through bindValues, which copies each field into a prepared statement at position ordinal+1.
 * Reads go through readEntity, which takes each column from a cursor at offset+ordinal. The
 * Properties ordinals, the CREATE TABLE column order, the bind positions and the cursor indices
 * must all line up, so a new column needs a matching change in each place. The background list and
 * the extra object are stored as TEXT through two converter instances that both directions share.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixleto.collage.remoteconfig.converter.BackgroundExtraConverter;
import com.ixleto.collage.remoteconfig.converter.BackgroundListConverter;

/** 
 * DAO for table "BACKGROUND_PACK".
*/
public class BackgroundPackDao extends AbstractDao<BackgroundPack, Long> {

    public static final String TABLENAME = "BACKGROUND_PACK";

    /**
     * Properties of entity BackgroundPack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which is three things at once: the
         * column's position in CREATE TABLE, its cursor index past offset, and one less than its
         * bind position. Id is the only primary key, and it maps to the "_id" column rather than
         * an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackUniqueName = new Property(1, String.class, "packUniqueName", false, "PACK_UNIQUE_NAME");
        public final static Property PackLabel = new Property(2, String.class, "packLabel", false, "PACK_LABEL");
        public final static Property PackUrl = new Property(3, String.class, "packUrl", false, "PACK_URL");
        public final static Property PackCoverUrl = new Property(4, String.class, "packCoverUrl", false, "PACK_COVER_URL");
        public final static Property PackDesc = new Property(5, String.class, "packDesc", false, "PACK_DESC");
        public final static Property PackBannerUrl = new Property(6, String.class, "packBannerUrl", false, "PACK_BANNER_URL");
        /**
         * Boolean properties are held as INTEGER 0 or 1 in a NOT NULL column.
         */
        public final static Property PackPremium = new Property(7, boolean.class, "packPremium", false, "PACK_PREMIUM");
        public final static Property PackCreateTime = new Property(8, String.class, "packCreateTime", false, "PACK_CREATE_TIME");
        public final static Property PackUpdateTime = new Property(9, String.class, "packUpdateTime", false, "PACK_UPDATE_TIME");
        public final static Property PackInvalidate = new Property(10, String.class, "packInvalidate", false, "PACK_INVALIDATE");
        public final static Property PackDownloaded = new Property(11, boolean.class, "packDownloaded", false, "PACK_DOWNLOADED");
        /**
         * BackgroundList and BackgroundExtra are declared as String because the column holds the
         * converter's text, not the List or object that the entity exposes.
         */
        public final static Property BackgroundList = new Property(12, String.class, "backgroundList", false, "BACKGROUND_LIST");
        public final static Property NewPack = new Property(13, boolean.class, "newPack", false, "NEW_PACK");
        public final static Property FirstShowTime = new Property(14, long.class, "firstShowTime", false, "FIRST_SHOW_TIME");
        public final static Property Downloading = new Property(15, boolean.class, "downloading", false, "DOWNLOADING");
        public final static Property Progress = new Property(16, int.class, "progress", false, "PROGRESS");
        public final static Property BackgroundExtra = new Property(17, String.class, "backgroundExtra", false, "BACKGROUND_EXTRA");
    }

    /**
     * Each converter is created once per DAO and reused by both bindValues overloads and both
     * readEntity methods, so a change to its text format affects writing and reading alike.
     */
    private final BackgroundListConverter backgroundListConverter = new BackgroundListConverter();
    private final BackgroundExtraConverter backgroundExtraConverter = new BackgroundExtraConverter();

    /**
     * The config and session are handed straight to AbstractDao; nothing else is set up here.
     */
    public BackgroundPackDao(DaoConfig config, RemoteConfigDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so passing true lets this run
        // without error on a database where either one already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert that leaves the id unbound
        // makes SQLite pick a new row id. Non-null Java primitives get NOT NULL INTEGER columns,
        // while every TEXT column may hold NULL. The unique index on PACK_UNIQUE_NAME makes an
        // insert with an already stored name fail with a constraint error, though SQLite still
        // allows several rows whose name is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BACKGROUND_PACK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACK_UNIQUE_NAME\" TEXT," + // 1: packUniqueName
                "\"PACK_LABEL\" TEXT," + // 2: packLabel
                "\"PACK_URL\" TEXT," + // 3: packUrl
                "\"PACK_COVER_URL\" TEXT," + // 4: packCoverUrl
                "\"PACK_DESC\" TEXT," + // 5: packDesc
                "\"PACK_BANNER_URL\" TEXT," + // 6: packBannerUrl
                "\"PACK_PREMIUM\" INTEGER NOT NULL ," + // 7: packPremium
                "\"PACK_CREATE_TIME\" TEXT," + // 8: packCreateTime
                "\"PACK_UPDATE_TIME\" TEXT," + // 9: packUpdateTime
                "\"PACK_INVALIDATE\" TEXT," + // 10: packInvalidate
                "\"PACK_DOWNLOADED\" INTEGER NOT NULL ," + // 11: packDownloaded
                "\"BACKGROUND_LIST\" TEXT," + // 12: backgroundList
                "\"NEW_PACK\" INTEGER NOT NULL ," + // 13: newPack
                "\"FIRST_SHOW_TIME\" INTEGER NOT NULL ," + // 14: firstShowTime
                "\"DOWNLOADING\" INTEGER NOT NULL ," + // 15: downloading
                "\"PROGRESS\" INTEGER NOT NULL ," + // 16: progress
                "\"BACKGROUND_EXTRA\" TEXT);"); // 17: backgroundExtra
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BACKGROUND_PACK_PACK_UNIQUE_NAME_DESC ON \"BACKGROUND_PACK\"" +
                " (\"PACK_UNIQUE_NAME\" DESC);");
    }

    @Override
    public boolean hasKey(BackgroundPack entity) {
        // Only checks that id is non-null; it does not look in the database.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BackgroundPack entity) {
        // Fields that are null below are skipped rather than bound. Clearing first turns every
        // skipped position into NULL instead of leaving the value from the previous use of the
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based and sit one above the Property ordinal: id (ordinal 0)
            // goes to 1, and backgroundExtra (17) goes to 18. A null id stays unbound, so SQLite
            // generates the key.
            stmt.bindLong(1, id);
        }
 
        String packUniqueName = entity.getPackUniqueName();
        if (packUniqueName != null) {
            stmt.bindString(2, packUniqueName);
        }
 
        String packLabel = entity.getPackLabel();
        if (packLabel != null) {
            stmt.bindString(3, packLabel);
        }
 
        String packUrl = entity.getPackUrl();
        if (packUrl != null) {
            stmt.bindString(4, packUrl);
        }
 
        String packCoverUrl = entity.getPackCoverUrl();
        if (packCoverUrl != null) {
            stmt.bindString(5, packCoverUrl);
        }
 
        String packDesc = entity.getPackDesc();
        if (packDesc != null) {
            stmt.bindString(6, packDesc);
        }
 
        String packBannerUrl = entity.getPackBannerUrl();
        if (packBannerUrl != null) {
            stmt.bindString(7, packBannerUrl);
        }
        // Booleans go in as 1 or 0 to match the NOT NULL INTEGER columns; readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(8, entity.getPackPremium() ? 1L: 0L);
 
        String packCreateTime = entity.getPackCreateTime();
        if (packCreateTime != null) {
            stmt.bindString(9, packCreateTime);
        }
 
        String packUpdateTime = entity.getPackUpdateTime();
        if (packUpdateTime != null) {
            stmt.bindString(10, packUpdateTime);
        }
 
        String packInvalidate = entity.getPackInvalidate();
        if (packInvalidate != null) {
            stmt.bindString(11, packInvalidate);
        }
        stmt.bindLong(12, entity.getPackDownloaded() ? 1L: 0L);
 
        List<BackgroundEntry> backgroundList = entity.getBackgroundList();
        if (backgroundList != null) {
            // The list is stored as the converter's string. A null list leaves the column NULL,
            // while an empty list still goes through the converter.
            stmt.bindString(13, backgroundListConverter.convertToDatabaseValue(backgroundList));
        }
        stmt.bindLong(14, entity.getNewPack() ? 1L: 0L);
        // firstShowTime and progress are primitives, so they are always bound, including a value
        // of 0.
        stmt.bindLong(15, entity.getFirstShowTime());
        stmt.bindLong(16, entity.getDownloading() ? 1L: 0L);
        stmt.bindLong(17, entity.getProgress());
 
        BackgroundExtra backgroundExtra = entity.getBackgroundExtra();
        if (backgroundExtra != null) {
            stmt.bindString(18, backgroundExtraConverter.convertToDatabaseValue(backgroundExtra));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BackgroundPack entity) {
        // Does the same binding as the DatabaseStatement overload, but on a raw Android
        // SQLiteStatement. The two must stay identical in positions and conversions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String packUniqueName = entity.getPackUniqueName();
        if (packUniqueName != null) {
            stmt.bindString(2, packUniqueName);
        }
 
        String packLabel = entity.getPackLabel();
        if (packLabel != null) {
            stmt.bindString(3, packLabel);
        }
 
        String packUrl = entity.getPackUrl();
        if (packUrl != null) {
            stmt.bindString(4, packUrl);
        }
 
        String packCoverUrl = entity.getPackCoverUrl();
        if (packCoverUrl != null) {
            stmt.bindString(5, packCoverUrl);
        }
 
        String packDesc = entity.getPackDesc();
        if (packDesc != null) {
            stmt.bindString(6, packDesc);
        }
 
        String packBannerUrl = entity.getPackBannerUrl();
        if (packBannerUrl != null) {
            stmt.bindString(7, packBannerUrl);
        }
        stmt.bindLong(8, entity.getPackPremium() ? 1L: 0L);
 
        String packCreateTime = entity.getPackCreateTime();
        if (packCreateTime != null) {
            stmt.bindString(9, packCreateTime);
        }
 
        String packUpdateTime = entity.getPackUpdateTime();
        if (packUpdateTime != null) {
            stmt.bindString(10, packUpdateTime);
        }
 
        String packInvalidate = entity.getPackInvalidate();
        if (packInvalidate != null) {
            stmt.bindString(11, packInvalidate);
        }
        stmt.bindLong(12, entity.getPackDownloaded() ? 1L: 0L);
 
        List<BackgroundEntry> backgroundList = entity.getBackgroundList();
        if (backgroundList != null) {
            stmt.bindString(13, backgroundListConverter.convertToDatabaseValue(backgroundList));
        }
        stmt.bindLong(14, entity.getNewPack() ? 1L: 0L);
        stmt.bindLong(15, entity.getFirstShowTime());
        stmt.bindLong(16, entity.getDownloading() ? 1L: 0L);
        stmt.bindLong(17, entity.getProgress());
 
        BackgroundExtra backgroundExtra = entity.getBackgroundExtra();
        if (backgroundExtra != null) {
            stmt.bindString(18, backgroundExtraConverter.convertToDatabaseValue(backgroundExtra));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. Column offset+0 is _id, and a
        // NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BackgroundPack readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, whose parameter order must
        // match the column order. Nullable columns are tested with isNull first, so a NULL becomes
        // Java null. NOT NULL columns are read directly. A NULL BACKGROUND_LIST or
        // BACKGROUND_EXTRA gives null without calling the converter. For example, a PACK_PREMIUM
        // value of 1 read by getShort gives 1 != 0, so packPremium is true.
        BackgroundPack entity = new BackgroundPack( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packUniqueName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // packLabel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // packUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packCoverUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // packDesc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // packBannerUrl
            cursor.getShort(offset + 7) != 0, // packPremium
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // packCreateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // packUpdateTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // packInvalidate
            cursor.getShort(offset + 11) != 0, // packDownloaded
            cursor.isNull(offset + 12) ? null : backgroundListConverter.convertToEntityProperty(cursor.getString(offset + 12)), // backgroundList
            cursor.getShort(offset + 13) != 0, // newPack
            cursor.getLong(offset + 14), // firstShowTime
            cursor.getShort(offset + 15) != 0, // downloading
            cursor.getInt(offset + 16), // progress
            cursor.isNull(offset + 17) ? null : backgroundExtraConverter.convertToEntityProperty(cursor.getString(offset + 17)) // backgroundExtra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BackgroundPack entity, int offset) {
        // Overwrites every field of an existing instance in place, with the same null handling as
        // the constructing overload, so one object can be reloaded without allocating another.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackUniqueName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPackUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPackCoverUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPackDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPackBannerUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPackPremium(cursor.getShort(offset + 7) != 0);
        entity.setPackCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPackUpdateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPackInvalidate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPackDownloaded(cursor.getShort(offset + 11) != 0);
        entity.setBackgroundList(cursor.isNull(offset + 12) ? null : backgroundListConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setNewPack(cursor.getShort(offset + 13) != 0);
        entity.setFirstShowTime(cursor.getLong(offset + 14));
        entity.setDownloading(cursor.getShort(offset + 15) != 0);
        entity.setProgress(cursor.getInt(offset + 16));
        entity.setBackgroundExtra(cursor.isNull(offset + 17) ? null : backgroundExtraConverter.convertToEntityProperty(cursor.getString(offset + 17)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BackgroundPack entity, long rowId) {
        // Called after an insert with the row id SQLite assigned; storing it makes later updates
        // and deletes target the same row. For example, an insert returning rowId 42 leaves
        // getId() equal to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BackgroundPack entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities may be modified, so it can write
        // generated keys back into them after inserts.
        return true;
    }
    
}
