/*
 * Holds a result code and status that default to 0 and SUCCESS; the byte constructor ignores its
 * argument.
 */
package unnamed;

final class OperationResult2 {
    public int resultCode;
    public RequestResult resultStatus;

    private OperationResult2() {
        this.resultCode = 0;
        this.resultStatus = RequestResult.SUCCESS;
    }

    OperationResult2(byte unused) {
        this();
    }
}
