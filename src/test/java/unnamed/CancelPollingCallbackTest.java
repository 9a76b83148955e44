package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.thrift.TException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A cancel that the server answered ends the connection's long poll, and no other request waiting on it. */
@RunWith(RobolectricTestRunner.class)
public class CancelPollingCallbackTest {

    @Test
    public void aCancelFailsTheLongPollNotAnotherPendingRequest() throws Exception {
        SpdyConnection connection = new SpdyConnection(new ServerEndpoint("http", "localhost", 1, false));
        BaseLegyHandler handler = (BaseLegyHandler) connection.pipelineFactory.getPipeline().getLast();
        final List<LegyRequest> failed = new ArrayList<LegyRequest>();
        HttpResponseCallback record = (request, response) -> {
            assertTrue(response.getError() instanceof LegyCancelPollingException);
            failed.add(request);
        };
        LegyRequest poll = new LegyRequest(ServiceName.TALK, LogType.LONG_POLLING, null, new HashMap(),
                new RequestPayload(new byte[1]), LogType.LONG_POLLING.getPath(), false, record);
        handler.pendingRequests.add(1, poll);
        handler.pendingRequests.add(3, new LegyRequest(ServiceName.TALK, LogType.NORMAL, null, new HashMap(),
                new RequestPayload(new byte[1]), LogType.NORMAL.getPath(), false, record));
        handler.pendingRequests.add(5, new LegyRequest(ServiceName.TALK, LogType.NORMAL, null, new HashMap(),
                new RequestPayload(new byte[1]), LogType.NORMAL.getPath(), false, record));

        new CancelPollingCallback(connection, connection.getPendingCount(), null)
                .onResponse(null, new RawResponse(ResponseStatus.OK, 200, new HashMap(), null, 0));

        assertEquals(1, failed.size());
        assertSame(poll, failed.get(0));
        assertEquals(0, connection.getPendingCount());
    }

    @Test
    public void aWrappedThriftErrorKeepsTheErrorAsItsCause() {
        TException error = new TException("call failed");
        assertSame(error, ThriftHttpClient.wrapException(error).getCause());
    }
}
