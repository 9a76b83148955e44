/*
 * Checked exception offering only no-argument and message constructors, with no cause.
 */
package unnamed;

@Deprecated
public class GenericFileException extends Exception {
	/** serialVersionUID */
	private static final long serialVersionUID = 2339473338563902789L;

	public GenericFileException() {
		super();
	}

	public GenericFileException(String msg) {
		super(msg);
	}
}
