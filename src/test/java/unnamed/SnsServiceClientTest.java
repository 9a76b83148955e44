package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Before;
import org.junit.Test;

/** The friends of a social network account, read page by page, and the profile call's error reply. */
public class SnsServiceClientTest {

    private TProtocol server;
    private SnsServiceClient client;

    @Before
    public void setUp() {
        TMemoryBuffer wire = new TMemoryBuffer(256);
        server = new TBinaryProtocol(wire);
        client = new SnsServiceClient(new TBinaryProtocol(wire));
    }

    @Test
    public void asksForAPageOfFriendsAndReadsIt() throws Exception {
        client.sendGetSnsFriends(SnsPlatform.FACEBOOK, "token", 200);
        TMessage call = server.readMessageBegin();
        assertEquals("getSnsFriends", call.name);
        server.readStructBegin();
        assertEquals(2, server.readFieldBegin().id);
        assertEquals(SnsPlatform.FACEBOOK.getValue(), server.readI32());
        assertEquals(3, server.readFieldBegin().id);
        assertEquals("token", server.readString());
        assertEquals(4, server.readFieldBegin().id);
        assertEquals(200, server.readI32());
        assertEquals(5, server.readFieldBegin().id);
        assertEquals(100, server.readI32());
        assertEquals(0, server.readFieldBegin().type);

        server.writeMessageBegin(new TMessage("getSnsFriends", (byte) 2, call.seqid));
        server.writeStructBegin(new TStruct("result"));
        server.writeFieldBegin(new TField("success", (byte) 12, (short) 0));
        server.writeStructBegin(new TStruct("GetSnsFriendsResult"));
        server.writeFieldBegin(new TField("friends", (byte) 15, (short) 1));
        server.writeListBegin(new TList((byte) 12, 1));
        server.writeStructBegin(new TStruct("SnsFriend"));
        server.writeFieldBegin(new TField("snsUserId", (byte) 11, (short) 1));
        server.writeString("fb7");
        server.writeFieldBegin(new TField("snsUserName", (byte) 11, (short) 2));
        server.writeString("Ann");
        server.writeFieldStop();
        server.writeFieldBegin(new TField("hasMore", (byte) 2, (short) 2));
        server.writeBool(true);
        server.writeFieldStop();
        server.writeFieldStop();
        server.writeStructEnd();
        server.writeMessageEnd();

        GetSnsFriendsResult page = client.receiveGetSnsFriends();
        assertTrue(page.hasMore);
        assertEquals("Ann", page.friends.get(0).snsUserName);
        assertEquals("fb7", page.friends.get(0).snsUserId);
    }

    @Test
    public void throwsTheServiceErrorOfTheProfileCall() throws Exception {
        client.sendGetSnsMyProfile(SnsPlatform.FACEBOOK, null);
        TMessage call = server.readMessageBegin();
        server.readStructBegin();
        assertEquals(2, server.readFieldBegin().id);
        server.readI32();
        assertEquals(0, server.readFieldBegin().type);

        server.writeMessageBegin(new TMessage("getSnsMyProfile", (byte) 2, call.seqid));
        server.writeStructBegin(new TStruct("result"));
        server.writeFieldBegin(new TField("e", (byte) 12, (short) 1));
        server.writeStructBegin(new TStruct("ServiceException"));
        server.writeFieldBegin(new TField("reason", (byte) 11, (short) 2));
        server.writeString("token expired");
        server.writeFieldStop();
        server.writeFieldStop();
        server.writeStructEnd();
        server.writeMessageEnd();
        try {
            client.receiveGetSnsMyProfile();
            fail();
        } catch (Exception e) {
            assertEquals("token expired", ((ServiceException) e).reason);
        }
    }
}
