/*
 * Builds the app's home screen. onCreate binds the tab pagers, header and bottom menu, wires a
 * BottomNavTabs controller with Tint states, reads appUrl from the stored config and gives each
 * control an IndexClickListener code. The first onResume posts VersionChecker and HomeLoader to
 * the main thread and starts a remote request whose reply goes to IndexFetchCallback. Most of the
 * public arrays, lists and flags are not written here; the helper classes constructed with this
 * activity can reach them. Page fragments are read through the static getters, and ad grids and
 * video lists are filled from the "system" intent extra or a background VodLoadTask.
 */
package com.syteVio.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ads.AdGridAdapter;
import ads.AdItem;

import base.BaseActivity;

import app.index.callbacks.HomeLoader;
import app.index.callbacks.IndexClickListener;
import app.index.callbacks.IndexFetchCallback;
import app.index.callbacks.VersionChecker;
import app.index.callbacks.VodListAdapter;
import app.index.callbacks.VodLoadTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

import app.ui.BottomNavTabs;
import app.ui.ItemAdapter;
import app.ui.Tint;

import files.AppFiles;

public class index extends BaseActivity {

    // ==================== 静态变量 ====================
    public static final int[] headerStates = new int[60];

    public static String systemConfig;        // 启动时传入的 system 配置
    /**
     * Read from the stored config in onCreate and used as the prefix of the getFx request; because
     * the field is static, a config parse failure leaves whatever value it already held.
     */
    public static String appUrl;              // 应用URL地址
    public static String noticeSwitch;
    public static String noticeText;
    public static String antSettings;

    public static ArrayList cachedPages;

    // ==================== 主要UI控件 ====================
    // TabLayout和ViewPager2组件
    public ViewPager2 topViewPager;
    public TabLayout topTabLayout;
    public ArrayList topPages;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    public ViewPager2 bottomViewPager;
    public TabLayout bottomTabLayout;
    public ArrayList bottomPages;

    // 布局容器
    public LinearLayout headerLayout;
    public LinearLayout toolbarLayout;
    public LinearLayout shareLayout;
    public LinearLayout menuLayoutA;
    public LinearLayout menuLayoutB;
    public LinearLayout menuLayoutC;
    public LinearLayout menuLayoutD;
    public LinearLayout menuLayoutE;
    public LinearLayout menuLayoutF;
    public LinearLayout menuLayoutG;
    public LinearLayout menuLayoutH;

    public ImageView menuIconA;
    public ImageView menuIconB;
    public ImageView menuIconC;
    public ImageView menuIconD;
    public ImageView menuIconE;
    public ImageView menuIconF;

    public TextView menuTextA;
    public TextView menuTextB;
    public TextView menuTextC;
    public TextView menuTextD;
    public TextView menuTextE;

    // 项目适配器和列表
    public ItemAdapter pagerAdapter;
    /**
     * Not assigned in this class; requestRemoteFlags builds its own client for each call.
     */
    public OkHttpClient okHttpClient;
    public final ArrayList pageItems = new ArrayList<>();
    /**
     * Assigned twice on the first resume. postHomeLoad stores a main-looper handler, then onResume
     * replaces it with one bound to the calling thread's looper, which is the main one there.
     */
    public Handler mainHandler;
    public BottomNavTabs pageController;
    // ==================== 页面管理相关 ====================
    public int todayTab = 0;
    /**
     * These per-page arrays have 60 fixed slots, so a page index of 60 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int[] typeIds = new int[60];
    /**
     * Guards the one-time start-up work in onResume; the new instance started by refreshPages
     * begins with it true again.
     */
    public boolean firstLoad = true;
    public final String[] pageTitles = new String[60];

    public boolean floatBallEnabled = false;
    public boolean bannerEnabled = false;
    public boolean homeBannerEnabled = false;

    public boolean splashAdEnabled = false;

    public boolean bottomMenuEnabled = false;

