package app.index.callbacks;

/**
 * One episode of a source: its name and play URL, its index in the source, and the row style
 * (0 light, 1 dark for the in-player list).
 */
public final class Episode {
    public String title;
    public String url;
    public int index;
    public int style;

    public Episode(String title, String url, int index, int style) {
        this.title = title;
        this.url = url;
        this.index = index;
        this.style = style;
    }

    @Override
    public String toString() {
        return title + "$" + url;
    }
}
