/*
 * Writes a two-string message with tag 2 from the BJ and value fields of its source.
 */
package com.crashlytics.android.core;

import java.io.IOException;

final class be extends bl {
    private final String BJ;
    private final String value;

    public be(com.crashlytics.android.core.a.a.b signal) {
        super(2);
        this.BJ = signal.BJ;
        this.value = signal.value;
    }

    @Override
    public void a(CodedOutputStream stream) throws IOException {
        stream.a(1, b.x(this.BJ));
        // A null value is written as "". hw does the same, so the size and the written bytes still
        // agree. BJ has no such guard.
        stream.a(2, b.x(this.value == null ? "" : this.value));
    }

    @Override
    public int hw() {
        return (0 + CodedOutputStream.b(1, b.x(this.BJ))) + CodedOutputStream.b(2, b.x(this.value == null ? "" : this.value));
    }
}
