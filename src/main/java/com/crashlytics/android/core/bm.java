package com.crashlytics.android.core;

import java.io.IOException;

/**
 * Groups messages without a header of its own, so that its contents are written and counted as if
 * they were direct children of its parent.
 */
final class bm extends bl {
    private final bl[] FG;

    public bm(bl... contents) {
        super(0);
        this.FG = contents;
    }

    // Writes only the contained messages, without a tag of its own.
    @Override
    public void b(CodedOutputStream stream) throws IOException {
        bl[] contents = this.FG;
        int length = contents.length;
        for (int i = 0; i < length; i++) {
            contents[i].b(stream);
        }
    }

    @Override
    public int getSize() {
        // The sum leaves out any tag or size bytes, to match b, which writes only the contents. An
        // empty array gives 0.
        int i = 0;
        bl[] contents = this.FG;
        int length = contents.length;
        int size = 0;
        while (i < length) {
            size += contents[i].getSize();
            i++;
        }
        return size;
    }
}
