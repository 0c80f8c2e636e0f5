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

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reacts to pager page changes on the index activity. Page 0 builds the home sections once. Every
 * other page builds its own filters, carousel and first list once, tracked by an "ok" marker kept
 * in that page's views.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final IndexFetchCallback owner;

    public PageChangeListener(IndexFetchCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        IndexFetchCallback indexFetchCallback = this.owner;
        index activity = indexFetchCallback.activity;
        try {
            // A JSONException from loadSidebarAds is ignored so that the rest of the setup still runs
            // for the selected page.
            activity.loadSidebarAds(position, activity.pageItems);
        } catch (JSONException e) {
        }
        // The click listener is set again on every selection, so it always carries the current
        // position.
        LinearLayout visiLayout = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.pageHeader);
        Log.d("visilayout", String.valueOf(visiLayout));
        visiLayout.setOnClickListener(new ScrollToTopListener(this, position));
        // homeLoaded makes the home setup run only on the first selection of page 0. Later
        // selections of page 0 only call loadSidebarAds and reset the click listener.
        if (position == 0 && !activity.homeLoaded) {
            activity.homeLoaded = true;
            LinearLayout linearLayout = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjaLayout);
            LinearLayout linearLayout2 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjbLayout);
            LinearLayout linearLayout3 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjcLayout);
            TextView textView = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjcTitle);
            ImageView imageView = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjcIcon);
            TextView textView2 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjaTitle);
            ImageView imageView2 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjaIcon);
            TextView textView3 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjbTitle);
            ImageView imageView3 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjbIcon);
            RecyclerView recyclerView = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjbList);
            RecyclerView recyclerView2 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjaList);
            RecyclerView recyclerView3 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjcList);
            RecyclerView recyclerView4 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.homeBanner);
            NestedScrollView nestedScrollView = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.homeScroll);
            CoordinatorLayout coordinatorLayout = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.typeLayout);
            // Home shows the scrolling layout and hides the coordinator layout. Other pages do the
            // reverse below.
            nestedScrollView.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            if (activity.bannerEnabled) {
                recyclerView4.setAdapter(activity.pagerAdapter);
                recyclerView4.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                GalleryBuilder galleryBuilder = new GalleryBuilder(recyclerView4);
                // These gallery settings match the category carousel further down, so change both
                // together to keep them alike.
                galleryBuilder.snapMode = 2;
                galleryBuilder.paddingDp = 15;
                galleryBuilder.spacingDp = 10;
                galleryBuilder.scaleEnabled = true;
                galleryBuilder.initialScale = 1.15f;
                galleryBuilder.scaleRatio = 5.5f;
                galleryBuilder.build().startAutoScroll();
            } else {
                recyclerView4.setVisibility(View.GONE);
            }
            // All three home sections follow one pattern: a title, a header image through Glide,
            // then a list. An index of 0 picks a horizontal ItemAdapter. Any other value picks a
            // VodListAdapter grid whose span count comes from the matching mode field. A disabled
            // section hides its container.
            if (activity.firstSectionEnabled) {
                textView2.setText(activity.firstSectionTitle);
                // firstSectionIcon is passed to Glide as the image source for this section's icon, while
                // firstSectionTitle is the title.
                com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(activity.firstSectionIcon).centerCrop();

                request.apply(new RequestOptions()).into(imageView2);
                if (activity.firstSectionLayout == 0) {
                    recyclerView2.setAdapter(new ItemAdapter(activity.firstSectionPosters, activity, 1));
                    recyclerView2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    // With nested scrolling off, the list scrolls with the outer NestedScrollView
                    // instead of on its own.
                    recyclerView2.setNestedScrollingEnabled(false);
                } else {
                    recyclerView2.setAdapter(new VodListAdapter(activity, activity.firstSectionCards));
                    recyclerView2.setLayoutManager(new GridLayoutManager(activity, activity.firstSectionColumns));
                    recyclerView2.setNestedScrollingEnabled(false);
                }
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            if (activity.secondSectionEnabled) {
                textView3.setText(activity.secondSectionTitle);
                com.bumptech.glide.RequestBuilder request2 = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(activity.secondSectionIcon).centerCrop();

                request2.apply(new RequestOptions()).into(imageView3);
                if (activity.secondSectionLayout == 0) {
                    recyclerView.setAdapter(new ItemAdapter(activity.secondSectionPosters, activity, 1));
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setNestedScrollingEnabled(false);
                } else {
                    recyclerView.setAdapter(new VodListAdapter(activity, activity.secondSectionCards));
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, activity.secondSectionColumns));
                    recyclerView.setNestedScrollingEnabled(false);
                }
            } else {
                linearLayout2.setVisibility(View.GONE);
            }
            if (activity.thirdSectionEnabled) {
                textView.setText(activity.thirdSectionTitle);
                com.bumptech.glide.RequestBuilder request3 = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(activity.thirdSectionIcon).centerCrop();

                request3.apply(new RequestOptions()).into(imageView);
                if (activity.thirdSectionLayout == 0) {
                    recyclerView3.setAdapter(new ItemAdapter(activity.thirdSectionPosters, activity, 1));
                    recyclerView3.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView3.setNestedScrollingEnabled(false);
                } else {
                    recyclerView3.setAdapter(new VodListAdapter(activity, activity.thirdSectionCards));
                    recyclerView3.setLayoutManager(new GridLayoutManager(activity, activity.thirdSectionColumns));
                    recyclerView3.setNestedScrollingEnabled(false);
                }
            } else {
                linearLayout3.setVisibility(View.GONE);
            }
            // The header is hidden only after the home sections are built, and only on that first
            // load.
            activity.headerLayout.setVisibility(View.GONE);
        }
        // Visibility is switched on every selection of a non-home page, but the content is filled
        // in only once per page.
        if (position != 0) {
            NestedScrollView nestedScrollView2 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.homeScroll);
            CoordinatorLayout coordinatorLayout2 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.typeLayout);
            nestedScrollView2.setVisibility(View.GONE);
            coordinatorLayout2.setVisibility(View.VISIBLE);
            TextView textView4 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.loadedFlag);
            TextView textView5 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.selectedTagIndex);
            TextView textView6 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.da);
            TextView textView7 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.geny);
            TextView textView8 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.nianfen);
            TextView textView9 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.pageNumber);
            TextView textView10 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.filed);
            // These TextViews hold per-page state. "no" marks a value that is not set yet. It is
            // replaced by "全部" for the two filters, the page title, the page's typeIds
            // entry, or "1".
            String string6 = String.valueOf(textView10.getText());
            String string7 = String.valueOf(textView9.getText());
            String string8 = String.valueOf(textView4.getText());
            String string9 = String.valueOf(textView6.getText());
            String string10 = String.valueOf(textView7.getText());
            String string11 = String.valueOf(textView8.getText());
            if (string9.equals("no")) {
                textView6.setText("全部");
            }
            if (string10.equals("no")) {
                textView7.setText("全部");
            }
            if (string6.equals("no")) {
                textView10.setText(String.valueOf(activity.pageTitles[position]));
            }
            if (string11.equals("no")) {
                textView8.setText(String.valueOf(activity.typeIds[position]));
            }
            if (string7.equals("no")) {
                textView9.setText("1");
            }
            // "ok" marks a page whose content has already been loaded
            if (!"ok".equals(string8)) {
                textView4.setText("ok");
                textView5.setText("0");
                // "ok" is written before the loading steps, so this block never runs twice for a
                // page, even if a later step fails.
                LinearLayout linearLayout7 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjLayout);
                ImageView imageView4 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjIcon);
                TextView textView11 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjTitle);
                RecyclerView recyclerView5 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tjList);
                // pickLists[position] is a JSON array of objects with vod_name, vod_id and
                // vod_pic. Null or "no" hides the section. An empty array or a parse error leaves
                // its visibility unchanged.
                if (activity.pickLists[position] != null && !activity.pickLists[position].equals("no")) {
                    try {
                        JSONArray jSONArray = new JSONArray(activity.pickLists[position]);
                        if (jSONArray.length() > 0) {
                            ArrayList arrayList = new ArrayList();
                            for (int i = 0; i < jSONArray.length(); i++) {
                                String item = jSONArray.optString(i);
                                // Each element is parsed from its string form. optString returns
                                // "" for a missing key, so an absent field gives an empty value
                                // rather than an error.
                                JSONObject vod = new JSONObject(item);
                                String vodName = vod.optString("vod_name");
                                String vodId = vod.optString("vod_id");
                                String vodPic = vod.optString("vod_pic");
                                vod.optString("vod_remarks");
                                // PosterItem takes name, picture, id in that order. VodItem below
                                // takes id, picture, name.
                                arrayList.add(new PosterItem(vodName, vodPic, vodId));
                            }
                            linearLayout7.setVisibility(View.VISIBLE);
                            recyclerView5.setAdapter(new ItemAdapter(arrayList, activity, 1));
                            recyclerView5.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                            textView11.setText(activity.pickTitles[position]);
                            com.bumptech.glide.RequestBuilder request4 = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(activity.pickIcons[position]).centerCrop();

                            request4.apply(new RequestOptions()).into(imageView4);
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    linearLayout7.setVisibility(View.GONE);
                }
                RecyclerView recyclerView6 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.typeBanner);
                // bannerLists[position] uses the same JSON format and feeds the carousel. Its
                // ItemAdapter is built with 0, whereas the lists elsewhere use 1.
                if (activity.bannerLists[position] != null && !activity.bannerLists[position].equals("no")) {
                    try {
                        JSONArray jSONArray2 = new JSONArray(activity.bannerLists[position]);
                        if (jSONArray2.length() > 0) {
                            ArrayList arrayList2 = new ArrayList();
                            recyclerView6.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jSONArray2.length(); i++) {
                                String item = jSONArray2.optString(i);
                                JSONObject vod = new JSONObject(item);
                                String vodId = vod.optString("vod_id");
                                String vodPic = vod.optString("vod_pic");
                                String vodName = vod.optString("vod_name");
                                arrayList2.add(new VodItem(vodId, vodPic, vodName));
                            }
                            recyclerView6.setAdapter(new ItemAdapter(arrayList2, activity, 0));
                            recyclerView6.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                            GalleryBuilder galleryBuilder3 = new GalleryBuilder(recyclerView6);
                            galleryBuilder3.snapMode = 2;
                            galleryBuilder3.paddingDp = 15;
                            galleryBuilder3.spacingDp = 10;
                            galleryBuilder3.scaleEnabled = true;
                            galleryBuilder3.initialScale = 1.15f;
                            galleryBuilder3.scaleRatio = 5.5f;
                            galleryBuilder3.build().startAutoScroll();
                        }
                        // This runs even when the array is empty.
                        Log.d("type_lun", jSONArray2.toString());
                    } catch (JSONException e) {
                    }
                } else {
                    recyclerView6.setVisibility(View.GONE);
                }
                // Both filter lists are rebuilt for the page being loaded, replacing the lists
                // from any page loaded before.
                activity.tagItems = new ArrayList<>();
                activity.yearItems = new ArrayList<>();
                ImageView imageView5 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.loadingGif);
                com.bumptech.glide.Glide.with(activity).asDrawable().load(R.mipmap.loading).apply(new RequestOptions().centerCrop()).into(imageView5);
                index.setSummaryText(position, activity.pageItems);
                // A missing filter string defaults to "全部,全部". That yields [全部/0, 全部/1, 全部/2], and
                // tagLists "A,B" yields [全部/0, A/1, B/2].
                if (activity.tagLists[position] == null) {
                    activity.tagLists[position] = "全部,全部";
                }
                if (activity.yearLists[position] == null) {
                    activity.yearLists[position] = "全部,全部";
                }
                // String.split drops trailing empty strings, so "A,B," gives two values, while an
                // empty string gives one empty value.
                String[] split = activity.tagLists[position].split(",");
                String[] split2 = activity.yearLists[position].split(",");
                // Index 0 is always the "全部" entry, and parsed values are numbered from 1.
                activity.yearItems.add(new FilterItem("全部", 0, position));
                int yearOrder = 1;
                for (String str2 : split2) {
                    activity.yearItems.add(new FilterItem(str2, yearOrder, position));
                    yearOrder++;
                }
                activity.tagItems.add(new TagItem("全部", 0, position));
                int categoryOrder = 1;
                for (String str3 : split) {
                    activity.tagItems.add(new TagItem(str3, categoryOrder, position));
                    categoryOrder++;
                }
                RecyclerView recyclerView7 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.tagList);
                ArrayList categories = activity.tagItems;
                ArrayList pages = activity.pageItems;
                MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(0);
                multiTypeAdapter.fragments = new ArrayList<>();
                multiTypeAdapter.host = new index();
                multiTypeAdapter.context = activity;
                multiTypeAdapter.data = categories;
                multiTypeAdapter.fragments = pages;
                RecyclerView recyclerView8 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.yearList);
                ArrayList years = activity.yearItems;
                ArrayList pages2 = activity.pageItems;
                MultiTypeAdapter multiTypeAdapter2 = new MultiTypeAdapter(1);
                new OkHttpClient();
                multiTypeAdapter2.host = new index();
                multiTypeAdapter2.data = new ArrayList<>();
                new ArrayList<>();
                multiTypeAdapter2.context = activity;
                multiTypeAdapter2.fragments = years;
                multiTypeAdapter2.data = pages2;
                // Both filter adapters are attached to their lists in DispatchRunnable, which is
                // posted to the UI thread.
                activity.runOnUiThread(new DispatchRunnable(this, recyclerView8, multiTypeAdapter2, recyclerView7, multiTypeAdapter, 1));
                // This container is made visible before the request and passed to VodListCallback
                // together with the target list and position.
                LinearLayout linearLayout8 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.loadingBar);
                linearLayout8.setVisibility(View.VISIBLE);
                String typeId = String.valueOf(activity.typeIds[position]);
                RecyclerView recyclerView9 = ((Fragment) activity.pageItems.get(position)).requireView().findViewById(R.id.listView);
                // cachedPages is reset before the request for this page's first list is sent.
                index.cachedPages = new ArrayList<>();
                Request.Builder builder = new Request.Builder();
                Request.Builder builder2 = builder.get();
                // For typeId 5 this gives appUrl +
                // "api.php?type=getvod&type_id=5&page=1&tag=全部&year=全部". appUrl must end with "/".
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
                Request build = builder2.url(url).build();
                // The request is queued on the activity's shared client, and VodListCallback
                // handles the result off this call.
                activity.okHttpClient.newCall(build).enqueue(new VodListCallback(this, recyclerView9, linearLayout8, position));
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
