/*
 * Splits an ackedAppend call into two steps. The send step wraps a NeloEvent in AckedAppendArgs,
 * and the receive step decodes an AckedAppendResult. recvAckedAppend has to follow sendAckedAppend
 * on the same client.
 */
package unnamed;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

public final class AckedAppendClient extends TServiceClient
{
	public AckedAppendClient(final TProtocol protocol)
	{
		super(protocol, protocol);
	}

	public final void sendAckedAppend(final NeloEvent event) throws TProtocolException, TException
	{
		final AckedAppendArgs args = new AckedAppendArgs();
		args.evt = event;
		this.sendBase("ackedAppend", args);
	}

	public final AckResult recvAckedAppend() throws TProtocolException, TException
	{
		final AckedAppendResult result = new AckedAppendResult();
		this.receiveBase(result, "ackedAppend");

		// Only a set success value is returned. A reply read without error but lacking one still
		// ends in code 5.
		if (result.isSetSuccess())
		{
			return result.success;
		}
		else
		{
			throw new TApplicationException(5, "ackedAppend failed: unknown result");
		}
	}

}
