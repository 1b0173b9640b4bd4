// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line at the bottom under the
// selected title, as wide as the title (MODE_MATCH_EDGE) or of the set width centred under it (MODE_EXACTLY).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode = MODE_MATCH_EDGE;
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
        mMode = mode;
        invalidate();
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
        float left = mTitleLeft;
        float right = mTitleRight;
        if (mMode == MODE_EXACTLY) {
            float centre = (mTitleLeft + mTitleRight) / 2f;
            left = centre - mLineWidth / 2;
            right = centre + mLineWidth / 2;
        }
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
