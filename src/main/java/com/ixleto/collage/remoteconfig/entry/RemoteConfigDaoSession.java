/*
 * Holds one working DAO per remote-config entity for a single greenDAO session. The constructor
 * copies each DaoConfig the master registered and gives each copy its own identity cache of the
 * requested scope. It builds every DAO on its copy and maps each entity class to its DAO. The
 * getters then return these fixed instances for the life of the session.
 */
package com.ixleto.collage.remoteconfig.entry;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class RemoteConfigDaoSession extends AbstractDaoSession {

    private final DaoConfig backgroundPackDaoConfig;
    private final DaoConfig filterEntryDaoConfig;
    private final DaoConfig lanStringsEntryDaoConfig;
    private final DaoConfig stickerPackDaoConfig;
    private final DaoConfig templateEntryDaoConfig;

    private final BackgroundPackDao backgroundPackDao;
    private final FilterEntryDao filterEntryDao;
    private final LanStringsEntryDao lanStringsEntryDao;
    private final StickerPackDao stickerPackDao;
    private final TemplateEntryDao templateEntryDao;

    public RemoteConfigDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The master's config is cloned so each session gets its own identity scope. A config
        // missing from daoConfigMap makes get return null, and clone then throws, so every DAO
        // listed here must also be registered in the master.
        backgroundPackDaoConfig = daoConfigMap.get(BackgroundPackDao.class).clone();
        backgroundPackDaoConfig.initIdentityScope(type);

        filterEntryDaoConfig = daoConfigMap.get(FilterEntryDao.class).clone();
        filterEntryDaoConfig.initIdentityScope(type);

        lanStringsEntryDaoConfig = daoConfigMap.get(LanStringsEntryDao.class).clone();
        lanStringsEntryDaoConfig.initIdentityScope(type);

        stickerPackDaoConfig = daoConfigMap.get(StickerPackDao.class).clone();
        stickerPackDaoConfig.initIdentityScope(type);

        templateEntryDaoConfig = daoConfigMap.get(TemplateEntryDao.class).clone();
        templateEntryDaoConfig.initIdentityScope(type);

        backgroundPackDao = new BackgroundPackDao(backgroundPackDaoConfig, this);
        filterEntryDao = new FilterEntryDao(filterEntryDaoConfig, this);
        lanStringsEntryDao = new LanStringsEntryDao(lanStringsEntryDaoConfig, this);
        stickerPackDao = new StickerPackDao(stickerPackDaoConfig, this);
        templateEntryDao = new TemplateEntryDao(templateEntryDaoConfig, this);

        // Mapping entity class to DAO lets the session's generic entity methods, such as insert or
        // delete by object, find the right DAO from the object's class.
        registerDao(BackgroundPack.class, backgroundPackDao);
        registerDao(FilterEntry.class, filterEntryDao);
        registerDao(LanStringsEntry.class, lanStringsEntryDao);
        registerDao(StickerPack.class, stickerPackDao);
        registerDao(TemplateEntry.class, templateEntryDao);
    }

    public BackgroundPackDao getBackgroundPackDao() {
        return backgroundPackDao;
    }

    public FilterEntryDao getFilterEntryDao() {
        return filterEntryDao;
    }

    public LanStringsEntryDao getLanStringsEntryDao() {
        return lanStringsEntryDao;
    }

    public StickerPackDao getStickerPackDao() {
        return stickerPackDao;
    }

    public TemplateEntryDao getTemplateEntryDao() {
        return templateEntryDao;
    }

}
