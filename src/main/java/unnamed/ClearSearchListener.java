/*
 * Lets the adapter clear the search field; the text watcher on that field then refreshes the list.
 */
package unnamed;

public final class ClearSearchListener {
    final AddressFragment host;

    public ClearSearchListener(AddressFragment fragment) {
        host = fragment;
    }

    public final void clearSearchText() {
        host.searchEditText.setText("");
    }
}
