/*
 * Adds a position-to-fragment map to the fragment pager adapter and keeps it in step with the
 * pager. instantiateItem records each fragment the base class supplies, and destroyItem drops it.
 * Subclasses still supply the pages through the base class's getItem and getCount.
 */
package app.ui.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager adapter that remembers the page fragments it has put in place, so a screen can
 * reach the fragment at a position (getFragment) while that page exists.
 */
public abstract class PagerFragmentAdapter extends FragmentPagerAdapter {
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public PagerFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The fragment is recorded after the base call, because the base class may hand back a
        // fragment already held by the fragment manager, and the map must hold the one actually
        // shown.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is dropped before the base call tears the page down.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The fragment at position, or null when that page is not in place. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
