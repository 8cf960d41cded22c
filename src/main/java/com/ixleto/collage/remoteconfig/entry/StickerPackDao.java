/*
 * Maps StickerPack to the STICKER_PACK SQLite table for greenDAO, keyed by the Long id. Column
 * order is fixed in four places that must change together: the Properties ordinals, the
 * createTable statement, the bind indices (ordinal plus one) and the cursor offsets (ordinal plus
 * the caller's offset). The sticker list and the extra are stored as TEXT through two converters,
 * and booleans are stored as 0 or 1 integers. After an insert, updateKeyAfterInsert writes the new
 * row id into the entity, so later updates and deletes can find it through getKey.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixleto.collage.remoteconfig.converter.StickerExtraConverter;
import com.ixleto.collage.remoteconfig.converter.StickerListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StickerPackDao extends AbstractDao<StickerPack, Long> {

    /**
     * Must match the table name used in createTable.
     */
    public static final String TABLENAME = "STICKER_PACK";

    /**
     * Properties of entity StickerPack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor column offset, and the column name "_id" makes this the
         * primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackUniqueName = new Property(1, String.class, "packUniqueName", false, "PACK_UNIQUE_NAME");
        public final static Property PackLabel = new Property(2, String.class, "packLabel", false, "PACK_LABEL");
        public final static Property PackUrl = new Property(3, String.class, "packUrl", false, "PACK_URL");
        public final static Property PackCoverUrl = new Property(4, String.class, "packCoverUrl", false, "PACK_COVER_URL");
        public final static Property PackDesc = new Property(5, String.class, "packDesc", false, "PACK_DESC");
        public final static Property PackBannerUrl = new Property(6, String.class, "packBannerUrl", false, "PACK_BANNER_URL");
        public final static Property PackPremium = new Property(7, boolean.class, "packPremium", false, "PACK_PREMIUM");
        public final static Property PackCreateTime = new Property(8, String.class, "packCreateTime", false, "PACK_CREATE_TIME");
        public final static Property PackUpdateTime = new Property(9, String.class, "packUpdateTime", false, "PACK_UPDATE_TIME");
        public final static Property PackInvalidate = new Property(10, String.class, "packInvalidate", false, "PACK_INVALIDATE");
        public final static Property PackDownloaded = new Property(11, boolean.class, "packDownloaded", false, "PACK_DOWNLOADED");
        /**
         * Declared as String because the column holds the converter's text form of the list, not
         * the list itself.
         */
        public final static Property StickerList = new Property(12, String.class, "stickerList", false, "STICKER_LIST");
        public final static Property NewPack = new Property(13, boolean.class, "newPack", false, "NEW_PACK");
        public final static Property FirstShowTime = new Property(14, long.class, "firstShowTime", false, "FIRST_SHOW_TIME");
        public final static Property Downloading = new Property(15, boolean.class, "downloading", false, "DOWNLOADING");
        public final static Property Progress = new Property(16, int.class, "progress", false, "PROGRESS");
        /**
         * Stored as converter text, like the sticker list.
         */
        public final static Property StickerExtra = new Property(17, String.class, "stickerExtra", false, "STICKER_EXTRA");
    }

    /**
     * Each converter turns its field into TEXT in bindValues and back in readEntity; both
     * directions must match or stored packs read back wrong.
     */
    private final StickerListConverter stickerListConverter = new StickerListConverter();
    private final StickerExtraConverter stickerExtraConverter = new StickerExtraConverter();

    /**
     * The session is passed to AbstractDao unchanged.
     */
    public StickerPackDao(DaoConfig config, RemoteConfigDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both statements gain "IF NOT EXISTS ", so running them on an
        // existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns because bindValues always binds them; text columns
        // stay nullable because null fields are left unbound. The unique index allows at most one
        // row per exact name, and SQLite still accepts several rows whose name is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STICKER_PACK\" (" +//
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
                "\"STICKER_LIST\" TEXT," + // 12: stickerList
                "\"NEW_PACK\" INTEGER NOT NULL ," + // 13: newPack
                "\"FIRST_SHOW_TIME\" INTEGER NOT NULL ," + // 14: firstShowTime
                "\"DOWNLOADING\" INTEGER NOT NULL ," + // 15: downloading
                "\"PROGRESS\" INTEGER NOT NULL ," + // 16: progress
                "\"STICKER_EXTRA\" TEXT);"); // 17: stickerExtra
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STICKER_PACK_PACK_UNIQUE_NAME_DESC ON \"STICKER_PACK\"" +
                " (\"PACK_UNIQUE_NAME\" DESC);");
    }

    /**
     * Binds each field at its ordinal plus one; the index order must match createTable and
     * Properties.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StickerPack entity) {
        // Statements are reused, so clearing first makes every skipped null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id as NULL, and SQLite then picks a new row id on insert.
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
        // Primitive booleans are always bound, as 1 or 0.
        stmt.bindLong(8, entity.getPackPremium() ? 1L : 0L);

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
        stmt.bindLong(12, entity.getPackDownloaded() ? 1L : 0L);

        List<StickerEntry> stickerList = entity.getStickerList();
        if (stickerList != null) {
            // A null list leaves the column NULL, and readEntity then restores a null list, not an
            // empty one.
            stmt.bindString(13, stickerListConverter.convertToDatabaseValue(stickerList));
        }
        stmt.bindLong(14, entity.getNewPack() ? 1L : 0L);
        // Stored as-is, so 0 remains the "not yet shown" value after a round trip.
        stmt.bindLong(15, entity.getFirstShowTime());
        stmt.bindLong(16, entity.getDownloading() ? 1L : 0L);
        stmt.bindLong(17, entity.getProgress());

        StickerExtra stickerExtra = entity.getStickerExtra();
        if (stickerExtra != null) {
            // Last bind index, 18, matches the last column, STICKER_EXTRA.
            stmt.bindString(18, stickerExtraConverter.convertToDatabaseValue(stickerExtra));
        }
    }

    /**
     * The same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StickerPack entity) {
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
        stmt.bindLong(8, entity.getPackPremium() ? 1L : 0L);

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
        stmt.bindLong(12, entity.getPackDownloaded() ? 1L : 0L);

        List<StickerEntry> stickerList = entity.getStickerList();
        if (stickerList != null) {
            stmt.bindString(13, stickerListConverter.convertToDatabaseValue(stickerList));
        }
        stmt.bindLong(14, entity.getNewPack() ? 1L : 0L);
        stmt.bindLong(15, entity.getFirstShowTime());
        stmt.bindLong(16, entity.getDownloading() ? 1L : 0L);
        stmt.bindLong(17, entity.getProgress());

        StickerExtra stickerExtra = entity.getStickerExtra();
        if (stickerExtra != null) {
            stmt.bindString(18, stickerExtraConverter.convertToDatabaseValue(stickerExtra));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset lets this entity's columns start partway into a row; with offset 0 the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StickerPack readEntity(Cursor cursor, int offset) {
        // Arguments follow the full StickerPack constructor, which uses column order. Booleans are
        // read as a nonzero short, and NULL text columns become null fields without calling the
        // converters.
        StickerPack entity = new StickerPack( //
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
                cursor.isNull(offset + 12) ? null : stickerListConverter.convertToEntityProperty(cursor.getString(offset + 12)), // stickerList
                cursor.getShort(offset + 13) != 0, // newPack
                cursor.getLong(offset + 14), // firstShowTime
                cursor.getShort(offset + 15) != 0, // downloading
                cursor.getInt(offset + 16), // progress
                cursor.isNull(offset + 17) ? null : stickerExtraConverter.convertToEntityProperty(cursor.getString(offset + 17)) // stickerExtra
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StickerPack entity, int offset) {
        // Overwrites every field of the given entity, including its id, from the row at the given
        // offset.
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
        // A NULL column sets the list to null rather than leaving the old list in place.
        entity.setStickerList(cursor.isNull(offset + 12) ? null : stickerListConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setNewPack(cursor.getShort(offset + 13) != 0);
        entity.setFirstShowTime(cursor.getLong(offset + 14));
        entity.setDownloading(cursor.getShort(offset + 15) != 0);
        entity.setProgress(cursor.getInt(offset + 16));
        entity.setStickerExtra(cursor.isNull(offset + 17) ? null : stickerExtraConverter.convertToEntityProperty(cursor.getString(offset + 17)));
    }

    @Override
    protected final Long updateKeyAfterInsert(StickerPack entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StickerPack entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StickerPack entity) {
        // False for a pack that has not been inserted yet; a null entity throws
        // NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows for this entity.
        return true;
    }

}
