package app.index.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of VodListAdapter: a title, its picture, remarks and vod_id.
 */
public final class VodCard {
    public final String title;
    public final String imageUrl;
    public final String remarks;
    public final String vodId;

    public VodCard(String title, String imageUrl, String remarks, String vodId) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.remarks = remarks;
        this.vodId = vodId;
    }

    /** Adds a card for each vod of a list reply (entries as objects or as JSON text). */
    public static void addAll(JSONArray list, ArrayList into) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONObject vod = new JSONObject(list.optString(i));
            into.add(new VodCard(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id")));
        }
    }
}
