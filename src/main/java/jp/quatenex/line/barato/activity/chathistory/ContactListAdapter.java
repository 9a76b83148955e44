/*
 * Backs a ContactListView with rows built from Buddy objects, each showing a profile thumbnail.
 * The items list starts empty and is read by position, and both getItem and getView go through
 * getContactAt, which yields null instead of throwing. The first row drawn with a contact fills
 * the view's shared myProfileId from the account's profile, so later rows reuse it. A contact
 * whose profile id matches it shows the user's own image, and any other contact shows its photo.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.UserProfile;

import unnamed.AccountManager;
import unnamed.Buddy;

final class ContactListAdapter extends BaseAdapter
{
    List items;
    final ContactListView contactListView;

    ContactListAdapter(ContactListView contactlistview)
    {
        super();
        items = new ArrayList();
        contactListView = contactlistview;
    }

    @Override
    public final Object getItem(int i)
    {
        return getContactAt(i);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    /**
     * Any failure, such as an index outside the list or an element that is not a Buddy, returns
     * null, so callers must handle a missing contact.
     */
    private Buddy getContactAt(int i)
    {
        Buddy buddy;
        try
        {
            buddy = (Buddy)items.get(i);
        }
        catch(Throwable throwable)
        {
            return null;
        }
        return buddy;
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            view = LayoutInflater.from(contactListView.getContext()).inflate(0x7f030085, null);
            // The tag records the position the view was first inflated for; a recycled view keeps
            // that old tag.
            view.setTag(Integer.valueOf(i));
        }
        Buddy buddy = getContactAt(i);
        if(buddy != null)
        {
            if(contactListView.myProfileId == null)
            {
                UserProfile userprofile = AccountManager.getUserProfile();
                contactListView.myProfileId = userprofile.getMid();
            }
            ThumbImageView thumbimageview = (ThumbImageView)view.findViewById(0x7f0e02d7);
            if(thumbimageview != null)
            {
                if(contactListView.myProfileId != null && buddy.getProfileId().equals(contactListView.myProfileId))
                    thumbimageview.setMyProfileImage(ThumbType.TALK_MEMBER);
                else
                    thumbimageview.setProfileImage(buddy.getProfileId(), buddy.getPhotoUrl(), buddy.getRingtone(), ThumbType.TALK_MEMBER);
            }
        }
        return view;
    }
}
