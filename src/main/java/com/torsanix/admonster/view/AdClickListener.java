package com.torsanix.admonster.view;

import android.view.View;

/**
 * Handles a tap on the ad's install button. With an ad present it reports the click, shows
 * progress and opens the target URL in the view's WebView; with no ad it does nothing.
 */
class AdClickListener implements View.OnClickListener {

    final AdView adView;

    AdClickListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        if (adView.ad != null) {
            adView.ad.notifyClicked(adView.getContext());
            adView.showProgress();
            adView.webView.loadUrl(adView.ad.getTarget_url());
        }
    }
}
