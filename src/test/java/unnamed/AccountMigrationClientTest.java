package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

/** The token for the account migration page: the settings call on the wire and the page's address read back. */
public class AccountMigrationClientTest {

    @Test
    public void asksForTheSettingsTokenAndReadsThePage() throws Exception {
        TMemoryBuffer wire = new TMemoryBuffer(256);
        TProtocol server = new TBinaryProtocol(wire);
        AccountMigrationClient client = new AccountMigrationClient(new TBinaryProtocol(wire));

        client.sendIssueTokenForAccountMigrationSettings(true);
        TMessage call = server.readMessageBegin();
        assertEquals("issueTokenForAccountMigrationSettings", call.name);
        server.readStructBegin();
        assertEquals(2, server.readFieldBegin().id);
        assertTrue(server.readBool());
        assertEquals(0, server.readFieldBegin().type);

        server.writeMessageBegin(new TMessage("issueTokenForAccountMigrationSettings", (byte) 2, call.seqid));
        server.writeStructBegin(new TStruct("result"));
        server.writeFieldBegin(new TField("success", (byte) 12, (short) 0));
        server.writeStructBegin(new TStruct("SecurityCenterResult"));
        server.writeFieldBegin(new TField("uri", (byte) 11, (short) 1));
        server.writeString("https://example.com/security");
        server.writeFieldBegin(new TField("token", (byte) 11, (short) 2));
        server.writeString("t0k");
        server.writeFieldBegin(new TField("skip", (byte) 2, (short) 4));
        server.writeBool(true);
        server.writeFieldStop();
        server.writeFieldStop();
        server.writeStructEnd();
        server.writeMessageEnd();

        SecurityCenterResult page = client.recvIssueTokenForAccountMigrationSettings();
        assertEquals("https://example.com/security", page.uri);
        assertEquals("t0k", page.token);
        assertTrue(page.skip);
    }
}
