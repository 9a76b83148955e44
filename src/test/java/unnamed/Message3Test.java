package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat message on the wire: every field written comes back, and what a reader can't use is skipped. */
@RunWith(RobolectricTestRunner.class)
public class Message3Test {

    private final TProtocol wire = new TBinaryProtocol(new TMemoryBuffer(512));

    @Test
    public void aWrittenMessageReadsBackTheSame() throws Exception {
        Message3 sent = new Message3("u1", "c9", ChatType.GROUP, "m42", "hello",
                new GeoLocation("Tower", "Tokyo", 35.65, 139.74, null), true, ContentType.IMAGE,
                Collections.singletonMap("SIZE", "1024"), (byte) 200);
        sent.setCreatedTime(1400000000000L);
        sent.contentPreview = ByteBuffer.wrap(new byte[] {1, 2, 3});
        sent.chunks = Arrays.asList(ByteBuffer.wrap(new byte[] {9}), ByteBuffer.wrap(new byte[] {8, 7}));
        sent.writeTo(wire);

        Message3 read = new Message3();
        read.readFrom(wire);
        assertEquals(sent, read);
        assertEquals("c9", read.to);
        assertEquals(ChatType.GROUP, read.toType);
        assertEquals(1400000000000L, read.createdTime);
        assertEquals(ContentType.IMAGE, read.contentType);
        assertEquals("1024", read.contentMetadata.get("SIZE"));
        assertEquals(139.74, read.location.longitude, 0.0);
        assertEquals((byte) 200, read.sessionId);
        assertArrayEquals(new byte[] {1, 2, 3}, read.getContentPreviewBytes());
        assertEquals(2, read.chunks.size());
    }

    @Test
    public void skipsUnknownFieldsAndFieldsOfTheWrongType() throws Exception {
        wire.writeStructBegin(new TStruct("Message"));
        wire.writeFieldBegin(new TField("newField", (byte) 11, (short) 99));
        wire.writeString("from a newer server");
        wire.writeFieldBegin(new TField("text", (byte) 8, (short) 10));
        wire.writeI32(5);
        wire.writeFieldBegin(new TField("id", (byte) 11, (short) 4));
        wire.writeString("m1");
        wire.writeFieldStop();
        wire.writeStructEnd();

        Message3 read = new Message3();
        read.readFrom(wire);
        assertEquals("m1", read.id);
        assertNull(read.text);
        assertNull(read.from);
    }
}
