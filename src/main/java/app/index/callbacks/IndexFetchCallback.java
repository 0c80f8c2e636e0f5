/*
 * OkHttp callback for two index requests, chosen by mode. Mode 0 reads a notice reply and posts
 * either a NoticeRunnable with its title and link or a NoticeHideRunnable to the UI thread. Other
 * modes read the category list and fill the activity's parallel arrays and its pageItems list,
 * then post PagerSetupRunnable mode 1 to build the pager. On a network failure, mode 0 does
 * nothing and other modes post PagerSetupRunnable mode 0, which shows an error toast.
 */
package app.index.callbacks;

import notices.NoticeHideRunnable;
import notices.NoticeRunnable;

import android.app.Activity;
import android.util.Log;

import com.syteVio.app.index;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IndexFetchCallback implements Callback {
    public final int mode;
    public final index activity;

    public IndexFetchCallback(index activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        switch (mode) {
            case 0:
                return;
            default: {
                PagerSetupRunnable setupRunnable = new PagerSetupRunnable(this, 0);
                activity.runOnUiThread(setupRunnable);
            }
        }
    }

    private void onCallFailure(Call call, IOException e) {}

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        switch (mode) {
            case 0: {
                try {
                    // A malformed body throws JSONException, which is swallowed here, so nothing
                    // is posted to the UI in that case.
                    JSONObject json = new JSONObject(response.body().string());
                    // Only the exact value ok shows the notice; any other value, or a missing key,
                    // hides it.
                    boolean visible = json.optString("visible").equals("ok");
                    Activity context = activity;
                    if (visible) {
                        String title = json.optString("title");
                        String link = json.optString("link");
                        context.runOnUiThread(new NoticeRunnable(this, title, link, 3));
                    } else {
                        context.runOnUiThread(new NoticeHideRunnable(this, 15));
                    }
                } catch (JSONException ignored) {
                }
                return;
            }
            default: {
                index i = activity;
                // Slot 0 is a fixed first page titled with homeTitle and using category id 0.
                // categoryCursor advances once for it and then once per item, so from a start of 0 the
                // first category's class and year land at index 1.
                i.categoryCursor++;
                String[] titles = i.pageTitles;
                titles[0] = i.homeTitle;
                i.typeIds[0] = 0;
                i.pageItems.add(new VideoFragment());
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    JSONArray list = json.getJSONArray("list");
                    // An empty list sets categoryLoaded to false, and PagerSetupRunnable then
                    // builds no pager.
                    if (list.length() > 0) {
                        i.categoryLoaded = true;
                        // The counters start at 1 and rise together, so the list item at index n
                        // is written to slot n+1 after the fixed slot 0; for example, index 2
                        // fills slot 3.
                        int l = 1;
                        int p = 1;
                        int r = 1;
                        int g = 1;
                        int pi = 1;
                        int li = 1;
                        for (int index = 0; index < list.length(); index++) {
                            JSONObject item = new JSONObject(list.optString(index));
                            String type = item.optString("type_name");
                            String pickList = item.optString("tj_list");
                            i.pickLists[g] = pickList;
                            String pickTitle = item.optString("tj_title");
                            String pickIcon = item.optString("tj_icon");
                            i.pickTitles[l] = pickTitle;
                            i.pickIcons[p] = pickIcon;
                            // If type_extend is missing or is not JSON, the JSONException ends the
                            // loop and the items added so far are kept.
                            JSONObject typeExtend = new JSONObject(item.optString("type_extend"));
                            String bannerList = item.optString("lun");
                            i.bannerLists[r] = bannerList;
                            i.tagLists[i.categoryCursor] = typeExtend.optString("class");
                            i.yearLists[i.categoryCursor] = typeExtend.optString("year");
                            Log.d("years", typeExtend.optString("year"));
                            // getInt throws when type_id is missing or not numeric. This stops at
                            // the current item after its pick, banner, tag and year entries are
                            // written but before its title, page and id are added.
                            int id = item.getInt("type_id");
                            titles[g] = type;
                            i.pageItems.add(new VideoFragment());
                            i.typeIds[l] = id;
                            li++;
                            g++;
                            l++;
                            p++;
                            r++;
                            pi++;
                            i.categoryCursor++;
                        }
                    } else {
                        i.categoryLoaded = false;
                    }
                } catch (JSONException ignored) {
                }
                // This is posted even after a JSON error, so the pager is still built from the
                // pages already added if categoryLoaded was set.
                i.runOnUiThread(new PagerSetupRunnable(this, 1));
            }
        }
    }
};
