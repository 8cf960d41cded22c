/*
 * Maps FilterEntry objects to rows of the FILTER_ENTRY SQLite table for greenDAO's AbstractDao,
 * keyed by a Long row id. createTable defines the schema and a unique index on the unique-name
 * column. The two bindValues overloads write an entity's fields into insert or update statements,
 * and readKey and the readEntity overloads rebuild entities from a cursor. The Properties
 * ordinals, the SQL column order, the bind indices and the cursor offsets all describe the same
 * sixteen columns in the same order, so a change to one must be made to all. The FilterExtra value
 * passes through one shared FilterExtraConverter in both directions.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixleto.collage.remoteconfig.converter.FilterExtraConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILTER_ENTRY".
*/
public class FilterEntryDao extends AbstractDao<FilterEntry, Long> {

    public static final String TABLENAME = "FILTER_ENTRY";

    /**
     * Properties of entity FilterEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: it is used as the cursor offset,
         * and plus one as the bind index. Only Id is marked as primary key, and it maps to the
         * "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilterUniqueName = new Property(1, String.class, "filterUniqueName", false, "FILTER_UNIQUE_NAME");
        public final static Property FilterLabel = new Property(2, String.class, "filterLabel", false, "FILTER_LABEL");
        public final static Property FilterUrl = new Property(3, String.class, "filterUrl", false, "FILTER_URL");
        public final static Property FilterCommand = new Property(4, String.class, "filterCommand", false, "FILTER_COMMAND");
        public final static Property FilterCoverUrl = new Property(5, String.class, "filterCoverUrl", false, "FILTER_COVER_URL");
        public final static Property FilterPremium = new Property(6, boolean.class, "filterPremium", false, "FILTER_PREMIUM");
        public final static Property FilterCreateTime = new Property(7, String.class, "filterCreateTime", false, "FILTER_CREATE_TIME");
        public final static Property FilterUpdateTime = new Property(8, String.class, "filterUpdateTime", false, "FILTER_UPDATE_TIME");
        public final static Property Filter_invalidate = new Property(9, String.class, "filter_invalidate", false, "FILTER_INVALIDATE");
        public final static Property FilterCategory = new Property(10, String.class, "filterCategory", false, "FILTER_CATEGORY");
        public final static Property Downloaded = new Property(11, boolean.class, "downloaded", false, "DOWNLOADED");
        public final static Property FirstShowTime = new Property(12, long.class, "firstShowTime", false, "FIRST_SHOW_TIME");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * field is a FilterExtra.
         */
        public final static Property Extra = new Property(13, String.class, "extra", false, "EXTRA");
        public final static Property Downloading = new Property(14, boolean.class, "downloading", false, "DOWNLOADING");
        public final static Property DlProgress = new Property(15, boolean.class, "dlProgress", false, "DL_PROGRESS");
    }

    /**
     * Single converter instance for this DAO, turning a FilterExtra into the EXTRA text when
     * binding and back again when reading.
     */
    private final FilterExtraConverter extraConverter = new FilterExtraConverter();

    /**
     * Both arguments go straight to AbstractDao, which takes the table metadata and statements
     * from the config.
     */
    public FilterEntryDao(DaoConfig config, RemoteConfigDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index, so calling with ifNotExists
        // true on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes each column's position. The booleans and firstShowTime are
        // INTEGER NOT NULL, matching the primitive fields that are always bound, while the text
        // columns may be NULL. The unique index that follows makes a second row with the same
        // non-null FILTER_UNIQUE_NAME fail on insert, though SQLite still allows several NULL
        // names.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILTER_UNIQUE_NAME\" TEXT," + // 1: filterUniqueName
                "\"FILTER_LABEL\" TEXT," + // 2: filterLabel
                "\"FILTER_URL\" TEXT," + // 3: filterUrl
                "\"FILTER_COMMAND\" TEXT," + // 4: filterCommand
                "\"FILTER_COVER_URL\" TEXT," + // 5: filterCoverUrl
                "\"FILTER_PREMIUM\" INTEGER NOT NULL ," + // 6: filterPremium
                "\"FILTER_CREATE_TIME\" TEXT," + // 7: filterCreateTime
                "\"FILTER_UPDATE_TIME\" TEXT," + // 8: filterUpdateTime
                "\"FILTER_INVALIDATE\" TEXT," + // 9: filter_invalidate
                "\"FILTER_CATEGORY\" TEXT," + // 10: filterCategory
                "\"DOWNLOADED\" INTEGER NOT NULL ," + // 11: downloaded
                "\"FIRST_SHOW_TIME\" INTEGER NOT NULL ," + // 12: firstShowTime
                "\"EXTRA\" TEXT," + // 13: extra
                "\"DOWNLOADING\" INTEGER NOT NULL ," + // 14: downloading
                "\"DL_PROGRESS\" INTEGER NOT NULL );"); // 15: dlProgress
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FILTER_ENTRY_FILTER_UNIQUE_NAME_DESC" + //
                " ON \"FILTER_ENTRY\"" + //
                " (\"FILTER_UNIQUE_NAME\" DESC);");
    }

    @Override
    public boolean hasKey(FilterEntry entity) {
        // An entity with a null id is treated as not yet stored; updateKeyAfterInsert fills in the
        // id.
        return entity.getId() != null;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterEntry entity) {
        // Clearing first matters because statements are reused: any column skipped below for a
        // null field is then NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite's AUTOINCREMENT assigns the next row id.
            stmt.bindLong(1, id);
        }
 
        String filterUniqueName = entity.getFilterUniqueName();
        if (filterUniqueName != null) {
            stmt.bindString(2, filterUniqueName);
        }
 
        String filterLabel = entity.getFilterLabel();
        if (filterLabel != null) {
            stmt.bindString(3, filterLabel);
        }
 
        String filterUrl = entity.getFilterUrl();
        if (filterUrl != null) {
            stmt.bindString(4, filterUrl);
        }
 
        String filterCommand = entity.getFilterCommand();
        if (filterCommand != null) {
            stmt.bindString(5, filterCommand);
        }
 
        String filterCoverUrl = entity.getFilterCoverUrl();
        if (filterCoverUrl != null) {
            stmt.bindString(6, filterCoverUrl);
        }
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.getFilterPremium() ? 1L: 0L);
 
        String filterCreateTime = entity.getFilterCreateTime();
        if (filterCreateTime != null) {
            stmt.bindString(8, filterCreateTime);
        }
 
        String filterUpdateTime = entity.getFilterUpdateTime();
        if (filterUpdateTime != null) {
            stmt.bindString(9, filterUpdateTime);
        }
 
        String filter_invalidate = entity.getFilter_invalidate();
        if (filter_invalidate != null) {
            stmt.bindString(10, filter_invalidate);
        }
 
        String filterCategory = entity.getFilterCategory();
        if (filterCategory != null) {
            stmt.bindString(11, filterCategory);
        }
        stmt.bindLong(12, entity.getDownloaded() ? 1L: 0L);
        // firstShowTime is a primitive long, so it is bound every time, matching its NOT NULL
        // column.
        stmt.bindLong(13, entity.getFirstShowTime());
 
        FilterExtra extra = entity.getExtra();
        if (extra != null) {
            // The FilterExtra is stored in converted text form at index 14 (ordinal 13). A null
            // extra leaves the column NULL, and the converter is not called.
            stmt.bindString(14, extraConverter.convertToDatabaseValue(extra));
        }
        stmt.bindLong(15, entity.getDownloading() ? 1L: 0L);
        // Bind indices run one ahead of Property ordinals: DL_PROGRESS, ordinal 15, is bound at
        // 16, the last of the sixteen columns.
        stmt.bindLong(16, entity.getDlProgress() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterEntry entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's own SQLiteStatement.
        // The two must be kept identical, or rows written through one path will differ from rows
        // written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filterUniqueName = entity.getFilterUniqueName();
        if (filterUniqueName != null) {
            stmt.bindString(2, filterUniqueName);
        }
 
        String filterLabel = entity.getFilterLabel();
        if (filterLabel != null) {
            stmt.bindString(3, filterLabel);
        }
 
        String filterUrl = entity.getFilterUrl();
        if (filterUrl != null) {
            stmt.bindString(4, filterUrl);
        }
 
        String filterCommand = entity.getFilterCommand();
        if (filterCommand != null) {
            stmt.bindString(5, filterCommand);
        }
 
        String filterCoverUrl = entity.getFilterCoverUrl();
        if (filterCoverUrl != null) {
            stmt.bindString(6, filterCoverUrl);
        }
        stmt.bindLong(7, entity.getFilterPremium() ? 1L: 0L);
 
        String filterCreateTime = entity.getFilterCreateTime();
        if (filterCreateTime != null) {
            stmt.bindString(8, filterCreateTime);
        }
 
        String filterUpdateTime = entity.getFilterUpdateTime();
        if (filterUpdateTime != null) {
            stmt.bindString(9, filterUpdateTime);
        }
 
        String filter_invalidate = entity.getFilter_invalidate();
        if (filter_invalidate != null) {
            stmt.bindString(10, filter_invalidate);
        }
 
        String filterCategory = entity.getFilterCategory();
        if (filterCategory != null) {
            stmt.bindString(11, filterCategory);
        }
        stmt.bindLong(12, entity.getDownloaded() ? 1L: 0L);
        stmt.bindLong(13, entity.getFirstShowTime());
 
        FilterExtra extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(14, extraConverter.convertToDatabaseValue(extra));
        }
        stmt.bindLong(15, entity.getDownloading() ? 1L: 0L);
        stmt.bindLong(16, entity.getDlProgress() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so _id is read at offset
        // + 0. A NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FilterEntry readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, each read at offset plus its ordinal. Nullable
        // columns are checked with isNull first, and NOT NULL columns are read directly. INTEGER
        // booleans become true for any non-zero value; for example, a stored 1 at offset + 11
        // gives downloaded true.
        FilterEntry entity = new FilterEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filterUniqueName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filterLabel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filterUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filterCommand
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // filterCoverUrl
            cursor.getShort(offset + 6) != 0, // filterPremium
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // filterCreateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // filterUpdateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // filter_invalidate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // filterCategory
            cursor.getShort(offset + 11) != 0, // downloaded
            cursor.getLong(offset + 12), // firstShowTime
            cursor.isNull(offset + 13) ? null : extraConverter.convertToEntityProperty(cursor.getString(offset + 13)), // extra
            cursor.getShort(offset + 14) != 0, // downloading
            cursor.getShort(offset + 15) != 0 // dlProgress
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FilterEntry entity, int offset) {
        // Overwrites every field of an existing instance from the same columns, using the same
        // null and boolean rules as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilterUniqueName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilterLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilterUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilterCommand(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFilterCoverUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilterPremium(cursor.getShort(offset + 6) != 0);
        entity.setFilterCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFilterUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFilter_invalidate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFilterCategory(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDownloaded(cursor.getShort(offset + 11) != 0);
        entity.setFirstShowTime(cursor.getLong(offset + 12));
        entity.setExtra(cursor.isNull(offset + 13) ? null : extraConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setDownloading(cursor.getShort(offset + 14) != 0);
        entity.setDlProgress(cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FilterEntry entity, long rowId) {
        // Copies the row id SQLite generated into the entity, so later hasKey and getKey calls see
        // it as stored, and returns that id as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FilterEntry entity) {
        // Unlike hasKey, this tolerates a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Constant true; the in-place readEntity relies on FilterEntry having a setter for every
        // column.
        return true;
    }
    
}
