/*
 * Holds the string resource ids the ad code resolves with getString, such as the preference key
 * under which the geo country is stored; each final field is set once in the static block.
 */
package com.torsanix.admonster;

/**
 * String ids of the ad library. Each must equal the id the resource table assigns to the same name
 * (res/values/public.xml pins them).
 */
public final class ResourceStrings {
  public static final int ad_clicked;
  public static final int ad_server_url;
  public static final int admonster_app_id;
  public static final int geo_prefs_key;
  public static final int get_geo_url;

  static {
    admonster_app_id = 0x7f080050;
    geo_prefs_key = 0x7f080051;
    get_geo_url = 0x7f080052;
    ad_server_url = 0x7f080053;
    ad_clicked = 0x7f080054;
  }
}
