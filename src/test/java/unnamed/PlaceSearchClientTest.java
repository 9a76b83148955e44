package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The place search for a location message: keyword and position on the wire, the places read back. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchClientTest {

    @Test
    public void sendsTheSearchAndReadsThePlaces() throws Exception {
        TMemoryBuffer wire = new TMemoryBuffer(512);
        TProtocol server = new TBinaryProtocol(wire);
        PlaceSearchClient client = new PlaceSearchClient(new TBinaryProtocol(wire));

        client.sendGetPlaceSearchInfo(PlaceSearchProvider.GOOGLE, "cafe", null, 35.5, 139.25, 800);
        TMessage call = server.readMessageBegin();
        assertEquals("getPlaceSearchInfo", call.name);
        server.readStructBegin();
        assertEquals(2, server.readFieldBegin().id);
        assertEquals(PlaceSearchProvider.GOOGLE.getValue(), server.readI32());
        assertEquals(3, server.readFieldBegin().id);
        assertEquals("cafe", server.readString());
        assertEquals(5, server.readFieldBegin().id);
        assertEquals(35.5, server.readDouble(), 0.0);
        assertEquals(6, server.readFieldBegin().id);
        assertEquals(139.25, server.readDouble(), 0.0);
        assertEquals(7, server.readFieldBegin().id);
        assertEquals(800, server.readI32());
        assertEquals(0, server.readFieldBegin().type);

        server.writeMessageBegin(new TMessage("getPlaceSearchInfo", (byte) 2, call.seqid));
        server.writeStructBegin(new TStruct("result"));
        server.writeFieldBegin(new TField("success", (byte) 15, (short) 0));
        server.writeListBegin(new TList((byte) 12, 1));
        server.writeStructBegin(new TStruct("PlaceSearchInfo"));
        server.writeFieldBegin(new TField("name", (byte) 11, (short) 1));
        server.writeString("Cafe Mori");
        server.writeFieldBegin(new TField("latitude", (byte) 4, (short) 3));
        server.writeDouble(35.51);
        server.writeFieldStop();
        server.writeFieldStop();
        server.writeStructEnd();
        server.writeMessageEnd();

        List places = client.receiveGetPlaceSearchInfo();
        PlaceSearchInfo place = (PlaceSearchInfo) places.get(0);
        assertEquals("Cafe Mori", place.name);
        assertEquals(35.51, place.latitude, 0.0);
    }
}
