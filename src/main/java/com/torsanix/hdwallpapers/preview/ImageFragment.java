/*
 * Shows one wallpaper, decoded at half the screen size, with a circular progress bar fed by the
 * loader's progress callbacks. The loader callbacks and onCreateView share lastProgress. When
 * loading starts in the constructor, progressBar stays null until onCreateView finds it. Until
 * then progress updates only change lastProgress, and showProgress in onCreateView then shows the
 * latest percent. onDestroyView cancels the load tied to the wrapped image view.
 */
package com.torsanix.hdwallpapers.preview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.model.WallpaperModel;
import com.torsanix.hdwallpapers.view.CircularProgressBar;

/**
 * One preview page. Its view is inflated and its image load starts in the constructor, before
 * onCreateView, and that same view is returned later. A page that the system recreates through the
 * empty constructor does both in onCreateView, from the URL kept in its arguments.
 */
public class ImageFragment extends Fragment {
    private RelativeLayout rootView;
    private ImageViewAware imageViewAware;
    private DisplayImageOptions options;
    private static final String IS_SHOWING_ADS = "isShowingAds";
    private static final String IMAGE_URL = "url";
    private WallpaperModel imgModel;
    private CircularProgressBar progressBar;
    private int lastProgress = 0;

    /**
     * Leaves rootView, options and imgModel unset. The two-argument constructor fills them, or
     * onCreateView for a page that the system recreates.
     */
    public ImageFragment() {

    }

    /**
     * Creates ImageFragment
     * @param imageModel   WallpaperModel to display.
     */
    @SuppressLint("ValidFragment")
    public ImageFragment(final WallpaperModel imageModel, final Context context) {
        // The context must be an Activity, because loadImage casts it to read the display size.
        setUp(imageModel, context);
    }

    private void setUp(final WallpaperModel imageModel, final Context context) {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true)
                .build();
        imgModel = imageModel;
        lastProgress = 0;

        // Inflated with no parent, so the root gets no layout params from a container here; the
        // same view object is later returned from onCreateView.
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fragment_main, null, false);
        // The wrapper is kept so onDestroyView can cancel the display task bound to this view.
        imageViewAware = new ImageViewAware((ImageView) rootView.findViewById(R.id.image_model));
        loadImage(imgModel.getUrl(), context);
    }

    @SuppressWarnings("deprecation")
    private void loadImage(final String url, final Context context) {
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // A 1080 by 1920 display gives a 540 by 960 target, which the loader uses to size the
        // decoded bitmap.
        int width = size.x / 2;
        int height = size.y / 2;

        ImageSize imgSize = new ImageSize(width, height);
        // The listeners run the fade and the bar updates; each of them checks progressBar for
        // null, since it may not be found yet.
        ImageLoader.getInstance().displayImage(url, imageViewAware, options, imgSize, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                showProgress();
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                hideProgress();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                // The fade starts only on success; a failed or cancelled load just resets the bar.
                view.startAnimation(fadeInAnimation);
                hideProgress();
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                hideProgress();
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String s, View view, int current, int total) {
                // For example, 512 of 2048 bytes gives 0.25 times 100, stored as 25.
                lastProgress = Math.round(current * 1.0f / (total * 1.0f) * 100.0f);
                updateProgressStatus();
            }
        });
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(lastProgress);
        }
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
    }

    private void updateProgressStatus() {
        if (progressBar != null) {
            progressBar.setProgress(lastProgress);
        }
    }

    /**
     * Creates ImageFragment
     * @param imageModel   WallpaperModel to display.
     * @param isShowingAds Indicates if ads will be displayed.
     */
    public static ImageFragment newInstance(final Context context, final WallpaperModel imageModel, final boolean isShowingAds) {
        // The image model goes through the constructor, not the arguments Bundle. Only the ads
        // flag and the URL are stored in the Bundle.
        final ImageFragment f = new ImageFragment(imageModel, context);
        final Bundle bdl = new Bundle();
        bdl.putBoolean(ImageFragment.IS_SHOWING_ADS, isShowingAds);
        bdl.putString(ImageFragment.IMAGE_URL, imageModel.getUrl());
        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        getArguments().getBoolean(IS_SHOWING_ADS);
        // rootView is null only when the fragment came from the empty constructor, so setUp runs
        // here exactly in that case.
        if (rootView == null) {
            WallpaperModel imageModel = new WallpaperModel();
            // Only the URL is restored; every other field of this model keeps its default value.
            imageModel.setUrl(getArguments().getString(IMAGE_URL));
            setUp(imageModel, getActivity());
        }
        // The bar is looked up again on each view creation, so a view built in the constructor
        // gets its bar only now.
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.progress_bar);
        showProgress();

        return rootView;
    }

    public Bitmap getTmpBitmap() {
        // Loads synchronously and blocks the calling thread; it does not pass this fragment's
        // options or target size.
        return ImageLoader.getInstance().loadImageSync(imgModel.getUrl());
    }

    @Override
    public void onDestroyView() {
        // Cancel image loading task
        ImageLoader.getInstance().cancelDisplayTask(imageViewAware);

        super.onDestroyView();
    }

}
