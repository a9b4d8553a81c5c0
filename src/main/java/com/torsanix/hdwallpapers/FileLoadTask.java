/*
 * Streams the image file held in a WallpaperFragment's disk cache into the activity's
 * wallpaperManager, off the UI thread. onPreExecute shows the activity's progress on the UI
 * thread, doInBackground hands off to loadFile, and onPostExecute hands off to handleResult, which
 * hides the progress again. The owner's activity is shared state: it receives the file path and
 * the cleared imageSaved flag.
 */
package com.torsanix.hdwallpapers;

import android.os.AsyncTask;

import com.torsanix.hdwallpapers.fragment.WallpaperFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

class FileLoadTask extends AsyncTask<Void, Void, Void> {
    final SetClickListener owner;
    final WallpaperFragment fragment;

    FileLoadTask(SetClickListener owner, WallpaperFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    protected Void loadFile(Void... params) {
        if (fragment != null) {
            File imageFile = fragment.getImageFile();
            if (imageFile == null) {
                return null;
            }
            // Recorded before the empty-path check and before the write, so it stays set even when
            // setStream fails.
            owner.activity.savedImageUri = imageFile.getAbsolutePath();

            if (!imageFile.getAbsolutePath().isEmpty()) {

                try {
                    URL url = new URL("file://" + imageFile.getAbsolutePath());
                    try (InputStream stream = url.openStream()) {
                        owner.activity.wallpaperManager.setStream(stream);
                    }
                    // Reached only when setStream returned without throwing.
                    owner.activity.imageSaved = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    protected void handleResult(Void result) {
        super.onPostExecute(result);
        owner.activity.hideProgress();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadFile(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.activity.showProgress();
    }
}
