/*
 * Connects the mine screen's fragment to its inflated layout. The constructor looks up views in
 * source by resource id, stores some of them into the fragment's fields and attaches a click
 * listener to others, and unbind undoes both. Lookups go through Utils, which throws when an id is
 * absent or the view has the wrong type, so a layout change that drops or retypes a view fails
 * when binding rather than later. Every listener forwards to the single target.onViewClicked(View)
 * and passes the clicked view. After unbind has run once, a second call throws.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held until unbind, which uses null here to mark that the bindings
   * were already cleared.
   */
  private MineFragment target;

  /**
   * Each view* field keeps a clicked view only so that unbind can remove its listener later. Views
   * that are also fragment fields are reached through these references, not through the fragment's
   * fields.
   */
  private View viewUserFollow;

  private View viewUserOrder;

  private View viewUserHistory;

  private View viewUserEnterprise;

  private View viewUserMember;

  private View viewUserPhone;

  private View viewUserVip;

  private View viewMineInvoice;

  private View viewUserChange;

  private View viewDefaultTop;

  private View viewUserFollowName;

  private View viewUserHistoryName;

  private View viewUserOrderName;

  private View viewMineSubscribe;

  private View viewMineCoupon;

  private View viewMineExport;

  private View viewMineProject;

  private View viewMinePolicy;

  private View viewMineSetting;

  private View viewMineCompany;

  private View viewMinePrivilege;

  private View viewMinePrepare;

  private View viewMineMatch;

  private View viewMineHelp;

  private View viewMineService;

  private View viewMineSuggestion;

  private View viewMineShare;

  /**
   * source is the view tree that is searched, and target receives both the fields and the clicks.
   * target is final so the anonymous listeners below can refer to it.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch slot reused by every block: a view is found into it, then copied into its own view*
    // field before the next block overwrites it.
    View view;
    // The quoted description only names the field in the exception message if the lookup or the
    // type check fails.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvUserPrompt = Utils.findRequiredViewAsType(source, R.id.tv_user_prompt, "field 'tvUserPrompt'", TextView.class);
    target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'tvUserStatus'", TextView.class);
    // For views that are both a field and a click target, the view is found once as a plain View,
    // cast for the field, and the same instance gets the listener. The description names both
    // uses, so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_user_follow, "field 'tvUserCollect' and method 'onViewClicked'");
    // The field tvUserCollect is filled from the tv_user_follow id, so renaming either side has to
    // keep this pairing.
    target.tvUserCollect = Utils.castView(view, R.id.tv_user_follow, "field 'tvUserCollect'", TextView.class);
    viewUserFollow = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself after the
    // previous one, so a quick double tap reaches doClick only once. doClick then hands the view
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_order, "field 'tvUserOrder' and method 'onViewClicked'");
    target.tvUserOrder = Utils.castView(view, R.id.tv_user_order, "field 'tvUserOrder'", TextView.class);
    viewUserOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_history, "field 'tvUserHistory' and method 'onViewClicked'");
    target.tvUserHistory = Utils.castView(view, R.id.tv_user_history, "field 'tvUserHistory'", TextView.class);
    viewUserHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_enterprise, "field 'tvUserEnterprise' and method 'onViewClicked'");
    target.tvUserEnterprise = Utils.castView(view, R.id.tv_user_enterprise, "field 'tvUserEnterprise'", TextView.class);
    viewUserEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llUserDynamic is declared as a plain View, so no cast is needed, and it gets no listener.
    target.llUserDynamic = Utils.findRequiredView(source, R.id.ll_user_dynamic, "field 'llUserDynamic'");
    view = Utils.findRequiredView(source, R.id.tv_usr_member, "field 'tvUserMember' and method 'onViewClicked'");
    target.tvUserMember = Utils.castView(view, R.id.tv_usr_member, "field 'tvUserMember'", TextView.class);
    viewUserMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone' and method 'onViewClicked'");
    target.tvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    viewUserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_vip, "field 'btnUserVip' and method 'onViewClicked'");
    target.btnUserVip = Utils.castView(view, R.id.btn_user_vip, "field 'btnUserVip'", TextView.class);
    viewUserVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pull-to-refresh container is looked up with its type but receives no click listener
    // here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'refreshLayout'", PtrClassicFrameLayout.class);
    // From here on, the views exist only as click targets. The fragment has no field for them, so
    // the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_mine_invoice, "method 'onViewClicked'");
    viewMineInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_change, "method 'onViewClicked'");
    viewUserChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_default_top, "method 'onViewClicked'");
    viewDefaultTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_user_follow_name, tv_user_history_name and tv_user_order_name are separate views from
    // tv_user_follow, tv_user_history and tv_user_order. As a result, onViewClicked receives a
    // different id for each view of a pair.
    view = Utils.findRequiredView(source, R.id.tv_user_follow_name, "method 'onViewClicked'");
    viewUserFollowName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_history_name, "method 'onViewClicked'");
    viewUserHistoryName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_order_name, "method 'onViewClicked'");
    viewUserOrderName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_subscribe, "method 'onViewClicked'");
    viewMineSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_coupon, "method 'onViewClicked'");
    viewMineCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_export, "method 'onViewClicked'");
    viewMineExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_project, "method 'onViewClicked'");
    viewMineProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_policy, "method 'onViewClicked'");
    viewMinePolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_setting, "method 'onViewClicked'");
    viewMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_company, "method 'onViewClicked'");
    viewMineCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_privilege, "method 'onViewClicked'");
    viewMinePrivilege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_prepare, "method 'onViewClicked'");
    viewMinePrepare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_match, "method 'onViewClicked'");
    viewMineMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_help, "method 'onViewClicked'");
    viewMineHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_service, "method 'onViewClicked'");
    viewMineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_suggestion, "method 'onViewClicked'");
    viewMineSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_share, "method 'onViewClicked'");
    viewMineShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor attached. It may run only once per binding.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds null here and throws, so double unbinding shows up as an error instead
    // of being silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard holds even if a later step throws.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding on to the old view tree. Code that
    // reads these fields after unbind sees null.
    target.ivUserAvatar = null;
    target.tvUserId = null;
    target.tvUserPrompt = null;
    target.tvUserStatus = null;
    target.tvUserCollect = null;
    target.tvUserOrder = null;
    target.tvUserHistory = null;
    target.tvUserEnterprise = null;
    target.llUserDynamic = null;
    target.tvUserMember = null;
    target.tvUserPhone = null;
    target.btnUserVip = null;
    target.refreshLayout = null;

    // Removing each listener drops the anonymous object that captured target, so the view no
    // longer references the fragment. The local view* reference is then cleared as well.
    viewUserFollow.setOnClickListener(null);
    viewUserFollow = null;
    viewUserOrder.setOnClickListener(null);
    viewUserOrder = null;
    viewUserHistory.setOnClickListener(null);
    viewUserHistory = null;
    viewUserEnterprise.setOnClickListener(null);
    viewUserEnterprise = null;
    viewUserMember.setOnClickListener(null);
    viewUserMember = null;
    viewUserPhone.setOnClickListener(null);
    viewUserPhone = null;
    viewUserVip.setOnClickListener(null);
    viewUserVip = null;
    viewMineInvoice.setOnClickListener(null);
    viewMineInvoice = null;
    viewUserChange.setOnClickListener(null);
    viewUserChange = null;
    viewDefaultTop.setOnClickListener(null);
    viewDefaultTop = null;
    viewUserFollowName.setOnClickListener(null);
    viewUserFollowName = null;
    viewUserHistoryName.setOnClickListener(null);
    viewUserHistoryName = null;
    viewUserOrderName.setOnClickListener(null);
    viewUserOrderName = null;
    viewMineSubscribe.setOnClickListener(null);
    viewMineSubscribe = null;
    viewMineCoupon.setOnClickListener(null);
    viewMineCoupon = null;
    viewMineExport.setOnClickListener(null);
    viewMineExport = null;
    viewMineProject.setOnClickListener(null);
    viewMineProject = null;
    viewMinePolicy.setOnClickListener(null);
    viewMinePolicy = null;
    viewMineSetting.setOnClickListener(null);
    viewMineSetting = null;
    viewMineCompany.setOnClickListener(null);
    viewMineCompany = null;
    viewMinePrivilege.setOnClickListener(null);
    viewMinePrivilege = null;
    viewMinePrepare.setOnClickListener(null);
    viewMinePrepare = null;
    viewMineMatch.setOnClickListener(null);
    viewMineMatch = null;
    viewMineHelp.setOnClickListener(null);
    viewMineHelp = null;
    viewMineService.setOnClickListener(null);
    viewMineService = null;
    viewMineSuggestion.setOnClickListener(null);
    viewMineSuggestion = null;
    viewMineShare.setOnClickListener(null);
    viewMineShare = null;
  }
}
