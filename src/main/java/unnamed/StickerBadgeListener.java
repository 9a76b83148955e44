package unnamed;

import android.app.Activity;

/**
 * Shows the new badge on the settings list's sticker row while new stickers wait in the sticker
 * message box; the row is updated on the UI thread.
 */
final class StickerBadgeListener implements StickerMessageListener, Runnable {
    final MoreSettingsFragment owner;

    StickerBadgeListener(MoreSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        Activity activity = owner.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(this);
        }
    }

    @Override
    public final void run() {
        if (owner.stickersButton != null) {
            owner.stickersButton.setNewBadgeVisible(StickerMessageManager.getInstance().getStickerCount() > 0);
        }
    }
}
