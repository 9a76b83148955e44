/*
 * Handles a CANCEL_CALL operation by asking the voice call manager to end the call described by
 * its three parameters, but only while a voice call is active; execute2 does nothing, and receive
 * always returns false.
 */
package unnamed;

public final class CancelCallRequest extends RequestReceiveOperation {

    /**
     * Constructs CANCEL_CALL request.
     *
     */
    public CancelCallRequest() {
        super(OperationType.CANCEL_CALL, false);
    }

    @Override
    protected final void execute2(final int tag) {
        // do nothing
    }

    @Override
    protected final boolean receive(final Operation operation) {
        if (VoipInfo.isVoiceCall()) {
            final VoipManager2 vm = VoipManager2.getInstance();
            vm.terminateCall(operation.param1, operation.param2, operation.param3);
        }
        return false;
    }
}
