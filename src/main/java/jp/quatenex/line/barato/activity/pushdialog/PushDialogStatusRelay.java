/*
 * Passes each event code and payload it receives as a PushDialogListener straight to its view
 * holder's updateStatus.
 */
package jp.quatenex.line.barato.activity.pushdialog;

final class PushDialogStatusRelay implements PushDialogListener {
    final PushDialogViewHolder viewHolder;

    PushDialogStatusRelay(final PushDialogViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onEvent(final int what,
            final Object payload) {
        this.viewHolder.updateStatus(what, payload);
    }
}
