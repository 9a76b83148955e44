/*
 * Exception shared as one instance, except when runningUnderSurefire is set: then each call builds
 * a new one, and only then is a given cause kept.
 */
package unnamed;

public final class NullResult extends StacklessException {

	private static final NullResult theInstance = new NullResult();

	private NullResult() {
	}

	private NullResult(Throwable t) {
		super(t);
	}

	public static NullResult getInstance() {
		if (runningUnderSurefire == true) {
			return new NullResult();
		}
		else {
			return theInstance;
		}
	}

	public static NullResult getInstance(Throwable t) {
		if (runningUnderSurefire == true) {
			return new NullResult(t);
		}
		else {
			return theInstance;
		}
	}
}
