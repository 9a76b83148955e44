package unnamed;

public final class AckedAppendClient extends ThriftServiceClient
{
	public AckedAppendClient(final TProtocol protocol)
	{
		super(protocol, protocol);
	}

	/**
	 * Only sends. The acknowledgement must be read separately with recvAckedAppend.
	 */
	public final void sendAckedAppend(final NeloEvent event) throws TProtocolException
	{
		final AckedAppendArgs args = new AckedAppendArgs();
		args.evt = event;
		this.sendBase("ackedAppend", args);
	}

	public final AckResult recvAckedAppend() throws TProtocolException
	{
		final AckedAppendResult result = new AckedAppendResult();
		this.receiveBase(result, "ackedAppend");

		// A reply without a success field raises code 5.
		if (result.isSetSuccess())
		{
			return result.success;
		}
		else
		{
			throw new ServiceException2(5, "ackedAppend failed: unknown result");
		}
	}

}
