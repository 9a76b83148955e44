package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat message on the wire: what a reader can't use is skipped. */
@RunWith(RobolectricTestRunner.class)
public class Message3Test {

    private final TProtocol wire = new TBinaryProtocol(new TMemoryBuffer(512));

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
