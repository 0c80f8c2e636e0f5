/*
 * Switches the player to another play source when a source item is clicked. A click on the source
 * already stored in playervod.sourceIndex does nothing. Otherwise it builds a playlist from the
 * source's "name$url" episodes, stores the parse settings and new index in playervod's static
 * fields, and refills the three episode adapters from the '#'-separated groups string. It then
 * starts the episode at the current index, and only after that swaps the new playlist into
 * playervod.episodes.
 */
package app.index.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.syteVio.app.playervod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SourceClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int sourceIndex;
    public final String[] episodes;
    public final String parseJson;
    public final String parseApi;
    public final String groupUrls;

    /**
     * groups is stored as groupUrls and is split on '#' only when a click arrives.
     */
    public SourceClickListener(MultiTypeAdapter adapter, int sourceIndex, String[] episodes, String parseJson, String parseApi, String groups) {
        this.adapter = adapter;
        this.sourceIndex = sourceIndex;
        this.episodes = episodes;
        this.parseJson = parseJson;
        this.parseApi = parseApi;
        this.groupUrls = groups;
    }

    @Override
    public final void onClick(View view) {
        ArrayList newPlaylist = new ArrayList();
        MultiTypeAdapter sourceAdapter = adapter;
        int currentPosition = playervod.sourceIndex;
        int itemIndex = sourceIndex;
        if (itemIndex != currentPosition) {
            int episodeNumber = 0;
            for (String ep : episodes) {
                // For example, "EP1$a.m3u8" gives name EP1, url a.m3u8 and number 0. An entry with
                // no $ has no parts[1] and throws ArrayIndexOutOfBoundsException.
                String[] parts = ep.split("\\$");
                if (parts[0] != null) {
                    newPlaylist.add(new Episode(parts[0], parts[1], episodeNumber, 0));
                    episodeNumber++;
                }
            }
            // The static fields are updated before notifyDataSetChanged, so the source list
            // redraws against the new index.
            playervod.parseJson = parseJson;
            playervod.parseApi = parseApi;
            playervod.sourceIndex = itemIndex;

            playervod.sourceListView.getAdapter().notifyDataSetChanged();
            playervod.refreshEpisodeLists();
            String[] groups = groupUrls.split("#");

            EpisodeAdapter episodeAdapter = (EpisodeAdapter) playervod.episodeListView.getAdapter();
            EpisodeAdapter episodeAdapter2 = (EpisodeAdapter) playervod.playerEpisodeListView.getAdapter();
            EpisodeAdapter episodeAdapter3 = (EpisodeAdapter) playervod.controlEpisodeListView.getAdapter();


            List list4 = episodeAdapter3.episodes;
            List list5 = episodeAdapter2.episodes;
            List list6 = episodeAdapter.episodes;
            // The three lists are cleared and refilled in place with the same entries. Only the
            // list5 copy is built with 1 as its last argument.
            list6.clear();
            list5.clear();
            list4.clear();
            Log.d("refplayerji", "a"+ Arrays.toString(list6.toArray()));

            // Empty pieces are skipped but still counted, so "A$u1##B$u2" numbers A as 0 and B as
            // 2.
            for (int i8 = 0; i8 < groups.length ; i8++) {
                if(!groups[i8].isEmpty()){
                    String[] split3 = groups[i8].split("\\$");
                    list6.add(new Episode(split3[0], split3[1],i8,0));
                    list5.add(new Episode(split3[0], split3[1],i8,1));

                    list4.add(new Episode(split3[0], split3[1],i8,0));
                }
            }

            episodeAdapter3.episodes = list4;
            episodeAdapter3.notifyDataSetChanged();
            episodeAdapter.episodes = list6;
            episodeAdapter.notifyDataSetChanged();
            episodeAdapter2.episodes = list5;
            episodeAdapter2.notifyDataSetChanged();

            Log.d("refplayerji", "b"+ Arrays.toString(list6.toArray()));

            // The adapter's data is cast to playervod and is the object whose parseAndPlay runs,
            // while playUrl is called statically.
            playervod player = (playervod) sourceAdapter.data;
            Context context = sourceAdapter.context;
            // Playback resumes at playervod.episodeIndex within the clicked episodes, or at their
            // last one when the group has fewer. URLs containing ".m3u8" go to playUrl, and all
            // others go to parseAndPlay.
            playervod.episodeIndex = Math.min(playervod.episodeIndex, episodes.length - 1);
            // With episodeIndex 7 and three episodes, the clamp gives 2, so the third entry plays.
            // An empty array clamps to -1, and this index throws.
            String[] split = episodes[playervod.episodeIndex].split("\\$");
            if (split[1].contains(".m3u8")) {
                playervod.playUrl(context, split[1]);
            } else {
                String str3 = split[1];
                if (str3 != null) {
                    player.parseAndPlay(context, str3);
                }
            }
            // The shared playlist is cleared and refilled in place after playback starts, so any
            // holder of the same list sees the new episodes.
            ArrayList arrayList = playervod.episodes;
            arrayList.clear();
            arrayList.addAll(newPlaylist);
        }
    }
}
