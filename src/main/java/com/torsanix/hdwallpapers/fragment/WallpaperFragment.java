/*
 * Displays one wallpaper page and drives its circular progress bar from image-load callbacks.
 * setUp builds the view, display options and image target and starts the first load; onCreateView
 * and onResume rely on the fields it fills. ImageProgressListener writes the package-private
 * progress field, and the loader listeners call the three progress methods. onDestroyView cancels
 * any pending load into the kept target, and onResume starts another.
 */
package com.torsanix.hdwallpapers.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.torsanix.hdwallpapers.model.WallpaperModel;
import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.view.CircularProgressBar;

import java.io.File;

/**
 * Shows one wallpaper page. The view is inflated and the image load is started in the constructor,
 * before the fragment is attached; a page that the system recreates through the empty constructor
 * does both in onCreateView, from the URL kept in its arguments.
 */
public class WallpaperFragment extends BaseFragment {
    /**
     * Percentage of the current download, 0 to 100 in normal use; set back to 0 by setUp.
     */
    int progress = 0;
    private CircularProgressBar progressBar;
    private RelativeLayout rootView;
    private DisplayImageOptions displayOptions;
    private ImageViewAware imageAware;
    /**
     * Also the key for the disk-cache lookup in getImageFile.
     */
    private String imageUrl;

    public WallpaperFragment() {}

    @SuppressLint("ValidFragment")
    public WallpaperFragment(WallpaperModel dataModel, Context context) {
        setUp(dataModel.getUrl(), context);
    }

    private void setUp(String url, Context context) {
        // Disk caching is what lets getImageFile find the downloaded file; resetViewBeforeLoading
        // clears the image view before each load, including the reload in onResume.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true)
                .build();
        progress = 0;
        // Inflated with no parent, so the fragment holds its view before any container exists;
        // onCreateView later returns this same instance.
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fragment_main, null, false);
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.progress_bar);

        // Used for every load and for the cancel in onDestroyView.
        imageAware = new ImageViewAware((ImageView) rootView.findViewById(R.id.image_model));
        imageUrl = url;
        loadImage(imageUrl, context);
    }

    final void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }
    }

    /**
     * Unlike showProgress, this ignores the progress field, so the field keeps its last value
     * until the next progress update.
     */
    final void resetProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
    }

    final void updateProgress() {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * The ads flag and the URL travel in the arguments bundle. The view and the image load come
     * from the constructor.
     */
    public static WallpaperFragment newInstance(Context context, WallpaperModel pageInfo, boolean isShowingAds) {
        WallpaperFragment fragment = new WallpaperFragment(pageInfo, context);
        Bundle args = new Bundle();
        args.putBoolean("isShowingAds", isShowingAds);
        args.putString("url", pageInfo.getUrl());
        fragment.setArguments(args);
        return fragment;
    }

    private void loadImage(final String url, Context context) {
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();

        display.getSize(point);
        // Images are loaded at half the screen size
        int width = point.x / 2;
        int height = point.y / 2;

        ImageSize imageSize = new ImageSize(width, height);
        ImageLoader loader = ImageLoader.getInstance();

        loader.displayImage(url, imageAware, displayOptions, imageSize, new ImageLoadListener(this, context), new ImageProgressListener(this));
    }

    public File getImageFile() {
        File result = null;

        if (imageUrl != null) {
            // Null when imageUrl was never set; otherwise whatever the loader's disk cache returns
            // for that URL.
            result = ImageLoader.getInstance().getDiskCache().get(imageUrl);
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        arguments.getBoolean("isShowingAds");
        // rootView is null only after the empty constructor, as when the system recreates the
        // page; the URL then comes from the arguments, and the hosting activity serves as context.
        if (rootView == null) {
            setUp(arguments.getString("url"), getActivity());
        }

        showProgress();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (imageAware != null) {
            ImageLoader.getInstance().cancelDisplayTask(imageAware);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Runs a load on every resume, after the constructor or onCreateView has already started
        // one.
        loadImage(imageUrl, getContext());
        super.onResume();
    }
}
