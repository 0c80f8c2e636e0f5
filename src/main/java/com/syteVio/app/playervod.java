/*
 * Runs a video-on-demand detail and playback screen around one ExoPlayer kept in a static field,
 * so static helpers and callback classes can drive it without an activity reference. onCreate
 * binds views, reads intent extras and config, and builds a first player. The first onResume swaps
 * in a fresh player bound to the PlayerView, wires the controls and posts a VodInfoFetchTask.
 * Episodes play through playUrl for .m3u8 links or parseAndPlay otherwise, and refreshEpisodeLists
 * keeps three episode lists in step with episodeIndex. onDestroy releases the player and resets
 * the static state.
 */
package com.syteVio.app;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer.Builder;
import com.google.android.exoplayer2.MediaItem;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.PlayerView;

import ui.ContextRunnable;

import app.index.callbacks.PlayerControlListener;
import app.index.callbacks.VodInfoFetchTask;
import app.index.callbacks.SeekBarListener;
import app.index.callbacks.ParseSettingTask;
import app.index.callbacks.PlayerListener;
import app.index.callbacks.MultiTypeAdapter;

import app.ui.ActionClickListener;
import app.ui.Tint;

import java.io.File;
import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import app.index.callbacks.Episode;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdItem;
import ads.AdGridAdapter;

import files.AppFiles;

public class playervod extends AppCompatActivity {
    /**
     * Shared by every static method here; onDestroy releases it and sets it to null, and each play
     * path builds a new one when it finds null.
     */
    public static ExoPlayer player;
    public static ArrayList playSources;
    public static RecyclerView sourceListView;
    public static RecyclerView episodeListView;
    public static RecyclerView playerEpisodeListView;
    public static RecyclerView controlEpisodeListView;
    public static String parseApi;
    public static String parseJson;
    public static LinearLayout loadingOverlay;
    /**
     * Static copy of the vodId extra, readable without an instance; cleared in onDestroy.
     */
    public static String currentVodId;
    public static String appUrl;
    public ImageView loadingIcon;
    public ImageView playPauseButton;
    public ImageView coverImage;
    public ImageView bufferingIcon;
    public ImageView backButton;
    public ImageView fullscreenButton;
    public TextView playerNameText;
    public TextView actionText;
    public TextView infoText;
    public TextView descText;
    public TextView timeText;
    public TextView topActionText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView menuText;
    public TextView choiceOne;
    public TextView choiceTwo;
    public TextView choiceThree;
    public TextView choiceFour;
    public AppCompatSeekBar seekBar;
    public LinearLayout playerSwitchLayout;
    public LinearLayout panelToggleLayout;
    public LinearLayout panelLayout;
    public LinearLayout bottomLayout;
    public LinearLayout playerContainer;
    public LinearLayout loadingLayout;
    public LinearLayout controlLayout;
    public LinearLayout bufferingLayout;
    public LinearLayout topActionLayout;
    public RelativeLayout topBar;
    public Handler handler;
    public progress.ProgressTicker progressTask;
    public VodInfoFetchTask vodInfoTask;
    public String vodName;
    public String vodId;
    public PlayerView playerView;
    public String currentUrl;
    public ImageView menuButton;
    /**
     * Tracks whether panelLayout is on screen so the back key can close it before leaving the
     * activity.
     */
    public boolean panelShown = false;
    public boolean bottomLayoutShown = false;
    /**
     * Guards the one-time setup in onResume; onCreate sets it false when there is no intent, so
     * that setup is skipped before the activity finishes.
     */
    public boolean firstResume = true;
    public boolean controlLayoutShown = true;
    public boolean isPlaying = true;
    /**
     * Set true elsewhere when fullscreen is entered; the back key resets it and forces portrait
     * instead of leaving.
     */
    public boolean isFullscreen = false;
    public boolean speedMenuShown = false;
    public OkHttpClient httpClient = new OkHttpClient();
    public RecyclerView sourceList;
    public MultiTypeAdapter sourceAdapter;
    public NestedScrollView detailScroll;
    public ArrayList dataList;
    public ArrayList groupList;
    public String displayName;
    public String displayId;
    public String vodRemarks;
    public String vodPic;
    public static final index indexPage = new index();
    /**
     * Episode list shared with the callback classes; playNext and refreshEpisodeLists index into
     * it with episodeIndex.
     */
    public static final ArrayList episodes = new ArrayList();
    public static int sourceIndex = 0;
    /**
     * Position of the current episode in episodes; onDestroy resets it and sourceIndex to 0.
     */
    public static int episodeIndex = 0;
    public static OkHttpClient sharedClient = new OkHttpClient();
    public final Tint clickHelper = new Tint(5);

