/*
 * Holds a UI action picked by an integer code and runs it on the thread that calls run. Most codes
 * reach their activity through owner.target, whose type depends on the code: VodInfoFetchTask,
 * FeedbackSubmitTask, HomeLoader, RankLoader, ParseVodTask or PostCommentTask. Code 12 builds the
 * whole source and episode UI and starts the first episode; code 13 plays a parsed url and then
 * hides the loading view.
 */
package app.index.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;
import com.syteVio.app.index;
import com.syteVio.app.playervod;

import com.syteVio.app.R;

import app.callback.ApiCallback;

/**
 * Runs UI actions for a fetch result. Codes 0 to 4, 12 and the default need owner.target to be a
 * VodInfoFetchTask; the codes built with a value (5 to 14) read it from source and arg.
 */
public final class UiTask implements Runnable {

    /**
     * Codes 6 and 10 have no case and fall to the default, which shows loadingLayout.
     */
    public final int action;

    /**
     * Null when the three-argument constructor receives a non-ApiCallback, so codes that read
     * owner can't be built that way.
     */
    public final ApiCallback owner;

    /** The first constructor argument when it is not an ApiCallback (code 11: the url; code 8: the list). */
    public final Object source;

    /**
     * The payload: a Response for codes 5 and 14, an adapter for 8 and 9, a Context for 11, and a
     * url for 13.
     */
    public final Object arg;

    public UiTask(ApiCallback player, int action) {
        this.action = action;
        this.owner = player;
        this.source = null;
        this.arg = null;
    }

    public UiTask(Object owner, int action, Object arg) {
        this.action = action;
        // source keeps the first argument whatever its type, so code 11 reads its url from there.
        this.owner = owner instanceof ApiCallback ? (ApiCallback) owner : null;
        this.source = owner;
        this.arg = arg;
    }

