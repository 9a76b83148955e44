/*
 * Holds a SYN_STREAM frame together with its data frame so both travel as one downstream message;
 * the session handler passes the frame to the session before the data.
 */
package unnamed;

import org.jboss.netty.handler.codec.spdy.SpdyDataFrame;
import org.jboss.netty.handler.codec.spdy.SpdySynStreamFrame;

public final class SynStreamWithData
{

    private SpdySynStreamFrame synStreamFrame;
    private SpdyDataFrame dataFrame;

    public SynStreamWithData(SpdySynStreamFrame spdysynstreamframe, SpdyDataFrame spdydataframe)
    {
        synStreamFrame = spdysynstreamframe;
        dataFrame = spdydataframe;
    }

    public final SpdySynStreamFrame getSynStreamFrame()
    {
        return synStreamFrame;
    }

    public final SpdyDataFrame getDataFrame()
    {
        return dataFrame;
    }

    @Override
    public final String toString()
    {
        // Prints both frames on separate lines, using the platform line separator.
        return (new StringBuilder("LegySpdySynStreamFrame [")).append(System.getProperty("line.separator")).append(" * spdySynStreamFrame=").append(synStreamFrame).append(System.getProperty("line.separator")).append(" * spdyDataFrame=").append(dataFrame).append("]").toString();
    }
}
