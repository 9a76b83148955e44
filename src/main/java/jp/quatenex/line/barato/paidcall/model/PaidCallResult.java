package jp.quatenex.line.barato.paidcall.model;

/**
 * The answer to a paid call's charge or auth-code request: the call server to connect to, the
 * credential the call presents, and the call's terms.
 */
public final class PaidCallResult {
    public Server server;
    public String credential;
    public Call call;

    /** The call server: its host, the one-time password for it and its zone. */
    public static final class Server {
        public String host;
        public String otp;
        public String zone;
    }

    /**
     * The call's terms: the service domain, the minutes left and the minutes needed to start, and
     * the kind of call.
     */
    public static final class Call {
        public String domain;
        public int remaining;
        public int required;
        public CallType type;
    }
}
