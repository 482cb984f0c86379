/*
 * Robolectric tests that drive the app's receipt-cashback screens from the launcher or from
 * directly built activities, clicking views through TestHost and turning each started intent into
 * a built activity with follow. Lists, tabs, dialogs and texts fill asynchronously, so every check
 * on them first waits with TestHost.runUntil polling a condition. Helpers find showcase and
 * overlay views on the window's decor view, read list contents through adapters or laid-out rows,
 * and feed a fake QR detection into the scanner through reflection. Tests that change the user's
 * state register a new user, with e-mail and receipt number made unique by System.nanoTime.
 */
package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import backend.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import ru.brarovan.cash4brandsandroidapp.activity.AddOfflineShopActivity;
import ru.brarovan.cash4brandsandroidapp.activity.BarCodeActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackByChecks;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackByChecksAbout;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackChecksActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CurrentSuccessCheckActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CurrentUnsuccessCheckActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ErrorsReportActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ErrorsReportFinalActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ErrorsReportStep2Activity;
import ru.brarovan.cash4brandsandroidapp.activity.HelpActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryPurchaseByChecksActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.OfflineDetailsHelpsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.OfflineGoodsDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.OfflineShopDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProductsByChecks;
import ru.brarovan.cash4brandsandroidapp.activity.QRScannerActivity;
import ru.brarovan.cash4brandsandroidapp.activity.SearchOfflineGoodsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ShopsByChecks;
import ru.brarovan.cash4brandsandroidapp.controls.BarCodeAlertView;
import ru.brarovan.cash4brandsandroidapp.controls.CheckScanView;
import ru.brarovan.cash4brandsandroidapp.controls.StartupShowcaseView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;
import ru.brarovan.cash4brandsandroidapp.model.ShopsInfo;

