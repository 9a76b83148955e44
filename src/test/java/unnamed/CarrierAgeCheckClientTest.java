package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Before;
import org.junit.Test;

/** The carrier's age check: asked against the age of 18, answered over or under. */
public class CarrierAgeCheckClientTest {

    private TProtocol server;
    private CarrierAgeCheckClient client;

    @Before
    public void setUp() {
        TMemoryBuffer wire = new TMemoryBuffer(256);
        server = new TBinaryProtocol(wire);
        client = new CarrierAgeCheckClient(new TBinaryProtocol(wire));
    }

    private int sentCheck() throws Exception {
        client.sendCheckUserAge(AuthRequest.JP_AU, "s1", "v1");
        TMessage call = server.readMessageBegin();
        assertEquals("checkUserAge", call.name);
        server.readStructBegin();
        assertEquals(2, server.readFieldBegin().id);
        assertEquals(AuthRequest.JP_AU.getValue(), server.readI32());
        assertEquals(3, server.readFieldBegin().id);
        assertEquals("s1", server.readString());
        assertEquals(4, server.readFieldBegin().id);
        assertEquals("v1", server.readString());
        assertEquals(5, server.readFieldBegin().id);
        assertEquals(18, server.readI32());
        assertEquals(0, server.readFieldBegin().type);
        return call.seqid;
    }

    private void reply(int seqid, int status) throws Exception {
        server.writeMessageBegin(new TMessage("checkUserAge", (byte) 2, seqid));
        server.writeStructBegin(new TStruct("result"));
        server.writeFieldBegin(new TField("success", (byte) 8, (short) 0));
        server.writeI32(status);
        server.writeFieldStop();
        server.writeStructEnd();
        server.writeMessageEnd();
    }

    @Test
    public void asksAgainstEighteenAndReadsTheAnswer() throws Exception {
        reply(sentCheck(), 2);
        assertEquals(OverUnderStatus.UNDER, client.recvCheckUserAge());
    }

    @Test
    public void anAnswerOutsideTheKnownValuesIsAnUnknownResult() throws Exception {
        reply(sentCheck(), 99);
        try {
            client.recvCheckUserAge();
            fail();
        } catch (Exception e) {
            assertEquals(TApplicationException.MISSING_RESULT, ((TApplicationException) e).getType());
        }
    }
}
