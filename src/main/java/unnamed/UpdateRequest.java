package unnamed;

/**
 * A request that changes one contact's data on the server (UPDATE_CONTACT). UpdateCallback applies
 * the change for updateMid locally once the server accepted it, or when the mid no longer exists.
 */
public abstract class UpdateRequest extends RequestReceiveOperation {
    final String updateMid;

    protected UpdateRequest(String updateMid, ResultCallback4 callback) {
        super(OperationType.UPDATE_CONTACT, callback);
        this.updateMid = updateMid;
    }

    /** Applies the requested change of the contact locally. */
    abstract void applyUpdate(String mid);
}
