/*
 * Writes four values from an a object as a message with tag 4. The two longs are fields 1 and 2,
 * and the two strings, passed through b.x, are fields 3 and 4.
 */
package com.crashlytics.android.core;

import com.crashlytics.android.core.a.a.a;

import java.io.IOException;

final class bd extends bl {
    private final long Fr;
    private final String Fs;
    private final long Fq;
    private final String Ft;

    public bd(a activityInfo) {
        super(4);
        this.Fq = activityInfo.GH;
        this.Fr = activityInfo.BI;
        this.Fs = activityInfo.GI;
        this.Ft = activityInfo.id;
    }

    @Override
    public void a(CodedOutputStream stream) throws IOException {
        stream.a(1, this.Fq);
        stream.a(2, this.Fr);
        stream.a(3, b.x(this.Fs));
        stream.a(4, b.x(this.Ft));
    }

    @Override
    public int hw() {
        // Each term matches one write in a, with the same field number and value. Adding a field
        // to one method without the other makes the size that bl.b writes wrong.
        return (CodedOutputStream.b(1, this.Fq) + CodedOutputStream.b(2, this.Fr)) + CodedOutputStream.b(3, b.x(this.Fs)) + CodedOutputStream.b(4, b.x(this.Ft));
    }
}
