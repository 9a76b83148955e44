/*
 * Opens the system screen for inserting a new contact when the add-contact row is clicked, then
 * sends an analytics event.
 */
package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

final class AddContactClickListener implements View.OnClickListener {
    final AddressFragment host;

    AddContactClickListener(AddressFragment fragment) {
        host = fragment;
    }

    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
        host.startActivity(intent);
        // The event is sent as soon as the insert screen is started, whether or not a contact is
        // later saved.
        EventReporter.send(AnalyticsEvent.CALL_CONTACTS_ADD_CONTACT_CLICK);
    }
}
