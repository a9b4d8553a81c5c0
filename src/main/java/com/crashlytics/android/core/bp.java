/*
 * Supplies an input stream, a string and a string array.
 */
package com.crashlytics.android.core;

import java.io.InputStream;

public interface bp {
    InputStream gO();

    String gP();

    String[] gQ();
}
