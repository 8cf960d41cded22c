/*
 * Opens the remote-config greenDAO database and replaces the inherited upgrade with stepwise
 * schema migrations that keep existing rows where possible, dropping only the template table.
 */
package com.ixleto.collage.remoteconfig;

import android.content.Context;

import com.ixleto.collage.remoteconfig.entry.BackgroundPackDao;
import com.ixleto.collage.remoteconfig.entry.RemoteConfigDaoMaster;
import com.ixleto.collage.remoteconfig.entry.StickerPackDao;
import com.ixleto.collage.remoteconfig.entry.TemplateEntryDao;

import org.greenrobot.greendao.database.Database;

public class CollageDbOpenHelper extends RemoteConfigDaoMaster.DevOpenHelper {
    public CollageDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // An equal or lower version skips every migration.
        if (newVersion > oldVersion) {
            // Cases have no break, so each step falls into the later ones: from version 1 the two
            // columns are added, the template table is dropped and rebuilt, then case 3's
            // create-if-absent does nothing.
            switch (oldVersion){
                case 1:
                    db.execSQL("alter table BACKGROUND_PACK ADD COLUMN " + BackgroundPackDao.Properties.BackgroundExtra.columnName + " TEXT;");
                    db.execSQL("alter table STICKER_PACK ADD COLUMN " + StickerPackDao.Properties.StickerExtra.columnName + " TEXT;");
                    oldVersion++;
                case 2:
                    TemplateEntryDao.dropTable(db,true);
                    TemplateEntryDao.createTable(db,false);
                    oldVersion++;
                case 3:
                    TemplateEntryDao.createTable(db,true);
                default:
            }

        }
    }
}
