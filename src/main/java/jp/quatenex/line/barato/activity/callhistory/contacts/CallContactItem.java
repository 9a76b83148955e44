package jp.quatenex.line.barato.activity.callhistory.contacts;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

/**
 * One phone number of the address book, as the contacts to call list it: the contact's name and
 * photo, the number (shown as the row's status) and the paid-call button for it.
 */
final class CallContactItem {
    /** The columns the contacts loader reads, in this order. */
    static final String[] PROJECTION = {Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER,
            Phone.PHOTO_THUMBNAIL_URI};
    /** The only call button a phone number has: a paid call. */
    static final int CALL_BUTTON_PAID = 1;

    final String contactId;
    private final String name;
    final String number;
    private final String photoUri;

    CallContactItem(Cursor cursor) {
        contactId = cursor.getString(1);
        name = cursor.getString(2);
        number = cursor.getString(3);
        photoUri = cursor.getString(4);
    }

    String getName() {
        return name;
    }

    void bindProfileImage(ImageView view) {
        if (photoUri != null) {
            view.setImageURI(Uri.parse(photoUri));
        } else {
            view.setImageResource(R.drawable.linecall_thumb_default);
        }
    }

    void bindStatus(TextView view) {
        view.setText(number);
    }

    boolean isCallable() {
        return !TextUtils.isEmpty(number);
    }

    int getCallButtonImageResId() {
        return R.drawable.btn_history_detail_call_selector;
    }

    int getCallButtonType() {
        return CALL_BUTTON_PAID;
    }

    /** Address-book entries carry no source mark. */
    int getTypeIconResId() {
        return 0;
    }
}
