/*
 * Shows a shop's barcode for the shop id passed in the intent. On create it requests the barcode
 * data from DataProvider. If the response has no barcode value, only the user text is shown in the
 * centre. Otherwise it draws a CODE_128 image with ZXing and fills the header and caption texts.
 * On narrow screens the image is rotated to fit, and the close button ends the activity.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;

public class BarCodeActivity extends AppCompatActivity {

  @BindView(R.id.text_for_user_top) TextView textForUserTop;
  @BindView(R.id.text_for_user_center) TextView textForUserCenter;
  @BindView(R.id.header) TextView header;
  @BindView(R.id.under_barcode) TextView underBarcode;
  @BindView(R.id.barcode) ImageView barcode;
  @BindView(R.id.progressBar) ProgressBar progressBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bar_code);

    ButterKnife.bind(this);

    // A missing SHOP_ID extra yields 0, which is then boxed into a Long and requested like any
    // other id.
    Long shopId = getIntent().getLongExtra("SHOP_ID", 0L);

    loadBarcode(shopId);
  }

  @SuppressLint("CheckResult")
  private void loadBarcode(Long shopId) {
    DataProvider.instance.getOfflineBarcode(this, shopId).subscribe(_response -> {
      // A null barcode hides the image and spinner, and places the text in the centre view instead
      // of the top view.
      if (_response.barcode == null) {
        progressBar.setVisibility(View.GONE);
        barcode.setVisibility(View.GONE);
        textForUserCenter.setText(_response.textForUser);
      } else {
        progressBar.setVisibility(View.GONE);
        renderBarcode(_response.barcode);
        textForUserTop.setText(_response.textForUser);
        header.setText(_response.header);
        underBarcode.setText(_response.underBarcode);
      }
    }, _responseError -> {
      // On error the spinner is hidden so it does not keep spinning.
      progressBar.setVisibility(View.GONE);
      Actions.showExceptionHandler(this);
    });
  }

  private void renderBarcode(String barcodeValue) {
    MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
    try {
      // The bit matrix is encoded at a 2:1 size, 720 by 360 pixels, which fits a wide linear code.
      int barcodeWidthPx = 720;
      int barcodeHeightPx = 360;
      BitMatrix bitMatrix = multiFormatWriter.encode(barcodeValue, BarcodeFormat.CODE_128, barcodeWidthPx, barcodeHeightPx);

      BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
      Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);

      // A screen narrower than 2 inches gets the barcode turned 90 degrees to fit. For example,
      // 1080 pixels at 420 dpi is about 2.57 inches, so the barcode is not rotated.
      if (getDisplayRatio() < 2) {
        barcode.setRotation(90);
      }
      barcode.setImageBitmap(bitmap);

    } catch (WriterException e) {
      // An encoding failure only logs the stack trace, and the image view stays empty.
      e.printStackTrace();
    }
  }

  // screen width in inches
  private double getDisplayRatio() {
    // Fills metrics from the default display, giving the pixel width and the horizontal dots per
    // inch.
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    double widthPixels = metrics.widthPixels;
    double xdpi = metrics.xdpi;
    // Dividing pixels by pixels per inch gives the width in inches.
    return widthPixels / xdpi;
  }

  @OnClick(R.id.close)
  void closeOfflineBarcode() {
    finish();
  }
}