    /**
     * Needs onCreate to have assigned all three list views and each to have an adapter. It redraws
     * every list so the highlighted episode follows episodeIndex, then scrolls each to that
     * position.
     */
    public static void refreshEpisodeLists() {
        episodeListView.getAdapter().notifyDataSetChanged();
        playerEpisodeListView.getAdapter().notifyDataSetChanged();
        controlEpisodeListView.getAdapter().notifyDataSetChanged();
        controlEpisodeListView.smoothScrollToPosition(episodeIndex);
        episodeListView.smoothScrollToPosition(episodeIndex);
        playerEpisodeListView.smoothScrollToPosition(episodeIndex);
    }

    /**
     * Builds a single-line record of name, id, cover and remark and writes it to a file named
     * after the title in the "ls" folder; the boolean AppFiles.write returns only picks the log
     * message.
     */
    public static void saveHistory(playervod activity, String name, String id, String pic, String remark) {
        String fileName = name + ".txt";
        if (AppFiles.write(activity, "ls", fileName, "name(" + name + ")id(" + id + ")pic(" + pic + ")r(" + remark + ")")) {
            Log.d("fwls", "ok");
        } else {
            Log.d("fwls", "no");
        }
    }

    /**
     * Full playback start: makes a player if none exists, loads and plays the URL, then attaches a
     * new PlayerListener and posts a ProgressTicker. Each call adds another listener to the same
     * player.
     */
    public static void startPlayback(playervod activity, String url, Context context) {
        if (player == null) {
            ExoPlayer newPlayer = new Builder(context).build();
            player = newPlayer;
            newPlayer.prepare();
        }
        ExoPlayer exoPlayerImpl = player;
        exoPlayerImpl.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        // resume playback
        ExoPlayer exoPlayerImpl2 = player;
        exoPlayerImpl2.play();
        ExoPlayer exoPlayerImpl3 = player;
        PlayerListener playerListener = new PlayerListener(activity, context);
        exoPlayerImpl3.addListener(playerListener);
        // onDestroy sets handler to null, so it is rebuilt on the main looper before the ticker is
        // posted.
        if (activity.handler == null) {
            activity.handler = new Handler(Looper.getMainLooper());
        }
        progress.ProgressTicker task = new progress.ProgressTicker(activity, 16);
        activity.progressTask = task;
        activity.handler.post(task);
    }

    /**
     * Goes to the next episode only when one exists. With 5 episodes and episodeIndex 3, it
     * pauses, moves to 4, refreshes the lists and plays episode 4; at index 4 it runs the
     * ContextRunnable on the UI thread instead.
     */
    public static void playNext(playervod activity, Context context) {
        ArrayList arrayList = episodes;
        Log.d("setXyjvod", String.valueOf(arrayList.size()));
        // The second check also sends an empty list to the ContextRunnable: with size 0 and index
        // 0, index equals size.
        if (episodeIndex != arrayList.size() - 1 && episodeIndex != arrayList.size()) {
            ExoPlayer exoPlayerImpl = player;
            exoPlayerImpl.pause();
            episodeIndex++;
            refreshEpisodeLists();
            String url = ((Episode) arrayList.get(episodeIndex)).url;
            // Links containing .m3u8 go straight to the player; any other link goes through
            // parseAndPlay and the ParseSettingTask.
            if (url.contains(".m3u8")) {
                playUrl(context, url);
                return;
            } else {
                activity.parseAndPlay(context, url);
                return;
            }
        }
        activity.runOnUiThread(new ContextRunnable(context, 1));
    }

