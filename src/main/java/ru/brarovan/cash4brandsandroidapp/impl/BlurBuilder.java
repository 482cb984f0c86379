/*
 * Blurs a bitmap with RenderScript's built-in Gaussian blur and returns the result as a new
 * bitmap, leaving the input unchanged. The RenderScript context is created on the first call and
 * kept in a static field for every later call.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder {
    private static RenderScript rs;

    public static Bitmap blurBitmap(Context context, Bitmap inputBitmap) {
        // A scale of 1 keeps the original size; 25 is the largest radius ScriptIntrinsicBlur
        // accepts.
        float BITMAP_SCALE = 1f;
        float BLUR_RADIUS = 25f;

        int width = Math.round(inputBitmap.getWidth() * BITMAP_SCALE);
        int height = Math.round(inputBitmap.getHeight() * BITMAP_SCALE);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(inputBitmap, width, height, false);
        // The output starts as a copy and is then overwritten: the blur reads tmpIn, writes
        // tmpOut, and copyTo moves the pixels into outputBitmap.
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
        if (rs == null) {
            rs = RenderScript.create(context);
        }
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);

        return outputBitmap;
    }
}
