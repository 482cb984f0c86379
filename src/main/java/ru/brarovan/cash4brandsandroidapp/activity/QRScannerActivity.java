/*
 * Scans QR codes with the back camera, sends the first detected code through DataProvider and
 * shows the result. setupScanner builds the detector and the camera source in onCreate and
 * registers a surface callback. The camera starts when the preview surface is created, once the
 * camera permission is confirmed or granted. The scanningEnabled flag gates the detector callback.
 * It is turned off while a code is being sent or when the surface goes away, and turned back on
 * after a failed scan or an error. A successful scan opens the checks screen instead. onDestroy
 * releases the camera and the detector.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.ScanCheckResultResponse;

public class QRScannerActivity extends baseDetailsTabBarActivity {

    @BindView(R.id.cameraPreview)
    SurfaceView cameraPreview;
    @BindView(R.id.helpText)
    TextView helpText;
    @BindView(R.id.howItWorksLabel)
    TextView howItWorksLabel;
    @BindView(R.id.scannedLabel)
    TextView scannedLabel;
    @BindView(R.id.scannedCodeSendingLayout)
    LinearLayout scannedCodeSendingLayout;

    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;

    /**
     * While false, detections are ignored, so frames that arrive during a send do not send the
     * code again.
     */
    private boolean scanningEnabled;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The camera can start only once the preview surface exists, so the start is tied to
            // this callback and not to onCreate.
            startCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Scanning stops along with the surface. startCamera turns it back on when a new
            // surface is created.
            setScanningEnabled(false);
            cameraSource.stop();
        }
    };
    private final Detector.Processor<Barcode> barcodeProcessor = new Detector.Processor<Barcode>() {
        @Override
        public void receiveDetections(Detector.Detections<Barcode> detections) {
            if (scanningEnabled) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Only the barcode at index 0 is sent. For example, with two codes in view the
                // second is ignored.
                if (barcodes.size() != 0) {
                    sendCode(barcodes.valueAt(0).rawValue);
                }
            }
        }

        @Override
        public void release() {

        }
    };

    public QRScannerActivity() {
        super(R.layout.activity_qr_scanner);
    }

    private void requestCameraPermission() {
        // The same request code 666 is checked in onRequestPermissionsResult to recognize this
        // request's answer.
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.CAMERA
                },
                666);
    }

    private void setupScanner() {
        BarcodeDetector.Builder builder = new BarcodeDetector.Builder(this);
        // With the formats restricted to QR_CODE, no other barcode type is reported.
        builder.setBarcodeFormats(Barcode.QR_CODE);
        barcodeDetector = builder.build();
        barcodeDetector.setProcessor(barcodeProcessor);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        CameraSource.Builder cameraSourceBuilder = new CameraSource.Builder(this, barcodeDetector);
        cameraSourceBuilder.setFacing(CameraSource.CAMERA_FACING_BACK);
        cameraSourceBuilder.setAutoFocusEnabled(true);
        // Height and width are passed in swapped order. A 1080 by 2340 portrait display requests a
        // 2340 by 1080 preview.
        cameraSourceBuilder.setRequestedPreviewSize(metrics.heightPixels, metrics.widthPixels);
        cameraSource = cameraSourceBuilder.build();

        // Registered last, after cameraSource exists, because surfaceCreated calls startCamera,
        // which uses it.
        cameraPreview.getHolder().addCallback(surfaceCallback);
    }

    private void startCamera() {
        // Without permission, scanning stays off and the permission is requested. A grant calls
        // startCamera again from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setScanningEnabled(false);
            requestCameraPermission();
            return;
        }
        try {
            cameraSource.start(cameraPreview.getHolder());
            setScanningEnabled(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setScanningEnabled(boolean enabled) {
        scanningEnabled = enabled;
    }

    private void setSendingLayoutVisible(boolean visible) {
        // Posted to the UI thread because sendCode is reached from the detector callback, which
        // CameraSource runs off the UI thread.
        runOnUiThread(() -> {
            scannedCodeSendingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        });
    }

    void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_scan_check_nav_title"));
        scannedLabel.setText(AppConfigCache.toFormatString("cfb_app_sending_code"));
        helpText.setText(AppConfigCache.toFormatString("cfb_scan_check_text_1"));
        howItWorksLabel.setText(AppConfigCache.toFormatString("cfb_scan_check_how_it_work_btn"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("NekTest", "QRScannerActivity");

        setupScanner();
        // No load runs here, so the progress indicator is hidden at once.
        showProgress(false);
        setSendingLayoutVisible(false);

        applyLocalizedTexts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the callback first means later surface events no longer reach the camera source
        // released below.
        cameraPreview.getHolder().removeCallback(surfaceCallback);
        cameraSource.release();
        barcodeDetector.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 666) {
            // An empty result means the permission request was interrupted, and nothing is
            // started.
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.howItWorksLabel)
    protected void showHowItWorksHelp() {
        Actions.openCashbackByChecksAbout(this, true);
    }

    private void handleScanResult(ScanCheckResultResponse result) {
        Actions.showScanResultDialog(this, result, dialog -> {
            // Runs from the result dialog's callback. A success leaves for the checks list, and a
            // failure turns scanning back on so another code can be tried.
            if (result.isScanSuccess()) {
                Actions.openCashbackChecks(this, false);
            } else {
                setScanningEnabled(true);
            }

            setSendingLayoutVisible(false);
        });
    }

    private void sendCode(String code) {
        // Disabled first, so detections that arrive while the request runs are dropped.
        setScanningEnabled(false);
        setSendingLayoutVisible(true);

        DataProvider.instance.scanProductsCheck(
                this,
                code
        )
                .subscribe(result -> {
                    // The reply's resultMessageCode is used directly as the analytics event name.
                    Analytics.logEventToAllEngines(this, result.resultMessageCode);
                    handleScanResult(result);
                }, Actions.showExceptionDialog(this, dialogInterface -> {
                    setScanningEnabled(true);
                    setSendingLayoutVisible(false);
                }));
    }
}
