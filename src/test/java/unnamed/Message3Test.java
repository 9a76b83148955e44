package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Message3Test {

    /** A message sent to a group comes back from the wire with its chat and content types. */
    @Test
    public void messageTravelsThroughTheThriftProtocol() throws Exception {
        Map metadata = new HashMap();
        metadata.put("STKID", "13");
        Message3 sent = new Message3("u1", "c9", ChatType.GROUP, "m7", "hi", null, true,
                ContentType.IMAGE, metadata, (byte) 2);

        TMemoryBuffer buffer = new TMemoryBuffer(256);
        sent.writeTo(new TBinaryProtocol(buffer));
        Message3 received = new Message3();
        received.readFrom(new TBinaryProtocol(buffer));

        assertEquals(ChatType.GROUP, received.toType);
        assertEquals(ContentType.IMAGE, received.contentType);
        assertEquals("13", received.contentMetadata.get("STKID"));
        assertEquals(sent, received);
    }
}
