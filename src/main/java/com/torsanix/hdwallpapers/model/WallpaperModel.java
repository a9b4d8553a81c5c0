/*
 * Realm-persisted record of one wallpaper. It holds a primary-key id, the image URL and an int
 * order value. Plain getters and setters read and write these stored fields.
 */
package com.torsanix.hdwallpapers.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WallpaperModel extends RealmObject{

    @PrimaryKey
    private long id;
    private String url;
    private int order;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getUrl() {
        return url;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
