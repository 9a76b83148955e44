package jp.quatenex.line.barato.activity.multidevice;

import android.app.Activity;
import android.os.Message;

import jp.quatenex.line.barato.activity.ActivityHandler;

/**
 * The suggestion screen's handler, released with the screen; it takes no messages of its own.
 */
final class DialogHelper extends ActivityHandler {

    DialogHelper(SuggestAuthEmailActivity activity) {
        super(activity);
    }

    @Override
    protected void handleMessage(Activity activity, Message message) {
    }
}
