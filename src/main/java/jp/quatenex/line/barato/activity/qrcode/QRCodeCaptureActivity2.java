/*
 * Camera QR scanner screen that can also decode an image picked from the gallery. onCreate binds
 * the frame panels, sizes them for the current rotation and wires a QRCodeResultCallback to a
 * CaptureController. The controller runs the preview from onResume to onPause, and the activity
 * finishes on pause while finishOnPause is true. Each decoded result, from the camera or from
 * onActivityResult, goes through handleScanResult, which logs it and lets QRCodeDispatcher route
 * it. Depending on the outcome the screen finishes, offers to open an unrouted but supported URL,
 * or shows an error, and dialogShown keeps these dialogs from stacking.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.AnalyticsTracker;
import unnamed.CaptureController;
import unnamed.DisplayUtils;
import unnamed.ParamBuilder;
import unnamed.ParamKey;
import com.google.zxing.Result;
import unnamed.TrackingEvent;
import unnamed.ViewportTracker;

public class QRCodeCaptureActivity2 extends CommonBaseActivity {

    /**
     * Set once a result or error dialog opens; while it is true, handleScanResult and
     * showErrorDialog open no further dialog.
     */
    boolean dialogShown;

    /**
     * onActivityResult sets this back to true, so the screen again finishes when it leaves the
     * foreground.
     */
    boolean finishOnPause = true;

    CaptureController scanner;

    private View leftPanel;

    private View middlePanel;

    private View rightPanel;

    private View topPanel;

    private View bottomPanel;

    private View secondaryView;

    private View galleryButtonView;

    /**
     * Rotations 90 and 270 give 23dp bars, weight-4 side panels and the gallery button. Rotations
     * 0 and 180 give 65dp bars, weight 8 and the secondary view instead. Any other value leaves
     * the layout unchanged.
     */
    private void applyOrientation(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90 :
            case Surface.ROTATION_270 : {
                setPreviewHeight(23);
                setPanelWeights(4);
                setButtonsVisible(true);
                break;
            }
            case Surface.ROTATION_0 :
            case Surface.ROTATION_180 : {
                setPreviewHeight(65);
                setPanelWeights(8);
                setButtonsVisible(false);
            }
        }
    }

    private void setPreviewHeight(int factor) {
        try {
            // The same params object is applied to the top and bottom bars, so both get the same
            // height; e.g. 23 becomes dpToPx(23) pixels. Any exception, such as a failed cast,
            // keeps the previous size.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topPanel.getLayoutParams();
            params.height = DisplayUtils.dpToPx((float) factor);
            this.topPanel.setLayoutParams(params);
            this.bottomPanel.setLayoutParams(params);
        } catch (Exception e) {
            // nop
        }
    }

    private void setPanelWeights(int factor) {
        try {
            // Width 0 with a weight lets the parent divide space by weight. The three panels get
            // equal weights, so the factor only changes their share against other weighted
            // children of the same parent.
            this.leftPanel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, factor));
            this.middlePanel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, factor));
            this.rightPanel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, factor));
        } catch (Exception e) {
            // nop
        }
    }

    /**
     * Receives true for rotations 90 and 270 and false for rotations 0 and 180, so the gallery
     * button and the secondary view are never shown together.
     */
    private void setButtonsVisible(boolean isTall) {
        if (isTall) {
            galleryButtonView.setVisibility(View.VISIBLE);
            secondaryView.setVisibility(View.GONE);
        } else {
            galleryButtonView.setVisibility(View.GONE);
            secondaryView.setVisibility(View.VISIBLE);
        }
    }

    private int getCurrentRotation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return getWindowManager().getDefaultDisplay().getRotation();
        }
        // Before Gingerbread the display rotation is not read; 1 equals Surface.ROTATION_90, so
        // applyOrientation takes the 90/270 layout.
        return 1;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // On Ice Cream Sandwich and later the preview is requested again. On every version the
        // framing rectangle is reset and the panels are re-laid for the new rotation before the
        // superclass sees the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scanner.requestPreview();
        }
        scanner.resetFramingRect();

        applyOrientation(getCurrentRotation());
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 14未満の場合に方向の強制を行う
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrcode_capture2);

        this.topPanel = findViewById(R.id.qrcode_reader_toppanel);
        this.bottomPanel = findViewById(R.id.qrcode_reader_bottompanel);
        leftPanel = findViewById(R.id.qrcode_reader_leftpanel);
        middlePanel = findViewById(R.id.qrcode_reader_middlepanel);
        rightPanel = findViewById(R.id.qrcode_reader_rightpanel);
        secondaryView = findViewById(R.id.qrcode_reader_secondary);
        galleryButtonView = findViewById(R.id.qrcode_reader_gallery);

        // Portrait is forced on API 9 to 13 and landscape below API 9.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        applyOrientation(getCurrentRotation());

        ((TextView) findViewById(R.id.qrcode_reader_gallery_button)).setOnClickListener(new GalleryClickListener(this));

        ((TextView) findViewById(R.id.qrcode_reader_qrcode)).setOnClickListener(new MyQRCodeClickListener(this));

        // The callback and the controller reference each other: the callback is created first, the
        // controller is built around it, and then the controller is set back as its listener.
        ViewportTracker resultCallback = new QRCodeResultCallback(this, this);
        scanner = CaptureController.create(resultCallback);
        resultCallback.setListener(scanner);
    }

    public final void handleScanResult(Result result) {
        try {
            if (!isFinishing()) {
                String resultURL = null;
                if (result != null) {
                    resultURL = result.getText();
                }
                // A null result is logged with an empty QRCODE value.
                AnalyticsTracker.getInstance().trackEvent(TrackingEvent.FRIENDS_QRCODE_SCAN,
                        new ParamBuilder().putParam(ParamKey.QRCODE, (resultURL != null ? resultURL : "")));

                // The dispatcher decides how the text is handled. An InvalidUrlException raised
                // inside this try leads to the same unsupported-code dialog as the default branch.
                switch (QRCodeDispatcher.getInstance().dispatch(this, resultURL)) {
                    case DISPATCHED :
                        finish();
                        break;
                    case NOT_DISPATCHED_BUT_SUPPORTED :
                        // Only a non-empty text gets the dialog with open and retry buttons; an
                        // empty text shows nothing.
                        if (result != null && resultURL.length() > 0) {
                            if (!this.dialogShown) {
                                dialogShown = true;
                                OpenUrlClickListener l = new OpenUrlClickListener(this, resultURL, this);
                                DialogUtil.createAndShowDialog(this, getString(R.string.qrcode_title), resultURL
                                        , Integer.valueOf(R.string.url_open), l, Integer.valueOf(R.string.retry), new ScannerResetListener(this), false);
                            }
                        }
                        break;
                    default :
                        showErrorDialog(getString(R.string.not_support_qr_text));
                        break;
                }
            }
        } catch (InvalidUrlException e) {
            showErrorDialog(getString(R.string.not_support_qr_text));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview starts on the same SurfaceView that onPause stops it on.
        scanner.start((SurfaceView) findViewById(R.id.qrcode_reader_preview));
        AnalyticsTracker.getInstance().trackScreen("addfriends_qrcode");
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner.stop((SurfaceView) findViewById(R.id.qrcode_reader_preview));
        if (finishOnPause) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finishOnPause = true;
        // Only request code 0 with RESULT_OK is handled. Missing data shows the file error dialog
        // and returns without a scan result. Other decode exceptions leave result null, so
        // handleScanResult shows the unsupported-code dialog, and any Error is also reported as
        // null before being rethrown.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Result result = null;

            try {
                try {
                    if (data == null) {
                        throw new FileNotFoundException();
                    }

                    ImageStreamProvider provider = new ImageStreamProvider(this, data);

                    result = scanner.decode(provider);
                } catch (FileNotFoundException e) {
                    DialogUtil.showFileErrorDialog(this);
                    return;
                } catch (Exception e) {
                    // nothing to do
                }
            } catch (Throwable e) {
                handleScanResult(null);
                throw e;
            }
            handleScanResult(result);
        }
    }

    /**
     * The data URI is returned when it has a scheme. Without a data URI, null is returned.
     * Otherwise a file URI is built from its path.
     */
    public static Uri getImageUri(Intent data) {
        if (data != null && data.getData() != null && data.getData().getScheme() != null) {
            return data.getData();
        } else if (data.getData() == null) {
            return null;
        } else {
            // A path without a scheme, e.g. /sdcard/a.png, becomes a file URI.
            return Uri.fromFile(new File(data.getData().getPath()));
        }
    }

    /**
     * Opens at most once while dialogShown is true; ResetDialogClickListener handles the button.
     */
    private void showErrorDialog(String data) {
        if (!dialogShown) {
            dialogShown = true;
            ResetDialogClickListener clickListener = new ResetDialogClickListener(this);
            DialogUtil.createConfirmDialog(this, getString(R.string.qrcode_title), data, clickListener);
        }
    }

}
