package com.crashlytics.android.core;

import java.io.IOException;

/**
 * Wraps a single b value, FE, written as field 1 of a message with tag 6.
 */
final class bj extends bl {
    b FE;

    public bj(b signals) {
        super(6);
        this.FE = signals;
    }

    @Override
    public void a(CodedOutputStream stream) throws IOException {
        stream.a(1, this.FE);
    }

    @Override
    public int hw() {
        return 0 + CodedOutputStream.b(1, this.FE);
    }
}
