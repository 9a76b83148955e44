/*
 * One dialog button handler shared by several dialogs. The action code fixed at construction picks
 * what happens, and args carries an optional model. Unknown codes do nothing.
 */
package jp.quatenex.myhome.android.activity.write;

import android.content.DialogInterface;
import android.content.Intent;


import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;

import unnamed.AttachmentItem;
import unnamed.CollectionUtils;
import unnamed.NeloReporter;

final class WriteDialogClickListener implements DialogInterface.OnClickListener {

    final WriteBaseActivity activity;
    final int action;
    final Object args[];

    WriteDialogClickListener(WriteBaseActivity writebaseactivity, int i, Object... aobj) {
        activity = writebaseactivity;
        action = i;
        args = aobj;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        switch (action) {
        // Opens the system location source settings screen.
        case 1:
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivity(intent);
            return;

        case 2:
            // args[0] must be a MediaAttachmentModel with a non-null link. Its thumbnail bitmap is
            // recycled unless it is already recycled, and then the model is removed from every
            // attachment item.
            if (CollectionUtils.isNotEmpty(args)) {
                MediaAttachmentModel mediaattachmentmodel = (MediaAttachmentModel) args[0];
                if (null != mediaattachmentmodel.thumbnail && !mediaattachmentmodel.thumbnail.isRecycled()) {
                    mediaattachmentmodel.thumbnail.recycle();
                }
                mediaattachmentmodel.link.text = "";
                mediaattachmentmodel.thumbnail = null;
                for (AttachmentItem ab : activity.attachments) {
                    ab.remove(mediaattachmentmodel);
                }
            }
            return;

        case 3:
            // Cuts the body back to the length limit and puts the caret at the end.
            if (null != activity.editText && null != activity.editText.getText()) {
                // maxTextLength must not exceed the current text length, or subSequence throws. A
                // failure in setSelection is reported along with the current text and is not
                // rethrown.
                activity.editText.setText(activity.editText.getText().subSequence(0, activity.maxTextLength));
				activity.editText.requestFocus();
				try {
                    activity.editText.setSelection(activity.maxTextLength);
                } catch (Throwable t) {
                    NeloReporter.logError(t, "TextView.setSelection",
                    		"text=" + activity.editText.getText().toString(),
                    		"jp.quatenex.myhome.android.activity.write.WriteBaseActivity.DialogClickListener()");
                }
            }
            return;

        case 4:
            // The recall confirmation is recorded before the upload is started again.
            activity.recallConfirmed = true;
            activity.startUpload(true);
            return;

        case 5:
            activity.runOnUiThread(new WriteActionRunnable(activity, 7));
            return;
        }
    }
}
