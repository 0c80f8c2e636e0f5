/*
 * Builds the content of a ViewPager2 page the first time that page is selected. It uses settings
 * and JSON strings kept on the index activity, which it reaches through the owning
 * IndexFetchCallback. Page 0 is the home page: its first selection shows the scroll view, an
 * auto-scrolling banner and up to three configurable sections. Every other page switches to its
 * type layout and fills default values into hidden TextViews that hold its state. On its first
 * visit it also builds picks and banner carousels and the tag and year filter lists, then requests
 * list page 1, whose response goes to VodListCallback. Every selection also calls loadSidebarAds
 * and puts a new ScrollToTopListener on the page header, and all views come from requireView, so
 * the selected fragment must already have its view.
 */
package app.index.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syteVio.app.R;
import com.syteVio.app.index;

import androidx.viewpager2.widget.ViewPager2;
import com.bumptech.glide.request.RequestOptions;
import app.home.PosterItem;
import app.network.VodListCallback;
import app.ui.GalleryBuilder;
import app.ui.ItemAdapter;
import app.ui.VodItem;

import java.util.ArrayList;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state beyond the owner. What marks a page as done lives in the activity's homeLoaded
 * flag and in each page's loadedFlag TextView, so a new listener instance does not rebuild pages
 * that are already set up.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final IndexFetchCallback owner;

    public PageChangeListener(IndexFetchCallback owner) {
        this.owner = owner;
    }

    /**
     * The position is both the index into pageItems and the index into the per-page arrays
     * pageTitles, typeIds, pickLists, pickTitles, pickIcons, bannerLists, tagLists and yearLists.
     * Each of those arrays must reach every page index past 0, or an
     * ArrayIndexOutOfBoundsException follows.
     */
    @Override
    public final void onPageSelected(int position) {
        // Every field used below belongs to this activity, except appUrl, cachedPages and
        // setSummaryText, which are reached statically through the index class.
        IndexFetchCallback indexFetchCallback = this.owner;
        index activity = indexFetchCallback.activity;
        try {
            // A JSONException from loadSidebarAds is ignored so that the rest of the setup still runs
            // for the selected page.
            activity.loadSidebarAds(position, activity.pageItems);
        } catch (JSONException e) {
        }
        // requireView throws IllegalStateException while the fragment has no view, and the same
        // holds for every lookup below. pageHeader must exist in each page layout, or
        // setOnClickListener throws a NullPointerException.
        LinearLayout visiLayout = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.pageHeader);
        Log.d("visilayout", String.valueOf(visiLayout));
        // A fresh listener carrying this position replaces the previous one on each selection, so
        // the header always refers to the page being shown.
        visiLayout.setOnClickListener(new ScrollToTopListener(this, position));
        // homeLoaded makes the home setup run only on the first selection of page 0. Later
        // selections of page 0 only call loadSidebarAds and reset the click listener.
        if (position == 0 && !activity.homeLoaded) {
            // The flag is set before any setup step, so if a later step throws, page 0 is not set
            // up again on the next selection.
            activity.homeLoaded = true;
            // Each lookup calls requireView again on the same fragment. Some views are used
            // unconditionally, while each section's views are used only under that section's flag,
            // so a missing id fails only when its branch runs.
            LinearLayout firstSection = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjaLayout);
            LinearLayout secondSection = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjbLayout);
            LinearLayout thirdSection = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjcLayout);
            TextView thirdTitle = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjcTitle);
            ImageView thirdIcon = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjcIcon);
            TextView firstTitle = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjaTitle);
            ImageView firstIcon = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjaIcon);
            TextView secondTitle = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjbTitle);
            ImageView secondIcon = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjbIcon);
            RecyclerView secondList = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjbList);
            RecyclerView firstList = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjaList);
            RecyclerView thirdList = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjcList);
            RecyclerView homeBanner = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.homeBanner);
            NestedScrollView homeScroll = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.homeScroll);
            CoordinatorLayout typeLayout = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.typeLayout);
            // The home page shows the scroll view and hides the type layout. Pages other than 0 do
            // the reverse further down, on every selection.
            homeScroll.setVisibility(View.VISIBLE);
            typeLayout.setVisibility(View.GONE);
            if (activity.bannerEnabled) {
                // The banner reuses the activity's shared pagerAdapter instead of an adapter built
                // here, so it shows whatever items that adapter already holds.
                homeBanner.setAdapter(activity.pagerAdapter);
                homeBanner.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                // The six settings match those of the type banner further down. startAutoScroll is
                // called on the object that build returns.
                GalleryBuilder galleryBuilder = new GalleryBuilder(homeBanner);
                galleryBuilder.snapMode = 2;
                galleryBuilder.paddingDp = 15;
                galleryBuilder.spacingDp = 10;
                galleryBuilder.scaleEnabled = true;
                galleryBuilder.initialScale = 1.15f;
                galleryBuilder.scaleRatio = 5.5f;
                galleryBuilder.build().startAutoScroll();
            } else {
                homeBanner.setVisibility(View.GONE);
            }
            // All three sections follow one pattern: when enabled, set the title and icon and pick
            // the list style from the layout value; when disabled, hide the whole section layout.
            if (activity.firstSectionEnabled) {
                firstTitle.setText(activity.firstSectionTitle);
                // firstSectionIcon is passed to Glide as the image source for this section's icon, while
                // firstSectionTitle is the title.
                com.bumptech.glide.RequestBuilder firstIconRequest = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(activity.firstSectionIcon).centerCrop();

                // An empty RequestOptions adds nothing, so the image keeps only the centerCrop set
                // above. into starts the asynchronous load into the icon view.
                firstIconRequest.apply(new RequestOptions()).into(firstIcon);
                // Layout 0 gives a horizontal ItemAdapter over the posters with mode 1. Any other
                // value gives a grid over the cards; for example, 3 columns lays the cards out
                // three per row. GridLayoutManager throws IllegalArgumentException for a column
                // count below 1.
                if (activity.firstSectionLayout == 0) {
                    firstList.setAdapter(new ItemAdapter(activity.firstSectionPosters, activity, 1));
                    firstList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    // With nested scrolling off, the list's scrolling is left to the surrounding
                    // NestedScrollView.
                    firstList.setNestedScrollingEnabled(false);
                } else {
                    firstList.setAdapter(new VodListAdapter(activity, activity.firstSectionCards));
                    firstList.setLayoutManager(new GridLayoutManager(activity, activity.firstSectionColumns));
                    firstList.setNestedScrollingEnabled(false);
                }
            } else {
                firstSection.setVisibility(View.GONE);
            }
            // Same steps as the first section, using the second section's fields and views.
            if (activity.secondSectionEnabled) {
                secondTitle.setText(activity.secondSectionTitle);
                com.bumptech.glide.RequestBuilder secondIconRequest = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(activity.secondSectionIcon).centerCrop();

                secondIconRequest.apply(new RequestOptions()).into(secondIcon);
                if (activity.secondSectionLayout == 0) {
                    secondList.setAdapter(new ItemAdapter(activity.secondSectionPosters, activity, 1));
                    secondList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    secondList.setNestedScrollingEnabled(false);
                } else {
                    secondList.setAdapter(new VodListAdapter(activity, activity.secondSectionCards));
                    secondList.setLayoutManager(new GridLayoutManager(activity, activity.secondSectionColumns));
                    secondList.setNestedScrollingEnabled(false);
                }
            } else {
                secondSection.setVisibility(View.GONE);
            }
            // Same steps again for the third section.
            if (activity.thirdSectionEnabled) {
                thirdTitle.setText(activity.thirdSectionTitle);
                com.bumptech.glide.RequestBuilder thirdIconRequest = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(activity.thirdSectionIcon).centerCrop();

                thirdIconRequest.apply(new RequestOptions()).into(thirdIcon);
                if (activity.thirdSectionLayout == 0) {
                    thirdList.setAdapter(new ItemAdapter(activity.thirdSectionPosters, activity, 1));
                    thirdList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    thirdList.setNestedScrollingEnabled(false);
                } else {
                    thirdList.setAdapter(new VodListAdapter(activity, activity.thirdSectionCards));
                    thirdList.setLayoutManager(new GridLayoutManager(activity, activity.thirdSectionColumns));
                    thirdList.setNestedScrollingEnabled(false);
                }
            } else {
                thirdSection.setVisibility(View.GONE);
            }
            // headerLayout is hidden only here, once, after the first home setup; nothing in this
            // method shows it again.
            activity.headerLayout.setVisibility(View.GONE);
        }
        // Runs on every selection of a non-zero page. The visibility swap repeats each time, while
        // the loadedFlag check below keeps the heavier setup to the first visit.
        if (position != 0) {
            NestedScrollView homeScroll = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.homeScroll);
            CoordinatorLayout typeLayout = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.typeLayout);
            homeScroll.setVisibility(View.GONE);
            typeLayout.setVisibility(View.VISIBLE);
            // loadedFlag, selectedTagIndex, da, geny, nianfen, pageNumber and filed are TextViews
            // used as per-page storage; their texts are read as strings just below.
            TextView loadedFlag = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.loadedFlag);
            TextView selectedTagIndex = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.selectedTagIndex);
            TextView tagLabel = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.da);
            TextView yearLabel = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.geny);
            TextView typeIdText = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.nianfen);
            TextView pageNumber = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.pageNumber);
            TextView pageTitle = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.filed);
            // These TextViews hold per-page state. "no" marks a value that is not set yet. It is
            // replaced by "全部" for the two filters, the page title, the page's typeIds
            // entry, or "1".
            String titleValue = String.valueOf(pageTitle.getText());
            String pageValue = String.valueOf(pageNumber.getText());
            String loadedValue = String.valueOf(loadedFlag.getText());
            String tagValue = String.valueOf(tagLabel.getText());
            String yearValue = String.valueOf(yearLabel.getText());
            String typeIdValue = String.valueOf(typeIdText.getText());
            if (tagValue.equals("no")) {
                tagLabel.setText("全部");
            }
            if (yearValue.equals("no")) {
                yearLabel.setText("全部");
            }
            if (titleValue.equals("no")) {
                // Both values are indexed by position, so page 3 takes pageTitles[3] and
                // typeIds[3].
                pageTitle.setText(String.valueOf(activity.pageTitles[position]));
            }
            if (typeIdValue.equals("no")) {
                typeIdText.setText(String.valueOf(activity.typeIds[position]));
            }
            if (pageValue.equals("no")) {
                pageNumber.setText("1");
            }
            // "ok" marks a page whose content has already been loaded
            if (!"ok".equals(loadedValue)) {
                // The flag is written before the work starts, so a failure later in this block is
                // not retried on the next selection. selectedTagIndex 0 points at the 全部 entry,
                // which always has order 0 in the tag list built below.
                loadedFlag.setText("ok");
                selectedTagIndex.setText("0");
                LinearLayout picks = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjLayout);
                ImageView picksIcon = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjIcon);
                TextView picksTitle = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjTitle);
                RecyclerView picksList = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjList);
                // pickLists[position] is a JSON array of objects with vod_name, vod_id and
                // vod_pic. Null or "no" hides the section. An empty array or a parse error leaves
                // its visibility unchanged.
                if (activity.pickLists[position] != null && !activity.pickLists[position].equals("no")) {
                    try {
                        // A malformed element throws partway through the loop. The adapter is
                        // attached only after the loop, so none of the elements parsed before it
                        // are shown.
                        JSONArray picksJson = new JSONArray(activity.pickLists[position]);
                        if (picksJson.length() > 0) {
                            ArrayList posters = new ArrayList();
                            for (int i = 0; i < picksJson.length(); i++) {
                                // Each element is read as a string and parsed again as an object;
                                // optString returns an empty string for a missing key.
                                String item = picksJson.optString(i);
                                JSONObject vod = new JSONObject(item);
                                String vodName = vod.optString("vod_name");
                                String vodId = vod.optString("vod_id");
                                String vodPic = vod.optString("vod_pic");
                                vod.optString("vod_remarks");
                                // PosterItem takes name, picture, id in that order. VodItem below
                                // takes id, picture, name.
                                posters.add(new PosterItem(vodName, vodPic, vodId));
                            }
                            // The section is made visible only after at least one item has parsed,
                            // so an empty array keeps whatever visibility the layout already had.
                            picks.setVisibility(View.VISIBLE);
                            picksList.setAdapter(new ItemAdapter(posters, activity, 1));
                            picksList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                            // The title and icon come from pickTitles and pickIcons at the same
                            // position.
                            picksTitle.setText(activity.pickTitles[position]);
                            com.bumptech.glide.RequestBuilder picksIconRequest = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(activity.pickIcons[position]).centerCrop();

                            picksIconRequest.apply(new RequestOptions()).into(picksIcon);
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    picks.setVisibility(View.GONE);
                }
                RecyclerView typeBanner = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.typeBanner);
                // bannerLists[position] uses the same JSON format and feeds the carousel. Its
                // ItemAdapter is built with 0, whereas the lists elsewhere use 1.
                if (activity.bannerLists[position] != null && !activity.bannerLists[position].equals("no")) {
                    try {
                        JSONArray bannerJson = new JSONArray(activity.bannerLists[position]);
                        if (bannerJson.length() > 0) {
                            ArrayList bannerVods = new ArrayList();
                            // Unlike the picks section, the banner is made visible before the
                            // loop, so an element that fails to parse leaves it visible with no
                            // new adapter.
                            typeBanner.setVisibility(View.VISIBLE);
                            for (int i = 0; i < bannerJson.length(); i++) {
                                String item = bannerJson.optString(i);
                                JSONObject vod = new JSONObject(item);
                                String vodId = vod.optString("vod_id");
                                String vodPic = vod.optString("vod_pic");
                                String vodName = vod.optString("vod_name");
                                bannerVods.add(new VodItem(vodId, vodPic, vodName));
                            }
                            typeBanner.setAdapter(new ItemAdapter(bannerVods, activity, 0));
                            typeBanner.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                            // Same gallery settings as the home banner.
                            GalleryBuilder galleryBuilder = new GalleryBuilder(typeBanner);
                            galleryBuilder.snapMode = 2;
                            galleryBuilder.paddingDp = 15;
                            galleryBuilder.spacingDp = 10;
                            galleryBuilder.scaleEnabled = true;
                            galleryBuilder.initialScale = 1.15f;
                            galleryBuilder.scaleRatio = 5.5f;
                            galleryBuilder.build().startAutoScroll();
                        }
                        // Logs the parsed array even when it is empty.
                        Log.d("type_lun", bannerJson.toString());
                    } catch (JSONException e) {
                    }
                } else {
                    typeBanner.setVisibility(View.GONE);
                }
                // The activity's filter lists are replaced on each first visit, so after pages 1
                // and then 2 are opened, they hold page 2's filters.
                activity.tagItems = new ArrayList<>();
                activity.yearItems = new ArrayList<>();
                ImageView loadingGif = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.loadingGif);
                // The loading image is put into loadingGif before the list request is sent.
                com.bumptech.glide.Glide.with(activity).asDrawable().load(R.mipmap.loading).apply(new RequestOptions().centerCrop()).into(loadingGif);
                index.setSummaryText(position, activity.pageItems);
                // A missing filter string defaults to "全部,全部". That yields [全部/0, 全部/1, 全部/2], and
                // tagLists "A,B" yields [全部/0, A/1, B/2].
                if (activity.tagLists[position] == null) {
                    // The default is written back into the array, so later reads for this page see
                    // the same string.
                    activity.tagLists[position] = "全部,全部";
                }
                if (activity.yearLists[position] == null) {
                    activity.yearLists[position] = "全部,全部";
                }
                // String.split drops trailing empty strings, so "A,B," gives A and B, while an
                // empty string gives one empty entry.
                String[] tagValues = activity.tagLists[position].split(",");
                String[] yearValues = activity.yearLists[position].split(",");
                // Each item gets its text, its order and the page position, and the order equals
                // the item's index in its list.
                activity.yearItems.add(new FilterItem("全部", 0, position));
                int yearOrder = 1;
                for (String year : yearValues) {
                    activity.yearItems.add(new FilterItem(year, yearOrder, position));
                    yearOrder++;
                }
                activity.tagItems.add(new TagItem("全部", 0, position));
                int categoryOrder = 1;
                for (String tag : tagValues) {
                    activity.tagItems.add(new TagItem(tag, categoryOrder, position));
                    categoryOrder++;
                }
                RecyclerView tagList = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tagList);
                ArrayList categories = activity.tagItems;
                ArrayList pages = activity.pageItems;
                // The tag adapter is built with 0 and the year adapter with 1. For tags, data gets
                // the tag items and fragments gets the page list, which replaces the empty list
                // assigned just before.
                MultiTypeAdapter tagAdapter = new MultiTypeAdapter(0);
                tagAdapter.fragments = new ArrayList<>();
                // host receives a newly constructed index object, while context receives the
                // running activity.
                tagAdapter.host = new index();
                tagAdapter.context = activity;
                tagAdapter.data = categories;
                tagAdapter.fragments = pages;
                RecyclerView yearList = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.yearList);
                ArrayList years = activity.yearItems;
                ArrayList pages2 = activity.pageItems;
                // For years the pairing is the other way round: fragments gets the year items, and
                // data gets the page list after first being set to an empty list.
                MultiTypeAdapter yearAdapter = new MultiTypeAdapter(1);
                yearAdapter.host = new index();
                yearAdapter.data = new ArrayList<>();
                yearAdapter.context = activity;
                yearAdapter.fragments = years;
                yearAdapter.data = pages2;
                // Both lists get their adapters through DispatchRunnable with code 1.
                // runOnUiThread runs it at once when already on the UI thread and posts it
                // otherwise.
                activity.runOnUiThread(new DispatchRunnable(this, yearList, yearAdapter, tagList, tagAdapter, 1));
                LinearLayout loadingBar = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.loadingBar);
                // The loading bar is shown before the request and is handed to VodListCallback
                // together with listView and the position.
                loadingBar.setVisibility(View.VISIBLE);
                String typeId = String.valueOf(activity.typeIds[position]);
                RecyclerView listView = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.listView);
                // cachedPages is reset before the request for this page's first list is sent.
                index.cachedPages = new ArrayList<>();
                Request.Builder builder = new Request.Builder();
                Request.Builder getBuilder = builder.get();
                // For typeIds[position] 5, the URL becomes index.appUrl followed by
                // api.php?type=getvod&type_id=5&page=1&tag=全部&year=全部.
                StringBuilder sb = new StringBuilder();
                sb.append(index.appUrl);
                sb.append("api.php?type=getvod&type_id=");
                sb.append(typeId);
                sb.append("&page=");
                sb.append(1);
                sb.append("&tag=");
                sb.append("全部");
                sb.append("&year=");
                sb.append("全部");
                String url = sb.toString();
                Request request = getBuilder.url(url).build();
                // The request uses the activity's shared okHttpClient. enqueue returns at once,
                // and VodListCallback receives the response on OkHttp's background thread.
                activity.okHttpClient.newCall(request).enqueue(new VodListCallback(this, listView, loadingBar, position));
            }
        }
    }

    /**
     * No-op; only onPageSelected drives loading.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * No-op as well.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
