/*
 * Copies streams with optional cancel checks, progress reports and offset skipping, plus helpers
 * that read text and close streams quietly. copyRange is the core of the bounded copy: it reads
 * until end of stream, checks cancellation after each read and reports progress about every
 * hundredth of maxLength. The second copy overload ignores cancellation and progress and closes
 * both streams unless told to keep them open.
 */
package jp.quatenex.line.barato.obs.net;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class StreamUtils
{
	public static final void copy(final InputStream in, final OutputStream out,
			final long maxLength, ProgressListener listener, final CancelCheck cancelCheck)
			throws IOException, CancelledException {
		copyRange(in, out, 0L, maxLength, listener, cancelCheck, false);
	}

	public static final void copyRange(final InputStream in, final OutputStream out,
			final long offset, final long maxLength, ProgressListener listener,
			final CancelCheck cancelCheck, final boolean skip)
			throws IOException, CancelledException {
		boolean useListener = listener != null;
		boolean checkCancel = cancelCheck != null;

		// step is 1% of maxLength, at least 1: with maxLength 1000, step is 10 and a report fires
		// after passing 10, 20, 30 bytes, at most once per read.
		long step = maxLength / 100L;
		if (step <= 0L) {
			step = 1L;
		}

		int progress = 1;
		// The running count starts at offset, so reported values include the bytes before it.
		int remain = (int) offset;
		if ((skip) && (offset > 0L)) {
			long actual = in.skip(offset);
			if (actual != offset)
				throw new IOException("file skip error : " + offset + "-" + actual);
		}

		int bufferSize = 32768;
		// When skipping, small ranges get a smaller buffer: 4096 bytes if maxLength exceeds 4096,
		// otherwise maxLength itself.
		if ((skip) && (maxLength <= 1048576L)) {
			if (maxLength > 4096L)
				bufferSize = 4096;
			else {
				bufferSize = (int) maxLength;
			}
		}

		byte[] buffer = new byte[bufferSize];
		int bytesRead;
		// The loop does not stop at maxLength; it copies until the input reports end of stream.
		do {
			bytesRead = in.read(buffer, 0, buffer.length);
			if (bytesRead == -1)
				break;
			// Cancellation is checked after a read and before the write, so the bytes just read
			// are never written.
			if ((checkCancel) && (cancelCheck.isCancelled()))
				throw new CancelledException(cancelCheck.getCancelReason());
			remain += bytesRead;
			out.write(buffer, 0, bytesRead);
			if ((!useListener) || (remain <= progress * step))
				continue;
			progress++;
			listener.onProgress(remain, maxLength);
		} while (true);
	}

	public static final void checkCancelled(CancelCheck cancelCheck)
			throws CancelledException {
		if ((cancelCheck != null) && (cancelCheck.isCancelled()))
			throw new CancelledException(cancelCheck.getCancelReason());
	}

	public static String readToString(InputStream inputStream) {
		String readString;
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		StringBuilder builder = new StringBuilder(128);
		try {
			// Each line gets a "\n", the last one too; the reader uses the default charset, is not
			// closed, and an IOException returns what was read so far.
			while ((readString = bufferedReader.readLine()) != null)
				builder.append(readString + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return builder.toString();
	}

	/**
	 * Copies until end of stream. Unless keepOpen is set, both streams are closed afterwards, the
	 * output after a flush.
	 */
	public static final void copy(final InputStream in, final OutputStream out, final boolean keepOpen)
			throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int bytesRead;
			while ((bytesRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
			}
			out.flush();
		} finally {
			if (!keepOpen) {
				closeQuietly(in);
				closeQuietly(out);
			}
		}
	}

	/** Closes the stream if it is not null; a failure to close is ignored. */
	public static final void closeQuietly(final Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}
