package com.crashlytics.android.core;

import java.io.IOException;

/**
 * Writes five values copied from a g object as a message with tag 3.
 */
final class bi extends bl {
    private final int importance;
    private final long FA;
    private final String FB;
    private final String FC;
    private final long FD;

    public bi(com.crashlytics.android.core.a.a.g memoryInfo) {
        super(3);
        this.importance = memoryInfo.importance;
        this.FA = memoryInfo.FA;
        this.FB = memoryInfo.FB;
        this.FC = memoryInfo.FC;
        this.FD = memoryInfo.FD;
    }

    @Override
    public void a(CodedOutputStream stream) throws IOException {
        stream.a(1, this.FA);
        stream.a(2, b.x(this.FB));
        stream.a(3, b.x(this.FC));
        stream.a(4, this.FD);
        // importance is read first in the constructor but written last, as field 5, with the z/C
        // pair. hw lists the terms in the same order as a.
        stream.z(5, this.importance);
    }

    @Override
    public int hw() {
        return ((((CodedOutputStream.b(1, this.FA) + CodedOutputStream.b(2, b.x(this.FB))) + CodedOutputStream.b(3, b.x(this.FC))) + CodedOutputStream.b(4, this.FD)) + CodedOutputStream.C(5, this.importance)) + 0;
    }
}
