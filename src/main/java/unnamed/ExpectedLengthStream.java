/*
 * Wraps a PipeOutputStream to count the bytes written and close the pipe on flush once a set
 * expected length is reached.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

final class ExpectedLengthStream extends PipeOutputStream
{

    /**
     * Stays 0 until setExpectedLength is called, and while it is 0 or negative, flush never closes
     * the stream.
     */
    private long expectedLength;
    private long bytesWritten;
    private URL sourceUrl;

    public ExpectedLengthStream(URL url)
    {
        bytesWritten = 0L;
        sourceUrl = url;
    }

    public final void setExpectedLength(long length)
    {
        expectedLength = length;
    }

    @Override
    public final void write(int value)
        throws IOException
    {
        super.write(value);
        bytesWritten++;
    }

    @Override
    public final void write(byte buffer[], int offset, int length)
        throws IOException
    {
        super.write(buffer, offset, length);
        // Counted only after super.write returns. For example, with expectedLength 1000, writes of
        // 600 and 400 followed by a flush close the stream.
        bytesWritten += length;
    }

    @Override
    public final void flush()
    {
        super.flush();
        // Close once the whole expected content has been written
        if(bytesWritten >= expectedLength && expectedLength > 0L)
            close();
    }

    @Override
    public final void close()
    {
        super.close();
    }
}
