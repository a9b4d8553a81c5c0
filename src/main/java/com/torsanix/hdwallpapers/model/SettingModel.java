/*
 * Empty Serializable model; it declares no members and stores no data.
 */
package com.torsanix.hdwallpapers.model;

import java.io.Serializable;

public class SettingModel implements Serializable {

}
