/*
 * Wraps an Android intent for taking or picking media and starts it for a result from an activity.
 * The intent is built in the constructor from the subclass's getAction(). setActivity must be
 * called before launch(), which uses that activity to reach the content resolver and to start the
 * intent. For the capturing subclass, launch() first arranges where the camera writes, choosing
 * per device among a temporary file, a new media store row, or no output extra. Other subclasses
 * start their intent unchanged. launch() returns true only when an activity was found to handle
 * the intent.
 */
package jp.quatenex.linecafe.android.activity.post;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

import jp.quatenex.line.barato.common.passlock.PassLockManager;

import unnamed.FileUtils;
import unnamed.StorageDirs2;
import unnamed.TraceLog;

public abstract class MediaCaptureIntent {
    /**
     * Fixed at construction; supplies the action, the content values keys, the insert target and
     * the request code.
     */
    private final MediaCaptureType captureType;

    /**
     * Destination handed to the camera as EXTRA_OUTPUT; replaced on each image capture launch.
     */
    private Uri outputUri;

    /**
     * Null until setActivity is called; launch() dereferences it on the insert, update and start
     * paths.
     */
    private Activity activity;

    /**
     * Protected so subclass constructors can adjust it after the action is already set.
     */
    protected Intent intent;

    public MediaCaptureIntent(final MediaCaptureType captureType) {
        this.captureType = captureType;
        // getAction() is overridden and runs before the subclass constructor body, so it can rely
        // only on captureType, which is assigned on the line above.
        intent = new Intent(getAction());
    }

    public final MediaCaptureType getCaptureType() {
        return captureType;
    }

    public final Intent getIntent() {
        return intent;
    }

    public final boolean launch() {
        boolean result = false;

        final ContentValues values = new ContentValues();
        // Keys come from the capture type; these values are used only when a media store row is
        // inserted.
        values.put(captureType.getTitleKey(), "Photo Board");
        values.put(captureType.getDescriptionKey(), "Image taken by Photo Board App");

        // Only the capturing subclass gets output or quality extras; a pick intent goes straight
        // to the start call.
        if (this instanceof ImageCaptureIntent) {
            /**
             * Configure MediaStore Intent (insert)
             */
            if (MediaCaptureType.IMAGE == captureType) {

                // On these listed device products the camera is given a file Uri in the temp
                // directory, named from the current time, instead of a media store row.
                if (Build.PRODUCT.equals("SH12C") || Build.PRODUCT.equals("SBM003SH")) {
                    outputUri = Uri.fromFile(new File(StorageDirs2.getTempDir().getAbsolutePath(), "tmp_"
                            + System.currentTimeMillis() + ".jpg"));
                    new StringBuilder("Writing temporary file to: ").append(outputUri); TraceLog.trace();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                } else {
                    try {
                        // Inserting the row yields the content Uri the camera writes into; if the
                        // provider rejects the insert, launch ends with false and nothing is
                        // started.
                        outputUri = activity.getContentResolver().insert(captureType.getContentUri(), values);
                    } catch (UnsupportedOperationException e) {
                        return result;
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

                    // For these products the inserted row and its file are both removed and
                    // EXTRA_OUTPUT is dropped again, so the camera picks its own output.
                    if (Build.PRODUCT.equals("SO-01B_1233-7397") || Build.PRODUCT.equals("htc_ace")
                            || Build.PRODUCT.equals("htc_bravo")) {
                        deleteOutputUri(outputUri, true);
                    } else if (Build.PRODUCT.equals("SHW-M110S") || Build.PRODUCT.equals("SC-02B")) {
                        // Here only the file is removed; the row is kept and repointed below at a
                        // new empty file named from System.nanoTime.
                        deleteOutputUri(outputUri, false);

                        // Create an empty file
                        File emptyFile = new File(String.format(StorageDirs2.getTempDir().getAbsolutePath() + "/"
                                + System.nanoTime() + ".jpg"));
                        try {
                            emptyFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return result;
                        }

                        // update uri
                        ContentValues emptyValues = new ContentValues();
                        emptyValues.put(MediaStore.Images.Media.DATA, emptyFile.getAbsolutePath());
                        // The row must update exactly once; any other count logs a warning and
                        // aborts with false.
                        if (1 != activity.getContentResolver().update(outputUri, emptyValues, null, null)) {
                            TraceLog.warn();
                            return result;
                        }
                        // deleteOutputUri removed the extra, so it is put back with the now
                        // repointed row.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                    }
                }

            } else {
                // Video type on the capturing subclass: quality 1, overridden to 0 for one listed
                // product.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                if (Build.PRODUCT.equals("tg03")) {
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                }
            }
        }
        try {
            // The type's request code comes back with the result in the activity's
            // onActivityResult, so image and video results can be told apart.
            activity.startActivityForResult(intent, captureType.getRequestCode());

            // skip passlock check
            PassLockManager.getInstance().skipNextCheck();

            result = true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected abstract String getAction();

    /**
     * Replaces any earlier activity; launch() uses whichever was set last.
     */
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Deletes the file behind uri and, when isUriRecord is true, its media store row, then drops
     * EXTRA_OUTPUT. An IOException skips every step after the one that threw, so the row and the
     * extra may remain.
     */
    private void deleteOutputUri(Uri uri, boolean isUriRecord) {
        // delete output file
        try {
            FileUtils.fromUri(uri).delete();
            if (isUriRecord) {
                activity.getContentResolver().delete(uri, null, null);
            }
            intent.removeExtra(MediaStore.EXTRA_OUTPUT);
        } catch (IOException e) {
        }
    }
}
