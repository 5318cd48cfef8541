/*
 * Connects SubscribeEditActivity's annotated fields and its onViewClicked handler to views found
 * under a given root, and undoes that in unbind. The constructor finds each required view by id,
 * casts it into the activity field and gives each clickable view a debouncing listener that
 * forwards to onViewClicked. The view references are kept only so unbind can clear them. unbind
 * nulls the target first, then the fields and listeners, so a second call throws
 * IllegalStateException.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class SubscribeEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it to detect a repeat call.
     */
    private SubscribeEditActivity target;

    /**
     * These eight views are the click sources; they are held so unbind can remove each listener,
     * and two of them are also activity fields.
     */
    private View secondTitleView;
    private View matchInfoView;
    private View matchIndustryView;
    private View matchFileView;
    private View matchAddressView;
    private View projectMatchView;
    private View subscribeKeywordView;
    private View backView;

    public SubscribeEditActivity_ViewBinding(final SubscribeEditActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails here with the quoted description, so
        // layout mismatches show up at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_second_title is both a field and a click source, so it is found once, cast for the
        // field and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle' and method 'onViewClicked'");
        target.tvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
        secondTitleView = view;
        // The debouncing listener forwards to the shared onViewClicked, which dispatches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etMatchIndustry = Utils.findRequiredViewAsType(source, R.id.et_match_industry, "field 'etMatchIndustry'", TextView.class);
        target.etMatchInfo = Utils.findRequiredViewAsType(source, R.id.et_match_info, "field 'etMatchInfo'", TextView.class);
        target.etMatchFile = Utils.findRequiredViewAsType(source, R.id.et_match_file, "field 'etMatchFile'", TextView.class);
        target.etMatchKeyword = Utils.findRequiredViewAsType(source, R.id.et_match_keyword, "field 'etMatchKeyword'", TextView.class);
        target.tvMatchAddress = Utils.findRequiredViewAsType(source, R.id.tv_match_address, "field 'tvMatchAddress'", TextView.class);
        // llMatchInfo stays a plain View because the activity only changes its visibility.
        view = Utils.findRequiredView(source, R.id.ll_match_info, "field 'llMatchInfo' and method 'onViewClicked'");
        target.llMatchInfo = view;
        matchInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining six click rows are not activity fields; each is found, remembered and
        // wired the same way.
        view = Utils.findRequiredView(source, R.id.ll_match_industry, "method 'onViewClicked'");
        matchIndustryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_match_file, "method 'onViewClicked'");
        matchFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_match_address, "method 'onViewClicked'");
        matchAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_project_match, "method 'onViewClicked'");
        projectMatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_subscribe_keyword, "method 'onViewClicked'");
        subscribeKeywordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubscribeEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind fail at the null check above.
        this.target = null;

        target.tvTitle = null;
        target.tvSecondTitle = null;
        target.etMatchIndustry = null;
        target.etMatchInfo = null;
        target.etMatchFile = null;
        target.etMatchKeyword = null;
        target.tvMatchAddress = null;
        target.llMatchInfo = null;

        // Removing each listener drops the anonymous listener's reference to the activity along
        // with the view reference.
        secondTitleView.setOnClickListener(null);
        secondTitleView = null;
        matchInfoView.setOnClickListener(null);
        matchInfoView = null;
        matchIndustryView.setOnClickListener(null);
        matchIndustryView = null;
        matchFileView.setOnClickListener(null);
        matchFileView = null;
        matchAddressView.setOnClickListener(null);
        matchAddressView = null;
        projectMatchView.setOnClickListener(null);
        projectMatchView = null;
        subscribeKeywordView.setOnClickListener(null);
        subscribeKeywordView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
