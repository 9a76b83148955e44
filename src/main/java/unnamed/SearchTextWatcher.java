/*
 * Filters the contact list again on each edit of the search field, and updates the adapter's
 * highlight text, the dim overlay and the no-result message.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.List;

final class SearchTextWatcher implements TextWatcher {
    final AddressFragment host;

    SearchTextWatcher(AddressFragment fragment) {
        host = fragment;
    }

    String lastText;

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Captured before each change so onTextChanged can ignore edits that leave the text equal,
        // such as clearing an already empty field.
        lastText = text.toString();
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        String currentText = text.toString();
        if (lastText.equals(currentText)) {
            return;
        } else {
            List contacts = host.searchContacts(text.toString());
            host.adapter.setItems(contacts);
            host.adapter.setSearchText(text.toString());
            host.adapter.notifyDataSetChanged();
            // Empty text while searching dims the list again, as on first focus.
            if (text.length() == 0 && host.searchActive) {
                host.setDimmedVisible(true);
            } else {
                host.setDimmedVisible(false);
            }
            // Empty text returns the full list, which includes the test-call entry, so the
            // no-result view appears only when a typed filter matches nothing.
            if (CollectionUtils.isEmpty(contacts)) {
                host.noResultLayout.setVisibility(View.VISIBLE);
            } else {
                host.noResultLayout.setVisibility(View.GONE);
            }
            return;
        }
    }

    public final void afterTextChanged(Editable editable) {
    }
}
