/*
 * Wires HomeFragment's @BindView fields and its @OnClick handler to views in the fragment layout.
 * The constructor looks up each required view by id and casts it to the field's type. It also
 * routes clicks from the six clickable views into onViewClicked through debouncing listeners. It
 * keeps its own references to those six views so unbind can detach their listeners. unbind nulls
 * every bound field and works only once; a second call throws IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ExpandViewPager;
import cn.jalmerel.policyexpress.views.NoScrollGridView;
import cn.jalmerel.policyexpress.views.RollScrollView;
import cn.jalmerel.policyexpress.views.tablayout.XTabLayout;

import me.next.tagview.TagCloudView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-unbound flag.
   */
  private HomeFragment target;

  /**
   * The six clickable views are held only so unbind can clear their listeners.
   */
  private View declareSearchView;
  private View policySearchView;
  private View companySearchView;
  private View locationView;
  private View vipView;
  private View searchView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the description string names the
    // field in that error.
    target.tabLayoutHome = Utils.findRequiredViewAsType(source, R.id.tab_layout_home, "field 'tabLayoutHome'", XTabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ExpandViewPager.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'homeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.svHome = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'svHome'", RollScrollView.class);
    target.gridViewCategory = Utils.findRequiredViewAsType(source, R.id.grid_view_category, "field 'gridViewCategory'", NoScrollGridView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", BGABanner.class);
    View view;
    // One lookup serves both the field and the click source, so the same view is cast and then
    // wired.
    view = Utils.findRequiredView(source, R.id.rb_declare_search, "field 'rbDeclareSearch' and method 'onViewClicked'");
    target.rbDeclareSearch = Utils.castView(view, R.id.rb_declare_search, "field 'rbDeclareSearch'", RadioButton.class);
    declareSearchView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_policy_search, "field 'rbPolicySearch' and method 'onViewClicked'");
    target.rbPolicySearch = Utils.castView(view, R.id.rb_policy_search, "field 'rbPolicySearch'", RadioButton.class);
    policySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_company_search, "field 'rbCompanySearch' and method 'onViewClicked'");
    target.rbCompanySearch = Utils.castView(view, R.id.rb_company_search, "field 'rbCompanySearch'", RadioButton.class);
    companySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tagCloudView'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_location, "field 'tvHomeLocation' and method 'onViewClicked'");
    target.tvHomeLocation = Utils.castView(view, R.id.tv_home_location, "field 'tvHomeLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewHomeVIP is a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.ll_home_vip, "field 'viewHomeVIP' and method 'onViewClicked'");
    target.viewHomeVIP = view;
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search bar has no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.ll_home_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutHome = null;
    target.vpHome = null;
    target.homeRefreshLayout = null;
    target.appBarLayout = null;
    target.svHome = null;
    target.gridViewCategory = null;
    target.gridView = null;
    target.bannerHome = null;
    target.rbDeclareSearch = null;
    target.rbPolicySearch = null;
    target.rbCompanySearch = null;
    target.tagCloudView = null;
    target.tvHomeLocation = null;
    target.viewHomeVIP = null;

    // Listeners are removed so these views stop holding a reference to the fragment through the
    // click callbacks.
    declareSearchView.setOnClickListener(null);
    declareSearchView = null;
    policySearchView.setOnClickListener(null);
    policySearchView = null;
    companySearchView.setOnClickListener(null);
    companySearchView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
