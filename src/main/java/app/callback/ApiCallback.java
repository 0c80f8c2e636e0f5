/*
 * Acts as one object for many callback interfaces, choosing its behavior from an int kind and
 * casting an untyped target to whatever that behavior needs. The loading methods treat target as
 * an array of SequenceableLoaders and combine them: they take the minimum real position across
 * loaders, advance loaders in repeated passes, and pass a buffer reevaluation on to every loader.
 * The OkHttp callbacks run on the network thread and branch on kind. They parse the JSON reply
 * into fields of the owning activity or into shared statics of index and playervod, and hand UI
 * work to runOnUiThread. The menu, popup and tab callbacks forward to the presenter, popup handler
 * or adapter held in target, and createLoader builds new loaders from a bundle. The constructors
 * fix kind and target, so the caller must pair each kind with a target of the type its methods
 * cast to.
 */
package app.callback;

import app.common.GlideExperimentsBuilder;
import app.common.ParseResultTask;
import ui.ContextRunnable;
import app.holders.PairHolder;
import app.home.PosterItem;
import app.index.callbacks.RankLoader;
import app.index.callbacks.LoadErrorRunnable;
import app.index.callbacks.DispatchRunnable;
import app.index.callbacks.VodInfoFetchTask;
import app.index.callbacks.UiTask;
import app.index.callbacks.HomeLoader;
import app.index.callbacks.IndexFetchCallback;
import app.index.callbacks.IndexUiRunnable;
import app.index.callbacks.AdLoader;
import app.index.callbacks.WeekVodLoader;
import app.index.callbacks.FeedbackSubmitTask;
import app.index.callbacks.PostCommentTask;
import app.index.callbacks.ParseSettingTask;
import app.index.callbacks.ParseVodTask;
import app.index.callbacks.VodInfo;
import app.index.callbacks.VersionChecker;
import app.index.callbacks.UpdateDialogRunnable;
import app.index.callbacks.WeekVodDefaultLoader;
import app.index.callbacks.VodListAdapter;
import app.index.callbacks.VodCard;
import app.loader.CompositeLoader;
import app.loader.LoadParams;
import app.loader.SimpleLoader;
import app.menu.CascadingPopup;
import app.menu.HoverRunnable;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.menu.PopupInfo;
import app.menu.PresenterCallback;
import app.menu.SubMenuModel;
import app.nav.NavPage;
import app.index.callbacks.PageAdapter;
import app.source.SourceFactory;
import app.supply.LoaderFactory;
import app.tasks.ActionRunnable;
import app.tasks.Failures;
import app.tasks.ParseTask;
import app.index.callbacks.UiTask;
import app.ui.VodItem;
import app.widget.ArgumentBundle;
import app.widget.HoverListener;
import app.widget.MenuItemClickListener;
import app.widget.MenuPresenter;
import app.widget.PageListener;
import app.widget.ToolbarMenuListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;

import app.widget.ActionMenuView;
import androidx.core.util.Pools.Pool;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.syteVio.app.index;
import com.syteVio.app.main;
import com.syteVio.app.playervod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance only works for the interface methods whose casts fit its target; calling any other
 * method throws ClassCastException at the first cast.
 */
