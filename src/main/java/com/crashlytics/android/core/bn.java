package com.crashlytics.android.core;

import java.io.IOException;

/**
 * Writes a thread's name, its GU string and its GV long as fields 1 to 3 of a message with tag 3.
 */
final class bn extends bl {
    private final String FI;
    private final long FJ;
    private final String FH;

    public bn(com.crashlytics.android.core.a.a.e threadInfo) {
        super(3);
        this.FH = threadInfo.name;
        this.FI = threadInfo.GU;
        this.FJ = threadInfo.GV;
    }

    @Override
    public void a(CodedOutputStream stream) throws IOException {
        stream.a(1, b.x(this.FH));
        stream.a(2, b.x(this.FI));
        stream.a(3, this.FJ);
    }

    @Override
    public int hw() {
        return (CodedOutputStream.b(1, b.x(this.FH)) + CodedOutputStream.b(2, b.x(this.FI))) + CodedOutputStream.b(3, this.FJ);
    }
}
