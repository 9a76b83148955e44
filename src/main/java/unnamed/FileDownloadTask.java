/*
 * Download callback that drives a progress dialog for one content item and reports the finished
 * file to a chat history host. The base ThreadedResultCallback is built with the host's UI
 * handler. Success, cancel and failure arrive through the deliver methods, while onProgress may
 * come from any thread and forwards its update to that handler. Host and dialog are held weakly,
 * so a closed screen is skipped rather than kept alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.DownloadProgressDialog;
import jp.quatenex.line.barato.obs.net.ResponseCodeException;
import jp.quatenex.line.barato.service.observer.ThreadedResultCallback;
import jp.quatenex.line.barato.service.observer.ProgressListener;

public final class FileDownloadTask extends ThreadedResultCallback implements ProgressListener {
   private final Reference hostRef;
   private final Reference dialogRef;
   private final String contentId;
   /**
    * Highest percent shown so far; it only ever increases.
    */
   private int lastPercent = 0;

   /**
    * key is the message id and data is the downloaded file. The host is told only while the dialog
    * is still showing, so if the dialog was already dismissed, no completion call is made.
    */
   @Override
   protected final void deliverSuccess(Object key, Object data) {
      Long messageId = (Long)key;
      File file = (File)data;
      if(this.getActivity() != null) {
         DownloadProgressDialog dialog = (DownloadProgressDialog)this.dialogRef.get();
         if(dialog != null) {
            try {
               if(dialog.isShowing()) {
                  dialog.dismiss();
                  ChatHistoryHost host = (ChatHistoryHost)this.hostRef.get();
                  if(host != null) {
                     host.onDownloadComplete(messageId.longValue(), this.contentId, file.getAbsolutePath());
                  }
               }
            } catch (IllegalArgumentException e) {
               // dialog is no longer attached to a window
            }
         }
      }

   }

   @Override
   protected final void deliverCanceled() {
      if(this.getActivity() != null) {
         DownloadProgressDialog dialog = (DownloadProgressDialog)this.dialogRef.get();
         if(dialog != null) {
            try {
               dialog.dismiss();
            } catch (IllegalArgumentException e) {
               // dialog is no longer attached to a window
            }
         }
      }

   }

   /**
    * Picks the message by error type: a response-code error, missing external storage, or a
    * generic error dialog. Unlike the other deliver methods, this one dismisses the dialog even
    * when the activity is gone.
    */
   @Override
   protected final void deliverFailed(Throwable error) {
      ChatHistoryActivity activity = this.getActivity();
      if(activity != null) {
         if(error instanceof ResponseCodeException) {
            DialogUtil.show(activity, null, activity.getString(2131166086), Integer.valueOf(2131166292), null, null, null, false);
         } else if(error instanceof NotAvailableExternalStorageException) {
            DialogHelper.showAlert(activity, 2131166330, null);
         } else {
            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(activity, error, null);
         }
      }

      DownloadProgressDialog dialog = (DownloadProgressDialog)this.dialogRef.get();
      if(dialog != null) {
         try {
            dialog.dismiss();
         } catch (IllegalArgumentException e) {
            // dialog is no longer attached to a window
         }
      }

   }

   /**
    * Integer percent: 300 of 1000 gives 30. A repeated or lower percent is dropped, so the dialog
    * updates at most once per percent. On the handler's own thread the dialog is updated directly;
    * otherwise a ProgressUpdateTask is posted.
    */
   @Override
   public final void onProgress(long current, long total) {
      if(this.getActivity() != null) {
         int percent = (int)(100L * current / total);
         if(this.lastPercent < percent) {
            this.lastPercent = percent;
            DownloadProgressDialog dialog = (DownloadProgressDialog)this.dialogRef.get();
            if(dialog != null) {
               Handler handler = super.getHandler();
               if(handler != null) {
                  if(handler.getLooper() == Looper.myLooper()) {
                     dialog.updateProgress(current, total);
                  } else {
                     handler.post(new ProgressUpdateTask(this, dialog, current, total));
                  }
               }
            }
         }
      }

   }

   /**
    * Null when the host has been collected or has no activity; callers then skip their UI work.
    */
   private final ChatHistoryActivity getActivity() {
      ChatHistoryHost host = (ChatHistoryHost)this.hostRef.get();
      ChatHistoryActivity activity;
      if(host != null) {
         activity = host.getActivity();
      } else {
         activity = null;
      }

      return activity;
   }

   public FileDownloadTask(ChatHistoryHost host, DownloadProgressDialog dialog, String contentId) {
      super(host.getUiHandler());
      this.contentId = contentId;
      this.hostRef = new WeakReference(host);
      this.dialogRef = new WeakReference(dialog);
   }
}
