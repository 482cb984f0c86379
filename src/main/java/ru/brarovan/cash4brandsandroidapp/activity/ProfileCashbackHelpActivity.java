/*
 * Runs a five-page help walkthrough over a screenshot passed in as a file. onCreate decodes the
 * file twice, keeps one sharp copy, builds a blurred and faded copy, and then deletes the file.
 * Each page fragment gets a highlight position from intent extras and a text from AppConfigCache.
 * createBitmap, the listener method, returns the faded copy with a rounded window that shows the
 * sharp image. The continue button steps through the pages and finishes on the last one, the skip
 * label finishes at once, and onPageSelected swaps the button label and hides skip on the last
 * page.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.xabaras.android.viewpagerindicator.widget.ViewPagerIndicator;

import java.io.File;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.HelpCashbackFragment;
import ru.brarovan.cash4brandsandroidapp.impl.BlurBuilder;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class ProfileCashbackHelpActivity extends AppCompatActivity implements HelpCashbackFragment.OnInteractionListener {
    @BindView(R.id.textViewSkipLabel)
    TextView textViewSkipLabel;
    @BindView(R.id.buttonContinue)
    Button buttonContinue;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpagerindicator)
    ViewPagerIndicator viewpagerindicator;
    @BindView(R.id.constraintLayout2)
    View constraintLayout2;

    /**
     * originalImage and blurredImage stay null when the image_file extra is missing or names no
     * existing file, and createBitmap then returns null.
     */
    private Bitmap originalImage;
    private Bitmap blurredImage;
    private HelpPagerAdapter pagerAdapter;

    /**
     * Sets the continue button to the next label and sets the skip text. It does not look at the
     * current page, so it always shows the next label.
     */
    private void updateButtonLabels() {
        buttonContinue.setText(AppConfigCache.toFormatString("cfb_mycashback_next_btn"));
        textViewSkipLabel.setText(AppConfigCache.toFormatString("cfb_mycashback_skip_btn"));
    }

    @Override
    public android.graphics.Bitmap createBitmap(int top, int height, int width) {
        if (blurredImage == null) return null;


        // copy(ARGB_8888, true) gives a mutable bitmap that the Canvas can draw on, and it leaves
        // blurredImage unchanged for later pages.
        Bitmap mutableBitmap = Bitmap.createBitmap(blurredImage).copy(Bitmap.Config.ARGB_8888, true);
        if (mutableBitmap == null) return null;
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);


        // Highlighted area; a width of 0 stretches it to the right edge
        Rect rect;
        // Example: top 200 and height 100 on a 1080-pixel-wide image give (40, 188, 1050, 312)
        // when width is 0, and (40, 188, 450, 312) when width is 300. The window reaches 12 pixels
        // above and below the target and starts 40 pixels from the left.
        if (width == 0)
            rect = new Rect(40, top - 12, mutableBitmap.getWidth() - 30, top + height + 12);
        else
            rect = new Rect(40, top - 12, width + 150, top + height + 12);

        // Draws the sharp original image into the rounded area of the dimmed blurred copy
        RectF rectF = new RectF(rect);
        // The red round rect is drawn opaque over the faded copy, so its pixels get full alpha.
        // With SRC_IN, the next draw keeps each original pixel scaled by the alpha already there.
        // The original therefore shows sharp inside the round rect and faint in the rect's corners
        // outside it.
        canvas.drawRoundRect(rectF, 30, 30, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(originalImage, rect, rect, paint);
        return mutableBitmap;
    }

    @OnClick(R.id.buttonContinue)
    public void onButtonContinueClicked() {
        // With five pages the last index is 4. From page 3 this moves to page 4, and from page 4
        // it finishes the activity.
        if (viewpager.getCurrentItem() < viewpager.getAdapter().getCount() - 1)
            viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
        else
            finish();
    }


    /**
     * Serves a fixed array of fragments. getCount() returns the count and getItem(position) returns the
     * fragment at that position. An index outside the array throws.
     */
    public class HelpPagerAdapter extends FragmentPagerAdapter {
        private HelpCashbackFragment[] fragments;

        public HelpPagerAdapter(FragmentManager m, HelpCashbackFragment[] fragments) {
            super(m);
            this.fragments = fragments;
        }


        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "ProfileCashbackHelpActivity");

        setContentView(R.layout.activity_profile_cashback_help);
        ButterKnife.bind(this);

        // The file must exist before it is decoded. Both decodes read it before delete removes it,
        // so the delete cannot be moved ahead of them.
        if (getIntent().hasExtra("image_file") && new File(getIntent().getStringExtra("image_file")).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            String filename = getIntent().getStringExtra("image_file");
            originalImage = BitmapFactory.decodeFile(filename, options);
            blurredImage = BitmapFactory.decodeFile(filename, options);
            new File(filename).delete();

            blurredImage = BlurBuilder.blurBitmap(ProfileCashbackHelpActivity.this, blurredImage);

            // Draws the blurred bitmap at alpha 70 out of 255, about 27 percent, onto a
            // transparent bitmap, so the copy is both faded and partly transparent. createBitmap
            // relies on this low alpha outside the highlight.
            Bitmap bmOverlay = Bitmap.createBitmap(blurredImage.getWidth(), blurredImage.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas overlayCanvas = new Canvas(bmOverlay);
            Paint paint = new Paint();
            paint.setAlpha(70);
            overlayCanvas.drawBitmap(blurredImage, 0, 0, paint);
            blurredImage = bmOverlay;
        }


        // Builds five pages. Only the first page receives a width extra; the others pass 0, so
        // their window spans to the right edge. Missing extras default to 0.
        pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager(), new HelpCashbackFragment[]{
                HelpCashbackFragment.newInstance(
                        getIntent().getIntExtra("view_1_top", 0),
                        getIntent().getIntExtra("view_1_height", 0),
                        getIntent().getIntExtra("view_1_width", 0),
                        AppConfigCache.toFormatString("cfb_mycashback_info_text_1")),
                HelpCashbackFragment.newInstance(
                        getIntent().getIntExtra("view_2_top", 0),
                        getIntent().getIntExtra("view_2_height", 0),
                        0,
                        AppConfigCache.toFormatString("cfb_mycashback_info_text_2")),
                HelpCashbackFragment.newInstance(
                        getIntent().getIntExtra("view_3_top", 0),
                        getIntent().getIntExtra("view_3_height", 0),
                        0,
                        AppConfigCache.toFormatString("cfb_mycashback_info_text_3")),
                HelpCashbackFragment.newInstance(
                        getIntent().getIntExtra("view_4_top", 0),
                        getIntent().getIntExtra("view_4_height", 0),
                        0,
                        AppConfigCache.toFormatString("cfb_mycashback_info_text_4")),
                HelpCashbackFragment.newInstance(
                        getIntent().getIntExtra("view_5_top", 0),
                        getIntent().getIntExtra("view_5_height", 0),
                        0,
                        AppConfigCache.toFormatString("cfb_mycashback_info_text_5"))});
        viewpager.setAdapter(pagerAdapter);
        // Of the three callbacks, only onPageSelected updates the button label and the skip
        // visibility. The other two do nothing.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateNavigationState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpagerindicator.initWithViewPager(viewpager);

        updateButtonLabels();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch the adapter built there is
        // replaced at once. Each return to the screen builds five new fragments from the same
        // extras.
        pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager(), new HelpCashbackFragment[]{
                HelpCashbackFragment.newInstance(
                        getIntent().getIntExtra("view_1_top", 0),
                        getIntent().getIntExtra("view_1_height", 0),
                        getIntent().getIntExtra("view_1_width", 0),
                        AppConfigCache.toFormatString("cfb_mycashback_info_text_1")),
                HelpCashbackFragment.newInstance(
                        getIntent().getIntExtra("view_2_top", 0),
                        getIntent().getIntExtra("view_2_height", 0),
                        0,
                        AppConfigCache.toFormatString("cfb_mycashback_info_text_2")),
                HelpCashbackFragment.newInstance(
                        getIntent().getIntExtra("view_3_top", 0),
                        getIntent().getIntExtra("view_3_height", 0),
                        0,
                        AppConfigCache.toFormatString("cfb_mycashback_info_text_3")),
                HelpCashbackFragment.newInstance(
                        getIntent().getIntExtra("view_4_top", 0),
                        getIntent().getIntExtra("view_4_height", 0),
                        0,
                        AppConfigCache.toFormatString("cfb_mycashback_info_text_4")),
                HelpCashbackFragment.newInstance(
                        getIntent().getIntExtra("view_5_top", 0),
                        getIntent().getIntExtra("view_5_height", 0),
                        0,
                        AppConfigCache.toFormatString("cfb_mycashback_info_text_5"))});
        viewpager.setAdapter(pagerAdapter);


        // Only the labels are reset here; skip visibility changes only in updateNavigationState.
        updateButtonLabels();
    }

    @OnClick(R.id.textViewSkipLabel)
    public void onTextViewSkipLabelClicked() {
        finish();
    }

    public void updateNavigationState() {
        // The count comes from the adapter, so with five pages isLastPage is true only at index 4.
        // There the button shows the ok label and skip is hidden.
        boolean isLastPage = viewpager.getCurrentItem() >= viewpager.getAdapter().getCount() - 1;
        buttonContinue.setText(AppConfigCache.toFormatString(isLastPage ? "cfb_mycashback_ok_btn" : "cfb_mycashback_next_btn"));
        textViewSkipLabel.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
    }
}
