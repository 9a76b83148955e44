/*
 * OK handler for the mobile-network video dialog from
 * ChatHistoryResultHandler.checkNetworkAndConfirm; it delivers the held result once the user
 * confirms.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ImageSourceDialogListener implements DialogInterface.OnClickListener {

    final boolean useSecondAction;
    final ChatHistoryResultHandler owner;
    final Intent data;

    ImageSourceDialogListener(ChatHistoryResultHandler handler, boolean useSecondAction, Intent data) {
        this.owner = handler;
        this.useSecondAction = useSecondAction;
        this.data = data;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Uri dataUri = null;
        // true routes to sendVideoFromGallery, as for code 9, and false to sendValidatedVideo, as
        // for codes 8 and 18; a null intent delivers a null Uri.
        if (useSecondAction) {
            if (data != null) {
                dataUri = data.getData();
            }
            owner.sendVideoFromGallery(dataUri);
        }
        else {
            if (data != null) {
                dataUri = data.getData();
            }
            owner.sendValidatedVideo(dataUri);
        }
    }
}
