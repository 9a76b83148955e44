package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

/** The pay account calls: each sends its request and answers with the server's reply. */
public class AccountClientTest {

    /** The server's reply, written before the call reads it. */
    private final TMemoryBuffer replyBytes = new TMemoryBuffer(256);
    private final TProtocol reply = new TBinaryProtocol(replyBytes);
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    private AccountClient client() {
        ByteArrayInputStream in = new ByteArrayInputStream(replyBytes.getArray(), 0, replyBytes.length());
        return new AccountClient(new TBinaryProtocol(new TIOStreamTransport(in, sent)));
    }

    private void replyBegin(String call) throws Exception {
        reply.writeMessageBegin(new TMessage(call, (byte) 2, 1));
        reply.writeStructBegin(new TStruct("result"));
    }

    private void replyEnd() throws Exception {
        reply.writeFieldStop();
        reply.writeStructEnd();
        reply.writeMessageEnd();
    }

    @Test
    public void hasAccountAnswersTheServersFlagEvenWhenFalse() throws Exception {
        replyBegin("hasAccount");
        reply.writeFieldBegin(new TField("success", (byte) 2, (short) 0));
        reply.writeBool(false);
        replyEnd();
        assertFalse(client().hasAccount());
        TProtocol request = new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(sent.toByteArray())));
        assertEquals("hasAccount", request.readMessageBegin().name);
    }

    @Test
    public void validatesFriendsAndReadsTheirStatus() throws Exception {
        replyBegin("validateEligibleFriends");
        reply.writeFieldBegin(new TField("success", (byte) 15, (short) 0));
        reply.writeListBegin(new TList((byte) 12, 1));
        reply.writeStructBegin(new TStruct("PaymentEligibleFriendStatus"));
        reply.writeFieldBegin(new TField("mid", (byte) 11, (short) 1));
        reply.writeString("u2");
        reply.writeFieldBegin(new TField("status", (byte) 8, (short) 2));
        reply.writeI32(1);
        reply.writeFieldStop();
        replyEnd();

        List statuses = client().validateEligibleFriends(Arrays.asList("u2"), FriendType.REQUEST);
        PaymentEligibleFriendStatus status = (PaymentEligibleFriendStatus) statuses.get(0);
        assertEquals("u2", status.mid);
        assertEquals(PaymentEligibleStatus.NOT_ELIGIBLE, status.status);

        TProtocol request = new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(sent.toByteArray())));
        request.readMessageBegin();
        request.readStructBegin();
        assertEquals(1, request.readFieldBegin().id);
        assertEquals(1, request.readListBegin().size);
        assertEquals("u2", request.readString());
        assertEquals(2, request.readFieldBegin().id);
        assertEquals(FriendType.REQUEST.getValue(), request.readI32());
    }

    @Test
    public void throwsThePaymentErrorTheServerSends() throws Exception {
        replyBegin("hasAccount");
        reply.writeFieldBegin(new TField("e", (byte) 12, (short) 1));
        reply.writeStructBegin(new TStruct("PaymentException"));
        reply.writeFieldBegin(new TField("errorCode", (byte) 8, (short) 1));
        reply.writeI32(2);
        reply.writeFieldBegin(new TField("debugReason", (byte) 11, (short) 2));
        reply.writeString("closed");
        reply.writeFieldStop();
        replyEnd();
        try {
            client().hasAccount();
            fail();
        } catch (Exception e) {
            assertEquals(PaymentException.class, e.getClass());
            assertEquals(PaymentErrorCode.GENERAL_USER_ERROR_CLOSE, ((PaymentException) e).errorCode);
        }
    }

    @Test
    public void aReplyToAnotherRequestIsRefused() throws Exception {
        reply.writeMessageBegin(new TMessage("hasAccount", (byte) 2, 7));
        reply.writeStructBegin(new TStruct("result"));
        replyEnd();
        try {
            client().hasAccount();
            fail();
        } catch (Exception e) {
            assertEquals(TApplicationException.BAD_SEQUENCE_ID, ((TApplicationException) e).getType());
        }
    }
}
