/*
 * Full-screen viewer for one image, described by an OBSDownloadRequest in the launching intent.
 * onCreate finds the request's local file and decodes it through loadBitmap. If the file is
 * invalid or can't be decoded, it starts a download behind a progress dialog whose cancel button
 * aborts it. Tapping the image calls showControls, and a Timer started in onResume runs
 * ControlsHideTimerTask, which fades the controls out through the shared handler after two idle
 * seconds. Once a decode succeeds, imageUri is set and the options menu offers send, edit and save
 * items. The static start methods build the request and intent for each kind of image.
 */
package jp.quatenex.line.barato.activity.imageviewer;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import java.io.File;
import java.util.Timer;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.TransferListener;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.ZoomImageView;
import jp.quatenex.line.barato.customview.ProgressDialog;
import jp.quatenex.line.barato.obs.ImageType;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;
import jp.quatenex.line.barato.util.AppLauncher;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ImageFileManager;
import unnamed.AllianceCarrierManager;
import unnamed.BitmapWriter;
import unnamed.FeatureType;
import unnamed.FileUtils;
import unnamed.ImageLoadException;
import unnamed.MovieException;
import unnamed.StorageDirs2;

public class ImageViewerActivity extends BaseActivity
{
    /**
     * REQUEST_EXTRA_KEY carries the parcelable request that every start method writes and onCreate
     * reads.
     */
    static  String REQUEST_EXTRA_KEY = "request";
    static String IMAGE_ID_EXTRA_KEY = "extra_obs_image_id";
    static String FROM_CHATROOM_EXTRA_KEY =  "extra_from_chatroom";
    private final static String TAG = ImageViewerActivity.class.getSimpleName();
    /**
     * The request is null only when the intent carried none; in that case onCreate closes the
     * viewer at once.
     */
    OBSDownloadRequest request;
    
    Dialog errorDialog;
    ProgressDialog progressDialog;
    /**
     * The Handler is created while the activity is built on the main thread, so runnables posted
     * from the Timer thread by ControlsHideTimerTask run on the UI thread.
     */
    Handler handler = new Handler();
    ZoomImageView imageView;
    View controlsView;
    Button actionButton;
    /**
     * Starts true because the controls are visible when the layout first appears. The timer task
     * sets it false, and showControls sets it back to true.
     */
    boolean controlsVisible = true;
    Animation hideAnimation;
    /**
     * Time of the last tap in milliseconds. It stays 0 until the first tap, so the first timer
     * run, 2000 ms after onResume, already finds more than 2000 ms elapsed and hides the controls.
     */
    long lastInteractionTime;
    private Timer hideTimer;
    private Button zoomInButton;
    private Button zoomOutButton;
    private View bottomBar;
    private Animation showAnimation;
    private SaveImageTask loadTask;
    /**
     * Set only by loadBitmap after a successful decode. While it is null the options menu isn't
     * shown, and updateImageFile resolves imageFile from it.
     */
    private Uri imageUri;
    private File imageFile;
    /**
     * Output target handed to the editor. It is saved in onSaveInstanceState and restored in
     * onCreate, so onActivityResult can still find it if the activity was recreated while the
     * editor ran.
     */
    private File editFile;

    final DialogInterface.OnClickListener     dismissListener = new DialogDismissListener(this);
    
    private final TransferListener downloadListener = new DownloadTransferListener(this);


    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        Intent intent = getIntent();
        request = intent.getParcelableExtra(REQUEST_EXTRA_KEY);

        // With no request there is nothing to load. imageView is still null here, so closeViewer
        // only finishes.
        if (request == null)
        {
            Log.w(TAG, "request is not specified.");
            closeViewer();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_viewer);
        imageView = (ZoomImageView) findViewById(R.id.image_viewer_bitmap);
        imageView.setOnClickListener(new ShowControlsClickListener(this));
        
