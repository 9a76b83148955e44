/*
 * Makes blocking remote calls for account checks, using one Thrift protocol both to write requests
 * and to read replies. Each of the three calls raises the shared sequence number, writes a call
 * message whose arguments form one struct, flushes, and then reads the reply from the same
 * protocol, so calls on one instance have to run one at a time. A reply is used only when it is
 * not an exception message and carries the current sequence number. Its struct is then scanned by
 * field id for a result in field 0 or a PaymentException in field 1, and every other field is
 * skipped. Every failure, checked or not, leaves through sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TApplicationException;

public final class AccountClient extends TServiceClient
{
	public AccountClient(org.apache.thrift.protocol.TProtocol protocol)
	{
		// The same protocol object is passed as both input and output, so each reply is read from
		// the stream that the request was written to.
		super(protocol, protocol);
	}

	/**
	 * The result comes from reply field 0 and a PaymentException from field 1. If neither arrives,
	 * TApplicationException code 5 is thrown.
	 */
	public final boolean hasAccount() throws PaymentException, TException
	{
        // Any throwable raised while writing or reading, including the PaymentException decoded
        // from the reply, reaches the catch below and is rethrown unchanged.
        try
        {
            // success stays false until field 0 is read. Because of that, successSet, not this
            // value, decides whether a result arrived, and a genuine false reply is still
            // returned.
            boolean success = false;
            // The number is raised before the request is written, so the reply check below
            // compares against this call's number. For example, if it was 2 it becomes 3, and a
            // reply tagged 2 is then rejected.
            this.seqid_++;
            // Message type 1 marks a call. hasAccount takes no arguments, so the argument struct
            // holds only the stop marker.
            oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("hasAccount", (byte)1, this.seqid_));
            org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("hasAccount_args");
            oprot_.writeStructBegin(argsDesc);
            oprot_.writeFieldStop();
            oprot_.writeStructEnd();
            oprot_.writeMessageEnd();
            // Flushing sends the buffered request before the read blocks, so readMessageBegin
            // waits on a request that has actually left.
            oprot_.getTransport().flush();
            org.apache.thrift.protocol.TMessage message = this.iprot_.readMessageBegin();

            // A reply of message kind 3 holds a TApplicationException instead of a result. It is
            // read and thrown as is.
            if (message.type == 3)
            {
                throw TApplicationException.read(this.iprot_);
            }
            else if (message.seqid != this.seqid_)
            {
                // A reply tagged with another call's number means the stream is out of step with
                // this request. Error code 4 is raised instead of reading a body meant for a
                // different call.
                throw new TApplicationException(4, "hasAccount failed: out of sequence response");
            }
            else
            {
                this.iprot_.readStructBegin();
                PaymentException paymentException = null;
                // Records whether field 0 was seen, because the boolean result alone cannot tell a
                // missing result from a false one.
                int successSet = 0;

                while (true)
                {
                    org.apache.thrift.protocol.TField field = this.iprot_.readFieldBegin();

                    // The loop ends at the first field whose type is 0.
                    if (field.type != 0)
                    {
                        switch (field.id)
                        {
                            case 0:
                                // Field 0 is accepted only with type 2 and is read as a bool. Any
                                // other type is skipped by its declared type so that the stream
                                // stays aligned on the next field header.
                                if (field.type == 2)
                                {
                                    successSet = 1;
                                    success = this.iprot_.readBool();
                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.iprot_, field.type);
                                break;

                            case 1:
                                // Field 1 with type 12 is a struct and is decoded into a
                                // PaymentException. It is kept and thrown only after the whole
                                // reply has been read, and only if no result came.
                                if (field.type == 12)
                                {
                                    paymentException = new PaymentException();
                                    paymentException.read(this.iprot_);
                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.iprot_, field.type);
                                break;

                            default:
                                // Unknown field ids are skipped by their declared type, so a reply
                                // with extra fields still parses.
                                org.apache.thrift.protocol.TProtocolUtil.skip(this.iprot_, field.type);
                                break;
                        }
                    }
                    else
                    {
                        this.iprot_.readStructEnd();

                        // When both field 0 and field 1 arrive, the result is returned and the
                        // exception is dropped.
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
                                throw new TApplicationException(5, "hasAccount failed: unknown result");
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
     * Sends a list of friend strings and an optional type enum. It returns the
     * PaymentEligibleFriendStatus list from reply field 0; otherwise it throws the
     * PaymentException from field 1, or TApplicationException code 5 if neither field arrived.
     */
    public final List validateEligibleFriends(List friends, FriendType type) throws PaymentException, TException
    {
        try
        {
            // Stays null until field 0 is read, so null afterwards means no result. An empty list
            // in the reply still yields a non-null empty list, which is returned.
            ArrayList statuses = null;
            this.seqid_++;
            oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("validateEligibleFriends", (byte)1, this.seqid_));
            org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("validateEligibleFriends_args");
            // The argument descriptors are friends as field 1 of type 15 (list) and type as field
            // 2 of type 8 (i32).
            org.apache.thrift.protocol.TField friendsField = new org.apache.thrift.protocol.TField("friends", (byte)15, (short)1);
            org.apache.thrift.protocol.TField typeField = new org.apache.thrift.protocol.TField("type", (byte)8, (short)2);
            oprot_.writeStructBegin(argsDesc);

            // A null argument is left out entirely rather than written as an empty value, so a
            // null friends and an empty list reach the server differently.
            if (friends != null)
            {
                oprot_.writeFieldBegin(friendsField);
                // The list header declares element type 11 and the element count before any
                // element is written. Each element is cast to String, so a non-String element
                // throws ClassCastException after the header has gone out.
                oprot_.writeListBegin(new org.apache.thrift.protocol.TList((byte)11, friends.size()));
                Iterator iterator = friends.iterator();

                while (iterator.hasNext())
                {
                    String friend = (String)iterator.next();
                    oprot_.writeString(friend);
                }
            }

            if (type != null)
            {
                oprot_.writeFieldBegin(typeField);
                // The enum is sent as its integer from getValue.
                oprot_.writeI32(type.getValue());
            }

            oprot_.writeFieldStop();
            oprot_.writeStructEnd();
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            org.apache.thrift.protocol.TMessage message = this.iprot_.readMessageBegin();

            if (message.type == 3)
            {
                throw TApplicationException.read(this.iprot_);
            }
            else if (message.seqid != this.seqid_)
            {
                // As in hasAccount, a reply tagged with a different sequence number is refused
                // with code 4 before its body is touched.
                throw new TApplicationException(4, "validateEligibleFriends failed: out of sequence response");
            }
            else
            {
                this.iprot_.readStructBegin();
                PaymentException paymentException = null;

                while (true)
                {
                    org.apache.thrift.protocol.TField field = this.iprot_.readFieldBegin();

                    if (field.type != 0)
                    {
                        switch (field.id)
                        {
                            case 0:
                                if (field.type == 15)
                                {
                                    org.apache.thrift.protocol.TList list = this.iprot_.readListBegin();
                                    // The list is sized from the element count in the reply
                                    // header, and each element is decoded into a fresh
                                    // PaymentEligibleFriendStatus.
                                    statuses = new ArrayList(list.size);

                                    for (int i = 0; i < list.size; ++i)
                                    {
                                        PaymentEligibleFriendStatus status = new PaymentEligibleFriendStatus();
                                        status.read(this.iprot_);
                                        statuses.add(status);
                                    }

                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.iprot_, field.type);
                                break;

                            case 1:
                                if (field.type == 12)
                                {
                                    paymentException = new PaymentException();
                                    paymentException.read(this.iprot_);
                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.iprot_, field.type);
                                break;

                            default:
                                org.apache.thrift.protocol.TProtocolUtil.skip(this.iprot_, field.type);
                                break;
                        }
                    }
                    else
                    {
                        this.iprot_.readStructEnd();

                        // A present result is returned even if field 1 also arrived.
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
                                throw new TApplicationException(5, "validateEligibleFriends failed: unknown result");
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
     * Sends one RecordKey as i32 field 1 and maps the i32 in reply field 0 back to a RecordResult.
     * A PaymentException from field 1 is thrown, and code 5 is raised when neither field arrives.
     */
    public final RecordResult checkCanUnregister(RecordKey type) throws PaymentException, TException
    {
        try
        {
            PaymentException paymentException = null;
            RecordResult result = null;
            this.seqid_++;
            oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("checkCanUnregister", (byte)1, this.seqid_));
            org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("checkCanUnregister_args");
            org.apache.thrift.protocol.TField typeField = new org.apache.thrift.protocol.TField("type", (byte)8, (short)1);
            oprot_.writeStructBegin(argsDesc);

            // A null key is not written at all, so the argument struct then holds only the stop
            // marker.
            if (type != null)
            {
                oprot_.writeFieldBegin(typeField);
                oprot_.writeI32(type.getValue());
            }

            oprot_.writeFieldStop();
            oprot_.writeStructEnd();
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            org.apache.thrift.protocol.TMessage message = this.iprot_.readMessageBegin();

            if (message.type == 3)
            {
                throw TApplicationException.read(this.iprot_);
            }
            else if (message.seqid != this.seqid_)
            {
                throw new TApplicationException(4, "checkCanUnregister failed: out of sequence response");
            }
            else
            {
                this.iprot_.readStructBegin();

                while (true)
                {
                    org.apache.thrift.protocol.TField field = this.iprot_.readFieldBegin();

                    if (field.type != 0)
                    {
                        switch (field.id)
                        {
                            case 0:
                                if (field.type == 8)
                                {
                                    // findByValue turns the integer back into a RecordResult. If
                                    // it yields null for a number it does not know, result stays
                                    // null and the call ends in the exception branch or the code 5
                                    // branch below.
                                    result = RecordResult.findByValue(this.iprot_.readI32());
                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.iprot_, field.type);
                                break;

                            case 1:
                                if (field.type == 12)
                                {
                                    paymentException = new PaymentException();
                                    paymentException.read(this.iprot_);
                                    continue;
                                }

                                org.apache.thrift.protocol.TProtocolUtil.skip(this.iprot_, field.type);
                                break;

                            default:
                                org.apache.thrift.protocol.TProtocolUtil.skip(this.iprot_, field.type);
                                break;
                        }
                    }
                    else
                    {
                        this.iprot_.readStructEnd();

                        // The outcome is decided only after the stop marker, so a result takes
                        // precedence over an exception no matter which field came first on the
                        // wire.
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
                                throw new TApplicationException(5, "checkCanUnregister failed: unknown result");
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
        // Generic types are erased at runtime, so this cast to T checks nothing and the original
        // throwable propagates as it is. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...) where the compiler expects a throw.
        throw (T) thrown;
    }
}
