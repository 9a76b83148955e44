/*
 * Item listener given to the address list adapter; it only stores the fragment.
 */
package unnamed;

public final class AddressItemListener {
    final AddressFragment host;

    public AddressItemListener(AddressFragment fragment) {
        host = fragment;
    }
}
