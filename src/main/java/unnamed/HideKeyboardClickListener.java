/*
 * A tap on the dim overlay ends editing: it drops focus, hides the overlay and closes the soft
 * keyboard.
 */
package unnamed;

import android.view.View;

final class HideKeyboardClickListener implements View.OnClickListener {
    final AddressFragment host;

    HideKeyboardClickListener(AddressFragment fragment) {
        host = fragment;
    }

    public final void onClick(View view) {
        // Losing focus fires SearchFocusListener, which leaves search mode if the field is empty.
        host.searchEditText.clearFocus();
        host.setDimmedVisible(false);
        host.inputMethodManager.hideSoftInputFromWindow(host.searchEditText.getWindowToken(), 0);
    }
}
