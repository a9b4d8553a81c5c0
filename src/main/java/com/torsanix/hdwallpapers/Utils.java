/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.torsanix.hdwallpapers;

public final class Utils {
}
