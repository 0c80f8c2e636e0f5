package app.index.callbacks;

/**
 * One row of VodListAdapter. name holds the vod_id (VodListAdapter sends it as "vodId").
 */
public final class VodCard {
    public final String title;
    public final String imageUrl;
    public final String episode;
    public final String name;

    public VodCard(String title, String imageUrl, String episode, String name) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.episode = episode;
        this.name = name;
    }
}
