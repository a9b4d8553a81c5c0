/*
 * Empty final class with no fields or methods.
 */
package com.torsanix.admonster;

public final class ResourceMarkers {
}
