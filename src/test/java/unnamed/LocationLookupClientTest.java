package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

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
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nearby places search: the position and query on the wire, the places read back. */
@RunWith(RobolectricTestRunner.class)
public class LocationLookupClientTest {

    private TProtocol server;
    private LocationLookupClient client;

    @Before
    public void setUp() {
        TMemoryBuffer wire = new TMemoryBuffer(512);
        server = new TBinaryProtocol(wire);
        client = new LocationLookupClient(new TBinaryProtocol(wire));
    }

    @Test
    public void sendsThePositionAndReadsThePlacesNearby() throws Exception {
        client.lookupNearby("JP", new GeoLocation(null, null, 35.5, 139.5, null), PlaceCategory.TRAVEL, "tower");
        TMessage call = server.readMessageBegin();
        assertEquals("lookupNearby", call.name);
        server.readStructBegin();
        assertEquals(2, server.readFieldBegin().id);
        GeoLocation sent = new GeoLocation();
        sent.read(server);
        assertEquals(139.5, sent.longitude, 0.0);
        assertEquals(3, server.readFieldBegin().id);
        assertEquals(PlaceCategory.TRAVEL.getValue(), server.readI32());
        assertEquals(4, server.readFieldBegin().id);
        assertEquals("tower", server.readString());
        assertEquals(5, server.readFieldBegin().id);
        assertEquals("JP", server.readString());
        assertEquals(0, server.readFieldBegin().type);

        server.writeMessageBegin(new TMessage("lookupNearby", (byte) 2, call.seqid));
        server.writeStructBegin(new TStruct("result"));
        server.writeFieldBegin(new TField("success", (byte) 12, (short) 0));
        server.writeStructBegin(new TStruct("LookupNearbyResult"));
        server.writeFieldBegin(new TField("items", (byte) 15, (short) 1));
        server.writeListBegin(new TList((byte) 12, 1));
        server.writeStructBegin(new TStruct("NearbyItem"));
        server.writeFieldBegin(new TField("location", (byte) 12, (short) 11));
        new GeoLocation("Tower", "Minato", 35.65, 139.74, "03").write(server);
        server.writeFieldStop();
        server.writeFieldStop();
        server.writeFieldStop();
        server.writeStructEnd();
        server.writeMessageEnd();

        LookupNearbyResult result = client.receiveLookupNearby();
        assertEquals(1, result.items.size());
        assertEquals("Tower", result.items.get(0).geo.title);
        assertEquals(35.65, result.items.get(0).geo.latitude, 0.0);
    }

    @Test
    public void aReplyWithNeitherResultNorErrorIsAnUnknownResult() throws Exception {
        client.lookupNearby(null, null, null, null);
        TMessage call = server.readMessageBegin();
        server.readStructBegin();
        assertEquals(0, server.readFieldBegin().type);
        server.writeMessageBegin(new TMessage("lookupNearby", (byte) 2, call.seqid));
        server.writeStructBegin(new TStruct("result"));
        server.writeFieldStop();
        server.writeStructEnd();
        server.writeMessageEnd();
        try {
            client.receiveLookupNearby();
            fail();
        } catch (Exception e) {
            assertEquals(TApplicationException.MISSING_RESULT, ((TApplicationException) e).getType());
        }
    }
}
