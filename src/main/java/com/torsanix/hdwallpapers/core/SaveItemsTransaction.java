/*
 * Realm transaction body that writes every element of the JSON array as a WallpaperModel, creating
 * new objects and updating those whose primary key already exists.
 */
package com.torsanix.hdwallpapers.core;

import com.torsanix.hdwallpapers.model.WallpaperModel;

import io.realm.Realm;

import org.json.JSONArray;

class SaveItemsTransaction implements Realm.Transaction {

    final FetchResponseListener listener;

    final JSONArray items;

    SaveItemsTransaction(FetchResponseListener listener, JSONArray items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void execute(Realm realm) {
        realm.createOrUpdateAllFromJson(WallpaperModel.class, items);
    }

}
