/*
 * Supplies the dashboard's ViewPager with pages: position 0 gets a map fragment and every other
 * position gets a list fragment, with titles following the same split.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pk.gov.pitb.specialeducationdepartment.fragment.GoogleMapFragment;
import com.pk.gov.pitb.specialeducationdepartment.fragment.SchoolListFragment;

/**
 * The dashboard's pages: 0 is the map of institutes, 1 the searchable list.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this value as given. With 2, positions 0 and 1 are the map and list pages,
     * and any position above 1 would also be a list page.
     */
    private final int numberOfTabs;

    public TabPagerAdapter(FragmentManager fm, int numberOfTabs) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps the off-screen page out of the resumed
        // state, so only the visible tab runs its resumed work.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numberOfTabs = numberOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new GoogleMapFragment();
        }
        return new SchoolListFragment();
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Map" : "Institutes";
    }
}