public class ApiCallback implements SequenceableLoader, Callback, HoverListener, LoaderFactory, PresenterCallback, MenuCallback, PageListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Only onFailure, onResponse, onConfigureTab and createLoader branch on this value; the other
     * interface methods use target alone and ignore it.
     */
    public final int kind;
    /**
     * Depending on the constructor and kind, this is a SequenceableLoader array, a menu presenter,
     * view or popup, a network task object, a loader bundle, or a map or SparseArray.
     */
    public final Object target;

    /**
     * The target type must match what the methods used for this kind cast it to. For example, kind
     * 7 needs a HomeLoader and kind 18 a VodInfoFetchTask.
     */
    public ApiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreFailure(Call call, IOException iOException) {}

    /**
     * Tab titles for TabLayoutMediator: kind 13 takes them from the pager adapter's titles, kind 14
     * from the index page titles that IndexFetchCallback fills.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        if (kind == 13) {
            // The value is cast to CharSequence, so the titles must hold CharSequence values, and
            // position indexes them directly; for tab 2 the list needs at least three titles.
            tab.setText((CharSequence) ((PageAdapter) target).titles.get(position));
        } else {
            // Any kind other than 13 lands here, so its target must be an IndexFetchCallback; a
            // position at or past pageTitles' length throws ArrayIndexOutOfBoundsException.
            tab.setText(((IndexFetchCallback) target).activity.pageTitles[position]);
        }
    }

    @Override
    public void onMenuClosed(MenuModel menu, boolean z) {
        // A closing submenu first closes the whole tree from its root menu, passing false, before
        // the presenter's own callback is told.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRoot().close(false);
        }
        // With no callback set on the presenter, the close is handled here only and nobody else is
        // notified.
        PresenterCallback callback = ((MenuPresenter) target).callback;
        if (callback != null) {
            callback.onMenuClosed(menu, z);
        }
    }

    @Override
    public void onSubMenuChanged(MenuModel menu) {
        ToolbarMenuListener w = ((ActionMenuView) target).w;
        // The submenu change is forwarded only when this field is set; otherwise it is dropped.
        if (w != null) {
            w.onSubMenuChanged(menu);
        }
    }

    @Override
    public boolean isLoading() {
        // One loader still loading is enough to report true; an empty array reports false.
        SequenceableLoader[] loaderArr = (SequenceableLoader[]) target;
        for (SequenceableLoader loader : loaderArr) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes everything posted with this menu as token, which includes the HoverRunnable that
     * scheduleMenuItemClose queued for it.
     */
    @Override
    public void cancelPending(MenuModel menu, MenuItem entry) {
        ((CascadingPopup) target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public boolean onSubMenuSelected(MenuModel menu) {
        MenuPresenter presenter = (MenuPresenter) target;
        MenuModel current = presenter.menu;
        boolean z = false;
        // Selecting the presenter's own menu is not forwarded and is reported as not handled.
        if (menu == current) {
            return false;
        }
        PresenterCallback callback = presenter.callback;
        // Other menus are decided by the callback, and without a callback the answer is false.
        return callback != null ? callback.onSubMenuSelected(menu) : z;
    }

    /**
     * Page state changes need no reaction here.
     */
    @Override
    public void onPageStateChanged(int i) {}

    @Override
    public void scheduleMenuItemClose(MenuModel menu, MenuItem entry) {
        CascadingPopup popup = (CascadingPopup) target;
        Handler handler = popup.handler;
        PopupInfo none = null;
        // A null token clears every pending callback and message on this handler, not only those
        // for this menu, so an earlier hover task is cancelled before the new one is posted.
        handler.removeCallbacksAndMessages(null);
        ArrayList menus = popup.menus;
        int size = menus.size();
        int i = 0;
        // Linear search for the open popup that shows this menu; i is set to -1 when none does.
        // With menus [A, B, C] and menu B, the loop stops at 1.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menu == ((PopupInfo) menus.get(i)).menu) {
                break;
            }
            i++;
        }
        // A menu that is not among the open popups schedules nothing, though the handler has
        // already been cleared.
        if (i == -1) {
            return;
        }
        i++;
        // The popup after the match goes to the hover task: matching B in [A, B, C] gives C, while
        // matching C gives null.
        PopupInfo next = i < menus.size() ? (PopupInfo) menus.get(i) : none;
        HoverRunnable hover = new HoverRunnable(this, next, entry, menu);
        // The task runs 200 ms after now on the uptime clock and carries menu as its token, so
        // cancelPending for that menu or the next call here can remove it.
        long uptime = SystemClock.uptimeMillis() + 200L;
        popup.handler.postAtTime(hover, menu, uptime);
    }

    @Override
    public long getBufferedPositionUs() {
        // Long.MIN_VALUE means "end of source" and is skipped. For example, {MIN, 500, 300} gives
        // 300. If every entry is MIN, or the array is empty, the result is MIN.
        SequenceableLoader[] loaders = (SequenceableLoader[]) target;
        long minPositionUs = Long.MAX_VALUE;
        int length = loaders.length;
        int i = 0;
        while (i < length) {
            SequenceableLoader loader = loaders[i];
            long bufferedPositionUs = loader.getBufferedPositionUs();
            if (bufferedPositionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, bufferedPositionUs);
            }
            i++;
        }
        return minPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minPositionUs;
    }

    @Override
    public void onIndexChanged(int i) {}

    @Override
    public boolean onMenuItemClick(MenuModel menu, MenuItem menuItem) {
        // This is the view's click listener; without one the click is reported as not handled.
        MenuItemClickListener listener = ((ActionMenuView) target).B;
        if (listener != null) {
            // The listener must be a ToolbarMenuListener; an empty provider list returns false,
            // and any provider present ends in the exception built by Failures.unexpected.
            Iterator iterator = ((CopyOnWriteArrayList) ((ToolbarMenuListener) listener).toolbar.menuHost.providers).iterator();
            if (iterator.hasNext()) {
                throw Failures.unexpected(iterator);
            }
        }
        return false;
    }

    /**
     * OkHttp calls this off the main thread. Each kind therefore posts its reaction with
     * runOnUiThread instead of touching views here. Kind 11 does nothing on failure, and kinds not
     * listed fall to PostCommentTask.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        // Each case reaches its Activity through fields of its own target, since this object holds
        // no Context of its own.
        switch (kind) {
            case 6:
                ((FeedbackSubmitTask) target).owner.activity.runOnUiThread(new ActionRunnable(this, 12));
                return;
            case 7:
                ((HomeLoader) target).activity.runOnUiThread(new IndexUiRunnable(this, 2));
                return;
            case 8:
                ((WeekVodLoader) target).activity.runOnUiThread(new ActionRunnable(this, 14));
                return;
            case 10:
                ((RankLoader) target).activity.runOnUiThread(new LoadErrorRunnable(this, 0));
                return;
            case 11:
                break;
            case 12:
                {
                    VersionChecker request = (VersionChecker) target;
                    ActionRunnable runnable = new ActionRunnable(this, 17);
                    request.activity.runOnUiThread(runnable);
                    // This case uses break instead of return, with the same effect because nothing
                    // follows the switch.
                    break;
                }
            case 15:
                {
                    AdLoader request = (AdLoader) target;
                    // On failure index still opens, with the text "null" as its system extra where
                    // a success passes the server reply; unlike the success path, there is no wait
                    // and the launching activity is not finished.
                    Intent intent = new Intent(request.activity, index.class);
                    intent.putExtra("system", "null");
                    request.activity.startActivity(intent);
                    return;
                }
            case 16:
                {
                    ParseSettingTask request = (ParseSettingTask) target;
                    // The failure task takes the request's context but is posted on the player
                    // activity.
                    ContextRunnable failure = new ContextRunnable(request.context, 3);
                    request.player.runOnUiThread(failure);
                    return;
                }
            // For kind 17 the player is reached through the ParseVodTask's own callback, whose
            // target must be a VodInfoFetchTask.
            case 17:
                ((VodInfoFetchTask) ((ParseVodTask) target).holder.target).player.runOnUiThread(new ActionRunnable(this, 19));
                return;
            case 18:
                ((VodInfoFetchTask) target).player.runOnUiThread(new UiTask(this, 2));
                return;
            default:
                ((PostCommentTask) target).owner.player.runOnUiThread(new ActionRunnable(this, 20));
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Each case reads the body at most once, because string() consumes the stream; kind 6 and
        // the default do not read it here and pass the unread Response on to their UI task
        // instead.
        switch (this.kind) {
            case 6:
                ((FeedbackSubmitTask) target).owner.activity.runOnUiThread(new UiTask(this, 5, response));
                return;
            case 7:
                {
                    index owner = ((HomeLoader) target).activity;
                    try {
                        // An IOException while reading the body is not caught here and leaves
                        // onResponse, so none of the follow-up steps at the end of this case run.
                        String responseBodyString = response.body().string();
                        JSONObject home = new JSONObject(responseBodyString);
                        // The null fallback is returned only when the key is absent, so a present
                        // but empty title is kept as an empty string.
                        if (home.optString("home_title", null) != null) {
                            owner.homeTitle = home.optString("home_title");
                        } else {
                            owner.homeTitle = "\u63a8\u8350";
                        }
                        // The ant settings are kept as raw text in a static of index, shared by
                        // all index instances, and parsed here only for the notice switch and
                        // text. A missing ant key gives "" and new JSONObject("") throws, which
                        // ends parsing in the catch below.
                        index.antSettings = home.optString("ant");
                        String antSettings = index.antSettings;
                        JSONObject ant = new JSONObject(antSettings);
                        index.noticeSwitch = ant.optString("home_switch");
                        index.noticeText = ant.optString("home");
                        JSONObject homeBanner = new JSONObject(home.optString("home_lun"));
                        // Only the exact text "ok" turns the banner on; a missing switch reads as
                        // "" and turns it off.
                        if (homeBanner.optString("switch").equals("ok")) {
                            owner.bannerEnabled = true;
                        } else {
                            owner.bannerEnabled = false;
                        }
                        // getJSONArray throws when list is missing, skipping the rest of the
                        // parsing and going to the catch below.
                        JSONArray bannerList = homeBanner.getJSONArray("list");
                        // An empty list keeps the previous bannerItems and posts no banner task.
                        if (bannerList.length() > 0) {
                            owner.bannerItems = new ArrayList<>();
                            for (int i = 0; i < bannerList.length(); i++) {
                                // Each element is read back as text and parsed again, so it must
                                // be an object or a string holding one.
                                JSONObject bannerVod = new JSONObject(bannerList.optString(i));
                                String vodId = bannerVod.optString("vod_id");
                                String vodPic = bannerVod.optString("vod_pic");
                                String vodName = bannerVod.optString("vod_name");
                                owner.bannerItems.add(new VodItem(vodId, vodPic, vodName));
                                Log.d("JSONARRAY", vodId);
                            }
                            // The banner task is posted before the sections are parsed, so it may
                            // run on the UI thread while this thread is still filling section
                            // fields.
                            owner.runOnUiThread(new IndexUiRunnable(this, 0));
                        }
                        // The three section blocks share one shape. Layout, gridnum, title and
                        // icon are stored even when a section is switched off, and optInt gives 0
                        // when a number is missing.
                        JSONObject firstSection = new JSONObject(home.optString("home_tja"));
                        String firstSwitch = firstSection.optString("switch");
                        owner.firstSectionLayout = firstSection.optInt("layout");
                        owner.firstSectionColumns = firstSection.optInt("gridnum");
                        owner.firstSectionTitle = firstSection.optString("title");
                        owner.firstSectionIcon = firstSection.optString("icon");
                        if (firstSwitch.equals("ok")) {
                            owner.firstSectionEnabled = true;
                            JSONArray firstList = firstSection.getJSONArray("list");
                            // With switch ok but an empty list, the section stays enabled and its
                            // card and poster lists are not replaced.
                            if (firstList.length() > 0) {
                                owner.firstSectionCards = new ArrayList<>();
                                owner.firstSectionPosters = new ArrayList<>();
                                for (int i2 = 0; i2 < firstList.length(); i2++) {
                                    JSONObject vod = new JSONObject(firstList.optString(i2));
                                    String vodName = vod.optString("vod_name");
                                    String vodId = vod.optString("vod_id");
                                    String vodPic = vod.optString("vod_pic");
                                    String vodRemarks = vod.optString("vod_remarks");
                                    // Posters and cards are filled in step, so index i names the
                                    // same vod in both lists.
                                    owner.firstSectionPosters.add(new PosterItem(vodName, vodPic, vodId));
                                    owner.firstSectionCards.add(new VodCard(vodName, vodPic, vodRemarks, vodId));
                                }
                            }
                        } else {
                            owner.firstSectionEnabled = false;
                        }
                        JSONObject secondSection = new JSONObject(home.optString("home_tjb"));
                        String secondSwitch = secondSection.optString("switch");
                        owner.secondSectionLayout = secondSection.optInt("layout");
                        owner.secondSectionColumns = secondSection.optInt("gridnum");
                        owner.secondSectionTitle = secondSection.optString("title");
                        owner.secondSectionIcon = secondSection.optString("icon");
                        if (secondSwitch.equals("ok")) {
                            owner.secondSectionEnabled = true;
                            JSONArray secondList = secondSection.getJSONArray("list");
                            if (secondList.length() > 0) {
                                owner.secondSectionCards = new ArrayList<>();
                                owner.secondSectionPosters = new ArrayList<>();
                                for (int i3 = 0; i3 < secondList.length(); i3++) {
                                    JSONObject vod = new JSONObject(secondList.optString(i3));
                                    String vodName = vod.optString("vod_name");
                                    String vodId = vod.optString("vod_id");
                                    String vodPic = vod.optString("vod_pic");
                                    String vodRemarks = vod.optString("vod_remarks");
                                    owner.secondSectionPosters.add(new PosterItem(vodName, vodPic, vodId));
                                    owner.secondSectionCards.add(new VodCard(vodName, vodPic, vodRemarks, vodId));
                                }
                            }
                        } else {
                            owner.secondSectionEnabled = false;
                        }
                        JSONObject thirdSection = new JSONObject(home.optString("home_tjc"));
                        String thirdSwitch = thirdSection.optString("switch");
                        owner.thirdSectionLayout = thirdSection.optInt("layout");
                        owner.thirdSectionColumns = thirdSection.optInt("gridnum");
                        owner.thirdSectionTitle = thirdSection.optString("title");
                        owner.thirdSectionIcon = thirdSection.optString("icon");
                        if (thirdSwitch.equals("ok")) {
                            owner.thirdSectionEnabled = true;
                            JSONArray thirdList = thirdSection.getJSONArray("list");
                            if (thirdList.length() > 0) {
                                owner.thirdSectionCards = new ArrayList<>();
                                owner.thirdSectionPosters = new ArrayList<>();
                                for (int i4 = 0; i4 < thirdList.length(); i4++) {
                                    JSONObject vod = new JSONObject(thirdList.optString(i4));
                                    String vodName = vod.optString("vod_name");
                                    String vodId = vod.optString("vod_id");
                                    String vodPic = vod.optString("vod_pic");
                                    String vodRemarks = vod.optString("vod_remarks");
                                    owner.thirdSectionPosters.add(new PosterItem(vodName, vodPic, vodId));
                                    owner.thirdSectionCards.add(new VodCard(vodName, vodPic, vodRemarks, vodId));
                                }
                            }
                        } else {
                            owner.thirdSectionEnabled = false;
                        }
                    } catch (JSONException e) {
                        // A JSON error stops parsing where it happens. Fields set before that
                        // point keep their new values, and the error goes to the UI as UiTask
                        // action 7.
                        owner.runOnUiThread(new UiTask(this, 7, e));
                    }
                    // These steps run whether or not parsing succeeded: a fresh client is stored
                    // on the activity, the category request starts on its own thread, and
                    // IndexUiRunnable 1 is posted last.
                    owner.okHttpClient = new OkHttpClient();
                    ActionRunnable categoryRequest = new ActionRunnable(owner, 13);
                    new Thread(categoryRequest).start();
                    // Thread.interrupted clears the interrupt flag of this OkHttp thread only; it
                    // does not touch the thread just started.
                    Thread.interrupted();
                    owner.runOnUiThread(new IndexUiRunnable(this, 1));
                    return;
                }
            case 8:
                try {
                    JSONObject reply = new JSONObject(response.body().string());
                    Log.d("cnmb", String.valueOf(reply));
                    // A reply without "list" throws and is reported as a failure.
                    JSONArray list = reply.getJSONArray("list");
                    // An empty list returns without posting anything, so neither the refresh nor
                    // the error action runs.
                    if (list.length() <= 0) {
                        return;
                    }
                    WeekVodLoader request = (WeekVodLoader) target;
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject vod = new JSONObject(list.optString(i));
                        String vodName = vod.optString("vod_name");
                        String vodId = vod.optString("vod_id");
                        String vodRemarks = vod.optString("vod_remarks");
                        String vodPic = vod.optString("vod_pic");
                        // Cards are appended to the loader's existing list, so a second reply adds
                        // to what the first one left.
                        request.list.add(new VodCard(vodName, vodPic, vodRemarks, vodId));
                    }
                    Activity activity = request.activity;
                    RecyclerView recyclerView = request.recyclerView;
                    VodListAdapter adapter = request.adapter;
                    // The refresh is built from the loader's own RecyclerView and adapter.
                    activity.runOnUiThread(new UiTask(this, recyclerView, adapter));
                } catch (JSONException e) {
                    ((WeekVodLoader) target).activity.runOnUiThread(new ActionRunnable(this, 14));
                }
                return;
            case 10:
                {
                    JSONObject reply;
                    boolean visible;
                    try {
                        reply = new JSONObject(response.body().string());
                        // Only "ok" builds pages. A body that is not JSON returns silently, while
                        // a JSON error further on posts LoadErrorRunnable 0.
                        visible = reply.optString("visible").equals("ok");
                    } catch (JSONException e) {
                        return;
                    }
                    index owner = ((RankLoader) target).activity;
                    try {
                        if (visible) {
                            // A reply without "data" throws and is reported as a failure.
                            if (reply.getJSONArray("data").length() > 0) {
                                // The same list is stored on the activity and set as the adapter's
                                // fragments, so adding a page through either reference shows in
                                // both.
                                owner.topPages = new ArrayList<>();
                                ArrayList pages = owner.topPages;
                                PageAdapter adapter = new PageAdapter(owner, 0);
                                adapter.titles = new ArrayList<>();
                                adapter.fragments = pages;
                                JSONArray data = reply.optJSONArray("data");
                                Log.d("BottomNav", String.valueOf(data));
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = new JSONObject(data.optString(i));
                                    JSONArray itemList = item.optJSONArray("list");
                                    // navLists needs a slot for every data item; each item's list
                                    // is kept as JSON text, and a missing list is stored as the
                                    // text "null".
                                    owner.navLists[i] = String.valueOf(itemList);
                                    String typeName = item.optString("type_name");
                                    adapter.titles.add(typeName);
                                    // One NavPage is added per title, so tab position i has both a
                                    // title and a page.
                                    owner.topPages.add(new NavPage());
                                    Log.d("BottomNav", String.valueOf(itemList));
                                }
                                owner.runOnUiThread(new UiTask(this, 9, adapter));
                            }
                        } else {
                            // Here visible is not "ok". When visible is "ok" but data is empty,
                            // nothing at all is posted.
                            owner.runOnUiThread(new LoadErrorRunnable(this, 1));
                        }
                    } catch (JSONException e) {
                        owner.runOnUiThread(new LoadErrorRunnable(this, 0));
                    }
                    return;
                }
            case 11:
                {
                    boolean visible;
                    try {
                        visible = new JSONObject(response.body().string()).optString("visible").equals("ok");
                    } catch (JSONException e) {
                        return;
                    }
                    index owner = ((WeekVodDefaultLoader) target).activity;
                    // A visible reply only sets the flag and posts nothing; any other value posts
                    // ActionRunnable 16, and a reply that is not JSON returns silently.
                    if (visible) {
                        owner.weekVisible = true;
                    } else {
                        owner.runOnUiThread(new ActionRunnable(this, 16));
                    }
                    return;
                }
            case 12:
                try {
                    JSONObject reply = new JSONObject(response.body().string());
                    int ver = reply.optInt("ver");
                    String text = reply.optString("text");
                    String link = reply.optString("link");
                    // A reply with ver 102 posts the dialog, while 101 or a missing ver, which
                    // optInt reads as 0, posts nothing; JSON errors are dropped.
                    if (ver > 101) {
                        ((VersionChecker) target).activity.runOnUiThread(new UpdateDialogRunnable(this, ver, text, link));
                    }
                } catch (JSONException e) {
                }
                return;
            case 15:
                {
                    AdLoader request = (AdLoader) this.target;
                    main launcher = request.activity;
                    Intent intent = new Intent(launcher, index.class);
                    // The body is read before the wait and passed unparsed to index as the system
                    // extra.
                    intent.putExtra("system", response.body().string());
                    try {
                        // The 1500 ms sleep runs on the OkHttp callback thread and delays both
                        // starting index and finishing the launcher; an interrupt skips both.
                        Thread.sleep(1500L);
                        request.activity.startActivity(intent);
                        request.activity.finish();
                    } catch (InterruptedException e) {
                    }
                    return;
                }
            case 16:
                {
                    JSONObject reply;
                    String url;
                    try {
                        reply = new JSONObject(response.body().string());
                        url = reply.optString("url");
                        Log.d("404playervod", "jx" + url);
                    } catch (JSONException e) {
                        return;
                    }
                    ParseSettingTask request = (ParseSettingTask) target;
                    Context context = request.context;
                    Activity activity = request.player;
                    // Any value containing "http" anywhere is treated as a direct link. Otherwise
                    // the whole JSON and the vod url go to ParseResultTask.
                    if (url != null && url.contains("http")) {
                        // This task is built with the url itself as its first argument, not with
                        // this callback.
                        activity.runOnUiThread(new UiTask(url, 11, context));
                    } else {
                        String vodUrl = request.vodUrl;
                        ParseResultTask failure = new ParseResultTask(url, reply, vodUrl, context, 3);
                        activity.runOnUiThread(failure);
                    }
                    return;
                }
            case 17:
                {
                    JSONObject reply;
                    String url;
                    boolean isLink;
                    try {
                        reply = new JSONObject(response.body().string());
                        url = reply.optString("url");
                        // The link rule matches kind 16: any url containing "http" goes to UiTask
                        // 13, and anything else goes to ParseTask with this callback, the url and
                        // the whole reply.
                        isLink = url.contains("http");
                    } catch (JSONException e) {
                        return;
                    }
                    // holder is another ApiCallback, and the player is taken from its target,
                    // which must be a VodInfoFetchTask.
                    ApiCallback callback = ((ParseVodTask) target).holder;
                    if (isLink) {
                        ((VodInfoFetchTask) callback.target).player.runOnUiThread(new UiTask(this, 13, url));
                    } else {
                        ((VodInfoFetchTask) callback.target).player.runOnUiThread(new ParseTask(this, url, reply, 5));
                    }
                    return;
                }
            case 18:
                {
                    JSONObject info;
                    boolean noName;
                    try {
                        info = new JSONObject(response.body().string());
                        // isNull is true both for a missing vod_name and for a JSON null; either
                        // way only UiTask 0 is posted.
                        noName = info.isNull("vod_name");
                    } catch (JSONException e) {
                        return;
                    }
                    playervod player = ((VodInfoFetchTask) this.target).player;
                    try {
                        if (noName) {
                            player.runOnUiThread(new UiTask(this, 0));
                        } else {
                            // UiTask 1 is posted before the details are parsed, so it runs
                            // whatever happens below.
                            player.runOnUiThread(new UiTask(this, 1));
                            String vod_name = info.optString("vod_name");
                            String vod_pic = info.optString("vod_pic");
                            String vod_class = info.optString("vod_class");
                            String vod_blurb = info.optString("vod_blurb");
                            // Remarks and poster are stored on the player before history is saved,
                            // and the save uses the player's existing display name and id.
                            String remarks = player.vodRemarks = info.optString("vod_remarks");
                            player.vodPic = vod_pic;
                            playervod.saveHistory(player, player.displayName, player.displayId, vod_pic, remarks);
                            player.runOnUiThread(new DispatchRunnable(this, vod_pic, vod_name, vod_class, vod_blurb, 2));
                            // vod_player is a nested JSON string whose list holds one entry per
                            // play source; a missing list throws, and the empty catch below drops
                            // the rest of this reply.
                            JSONObject vodPlayer = new JSONObject(info.optString("vod_player"));
                            JSONArray sourceList = vodPlayer.getJSONArray("list");
                            // The shared playSources is replaced only when the server sends at
                            // least one source.
                            if (sourceList.length() > 0) {
                                // playSources is static on playervod, so one reply replaces the
                                // list that every player instance sees.
                                playervod.playSources = new ArrayList<>();
                                for (int i5 = 0; i5 < sourceList.length(); i5++) {
                                    JSONObject sourceJson = new JSONObject(sourceList.optString(i5));
                                    JSONObject jxset = new JSONObject(sourceJson.optString("jxset"));
                                    String jxapi = jxset.optString("jxapi");
                                    String json = jxset.optString("json");
                                    // jxapi comes from optString, which gives "" for a missing
                                    // key, so such entries are still added, with an empty parse
                                    // api.
                                    if (jxapi != null) {
                                        sourceJson.optString("from");
                                        String episodes = sourceJson.optString("url");
                                        String counts = sourceJson.optString("counts");
                                        String ps = sourceJson.optString("ps");
                                        VodInfo source = new VodInfo();
                                        source.episodes = episodes;
                                        source.count = counts;
                                        // sortOrder keeps the entry's index in the server list;
                                        // the third source gets 2.
                                        source.sortOrder = i5;
                                        source.parseApi = jxapi;
                                        source.parseJson = json;
                                        source.name = ps;
                                        playervod.playSources.add(source);
                                        // The static parse api and json are set only while
                                        // parseApi is still null, so the first source handled in
                                        // the first such reply wins and later replies leave them
                                        // alone.
                                        if (playervod.parseApi == null) {
                                            playervod.parseApi = jxapi;
                                            playervod.parseJson = json;
                                        }
                                    }
                                }
                                // The raw JSON source array goes to UiTask 12, not the playSources
                                // list built from it.
                                player.runOnUiThread(new UiTask(this, 12, sourceList));
                            } else {
                                // An empty source list posts UiTask 3 instead.
                                player.runOnUiThread(new UiTask(this, 3));
                            }
                        }
                    } catch (JSONException e) {
                    }
                    return;
                }
            default:
                ((PostCommentTask) target).owner.player.runOnUiThread(new UiTask(this, 14, response));
                return;
        }
    }

    @Override
    public long getNextLoadPositionUs() {
        // This uses the same minimum rule as getBufferedPositionUs, applied to next load
        // positions; continueLoading uses the result to find the earliest loader.
        SequenceableLoader[] loaders = (SequenceableLoader[]) target;
        int length = loaders.length;
        long minPositionUs = Long.MAX_VALUE;
        for (int i = 0; i < length; i++) {
            long loadPositionUs = loaders[i].getNextLoadPositionUs();
            if (loadPositionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, loadPositionUs);
            }
        }
        return minPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minPositionUs;
    }

    /**
     * Repeats passes until a pass advances nothing. The loader holding the earliest position is
     * advanced even if that position is later than positionUs. Any other loader is advanced only if
     * it has a position at or before positionUs. Returns true if any pass advanced something.
     */
    @Override
    public boolean continueLoading(long positionUs) {
        boolean madeProgress = false;
        boolean madeProgressThisPass;
        do {
            long nextLoadPositionUs = getNextLoadPositionUs();
            // MIN_VALUE means no loader has anything left to load, so the loop ends with whatever
            // progress earlier passes made.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress;
            }
            SequenceableLoader[] loaders = (SequenceableLoader[]) target;
            madeProgressThisPass = false;
            for (SequenceableLoader loader : loaders) {
                long loaderPositionUs = loader.getNextLoadPositionUs();
                // Positions are re-read for each loader because earlier advances in this pass
                // can change them.
                if (loaderPositionUs == nextLoadPositionUs || (loaderPositionUs != Long.MIN_VALUE && loaderPositionUs <= positionUs)) {
                    madeProgressThisPass |= loader.continueLoading(positionUs);
                }
            }
            madeProgress |= madeProgressThisPass;
        } while (madeProgressThisPass);
        return madeProgress;
    }

    @Override
    public Object createLoader() {
        // Each call builds a new loader; the target only supplies constructor arguments and is not
        // changed.
        switch (kind) {
            case 22:
                {
                    PairHolder holder = (PairHolder) target;
                    SourceFactory factory = (SourceFactory) holder.first;
                    Pool options = (Pool) holder.second;
                    return new SimpleLoader(factory, options);
                }
            default:
                {
                    Object shared = CompositeLoader.shared;
                    ArgumentBundle bundle = (ArgumentBundle) target;
                    GlideExecutor first = (GlideExecutor) bundle.first;
                    LoadParams fifth = (LoadParams) bundle.fifth;
                    LoadParams sixth = (LoadParams) bundle.sixth;
                    GlideExecutor second = (GlideExecutor) bundle.second;
                    GlideExecutor third = (GlideExecutor) bundle.third;
                    GlideExecutor fourth = (GlideExecutor) bundle.fourth;
                    Pool seventh = (Pool) bundle.seventh;
                    // The fields are read out of order but passed in bundle order first to
                    // seventh, so each bundle slot must hold what the matching CompositeLoader
                    // parameter expects.
                    return new CompositeLoader(first, second, third, fourth, fifth, sixth, seventh);
                }
        }
    }

    /**
     * Unlike continueLoading, every loader gets positionUs, whether or not it has a position.
     */
    @Override
    public void reevaluateBuffer(long positionUs) {
        SequenceableLoader[] loaders = (SequenceableLoader[]) target;
        int length = loaders.length;
        for (int i = 0; i < length; i++) {
            loaders[i].reevaluateBuffer(positionUs);
        }
    }

    /**
     * Stores an unmodifiable copy of settings.experiments, so later changes to settings.experiments are not seen here.
     */
    public ApiCallback(GlideExperimentsBuilder settings) {
        this.kind = 2;
        // The map is fixed at construction, and any put or remove on it throws
        // UnsupportedOperationException.
        this.target = Collections.unmodifiableMap(new HashMap<>(settings.experiments));
    }

    /**
     * Kind 26 gets a SparseArray. Every other kind gets a LinkedHashMap.
     */
    public ApiCallback(int i) {
        this.kind = i;
        switch (i) {
            case 26:
                this.target = new SparseArray<>();
                return;
            default:
                // Capacity 5, load factor 1.0 and accessOrder false keep insertion order, so
                // iteration returns keys in the order they were first put, and reading an entry
                // does not move it.
                this.target = new LinkedHashMap(5, 1.0f, false);
                return;
        }
    }
}
