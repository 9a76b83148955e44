/*
 * Confirmation handler that asks ChannelService to revoke the channel. DeleteCallback holds this
 * listener and reaches the detail fragment through it to report the outcome.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    final App2AppDetailFragment owner;
    final String channelId;
    DeleteDialogClickListener(App2AppDetailFragment instance, String channelId) {
        super();
        this.owner = instance;
        this.channelId = channelId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChannelService.getInstance().revokeChannel(channelId, new DeleteCallback(this));
    }
}
