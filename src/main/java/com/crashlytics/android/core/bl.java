/*
 * Base for nested messages with a tag and optional children. b writes the tag, then the size from
 * hx, then the fields from a, then each child in turn. hx adds hw to each child's getSize, and
 * getSize adds the bytes for the tag and size.
 */
package com.crashlytics.android.core;

import java.io.IOException;

abstract class bl {
    private final bl[] FF;
    private final int tag;

    public bl(int tag, bl... children) {
        this.tag = tag;
        // A null array becomes bb.Fl, so the loops in b and hx need no null check.
        this.FF = children == null ? bb.Fl : children;
    }

    public void a(CodedOutputStream stream) throws IOException {
    }

    public int hw() {
        return 0;
    }

    // Writes the tag and total size, then this message's own fields, then the nested messages.
    public void b(CodedOutputStream stream) throws IOException {
        stream.F(this.tag, 2);
        stream.bE(hx());
        a(stream);
        bl[] children = this.FF;
        for (bl child : children) {
            child.b(stream);
        }
    }

    public int hx() {
        int size = hw();
        bl[] children = this.FF;
        int length = children.length;
        for (int i = 0; i < length; i++) {
            size += children[i].getSize();
        }
        return size;
    }

    public int getSize() {
        int size = hx();
        // This adds the header that a parent's b writes for this child (tag and hx size), so that
        // a parent's hx counts it.
        return (size + CodedOutputStream.bF(size)) + CodedOutputStream.bD(this.tag);
    }
}
