/*
 * Turns a notice-center push operation into a PendingPush for PushDispatcher. When alerts are
 * enabled for the operation, param1 is parsed as JSON. Its from, eid, text and uri fields fill the
 * push, together with the operation's revision and createdTime. The sender's display name comes
 * from findContact, which tries the local contact list before the contact service. receive returns
 * false on every path.
 */
package unnamed;

import android.util.Log;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.service.push.PendingPush;
import jp.quatenex.line.barato.service.push.PushDispatcher;

import org.json.JSONException;
import org.json.JSONObject;
import org.apache.thrift.TException;

/**
 * お知らせ受信通知ハンドラ
 */
public final class PushNoticenterItemHandler extends ReceiveOperation {
    public PushNoticenterItemHandler() {
        super(OperationType.NOTIFIED_PUSH_NOTICENTER_ITEM);
    }

    @Override
    protected final boolean receive(final Operation operation) {
        final LineApplication app = ApplicationHolder.get();

        if (!isAlertEnabled(operation)) {
            return false;
        }
        String jsonStr = operation.param1;
        // An empty param1 skips dispatch, and malformed JSON is logged under the operation type
        // and also skips it.
        if (StringUtils.isNotEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                String mid = json.optString("from");
                Buddy chatInfo = findContact(mid);
                // A missing key makes optString return an empty string rather than null, and name
                // is null when neither lookup finds the sender.
                String name = chatInfo != null ? chatInfo.getDisplayName() : null;
                // The mid is passed twice, as the sender and as the final argument.
                PendingPush pendingPush = new PendingPush(
                        json.optString("eid"),
                        operation.revision,
                        mid,
                        name,
                        json.optString("text"),
                        json.optString("uri"),
                        operation.createdTime,
                        mid
                );
                PushDispatcher.getInstance().handlePush(app, pendingPush, true);
            } catch (JSONException e) {
                Log.e("NOTIFIED_PUSH_NOTICENTER_ITEM", "Initialization error", e);
            }
        }
        return false;
    }

    /**
     * 指定のMIDに対応する情報をローカルから探し、なければサーバから取得する。
     */
    private static Buddy findContact(String mid) {
        // The local lookup runs first, and the server is asked only on a miss. A ServiceException,
        // a TException or a null contact all give null.
        Buddy chatInfo = ContactManager.getInstance().getContact(mid);
        if (chatInfo == null) {
            try {
                Contact2 contact = AccountManager.getContactService().getContact(mid);
                if (contact != null) {
                    chatInfo = BuddyConverter.toContactRow(contact);
                }
            } catch (ServiceException e) {
                chatInfo = null;
            } catch (TException e) {
            }
        }
        return chatInfo;
    }

}
