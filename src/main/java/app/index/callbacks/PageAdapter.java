/*
 * Serves ViewPager2 pages from a prebuilt fragment list: the item count is the list size, and
 * createFragment returns the stored instance at that position. Neither constructor sets fragments,
 * so it must be assigned before the pager asks for items.
 */
package app.index.callbacks;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class PageAdapter extends FragmentStateAdapter {

	public ArrayList fragments;
	public ArrayList titles;

	@Override
	public int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment createFragment(int i) {
        return (Fragment) this.fragments.get(i);
    }

    public PageAdapter(androidx.appcompat.app.AppCompatActivity activity) {
        super(activity);
    }

    // Week and rank pagers; mode is only a tag, titles feeds their tab labels.
    public PageAdapter(androidx.fragment.app.FragmentActivity activity, int mode) {
        super(activity);
    }
}
