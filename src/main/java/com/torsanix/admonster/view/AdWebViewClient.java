package com.torsanix.admonster.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {

    final AdView adView;

    AdWebViewClient(AdView adView) {
        this.adView = adView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("market://")) {
            adView.hideProgress();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                adView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app handles the store link.
            }
            // Handled here: the web view itself can't load a store link.
            return true;
        } else {
            adView.webView.loadUrl(url);
        }
        return false;
    }
}
