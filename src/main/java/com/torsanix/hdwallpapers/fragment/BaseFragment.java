/*
 * Fragment subclass adding no members; WallpaperFragment extends it.
 */
package com.torsanix.hdwallpapers.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
