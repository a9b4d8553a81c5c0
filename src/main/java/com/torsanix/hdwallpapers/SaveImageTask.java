/*
 * Saves the wallpaper on the current page into the device's image gallery for the GET button.
 * onPreExecute and onPostExecute show and hide the activity's spinner around the background step.
 */
package com.torsanix.hdwallpapers;

import android.os.AsyncTask;
import android.provider.MediaStore;

import com.torsanix.hdwallpapers.fragment.WallpaperFragment;

import java.io.File;
import java.util.Date;

class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final GetClickListener clickListener;
    final WallpaperFragment wallpaperItem;

    SaveImageTask(GetClickListener listener, WallpaperFragment wallpaperItem) {
        clickListener = listener;
        this.wallpaperItem = wallpaperItem;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A missing page, a missing file or an empty path skips the save and leaves savedImageUri
        // and imageSaved unchanged.
        if (wallpaperItem != null) {
            File imageFile = wallpaperItem.getImageFile();
            if (imageFile != null && !imageFile.getAbsolutePath().isEmpty()) {
                // The title and the display name are both the current time in the activity's date
                // format followed by ".jpg".
                String imageName = clickListener.activity.dateFormat.format(new Date()).concat(".jpg");
                try {
                    clickListener.activity.savedImageUri = MediaStore.Images.Media.insertImage(clickListener.activity.getContentResolver(), imageFile.getAbsolutePath(), imageName, imageName);
                    clickListener.activity.imageSaved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        clickListener.activity.showProgress();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        clickListener.activity.hideProgress();
    }
}
