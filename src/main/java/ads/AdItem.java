/*
 * Ad entry with its icon source, title and url, each kept exactly as given.
 */
package ads;

public final class AdItem {
    public final String icon;
    public final String title;
    public final String url;

    public AdItem(String icon, String title, String url) {
        this.icon = icon;
        this.title = title;
        this.url = url;
    }
}
