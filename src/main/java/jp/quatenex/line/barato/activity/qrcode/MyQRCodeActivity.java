/*
 * Shows the user's own QR code, with a header menu to share, mail, save or reset it. loadCode uses
 * the stored URL unless a refresh is asked for; otherwise it starts FetchUrlTask, which later
 * calls showQRCode. showQRCode keeps the encoded bitmap in qrBitmap, which every export action
 * reads. onCreate builds the menu with fixed IDs that onItemClick switches on, and
 * dispatchKeyEvent opens the popup on MENU and closes it on BACK. The SHOW_ONLY intent extra hides
 * the bottom button that opens the scanner.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.addfriend.InviteShareHelper;
import jp.quatenex.line.barato.activity.schemeservice.UserLinkRouter;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.CommonBottomButton;
import jp.quatenex.line.barato.util.MailIntentFactory;
import jp.quatenex.line.barato.util.QrCodeSaver;

import unnamed.ImageFileException;
import unnamed.ImageFileManager;
import unnamed.CaptureController;

public class MyQRCodeActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    /**
     * Null until showQRCode runs; the menu actions use it without checking.
     */
    private Bitmap qrBitmap;

    final Context context = this;
    private boolean showOnly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_qr_code);

        // false: show the stored URL at once if there is one, and show no toast.
        loadCode(false);

        showOnly = getIntent().getBooleanExtra("SHOW_ONLY", false);
        CommonBottomButton myQrButton = (CommonBottomButton)findViewById(R.id.my_qr_bottom_button);
        if (showOnly)
        {
            myQrButton.setVisibility(View.GONE);
        }
        else
        {
            myQrButton.setOnClickListener(new ShowScannerListener(this));
        }

        headerController = new HeaderPopup();
        MyQRMainLayout mainLayout = (MyQRMainLayout)findViewById(R.id.main_layout);
        // The two lists run in parallel, and itemIds holds the IDs that onItemClick's cases match.
        // Item 0 is added only when isNonJapanLocale() is true, so positions shift while IDs 1 to
        // 3 stay fixed.
        List<Pair<Integer, Integer>> itemResIds = new ArrayList<Pair<Integer, Integer>>();
        List<Integer> itemIds = new ArrayList<Integer>();
        if (InviteShareHelper.isNonJapanLocale()) {
            itemResIds.add(new Pair<Integer, Integer>(-1, Integer.valueOf(R.string.android_barato_825)));
            itemIds.add(0);
        }
        itemResIds.add(new Pair<Integer, Integer>(-1, Integer.valueOf(R.string.android_barato_146)));
        itemIds.add(1);
        itemResIds.add(new Pair<Integer, Integer>(-1, Integer.valueOf(R.string.android_barato_145)));
        itemIds.add(2);
        itemResIds.add(new Pair<Integer, Integer>(-1, Integer.valueOf(R.string.barato_my_qrcode_act_menu_4)));
        itemIds.add(3);
        HeaderPopup controller = headerController;
        PopupData menuAdapter = new PopupData(itemResIds, itemIds, this);
        controller.rootView = mainLayout;
        controller.header = (Header)mainLayout.findViewById(2131623953);
        controller.contentFrame = (FrameLayout)mainLayout.findViewById(2131624461);
        controller.context = controller.header.getContext();
        controller.header.setRightButtonIcon(2130838430);
        controller.header.setRightButtonContentDescription(controller.context.getString(2131165287));
        controller.header.setRightButtonOnClickListener(new MenuButtonClickListener(controller));
        controller.header.showRightButton();
        if (controller.header != null)
        {
            controller.header.setTag(menuAdapter);
        }
        mainLayout.setHeaderController(headerController);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    /**
     * showToast true always fetches a new URL and toasts on success. With false, a stored URL is
     * shown directly, and only a null stored URL starts a fetch.
     */
    final void loadCode(boolean showToast)
    {
        String url = UserLinkRouter.getStoredUrl();
        if (!showToast && url != null)
        {
            showQRCode(url);
        }
        else
        {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            // A fresh empty list, so FetchUrlTask's element 0 is the newly fetched URL.
            final List<String> urls = new ArrayList<String>();
            final AsyncTask<Void, Void, Exception> fetchUrlTask =
                new FetchUrlTask(this, urls, showToast, progressDialog);

            progressDialog.setMessage(getResources().getString(R.string.loading));
            // The dialog is shown before the task starts, because the task dismisses it when it
            // completes.
            progressDialog.show();
            fetchUrlTask.execute();
        }
    }

    final void showQRCode(String url) {
        // create bitmap
        this.qrBitmap = CaptureController.encodeQrBitmap(this, url);

        // show image
        ImageView imageView = (ImageView)findViewById(R.id.qr_image);
        imageView.setImageBitmap(qrBitmap);
    }

    private HeaderPopup headerController;

    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (event.getKeyCode())
            {
                case KeyEvent.KEYCODE_MENU:
                    headerController.showPopup();
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    // BACK is consumed only when it closed an open popup; otherwise normal back
                    // handling runs.
                    if (this.headerController.hidePopup())
                    {
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // The switch uses the item ID, not its position, as the case value.
        switch ((int) id)
        {
            case 0:
            {
                startActivity(InviteShareHelper.buildShareIntent(this, qrBitmap));
                break;
            }
            case 1:
                // send by mail
                try
                {
                    File file = QrCodeSaver.saveQrCodeToFile(this, qrBitmap);
                    Intent intent = MailIntentFactory.createMailIntent(this, null, file);
                    startActivity(intent);
                    // Reached only if saving and startActivity did not throw.
                    PassLockManager.getInstance().skipNextLock();
                }
                catch (ImageFileException e)
                {
                    Log.w("MyQRCodeActivity", "file save error");
                    DialogUtil.showSaveErrorDialog(this.context);
                }
                catch (Exception e)
                {
                    // Any failure other than a file-save error gets a generic error dialog.
                    DialogUtil.showErrorDialog(this.context, null);
                }
                break;
            case 2:
                try
                {
                    File file = QrCodeSaver.saveQrCodeToFile(this, qrBitmap);
                    // The gallery title is the file name without its extension, for example
                    // "qr.png" gives "qr".
                    ImageFileManager.addImageToGallery(this, file,
                                    file.getName().substring(0, file.getName().lastIndexOf(".")));
                    Toast.makeText(this, R.string.settings_theme_picker_saved_in_storage, Toast.LENGTH_LONG)
                         .show();
                }
                catch (ImageFileException e)
                {
                    Log.w("MyQRCodeActivity", "file save error");
                    DialogUtil.showSaveErrorDialog(this);
                }
                break;
            case 3:
                // reset QR
                DialogUtil.showConfirmDialog(this, null, getString(R.string.my_qrcode_alert_reset_qr_message),
                    new ConfirmListener(this));
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ImageView imageView = (ImageView)findViewById(R.id.qr_image);
        // Clears the view's image so it no longer holds the QR bitmap after destruction.
        imageView.setImageDrawable(null);
    }
}
