/*
 * Supplies ImageFragment pages for a ViewPager from a Realm result list and keeps weak references
 * to the fragments it hands out, indexed by position. getFragment uses that map to reach the page
 * the pager currently holds, so callers can act on the page they see. instantiateItem, destroyItem
 * and getItem keep the map in step with the pager.
 */
package com.torsanix.hdwallpapers.preview;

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

public class ImagesPagerAdapter extends FragmentStatePagerAdapter {
    private final RealmResults<WallpaperModel> images;
    private Context context;

    /**
     * Weak references let fragments be collected after the manager drops them; a cleared entry
     * makes getFragment fall back to getItem.
     */
    private final SparseArray<WeakReference<Fragment>> mFragmentArray = new SparseArray<WeakReference<Fragment>>();

    public ImagesPagerAdapter(FragmentActivity mFragmentActivity, RealmResults<WallpaperModel> images) {
        super(mFragmentActivity.getSupportFragmentManager());
        context = mFragmentActivity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * The fallback builds a new fragment that the pager's fragment manager does not hold.
     */
    public Fragment getFragment(final int position) {
        final WeakReference<Fragment> wr = mFragmentArray.get(position);
        if (wr != null && wr.get() != null)
            return wr.get();
        else
            return getItem(position);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The superclass returns the saved fragment for this position if it has one, and otherwise
        // calls getItem.
        final Fragment f = (Fragment) super.instantiateItem(container, position);
        WeakReference<Fragment> wr = mFragmentArray.get(position);
        if (wr != null)
            wr.clear();
        // Any older reference for the position is cleared first, so the map holds only the latest
        // fragment.
        mFragmentArray.put(position, new WeakReference<Fragment>(f));

        // Also instantiates the following page so that its fragment is in the array before the
        // user swipes to it; only while the pager keeps that page too, as it destroys only the
        // pages it keeps.
        final int nextPosition = position + 1;
        final ViewPager pager = (ViewPager) container;
        // With the current item at 3 and an offscreen limit of 1, instantiating page 3 also
        // creates page 4, but instantiating 4 does not create 5.
        if (nextPosition < images.size() && nextPosition <= pager.getCurrentItem() + pager.getOffscreenPageLimit()) {
            final Fragment nextFragment = (Fragment) super.instantiateItem(container, nextPosition);
            wr = mFragmentArray.get(nextPosition);
            if (wr != null)
                wr.clear();

            mFragmentArray.put(nextPosition, new WeakReference<Fragment>(nextFragment));
        }
        return f;
    }

    @Override
    public Fragment getItem(final int position) {
        final WallpaperModel imageModel = images.get(position);
        // Positions 8, 16, 24 and so on give true; position 0 gives false even though 0 % 8 is 0.
        boolean isShowingAds = position != 0 && position % 8 == 0;
        return ImageFragment.newInstance(context, imageModel, isShowingAds);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
        final WeakReference<Fragment> wr = mFragmentArray.get(position);
        // Clearing the entry keeps getFragment from returning a page the pager has already torn
        // down.
        if (wr != null)
            wr.clear();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the image URL.
        return images.get(position).getUrl();
    }

}
