/*
 * Stand-in for Fabric's Kit (see Fabric.java).
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
