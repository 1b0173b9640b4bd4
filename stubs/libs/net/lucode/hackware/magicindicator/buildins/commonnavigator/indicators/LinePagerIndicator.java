// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line of the set width at the
// bottom, centred under the selected title (MODE_EXACTLY, the one mode the app sets).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Moves its bar only when a selection is reported, with no slide, and always draws it mLineWidth
 * wide, because setMode ignores its argument, unlike the library.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLineHeight;
    private float mLineWidth;
    private int mTitleLeft;
    private int mTitleRight;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
    }

    /** Only the first colour is used. */
    public void setColors(Integer... colors) {
        mPaint.setColor(colors[0]);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    @Override
    public void onSelectedTitleBounds(int left, int right) {
        mTitleLeft = left;
        mTitleRight = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = (mTitleLeft + mTitleRight) / 2f;
        canvas.drawRect(centre - mLineWidth / 2, getHeight() - mLineHeight, centre + mLineWidth / 2, getHeight(), mPaint);
    }
}