    public UiTask(ApiCallback owner, RecyclerView recyclerView, VodListAdapter adapter) {
        this.action = 8;
        this.owner = owner;
        this.source = recyclerView;
        this.arg = adapter;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                // Codes 0 and 2 both toast a fetch failure and finish the activity.
                Toast.makeText(((VodInfoFetchTask) owner.target).player, "资源获取失败！请返回重试！", 0).show();
                ((VodInfoFetchTask) owner.target).player.finish();
                break;
            case 1:
                ((LinearLayout) ((VodInfoFetchTask) owner.target).player.findViewById(R.id.adLayout)).setVisibility(8);
                break;
            case 2:
                Toast.makeText(((VodInfoFetchTask) owner.target).player, "资源获取失败！请返回重试！", 0).show();
                ((VodInfoFetchTask) owner.target).player.finish();
                break;
            case 3:
                Toast.makeText(((VodInfoFetchTask) owner.target).player, "无播放！请联系管理员添加", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                ((VodInfoFetchTask) owner.target).player.loadingLayout.setVisibility(8);
                break;
            case 5:
                {
                    FeedbackSubmitTask task = (FeedbackSubmitTask) owner.target;
                    Toast.makeText(task.owner.activity, replyMessage(), Toast.LENGTH_SHORT).show();
                    task.owner.activity.finish();
                    break;
                }
            case 7:
                Toast.makeText(((HomeLoader) owner.target).activity, "首页数据解析失败！", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                {
                    RecyclerView recyclerView = (RecyclerView) source;
                    // The adapter is set only when it differs, so an adapter that is already
                    // attached is only notified, not attached again.
                    if (recyclerView.getAdapter() != arg) {
                        recyclerView.setAdapter((VodListAdapter) arg);
                    }
                    ((VodListAdapter) arg).notifyDataSetChanged();
                    break;
                }
            case 9:
                {
                    index activity = ((RankLoader) owner.target).activity;
                    activity.topViewPager.setAdapter((PageAdapter) arg);
                    // The mediator takes tab titles from an ApiCallback with code 13 built on the
                    // adapter; attach needs the adapter to be set first.
                    new TabLayoutMediator(activity.topTabLayout, activity.topViewPager, new ApiCallback(arg, 13)).attach();
                    break;
                }
            case 11:
                // source is the url and arg is the Context; the static loading overlay is hidden
                // as soon as playback starts.
                playervod.playUrl((Context) arg, (String) source);
                playervod.loadingOverlay.setVisibility(View.GONE);
                break;
            case 12:
                showSources(((VodInfoFetchTask) owner.target).player);
                break;
            case 13:
                {
                    // Two hops reach the activity: ParseVodTask.holder is the fetch task's
                    // ApiCallback, and its target holds the player.
                    playervod player = ((VodInfoFetchTask) ((ParseVodTask) owner.target).holder.target).player;
                    playervod.startPlayback(player, (String) arg, player);
                    // Reuses code 4 on the fetch callback to hide loadingLayout once playback
                    // starts.
                    new UiTask(((ParseVodTask) owner.target).holder, 4).run();
                    break;
                }
            case 14:
                {
                    playervod player = ((PostCommentTask) owner.target).owner.player;
                    Toast.makeText(player, replyMessage(), Toast.LENGTH_SHORT).show();
                    break;
                }
            // Any other code shows the info panel.
            default:
                ((VodInfoFetchTask) owner.target).player.loadingLayout.setVisibility(0);

        }
        
    }

    /** The "msg" of a postFk / postCg reply (arg is its Response), or the body as sent. */
    private String replyMessage() {
        String body;
        try {
            // Reading the body consumes it, so replyMessage can be called only once per Response.
            body = ((okhttp3.Response) arg).body().string();
        } catch (java.io.IOException e) {
            return "提交失败！";
        }
        try {
            // optString falls back to the raw body when msg is absent, so a reply like {"code":1}
            // is shown as it is.
            return new org.json.JSONObject(body).optString("msg", body);
        } catch (org.json.JSONException e) {
            return body;
        }
    }

    /**
     * Code 12: lists the sources of playervod.playSources, the episodes of the first one in the
     * three episode lists and the playlist, then plays the first episode: an .m3u8 url directly,
     * any other through the parse API (ParseVodTask, reply code 13).
     */
    private void showSources(playervod player) {
        // The source list adapter is built from playSources with the activity as its context, host
        // and data, and is kept as sourceAdapter.
        MultiTypeAdapter sources = new MultiTypeAdapter(2);
        sources.fragments = playervod.playSources;
        sources.context = player;
        sources.host = player;
        sources.data = player;
        player.sourceAdapter = sources;
        // Both indexes reset to 0, so the first source and the first episode become current and
        // their markers show.
        playervod.sourceIndex = 0;
        playervod.episodeIndex = 0;
        playervod.sourceListView.setLayoutManager(new LinearLayoutManager(player, LinearLayoutManager.HORIZONTAL, false));
        playervod.sourceListView.setAdapter(sources);
        java.util.ArrayList listA = new java.util.ArrayList();
        java.util.ArrayList listB = new java.util.ArrayList();
        java.util.ArrayList listC = new java.util.ArrayList();
        playervod.episodes.clear();
        // The first source's episodes string is split on #, then each group on $, e.g.
        // "EP1$u1#EP2$u2" gives (EP1,u1,0) and (EP2,u2,1).
        String[] groups = ((VodInfo) playervod.playSources.get(0)).episodes.split("#");
        for (int i = 0; i < groups.length; i++) {
            // Empty groups, such as one left by a trailing #, are skipped, but i still counts
            // them, so stored indexes follow group positions, not list positions.
            if (!groups[i].isEmpty()) {
                String[] parts = groups[i].split("\\$");
                playervod.episodes.add(new Episode(parts[0], parts[1], i, 0));
                listA.add(new Episode(parts[0], parts[1], i, 0));
                // listB uses style 1, the alternate colours, and the other lists use style 0; each
                // list gets its own Episode objects.
                listB.add(new Episode(parts[0], parts[1], i, 1));
                listC.add(new Episode(parts[0], parts[1], i, 0));
            }
        }
        playervod.episodeListView.setLayoutManager(new LinearLayoutManager(player, LinearLayoutManager.HORIZONTAL, false));
        playervod.episodeListView.setAdapter(new EpisodeAdapter(player, listA));
        playervod.playerEpisodeListView.setLayoutManager(new LinearLayoutManager(player));
        playervod.playerEpisodeListView.setAdapter(new EpisodeAdapter(player, listB));
        playervod.controlEpisodeListView.setLayoutManager(new LinearLayoutManager(player, LinearLayoutManager.HORIZONTAL, false));
        playervod.controlEpisodeListView.setAdapter(new EpisodeAdapter(player, listC));
        // With no episodes the lists stay empty and code 3 tells the user there is nothing to
        // play.
        if (playervod.episodes.isEmpty()) {
            new UiTask(owner, 3).run();
            return;
        }
        String url = ((Episode) playervod.episodes.get(0)).url;
        if (url.contains(".m3u8")) {
            playervod.startPlayback(player, url, player);
        } else {
            player.currentUrl = url;
            new UiTask(owner, 6).run(); // the default code: show the loading panel
            // ParseVodTask runs on player.handler, so that handler must already exist when code 12
            // runs.
            player.handler.post(new ParseVodTask(owner));
        }
    }
}
