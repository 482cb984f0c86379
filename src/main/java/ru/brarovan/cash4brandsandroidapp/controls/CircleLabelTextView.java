/*
 * Draws a circular badge behind its text. Each draw squares the size to the larger side, paints a
 * disc in the stroke color, paints a smaller disc in the fill color over it, then draws the text
 * on top.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ru.brarovan.cash4brandsandroidapp.R;

public class CircleLabelTextView extends AppCompatTextView {
    private int strokeWidth;
    private int strokeColor;
    private int fillColor;

    public CircleLabelTextView(Context context) {
        super(context);

        this.setDefaultValues(context);
    }

    private void setDefaultValues(Context context) {
        // Defaults are a one-pixel ring of offline_red around white; this width is in raw pixels,
        // unlike the value given to setStrokeWidth.
        strokeWidth = 1;
        strokeColor = ContextCompat.getColor(context, R.color.offline_red);
        fillColor = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int width = getWidth();
        int height = getHeight();
        if (height > width) {
            width = height;
        } else {
            height = width;
        }

        // Example: an 80 by 40 view becomes 80 by 80 with r = 40, and a 4-pixel stroke leaves a
        // fill disc of radius 36. The ring's thickness comes from this radius gap, since both
        // paints use the default fill style.
        int r = height / 2;

        setHeight(height);
        setWidth(width);

        // Рисуем контур.
        canvas.drawCircle(r, r, r, strokePaint);
        // Закрашиваем.
        canvas.drawCircle(r, r, r - strokeWidth, fillPaint);

        super.draw(canvas);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(int width) {
        // Takes dp: with density 2, setStrokeWidth(2) stores 4 pixels.
        strokeWidth = Math.round(
                width * this.getContext().getResources().getDisplayMetrics().density
        );
    }

    public CircleLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setDefaultValues(context);
    }

    public CircleLabelTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setDefaultValues(context);
    }

}
