/*
 * Checked exception base whose four constructors pass straight to Exception's matching
 * constructors; StorageSpaceException extends it.
 */
package unnamed;

/**
 * FileManagerのExceptionクラスのベースクラスです。
 *
 */
@Deprecated
public class FileException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = -1698082590955363600L;

	public FileException() {
		super();
	}

	public FileException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public FileException(String detailMessage) {
		super(detailMessage);
	}

	public FileException(Throwable throwable) {
		super(throwable);
	}
}
