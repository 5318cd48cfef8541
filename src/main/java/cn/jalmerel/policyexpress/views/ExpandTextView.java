package cn.jalmerel.policyexpress.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text that folds to a number of lines with an "展开" suffix; a tap shows the whole text (with a
 * "收起" suffix when append text is on) and a second tap folds it again.
 */
public class ExpandTextView extends AppCompatTextView implements View.OnClickListener {

    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "展开";
    private static final String COLLAPSE = "收起";

    private int viewWidth;
    private int foldLines;
    private boolean appendText;
    private boolean expanded;
    private CharSequence fullText;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Width in pixels the text is laid out in when deciding where to fold. */
    public void initWidth(int width) {
        viewWidth = width;
    }

    /** Number of lines shown while folded; the view itself is not limited. */
    @Override
    public void setMaxLines(int maxLines) {
        foldLines = maxLines;
    }

    public void setAppendText(boolean appendText) {
        this.appendText = appendText;
    }

    /** Sets the text and shows it folded. */
    public void setCloseText(CharSequence text) {
        fullText = text == null ? "" : text;
        expanded = false;
        show();
    }

    private void show() {
        int width = viewWidth - getPaddingLeft() - getPaddingRight();
        if (foldLines <= 0 || width <= 0) {
            setOnClickListener(null);
            setText(fullText);
            return;
        }
        Layout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= foldLines) {
            setOnClickListener(null);
            setText(fullText);
            return;
        }
        setOnClickListener(this);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (expanded) {
            sb.append(fullText);
            if (appendText) {
                appendSuffix(sb, COLLAPSE);
            }
        } else {
            int lastStart = layout.getLineStart(foldLines - 1);
            int end = layout.getLineEnd(foldLines - 1);
            float room = width - getPaint().measureText(ELLIPSIS + EXPAND);
            CharSequence last = TextUtils.ellipsize(fullText.subSequence(lastStart, end), getPaint(),
                    Math.max(room, 0), TextUtils.TruncateAt.END);
            String lastLine = last.toString().replace("\u2026", "").replace("\n", "");
            sb.append(fullText.subSequence(0, lastStart)).append(lastLine).append(ELLIPSIS);
            appendSuffix(sb, EXPAND);
        }
        setText(sb);
    }

    private void appendSuffix(SpannableStringBuilder sb, String suffix) {
        int start = sb.length();
        sb.append(suffix);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#448EE0")), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        show();
    }
}
