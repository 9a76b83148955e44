package unnamed;

import android.app.Activity;

import jp.quatenex.line.barato.common.view.DialogUtil;

/**
 * Blocks or unblocks the friend of a chat on the server; a failure is shown in a dialog.
 */
public final class ContactBlocker {

    private ContactBlocker() {
    }

    public static void block(Activity activity, Buddy chatInfo) {
        SharedExecutor.getInstance().execute(new BlockContactRequest(chatInfo.getProfileId(), callback(activity)));
    }

    public static void unblock(Activity activity, Buddy chatInfo) {
        SharedExecutor.getInstance().execute(new UnblockContactTask(chatInfo.getProfileId(), callback(activity)));
    }

    private static ResultCallback4 callback(final Activity activity) {
        return new ResultCallback4() {
            @Override
            public void onResult(ReceiveOperation operation) {
            }

            @Override
            public void onFailure(ReceiveOperation operation, Throwable error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            DialogUtil.showErrorDialog(activity, null);
                        }
                    }
                });
            }
        };
    }
}
