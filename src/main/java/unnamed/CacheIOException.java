/*
 * Checked IOException wrapping a cause; thrown for reset or broken-pipe socket failures.
 */
package unnamed;

import java.io.IOException;

public final class CacheIOException extends IOException {
	
	private static final long serialVersionUID = 8024601113162748833L;
	
	public CacheIOException(Exception e) {
		super(e);
	}
	
}
