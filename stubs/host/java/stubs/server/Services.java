package stubs.server;

import org.apache.thrift.TApplicationException;

/**
 * Stand-in server part (not the app): hands each Thrift call to the part that knows its method:
 * Commerce (shops, coins, paid calls, pay, spots), Directory (official accounts, channels, the
 * outside checks) or Talk (everything else). The app's clients reach the services at paths that do
 * not always match them, so a call is routed by its method; the one method that two shops share
 * (getUpdates) goes by the path. A call that no
 * service knows gets the TApplicationException UNKNOWN_METHOD, which the clients read and throw.
 */
final class Services {

    /** What a service answers for a method it does not know. */
    static final Object UNKNOWN = new Object();

    final Store store;
    final Keys keys;
    final Talk talk;
    final Commerce commerce;
    final Directory directory;

    Services(Store store) throws Exception {
        this.store = store;
        this.keys = new Keys(store);
        this.talk = new Talk(store, keys);
        this.commerce = new Commerce(store, talk);
        this.directory = new Directory(store, talk);
    }

    byte[] handle(Thrift.Call call, Object connection) throws Exception {
        Object result;
        try {
            if (Commerce.METHODS.contains(call.method)) {
                result = commerce.call(call);
            } else if (Directory.METHODS.contains(call.method)) {
                result = directory.call(call);
            } else {
                result = talk.call(call, connection);
            }
        } catch (Thrift.Fault fault) {
            result = fault;
        }
        if (result == UNKNOWN) {
            store.tell("Unknown call " + call.method + " at " + call.path);
            return call.failure(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + call.method + "'");
        }
        return call.reply(result);
    }
}
