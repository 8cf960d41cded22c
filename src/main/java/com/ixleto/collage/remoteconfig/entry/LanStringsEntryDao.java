/*
 * Maps LanStringsEntry objects to the LAN_STRINGS_ENTRY table for greenDAO, keyed by a Long row
 * id. Each row holds a language code and the whole key/value list as one text column. A shared
 * StringKVListConverter converts that list when binding and when reading. createTable builds the
 * table and a unique index on LAN. The bindValues overloads, readKey and the readEntity overloads
 * all rely on the column order id, lan, list.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixleto.collage.remoteconfig.converter.StringKVListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LAN_STRINGS_ENTRY".
*/
public class LanStringsEntryDao extends AbstractDao<LanStringsEntry, Long> {

    public static final String TABLENAME = "LAN_STRINGS_ENTRY";

    /**
     * Properties of entity LanStringsEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lan = new Property(1, String.class, "lan", false, "LAN");
        /**
         * The list is stored as one TEXT value, so its Property type is String even though the
         * entity field is a List.
         */
        public final static Property StringKVEntryList = new Property(2, String.class, "stringKVEntryList", false, "STRING_KVENTRY_LIST");
    }

    private final StringKVListConverter stringKVEntryListConverter = new StringKVListConverter();

    public LanStringsEntryDao(DaoConfig config, RemoteConfigDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on LAN rejects a second row with the same code. SQLite compares TEXT
        // case-sensitively by default, so "en" and "EN" can both be stored even though
        // LanStringsEntry.equals treats them as equal.
        db.execSQL("CREATE TABLE " + constraint + "\"LAN_STRINGS_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LAN\" TEXT," + // 1: lan
                "\"STRING_KVENTRY_LIST\" TEXT);"); // 2: stringKVEntryList
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LAN_STRINGS_ENTRY_LAN_DESC" + //
                " ON \"LAN_STRINGS_ENTRY\"" + //
                " (\"LAN\" DESC);");
    }

    @Override
    public boolean hasKey(LanStringsEntry entity) {
        // A null id marks an entry not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LanStringsEntry entity) {
        // Cleared first so that a null lan or list is stored as NULL rather than a value left from
        // an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lan = entity.getLan();
        if (lan != null) {
            stmt.bindString(2, lan);
        }
 
        List<StringKVEntry> stringKVEntryList = entity.getStringKVEntryList();
        if (stringKVEntryList != null) {
            // The list is bound at index 3 (ordinal 2) in converted text form. An empty list still
            // goes through the converter; only a null list leaves NULL.
            stmt.bindString(3, stringKVEntryListConverter.convertToDatabaseValue(stringKVEntryList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LanStringsEntry entity) {
        // Same mapping for Android's SQLiteStatement; keep it identical to the overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lan = entity.getLan();
        if (lan != null) {
            stmt.bindString(2, lan);
        }
 
        List<StringKVEntry> stringKVEntryList = entity.getStringKVEntryList();
        if (stringKVEntryList != null) {
            stmt.bindString(3, stringKVEntryListConverter.convertToDatabaseValue(stringKVEntryList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LanStringsEntry readEntity(Cursor cursor, int offset) {
        // Reads id, lan and list at offset + 0, 1 and 2. A NULL list column gives a null list
        // without calling the converter.
        LanStringsEntry entity = new LanStringsEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lan
            cursor.isNull(offset + 2) ? null : stringKVEntryListConverter.convertToEntityProperty(cursor.getString(offset + 2)) // stringKVEntryList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LanStringsEntry entity, int offset) {
        // Refreshes an existing instance from the same three columns; a NULL list column sets the
        // list to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLan(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStringKVEntryList(cursor.isNull(offset + 2) ? null : stringKVEntryListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LanStringsEntry entity, long rowId) {
        // Stores the generated row id on the entity so that it now counts as persisted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LanStringsEntry entity) {
        // Null-safe, returning null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
