/*
 * Lets the user pick a group profile image from a grid of default images, or crop a photo through
 * the PhotoActivity base. The chosen image goes back to the caller as a "uri" extra with
 * RESULT_OK. Dialogs requested while the activity is paused are kept in pendingDialogId and shown
 * on the next resume. finishWithResult writes either a built-in drawable or a copy of a file to
 * local storage before returning its Uri. Errors are logged and mapped to dialog ids 911 to 913,
 * which onCreateDialog leaves to the superclass.
 */
package jp.quatenex.line.barato.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.PhotoActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;

import org.apache.thrift.TException;
import unnamed.BaseImageFactory;
import unnamed.DefaultProfileImages;
import unnamed.ImageFileException;
import unnamed.ImageManager;
import unnamed.Logger;
import unnamed.ProfileImageList;
import unnamed.ThumbnailRef;
import unnamed.DialogCancelFinisher;
import unnamed.ServiceException;

public class SettingsGroupProfileImageActivity extends PhotoActivity {
    protected static final Logger logger = AppConfig.logger;

    /**
     * Set in onPause and cleared in onResume; while true, showDialogOrDefer stores the id instead
     * of showing it.
     */
    private boolean paused;
    /**
     * -1 means no dialog is waiting; any positive id is shown on the next resume.
     */
    private int pendingDialogId;
    private Handler mainHandler = new Handler();

    ImageView previewView;
    boolean processing;
    /** Loads the thumbnails of the image grid. */
    BaseImageFactory tracker;

    ImageManager uploadManager;

    Header header;

