package unnamed;

/**
 * The address of a yellow-page place, with its phone number for the call button.
 */
public final class SearchAddressItem extends SearchRowItem {

    private final String address;
    private final String phoneNumber;

    public SearchAddressItem(String address, String phoneNumber, String query) {
        super(query);
        this.address = address;
        this.phoneNumber = phoneNumber;
    }

    public final String getAddress() {
        return address;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public final RowType getRowType() {
        return RowType.ADDRESS;
    }
}
