/*
 * Pages wallpapers from live Realm results, one WallpaperFragment per position, with the count
 * following the results' size. Alongside the state adapter's own bookkeeping, it keeps weak
 * references to the fragments it instantiates, keyed by position, so getFragment can hand back the
 * live page. instantiateItem records each fragment, and destroyItem clears its reference.
 */
package com.torsanix.hdwallpapers.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.torsanix.hdwallpapers.model.WallpaperModel;

import io.realm.RealmResults;

import java.lang.ref.WeakReference;

public class WallpaperPagerAdapter extends FragmentStatePagerAdapter {
    private final RealmResults<WallpaperModel> results;
    private Context context;
    /**
     * Weak, so this map never keeps a page alive after the state adapter drops it; cleared entries
     * stay in place with no referent.
     */
    private final SparseArray<WeakReference<Fragment>> fragments = new SparseArray<>();

    public WallpaperPagerAdapter(FragmentActivity activity, RealmResults<WallpaperModel> results) {
        super(activity.getSupportFragmentManager());
        this.context = activity;
        this.results = results;
    }

    @Override
    public Fragment getItem(int position) {
        WallpaperModel pageInfo = results.get(position);
        // Every eighth page after the first is flagged for ads
        boolean isShowingAds = position != 0 && position % 8 == 0;
        return WallpaperFragment.newInstance(context, pageInfo, isShowingAds);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference<Fragment> reference = fragments.get(position);
        if (reference != null) {
            reference.clear();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        WeakReference<Fragment> currentReference = fragments.get(position);
        if (currentReference != null) {
            currentReference.clear();
        }
        fragments.put(position, new WeakReference<>(fragment));

        // Also instantiates the next page, so its fragment reference is recorded before it is
        // shown; only while the pager keeps that page too, as it destroys only the pages it keeps.
        int nextPosition = position + 1;
        ViewPager pager = (ViewPager) container;
        // For example, with current item 2 and an offscreen limit of 1, instantiating page 2 also
        // records page 3, while instantiating page 3 skips page 4.
        if (nextPosition < results.size() && nextPosition <= pager.getCurrentItem() + pager.getOffscreenPageLimit()) {
            Fragment nextFragment = (Fragment) super.instantiateItem(container, nextPosition);
            WeakReference<Fragment> nextReference = fragments.get(nextPosition);
            if (nextReference != null) {
                nextReference.clear();
            }

            fragments.put(nextPosition, new WeakReference<>(nextFragment));
        }

        return fragment;
    }

    public Fragment getFragment(int position) {
        WeakReference<Fragment> reference = fragments.get(position);

        // Falls back to a newly built fragment, which starts its image load but is neither
        // attached nor recorded in the map.
        return (reference == null || reference.get() == null) ? getItem(position) : reference.get();
    }

    @Override
    public int getCount() {
        return results.size();
    }
}
