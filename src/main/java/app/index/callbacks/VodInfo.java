package app.index.callbacks;

/**
 * Plain data holder for one video's id, title, picture, remark, order and URL.
 */
public final class VodInfo {
    public String vodId;
    public String title;
    public String picUrl;
    public String remark;
    public int sortOrder;
    public String url;
}
