/*
 * Pairs a SPDY SYN_STREAM frame with the data frame that should follow it, so that one write
 * carries both. LegySpdyFrameHandler takes each pair apart in the pipeline and sends SYN_STREAM
 * first. The fields are set only in the constructor.
 */
package unnamed;

import org.jboss.netty.handler.codec.spdy.SpdyDataFrame;
import org.jboss.netty.handler.codec.spdy.SpdySynStreamFrame;

public final class LegySynStreamFrame {
	
	private SpdySynStreamFrame synStreamFrame;
	private SpdyDataFrame dataFrame;
	
	public LegySynStreamFrame(SpdySynStreamFrame spdySynStreamFrame, SpdyDataFrame spdyDataFrame){
		
		synStreamFrame = spdySynStreamFrame;
		dataFrame = spdyDataFrame;
	}
	
	public final SpdySynStreamFrame getSynStreamFrame() {
		return synStreamFrame;
	}

	public final SpdyDataFrame getDataFrame() {
		return dataFrame;
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		// Each frame goes on its own line, split with the platform line separator.
		builder.append("LegySpdySynStreamFrame [")
		       .append(System.getProperty("line.separator"))
		       .append(" * spdySynStreamFrame=")
		       .append(synStreamFrame)
		       .append(System.getProperty("line.separator"))
		       .append(" * spdyDataFrame=")
		       .append(dataFrame)
		       .append("]");
		return builder.toString();
	}	
}
