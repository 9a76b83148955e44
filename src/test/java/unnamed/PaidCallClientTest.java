package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Before;
import org.junit.Test;

/** The paid call rate search: the call on the wire, the rates read back, and the replies that fail. */
public class PaidCallClientTest {

    private TProtocol server;
    private PaidCallClient client;

    @Before
    public void setUp() {
        TMemoryBuffer wire = new TMemoryBuffer(256);
        server = new TBinaryProtocol(wire);
        client = new PaidCallClient(new TBinaryProtocol(wire));
    }

    @Test
    public void sendsTheSearchAndReadsTheRates() throws Exception {
        client.sendSearchPaidCallUserRate("US", "en");
        TMessage call = server.readMessageBegin();
        assertEquals("searchPaidCallUserRate", call.name);
        server.readStructBegin();
        assertEquals(2, server.readFieldBegin().id);
        assertEquals("US", server.readString());
        assertEquals(3, server.readFieldBegin().id);
        assertEquals("en", server.readString());
        assertEquals(0, server.readFieldBegin().type);

        replyBegin(call.seqid);
        server.writeFieldBegin(new TField("success", (byte) 15, (short) 0));
        server.writeListBegin(new TList((byte) 12, 1));
        server.writeStructBegin(new TStruct("PaidCallUserRate"));
        server.writeFieldBegin(new TField("countryCode", (byte) 11, (short) 1));
        server.writeString("US");
        server.writeFieldBegin(new TField("rate", (byte) 8, (short) 2));
        server.writeI32(3);
        server.writeFieldBegin(new TField("rateName", (byte) 11, (short) 4));
        server.writeString("Mobile");
        server.writeFieldStop();
        replyEnd();

        List rates = client.recvSearchPaidCallUserRate();
        assertEquals(1, rates.size());
        PaidCallUserRate rate = (PaidCallUserRate) rates.get(0);
        assertEquals("US", rate.countryCode);
        assertEquals(3, rate.rate);
        assertEquals("Mobile", rate.rateName);
    }

    @Test
    public void throwsTheServersApplicationError() throws Exception {
        int seqid = sentCall();
        server.writeMessageBegin(new TMessage("searchPaidCallUserRate", (byte) 3, seqid));
        new TApplicationException(TApplicationException.INTERNAL_ERROR, "down").write(server);
        server.writeMessageEnd();
        try {
            client.recvSearchPaidCallUserRate();
            fail();
        } catch (Exception e) {
            assertEquals(TApplicationException.INTERNAL_ERROR, ((TApplicationException) e).getType());
            assertEquals("down", e.getMessage());
        }
    }

    @Test
    public void aResultOfTheWrongTypeIsAnUnknownResult() throws Exception {
        replyBegin(sentCall());
        server.writeFieldBegin(new TField("success", (byte) 11, (short) 0));
        server.writeString("not a list");
        replyEnd();
        try {
            client.recvSearchPaidCallUserRate();
            fail();
        } catch (Exception e) {
            assertEquals(TApplicationException.MISSING_RESULT, ((TApplicationException) e).getType());
        }
    }

    private int sentCall() throws Exception {
        client.sendSearchPaidCallUserRate("US", null);
        int seqid = server.readMessageBegin().seqid;
        server.readStructBegin();
        server.readFieldBegin();
        server.readString();
        server.readFieldBegin();
        return seqid;
    }

    private void replyBegin(int seqid) throws Exception {
        server.writeMessageBegin(new TMessage("searchPaidCallUserRate", (byte) 2, seqid));
        server.writeStructBegin(new TStruct("result"));
    }

    private void replyEnd() throws Exception {
        server.writeFieldStop();
        server.writeStructEnd();
        server.writeMessageEnd();
    }
}
