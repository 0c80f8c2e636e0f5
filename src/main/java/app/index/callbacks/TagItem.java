package app.index.callbacks;

/**
 * A tag filter row (MultiTypeAdapter mode 0): label, its value and the page it belongs to.
 */
public final class TagItem {
    public final String label;
    public final int value;
    public final int pageIndex;

    public TagItem(String label, int value, int pageIndex) {
        this.label = label;
        this.value = value;
        this.pageIndex = pageIndex;
    }
}
