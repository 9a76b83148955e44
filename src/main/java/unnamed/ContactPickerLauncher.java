package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

import jp.quatenex.line.barato.common.access.ScreenSize;

/**
 * Opens the phone book to pick a contact to send; the picked contact's URI comes back as the
 * result's data.
 */
public final class ContactPickerLauncher {

    private ContactPickerLauncher() {
    }

    /** The screen size and the multiple flag are not used by the phone book's picker. */
    public static void start(Activity activity, int requestCode, ScreenSize screenSize, boolean multiple) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                requestCode);
    }
}
