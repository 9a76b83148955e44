/*
 * Checked exception that carries an IabResult; the public constructors build that result from a
 * response code and message, and the message also becomes the exception message.
 */
package unnamed;

public final class BillingException extends Exception {
	IabResult result;

	public BillingException(int response, String message) {
		this(new IabResult(response, message));
	}

	public BillingException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	private BillingException(IabResult r) {
		this(r, null);
	}

	private BillingException(IabResult r, Exception cause) {
		super(r.message, cause);
		this.result = r;
	}
}
