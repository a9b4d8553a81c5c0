/*
 * Upgrades the Realm file from schema version 0 by adding the int field "order" to WallpaperModel,
 * which MainActivity sorts by; a file already at version 1 is left unchanged.
 */
package com.torsanix.hdwallpapers;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

class ImageOrderMigration implements RealmMigration {

    final HDWallpapersApp app;

    ImageOrderMigration(HDWallpapersApp app) {
        this.app = app;
    }

    @Override
    public void migrate(DynamicRealm dynamicRealm, long oldVersion, long version) {
        if(oldVersion < 1) {
            dynamicRealm.getSchema().get("WallpaperModel").addField("order", int.class);
            oldVersion++;
        }
    }
}
