/*
 * Enters search mode when the search field gains focus, and leaves it on focus loss only if the
 * field is empty.
 */
package unnamed;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
    final AddressFragment host;

    SearchFocusListener(AddressFragment fragment) {
        host = fragment;
    }

    public final void onFocusChange(View view, boolean focused) {
        if (focused) {
            host.searchActive = true;
            host.searchImage.setSelected(true);
            host.topMenuLayout.setVisibility(View.GONE);
            host.addFriendLayout.setVisibility(View.GONE);
            // The overlay covers the list only while nothing is typed; with text, results are
            // shown undimmed.
            if (host.searchEditText.getText().length() == 0) {
                host.setDimmedVisible(true);
            }
        } else {
            host.searchImage.setSelected(false);
            // If text is still typed, losing focus keeps search mode and the filtered list.
            if (host.searchEditText.getText().length() == 0) {
                host.cancelSearch();
            }
        }
    }
}
