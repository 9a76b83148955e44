package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Before;
import org.junit.Test;

/** A Thrift call of the talk protocol: the request on the wire, and the kinds of reply. */
public class BuddyServiceClientTest {

    private TProtocol server;
    private BuddyServiceClient client;

    @Before
    public void setUp() {
        TMemoryBuffer wire = new TMemoryBuffer(256);
        server = new TBinaryProtocol(wire);
        client = new BuddyServiceClient(new TBinaryProtocol(wire));
    }

    @Test
    public void sendsTheCallAndReadsTheResultMap() throws Exception {
        client.sendGetNewlyReleasedBuddyIds("JP");
        TMessage call = server.readMessageBegin();
        assertEquals("getNewlyReleasedBuddyIds", call.name);
        assertEquals(1, call.type);
        server.readStructBegin();
        assertEquals(3, server.readFieldBegin().id);
        assertEquals("JP", server.readString());
        assertEquals(0, server.readFieldBegin().type);

        replyBegin(call.seqid);
        server.writeFieldBegin(new TField("success", (byte) 13, (short) 0));
        server.writeMapBegin(new TMap((byte) 11, (byte) 10, 1));
        server.writeString("u100");
        server.writeI64(42L);
        replyEnd();

        Map result = client.recvGetNewlyReleasedBuddyIds();
        assertEquals(Long.valueOf(42L), result.get("u100"));
    }

    @Test
    public void leavesANullArgumentOut() throws Exception {
        client.sendGetNewlyReleasedBuddyIds(null);
        server.readMessageBegin();
        server.readStructBegin();
        assertEquals(0, server.readFieldBegin().type);
    }

    @Test
    public void throwsTheServersServiceException() throws Exception {
        replyBegin(sentCall());
        server.writeFieldBegin(new TField("e", (byte) 12, (short) 1));
        server.writeStructBegin(new TStruct("ServiceException"));
        server.writeFieldBegin(new TField("reason", (byte) 11, (short) 2));
        server.writeString("no such country");
        server.writeFieldStop();
        replyEnd();
        try {
            client.recvGetNewlyReleasedBuddyIds();
            fail();
        } catch (Exception e) {
            assertEquals(ServiceException.class, e.getClass());
            assertEquals("no such country", ((ServiceException) e).reason);
        }
    }

    @Test
    public void rejectsAReplyOutOfSequence() throws Exception {
        replyBegin(sentCall() + 1);
        replyEnd();
        assertReplyFails(TApplicationException.BAD_SEQUENCE_ID);
    }

    @Test
    public void rejectsAReplyWithoutResult() throws Exception {
        replyBegin(sentCall());
        replyEnd();
        assertReplyFails(TApplicationException.MISSING_RESULT);
    }

    private void assertReplyFails(int kind) {
        try {
            client.recvGetNewlyReleasedBuddyIds();
            fail();
        } catch (Exception e) {
            assertEquals(kind, ((TApplicationException) e).getType());
        }
    }

    /** Sends a call and reads it off the wire; returns its sequence id. */
    private int sentCall() throws Exception {
        client.sendGetNewlyReleasedBuddyIds("JP");
        int seqid = server.readMessageBegin().seqid;
        server.readStructBegin();
        server.readFieldBegin();
        server.readString();
        server.readFieldBegin();
        return seqid;
    }

    private void replyBegin(int seqid) throws Exception {
        server.writeMessageBegin(new TMessage("getNewlyReleasedBuddyIds", (byte) 2, seqid));
        server.writeStructBegin(new TStruct("result"));
    }

    private void replyEnd() throws Exception {
        server.writeFieldStop();
        server.writeStructEnd();
        server.writeMessageEnd();
    }
}
