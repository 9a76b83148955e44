package unnamed;

/**
 * The user went to register a phone number from the keypad; the keypad then takes the country of
 * that number when it is shown again.
 */
final class NoPhoneNumberCallback implements ErrorCallback {
    final DialerFragment owner;

    NoPhoneNumberCallback(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Exception e) {
        owner.needsCountryReload = true;
    }
}
