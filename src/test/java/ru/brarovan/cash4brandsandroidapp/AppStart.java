/*
 * Boots the app under Robolectric and captures its first screen. TestHost supplies the backend and
 * the main activity, and the looper runs until the shop list has rows. The shop titles are then
 * printed, and the decor view is drawn into a PNG.
 */
package ru.brarovan.cash4brandsandroidapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ru.brarovan.cash4brandsandroidapp.adapter.ShopListAdapter;

/**
 * The README's start command (not part of the test suite): the stand-in server, then the app as its host starts it
 * (Application, launcher, the looper run until the first screen lists the shops); prints what it reached and saves
 * a PNG of that screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestHost.install();
        Activity main = TestHost.startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The adapter can still be null right after start, so it is checked before the rows are
        // counted.
        TestHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        System.out.println("Reached: " + main.getClass().getSimpleName());
        ShopListAdapter adapter = (ShopListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows that have no item are skipped rather than printed as null.
            if (adapter.getItem(i) != null) System.out.println("  shop: " + adapter.getItem(i).title);
        }

        View root = main.getWindow().getDecorView();
        // NATIVE graphics mode makes this draw real pixels. The bitmap takes the decor view's size
        // after layout, which must be non-zero for createBitmap to succeed.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path is resolved against the working directory, so the target folder has to
        // exist already or the stream cannot be opened.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }
}
