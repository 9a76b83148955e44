/*
 * Handles a choice in the file menu built by ChatHistoryFileController.showFileMenu, where the
 * item index picks the action. Index 0 shares the saved file with another app, 1 opens it in a
 * viewer chosen by MIME type, and 2 asks to delete it. Sharing and opening act only when the file
 * exists and the activity is alive; otherwise they do nothing. After either one starts another
 * activity, PassLockManager is refreshed. When no app can take the intent, a message dialog is
 * shown instead.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.net.URLEncoder;
import java.util.Locale;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class FileOpenOrShareListener implements DialogInterface.OnClickListener
{
    final ChatHistoryFileController controller;
    final String path;
    final long messageId;
    final String fileName;
    
    FileOpenOrShareListener(final ChatHistoryFileController controller, final String path, final long messageId, final String fileName) {
        super();
        this.controller = controller;
        this.path = path;
        this.messageId = messageId;
        this.fileName = fileName;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (n) {
            case 0: {
                final ChatHistoryFileController controller = this.controller;
                final String path = this.path;
                final File file = new File(path);
                final ChatHistoryActivity activity = (ChatHistoryActivity) controller.activityRef.get();
                if (file.exists() && activity != null && !activity.isFinishing()) {
                    // The generic octet-stream type lets any app that accepts a stream receive the
                    // file Uri.
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/octet-stream");
                    intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                        PassLockManager.getInstance().refresh();
                    }
                    catch (ActivityNotFoundException ex3) {
                        DialogUtil.createConfirmDialog(activity, null, activity.getString(2131167151), null);
                    }
                    break;
                }
                break;
            }
            case 1: {
                final ChatHistoryFileController controller2 = this.controller;
                final String path2 = this.path;
                final File file2 = new File(path2);
                final ChatHistoryActivity activity2 = (ChatHistoryActivity) controller2.activityRef.get();
                if (file2.exists() && activity2 != null && !activity2.isFinishing()) {
                    // The file name is URL-encoded before the extension is taken. The extension is
                    // lowercased with Locale.ROOT, so PDF and pdf map to the same MIME type
                    // whatever the device locale.
                    final String extension = FileUtils.getExtension(URLEncoder.encode(file2.getName()));
                    final String mimeTypeFromExtension = TextUtils.isEmpty((CharSequence)extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
                    // A missing or unknown extension gives an empty type, which is reported with
                    // the same message as a missing viewer.
                    if (!TextUtils.isEmpty((CharSequence)mimeTypeFromExtension)) {
                        final Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setDataAndType(Uri.fromFile(file2), mimeTypeFromExtension);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            activity2.startActivity(intent2);
                            PassLockManager.getInstance().refresh();
                        }
                        catch (ActivityNotFoundException ex) {
                            DialogUtil.createConfirmDialog(activity2, null, activity2.getString(2131166098), null);
                        }
                    }
                    else {
                        DialogUtil.createConfirmDialog(activity2, null, activity2.getString(2131166098), null);
                    }
                    break;
                }
                break;
            }
            case 2: {
                // Deletion goes through a confirmation dialog first; nothing is removed here.
                this.controller.showDeleteConfirm(this.messageId, this.fileName);
                break;
            }
        }
    }
}
