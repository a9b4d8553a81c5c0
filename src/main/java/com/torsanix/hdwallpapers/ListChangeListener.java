/*
 * Registered on the Realm in MainActivity, so any write to the database makes the wallpaper pager
 * refresh its pages.
 */
package com.torsanix.hdwallpapers;

import io.realm.RealmChangeListener;

class ListChangeListener implements RealmChangeListener {

    final MainActivity activity;

    ListChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange() {
        activity.adapter.notifyDataSetChanged();
    }
}
