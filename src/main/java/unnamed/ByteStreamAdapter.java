/*
 * Adapts a Thrift TTransport to in-memory byte streams: a non-null buffer gives a read-only
 * transport over it, and null gives a write-only transport that collects bytes in a
 * ByteArrayOutputStream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.apache.thrift.transport.TTransport;

public final class ByteStreamAdapter extends TTransport {
	public final ByteArrayOutputStream output;
	public final ByteArrayInputStream input;

	/**
	 * Exactly one of output and input is non-null, so callers must use only the direction chosen
	 * here.
	 */
	public ByteStreamAdapter(byte inputBuffer[]) {
		if (inputBuffer != null){
			output = null;
			input = new ByteArrayInputStream(inputBuffer);
		} else {
			output = new ByteArrayOutputStream();
			input = null;
		}
	}

	/** An in-memory buffer is always open. */
	@Override
	public final boolean isOpen() {
		return true;
	}

	@Override
	public final void open() {
	}

	@Override
	public final void close() {
	}

	@Override
	public final int read(byte buf[], int offset, int length) {
		// Returns -1 once the buffer is used up, as ByteArrayInputStream does.
		return input.read(buf, offset, length);
	}

	@Override
	public final void write(byte buf[], int offset, int length) {
		 output.write(buf, offset, length);
	}
}