    public boolean firstSectionEnabled, secondSectionEnabled, thirdSectionEnabled, homeLoaded, rankLoaded;
    public String[] navLists = new String[60];

    // ==================== 导航标签管理 ====================
    public final String[] yearLists = new String[60];
    public final String[] categoryNames = new String[60];
    /**
     * Only 15 slots, each set to 全部 in onCreate before any page can read them.
     */
    public final String[] tagLists = new String[15];
    public final String[] bannerLists = new String[60];
    public final String[] pickLists = new String[60];
    public final String[] pickTitles = new String[60];
    public final String[] pickIcons = new String[60];
    public final String[] recentNames = new String[10];
    public int categoryCursor = 0;

    public final int[] lastTappedIndex = new int[30];

    /**
     * 静态方法 - 获取指定位置的标签筛选值
     * @param position 页面索引
     * @param pages ViewPager中的页面列表
     * @return 标签筛选值
     */
    public static String getTagAt(int position, ArrayList<Fragment> pages) {
        // Reads the text of the R.id.da view in the fragment at position. requireView throws
        // IllegalStateException if that fragment has no view yet, and a position outside the list
        // throws IndexOutOfBoundsException.
        TextView tagTextView = (TextView) pages.get(position).requireView()
                .findViewById(R.id.da);
        return String.valueOf(tagTextView.getText());
    }

    /**
     * 静态方法 - 获取指定位置的年份筛选
     * @param position 页面索引
     * @param pages ViewPager中的页面列表
     * @return 年份筛选
     */
    public static String getYearAt(int position, ArrayList<Fragment> pages) {
        // Same lookup as getTagAt, but on the R.id.geny view; setSummaryText uses it as the last
        // part of the summary.
        TextView yearTextView = (TextView) pages.get(position).requireView()
                .findViewById(R.id.geny);
        return String.valueOf(yearTextView.getText());
    }

    /**
     * 静态方法 - 获取指定位置的类型
     * @param position 页面索引
     * @param pages ViewPager中的页面列表
     * @return 类型编号
     */
    public static String getTypeIdAt(int position, ArrayList<Fragment> pages) {
        // Same lookup on the R.id.nianfen view. The result is the view's text, so a caller that
        // needs a number must parse it.
        TextView typeIdTextView = (TextView) pages.get(position).requireView()
                .findViewById(R.id.nianfen);
        return String.valueOf(typeIdTextView.getText());
    }

    /**
     * 设置摘要文本
     * @param position 页面索引
     * @param pages ViewPager中的页面列表
     */
    public static void setSummaryText(int position, ArrayList<Fragment> pages) {
        // Writes into the page's R.id.summary2 view. The first part comes from that page's
        // R.id.filed view and the other two from getTagAt and getYearAt, so all three views must
        // already exist.
        LinearLayout descriptionLayout = (LinearLayout) pages.get(position)
                .requireView().findViewById(R.id.descriptionLayout);

        TextView summaryTextView = (TextView) pages.get(position).requireView()
                .findViewById(R.id.summary2);
        TextView filedTextView = (TextView) pages.get(position).requireView()
                .findViewById(R.id.filed);

        // Joins filed, tag and year with "·"; for example "TV", "X" and "Y" give "TV·X·Y".
        summaryTextView.setText((String.valueOf(
                filedTextView.getText() + "·" +
                getTagAt(position, pages)+"·" +
                getYearAt(position, pages))));
    }


    public boolean showSort = true;
    public boolean weekVisible = true;

    /** 动态标签和URL存储 */
    public final String[] categoryTitles = new String[60];
    public final String[] categoryUrls = new String[60];
    /**
     * Three slots refreshed by every loadSidebarAds call: 0 holds the sxad value, 1 myad and 2
     * bfad.
     */
    public final String[] sideAdUrls = new String[3];
    public int layoutStyle;   // 0 为横向列表，其余为网格

