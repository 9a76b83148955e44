/*
 * Action sheet for one blocked contact, titled with the contact's family name. The first item
 * unblocks the contact and the second asks the fragment to delete it.
 */
package unnamed;

import android.content.Context;

final class UnblockActionDialog extends ContactActionDialog
{
    final BlockedContactsFragment fragment;
    final Buddy buddy;
    
    UnblockActionDialog(final BlockedContactsFragment fragment, final Context context, final String s, final Buddy buddy) {
        super(context, s);
        this.fragment = fragment;
        this.buddy = buddy;
    }
    
    @Override
    protected final void onFirstOption() {
        // The status is read at tap time from the Buddy captured when the dialog was built. Any
        // status other than BLOCKED or BLOCKED_RECOMMENDED makes the first item do nothing.
        final BuddyStatus status = this.buddy.getStatus();
        if (status == BuddyStatus.BLOCKED || status == BuddyStatus.BLOCKED_RECOMMENDED) {
            this.fragment.unblockContact(this.buddy);
        }
    }
    
    @Override
    protected final void onSecondOption() {
        this.fragment.deleteContact(this.buddy);
    }
}
