package com.crashlytics.android.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads blocks from streams into a shared buffer. FO is a one-element array, so the write position
 * carries over between calls and can be seen by whoever holds it.
 */
class br implements io.fabric.sdk.android.services.common.ab {
    final bq FP;
    final byte[] FN;
    final int[] FO;

    br(bq owner, byte[] buffer, int[] offset) {
        this.FP = owner;
        this.FN = buffer;
        this.FO = offset;
    }

    @Override
    public void b(InputStream inStream, int length) throws IOException {
        try {
            inStream.read(this.FN, this.FO[0], length);
            int[] offset = this.FO;
            // The position moves on by length so the next block lands after this one. For example,
            // an offset of 0 and a length of 16 leave the next read starting at 16.
            offset[0] = offset[0] + length;
        } finally {
            inStream.close();
        }
    }
}
