/*
 * Empty Serializable model with no fields or methods; instances carry nothing.
 */
package com.torsanix.hdwallpapers.model;

import java.io.Serializable;

public class PageModel implements Serializable {

}
