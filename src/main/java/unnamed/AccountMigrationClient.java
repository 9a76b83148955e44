/*
 * Issues account-migration tokens over Thrift by writing a call message and reading the matching
 * reply on one protocol used for both directions. Each operation is split into a send method and a
 * recv method that must follow it. The send method bumps the inherited sequence id and flushes a
 * call struct. The recv method checks the reply against that id, returns a SecurityCenterResult
 * from field 0, or throws a ServiceException from field 1. Recv methods declare no checked
 * exceptions but rethrow every failure unchanged.
 */
package unnamed;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

public final class AccountMigrationClient
        extends TServiceClient
{
    public AccountMigrationClient(final org.apache.thrift.protocol.TProtocol protocolFactory)
    {
        // The same protocol object serves as input and output, so a request and its reply travel
        // over one transport.
        super(protocolFactory, protocolFactory);
    }

    public final void sendIssueTokenForAccountMigration(String migrationSessionId) throws TException
    {
        // Message type 1 is a Thrift CALL. Pre-incrementing seqid_ gives this call the id that the
        // following recv compares against, so sending twice before receiving makes the first reply
        // fail as out of sequence.
        oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("issueTokenForAccountMigration",
                (byte) 1, ++this.seqid_));

        org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("issueTokenForAccountMigration_args");
        // Field id 2 with type 11 (string); Thrift matches arguments by this id, not by the name.
        org.apache.thrift.protocol.TField sessionIdField =
                new org.apache.thrift.protocol.TField("migrationSessionId", (byte) 11, (short) 2);
        oprot_.writeStructBegin(argsDesc);
        // A null session id omits the field entirely, leaving the struct with only the stop
        // marker.
        if (migrationSessionId != null) {
            oprot_.writeFieldBegin(sessionIdField);
            oprot_.writeString(migrationSessionId);
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        // Flushing pushes the buffered call onto the transport; without it recv could wait for a
        // reply to a request never sent.
        oprot_.getTransport().flush();
    }

    public final SecurityCenterResult recvIssueTokenForAccountMigration()
    {
        try {
            ServiceException exception = null;
            org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
            // Type 3 is a Thrift EXCEPTION message: its body is a server-side
            // TApplicationException, read and thrown in place of a result.
            if (msg.type == (byte) 3) {
                throw TApplicationException.read(iprot_);
            }
            // Code 4 is BAD_SEQUENCE_ID: the reply's id must equal the one assigned by the last
            // send.
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "issueTokenForAccountMigration failed: out of sequence response");
            }
            iprot_.readStructBegin();
            SecurityCenterResult success = null;
            // Fields are read until the stop marker (type 0). Field 0 holds the success struct and
            // field 1 the ServiceException. Anything with another id or a non-struct type is
            // skipped, so extra fields do not break decoding.
            while (true) {
                org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            success = new SecurityCenterResult();
                            success.read(iprot_);
                            continue;
                        }
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
                        continue;
                    case 1:
                        if (field.type == 12) {
                            exception = new ServiceException();
                            exception.read(iprot_);
                            continue;
                        }
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
                        continue;
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
                        continue;
                }
            }
            iprot_.readStructEnd();

            // Success wins if both fields were present; a reply with neither ends in code 5,
            // MISSING_RESULT.
            if (success != null) {
                return success;
            }

            if (exception != null) {
                throw exception;
            }

            throw new TApplicationException(5, "issueTokenForAccountMigration failed: unknown result");
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException return type only lets this be
            // written as a throw statement, so the method compiles without a trailing return or a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public final void sendIssueTokenForAccountMigrationSettings(boolean enforce) throws TException
    {
        oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("issueTokenForAccountMigrationSettings",
                (byte) 1, ++this.seqid_));

        org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("issueTokenForAccountMigrationSettings_args");
        org.apache.thrift.protocol.TField enforceField =
                new org.apache.thrift.protocol.TField("enforce", (byte) 2, (short) 2);
        oprot_.writeStructBegin(argsDesc);
        // A primitive bool (type 2, field id 2) is written unconditionally, so false is sent
        // explicitly rather than omitted.
        oprot_.writeFieldBegin(enforceField);
        oprot_.writeBool(enforce);
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    /**
     * Decodes exactly as recvIssueTokenForAccountMigration, differing only in error messages. The
     * message name is never checked, so a reply to the other call sent last would pass the id
     * check and be decoded here.
     */
    public final SecurityCenterResult recvIssueTokenForAccountMigrationSettings()
    {
        try {
            ServiceException exception = null;
            org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                throw TApplicationException.read(iprot_);
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "issueTokenForAccountMigrationSettings failed: out of sequence response");
            }
            iprot_.readStructBegin();
            SecurityCenterResult success = null;
            while (true) {
                org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            success = new SecurityCenterResult();
                            success.read(iprot_);
                            continue;
                        }
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
                        continue;
                    case 1:
                        if (field.type == 12) {
                            exception = new ServiceException();
                            exception.read(iprot_);
                            continue;
                        }
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
                        continue;
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
                        continue;
                }
            }
            iprot_.readStructEnd();

            if (success != null) {
                return success;
            }

            if (exception != null) {
                throw exception;
            }

            throw new TApplicationException(5, "issueTokenForAccountMigrationSettings failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so no runtime check happens and the original
        // throwable propagates as is.
        throw (T) thrown;
    }
}
