/*
 * Holds the fixed layout resource id of the ad view, set once in the static block.
 */
package com.torsanix.admonster;

/**
 * Layout ids of the ad library. Each must equal the id the resource table assigns to the same name
 * (res/values/public.xml pins it).
 */
public final class LayoutIds {
  public static final int ad_view;

  static {
    ad_view = 0x7f040020;
  }
}
