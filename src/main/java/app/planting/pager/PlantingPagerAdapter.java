/*
 * Serves a caller-supplied list of fragments to a `ViewPager`, one page per list element, in list
 * order.
 */
package app.planting.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PlantingPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied, so changes made to the caller's list show up here. After such
     * a change, `notifyDataSetChanged` must be called.
     */
    public List<Fragment> pages;

    public PlantingPagerAdapter(@NonNull FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position must be within 0 to `size()` - 1, or `List.get` throws.
        return pages.get(position);
    }
}
