/*
 * Stand-in for Fabric, which starts the kits that report to outside services: it starts nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        // A new instance on every call, unlike the real Fabric's single one.
        return new Fabric();
    }
}
