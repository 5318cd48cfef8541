/*
 * Draws its drawable centred on the middle of the text line rather than sitting on the baseline.
 */
package cn.jalmerel.policyexpress.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        Paint.FontMetricsInt paintFmi = paint.getFontMetricsInt();

        // This is the midpoint between ascent and descent, minus half the drawable's height.
        // Example: y=100, ascent=-40, descent=10 gives 85; bounds bottom 30 gives transY=70, so
        // the image spans 70 to 100.
        int transY =
                (y + paintFmi.descent + y + paintFmi.ascent) / 2 - b.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, transY);// 绘制图片位置
        b.draw(canvas);
        canvas.restore();
    }

}