/**
 * Robolectric runs these tests on the JVM with shadowed Android classes, so starting an activity
 * only records its intent; nothing is shown until a test builds the activity itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsJobsTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of any activity or login that the test performs.
        TestHost.install();
    }

    /** The next activity the app started (past a start hint), checked to be of the given class, built and shown. */
    private static <T extends Activity> T follow(Class<T> cls) {
        Intent i = TestHost.nextStartedPastStartHint();
        // Fails the test on a different target before anything is built from the intent.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns; passing the same intent carries extras such as offline_shop_id into it.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The launcher, a logged-in seed user, and the bottom "Receipts" button. */
    private static CashbackByChecks openReceiptsHome() {
        MainActivity main = TestHost.startMain();
        TestHost.login("test@example.com", "secret123");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The empty loop above drains every intent queued by the start and the login, so the
        // intent read after this click is the one the receipts button started.
        TestHost.click(main.findViewById(R.id.btn_checks));
        return follow(CashbackByChecks.class);
    }

    private static StartupShowcaseView showcase(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            // A showcase that stays attached but is hidden does not count, so a caller waiting for
            // the next showcase is not satisfied by the one it just dismissed.
            if (child instanceof StartupShowcaseView && child.getVisibility() == View.VISIBLE) return (StartupShowcaseView) child;
        }
        // Null means no showcase is visible; callers poll on this inside runUntil.
        return null;
    }

    /** The texts of the given view in each row that the list shows. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows the RecyclerView has laid out are read, so items scrolled out of view are
        // absent, and rows without the given view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The titles of the products or shops that a list holds. */
    private static List<String> products(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's items rather than row views, so every item counts, laid out or not.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Object item = ((BaseListAdapter<?, ?>) list.getAdapter()).getItem(i);
            // Any item that is not a ShopsInfo is cast to ProductsInfo; a title may be null, as in
            // the trailing entry the shop and report lists expect.
            titles.add(item instanceof ShopsInfo ? ((ShopsInfo) item).title : ((ProductsInfo) item).title);
        }
        return titles;
    }

    /** The list of a catalogue tab's fragment, once the tab exists. */
    private static RecyclerView tabList(ViewPager pager, int tab) {
        // Each clause guards the next from null: the pager needs an adapter, more than tab tabs
        // (for tab 0, a count above 0), a fragment for that tab and a view for that fragment.
        TestHost.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > tab
                && ((TabPagerAdapter) pager.getAdapter()).getTab(tab).fragment != null
                && ((TabPagerAdapter) pager.getAdapter()).getTab(tab).fragment.getView() != null);
        // Product and shop tabs alike hold their list under the goodsByChecksRecyclerView id.
        return ((TabPagerAdapter) pager.getAdapter()).getTab(tab).fragment.getView().findViewById(R.id.goodsByChecksRecyclerView);
    }

    @Test
    public void receiptsHomeShowsProductAndShopCarouselsAndFirstRunHelp() {
        CashbackByChecks home = openReceiptsHome();
        RecyclerView goods = home.findViewById(R.id.rv_goods);
        RecyclerView shops = home.findViewById(R.id.rv_shops);
        TestHost.runUntil(() -> goods.getAdapter() != null && shops.getAdapter() != null);
        // Both carousels hold four items once their adapters are set.
        assertEquals(4, goods.getAdapter().getItemCount());
        assertEquals(4, shops.getAdapter().getItemCount());
        // Three showcase steps in turn: wait for one to be visible, press its OK button, then wait
        // until the visible showcase is a different instance or none.
        for (int step = 0; step < 3; step++) {
            TestHost.runUntil(() -> showcase(home) != null);
            StartupShowcaseView shown = showcase(home);
            TestHost.click(shown.findViewById(R.id.buttonOk));
            TestHost.runUntil(() -> showcase(home) != shown);
        }
        // After the third step the app's offline-showcases flag is off.
        assertFalse(App.instance.isOfflineShowcasesEnabled());
        // getChildAt(0) is null until the list has laid out at least one row.
        TestHost.runUntil(() -> shops.getChildCount() > 0);
        TestHost.click(shops.getChildAt(0));
        // The default 0 would fail the check if the started intent carried no offline_shop_id; the
        // first shop's id is 201.
        assertEquals(201L, TestHost.nextStartedPastStartHint().getLongExtra("offline_shop_id", 0));
        TestHost.click(home.findViewById(R.id.qr_banner1));
        Intent help = TestHost.nextStartedPastStartHint();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The banner opens help on article 31031, read with the same 0 default.
        assertEquals(31031L, help.getLongExtra("load_article_num", 0));
    }

    @Test
    public void howItWorksPagesEndInGotItOpeningReceiptsHome() {
        CashbackByChecks home = openReceiptsHome();
        TestHost.click(home.findViewById(R.id.checks_info));
        CashbackByChecksAbout about = follow(CashbackByChecksAbout.class);
        ViewPager pager = about.findViewById(R.id.viewPager);
        // Five pages; on the first, neither the Got it button nor the receipts button is shown.
        assertEquals(5, pager.getAdapter().getCount());
        assertFalse(about.findViewById(R.id.buttonGotIt).isShown());
        assertFalse(about.findViewById(R.id.btn_checks).isShown());
        // Four presses of Continue move the pager from page 0 to page 4, the last of five.
        for (int i = 0; i < 4; i++) {
            TestHost.click(about.findViewById(R.id.buttonContinue));
        }
        assertEquals(4, pager.getCurrentItem());
        // On the last page Continue is hidden and Got it takes its place.
        assertFalse(about.findViewById(R.id.buttonContinue).isShown());
        TestHost.click(about.findViewById(R.id.buttonGotIt));
        follow(CashbackByChecks.class);
    }

    @Test
    public void productCatalogueSearchAndProductRules() {
        TestHost.click(openReceiptsHome().findViewById(R.id.all_goods));
        ProductsByChecks catalogue = follow(ProductsByChecks.class);
        ViewPager pager = catalogue.findViewById(R.id.viewpagerProducts);
        RecyclerView drinks = tabList(pager, 0);
        // The tab-0 list is named for drinks; tab 1 is titled Snacks.
        assertEquals("Snacks", pager.getAdapter().getPageTitle(1));
        // Waits on adapter content; the order is checked next, then row views are awaited
        // separately because products reads the adapter, not bound rows.
        TestHost.runUntil(() -> drinks.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Cola 0.5 l", "Orange juice 1 l", "Mineral water"), products(drinks));
        TestHost.runUntil(() -> texts(drinks, R.id.goodsTitle).contains("Cola 0.5 l"));

        // On the catalogue the checks_info button opens product search, whereas on the receipts
        // home it opens the how-it-works pages.
        TestHost.click(catalogue.findViewById(R.id.checks_info));
        SearchOfflineGoodsActivity search = follow(SearchOfflineGoodsActivity.class);
        EditText query = search.findViewById(R.id.editTextSearch);
        RecyclerView found = search.findViewById(R.id.goodsByChecksRecyclerView);
        query.setText("choc");
        // A four-letter query leaves exactly one laid-out result row.
        TestHost.runUntil(() -> texts(found, R.id.goodsTitle).size() == 1);
        assertEquals("Milk chocolate", texts(found, R.id.goodsTitle).get(0));

        TestHost.click(found.getChildAt(0));
        OfflineGoodsDetailsActivity product = follow(OfflineGoodsDetailsActivity.class);
        TextView title = product.findViewById(R.id.goodsTitle);
        // The product page fills its title asynchronously, so the check waits for it.
        TestHost.runUntil(() -> "Milk chocolate".equals(title.getText().toString()));
        TestHost.click(product.findViewById(R.id.moreHelpsLabel));
        OfflineDetailsHelpsActivity rules = follow(OfflineDetailsHelpsActivity.class);
        RecyclerView main = rules.findViewById(R.id.mainConditionsRecyclerView);
        // The rules screen lists one main condition for this product.
        TestHost.runUntil(() -> main.getAdapter() != null && main.getAdapter().getItemCount() == 1);
    }

    @Test
    public void searchWaitsForThreeCharacters() {
        // Built directly, with no intent, launcher or login.
        SearchOfflineGoodsActivity search = Robolectric.buildActivity(SearchOfflineGoodsActivity.class).setup().get();
        EditText query = search.findViewById(R.id.editTextSearch);
        RecyclerView found = search.findViewById(R.id.goodsByChecksRecyclerView);
        query.setText("ch");
        // The always-true condition lets TestHost.runUntil return at its first check; nothing is
        // asserted for the two-letter query.
        TestHost.runUntil(() -> true);
        query.setText("chi");
        // Three characters bring results into the list.
        TestHost.runUntil(() -> found.getAdapter().getItemCount() > 0);
        query.setText("ch");
        // Checked at once, without waiting: after the query drops back to two characters the list
        // still holds one item.
        assertEquals(1, found.getAdapter().getItemCount());
    }

    /** The first view of the given class that the activity's window shows over its content. */
    private static <V extends View> V overlay(Activity activity, Class<V> cls) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Unlike showcase, visibility is not checked; null comes back when no such child
            // exists, and callers dereference it directly, so a missing overlay fails with a
            // NullPointerException.
            if (cls.isInstance(decor.getChildAt(i))) return cls.cast(decor.getChildAt(i));
        }
        return null;
    }

    @Test
    public void shopCatalogueShopPageActivateCashbackAndDiscountBarcode() {
        TestHost.click(openReceiptsHome().findViewById(R.id.all_shops));
        ShopsByChecks catalogue = follow(ShopsByChecks.class);
        RecyclerView food = tabList(catalogue.findViewById(R.id.viewpagerShops), 0);
        TestHost.runUntil(() -> food.getAdapter().getItemCount() == 4);
        // Three named shops followed by a fourth entry with a null title, the one that opens the
        // add-shop form.
        assertEquals(Arrays.asList("Corner Market", "Fresh Bakery", "Big Basket", null), products(food));
        TestHost.runUntil(() -> food.getChildCount() > 0);
        TestHost.click(food.getChildAt(0));

        OfflineShopDetailsActivity shop = follow(OfflineShopDetailsActivity.class);
        TextView title = shop.findViewById(R.id.shopTitleLabel);
        TestHost.runUntil(() -> "Corner Market".equals(title.getText().toString()));
        // Corner Market offers activating cashback, so its activation block is visible.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.activateCashbackLayout).getVisibility());
        TestHost.click(shop.findViewById(R.id.activateCashbackBtn));
        // Pressing activate adds a CheckScanView to the window over the shop page.
        CheckScanView scan = overlay(shop, CheckScanView.class);
        assertEquals("Scan the receipt", ((TextView) scan.findViewById(R.id.title)).getText().toString());
        TestHost.click(scan.findViewById(R.id.scanCheckBtn));
        // Only the start of the scanner is checked here.
        follow(QRScannerActivity.class);

        // The shop page is still built, so its rules link can be pressed after the scanner intent
        // was consumed.
        TestHost.click(shop.findViewById(R.id.shopMoreHelpsLabel));
        OfflineDetailsHelpsActivity rules = follow(OfflineDetailsHelpsActivity.class);
        RecyclerView main = rules.findViewById(R.id.mainConditionsRecyclerView);
        TestHost.runUntil(() -> main.getAdapter() != null && main.getAdapter().getItemCount() == 1);

        // Shop 202 is opened directly with its id, skipping the catalogue.
        Intent bakery = new Intent(RuntimeEnvironment.getApplication(), OfflineShopDetailsActivity.class).putExtra("offline_shop_id", 202L);
        OfflineShopDetailsActivity discount = Robolectric.buildActivity(OfflineShopDetailsActivity.class, bakery).setup().get();
        // This shop shows a discount block instead of the activation button.
        TestHost.runUntil(() -> discount.findViewById(R.id.discountLayout).isShown());
        assertFalse(discount.findViewById(R.id.activateCashbackBtn).isShown());
        TestHost.click(discount.findViewById(R.id.getDiscountBtn));
        // The discount button raises a BarCodeAlertView; its apply button starts the barcode
        // screen.
        TestHost.click(overlay(discount, BarCodeAlertView.class).findViewById(R.id.applyBtn));
        BarCodeActivity card = follow(BarCodeActivity.class);
        TextView number = card.findViewById(R.id.under_barcode);
        // The number under the barcode fills asynchronously; the image must also have a drawable.
        TestHost.runUntil(() -> number.getText().length() > 0);
        assertTrue(number.getText().toString().startsWith("2000001"));
        assertNotNull(((ImageView) card.findViewById(R.id.barcode)).getDrawable());
        TestHost.click(card.findViewById(R.id.close));
        // Closing finishes the barcode activity.
        assertTrue(card.isFinishing());
    }

    /** The text of the latest dialog's message view, once a dialog shows one. */
    private static String dialogText(int id) {
        // Waits for the most recently created dialog to be showing and to contain the view, then
        // casts that view to TextView.
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void newShopBannerOpensTheFormThatSendsContacts() {
        TestHost.click(openReceiptsHome().findViewById(R.id.all_shops));
        RecyclerView food = tabList(follow(ShopsByChecks.class).findViewById(R.id.viewpagerShops), 0);
        TestHost.runUntil(() -> food.getAdapter().getItemCount() == 4);
        // Position 3, the null-title entry, may be off screen, so it is scrolled into view until a
        // holder exists for it.
        food.scrollToPosition(3);
        TestHost.runUntil(() -> food.findViewHolderForAdapterPosition(3) != null);
        TestHost.click(food.findViewHolderForAdapterPosition(3).itemView);

        AddOfflineShopActivity form = follow(AddOfflineShopActivity.class);
        TextView title = form.findViewById(R.id.newShopTitle);
        TestHost.runUntil(() -> "Suggest a shop".equals(title.getText().toString()));
        // The form lists two advantages of joining.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.newShopAdvantagesRecyclerView)).getAdapter().getItemCount());
        ((EditText) form.findViewById(R.id.sendContactsEditText)).setText("Green Grocer, Main st. 5, +7 900 000 00 00");
        TestHost.click(form.findViewById(R.id.sendContactsBtn));
        // Sending filled contacts shows a thank-you dialog and clears the field.
        assertEquals("Thank you, we will contact you.", dialogText(R.id.bannerMessage));
        assertEquals("", ((EditText) form.findViewById(R.id.sendContactsEditText)).getText().toString());
    }

    @Test
    public void emptyContactsAreNotSent() {
        TestHost.startMain();
        AddOfflineShopActivity form = Robolectric.buildActivity(AddOfflineShopActivity.class).setup().get();
        TestHost.runUntil(() -> ((TextView) form.findViewById(R.id.newShopTitle)).length() > 0);
        // The contacts field is left empty here.
        TestHost.click(form.findViewById(R.id.sendContactsBtn));
        assertEquals("Add shop alert info", ShadowToast.getTextOfLatestToast());
        // The empty send is refused with a toast and the send button stays visible.
        assertEquals(View.VISIBLE, form.findViewById(R.id.sendContactsBtn).getVisibility());
    }

    /** A new user through the app's own e-mail registration, logged in, for jobs that change the user's state. */
    private static void registerFreshUser() {
        // A one-element array lets the lambda set a flag the polling condition reads.
        boolean[] done = new boolean[1];
        // System.nanoTime makes the e-mail differ between calls; any error is turned into an
        // AssertionError.
        Actions.registerByEmail(RuntimeEnvironment.getApplication(), "receipts" + System.nanoTime() + "@example.com", "secret123", null, "Receipt Tester")
                .subscribe(p -> done[0] = true, e -> { throw new AssertionError(e); });
        // Returns only after registration reported success.
        TestHost.runUntil(() -> done[0]);
    }

    /** The scanner with the camera permission given and its preview surface created, as the device does. */
    private static QRScannerActivity startScanner(Intent intent) {
        // Grants the camera permission the scanner needs before it is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera as id 0 with ShadowCamera so camera lookups find one.
        ShadowCamera.addCameraInfo(0, back);
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class, intent).setup().get();
        SurfaceView preview = scanner.findViewById(R.id.cameraPreview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Every callback the preview registered gets surfaceCreated with the fake holder;
        // iterating a copy keeps the loop unaffected if a callback changes the holder's list.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        return scanner;
    }

    /** Mobile Vision's detector callback with one QR code of the given text. */
    @SuppressWarnings("unchecked")
    private static void detect(QRScannerActivity scanner, String text) throws Exception {
        // Reads the activity's private barcodeProcessor field, so renaming that field makes this
        // throw NoSuchFieldException.
        Field field = QRScannerActivity.class.getDeclaredField("barcodeProcessor");
        field.setAccessible(true);
        // Only format and raw value are set on the Barcode.
        Barcode code = new Barcode();
        code.format = Barcode.QR_CODE;
        code.rawValue = text;
        SparseArray<Barcode> items = new SparseArray<>();
        // One code at key 0, delivered straight to the processor on the test thread; the last
        // argument marks the detector as operational.
        items.put(0, code);
        ((Detector.Processor<Barcode>) field.get(scanner)).receiveDetections(
                new Detector.Detections<>(items, new Frame.Metadata(), true));
    }

    /**
     * A receipt QR template whose %d is filled with System.nanoTime so each scan differs; the
     * checking screen is expected to show 245.5 RUB for it.
     */
    private static final String RECEIPT_QR = "t=20261210T1530&s=245.50&fn=9999078900004792&i=%d&fp=3522207165&n=1";

    @Test
    public void scannedReceiptIsSentAndOpensTheReceiptsBeingChecked() throws Exception {
        MainActivity main = TestHost.startMain();
        // A new user, because sending a receipt changes the user's receipts.
        registerFreshUser();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        TestHost.click(main.findViewById(R.id.btn_checks));
        CashbackByChecks home = follow(CashbackByChecks.class);
        TestHost.click(home.findViewById(R.id.scanCheckBtn));
        // The intent the scan button started is passed on so the scanner is built from it.
        QRScannerActivity scanner = startScanner(TestHost.nextStartedPastStartHint());

        detect(scanner, String.format(RECEIPT_QR, System.nanoTime()));
        // The sending layout shows right after the detection, before the server's dialog.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.scannedCodeSendingLayout).getVisibility());
        assertEquals("The receipt has been sent for checking", dialogText(R.id.dialogTextView));
        // The dialog's positive button opens the receipts screen.
        TestHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
        CashbackChecksActivity receipts = follow(CashbackChecksActivity.class);
        ViewPager pager = receipts.findViewById(R.id.viewpager);
        // The second tab's title ends in " (1)" once it holds the one receipt just sent.
        TestHost.runUntil(() -> String.valueOf(pager.getAdapter().getPageTitle(1)).endsWith(" (1)"));
        TestHost.click(row(checksTab(pager, 1), 0));
        CurrentUnsuccessCheckActivity checking = follow(CurrentUnsuccessCheckActivity.class);
        TextView reason = checking.findViewById(R.id.unsuccessReasonTextView);
        TestHost.runUntil(() -> reason.getText().toString().startsWith("The receipt is being checked"));
        // The receipt's total shown as the price of the receipt being checked.
        assertEquals("245.5 RUB", ((TextView) checking.findViewById(R.id.checkItemPriceLabel)).getText().toString());
    }

    @Test
    public void aQrCodeThatIsNoReceiptShowsTheServersMessageAndScanningGoesOn() throws Exception {
        // Logs in without the launcher; the scanner is built with a plain intent.
        TestHost.login("test@example.com", "secret123");
        QRScannerActivity scanner = startScanner(new Intent(RuntimeEnvironment.getApplication(), QRScannerActivity.class));
        detect(scanner, "https://example.com/not-a-receipt");
        assertEquals("This is not the QR code of a receipt", dialogText(R.id.dialogTextView));
        TestHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
        // Dismissing the server's message hides the sending layout and starts no activity.
        assertEquals(View.GONE, scanner.findViewById(R.id.scannedCodeSendingLayout).getVisibility());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Clears the latest dialog so the next dialogText waits for a new one rather than
        // returning the dismissed dialog.
        ShadowDialog.reset();
        detect(scanner, "https://example.com/not-a-receipt-either");
        // A second detection still produces a dialog, so scanning carries on after the first
        // refusal.
        dialogText(R.id.dialogTextView);
    }

    /** The receipts list of a tab of the receipts screen, once its fragment has a view. */
    private static RecyclerView checksTab(ViewPager pager, int tab) {
        // The wait ends only if getItem returns a fragment with a view, so it relies on the
        // adapter handing back the fragment the pager shows rather than a new one.
        TestHost.runUntil(() -> ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView() != null);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.checksRecyclerView);
    }

    /** The row at a position of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition stays null until the scrolled-to row has been laid out.
        TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void yourReceiptsOpenCheckedReceiptsAndTheHistoryShowsTheirCashback() {
        CashbackByChecks home = openReceiptsHome();
        TestHost.click(home.findViewById(R.id.your_checks));
        ViewPager pager = follow(CashbackChecksActivity.class).findViewById(R.id.viewpager);
        RecyclerView verified = checksTab(pager, 0);
        // The verified tab holds two receipts, Big Basket first.
        TestHost.runUntil(() -> verified.getAdapter().getItemCount() == 2);
        assertEquals("Big Basket", ((TextView) row(verified, 0).findViewById(R.id.checkItemTitleLabel)).getText().toString());

        // The second row is a successful receipt with two receipt lines and one cashback product.
        TestHost.click(row(verified, 1));
        CurrentSuccessCheckActivity success = follow(CurrentSuccessCheckActivity.class);
        RecyclerView items = success.findViewById(R.id.itemsRecyclerView);
        TestHost.runUntil(() -> items.getAdapter() != null);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) success.findViewById(R.id.productsRecyclerView)).getAdapter().getItemCount());

        // The first row opens the rejected-receipt screen with its reason.
        TestHost.click(row(verified, 0));
        CurrentUnsuccessCheckActivity rejected = follow(CurrentUnsuccessCheckActivity.class);
        TextView reason = rejected.findViewById(R.id.unsuccessReasonTextView);
        TestHost.runUntil(() -> reason.getText().toString().equals("The receipt has no products from the cashback list."));

        // The receipts home is still built, so its cashback-history button can be pressed.
        TestHost.click(home.findViewById(R.id.check_charge));
        HistoryPurchaseByChecksActivity history = follow(HistoryPurchaseByChecksActivity.class);
        RecyclerView rows = history.findViewById(R.id.purchasesListView);
        TestHost.runUntil(() -> rows.getAdapter().getItemCount() == 1);
        // With one history row the start info button is hidden.
        assertFalse(history.findViewById(R.id.startInfoButton).isShown());
    }

    /** A fresh user whose scanned receipt the back office has rejected (its one line is no cashback product), on the receipts screen. */
    private static RecyclerView freshUsersRejectedReceipt() {
        MainActivity main = TestHost.startMain();
        registerFreshUser();
        boolean[] sent = new boolean[1];
        String qr = String.format(RECEIPT_QR, System.nanoTime());
        // The receipt goes through DataProvider directly rather than the scanner; the flag is set
        // only when the response reports a successful scan.
        DataProvider.instance.scanProductsCheck(main, qr).subscribe(r -> sent[0] = r.isScanSuccess(), e -> { throw new AssertionError(e); });
        TestHost.runUntil(() -> sent[0]);
        // The stub reviews the receipt only after the send succeeded, so it already knows this QR.
        StubServer.reviewReceipt(qr);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        TestHost.click(main.findViewById(R.id.btn_checks));
        TestHost.click(follow(CashbackByChecks.class).findViewById(R.id.your_checks));
        RecyclerView verified = checksTab(follow(CashbackChecksActivity.class).findViewById(R.id.viewpager), 0);
        // The fresh user has exactly one receipt, the rejected one, in the verified tab.
        TestHost.runUntil(() -> verified.getAdapter().getItemCount() == 1);
        return verified;
    }

    @Test
    public void errorReportOnARejectedReceiptNamesTheRightProductAndIsSent() {
        ErrorsReportFinalActivity summary = summaryOfARejectedReceiptsReport();
        // Sending the summary shows a thank-you dialog; its positive button returns to the
        // receipts screen.
        TestHost.click(summary.findViewById(R.id.toErrorsProcessBtn));
        assertEquals("Thank you, we will check the receipt again", dialogText(R.id.bannerMessage));
        TestHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
        follow(CashbackChecksActivity.class);
        // After sending, the helper's selection is empty.
        assertTrue(App.instance.getHelper().isSelectedEmpty());
    }

    @Test
    public void theSummarysEditMarkStartsTheReportAgain() {
        RecyclerView lines = summaryOfARejectedReceiptsReport().findViewById(R.id.productsRecyclerView);
        TestHost.runUntil(() -> lines.getChildCount() == 1);
        // The edit mark on the summary's one line returns to the first report step and empties the
        // selection.
        TestHost.click(row(lines, 0).findViewById(R.id.imageViewProfileInfoEdit));
        follow(ErrorsReportActivity.class);
        assertTrue(App.instance.getHelper().isSelectedEmpty());
    }

    /** A rejected receipt's one line reported as the wrong product, up to the report's summary. */
    private static ErrorsReportFinalActivity summaryOfARejectedReceiptsReport() {
        TestHost.click(row(freshUsersRejectedReceipt(), 0));
        CurrentUnsuccessCheckActivity rejected = follow(CurrentUnsuccessCheckActivity.class);
        // The report link appears only once the rejected receipt's details have loaded.
        TestHost.runUntil(() -> rejected.findViewById(R.id.sendErrorInfoLabel).isShown());
        TestHost.click(rejected.findViewById(R.id.sendErrorInfoLabel));

        ErrorsReportActivity report = follow(ErrorsReportActivity.class);
        RecyclerView lines = report.findViewById(R.id.productsRecyclerView);
        TestHost.runUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        // Selecting the receipt's one line lets the report go to the next step.
        TestHost.click(row(lines, 0));
        TestHost.click(report.findViewById(R.id.toErrorsProcessBtn));

        ErrorsReportStep2Activity step = follow(ErrorsReportStep2Activity.class);
        // Step two is titled Purchase and offers the catalogue tabs to name the right product.
        assertEquals("Purchase", ((TextView) step.findViewById(R.id.productTitleTextView)).getText().toString());
        RecyclerView drinks = tabList(step.findViewById(R.id.viewpagerProducts), 0);
        TestHost.runUntil(() -> drinks.getAdapter().getItemCount() == 3);
        // Three products in tab 0, the third with a null title.
        assertEquals(Arrays.asList("Cola 0.5 l", "Orange juice 1 l", null), products(drinks));
        TestHost.click(row(drinks, 0));
        // Choosing a product shows the next-step button.
        assertEquals(View.VISIBLE, step.findViewById(R.id.nextStepButtonLayout).getVisibility());
        TestHost.click(step.findViewById(R.id.toErrorsProcessBtn));

        return follow(ErrorsReportFinalActivity.class);
    }

    @Test
    public void errorReportGoesOnOnlyWithAChosenLine() {
        TestHost.click(row(freshUsersRejectedReceipt(), 0));
        View send = follow(CurrentUnsuccessCheckActivity.class).findViewById(R.id.sendErrorInfoLabel);
        TestHost.runUntil(send::isShown);
        TestHost.click(send);
        ErrorsReportActivity report = follow(ErrorsReportActivity.class);
        RecyclerView lines = report.findViewById(R.id.productsRecyclerView);
        TestHost.runUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        View next = report.findViewById(R.id.nextStepButtonLayout);
        // The next-step button stays hidden until a line is chosen.
        assertEquals(View.GONE, next.getVisibility());
        TestHost.click(row(lines, 0));
        assertEquals(View.VISIBLE, next.getVisibility());
        TestHost.click(row(lines, 0));
        // A second click on the same line deselects it and hides the button again.
        assertEquals(View.GONE, next.getVisibility());
    }
}
