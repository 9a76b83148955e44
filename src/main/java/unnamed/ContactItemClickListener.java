/*
 * Handles the action button of a blocked contact row: the adapter stores the row's Buddy as the
 * button tag.
 */
package unnamed;

import android.view.View;


final class ContactItemClickListener implements View.OnClickListener
{
    final ContactListAdapter adapter;
    
    ContactItemClickListener(final ContactListAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        // A missing tag or an empty profile id is ignored; otherwise the id goes to the fragment,
        // which opens the unblock dialog.
        final Buddy item = (Buddy)view.getTag();
        if (item != null) {
            final String id = item.getProfileId();
            if (StringUtils.isNotEmpty(id)) {
                this.adapter.fragment.showBlockedDialog(id);
            }
        }
    }
}
