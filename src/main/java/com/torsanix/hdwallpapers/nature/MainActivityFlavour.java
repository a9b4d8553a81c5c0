/*
 * Subclass of MainActivity that adds nothing and inherits all its behaviour unchanged.
 */
package com.torsanix.hdwallpapers.nature;

import com.torsanix.hdwallpapers.MainActivity;

public class MainActivityFlavour extends MainActivity {
}
