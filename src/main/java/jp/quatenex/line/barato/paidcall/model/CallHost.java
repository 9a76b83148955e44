package jp.quatenex.line.barato.paidcall.model;

/**
 * The relay server a paid call connects to.
 */
public final class CallHost {
    public final String address;
    public final int port;
    public final String region;

    public CallHost(String address, int port, String region) {
        this.address = address;
        this.port = port;
        this.region = region;
    }
}
