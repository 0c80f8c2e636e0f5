package app.index.callbacks;

/**
 * Plain data holder for one source's name, episodes, parseApi, parseJson, order and count.
 */
public final class VodInfo {
    public String parseJson;
    public String episodes;
    public String parseApi;
    public String name;
    public int sortOrder;
    public String count;
}
