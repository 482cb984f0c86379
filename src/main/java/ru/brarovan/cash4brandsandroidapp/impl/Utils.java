/*
 * Stateless static helpers for RxJava scheduling and lifecycle binding, connectivity and device
 * queries, bitmap scaling, cropping and rotation, text masking, date formatting and opening links.
 * Several helpers read resources and config through App.instance and AppConfigCache rather than a
 * passed context, so App must be initialised before they run. The bitmap helpers chain together:
 * decodeScaledBitmap scales and then calls cropToSquare, and correctOrientation delegates to
 * rotateBitmap, which recycles its input. applyNetworkAndLifecycle combines the two transformers,
 * and setupTabFonts reuses applyFontToTabs on each tab selection.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.annotation.Nullable;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Curr;
import ru.brarovan.cash4brandsandroidapp.model.config.Currency;
import ru.brarovan.cash4brandsandroidapp.model.config.SectionType;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Utils {

    // Upstream work is subscribed on the RxJava IO scheduler and results are delivered on the
    // Android main thread; apply it with compose().
    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static boolean isNetworkAvailable(Context c) {
        // A null context is treated as connected, so callers such as callIfConnected go ahead
        // without any real check.
        if (c == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports connected or connecting; no active
        // network gives false.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    // Walks the view tree depth-first. Every TextView gets the font, the textSizeTab dimension and
    // mixed case, every nested ViewGroup is searched the same way, and other views are left
    // untouched.
    public static void applyFontToTabs(ViewGroup root, String fontName) {
        final Class<TextView> textView = TextView.class;
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (textView.isAssignableFrom(child.getClass())) {
                TextView textChild = (TextView) child;
                CalligraphyUtils.applyFontToTextView(child.getContext(), textChild, fontName);
                textChild.setTextSize(root.getContext().getResources().getDimension(R.dimen.textSizeTab));
                textChild.setAllCaps(false);
            } else if (ViewGroup.class.isAssignableFrom(child.getClass())) {
                applyFontToTabs((ViewGroup) root.getChildAt(i), fontName);
            }
        }
    }

    // Scheduler switching is composed before the lifecycle binding, so a lifecycle-driven disposal
    // also cancels the upstream IO work.
    public static <T> ObservableTransformer<T, T> applyNetworkAndLifecycle(final Context context) {
        return observable -> observable
                .compose(Utils.ioToMainTransformer())
                .compose(Utils.lifecycleTransformer(context));

    }

    // The target box is square, so scaleToFit takes its else branch: the width becomes the size
    // and the height is the size divided by the aspect ratio. With a size of 100, a 400×200 bitmap
    // becomes 100×50.
    public static Bitmap scaleToThumbnail(Bitmap source) {
        int thumbnailSize = App.instance.getResources().getInteger(R.integer.thumnail_size);
        return scaleToFit(source, thumbnailSize, thumbnailSize);
    }

    public static String getShopDescriptionHtml(String text) {
        // The text is passed as the format argument of the html_shop_desc string resource.
        return App.instance.getString(R.string.html_shop_desc, text);
    }

    // Returns a lowercase two-letter country code, taken from the SIM first and then from the
    // network, or null.
    public static String getCountryCode(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String countryCodeValue = tm.getSimCountryIso();
            // Only a value of exactly two characters is accepted; lowercasing uses Locale.US so
            // locale-specific case rules cannot alter the letters.
            if (countryCodeValue != null && countryCodeValue.length() == 2)
                return countryCodeValue.toLowerCase(Locale.US);

            // The network country is tried only when the phone type is not CDMA; CDMA phones
            // without a usable SIM value fall through to null.
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                countryCodeValue = tm.getNetworkCountryIso();
                if (countryCodeValue != null && countryCodeValue.length() == 2) {
                    return countryCodeValue.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            //ignore
        }
        // Reached when neither value had two characters or when any exception, such as a missing
        // telephony service, was swallowed above.
        return null;
    }

    // Binds the stream to the activity's lifecycle only when the context is an
    // RxAppCompatActivity. For any other context, including null, the stream passes through
    // unchanged and is never disposed automatically.
    public static <T> ObservableTransformer<T, T> lifecycleTransformer(final Context context) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(final Observable<T> upstream) {
                if (context != null && context instanceof RxAppCompatActivity) {
                    return upstream.compose(((RxAppCompatActivity) context).bindToLifecycle());
                } else {
                    return upstream;
                }
            }
        };
    }


    // Returns true exactly when getPackageInfo finds the package. NameNotFoundException is the
    // only signal treated as not installed; other exceptions propagate.
    public static boolean isPackageInstalled(Context context, String targetPackage) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    // Empty means null or zero-length; the second value is returned as-is even when it is also
    // null or empty.
    public static String firstNonEmpty(String first, String second) {
        if (!android.text.TextUtils.isEmpty(first)) {
            return first;
        }
        return second;
    }

    // Fits by aspect ratio: a box wider than tall keeps maxHeight and derives the width, and any
    // other box keeps maxWidth and derives the height. A 400×300 source (ratio 1.333) into 200×100
    // has ratioMax 2 and gives 133×100. Non-positive limits return the source unchanged.
    public static Bitmap scaleToFit(Bitmap source, int maxWidth, int maxHeight) {
        if ((maxHeight > 0) && (maxWidth > 0)) {
            int width = source.getWidth();
            int height = source.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > 1) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            return Bitmap.createScaledBitmap(source, finalWidth, finalHeight, true);
        }
        return source;
    }


    // EXIF is read from uri.getPath(), so the Uri must carry a local file path. Only the three
    // rotation values are handled, and any other orientation returns b untouched. After a rotation
    // b is recycled, so callers must use only the returned bitmap.
    public static Bitmap correctOrientation(Bitmap b, Uri uri) throws IOException {
        ExifInterface exif = new ExifInterface(uri.getPath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateBitmap(b, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateBitmap(b, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateBitmap(b, 270);
        }
        return b;
    }


    // Builds a rotated copy through a Matrix and then recycles the source, which must not be drawn
    // or reused afterwards.
    private static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // The copy must be made before recycling, since createBitmap reads the source pixels.
        source.recycle();
        return result;
    }

    // Crops the centred square whose side is the shorter dimension. For 960×720: newWidth and
    // newHeight are 720, cropW is (960-720)/2 = 120, and cropH is negative and clamped to 0, so
    // the square starts at x=120.
    public static Bitmap cropToSquare(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (height > width) ? width : height;
        // For tall images this reduces to width, so both sides always equal the shorter side.
        int newHeight = (height > width) ? height - (height - width) : height;
        int cropW = (width - height) / 2;
        cropW = (cropW < 0) ? 0 : cropW;
        int cropH = (height - width) / 2;
        cropH = (cropH < 0) ? 0 : cropH;
        return Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight);
    }

    // Decodes the whole file, scales it so the longer side is 960 px, then centre-crops it to a
    // square; a 4000×3000 photo becomes 960×720 and then 720×720. A null path or an undecodable
    // file gives null.
    public static Bitmap decodeScaledBitmap(String photoPath) {
        if (photoPath != null) {
            Bitmap bitmapIn = BitmapFactory.decodeFile(photoPath);
            if (bitmapIn != null) {
                int width = bitmapIn.getWidth();
                int height = bitmapIn.getHeight();
                int newWidth;
                int newHeight;
                if (width > height) {
                    newWidth = 960;
                    // Multiplying before dividing keeps integer precision: 960*3000/4000 = 720.
                    newHeight = 960 * height / width;
                } else {
                    newHeight = 960;
                    newWidth = 960 * width / height;
                }
                // Scaling is done without bilinear filtering.
                Bitmap bitmapOut = Bitmap.createScaledBitmap(bitmapIn, newWidth, newHeight, false);
                return cropToSquare(bitmapOut);
            }
        }
        return null;
    }

    public static boolean isIoException(Throwable throwable) {
        // Only IOException and its subclasses match; wrapped causes are not inspected.
        return throwable instanceof IOException;
    }

    // Returns the first non-loopback address of the requested family, in interface enumeration
    // order, or "" when none exists or any exception occurs.
    public static String getIpAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // The family is decided from the text alone: an address containing ':'
                        // counts as IPv6.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // The remaining IPv6 text is uppercased, so hex digits come back
                                // in capitals.
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } // for now eat exceptions
        return "";
    }


    // Builds tag/name pairs from the SEARCH_ORDER_SECTION config's currency list when that section
    // is cached. A new list is built on each call.
    public static List<Curr> getCurrencies() {
        if (AppConfigCache.getSection(SectionType.SEARCH_ORDER_SECTION) != null) {
            List<Curr> currencies = new ArrayList<>();
            List<Currency> know = AppConfigCache.getSection(SectionType.SEARCH_ORDER_SECTION).getControls().getCfbCurrencyList();
            for (Currency curr : AppConfigCache.getSection(SectionType.SEARCH_ORDER_SECTION).getControls().getCfbCurrencyList()) {
                currencies.add(new Curr(curr.currencyTag, curr.currencyName));
            }
            return currencies;
        } else {
            // Used when AppConfigCache has no such section: six fixed entries, in this order.
            List<Curr> currencies = new ArrayList<>();
            currencies.add(new Curr("rub", "руб."));
            currencies.add(new Curr("usd", "долл."));
            currencies.add(new Curr("eur", "евро"));
            currencies.add(new Curr("uah", "Грн."));
            currencies.add(new Curr("byn", "BYN"));
            currencies.add(new Curr("gbp", "GBP"));
            return currencies;
        }
    }

    // Formats as zero-padded day.month followed by a four-digit year, and null gives "". A new
    // SimpleDateFormat is created on each call, so no formatter instance is shared between
    // threads.
    public static String formatDate(Date date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            return sdf.format(date);
        } else {
            return "";
        }
    }

    // Fonts are applied now and re-applied on every onTabSelected callback, because the tab
    // views can be restyled after setup.
    public static void setupTabFonts(final TabLayout tabLayout, final String ttf) {
        applyFontToTabs(tabLayout, ttf);
        // The listener keeps references to tabLayout and ttf for as long as it stays registered.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.applyFontToTabs(tabLayout, ttf);
            }
        });
    }

    // Runs the call only when isNetworkAvailable agrees and returns its result. It returns null
    // when offline, after a long toast with the c4b_app_no_internet text, or when the call throws,
    // after printing the stack trace. A null context counts as online, so the toast path is only
    // reached with a non-null context.
    @Nullable
    public static <T> T callIfConnected(final Context context, Callable<T> call) {
        if (Utils.isNetworkAvailable(context)) {
            try {
                return call.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context.getApplicationContext(), AppConfigCache.toFormatString("c4b_app_no_internet"), Toast.LENGTH_LONG).show();
        }
        return null;
    }

    public static final boolean isValidEmail(CharSequence target) {
        // Null or empty input is false; otherwise the whole sequence must match Android's
        // EMAIL_ADDRESS pattern.
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    // Pads the input to four characters with bullets, appends a space, and covers each bullet with
    // a MySpan that paints a dot instead. For "12" the text is "12•• " with spans over [2,3) and
    // [3,4). Input of four or more characters gets no bullets, only the trailing space.
    public static SpannableString maskString(Context context, String item) {
        String password = item;
        for (int i = 0; i < 4 - item.length(); i++) {

            password += "\u2022";
        }

        // The trailing space stays unspanned and renders normally.
        password += " ";
        SpannableString spannableString = new SpannableString(password);
        for (int i = 0; i < 4 - item.length(); i++) {
            // Each span covers exactly one bullet, from item.length()+i to one past it.
            spannableString.setSpan(new MySpan(), item.length() + 1 * i, item.length() + 1 * (i + 1), 0);
        }
        return spannableString;
    }

    // Replacement span that ignores the covered text: it reserves a fixed width and paints a black
    // circle in place of the character.
    public static class MySpan extends ReplacementSpan {
        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            // The width is the p16 dimension whatever the text or paint, and fm is left unchanged,
            // so line height comes from the surrounding text.
            return (int) App.instance.getResources().getDimension(R.dimen.p16);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            // A fresh Paint on each draw keeps the dot black, independent of the text paint's
            // colour.
            Paint dotPaint = new Paint();
            dotPaint.setColor(Color.BLACK);

            float topPadding = App.instance.getResources().getDimension(R.dimen.p8);
            float dotWidth = App.instance.getResources().getDimension(R.dimen.code_dot_size);

            float left = x + topPadding;
            // The dot sits p8 right of x and 2.4 × p8 below the line top, and its width and height
            // are both code_dot_size, so it is a circle.
            float dotTop = top + topPadding * 2.4f;
            canvas.drawOval(new RectF(left, dotTop, left + dotWidth, dotTop + dotWidth), dotPaint);
        }


    }

    // The preferred app's launch intent, if any, comes first. VIEW intents for the other resolving
    // apps follow, excluding this app and the preferred one. The new-task flag is set only on
    // those VIEW intents and on the chooser.
    public static void openLinkWithChooser(String url, String preferredPackage, Context context, @Nullable Boolean isNewTask) {
        PackageManager pm = context.getPackageManager();
        // Lists every activity that can VIEW the url, queried with no flags.
        List<ResolveInfo> appList = pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0);
        ArrayList<Intent> intents = new ArrayList<>();

        if (preferredPackage != null) {
            // This launch intent opens the preferred app's entry activity and does not carry the
            // url.
            Intent intent = pm.getLaunchIntentForPackage(preferredPackage);
            if (intent != null) {
                intents.add(intent);
            }
        }

        for (ResolveInfo app : appList) {
            String packageName = app.activityInfo.packageName;
            // Skips this app's own package and the preferred package, so neither appears twice.
            if (!"ru.brarovan.cash4brandsandroidapp".equals(packageName)
                    && (preferredPackage == null ||
                    !packageName.contentEquals(preferredPackage))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (Boolean.TRUE.equals(isNewTask)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setPackage(packageName);
                intents.add(intent);
            }

        }

        // A single candidate is launched directly without showing a chooser.
        if (intents.size() == 1) {
            context.startActivity(intents.get(0));
        } else if (intents.size() > 0) {
            // With several candidates the first becomes the chooser's target and the rest go in
            // EXTRA_INITIAL_INTENTS. When a preferred launch intent exists it is that target, and
            // the url handlers become the extra entries.
            Intent source = intents.remove(0);
            Intent chooserIntent = Intent.createChooser(source, AppConfigCache.toFormatString("cfb_mycashback_text_22"));
            if (Boolean.TRUE.equals(isNewTask)) {
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
            context.startActivity(chooserIntent);
        } else {
            // No candidates leads to a short toast naming the package and the url.
            Toast.makeText(context, String.format("No app found, app = %s, url = %s", preferredPackage, url), Toast.LENGTH_SHORT).show();
        }
    }

}
