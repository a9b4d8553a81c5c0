/*
 * Writes a message with tag 10 that holds a timestamp and a name as fields 1 and 2. Any bl objects
 * passed as contents are written after them, as nested messages, by bl.b.
 */
package com.crashlytics.android.core;

import java.io.IOException;

final class bg extends bl {
    private final String Fz;
    private final long time;

    public bg(long timestamp, String eventName, bl... contents) {
        super(10, contents);
        this.time = timestamp;
        this.Fz = eventName;
    }

    @Override
    public void a(CodedOutputStream stream) throws IOException {
        stream.a(1, this.time);
        stream.a(2, b.x(this.Fz));
    }

    @Override
    public int hw() {
        return CodedOutputStream.b(1, this.time) + CodedOutputStream.b(2, b.x(this.Fz));
    }
}
