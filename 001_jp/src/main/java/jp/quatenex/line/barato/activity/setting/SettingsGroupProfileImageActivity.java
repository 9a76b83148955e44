package jp.quatenex.line.barato.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import jp.quatenex.line.barato.util.ActivityIntents;

import org.apache.thrift.TException;
import unnamed.GroupImageListResult;
import unnamed.ImageData;
import unnamed.ImageDownloader;
import unnamed.ImageFileException;
import unnamed.ImageManager;
import unnamed.Logger;
import unnamed.ProfileHandlerUtil;
import unnamed.ProgressCancelListener;
import unnamed.ServiceException;

/**
 * Chooses a group profile image from service lists or a photo, cropped to at most 480 by 480. It
 * returns the uri, plus the service ids when there are any.
 */
public class SettingsGroupProfileImageActivity extends PhotoActivity {
    protected static final Logger logger = AppConfig.logger;

    private boolean paused;
    /**
     * -1 means no dialog is pending. A positive id is a dialog deferred while paused.
     */
    private int pendingDialogId;
    private Handler mainHandler = new Handler();

    ImageView previewView;
    boolean processing;
    GroupImageThumbnailLoader thumbnailLoader;

    ImageManager uploadManager;
    ImageData serviceImageData;
    ImageData sourceImageData;

    Header header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_group_profile_image_main);

        uploadManager = new ImageManager(context);
        paused = false;
        pendingDialogId = -1;
        previewView = null;
        processing = false;

        header = (Header) findViewById(R.id.common_header);
        header.setTitle(getString(R.string.lo_settings_custom_title));
        header.setRightButtonIcon(R.drawable.btn_set_custom_icon_set_normal);
        header.setRightButtonEnabled(false);
        header.setRightButtonOnClickListener(new GroupImageConfirmClickListener(this));

        findViewById(R.id.settings_group_profile_image_default_list_button).setOnClickListener(new DefaultImageListClickListener(this));
        findViewById(R.id.settings_group_profile_image_keep_list_button).setOnClickListener(new KeepImageListClickListener(this));

        // Progress dialog 100 is shown only when loadGroupImages returns true.
        if (ProfileHandlerUtil.loadGroupImages(mainHandler, new GroupImageLoadCallback(this))) {
            showProgressDialog(100);
        }

        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
    }

    @Override
    protected void onResume() {
        // Cleared before the deferred dialog is replayed below, so showProgressDialog does not
        // defer it again.
        paused = false;

        super.onResume();

        if (pendingDialogId > 0) {
            showProgressDialog(pendingDialogId);
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();

        // Work in uploadManager is cancelled whenever the screen pauses.
        uploadManager.cancelAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each list row must contain all three image ids, or findViewById returns null. Their
        // backgrounds are cleared on destroy.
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

        releasePhotoResources();

        // Paused, then flushed.
        uploadManager.pauseAll();
        uploadManager.flushAll();
    }

    public static Intent createIntent(Context context) {
        return ActivityIntents.create(context, SettingsGroupProfileImageActivity.class);
    }

    @Override
    protected final int getMaxWidth() {
        return 480;
    }

    @Override
    protected final int getMaxHeight() {
        return 480;
    }

    @Override
    protected final boolean isCropEnabled() {
        return true;
    }

    /**
     * A service image with a positive resourceId is downloaded to a private file named by that id;
     * for example, id 12 gives temp_group_profile_12.png. Otherwise the local file is copied to
     * the output uri. The id extras are added only when imageData is non-null. An IOException goes
     * to handleError, and the activity stays open.
     */
    final void saveResult(final File imageFile, final ImageData imageData) {
        try {
            final Uri uri;
            if (imageData != null && imageData.resourceId > 0) {
                File file = getApplicationContext().getFileStreamPath(String.format("temp_group_profile_%d.png", imageData.resourceId));
                ImageDownloader.download(getApplicationContext(), imageData.resourceId, file);
                uri = Uri.fromFile(file);
            }
            else {
                uri = getOutputUri();
                copyFile(imageFile, new File(uri.getPath()));
            }
            Intent intent = new Intent();
            intent.putExtra("uri", uri);

            if (imageData != null) {
                intent.putExtra("serviceCode", imageData.serviceCode);
                intent.putExtra("sid", imageData.sid);
                intent.putExtra("oid", imageData.oid);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        catch (IOException e) {
            handleError(e);
        }
    }

    @Override
    protected final void onPhotoResult(Uri uri) {
        Intent intent = new Intent();
        intent.putExtra("uri", uri);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);
        // Copies in 1024-byte chunks until read returns -1.
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    @Override
    protected final void onPhotoCanceled() {
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Superclass dialogs take precedence. Ids 100 and 101 are built here only when it returns
        // null; other ids return null.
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
                    progressDialog.setOnCancelListener(new ProgressCancelListener(this));
                    break;
                case 101:
                    final ProgressDialog progressDialog2 = new ProgressDialog(this);
                    dialog = progressDialog2;
                    progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog2.setIndeterminate(true);
                    progressDialog2.setCancelable(true);
                    progressDialog2.setMessage(getString(R.string.progressing));
                    // Unlike 100, dialog 101 also has a close button, with its own listener
                    // separate from cancel.
                    progressDialog2.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.close), new ServiceImageCloseListener(this));
                    progressDialog2.setOnCancelListener(new ServiceImageCancelListener(this));
                    break;
            }
        }
        return dialog;
    }

    final void showProgressDialog(final int id) {
        // Nothing is shown once finishing. While paused, only the last requested id is kept and
        // replayed in onResume.
        if (!isFinishing()) {
            if (paused) {
                pendingDialogId = id;
            }
            else {
                pendingDialogId = -1;
                showDialog(id);
            }
        }
    }

    protected final void handleError(Exception e) {
        logger.error(e, e);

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
        showProgressDialog(major);
    }

    public final void showImageList(GroupImageListResult imageListResult) {
        final ListView fileListView = (ListView) findViewById(R.id.settings_group_profile_image_list);
        final int expectedListSize = imageListResult.images.size();

        // The adapter receives the image count along with the result.
        GroupImageListAdapter adapter = new GroupImageListAdapter(this, expectedListSize, imageListResult);
        fileListView.setAdapter(adapter);
    }

    private static boolean isValidImage(File file) {
        try {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // Decodes only the bounds, so no pixel memory is allocated. Any exception or a zero
            // dimension yields false.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
            return bitmapOptions.outWidth > 0 && bitmapOptions.outHeight > 0;
        }
        catch (Exception e) {
            return false;
        }
    }
}
