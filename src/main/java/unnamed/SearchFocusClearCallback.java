/*
 * Activity key callback that drops focus from the search field, which may end search mode.
 */
package unnamed;

final class SearchFocusClearCallback implements FocusClearCallback {
    final AddressFragment host;

    SearchFocusClearCallback(AddressFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onFocusCleared() {
        host.searchEditText.clearFocus();
    }
}
