package app.callback;

/**
 * Page change listener that ignores every callback when no reaction is needed.
 */
public final class NoOpPageChangeListener extends PageChangeListener {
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
