package unnamed;

import jp.quatenex.line.barato.common.access.ContactPicker;

/**
 * The app's ContactPicker, answering through the app access it was made by.
 */
final class ContactPickerImpl implements ContactPicker {
    final AppAccessImpl access;

    ContactPickerImpl(AppAccessImpl access) {
        this.access = access;
    }
}
