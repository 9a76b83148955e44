package jp.quatenex.myhome.android.activity.write;

/** After the recipient area is laid out with new recipients, the send button is checked again. */
final class RecipientAreaRunnable implements Runnable {
    final WriteBaseActivity activity;

    RecipientAreaRunnable(WriteBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateSendButton(false);
    }
}
