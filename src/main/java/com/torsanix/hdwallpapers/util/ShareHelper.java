/*
 * Opens the system share flow for one image with a fixed share message; a null imageUri does
 * nothing. An image not yet downloaded is first inserted into the media store under a timestamped
 * name and shared by the content URI that returns. A downloaded one is shared by parsing imageUri
 * directly.
 */
package com.torsanix.hdwallpapers.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.torsanix.hdwallpapers.nature.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareHelper {
    final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault());
    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public void shareImage(String imageUri, boolean imageDownloaded) {
        if (imageUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.TEXT", context.getString(R.string.share_message));

            if (!imageDownloaded) {
                // Named from the pattern above, then given a .jpg suffix.
                String time = dateFormat.format(new Date());
                String filename = time.concat(".jpg");
                try {
                    // imageUri is read here as a file path; any exception, including one from a
                    // failed insert, leaves the share unstarted.
                    String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), imageUri, filename, filename);
                    shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse(path));
                    context.startActivity(shareIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse(imageUri));
                context.startActivity(shareIntent);
            }
        }
    }
}
