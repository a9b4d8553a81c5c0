/*
 * Stand-in for Crashlytics, which reports crashes to an outside service: it does nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
