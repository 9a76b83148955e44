/*
 * Turns a picked media URI into a MediaAttachmentModel: create picks MediaResolver for VIDEO and
 * PhotoAttachmentCreator for any other type. Subclasses copy content through copyUriToFile, which
 * streams into a file in 16 KB chunks and tests the shared CancelFlag after each chunk. cancel,
 * also reached when a dialog is dismissed through onCancel, only sets that flag, and the copy
 * stops at its next check with CancelledException. Errors are reported by throwing Exceptions that
 * carry a user message, made unchecked through sneakyThrow, rather than by showing anything here.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.linecafe.android.api.model.post.ImageUploadParams;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.helper.AndroidHelper;
import jp.quatenex.line.barato.obs.net.CancelledException;

public abstract class MediaAttachmentTask implements DialogInterface.OnCancelListener {
    /**
     * One flag per task, set by cancel and read by copyStream and by subclasses after their own
     * work.
     */
    protected final CancelFlag cancelFlag = new CancelFlag(this);
    protected Activity activity;

    public MediaAttachmentTask(Activity activity) {
            this.activity = activity;
    }

    public static MediaAttachmentTask create(Activity activity, MediaType type) {
		return type == MediaType.VIDEO ?
			new MediaResolver(activity) :
			new PhotoAttachmentCreator(activity);
    }

    public void cancel() {
            cancelFlag.cancelled = true;
    }

    public abstract MediaAttachmentModel createAttachment(Pair<Uri,OBSCopyInfo> result,ImageUploadParams imageUploadParams);

    protected static void showEmptyError() {
            showError("");
    }

    /**
     * Every show method throws and never returns. A non-empty message becomes the exception text,
     * while null or empty (as from showEmptyError) falls back to the post_error_contents resource
     * string.
     */
    protected static void showError(CharSequence message) {
            if (message != null && message.length() > 0) {
                    throw sneakyThrow(new Exception(message.toString()));
            } else {
                    throw sneakyThrow(new Exception(
							ApplicationHolder.getApplication()
								.getString(R.string.post_error_contents)));
            }
    }

    /**
     * Throws with the cafe_cmm_021_msg_cancel resource string as its message;
     * PhotoAttachmentCreator uses this for the cancelled outcome.
     */
    protected static void showFailure() {
            throw sneakyThrow(new Exception(
					ApplicationHolder.getApplication()
							.getString(R.string.cafe_cmm_021_msg_cancel)));
    }

    /**
     * Returns the absolute path of outputFile after a full copy. Any failure other than
     * cancellation returns null and deletes the partial file. CancelledException is rethrown, and
     * whatever was already written is left on disk.
     */
    private String copyStreamToFile(InputStream is, File outputFile) throws CancelledException {
        // Checked before the try, so an already cancelled task throws without touching the file.
        cancelFlag.checkCancelled();

        FileOutputStream fos = null;
        try {
            // An existing file at the same path is replaced by the new copy.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();
            fos = new FileOutputStream (outputFile);
            copyStream(is, fos, cancelFlag);
            return outputFile.getAbsolutePath();
        } catch( CancelledException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            if (outputFile != null) {
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                outputFile = null;
            }
            return null;
        } finally {
            // copyStream already closes both streams; closing again here covers failures before
            // copyStream ran, and errors from the second close are ignored.
            if (is != null) {
                try { is.close(); } catch(IOException e) {}
            }
            if (fos != null) {
                try { fos.close(); } catch(IOException e) {}
            }
        }
    }

    /**
     * Opens uri through the app context's ContentResolver and copies it into file. Returns the
     * path, or null when opening or copying fails, with the file deleted in that case;
     * CancelledException passes through to the caller.
     */
    protected final String copyUriToFile(Uri uri, File file) throws CancelledException {
        AndroidHelper.prepare();
        ContentResolver resolver = AndroidHelper.getContext().getContentResolver();
        String fileName = null;
        try {
            InputStream is = resolver.openInputStream(uri);
            fileName = copyStreamToFile(is, file);
        } catch(CancelledException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            if (file.exists()) {
                file.delete();
            }
        }
        return fileName;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
            TraceLog.trace();
            cancel();
    }

    /**
     * Copies until read returns -1, and a zero-byte read writes nothing. The flag is tested after
     * each written chunk, so a cancel set mid-copy takes effect once the chunk in progress is
     * written. Both streams are closed whatever happens.
     */
    private static void copyStream(InputStream in, OutputStream out, CancelFlag cancelFlag) throws IOException, CancelledException {

        // 16 * 1024 = 16384 bytes per read.
        int bufferSize = 1024 * 16;
        byte[] buffer = new byte[bufferSize];
        try
        {
            for (;;)
            {
                int count = in.read(buffer);
                if (count == -1)
                {
                    break;
                }

                if (count > 0)
                {
                    out.write(buffer, 0, count);
                }

                if (cancelFlag.cancelled)
                {
                    cancelFlag.checkCancelled();
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            try { in.close(); } catch(Exception e) { /*IGNORE*/ };
            try { out.close(); } catch(Exception e) { /*IGNORE*/ };
        }
    }

    // チェック例外を宣言なしでスローする
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(...), so the
        // compiler treats that branch as ending there.
        throw (T) thrown;
    }

}
