/*
 * ArrayAdapter of Buddy rows for the blocked contacts list. It recycles row views through a
 * ContactViewHolder kept in each view's tag. Every row's action button carries its Buddy as a tag
 * and shares one click listener. With the first constructor that listener is a
 * ContactItemClickListener leading back to the fragment; with the second it is the listener passed
 * in.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import jp.quatenex.line.barato.customview.thumbnail.ThumbType;

final class ContactListAdapter extends ArrayAdapter
{
    private final LayoutInflater inflater;
    private final View.OnClickListener clickListener;
    /**
     * Null when the second constructor is used; only ContactItemClickListener, which the first
     * constructor creates, reads it.
     */
    final BlockedContactsFragment fragment;
    
    ContactListAdapter(final BlockedContactsFragment fragment, final Activity activity) {
        super(activity, R.layout.settings_blocked_contacts_item);
        this.fragment = fragment;
        this.clickListener = new ContactItemClickListener(this);
        this.inflater = activity.getLayoutInflater();
    }
    
    /** Rows for another settings page, whose buttons the given listener takes. */
    ContactListAdapter(final Activity activity, final View.OnClickListener clickListener) {
        super(activity, R.layout.settings_blocked_contacts_item);
        this.fragment = null;
        this.clickListener = clickListener;
        this.inflater = activity.getLayoutInflater();
    }
    
    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        ContactViewHolder tag;
        // A recycled view already has its holder and click listener, so only the data is rebound
        // below.
        if (inflate != null) {
            tag = (ContactViewHolder)inflate.getTag();
        }
        else {
            // Inflated without a parent. The click listener is attached once per new view, not on
            // every bind.
            inflate = this.inflater.inflate(R.layout.settings_blocked_contacts_item, (ViewGroup)null);
            inflate.setTag(tag = new ContactViewHolder(inflate));
            tag.actionButton.setOnClickListener(this.clickListener);
        }
        final Buddy item = (Buddy)this.getItem(n);
        // The tag is reset on every bind, because a recycled button still points at the Buddy it
        // showed before.
        tag.actionButton.setTag(item);
        tag.thumbnail.setProfileImage(item.getProfileId(), item.getPictureStatus(), item.getPicturePath(), ThumbType.FRIEND_LIST);
        tag.nameView.setText(item.getName());
        // A null or empty status message hides the status line, so a recycled row never keeps
        // stale text.
        if (item.getStatusMessage() != null && item.getStatusMessage().length() > 0) {
            tag.statusView.setText(item.getStatusMessage());
            tag.statusView.setVisibility(View.VISIBLE);
        }
        else {
            tag.statusView.setVisibility(View.GONE);
        }
        tag.actionButton.setTag(item);
        return inflate;
    }
}
