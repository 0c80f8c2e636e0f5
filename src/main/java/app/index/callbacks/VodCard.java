package app.index.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    /** Adds a card for each vod of a list reply (entries as objects or as JSON text). */
    public static void addAll(JSONArray list, ArrayList into) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONObject vod = new JSONObject(list.optString(i));
            into.add(new VodCard(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id")));
        }
    }
}
