package app.ui;

/**
 * A banner card of ItemAdapter mode 0: vod_id, picture URL and name.
 */
public final class VodItem {
    public final String id;
    public final String pic;
    public final String name;

    public VodItem(String id, String pic, String name) {
        this.id = id;
        this.pic = pic;
        this.name = name;
    }
}
