package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Read mode when a buffer is given, write mode when it is null. The other direction's method then
 * throws NullPointerException. read returns -1 once the buffer is used up.
 */
public final class ByteStreamAdapter extends ByteTransport {
	public final ByteArrayOutputStream output;
	public final ByteArrayInputStream input;

	public ByteStreamAdapter(byte inputBuffer[]) {
		if (inputBuffer != null){
			output = null;
			input = new ByteArrayInputStream(inputBuffer);
		} else {
			output = new ByteArrayOutputStream();
			input = null;
		}
	}

	@Override
	public final int read(byte buf[], int offset, int length) {
		return input.read(buf, offset, length);
	}

	@Override
	public final void write(byte buf[], int offset, int length) {
		 output.write(buf, offset, length);
	}
}
