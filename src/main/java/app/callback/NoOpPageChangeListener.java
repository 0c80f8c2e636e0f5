/*
 * ViewPager2 page-change callback whose selection, scroll and scroll-state overrides all do
 * nothing, so registering it leaves paging behavior unchanged.
 */
package app.callback;

public final class NoOpPageChangeListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int position) {
        // No op
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPx) {
        // No op
    }

    @Override
    public final void onPageScrollStateChanged(int scrollState) {
        // No op
    }
}
