/*
 * Checked FileException for lack of free space; FileSaver.reserveSpace builds it from an
 * InsufficientSpaceException message.
 */
package unnamed;

/**
 * 容量が足りない場合のExceptionクラスです。
 *
 */
@Deprecated
public class StorageSpaceException extends FileException {

	/** serialVersionUID */
	private static final long serialVersionUID = -1698082590955363600L;
	
	public StorageSpaceException() {
		super();
	}
	
	public StorageSpaceException(String detailMessage) {
		super(detailMessage);
	}
}
