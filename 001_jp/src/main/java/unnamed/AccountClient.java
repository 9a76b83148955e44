package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Blocking client. Each method writes one request, then reads and checks its reply before
 * returning. The reply must carry the sequenceId that was just sent.
 */
public final class AccountClient extends ServiceClientBase
{
	public AccountClient(unnamed.TProtocol protocol)
	{
		// One protocol object serves for both sending and receiving.
		super(protocol, protocol);
	}

	/**
	 * The result comes from reply field 0 and a PaymentException from field 1. If neither arrives,
	 * ApplicationException code 5 is thrown.
	 */
	public final boolean hasAccount()
	{
        try
        {
            boolean success = false;
            // The id is raised before every call, so each reply can be matched to the request just
            // written.
            this.sequenceId++;
            outputProtocol.writeMessageBegin(new org.apache.thrift.protocol.TMessage("hasAccount", (byte)1, this.sequenceId));
            new unnamed.TStruct("hasAccount_args");
            outputProtocol.a();
            outputProtocol.c();
            outputProtocol.b();
            outputProtocol.d();
            outputProtocol.t().b();
            org.apache.thrift.protocol.TMessage message = this.inputProtocol.e();

            // A reply of message kind 3 holds an ApplicationException instead of a result. It is
            // read and thrown as is.
            if (message.b == 3)
            {
                throw ApplicationException.read(this.inputProtocol);
            }
            else if (message.c != this.sequenceId)
            {
                // A reply with another id answers a different request. Code 4 is raised without
                // reading its body.
                throw new ApplicationException(4, "hasAccount failed: out of sequence response");
            }
            else
            {
                this.inputProtocol.f();
                PaymentException paymentException = null;
                // A separate flag is needed because a primitive boolean cannot tell "never sent"
                // apart from a false result.
                int successSet = 0;

                while (true)
                {
                    unnamed.TField field = this.inputProtocol.h();

                    // The loop ends at the first field whose b is 0.
                    if (field.b != 0)
                    {
                        switch (field.c)
                        {
                            case 0:
                                if (field.b == 2)
                                {
                                    // The flag is set before reading, so a false result still
                                    // counts as present.
                                    successSet = 1;
                                    success = this.inputProtocol.l();
                                    // A matching field jumps to the next field. The skip below
                                    // runs only when id 0 arrives with an unexpected b.
                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.inputProtocol, field.b);
                                break;

                            case 1:
                                if (field.b == 12)
                                {
                                    paymentException = new PaymentException();
                                    paymentException.read(this.inputProtocol);
                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.inputProtocol, field.b);
                                break;

                            default:
                                // Unknown ids are skipped instead of failing, which keeps the read
                                // in step with the stream.
                                org.apache.thrift.protocol.TProtocolUtil.skip(this.inputProtocol, field.b);
                                break;
                        }
                    }
                    else
                    {
                        this.inputProtocol.g();

                        // A result wins over an exception if both fields were sent.
                        if (successSet == 1)
                        {
                            return success;
                        }
                        else
                        {
                            if (paymentException != null)
                            {
                                throw paymentException;
                            }
                            else
                            {
                                throw new ApplicationException(5, "hasAccount failed: unknown result");
                            }
                        }
                    }
                }
            }
        }
        catch (Throwable thrown)
        {
            // Everything caught is rethrown unchanged and unwrapped, including the exceptions
            // thrown above. The throw statement itself never completes.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends friends as field 1 and type as field 2, leaving out whichever is null. Returns the
     * statuses from reply field 0.
     */
    public final List validateEligibleFriends(List friends, FriendType type)
    {
        try
        {
            ArrayList statuses = null;
            this.sequenceId++;
            outputProtocol.writeMessageBegin(new org.apache.thrift.protocol.TMessage("validateEligibleFriends", (byte)1, this.sequenceId));
            new unnamed.TStruct("validateEligibleFriends_args");
            unnamed.TField friendsField = new unnamed.TField("friends", (byte)15, (short)1);
            unnamed.TField typeField = new unnamed.TField("type", (byte)8, (short)2);
            outputProtocol.a();

            // A null list omits field 1 entirely. An empty list is still sent, with size 0.
            if (friends != null)
            {
                outputProtocol.writeFieldBegin(friendsField);
                outputProtocol.writeListBegin(new org.apache.thrift.protocol.TList((byte)11, friends.size()));
                Iterator iterator = friends.iterator();

                while (iterator.hasNext())
                {
                    // A non-String element throws ClassCastException after part of the request has
                    // been written.
                    String friend = (String)iterator.next();
                    outputProtocol.writeString(friend);
                }
            }

            if (type != null)
            {
                outputProtocol.writeFieldBegin(typeField);
                // The enum travels as its getValue() integer.
                outputProtocol.writeI32(type.getValue());
            }

            outputProtocol.c();
            outputProtocol.b();
            outputProtocol.d();
            outputProtocol.t().b();
            org.apache.thrift.protocol.TMessage message = this.inputProtocol.e();

            if (message.b == 3)
            {
                throw ApplicationException.read(this.inputProtocol);
            }
            else if (message.c != this.sequenceId)
            {
                throw new ApplicationException(4, "validateEligibleFriends failed: out of sequence response");
            }
            else
            {
                this.inputProtocol.f();
                PaymentException paymentException = null;

                while (true)
                {
                    unnamed.TField field = this.inputProtocol.h();

                    if (field.b != 0)
                    {
                        switch (field.c)
                        {
                            case 0:
                                if (field.b == 15)
                                {
                                    org.apache.thrift.protocol.TList list = this.inputProtocol.j();
                                    // The list is pre-sized to the announced count. A count of 0
                                    // gives an empty, non-null list, which is returned as a valid
                                    // result.
                                    statuses = new ArrayList(list.b);

                                    for (int i = 0; i < list.b; ++i)
                                    {
                                        PaymentEligibleFriendStatus status = new PaymentEligibleFriendStatus();
                                        status.read(this.inputProtocol);
                                        statuses.add(status);
                                    }

                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.inputProtocol, field.b);
                                break;

                            case 1:
                                if (field.b == 12)
                                {
                                    paymentException = new PaymentException();
                                    paymentException.read(this.inputProtocol);
                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.inputProtocol, field.b);
                                break;

                            default:
                                org.apache.thrift.protocol.TProtocolUtil.skip(this.inputProtocol, field.b);
                                break;
                        }
                    }
                    else
                    {
                        this.inputProtocol.g();

                        // A null list means field 0 never arrived.
                        if (statuses != null)
                        {
                            return statuses;
                        }
                        else
                        {
                            if (paymentException != null)
                            {
                                throw paymentException;
                            }
                            else
                            {
                                throw new ApplicationException(5, "validateEligibleFriends failed: unknown result");
                            }
                        }
                    }
                }
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends type as field 1. Returns the RecordResult from reply field 0, or throws the
     * PaymentException from field 1.
     */
    public final RecordResult checkCanUnregister(RecordKey type)
    {
        try
        {
            PaymentException paymentException = null;
            RecordResult result = null;
            this.sequenceId++;
            outputProtocol.writeMessageBegin(new org.apache.thrift.protocol.TMessage("checkCanUnregister", (byte)1, this.sequenceId));
            new unnamed.TStruct("checkCanUnregister_args");
            unnamed.TField typeField = new unnamed.TField("type", (byte)8, (short)1);
            outputProtocol.a();

            if (type != null)
            {
                outputProtocol.writeFieldBegin(typeField);
                outputProtocol.writeI32(type.getValue());
            }

            outputProtocol.c();
            outputProtocol.b();
            outputProtocol.d();
            outputProtocol.t().b();
            org.apache.thrift.protocol.TMessage message = this.inputProtocol.e();

            if (message.b == 3)
            {
                throw ApplicationException.read(this.inputProtocol);
            }
            else if (message.c != this.sequenceId)
            {
                throw new ApplicationException(4, "checkCanUnregister failed: out of sequence response");
            }
            else
            {
                this.inputProtocol.f();

                while (true)
                {
                    unnamed.TField field = this.inputProtocol.h();

                    if (field.b != 0)
                    {
                        switch (field.c)
                        {
                            case 0:
                                if (field.b == 8)
                                {
                                    // If findByValue yields null, result stays null. The call then
                                    // ends with the unknown-result error unless a PaymentException
                                    // arrived.
                                    result = RecordResult.findByValue(this.inputProtocol.o());
                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.inputProtocol, field.b);
                                break;

                            case 1:
                                if (field.b == 12)
                                {
                                    paymentException = new PaymentException();
                                    paymentException.read(this.inputProtocol);
                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.inputProtocol, field.b);
                                break;

                            default:
                                org.apache.thrift.protocol.TProtocolUtil.skip(this.inputProtocol, field.b);
                                break;
                        }
                    }
                    else
                    {
                        this.inputProtocol.g();

                        if (result != null)
                        {
                            return result;
                        }
                        else
                        {
                            if (paymentException != null)
                            {
                                throw paymentException;
                            }
                            else
                            {
                                throw new ApplicationException(5, "checkCanUnregister failed: unknown result");
                            }
                        }
                    }
                }
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The RuntimeException return type is never produced. It only lets callers write "throw
        // sneakyThrow(...)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}
