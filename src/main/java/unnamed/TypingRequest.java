/*
 * Task that sends a typing notice. It encodes the text field into the payload and builds a TYPING
 * request to the talk path with the standard headers and the operation's priority. The request is
 * sent with no callback, and any LegyException is ignored.
 */
package unnamed;

import java.util.Map;

import jp.quatenex.line.barato.util.SafeRunnable;

final class TypingRequest extends SafeRunnable
{

    final SpdyConnection connection;
    final String text;

    TypingRequest(SpdyConnection spdyconnection, String s)
    {
        super();
        connection = spdyconnection;
        text = s;
    }

    @Override
    public final void doRun()
    {
        // The chat id given at construction is what gets encoded into the payload bytes.
        byte abyte0[] = PayloadEncoder.encode(text);
        OperationType operationtype = OperationType.TYPING;
        String s = ConfigProvider.TALK_PATH.getValue();
        Map map = SpdyConnection.createHeaders(operationtype);
        boolean flag = connection.getEndpoint().isSsl();
        int i = operationtype.getPriority();
        LegyRequest legyrequest = new LegyRequest(CdnType.TALK, operationtype, s, map, new RequestPayload(abyte0), i, flag, null);
        try
        {
            connection.sendRequest(legyrequest);
        }
        catch(LegyException legyexception) { }
    }
}
