/*
 * Static helpers that lay a BadgeDrawable over an icon resource to show a count. Every public
 * method delegates to badgeDrawable, which returns the bare icon when no badge is needed and
 * otherwise a two-layer LayerDrawable. BadgeDrawable scales its circle and text to whatever bounds
 * it receives.
 */
package ru.brarovan.cash4brandsandroidapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Builds a menu icon with a count badge in its top right corner. A count of 0 or less gives the
 * plain icon. The callers know the one operation under several names.
 */
public final class Converter {
    private Converter() {
    }

    public static Drawable badgeDrawable(Context context, int count, @DrawableRes int iconRes) {
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        // A missing resource returns null whatever the count, and a count of 0 returns the plain
        // icon.
        if (count <= 0 || icon == null) {
            return icon;
        }
        // LayerDrawable gives both layers the same bounds, so the badge is sized from the icon's
        // bounds.
        return new LayerDrawable(new Drawable[]{icon, new BadgeDrawable(context, count)});
    }

    public static Drawable getBadgeIcon(Context context, int count, @DrawableRes int iconRes) {
        return badgeDrawable(context, count, iconRes);
    }

    public static Drawable getIcon(Context context, int count, @DrawableRes int iconRes) {
        return badgeDrawable(context, count, iconRes);
    }

    public static Drawable iconWithBadge(Context context, int count, @DrawableRes int iconRes) {
        return badgeDrawable(context, count, iconRes);
    }

    public static Drawable badgeIcon(Context context, int count, @DrawableRes int iconRes) {
        return badgeDrawable(context, count, iconRes);
    }

    public static Drawable getBellIcon(Context context, int count, @DrawableRes int iconRes) {
        return badgeDrawable(context, count, iconRes);
    }

    /**
     * A red circle with the count in white, over the top right of its bounds.
     */
    private static class BadgeDrawable extends Drawable {
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect textBounds = new Rect();
        private final String text;

        BadgeDrawable(Context context, int count) {
            // Counts above 99 are capped in the text: 100 shows "99+", while 5 shows "5".
            text = count > 99 ? "99+" : String.valueOf(count);
            circlePaint.setColor(Color.RED);
            textPaint.setColor(Color.WHITE);
            textPaint.setFakeBoldText(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // 9 is scaled by scaledDensity, so it follows the user's font size: at scaledDensity
            // 2.0 the text is 18 px.
            textPaint.setTextSize(9 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // With 48 by 48 bounds the radius is 13.71, and the centre sits 13.71 in from the
            // right and top edges, so the circle touches both edges.
            float radius = Math.min(bounds.width(), bounds.height()) / 3.5f;
            float cx = bounds.right - radius;
            float cy = bounds.top + radius;
            canvas.drawCircle(cx, cy, radius, circlePaint);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Align.CENTER centres the text horizontally on cx. The baseline is set half the text
            // height below cy to centre it vertically.
            canvas.drawText(text, cx, cy + textBounds.height() / 2f, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            circlePaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circlePaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the badge covers only part of its bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
