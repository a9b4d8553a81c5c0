/*
 * Result of an ad load: the parsed ad, or an error with no detail.
 */
package com.torsanix.admonster.loader;

import com.torsanix.admonster.models.Ad;

public interface AdCallback {
    void onAdLoaded(Ad ad);
    void onAdError();
}