        controlsView = findViewById(R.id.image_viewer_controls);
        bottomBar = findViewById(R.id.image_viewer_control_bottom);
        actionButton = (Button) findViewById(R.id.image_viewer_action_button);
        zoomInButton = (Button)findViewById(R.id.image_viewer_zoom_in);
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));
        zoomOutButton = (Button)findViewById(R.id.image_viewer_zoom_out);
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));

        showAnimation = new AlphaAnimation(0f, 1f);
        showAnimation.setDuration(350);
        showAnimation.setAnimationListener(new FadeAnimationListener(this));

        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(350);
        hideAnimation.setAnimationListener(new HideAnimationListener(this));

        // Only the two message image types get the bottom bar with the save button; every other
        // request type hides it.
        switch (request.getType())
        {
        case IMAGE_MESSAGE:
        case IMAGE_MESSAGE_MYHOME:
            bottomBar.setVisibility(View.VISIBLE);
            actionButton.setEnabled(true);
            actionButton.setOnClickListener(new SaveClickListener(this));
            break;
        default:
            bottomBar.setVisibility(View.GONE);
            break;
        }

        // A labeled block, so the MovieException path can skip the file checks with break. Each
        // failure leaves a storage-unavailable dialog in errorDialog, which onDestroy later
        // dismisses.
        loadImage:
        {
            File localFile;
            try
            {
                localFile = ChatDirectoryUtils.getFile(request);
            }
            catch (MovieException e1)
            {
                errorDialog = DialogUtil.createStorageUnavailableDialog(this, dismissListener);
                break loadImage;
            }
            // An invalid local copy is fetched again. A valid one is decoded only while storage is
            // mounted, and if decoding fails (loadBitmap has already deleted the file) the viewer
            // falls back to downloading.
            if (!ChatDirectoryUtils.isValidFile(localFile))
            {
                downloadImage(request);
            }
            else if (StorageDirs2.isStorageMounted())
            {
                String path = localFile.getAbsolutePath();
                try
                {
                    if (!loadBitmap(path))
                    {
                        downloadImage(request);
                    }
                }
                catch (ImageLoadException e)
                {
                    errorDialog = DialogUtil.createStorageUnavailableDialog(this, dismissListener);
                }
            }
            else
            {
                errorDialog = DialogUtil.createStorageUnavailableDialog(this, dismissListener);
            }
        }

        if (bundle != null)
        {
            String editFilePath = bundle.getString("editFile");
            if (editFilePath != null)
            {
                editFile = new File(editFilePath);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (editFile != null)
        {
            outState.putString("editFile", editFile.getAbsolutePath());
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A cancelled java.util.Timer can't be scheduled again, so each resume creates a new one.
        // The task first runs after 2000 ms and then every 500 ms, so the controls hide between
        // 2.0 and 2.5 s after the last tap.
        hideTimer = new Timer();
        hideTimer.schedule(new ControlsHideTimerTask(this), 2000, 500);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops the hide checks while paused; onResume starts a fresh timer.
        if (hideTimer != null)
        {
            hideTimer.cancel();
            hideTimer = null;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Item ids 1 to 4 are the cases handled in onOptionsItemSelected. The edit item 3 is added
        // only when AllianceCarrierManager's store has the FAMILY_APP feature.
        menu.add(1, 1, 1, R.string.imageviewer_send_to_chat).setIcon(R.drawable.share_line);
        menu.add(1, 2, 1, R.string.imageviewer_send_to_other).setIcon(R.drawable.share_other);
        
        if(AllianceCarrierManager.getInstance().getStore().hasFeature(FeatureType.FAMILY_APP))
        {
        	menu.add(1, 3, 1, R.string.imageviewer_edit_noti).setIcon(R.drawable.edit);
        }
        
        menu.add(1, 4, 1, R.string.imageviewer_save).setIcon(R.drawable.save_line);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        ImageType reqType = request.getType();
        // Returning false keeps the menu from being shown. It appears only after loadBitmap has
        // set imageUri, and only for the two message image types.
        boolean sendAvailable = this.imageUri != null && (reqType == ImageType.IMAGE_MESSAGE || reqType == ImageType.IMAGE_MESSAGE_MYHOME);
        return sendAvailable;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        // Opens the in-app chat picker with the image's URI. This case returns the superclass
        // result instead of true.
        case 1: // line
            startActivity(SelectChatInnerActivity.createImageIntent(this, this.imageUri, null));
            return super.onOptionsItemSelected(item);
        case 2: // other
            // Shares the URI through a system chooser. skipNextLock is called on PassLockManager
            // as the other app opens.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, this.imageUri);
            startActivity(Intent.createChooser(sendIntent, null));
            PassLockManager.getInstance().skipNextLock();
            break;
        case 3: // Editor
            // updateImageFile refreshes imageFile from imageUri. Nothing is launched if the file
            // can't be resolved or no longer exists.
            updateImageFile();
            if (this.imageFile != null && this.imageFile.exists())
            {
                try
                {
                    // The name is "edit_", then the current time as four-digit year and two-digit
                    // month, day, hour, minute and second, then ".jpg". It goes in the directory
                    // returned by ChatDirectoryUtils.getDirectory(true). If that fails, an error
                    // dialog is shown and the handler leaves.
                    editFile = new File(ChatDirectoryUtils.getDirectory(true), String.format("edit_%1$tY%1$tm%1$td%1$tH%1$tM%1$tS.jpg",System.currentTimeMillis()));
                }
                catch (Exception e)
                {
                    ErrorDialogs.showErrorDialog(this, e, null);
                    break;
                }
                try
                {
                    Uri clickUri = Uri.fromFile(this.imageFile);
                    Uri outputUri = Uri.fromFile(editFile);
                    try
                    {
                        // Asks the editor to edit the image and write to outputUri under request
                        // code 2, which onActivityResult handles. If no activity answers the
                        // action, AppLauncher.launchApp is called with the editor's package
                        // instead.
                        Intent intent = new Intent("jp.quatenex.linecamera.android.EDIT");
                        intent.setDataAndType(clickUri, "image/*");
                        if (outputUri != null)
                        {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                        }
                        startActivityForResult(intent, 2);
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        AppLauncher.launchApp(this, "jp.quatenex.linecamera.android");
                    }
                }
                catch (ActivityNotFoundException ex2)
                {
                    DialogUtil.createDialogWithResMessage(this, "jp.quatenex.linecamera.android", R.string.edit_noti_download);
                }
                PassLockManager.getInstance().skipNextLock();
            }
            break;
        case 4: // save
            updateImageFile();
            if (this.imageFile != null && this.imageFile.exists())
            {
                // Offers the file to any app that accepts ACTION_SEND, with read permission on the
                // file URI, under request code 1, which onActivityResult ignores.
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpg");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(this.imageFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(Intent.createChooser(intent, null), 1);
                PassLockManager.getInstance().skipNextLock();
            }
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        // Cases 2, 3 and 4 report the item as handled, even when nothing was launched.
        return true;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the output file decides the outcome: an existing, non-empty editFile is passed to
        // the chat picker under request code 1, whatever resultCode the editor returned.
        switch (requestCode) {
        case 2:
            if(editFile != null && editFile.exists() && editFile.length() > 0L)
                startActivityForResult(SelectChatInnerActivity.createImageIntent(this, Uri.fromFile(editFile), null), 1);
            break;
        default:
            // do nothing
            break;
        }
    }
    
    
    /**
     * Resolves imageUri to a File through ImageFileManager. On any exception it shows an error
     * dialog and imageFile keeps its previous value, so callers check it for null and existence.
     */
    private void updateImageFile()
    {
        try
        {
            this.imageFile = ImageFileManager.getFileFromUri(this, this.imageUri);
        }
        catch (Exception e)
        {
            ErrorDialogs.showErrorDialog(this, e, null);
        }
    }


    /**
     * Every tap restarts the two-second idle countdown that ControlsHideTimerTask checks. The
     * fade-in runs only when the controls are hidden, so repeated taps don't restart it.
     */
    protected final void showControls()
    {
        lastInteractionTime = System.currentTimeMillis();

        if (!controlsVisible)
        {
            controlsVisible = true;
            controlsView.startAnimation(showAnimation);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Cancels the download for this viewer's request; the progress dialog's cancel button
        // makes the same call.
        if (request != null)
        {
            LineApplication app = ApplicationHolder.getApplication();
            app.cancelDownload(request);
        }

        // Cancels loadTask, allowing interruption, when one is set.
        if (loadTask != null)
        {
            loadTask.cancel(true);
        }

        if (hideTimer != null)
        {
            hideTimer.cancel();
            hideTimer = null;
        }

        // Dismisses the dialog only if it is showing and the activity isn't finishing.
        // IllegalArgumentException, which dismiss throws when the dialog's window is no longer
        // attached, is ignored. The field is cleared in finally either way.
        if (errorDialog != null)
        {
            try
            {
                if (errorDialog.isShowing() && !isFinishing())
                {
                    errorDialog.dismiss();
                }
            }
            catch (IllegalArgumentException e)
            {

            }
            finally
            {
                errorDialog = null;
            }
        }

        dismissProgressDialog();

        super.onDestroy();
    }

    /**
     * Applies the same guarded dismissal as errorDialog in onDestroy to the download progress
     * dialog, and always leaves progressDialog null.
     */
    final void dismissProgressDialog()
    {
        if (progressDialog != null)
        {
            try
            {
                if (progressDialog.isShowing() && !isFinishing())
                {
                    progressDialog.dismiss();
                }
            }
            catch (IllegalArgumentException e)
            {

            }
            finally
            {
                progressDialog = null;
            }
        }
    }

    /**
     * Shows a progress dialog whose cancel button cancels this request and finishes the activity.
     * It then hands the request and downloadListener to the application to download. If storage
     * isn't writable, only the storage-unavailable dialog is created.
     */
    private final void downloadImage(final OBSDownloadRequest request)
    {
        if (StorageDirs2.isStorageWritable())
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelListener(new CancelDownloadClickListener(this, request));
            progressDialog.show();
            
            ApplicationHolder.getApplication().dispatchDownload(request, downloadListener);
        }
        else
        {
            errorDialog = DialogUtil.createStorageUnavailableDialog(this, dismissListener);
        }
    }

    // Shows the decoded image; a file that can't be decoded is deleted.
    final boolean loadBitmap(String path) throws ImageLoadException
    {
        Bitmap image;

        image = BitmapWriter.decodeFile(new File(path));

        // A null bitmap means the file couldn't be decoded. The file is deleted, and returning
        // false makes onCreate fall back to downloadImage.
        if (image == null)
        {
            FileUtils.deleteFile(new File(path));
            Log.w(TAG, "bitmap == null");
            return false;
        }
        else
        {
            // This is the only place imageUri is set. It enables the options menu and is the URI
            // that the send, edit and save items use.
            this.imageUri = Uri.fromFile(new File(path));
            this.imageView.setImageBitmap(image);
            return true;
        }
    }

    /**
     * Called for a missing request and by the dialogs' dismiss listener. From onCreate, imageView
     * may still be null because setContentView hasn't run.
     */
    final void closeViewer()
    {
        // layoutをはずしてdrawableを先にreleaseする
        if (imageView != null)
        {
            imageView.setImageDrawable(null);
        }
        finish();
    }

    public static void startViewer(Context context, String extId, String objId)
    {
        // Equivalent to passing showOriginButton true with the other two flags false. objId is
        // kept, and the last argument to createProfileImage is false.
        startViewerWithOptions(context, extId, objId, true, false, false);
    }

    public static void startViewerWithOptions(Context context, String extId, String objId,
                                              boolean showOriginButton, boolean autoStart, boolean sendToChatVisible)
    {
        // objId is passed only if at least one flag is true, otherwise null. The last argument is
        // true only when neither showOriginButton nor autoStart is set. For example, (false,
        // false, true) keeps objId and passes true, while (false, false, false) passes null and
        // true.
        OBSDownloadRequest request = OBSDownloadRequest.createProfileImage(extId,
                                     (showOriginButton || autoStart || sendToChatVisible) ? objId : null, false, !showOriginButton && !autoStart);
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.REQUEST_EXTRA_KEY, request);
        context.startActivity(intent);
    }
    
    public static void startViewerForRequest(Context context, String groupId)
    {
        // Group images carry only the group id in the request.
        OBSDownloadRequest request = OBSDownloadRequest.createGroupImage(groupId);
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.REQUEST_EXTRA_KEY, request);
        context.startActivity(intent);
    }

    public static void startViewerForImageId(final Context context, final String imageId)
    {
        // Builds a message-image request and also puts the image id in the intent under
        // IMAGE_ID_EXTRA_KEY, next to the request.
        OBSDownloadRequest request = OBSDownloadRequest.createMessageImage(imageId, false);
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.REQUEST_EXTRA_KEY, request);
        intent.putExtra(ImageViewerActivity.IMAGE_ID_EXTRA_KEY, imageId);
        context.startActivity(intent);
    }

}
