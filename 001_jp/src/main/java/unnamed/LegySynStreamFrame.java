package unnamed;

import org.jboss.netty.handler.codec.spdy.SpdyDataFrame;

/**
 * Pairs a SYN_STREAM frame with its data frame so both travel down the pipeline as one message.
 * Both fields are set only in the constructor.
 */
public final class LegySynStreamFrame {
	
	private SynStreamFrame synStreamFrame;
	private SpdyDataFrame dataFrame;
	
	public LegySynStreamFrame(SynStreamFrame spdySynStreamFrame, SpdyDataFrame spdyDataFrame){
		
		synStreamFrame = spdySynStreamFrame;
		dataFrame = spdyDataFrame;
	}
	
	public final SynStreamFrame getSynStreamFrame() {
		return synStreamFrame;
	}

	public final SpdyDataFrame getDataFrame() {
		return dataFrame;
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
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
