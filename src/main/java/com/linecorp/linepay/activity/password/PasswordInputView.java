package com.linecorp.linepay.activity.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * The six places of a pay password, drawn as circles that fill as digits are entered.
 */
public class PasswordInputView extends View
{
    private static final int LENGTH = 6;

    private final int[] digits = new int[LENGTH];
    private int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setColor(0xFF7D7D7D);
        paint.setStrokeWidth(3f);
        setMinimumHeight((int) (40 * context.getResources().getDisplayMetrics().density));
    }

    /** Adds a digit; ignored once all places are filled. */
    public void setPasswordNumber(int digit)
    {
        if (count < LENGTH)
        {
            digits[count++] = digit;
            invalidate();
        }
    }

    public void deleteLast()
    {
        if (count > 0)
        {
            count--;
            invalidate();
        }
    }

    public void clear()
    {
        count = 0;
        invalidate();
    }

    public boolean isFilled()
    {
        return count == LENGTH;
    }

    /** The digits entered so far. */
    public int[] getPassword()
    {
        return Arrays.copyOf(digits, count);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float step = getWidth() / (float) LENGTH;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < LENGTH; i++)
        {
            paint.setStyle(i < count ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