    /** The image picked in the grid, and whether it differs from the current one. */
    ThumbnailRef tempImage;
    boolean imageSelected;
    /** The group's current image, if it is one of the grid's. */
    ThumbnailRef profileImage;
    /** The frame of the picked grid cell. */
    ImageView imageView;
    /** The download of the picked image while it runs. */
    ProfileImageDownloadTask imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_group_profile_image_main);

        uploadManager = new ImageManager(context);
        tracker = new BaseImageFactory(context);
        // These fields are reset in onCreate, so a recreated activity starts with no pending
        // dialog.
        paused = false;
        pendingDialogId = -1;
        previewView = null;
        processing = false;

        header = (Header) findViewById(R.id.common_header);
        header.setTitle(getString(R.string.lo_settings_custom_title));
        header.setRightButtonIcon(R.drawable.btn_set_custom_icon_set_normal);
        header.setRightButtonEnabled(false);
        header.setRightButtonOnClickListener(new DownloadClickListener(this));

        findViewById(R.id.settings_group_profile_image_default_list_button).setOnClickListener(new DefaultImageListClickListener(this));
        findViewById(R.id.settings_group_profile_image_keep_list_button).setOnClickListener(new KeepImageListClickListener(this));

        loadDefaultImages();

        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
    }

    /** Loads the list of default images; progress dialog 100 shows while a new list downloads. */
    final void loadDefaultImages() {
        if (DefaultProfileImages.scheduleSync(mainHandler, new GroupImageLoadCallback(this))) {
            showDialogOrDefer(100);
        }
    }

    @Override
    protected void onResume() {
        // paused is cleared before super.onResume, so any showDialogOrDefer call during it shows
        // instead of deferring.
        paused = false;

        super.onResume();

        if (pendingDialogId > 0) {
            showDialogOrDefer(pendingDialogId);
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();

        // Downloads in the image manager are cancelled on every pause, not only when the activity
        // is destroyed.
        uploadManager.cancelAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the background drawables of the three image cells in each grid row, which assumes
        // every row has all three cells.
        final int[] profileImageIdList = { R.id.settings_group_profile_row_image_01, R.id.settings_group_profile_row_image_02, R.id.settings_group_profile_row_image_03 };
        final ViewGroup listView = (ViewGroup) findViewById(R.id.settings_group_profile_image_list);
        if (listView != null) {
            for (int i = 0, listSize = listView.getChildCount(); i < listSize; i++) {
                final View listRow = listView.getChildAt(i);
                for (int j = 0; j < 3; j++) {
                    View lastview = listRow.findViewById(profileImageIdList[j]);
                    lastview.setBackgroundDrawable(null);
                }
            }
        }

        // Temp files and thumbnail caches are released before the upload manager is paused and
        // flushed.
        deleteTmpCropFile();
        tracker.clearAll();

        uploadManager.pauseAll();
        uploadManager.flushAll();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsGroupProfileImageActivity.class);
    }

    @Override
    protected final int getCropWidth() {
        // The crop is a 480 by 480 square; getCropHeight returns the same value.
        return 480;
    }

    @Override
    protected final int getCropHeight() {
        return 480;
    }

    protected final boolean isCropEnabled() {
        return true;
    }

    final void finishWithResult(final File imageFile, final ThumbnailRef imageData) {
        try {
            final Uri uri;
            // A positive flags value is used as a drawable id. It is written as PNG to
            // temp_group_profile_<flags>.png in app file storage; for example, 7 gives
            // temp_group_profile_7.png. A null reference or a flags value of zero or less takes
            // the copy path instead.
            if (imageData != null && imageData.flags > 0) {
                File file = getApplicationContext().getFileStreamPath(String.format("temp_group_profile_%d.png", imageData.flags));
                writeResource(imageData.flags, file);
                uri = Uri.fromFile(file);
            }
            else {
                uri = createTmpImageUri();
                copyFile(imageFile, new File(uri.getPath()));
            }
            Intent intent = new Intent();
            intent.putExtra("uri", uri);

            // The service code, sid and oid are added only when a thumbnail reference is given;
            // the uri is always present.
            if (imageData != null) {
                intent.putExtra("serviceCode", imageData.serviceCode);
                intent.putExtra("sid", imageData.sid);
                intent.putExtra("oid", imageData.oid);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        catch (IOException e) {
            // A failed write or copy goes through handleError and the activity stays open.
            handleError(e);
        }
    }

    @Override
    protected final void onImageCropped(Uri uri) {
        Intent intent = new Intent();
        // A cropped photo is returned as is, with no service extras.
        intent.putExtra("uri", uri);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Copies in 1 KB chunks until read returns -1. The finally blocks close the output and then
     * the input even when a read or write throws.
     */
    private static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        // The superclass is asked first; only when it returns null does this class build dialogs
        // 100 and 101, and any other id stays null.
        Dialog dialog = super.onCreateDialog(id);
        if (dialog == null) {
            switch (id) {
                case 100:
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    dialog = progressDialog;
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(true);
                    progressDialog.setMessage(getString(R.string.progressing));
                    // Cancelling dialog 100 goes to DialogCancelFinisher, created with this
                    // activity.
                    progressDialog.setOnCancelListener(new DialogCancelFinisher(this));
                    break;
                case 101:
                    final ProgressDialog progressDialog2 = new ProgressDialog(this);
                    dialog = progressDialog2;
                    progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog2.setIndeterminate(true);
                    progressDialog2.setCancelable(true);
                    progressDialog2.setMessage(getString(R.string.progressing));
                    // Dialog 101 routes both its close button and a cancel through task-cancel
                    // listeners bound to this activity.
                    progressDialog2.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.close), new CancelTaskDialogListener(this));
                    progressDialog2.setOnCancelListener(new CancelTaskOnCancelListener(this));
                    break;
            }
        }
        return dialog;
    }

    /** Writes a built-in image, given by its drawable id, to the file as PNG. */
    private void writeResource(int resId, File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        // decodeResource returns null when the id is not a decodable image, and that case is
        // turned into an IOException so it shares the caller's error path.
        if (bitmap == null) {
            throw new IOException("no image for resource " + resId);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    final void showDialogOrDefer(final int id) {
        // An activity that is finishing neither shows nor records a dialog.
        if (!isFinishing()) {
            if (paused) {
                // Only the latest deferred id is kept; an earlier one is overwritten.
                pendingDialogId = id;
            }
            else {
                pendingDialogId = -1;
                showDialog(id);
            }
        }
    }

    protected final void handleError(Exception e) {
        logger.error(String.valueOf(e), e);

        // 911 covers TException and any unmatched exception. ServiceException maps to 912
        // and ImageFileException to 913.
        int major = 911;
        if (e instanceof TException) {
            major = 911;
        }
        else if (e instanceof ServiceException) {
            major = 912;
        }
        else if (e instanceof ImageFileException) {
            major = 913;
        }
        // Like every dialog here, the error dialog waits for the next resume if the activity is
        // paused.
        showDialogOrDefer(major);
    }

    public final void showImageList(ProfileImageList imageListResult) {
        final ListView fileListView = (ListView) findViewById(R.id.settings_group_profile_image_list);
        final int expectedListSize = imageListResult.items.size();

        // The adapter receives both the item count and the whole result; the list view is assumed
        // to exist in the layout.
        ProfileImageGridAdapter adapter = new ProfileImageGridAdapter(this, expectedListSize, imageListResult);
        fileListView.setAdapter(adapter);
    }

    static boolean isValidImage(File file) {
        try {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixel memory is allocated. An unreadable file
            // leaves the width or height at zero or below, which yields false, and any exception
            // also yields false.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
            return bitmapOptions.outWidth > 0 && bitmapOptions.outHeight > 0;
        }
        catch (Exception e) {
            return false;
        }
    }
}
