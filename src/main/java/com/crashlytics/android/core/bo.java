package com.crashlytics.android.core;

import java.io.IOException;

/**
 * Writes a message with tag 1 holding an optional name and an importance value. The bm passed in
 * is its child, so the bm's contents are written after these two fields.
 */
final class bo extends bl {
    private final int importance;
    private final String name;

    public bo(com.crashlytics.android.core.a.a.f frameInfo, bm manyInfo) {
        super(1, manyInfo);
        this.name = frameInfo.name;
        this.importance = frameInfo.importance;
    }

    private boolean hy() {
        // a and hw both use this check, so a null or empty name skips field 1 in both. For
        // example, a name of "" adds nothing to the size, and field 1 is not written.
        return this.name != null && this.name.length() > 0;
    }

    @Override
    public void a(CodedOutputStream stream) throws IOException {
        if (hy()) {
            stream.a(1, b.x(this.name));
        }
        stream.z(2, this.importance);
    }

    @Override
    public int hw() {
        int i = 0;
        if (hy()) {
            i = 0 + CodedOutputStream.b(1, b.x(this.name));
        }
        return i + CodedOutputStream.C(2, this.importance);
    }
}
