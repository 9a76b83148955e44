package unnamed;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.buffer.CompositeChannelBuffer;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 요청에 대한 응답 데이터 버퍼 조각을 모아 하나의 버퍼로 만든다.
 */
final class BufferCollector
{
	private ArrayList buffers = new ArrayList();
	int minSize;
	int maxSize;
	int addCount;
	final LegyRequest request;
	Map attributes = new HashMap();

	BufferCollector(LegyRequest request)
	{
		this.request = request;
	}

	/**
	 * 받은 데이터 버퍼 조각을 추가한다.
	 * @param buffer 데이터를 포함한 버퍼
	 */
	public final void addBuffer(ChannelBuffer buffer)
	{
		buffers.add(buffer);
		addCount++;
	}

	/**
	 * 내부 버퍼의 데이터를 클리어한다.
	 */
	public final void clear()
	{
		// Only the pieces are dropped; addCount keeps counting across clears.
		buffers.clear();
	}

	/**
	 * With two or more pieces, build returns a big-endian composite over the list; with exactly
	 * one, that buffer itself; with none, ChannelBuffers.EMPTY_BUFFER.
	 */
	public final ChannelBuffer build()
	{
		return buffers.size() > 1 ? new CompositeChannelBuffer(ByteOrder.BIG_ENDIAN, buffers, true) : buffers.size() > 0 ? (ChannelBuffer)buffers
				.get(0) : ChannelBuffers.EMPTY_BUFFER;
	}
}
