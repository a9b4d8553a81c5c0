/*
 * Shows one ad as an overlay. Building the view inflates the layout, wires the child views to the
 * click and web listeners, and starts an ad load at once. AdLoadListener stores the result in the
 * package-private ad field and calls populateViews, which sets the texts and starts both image
 * loads. showAdIfLoaded makes the root layout visible only when that ad reports both images
 * loaded. CloseClickListener hides the overlay again and loads the next ad.
 */
package com.torsanix.admonster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsanix.admonster.LayoutIds;
import com.torsanix.admonster.ResourceIds;
import com.torsanix.admonster.listener.AdEventListener;
import com.torsanix.admonster.listener.IconLoadListener;
import com.torsanix.admonster.listener.ImageLoadListener;
import com.torsanix.admonster.loader.AdLoader;
import com.torsanix.admonster.models.Ad;

public class AdView extends RelativeLayout {

    private TextView titleView;
    private TextView messageView;
    private Button adInstallButton;
    private ImageView iconView;
    private ImageView imageView;
    View rootLayout;
    private ImageButton closeButton;
    Ad ad;
    AdEventListener adListener;

    WebView webView;
    private ProgressBar progressBar;

    public AdView(Context context) {
        super(context);
        init(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The layout must be attached to this view first, because initViews looks up the children
        // with findViewById.
        LayoutInflater.from(context).inflate(LayoutIds.ad_view, this, true);
        initViews();
        loadAd();
    }

    private void initViews() {
        titleView = (TextView) findViewById(ResourceIds.ad_title);
        messageView = (TextView) findViewById(ResourceIds.ad_message);
        adInstallButton = (Button) findViewById(ResourceIds.ad_install_button);
        progressBar = (ProgressBar) findViewById(ResourceIds.progress_bar);
        rootLayout = findViewById(ResourceIds.root_layout);
        webView = (WebView) findViewById(ResourceIds.webView);
        // Links opened inside the WebView pass through AdWebViewClient, which hands store links to
        // another app.
        webView.setWebViewClient(new AdWebViewClient(this));

        adInstallButton.setOnClickListener(new AdClickListener(this));

        closeButton = (ImageButton) findViewById(ResourceIds.close_button);
        closeButton.setOnClickListener(new CloseClickListener(this));

        iconView = (ImageView) findViewById(ResourceIds.ad_icon);
        imageView = (ImageView) findViewById(ResourceIds.ad_image);
    }

    final void showProgress() {
        progressBar.setVisibility(VISIBLE);
    }

    final void hideProgress() {
        progressBar.setVisibility(INVISIBLE);
    }

    public void loadAd() {
        AdLoader.loadAds(getContext(), new AdLoadListener(this));
    }

    /**
     * Three cases: with no ad it starts a new load and shows nothing; with an ad whose images are
     * still loading it does nothing; with a loaded ad it tells the hosting context, if that
     * context is an AdEventListener, and then makes the overlay visible.
     */
    public void showAdIfLoaded() {
        if (ad != null) {
            if (ad.isLoaded()) {
                if (getContext() instanceof AdEventListener) {
                    ((AdEventListener) getContext()).onShown();
                }

                if (adListener != null) {
                    ((AdEventListener) getContext()).onShown();
                }

                rootLayout.setVisibility(VISIBLE);
            }
        } else {
            loadAd();
        }
    }

    public void populateViews() {
        if (ad != null) {
            titleView.setText(ad.getTitle());
            messageView.setText(ad.getMessage());
            adInstallButton.setText(ad.getCall_to_action());
            // Both image loads run asynchronously, so the ad can still report not loaded right
            // after this method returns.
            ImageLoader.getInstance().displayImage(ad.getIcon(), iconView, new IconLoadListener(ad));
            ImageLoader.getInstance().displayImage(ad.getImage_url(), imageView, new ImageLoadListener(ad));
        }
    }
}