    /**
     * Converts 220dp to pixels and rounds to nearest. At density 3.0, 660 + 0.5 truncates to 660;
     * at 2.75, 605.5 truncates to 605.
     */
    public static int playerHeight(playervod activity) {
        return (int) ((activity.getResources().getDisplayMetrics().density * 220.0f) + 0.5f);
    }

    /**
     * Unknown or negative times read as "00:00"; the hour field is added only when it is non-zero.
     */
    public static String formatTime(long millis) {
        if (millis == C.TIME_UNSET || millis < 0) {
            return "00:00";
        }
        // Example: 3,725,000 ms is 3725 s, giving hours 1, minutes 2, seconds 5 and "01:02:05";
        // 65,000 ms gives "01:05".
        int totalSeconds = (int) (millis / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)) : String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
    }

    /**
     * Lighter than startPlayback: it attaches no listener and starts no progress ticker, so it
     * relies on those already set on the current player.
     */
    public static void playUrl(Context context, String url) {
        if (player == null && context != null) {
            ExoPlayer newPlayer = new Builder(context).build();
            player = newPlayer;
            newPlayer.prepare();
        }
        ExoPlayer exoPlayerImpl = player;
        exoPlayerImpl.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        ExoPlayer exoPlayerImpl2 = player;
        exoPlayerImpl2.play();
        Log.d("player_next", url);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape: the detail scroll is hidden and the player, its container, controls and
        // loading overlay fill the window.
        if (newConfig.orientation == 2) {
            this.detailScroll.setVisibility(8);
            playerView.getLayoutParams().height = -1;
            this.playerContainer.getLayoutParams().height = -1;
            this.controlLayout.getLayoutParams().height = -1;
            this.loadingLayout.getLayoutParams().height = -1;
            getWindow().getDecorView().setSystemUiVisibility(4);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            // Hides the status and navigation bars in sticky immersive mode, replacing the flag
            // set just above.
            getWindow().getDecorView().setSystemUiVisibility(5894);
            ActionBar secondBar = getSupportActionBar();
            if (secondBar != null) {
                secondBar.hide();
                return;
            }
            return;
        }
        int orientation = newConfig.orientation;
        // Portrait: the detail returns and the four player views go back to the 220dp height from
        // playerHeight.
        if (orientation == 1) {
            this.detailScroll.setVisibility(0);
            playerView.getLayoutParams().height = playerHeight(this);
            this.controlLayout.getLayoutParams().height = playerHeight(this);
            this.playerContainer.getLayoutParams().height = playerHeight(this);
            this.loadingLayout.getLayoutParams().height = playerHeight(this);
            getWindow().getDecorView().setSystemUiVisibility(0);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
            getWindow().getDecorView().setSystemUiVisibility(0);
            ActionBar secondBar = getSupportActionBar();
            if (secondBar != null) {
                secondBar.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_playervod);
        // Asks for dark status-bar icons on a light status bar.
        getWindow().getDecorView().setSystemUiVisibility(8192);
        this.playerNameText = findViewById(R.id.playerNameText);
        this.playerSwitchLayout = findViewById(R.id.playerSwitchLayout);
        this.playerView = findViewById(R.id.playerView);
        this.playPauseButton = findViewById(R.id.playPauseButton);
        this.timeText = findViewById(R.id.timeText);
        this.seekBar = findViewById(R.id.seekBar);
        this.bufferingLayout = findViewById(R.id.bufferingLayout);
        this.bufferingIcon = findViewById(R.id.bufferingIcon);
        this.fullscreenButton = findViewById(R.id.fullscreenButton);
        this.controlLayout = findViewById(R.id.controlLayout);
        LinearLayout overlayLayout = findViewById(R.id.overlayLayout);
        this.choiceOne = findViewById(R.id.choiceOne);
        this.choiceTwo = findViewById(R.id.choiceTwo);
        this.choiceThree = findViewById(R.id.choiceThree);
        this.choiceFour = findViewById(R.id.choiceFour);
        this.menuText = findViewById(R.id.menuText);
        LinearLayout footerLayout = findViewById(R.id.footerLayout);
        this.topBar = findViewById(R.id.topBar);
        this.backButton = findViewById(R.id.backButton);
        this.topActionText = findViewById(R.id.topActionText);
        this.topActionLayout = findViewById(R.id.topActionLayout);
        this.titleText = findViewById(R.id.titleText);
        this.coverImage = findViewById(R.id.coverImage);
        this.subtitleText = findViewById(R.id.subtitleText);
        this.infoText = findViewById(R.id.infoText);
        this.descText = findViewById(R.id.descText);
        this.sourceList = findViewById(R.id.sourceList);
        // sourceListView and loadingOverlay are static copies of the same views as sourceList and
        // loadingLayout, so static code and callbacks can reach them.
        sourceListView = findViewById(R.id.sourceList);
        episodeListView = findViewById(R.id.episodeList);
        this.detailScroll = findViewById(R.id.detailScroll);
        this.loadingIcon = findViewById(R.id.loadingIcon);
        this.loadingLayout = findViewById(R.id.loadingLayout);
        loadingOverlay = findViewById(R.id.loadingLayout);
        this.playerContainer = findViewById(R.id.playerContainer);
        playerEpisodeListView = findViewById(R.id.playerEpisodeList);
        this.bottomLayout = findViewById(R.id.bottomLayout);
        this.actionText = findViewById(R.id.actionText);
        this.panelLayout = findViewById(R.id.panelLayout);
        this.panelToggleLayout = findViewById(R.id.panelToggleLayout);
        this.menuButton = findViewById(R.id.menuButton);
        String config = AppFiles.readConfig(this);
        try {
            // A config that does not parse leaves appUrl null rather than stopping the screen.
            appUrl = new JSONObject(config).optString("appUrl");
        } catch (JSONException unused) {
            appUrl = null;
        }
        ImageView imageView = findViewById(R.id.gifImage);
        ((RequestBuilder) Glide.with(this).asGif().load(R.mipmap.loading).centerCrop()).apply(new RequestOptions()).into(imageView);
        View topView = findViewById(R.id.topView);
        Tint.on(topView, this);
        Tint.on(findViewById(R.id.playerIcon1), this);
        View likeButton = findViewById(R.id.vod_Thumbs_up);
        Tint.on(findViewById(R.id.playerIcon2), this);
        Tint.on(findViewById(R.id.playerIcon3), this);
        if (getIntent() != null) {
            String vodIdExtra = getIntent().getStringExtra("vodId");
            currentVodId = vodIdExtra;
            this.vodId = vodIdExtra;
            this.vodName = getIntent().getStringExtra("vodName");
            // The optional "ant" JSON extra shows the player switch row only when player_switch is
            // "ok", and labels it with the player name.
            if (getIntent().getStringExtra("ant") != null) {
                try {
                    JSONObject antJson = new JSONObject(getIntent().getStringExtra("ant"));
                    String playerSwitch = antJson.optString("player_switch");
                    String playerName = antJson.optString("player");
                    if (playerSwitch != null && playerSwitch.equals("ok")) {
                        this.playerSwitchLayout.setVisibility(0);
                        this.playerNameText.setText(playerName);
                        this.playerSwitchLayout.setOnClickListener(new ActionClickListener(this, 2, playerName));
                    }
                } catch (JSONException unused2) {
                }
            }
            String name = this.vodName;
            this.displayName = name;
            this.displayId = this.vodId;
            this.titleText.setText(name);
            String likeFile = this.vodName + ".txt";
            // a file in the "like" folder marks this title as liked
            if (new File(new File(getFilesDir(), "like"), likeFile).exists()) {
                Tint.on(likeButton, this);
            } else {
                Tint.off(likeButton, this);
            }
        } else {
            this.firstResume = false;
            Toast.makeText(this, "获取失败！请返回重试！", 0).show();
            finish();
        }
        // Each PlayerControlListener gets the activity and an action code; codes 13 to 18 go to
        // the buttons and panels here, 0 to 12 in onResume.
        findViewById(R.id.urgeButton).setOnClickListener(new PlayerControlListener(this, 13));
        likeButton.setOnClickListener(new PlayerControlListener(this, 14));
        findViewById(R.id.feedbackButton).setOnClickListener(new PlayerControlListener(this, 15));
        findViewById(R.id.historyButton).setOnClickListener(new PlayerControlListener(this, 16));
        View extraButton = findViewById(R.id.extraButton);
        controlEpisodeListView = findViewById(R.id.controlEpisodeList);
        Tint.on(extraButton, this);
        ((RequestBuilder) Glide.with(this).asGif().load(R.mipmap.loading).apply(new RequestOptions()).centerCrop()).into(this.bufferingIcon);
        ((RequestBuilder) Glide.with(this).asGif().load(R.mipmap.loading).apply(new RequestOptions()).centerCrop()).into(this.loadingIcon);
        this.handler = new Handler(Looper.getMainLooper());
        // Built here so player is non-null before the first onResume, which releases it and builds
        // the one bound to the view.
        player = new Builder(this).build();
        this.panelLayout.setOnClickListener(new PlayerControlListener(this, 17));
        this.panelToggleLayout.setOnClickListener(new PlayerControlListener(this, 18));
        // A "system" extra that is not valid JSON makes onCreate throw, as the parse error is
        // rethrown unchecked.
        try {
            loadAds();
        } catch (JSONException exception) {
            throw new RuntimeException(exception);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("onStopvalue", String.valueOf(player));
        ExoPlayer exoPlayerImpl = player;
        // Stops, then releases the shared player. After this block the static player is
        // null, so every static play method creates a fresh one.
        if (exoPlayerImpl != null) {
            // stop playback
            exoPlayerImpl.stop();
            // release the player and everything it holds
            ExoPlayer releasing = player;
            releasing.release();
            player = null;
        }
        Handler mainHandler = this.handler;
        if (mainHandler != null) {
            // Passing null removes every pending callback and message on this handler, which stops
            // tasks posted through it before the reference is dropped.
            mainHandler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (this.vodInfoTask != null) {
            this.vodInfoTask = null;
        }
        if (this.progressTask != null) {
            this.progressTask = null;
        }
        // Static fields outlive the activity, so they are reset here for the next screen to start
        // from the first source and episode.
        currentVodId = null;
        this.currentUrl = null;
        playSources = null;
        sourceIndex = 0;
        episodeIndex = 0;
        parseApi = null;
        parseJson = null;
        this.httpClient = null;
        sharedClient = null;
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the back key is handled here; other keys go to the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        if (this.isFullscreen) {
            this.isFullscreen = false;
            Log.d("playerVod", "关闭全屏");
            // Forcing portrait leaves fullscreen; the back press is consumed and the activity
            // stays open.
            setRequestedOrientation(1);
        } else if (this.panelShown) {
            this.panelLayout.setVisibility(8);
            this.panelShown = false;
        } else {
            // Reached only when neither fullscreen nor the panel is showing; returning true means
            // the key is always consumed.
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // One-time setup, so later resumes after onStop keep the same player and listeners.
        if (this.firstResume) {
            this.firstResume = false;
            this.menuButton.setOnClickListener(new PlayerControlListener(this, 0));
            this.actionText.setOnClickListener(new PlayerControlListener(this, 1));
            // This releases and replaces the player created in onCreate and binds the new one to
            // the view with the built-in controller off.
            player.release();
            player = new Builder(this).build();
            this.playerView.setPlayer(player);
            // Turns off the PlayerView's built-in controls; this screen drives playback with its
            // own views and listeners.
            this.playerView.setUseController(false);
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            VodInfoFetchTask vodInfoFetchTask = new VodInfoFetchTask(this);
            this.vodInfoTask = vodInfoFetchTask;
            // Starts loading the title's details on the main looper through the handler onDestroy
            // clears.
            this.handler.post(vodInfoFetchTask);
            this.playPauseButton.setOnClickListener(new PlayerControlListener(this, 2));
            this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
            this.backButton.setOnClickListener(new PlayerControlListener(this, 3));
            this.fullscreenButton.setOnClickListener(new PlayerControlListener(this, 4));
            this.playerView.setOnClickListener(new PlayerControlListener(this, 5));
            this.menuText.setOnClickListener(new PlayerControlListener(this, 6));
            this.choiceOne.setOnClickListener(new PlayerControlListener(this, 7));
            this.choiceTwo.setOnClickListener(new PlayerControlListener(this, 8));
            this.choiceThree.setOnClickListener(new PlayerControlListener(this, 9));
            this.choiceFour.setOnClickListener(new PlayerControlListener(this, 10));
            this.topActionLayout.setOnClickListener(new PlayerControlListener(this, 11));
            this.topActionText.setOnClickListener(new PlayerControlListener(this, 12));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ExoPlayer exoPlayerImpl = player;
        if (exoPlayerImpl != null) {
            // Resumes when the screen becomes visible and shows the pause icon so the button
            // matches the playing state.
            this.isPlaying = true;
            exoPlayerImpl.play();
            this.playPauseButton.setImageResource(R.mipmap.pause);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        ExoPlayer exoPlayerImpl = player;
        if (exoPlayerImpl != null) {
            // Pauses whenever the screen is no longer visible and shows the play icon, with
            // isPlaying kept in step.
            this.isPlaying = false;
            exoPlayerImpl.pause();
            this.playPauseButton.setImageResource(R.mipmap.play);
        }
    }

    /**
     * Fills the ad strip only when the "system" extra exists and its "switch" is "ok"; a missing,
     * null or empty "myad" array leaves the strip without an adapter.
     */
    public final void loadAds() throws JSONException {
        if (getIntent() == null || getIntent().getStringExtra("system") == null) {
            return;
        }
        JSONObject systemJson = new JSONObject(getIntent().getStringExtra("system"));
        if (systemJson.optString("switch") != null && systemJson.optString("switch").equals("ok")) {
            int layoutType = systemJson.optInt("layout");
            JSONArray adArray = systemJson.optJSONArray("myad");
            RecyclerView recyclerView = findViewById(R.id.adRecycler);
            ArrayList arrayList = new ArrayList();
            if (adArray != null && adArray.length() > 0) {
                for (int index = 0; index < adArray.length(); index++) {
                    // Each entry is read as a string and parsed again, so an entry may be a JSON
                    // object or a string holding one; an entry that is neither throws
                    // JSONException.
                    JSONObject adJson = new JSONObject(adArray.optString(index));
                    String icon = adJson.optString("icon");
                    String title = adJson.optString("title");
                    String url = adJson.optString("url");
                    arrayList.add(new AdItem(icon, title, url));
                }
                AdGridAdapter adapter = new AdGridAdapter(arrayList, this);
                // layout 0 shows a single row, anything else a grid
                if (layoutType == 0) {
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                } else {
                    recyclerView.setAdapter(adapter);
                    // Any layout value other than 0, including a missing one read as 0 only when
                    // absent, uses a six-column grid.
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
                }
            }
        }
        // Logs the raw extra whether or not ads were shown.
        Log.d("mainlog", String.valueOf(getIntent().getStringExtra("system")));
    }

    /**
     * Shows the loading overlay, then pauses the current player or builds one if none exists,
     * before the link is resolved.
     */
    public final void parseAndPlay(Context context, String url) {
        loadingOverlay.setVisibility(0);
        ExoPlayer exoPlayerImpl = player;
        if (exoPlayerImpl != null) {
            exoPlayerImpl.pause();
        } else {
            ExoPlayer newPlayer = new Builder(context).build();
            player = newPlayer;
            newPlayer.prepare();
        }
        // Replaces the handler with a new one on the main looper and posts the ParseSettingTask
        // there with the link and context.
        this.handler = new Handler(Looper.getMainLooper());
        this.handler.post(new ParseSettingTask(this, url, context));
    }

}
