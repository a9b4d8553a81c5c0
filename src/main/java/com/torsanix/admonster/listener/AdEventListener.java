/*
 * Two notifications about an ad: it was closed, or it was shown.
 */
package com.torsanix.admonster.listener;

public interface AdEventListener {
    void onClose();
    void onShown();
}
