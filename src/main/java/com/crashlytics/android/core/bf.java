/*
 * Writes six readings passed to the constructor as a message with tag 5. Each Java type uses its
 * own pair of stream calls: c/d for the float, B/E for Fv, h/i for the boolean, z/C for
 * orientation, and a/b for the two longs.
 */
package com.crashlytics.android.core;

import java.io.IOException;

final class bf extends bl {
    private final int Fv;
    private final float Fu;
    private final long Fx;
    private final long Fy;
    private final int orientation;
    private final boolean Fw;

    public bf(float batteryLevel, int batteryVelocity, boolean proximityOn, int orientation, long ramUsed, long diskUsed) {
        super(5);
        this.Fu = batteryLevel;
        this.Fv = batteryVelocity;
        this.Fw = proximityOn;
        this.orientation = orientation;
        this.Fx = ramUsed;
        this.Fy = diskUsed;
    }

    @Override
    public void a(CodedOutputStream stream) throws IOException {
        stream.c(1, this.Fu);
        stream.B(2, this.Fv);
        stream.h(3, this.Fw);
        stream.z(4, this.orientation);
        stream.a(5, this.Fx);
        stream.a(6, this.Fy);
    }

    /**
     * Each term here must use the size call that pairs with the write call for the same field in
     * a. If it doesn't, the size prefix no longer matches the bytes that follow.
     */
    @Override
    public int hw() {
        return ((((0 + CodedOutputStream.d(1, this.Fu)) + CodedOutputStream.E(2, this.Fv)) + CodedOutputStream.i(3, this.Fw)) + CodedOutputStream.C(4, this.orientation)) + (CodedOutputStream.b(5, this.Fx) + CodedOutputStream.b(6, this.Fy));
    }
}
