package cn.jalmerel.policyexpress.views.bottomdialog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.WebViwActivity;

/**
 * Centred request to accept the user agreement and privacy policy. The two titles in the text open
 * the documents (page types 1 and 7) in WebViwActivity; either button closes the dialog and then
 * calls its listener, and the title is set as in CenterDialog.
 */
public class RegisterAgreementDialog extends CenterDialog {

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_register_agreement;
    }

    @Override
    public void bindView(View v) {
        TextView content = (TextView) v.findViewById(R.id.tv_dialog_content);
        SpannableStringBuilder sb = new SpannableStringBuilder("欢迎使用！在使用我们的服务前，请您仔细阅读并充分理解");
        appendLink(sb, "《用户协议》", "用户协议", 1);
        sb.append("和");
        appendLink(sb, "《隐私政策》", "隐私政策", 7);
        sb.append("的全部内容。点击“同意”即表示您已阅读并同意上述协议。");
        content.setText(sb);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        super.bindView(v);
    }

    private void appendLink(SpannableStringBuilder sb, String text, final String pageTitle, final int pageType) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(widget.getContext(), WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), pageTitle)
                        .putExtra(WebViwActivity.class.getCanonicalName(), pageType));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFF448EE0);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
