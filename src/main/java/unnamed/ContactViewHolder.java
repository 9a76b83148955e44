/*
 * Holds the four child views of a blocked contact row. They are looked up once when the row is
 * inflated, so ContactListAdapter can rebind recycled rows without searching again.
 * BlockedContactsFragment also reads thumbnail to clear images when its view is destroyed.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;

final class ContactViewHolder
{
    final ThumbImageView thumbnail;
    final TextView nameView;
    final TextView statusView;
    final Button actionButton;
    
    ContactViewHolder(final View view) {
        this.thumbnail = (ThumbImageView)view.findViewById(R.id.blocked_contacts_thumbnail);
        this.nameView = (TextView)view.findViewById(R.id.contact_list_name);
        this.statusView = (TextView)view.findViewById(R.id.contact_list_status);
        this.actionButton = (Button)view.findViewById(R.id.blocked_contacts_action_button);
    }
}
