package jp.quatenex.line.barato.common.access;

/**
 * The services whose web domains the channel settings name, per server environment.
 */
public enum DomainKey {
    HOME("home");

    private final String key;

    private DomainKey(String key) {
        this.key = key;
    }

    /** The name the domain has in the channel settings; the release environment uses the plain one. */
    public final String getKey(Object environment) {
        return environment == null || "RELEASE".equals(environment.toString()) ? key : key + "_" + environment.toString().toLowerCase();
    }
}