    public boolean sideAdsLoaded = false;
    public boolean myAdsLoaded = false;
    public boolean playerAdsLoaded = false;




    public VodListAdapter listAdapter;
    public ArrayList bannerItems;
    public ArrayList thirdSectionPosters;
    public ArrayList thirdSectionCards;
    public ArrayList firstSectionPosters;
    public ArrayList secondSectionCards;
    public ArrayList secondSectionPosters;
    public ArrayList firstSectionCards;
    public String homeTitle;
    public String firstSectionTitle;
    public String thirdSectionTitle;
    public String secondSectionTitle;
    public String firstSectionIcon;
    public String secondSectionIcon;
    public String thirdSectionIcon;

    public ArrayList yearItems;
    public ArrayList tagItems;

    public int firstSectionLayout;
    public int secondSectionLayout;
    public int thirdSectionLayout;
    public boolean categoryLoaded;
    public boolean weekLoaded;

    public int firstSectionColumns = 2;
    public int secondSectionColumns = 2;
    public int thirdSectionColumns = 2;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only requests a garbage collection; the runtime may run it later or not at all.
        System.gc();
    }


    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView( R.layout.activity_index);
        headerLayout = findViewById(R.id.headerLayout);
        // menuIconA is bound to R.id.menuIcon5 and receives the launcher icon, center-cropped,
        // through the Glide call that follows.
        menuIconA = (ImageView)findViewById(R.id.menuIcon5);
        ((RequestBuilder) Glide.with(this).asDrawable().load(R.mipmap.ic_launcher)
                .centerCrop()).apply(new RequestOptions()).into(menuIconA);

        // Padding is added only when a navigation bar is reported and its height in dp exceeds 10.
        // A missing navigation_bar_height resource yields 0, which skips it.
        if (hasNavigationBar()){
            float navBarHeight = getNavigationBarHeight();
            if (navBarHeight > 10) {

                ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.viewpager);
                // setPadding takes pixels, so 180 is a pixel value whatever the screen density.
                viewPager2.setPadding(0,0,0,180);
                Log.d("NavigationBar", "导航栏高度: " + navBarHeight + " dp");
            }
        }

        findViewById(R.id.searchButton).setOnClickListener(new IndexClickListener(this, 4));

        // Asks for dark status bar icons. This call sets the whole flag set, so any other system
        // UI flags on the decor view are cleared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (getIntent() != null) {
            // The raw system JSON is kept in the static systemConfig. loadMyAds and loadSidebarAds
            // read the same extra again from the intent, not from this field.
            systemConfig = getIntent().getStringExtra("system");
        }

        findViewById(R.id.shareButton).setOnClickListener(new IndexClickListener(this, 5));
        ImageView userIcon = (ImageView)findViewById(R.id.userIcon);
        this.topTabLayout = (TabLayout)findViewById(R.id.topTabs);
        this.topViewPager = (ViewPager2)findViewById(R.id.topViewPager);
        this.toolbarLayout = (LinearLayout)findViewById(R.id.toolbarLayout);
        this.shareLayout = (LinearLayout)findViewById(R.id.shareLayout);
        this.menuLayoutA = (LinearLayout)findViewById(R.id.menuLayoutA);
        this.menuLayoutB = (LinearLayout)findViewById(R.id.menuLayoutB);
        this.menuLayoutC = (LinearLayout)findViewById(R.id.menuLayout7);
        this.menuIconB = (ImageView)findViewById(R.id.menuIcon1);
        this.menuIconC = (ImageView)findViewById(R.id.menuIcon2);
        this.menuIconD = (ImageView)findViewById(R.id.menuIcon3);
        this.menuIconE = (ImageView)findViewById(R.id.menuIcon4);
        this.menuIconF = (ImageView)findViewById(R.id.menuIcon6);
        this.menuTextA = (TextView)findViewById(R.id.menuText1);
        this.menuTextB = (TextView)findViewById(R.id.menuText2);
        this.menuTextC = (TextView)findViewById(R.id.menuText3);
        this.menuTextD = (TextView)findViewById(R.id.menuText4);
        this.menuTextE = (TextView)findViewById(R.id.menuText5);
        // These locals only copy the fields just bound so they can be handed to the BottomNavTabs
        // controller below.
        LinearLayout linerA = this.toolbarLayout;
        LinearLayout linerB = this.shareLayout;
        LinearLayout linerC = this.menuLayoutA;
        LinearLayout linerD = this.menuLayoutB;
        LinearLayout linerE = this.menuLayoutC;
        ImageView iconB = this.menuIconB;
        ImageView iconC = this.menuIconC;
        ImageView iconD = this.menuIconD;
        ImageView iconE = this.menuIconE;
        ImageView iconF = this.menuIconF;
        TextView textA = this.menuTextA;
        TextView textB = this.menuTextB;
        TextView textC = this.menuTextC;
        TextView textD = this.menuTextD;
        TextView textE = this.menuTextE;
        // Letters shift between views and controller slots. Panels A to E take toolbarLayout,
        // shareLayout, menuLayoutA, menuLayoutB and menuLayoutC. Icons A to E take menuIconB to
        // menuIconF, that is R.id.menuIcon1 to menuIcon4 and menuIcon6. Labels A to E take
        // menuTextA to menuTextE.
        BottomNavTabs navTabs = new BottomNavTabs();
        Tint tinter = new Tint(5);
        navTabs.tinter = tinter;
        navTabs.panelA = linerA;
        navTabs.panelB = linerB;
        navTabs.panelC = linerC;
        navTabs.panelD = linerD;
        navTabs.panelE = linerE;
        navTabs.iconA = iconB;
        navTabs.iconB = iconC;
        navTabs.iconC = iconD;
        navTabs.iconD = iconE;
        navTabs.iconE = iconF;
        navTabs.labelA = textA;
        navTabs.labelB = textB;
        navTabs.labelC = textC;
        navTabs.labelD = textD;
        navTabs.labelE = textE;
        navTabs.activity = this;
        // The controller holds this activity and the tab views, and is kept in pageController.
        this.pageController = navTabs;

        this.menuLayoutD = (LinearLayout)findViewById(R.id.menuLayout1);
        this.menuLayoutE = (LinearLayout)findViewById(R.id.menuLayout2);
        this.menuLayoutF = (LinearLayout)findViewById(R.id.menuLayout3);
        this.menuLayoutG = (LinearLayout)findViewById(R.id.menuLayout4);
        this.menuLayoutH = (LinearLayout)findViewById(R.id.menuLayout5);
        this.bottomViewPager = (ViewPager2)findViewById(R.id.bottomViewPager);
        this.bottomTabLayout = (TabLayout)findViewById(R.id.bottomTabs);
        // These are the same views as menuIconB and menuTextA. Tinting them on marks the first
        // bottom tab as active at start, while the other four icon and label pairs are tinted off
        // further down.
        View iconB2 = findViewById(R.id.menuIcon1);
        View textA2 = findViewById(R.id.menuText1);
        Tint.on(iconB2, this);
        Tint.on(textA2, this);
        this.tabLayout = (TabLayout)findViewById(R.id.tabs);
        this.viewPager = (ViewPager2)findViewById(R.id.viewpager);
        // All 15 tag slots start as 全部.
        for (int idx = 0; idx < this.tagLists.length; ++idx) {
            this.tagLists[idx] = "全部";
        }

        // headerStates is static, so this reset to 2 applies to the one array shared by every
        // instance and runs on each creation of the screen.
        for (int k = 0; k < headerStates.length; k++) {
            headerStates[k] = 2;
        }


        // Only appUrl is kept from the stored config here. A JSONException is swallowed, so
        // onCreate still finishes binding listeners and tints.
        String initData = AppFiles.readConfig(this);
        try {
            JSONObject initObj = new JSONObject(initData);

            appUrl = initObj.optString("appUrl");
            String sortStr = initObj.optString("sort");
            String[] sortList = sortStr.split(",");

            String yearStr = initObj.optString("year");
            String[] yearItems = yearStr.split(",");

        } catch (JSONException ignore) {

        }

        // Codes used in onCreate run from 0 to 9, one per control: 4 search, 5 share, 6 the user
        // icon, 7 to 9 then 0 and 1 for menuLayoutD to menuLayoutH, and 2 and 3 for the kaiping
        // and tuichu views.
        userIcon.setOnClickListener(new IndexClickListener(this, 6));
        this.menuLayoutD.setOnClickListener(new IndexClickListener(this, 7));
        this.menuLayoutE.setOnClickListener(new IndexClickListener(this, 8));
        this.menuLayoutF.setOnClickListener(new IndexClickListener(this, 9));
        this.menuLayoutG.setOnClickListener(new IndexClickListener(this, 0));
        this.menuLayoutH.setOnClickListener(new IndexClickListener(this, 1));
        ImageView infoIcon = (ImageView)findViewById(R.id.infoIcon);
        ImageView myListIcon = (ImageView)findViewById(R.id.myListIcon);
        ImageView settingsIcon = (ImageView)findViewById(R.id.settingsIcon);
        Tint.on(myListIcon, this);
        Tint.on(settingsIcon, this);
        Tint.off(this.menuIconC,this);
        Tint.off(this.menuTextB,this);
        Tint.off(this.menuIconD,this);
        Tint.off(this.menuTextC,this);
        Tint.off(this.menuIconE,this);
        Tint.off(this.menuTextD,this);
        Tint.off(this.menuIconF,this);
        Tint.off(this.menuTextE,this);
        Tint.on(userIcon, this);
        Tint.on(infoIcon, this);
        findViewById(R.id. kaiping).setOnClickListener(new IndexClickListener(this, 2));
        findViewById(R.id. tuichu).setOnClickListener(new IndexClickListener(this, 3));
    }


    /**
     * On API 29 and later this first asks the framework's config_showNavigationBar boolean. If
     * that resource is absent, it compares the real display height with the app's usable height.
     * An exception falls through to the same comparison below, which is the only check on older
     * versions. For example, a real height of 2400 px against 2274 px usable gives 126 > 0, so
     * true.
     */
    private boolean hasNavigationBar() {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                Resources resources = this.getResources();
                // 尝试获取系统属性
                int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
                if (resourceId != 0) {
                    return resources.getBoolean(resourceId);
                } else {
                    // 备用方案：使用窗口指标检测
                    WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    Display display = windowManager.getDefaultDisplay();
                    DisplayMetrics realDisplayMetrics = new DisplayMetrics();
                    display.getRealMetrics(realDisplayMetrics);
                    DisplayMetrics appDisplayMetrics = new DisplayMetrics();
                    display.getMetrics(appDisplayMetrics);
                    return (realDisplayMetrics.heightPixels - appDisplayMetrics.heightPixels) > 0;
                }
            } catch (Exception e) {
                // 异常情况下使用窗口指标检测
            }
        }
        // 使用窗口指标检测
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);
        DisplayMetrics appDisplayMetrics = new DisplayMetrics();
        display.getMetrics(appDisplayMetrics);
        return (realDisplayMetrics.heightPixels - appDisplayMetrics.heightPixels) > 0;
    }
    /**
     * Converts the framework's navigation_bar_height dimen from pixels to dp by dividing by
     * densityDpi / 160. For example, 126 px at 420 dpi gives 126 / 2.625 = 48 dp. When the
     * resource is missing, the height stays 0 and 0 is returned.
     */
    private float getNavigationBarHeight() {
        int height = 0;
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }

        // 计算dp值
        float density = resources.getDisplayMetrics().densityDpi;
        float dpHeight = height / (density / DisplayMetrics.DENSITY_DEFAULT);

        return dpHeight;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs only on the first resume, so returning from another screen does not reload.
        // VersionChecker and HomeLoader go to the same main-thread queue in that order, so
        // VersionChecker runs first. requestRemoteFlags then needs the appUrl read in onCreate.
        if (firstLoad) {
            postHomeLoad();

            // new Handler() binds to the current thread's looper, which is the main looper during
            // onResume.
            this.mainHandler = new Handler();
            this.mainHandler.post(new HomeLoader(this));

            requestRemoteFlags();
            this.firstLoad = false;
        }
    }


    // The search button's action: starts the screen again, so it reloads from scratch.
    public final void refreshPages() {
        // The new instance is started with this same intent, so its system extra is kept; finish
        // then removes this one.
        startActivity(getIntent());
        finish();
    }

    public final void postHomeLoad() {

        // The posted VersionChecker does not run inside this call but on a later pass of the main
        // message queue.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainHandler.post(new VersionChecker(this));
    }

    /**
     * Acts only when the system extra exists and its switch value is ok. It reads layout into
     * layoutStyle (0 when absent) and turns each myad entry's icon, title and url into an AdItem
     * for R.id.adGridRecyclerMy. Each entry is re-read through optString and new JSONObject, so an
     * entry that is not an object throws JSONException to the caller.
     */
    public final void loadMyAds() throws JSONException {
        if (getIntent() != null && getIntent().getStringExtra("system") != null) {
            JSONObject obj = new JSONObject(getIntent().getStringExtra("system"));
            if(obj.optString("switch") !=null && obj.optString("switch").equals("ok")){
                layoutStyle = obj.optInt("layout");

                JSONArray myAds = obj.optJSONArray("myad");
                RecyclerView adGridRecyclerMy = (RecyclerView) findViewById(R.id.adGridRecyclerMy);
                ArrayList<AdItem> adItems = new ArrayList<>();
                if (myAds.length() > 0) {
                    for (int i3 = 0; i3 < myAds.length(); i3++) {
                        JSONObject adJson = new JSONObject(myAds.optString(i3));
                        String img = adJson.optString("icon");
                        String txt = adJson.optString("title");
                        String url = adJson.optString("url");
                        adItems.add(new AdItem(img, txt, url));
                    }
                    AdGridAdapter gridAdapter = new AdGridAdapter(adItems,this);
                    // A layoutStyle of 0 gives a single horizontal row; any other value gives a
                    // 6-column grid, so for example 12 ads fill 2 rows. With no entries, the
                    // RecyclerView keeps its earlier adapter and layout.
                    if (layoutStyle == 0) {
                        adGridRecyclerMy.setAdapter(gridAdapter);
                        adGridRecyclerMy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));//设置横向滚动
                    }else{
                        adGridRecyclerMy.setAdapter(gridAdapter);
                        adGridRecyclerMy.setLayoutManager(new GridLayoutManager(this, 6));//6列网格
                    }

                }

            }
            // Logs the raw extra whenever it exists, even when switch is not ok.
            Log.d("mainlog",String.valueOf(getIntent().getStringExtra("system")));
        }

    }


    /**
     * Same parsing as loadMyAds, but for the sxad array, placed into the page at pageIndex. Page 0
     * uses R.id.adGridRecycler and every other page uses R.id.adGridRecycler2. That page must
     * already have its view, since requireView throws otherwise.
     */
    public final void loadSidebarAds(int pageIndex, ArrayList<Fragment> pages) throws JSONException {
        if (getIntent() != null && getIntent().getStringExtra("system") != null) {
            JSONObject obj = new JSONObject(getIntent().getStringExtra("system"));
            if(obj.optString("switch") !=null && obj.optString("switch").equals("ok")){
                String cardTitle = obj.optString("card_title");
                layoutStyle = obj.optInt("layout");

                String sideAds = obj.optString("sxad");
                // Filled on every call before the page check. optString on an array field stores
                // its JSON text.
                sideAdUrls[0] = sideAds;
                sideAdUrls[1] = obj.optString("myad");
                sideAdUrls[2] = obj.optString("bfad");
                JSONArray array = obj.optJSONArray("sxad");
                if(pageIndex == 0){
                    ArrayList<AdItem> adItems = new ArrayList<>();
                    RecyclerView adGridRecycler = (RecyclerView) pages.get(pageIndex).requireView().findViewById(R.id.adGridRecycler);

                    if (array.length() > 0) {
                        for (int i3 = 0; i3 < array.length(); i3++) {
                            JSONObject adJson = new JSONObject(array.optString(i3));
                            //解析单个
                            String icon = adJson.optString("icon");
                            String title = adJson.optString("title");
                            String url = adJson.optString("url");
                            //把解析的放到集合
                            adItems.add(new AdItem(icon, title, url));
                        }
                        AdGridAdapter gridAdapter = new AdGridAdapter(adItems,this);

                        if (layoutStyle == 0) {
                            adGridRecycler.setAdapter(gridAdapter);
                            adGridRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));//设置横向滚动
                        }else{
                            adGridRecycler.setAdapter(gridAdapter);
                            adGridRecycler.setLayoutManager(new GridLayoutManager(this, 6));//6列网格
                        }

                    }

                }else
                {
                    RecyclerView adGridRecycler = (RecyclerView)pages.get(pageIndex).requireView().findViewById(R.id.adGridRecycler2);
                    ArrayList<AdItem> adItems = new ArrayList<>();

                    if (array.length() > 0) {
                        for (int i3 = 0; i3 < array.length(); i3++) {
                            JSONObject adJson = new JSONObject(array.optString(i3));
                            String img = adJson.optString("icon");
                            String txt = adJson.optString("title");
                            String url = adJson.optString("url");
                            adItems.add(new AdItem(img, txt, url));
                        }
                        AdGridAdapter gridAdapter = new AdGridAdapter(adItems,this);
                        if (layoutStyle == 0) {
                            adGridRecycler.setAdapter(gridAdapter);
                            adGridRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));//设置横向滚动
                        }else{
                            adGridRecycler.setAdapter(gridAdapter);
                            adGridRecycler.setLayoutManager(new GridLayoutManager(this, 6));//6列网格
                        }

                    }
                }
            }
            Log.d("mainlog",String.valueOf(getIntent().getStringExtra("system")));
        }

    }
    /**
     * Sends a GET to appUrl followed by api.php?type=getFx. enqueue returns at once, and the reply
     * or failure reaches IndexFetchCallback with code 0 on an OkHttp worker thread, not the main
     * thread.
     */
    private void requestRemoteFlags() {
        Request request = new Request.Builder().url(appUrl + "api.php?type=getFx").get().build();
        new OkHttpClient().newCall(request).enqueue(new IndexFetchCallback(this, 0));
    }

    /**
     * Shows panelLayout, then reloads the R.id.listView list of the page at pageIndex from url.
     * When that list has no adapter yet, only the panel is shown and nothing is loaded.
     */
    public final void loadListAsync(ArrayList<Fragment> pages, int pageIndex, String url, Context context, LinearLayout panelLayout) {
        panelLayout.setVisibility( View.VISIBLE);
        RecyclerView listView = (RecyclerView) pages.get(pageIndex).requireView().findViewById(R.id.listView);
        VodListAdapter adapter = (VodListAdapter) listView.getAdapter();
        if (adapter != null) {
            ArrayList items = adapter.items;
            // The list is cleared, and its adapter told, on the calling thread before the task
            // starts. VodLoadTask's reply then refills this same list on the UI thread and notifies
            // the same adapter.
            items.clear();
            adapter.notifyDataSetChanged();
            new Thread(new VodLoadTask(this, url, context, panelLayout, items, adapter)).start();
        }
    }



}
