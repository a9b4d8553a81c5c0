package com.crashlytics.android.core;

import java.io.File;
import java.util.Map;

/**
 * Describes a file: a name, a File, a flag, a string map and another string.
 */
interface bs {
    String fA();

    File hA();

    String getFileName();

    boolean gM();

    Map<String, String> hB();
}
