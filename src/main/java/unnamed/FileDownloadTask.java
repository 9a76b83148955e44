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

/**
 * Download callback for chat history. Host and dialog are held weakly so that a pending download
 * does not keep them alive, and UI steps are skipped once they are gone.
 */
public final class FileDownloadTask extends ThreadedResultCallback implements ProgressListener {
   private final Reference hostRef;
   private final Reference dialogRef;
   private final String contentId;
   private int lastPercent = 0;

   @Override
   protected final void deliverSuccess(Object var1, Object var2) {
      Long var3 = (Long)var1;
      File var4 = (File)var2;
      if(this.getActivity() != null) {
         DownloadProgressDialog var5 = (DownloadProgressDialog)this.dialogRef.get();
         if(var5 != null) {
            try {
               // The host is told only while the dialog is still showing. A download that finishes
               // after the dialog was closed is dropped.
               if(var5.isShowing()) {
                  var5.dismiss();
                  ChatHistoryHost var6 = (ChatHistoryHost)this.hostRef.get();
                  if(var6 != null) {
                     var6.onDownloadComplete(var3.longValue(), this.contentId, var4.getAbsolutePath());
                  }
               }
            } catch (IllegalArgumentException var8) {
               // dialog is no longer attached to a window
            }
         }
      }

   }

   @Override
   protected final void deliverCanceled() {
      if(this.getActivity() != null) {
         DownloadProgressDialog var1 = (DownloadProgressDialog)this.dialogRef.get();
         if(var1 != null) {
            try {
               var1.dismiss();
            } catch (IllegalArgumentException var3) {
               // dialog is no longer attached to a window
            }
         }
      }

   }

   @Override
   protected final void deliverFailed(Throwable var1) {
      ChatHistoryActivity var2 = this.getActivity();
      if(var2 != null) {
         if(var1 instanceof ResponseCodeException) {
            DialogUtil.show(var2, null, var2.getString(2131166086), Integer.valueOf(2131166292), null, null, null, false);
         } else if(var1 instanceof NotAvailableExternalStorageException) {
            DialogHelper.showAlert(var2, 2131166330, null);
         } else {
            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(var2, var1, null);
         }
      }

      // The dialog is dismissed even when the activity is gone, unlike on completion or cancel.
      DownloadProgressDialog var3 = (DownloadProgressDialog)this.dialogRef.get();
      if(var3 != null) {
         try {
            var3.dismiss();
         } catch (IllegalArgumentException var5) {
            // dialog is no longer attached to a window
         }
      }

   }

   @Override
   public final void onProgress(long var1, long var3) {
      if(this.getActivity() != null) {
         // This is the share of bytes done in whole percent, e.g. 512 of 2048 gives 25.
         int var5 = (int)(100L * var1 / var3);
         // Only a strictly higher whole percent updates the dialog, so there are at most about 100
         // updates per download.
         if(this.lastPercent < var5) {
            this.lastPercent = var5;
            DownloadProgressDialog var6 = (DownloadProgressDialog)this.dialogRef.get();
            if(var6 != null) {
               Handler var7 = super.getHandler();
               if(var7 != null) {
                  // The dialog is updated directly when already on the handler's thread. Otherwise
                  // the update is posted, so the dialog is touched only on that thread.
                  if(var7.getLooper() == Looper.myLooper()) {
                     var6.updateProgress(var1, var3);
                  } else {
                     var7.post(new ProgressUpdateTask(this, var6, var1, var3));
                  }
               }
            }
         }
      }

   }

   private final ChatHistoryActivity getActivity() {
      ChatHistoryHost var1 = (ChatHistoryHost)this.hostRef.get();
      ChatHistoryActivity var2;
      if(var1 != null) {
         var2 = var1.getActivity();
      } else {
         var2 = null;
      }

      return var2;
   }

   public FileDownloadTask(ChatHistoryHost var1, DownloadProgressDialog var2, String var3) {
      // Callbacks are bound to the host's UI handler, so the host must not be null here.
      super(var1.getUiHandler());
      this.contentId = var3;
      this.hostRef = new WeakReference(var1);
      this.dialogRef = new WeakReference(var2);
   }
}
