/*
 * IOException subtype for storage failures, with an optional detail message.
 */
package unnamed;

import java.io.IOException;

public class StorageException extends IOException {
    private static final long serialVersionUID = 1L;

    public StorageException() {
        super();
    }

    public StorageException(String detailMessage) {
        super(detailMessage);
    }
}
