/*
 * Exception for an already-received auth error, reported as an internal error.
 */
package unnamed;

public class AlreadyReceivedAuthErrorException extends ServiceException {
	private static final long serialVersionUID = 1L;

	public AlreadyReceivedAuthErrorException() {
		// Every instance carries this same code and message.
		super(ErrorCode.INTERNAL_ERROR, "already received auth error.", null);
	}
}
