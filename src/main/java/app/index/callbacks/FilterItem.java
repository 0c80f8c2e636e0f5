package app.index.callbacks;

/**
 * A year filter row (MultiTypeAdapter mode 1): label, its value and the page it belongs to.
 */
public final class FilterItem {
    public final String label;
    public final int value;
    public final int pageIndex;

    public FilterItem(String label, int value, int pageIndex) {
        this.label = label;
        this.value = value;
        this.pageIndex = pageIndex;
    }
}
