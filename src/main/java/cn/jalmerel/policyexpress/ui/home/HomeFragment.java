/*
 * Builds the home screen from a banner carousel, hot-keyword tags, two category grids, a location
 * label and a tabbed pager with one page per label. refreshData reloads the banner, keywords and
 * location text. It runs on first data init, on pull-to-refresh and when the integer event 15
 * arrives on the default EventBus. The pager is built only once labels are known, either straight
 * from LabelManager or later through its listener, and tab styling reads the labels field set just
 * before. Search clicks and keyword taps open MainActivity with an integer extra keyed by its
 * simple class name, or open a separate activity. City choice round-trips through
 * SelectCityActivity with request code 17.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.city.LabelManager;
import cn.jalmerel.policyexpress.listener.BannerCallback;
import cn.jalmerel.policyexpress.model.adapter.home.HomeCategoryAdapter;
import cn.jalmerel.policyexpress.model.adapter.home.HomeMyGridViewAdapter;
import cn.jalmerel.policyexpress.model.bean.home.BannerBean;
import cn.jalmerel.policyexpress.model.bean.home.Label;
import cn.jalmerel.policyexpress.model.bean.home.SearchKeywordRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.ui.home.label.ChannelFragment;
import cn.jalmerel.policyexpress.ui.home.label.ProjectDeclareFragment;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.helper.BannerHelper;
import cn.jalmerel.policyexpress.utils.helper.LayoutHelper;
import cn.jalmerel.policyexpress.utils.helper.PbHelper;
import cn.jalmerel.policyexpress.views.ExpandViewPager;
import cn.jalmerel.policyexpress.views.NoScrollGridView;
import cn.jalmerel.policyexpress.views.RollScrollView;
import cn.jalmerel.policyexpress.views.listener.AppBarStateChangeListener;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tab_layout_home)
    XTabLayout tabLayoutHome;
    @BindView(R.id.vp_home)
    ExpandViewPager vpHome;
    @BindView(R.id.home_refresh_layout)
    SwipeRefreshLayout homeRefreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.sv_home)
    RollScrollView svHome;
    @BindView(R.id.grid_view_category)
    NoScrollGridView gridViewCategory;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.banner_home)
    BGABanner bannerHome;
    @BindView(R.id.rb_declare_search)
    RadioButton rbDeclareSearch;
    @BindView(R.id.rb_policy_search)
    RadioButton rbPolicySearch;
    @BindView(R.id.rb_company_search)
    RadioButton rbCompanySearch;
    @BindView(R.id.tag_cloud_view)
    TagCloudView tagCloudView;
    @BindView(R.id.tv_home_location)
    TextView tvHomeLocation;
    @BindView(R.id.ll_home_vip)
    View viewHomeVIP;

    /**
     * Channel labels backing both the pager and the tabs, so index i here is tab i and page i;
     * null until initViews finds or receives labels.
     */
    private List<Label> labels;
    /**
     * Scratch holder that is overwritten in loops, so after styling or a selection it points at
     * the last tab processed, not necessarily the selected one.
     */
    private TabViewHolder currentTabHolder;
    private HomePagerAdapter pagerAdapter;
    /**
     * Cast from the host in onCreate, so this fragment needs a MainActivity host or the cast
     * throws ClassCastException.
     */
    private MainActivity mainActivity;

    /**
     * Receives Integer events on the main thread; only 15 triggers refreshData, and every other
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer msg) {
        switch (msg) {
            case 15:
                refreshData();
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        mainActivity = (MainActivity) getActivity();
    }


    @Override
    protected void initData() {
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results from the city picker launched with request code 17 are handled;
        // data is read without a null check, so the picker must return an intent with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            // Falls back to -1 when the extra is absent.
            int cityId = data.getIntExtra("cityId", -1);
            // Choosing the current city again does nothing, and the label is not rewritten.
            if (cityId != PbApplication.instance.getCityId()) {
                // Guests keep the city in the application cache and post integers 70 and 13;
                // logged-in users persist it through PbHelper as a string, and that path posts no
                // events.
                if (!PbApplication.instance.isUserLogined()) {
                    PbApplication.instance.setCityIdToCache(cityId);
                    EventBus.getDefault().post(70);
                    EventBus.getDefault().post(13);

                } else {
                    PbHelper.saveCityId(String.valueOf(cityId));
                }
                //获取切换后的城市名称
                String cityName = CityManager.getInstance().getCityNameById(cityId);
                tvHomeLocation.setText(cityName);


            }
        }

    }

    /**
     * 加载热词
     */
    private void loadHotKeywords() {
        // The request is built with an empty parameter array and its body is posted as a string.
        ApiRequest request = new ApiRequest("https://policy-api.example:19082/pubinfo/pub/app/getHotKeywordList", new String[][]{});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new JsonResponseCallback<SearchKeywordRoot>() {
            @Override
            public void onSuccess(SearchKeywordRoot response, int errorCode) {
                handleResult(response, errorCode);

            }

            // A null response, null list or empty list returns early, so the tags already shown
            // stay in place.
            public void handleResult(SearchKeywordRoot res, int errorCode) {
                if (res == null || res.getPageContent() == null
                        || res.getPageContent().size() <= 0)
                    return;
                showHotKeywords(res.getPageContent());


            }


            @Override
            public void onFail(String error) {
                // Failure is only logged; the tag cloud keeps its previous content.
                LogUtils.e("搜索关键字获取失败------->" + error);
            }
        });
    }

    /**
     * 显示热词
     */
    private void showHotKeywords(List<String> pageContent) {
        // The response can arrive after unbind, which sets this field to null, so the update is
        // skipped then.
        if (tagCloudView == null) {
            return;
        }
        ArrayList<String> list = new ArrayList<>(pageContent);
        tagCloudView.setTags(list);

    }


    @Override
    protected void initViews() {
        super.initViews();

        // When labels are not loaded yet, a listener is registered; both paths assign labels
        // before setupViewPager, which reads it.
        List<Label> list = LabelManager.getInstance().getLabels();
        if (list != null && list.size() > 0) {
            labels = list;
            setupViewPager();
        } else {
            LabelManager.getInstance().setListener(new LabelManager.LabelListener() {
                @Override
                public void onLabelsChanged(List<Label> labels) {
                    HomeFragment.this.labels = labels;
                    setupViewPager();

                }
            });
        }


        // Pull-to-refresh works only while the app bar is fully expanded (offset 0); any other
        // offset disables it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    homeRefreshLayout.setEnabled(true);
                } else {
                    homeRefreshLayout.setEnabled(false);
                }

            }
        });
        initRefresh();
        setScrollListener(svHome);
        initAppBarListeners();
        bindMyGrid(gridView);
        bindCategoryGrid(gridViewCategory);

        tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // Bounds check against the child count, then the keyword is read from the tag's
                // TextView text, not from the stored list.
                if (position < tagCloudView.getChildCount()) {
                    TextView textView = (TextView) tagCloudView.getChildAt(position);
                    String keyword = textView.getText().toString();
                    searchByKeyword(keyword);

                }
            }
        });
    }

    /**
     * 关键字搜索
     */
    private void searchByKeyword(String keyword) {
        // The keyword is stored on the host activity before MainActivity is started with extra 1,
        // the same extra the policy search path uses.
        mainActivity.setPolicyKeyword(keyword);
        startActivity(new Intent(getActivity(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 1));
    }

    @OnClick({R.id.ll_home_search, R.id.rb_company_search,
            R.id.rb_declare_search, R.id.rb_policy_search, R.id.tv_home_location,
            R.id.ll_home_vip})
    public void onViewClicked(View view) {
        // The search bar (ll_home_search) routes by whichever radio button is checked, and company
        // search is the fallback when neither declare nor policy is checked.
        switch (view.getId()) {
            case R.id.rb_company_search:
            case R.id.rb_declare_search:
                navigateSearch(view.getId());
                break;
            case R.id.rb_policy_search:
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 1));
                break;
            case R.id.tv_home_location:
                // 17 matches the request code checked in onActivityResult.
                startActivityForResult(new Intent(getContext(), SelectCityActivity.class), 17);
                break;
            case R.id.ll_home_vip:
                openActivityIfLogin(MemberPayActivity.class);
                break;
            case R.id.ll_home_search:
                if (rbDeclareSearch.isChecked()) {
                    navigateSearch(R.id.rb_declare_search);
                } else if (rbPolicySearch.isChecked()) {
                    navigateSearch(R.id.rb_policy_search);
                } else {
                    navigateSearch(R.id.rb_company_search);
                }
                break;
        }
    }

    /**
     * 搜索跳转
     */
    private void navigateSearch(int viewId) {
        // Resets the radio group to policy before navigating; for example, tapping company search
        // checks that button, this line checks policy again, and QueryCompanyActivity opens.
        rbPolicySearch.setChecked(true);
        if (viewId == R.id.rb_declare_search) {
            startActivity(new Intent(getActivity(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 2));
        } else if (viewId == R.id.rb_company_search) {
            openActivity(QueryCompanyActivity.class);
        } else {
            startActivity(new Intent(getActivity(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 1));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void bindButterKnife(View contentView) {
        super.bindButterKnife(contentView);


    }

    private void bindMyGrid(NoScrollGridView gridView) {
        // Both grids are filled once from LabelManager's category lists at view init; refreshData
        // does not rebuild them.
        gridView.setAdapter(new HomeMyGridViewAdapter(getActivity(), LabelManager.getInstance().getSecondaryCategories()));
    }

    private void bindCategoryGrid(NoScrollGridView gridViewCategory) {
        gridViewCategory.setAdapter(new HomeCategoryAdapter(getContext(), LabelManager.getInstance().getMainCategories()));
    }

    private void initRefresh() {
        this.homeRefreshLayout.setColorSchemeColors(Color.parseColor("#F05846"));
        // A swipe calls refreshData, which also stops the spinner at its end.
        this.homeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    private void initAppBarListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Ignores state changes that arrive while the fragment is not attached.
                if (!isAdded()) {
                    return;
                }
                if (state != State.EXPANDED) {

                }

                if (state == State.COLLAPSED) {

                } else {
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    homeRefreshLayout.setEnabled(true);
                } else {
                    homeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Starts two asynchronous loads, then sets the location label synchronously, then ends the
     * refresh spinner.
     */
    private void refreshData() {
        loadBanner();
        loadHotKeywords();

        // Logged-in users get the profile city name and guests get the name looked up from the
        // cached city id; if the name is empty and the id is 0 or below, 全国 is shown, and if the
        // id is above 0 the label is left as it was.
        if (PbApplication.instance.isUserLogined()) {
            String cityName = PbApplication.instance.getUserInfo().getCityName();
            if (!TextUtils.isEmpty(cityName)) {
                tvHomeLocation.setText(cityName);
            } else {
                if (PbApplication.instance.getCityId() <= 0) {
                    tvHomeLocation.setText("全国");

                }
            }
        } else {
            String cityName = CityManager.getInstance().getCityNameById(PbApplication.instance.getCityId());
            if (!TextUtils.isEmpty(cityName)) {
                tvHomeLocation.setText(cityName);
            } else {
                if (PbApplication.instance.getCityId() <= 0) {
                    tvHomeLocation.setText("全国");

                }
            }

        }

        // The spinner stops right after the loads start, not when they finish; 70 is posted only
        // when a refresh spinner was showing, as after a pull.
        if (homeRefreshLayout.isRefreshing()) {
            homeRefreshLayout.setRefreshing(false);
            EventBus.getDefault().post(70);
        }
    }

    private void setupViewPager() {
        // Scrollable tab mode; the child fragment manager nests the page fragments inside this
        // fragment.
        tabLayoutHome.setTabMode(XTabLayout.MODE_SCROLLABLE);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        vpHome.setAdapter(pagerAdapter);
        tabLayoutHome.setupWithViewPager(vpHome);
        // One page is kept alive on each side of the current one.
        vpHome.setOffscreenPageLimit(1);
        vpHome.setCurrentItem(0, false);
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must run after setupWithViewPager, because it styles the tabs that call created from the
        // adapter.
        styleTabs();
    }


    private void styleTabs() {
        // Every tab gets the tab_item layout with a bold grey title and no indicator; tab 0 then
        // gets selected state, size 16, black text and the indicator drawable.
        currentTabHolder = null;
        for (int i = 0; i < labels.size(); i++) {
            XTabLayout.Tab tab = tabLayoutHome.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item);

                if (tab.getCustomView() != null) {
                    currentTabHolder = new TabViewHolder(tab.getCustomView());
                    currentTabHolder.title.setText(labels.get(i).getName());
                    currentTabHolder.title.findViewById(R.id.tab_indicator);
                    currentTabHolder.indicator.setBackgroundResource(0);
                    currentTabHolder.title.setTextColor(Color.parseColor("#666666"));
                    currentTabHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (i == 0) {
                        currentTabHolder.title.setSelected(true);
                        currentTabHolder.title.setTextSize(16);
                        currentTabHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        currentTabHolder.indicator.setBackgroundResource(R.drawable.tablayout_item_indicator);

                        currentTabHolder.title.setTextColor(getResources().getColor(R.color.text_black_color));
                    }
                }


            }


        }

        // On selection the chosen tab becomes size 16, bold, with the indicator, and every other
        // tab becomes size 14, normal weight, with no indicator; the pager then jumps to that page
        // without animation.
        tabLayoutHome.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            // Index of the most recently selected tab, used to skip it while restyling the others.
            private int selectedPosition;

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                if (tab.getCustomView() != null) {
                    currentTabHolder = new TabViewHolder(tab.getCustomView());
                    currentTabHolder.title.setSelected(true);
                    currentTabHolder.title.setTextSize(16);
                    currentTabHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    selectedPosition = tab.getPosition();
                    currentTabHolder.title.setTextColor(getResources().getColor(R.color.text_black_color));
                    currentTabHolder.indicator.setBackgroundResource(R.drawable.tablayout_item_indicator);
                    for (int i = 0; i < tabLayoutHome.getTabCount(); i++) {
                        if (i != selectedPosition) {
                            XTabLayout.Tab t = tabLayoutHome.getTabAt(i);
                            if (t != null) {
                                if (t.getCustomView() != null) {
                                    currentTabHolder = new TabViewHolder(t.getCustomView());
                                    currentTabHolder.title.setTextColor(getResources().getColor(R.color.text_black_color));
                                    currentTabHolder.title.setTextSize(14);
                                    currentTabHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    currentTabHolder.indicator.setBackgroundResource(0);

                                }
                            }
                        }

                    }
                    vpHome.setCurrentItem(selectedPosition, false);
                }
                // Runs for every selection, even when the tab has no custom view.
                vpHome.resetHeight(tab.getPosition());

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {


            }
        });

    }


    /**
     * Looks up the title and indicator views inside a tab's tab_item layout; a new holder is built
     * each time, with no caching on the view.
     */
    static class TabViewHolder {
        TextView title;
        ImageView indicator;

        TabViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tab_item);
            indicator = (ImageView) view.findViewById(R.id.tab_indicator);
        }
    }


    /**
     * Reaching the bottom of the scroll view posts integer 100; reaching the top does nothing.
     */
    private void setScrollListener(RollScrollView rollScrollView) {
        if (rollScrollView == null) {
            return;
        }

        // 设置监听器以获取滚动事件
        rollScrollView.setScrollViewListener(new RollScrollView.IScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                EventBus.getDefault().post(100);
            }

            @Override
            public void onScrolledToTop() {
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay pauses with the fragment and resumes in onResume; both skip a banner that is
        // already unbound.
        if (bannerHome != null) {
            bannerHome.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerHome != null) {
            bannerHome.startAutoPlay();
        }
    }

    /**
     * A non-empty list replaces the adapter and data; a null or empty list leaves the banner as it
     * was; failure hides the banner, and nothing in this class makes it visible again.
     */
    private void loadBanner() {
        LayoutHelper.getUserBanner(new BannerCallback() {
            @Override
            public void onBannersLoaded(List<BannerBean> banners) {
                if (bannerHome != null && banners != null && banners.size() > 0) {
                    bannerHome.setAdapter(new BGABanner.Adapter<ImageView, BannerBean>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                            // Each item shows a placeholder, then the image center-cropped and
                            // rounded by 12 px, without a fade animation.
                            Glide.with(HomeFragment.this).load(model.getImgUrl())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.image_place_holder)
                                            .dontAnimate()
                                            .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(12)}))
                                    .into(itemView);

                        }
                    });
                    bannerHome.setData(banners, null);

                    // Autoplay is enabled only for more than one banner, while startAutoPlay below
                    // is called for any non-empty list.
                    if (banners.size() > 1) {
                        bannerHome.setAutoPlayAble(true);
                    }
                    bannerHome.setDelegate(new BGABanner.Delegate<ImageView, BannerBean>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                            // Clicks go to BannerHelper with the host activity.
                            BannerHelper.bannerAction(mainActivity, model, null);

                        }
                    });
                    bannerHome.startAutoPlay();
                }

            }

            @Override
            public void onFailure(String error) {
                if (bannerHome != null) {
                    bannerHome.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Parses the id string and selects the first page whose label id matches; for example "12"
     * selects the page of the label with id 12, a non-numeric string throws NumberFormatException
     * that is caught and printed, and no match leaves the page unchanged.
     */
    public void selectChannel(String channelIds) {
        if (vpHome == null) {
            return;
        }
        try {
            int id = Integer.parseInt(channelIds);
            if (labels != null) {
                for (int i = 0; i < labels.size(); i++) {
                    if (labels.get(i).getId() == id) {
                        vpHome.setCurrentItem(i);
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * One page per label, with titles from the label names; every method reads the outer labels
     * field when called.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Since position is always below labels.size(), the remainder is 0 only at position 0;
            // with 5 labels, page 0 is ProjectDeclareFragment and pages 1 to 4 are
            // ChannelFragments carrying their label id and position.
            if (position % labels.size() == 0) {
                return ProjectDeclareFragment.newInstance(vpHome);
            } else {
                ChannelFragment fragment = ChannelFragment.newInstance(vpHome);
                Bundle bundle = new Bundle();
                bundle.putInt("channelIds", labels.get(position).getId());
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
                return fragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labels.get(position).getName();
        }


        @Override
        public int getCount() {
            return labels.size();
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 取消注册
        EventBus.getDefault().unregister(this);
    }
}
