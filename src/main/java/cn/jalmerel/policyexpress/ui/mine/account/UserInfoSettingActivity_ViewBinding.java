/*
 * Binds the views of a user-info settings screen into the target activity's fields and sends
 * clicks on ten of those views to its single onViewClicked(View) handler. The constructor looks
 * each view up by id in source, casts it where the activity has a matching field, and keeps every
 * clickable view in a private field here. unbind() later clears the activity's fields and detaches
 * those listeners. One instance supports one unbind: the target field is the only record of
 * whether bindings are still live.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bindings are live; unbind() nulls it and uses the null to reject a
     * second call.
     */
    private UserInfoSettingActivity target;

    /**
     * Each clickable view is kept here as well as in the activity, because btn_back and the rl_*
     * rows have no activity field, and unbind() needs every one of them to remove its listener.
     */
    private View viewSecondTitle;
    private View viewUserName;
    private View viewNickName;
    private View viewCompany;
    private View viewIndustry;
    private View viewBack;
    private View viewPhoto;
    private View viewJob;
    private View viewEmail;
    private View viewAddress;

    public UserInfoSettingActivity_ViewBinding(final UserInfoSettingActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup fails with an exception if the id is missing from source
        // or the view is not a TextView; the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view is looked up once and reused for both the cast field and the click listener, so
        // both refer to the same instance.
        view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
        target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
        viewSecondTitle = view;
        // The debouncing listener drops a repeat click that arrives too quickly after the previous
        // one, so a double tap cannot run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same handler, so the activity must
                // tell the sources apart by v.getId().
                target.onViewClicked(v);
            }
        });
        // The photo image, address, job and email text views are bound as fields only; taps on
        // those rows arrive through the rl_* containers bound below.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        viewUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName' and method 'onViewClicked'");
        target.tvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        viewNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
        target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
        viewCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
        target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        viewIndustry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button and the rl_* rows are bound for clicks only; the activity never holds
        // them as fields.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onViewClicked'");
        viewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_job, "method 'onViewClicked'");
        viewJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_email, "method 'onViewClicked'");
        viewEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is nulled, so the rest of the method
        // can still reach the activity while any later call hits the exception.
        UserInfoSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding the view tree after unbinding.
        target.tvTitle = null;
        target.tvSecondTitle = null;
        target.ivPhoto = null;
        target.tvUserName = null;
        target.tvNickName = null;
        target.tvAddress = null;
        target.tvCompany = null;
        target.tvJob = null;
        target.tvEmail = null;
        target.tvIndustry = null;

        // Removing each listener drops the anonymous class's reference to the activity before the
        // stored view is released.
        viewSecondTitle.setOnClickListener(null);
        viewSecondTitle = null;
        viewUserName.setOnClickListener(null);
        viewUserName = null;
        viewNickName.setOnClickListener(null);
        viewNickName = null;
        viewCompany.setOnClickListener(null);
        viewCompany = null;
        viewIndustry.setOnClickListener(null);
        viewIndustry = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewJob.setOnClickListener(null);
        viewJob = null;
        viewEmail.setOnClickListener(null);
        viewEmail = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
    }
}
