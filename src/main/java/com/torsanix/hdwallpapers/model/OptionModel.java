/*
 * Empty Serializable model: it declares no fields, so instances hold no state.
 */
package com.torsanix.hdwallpapers.model;

import java.io.Serializable;

public class OptionModel implements Serializable {

}
