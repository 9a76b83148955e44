package unnamed;

/**
 * Changes one setting of a contact on the server, e.g. whether its notifications are off.
 */
public final class ContactSettingRequest extends RequestReceiveOperation {

    private final String mid;
    private final ContactSetting setting;
    private final String value;

    public ContactSettingRequest(String mid, ContactSetting setting, String value, ResultCallback4 callback) {
        super(OperationType.UPDATE_CONTACT, callback);
        this.mid = mid;
        this.setting = setting;
        this.value = value;
    }

    @Override
    protected final void execute2(int reqSeq) {
        AccountManager.getInstance().updateContact(reqSeq, mid, setting, value, new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
                executeCallback();
            }

            @Override
            public void onError(Throwable error) {
                ContactSettingRequest.this.onError(error);
            }
        });
    }

    @Override
    protected final boolean receive(Operation operation) {
        return true;
    }
}
