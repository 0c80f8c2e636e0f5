package app.home;

/**
 * A poster of ItemAdapter mode 1: name, picture URL and vod_id.
 */
public final class PosterItem {
    public final String name;
    public final String pic;
    public final String id;

    public PosterItem(String name, String pic, String id) {
        this.name = name;
        this.pic = pic;
        this.id = id;
    }
}
