/*
 * Lists each database with its file name, its schema version and the log tag used when reporting
 * its errors. DefaultDbFactory passes the name and version to that type's helper.
 */
package unnamed;

public enum DbType {
    MAIN("naver_line", 92, "db.main"),
    PRIVATE_CHAT("naver_line_private_chat", 1, "db.privatechat"),
    PUSH_HISTORY("naver_line_push_history", 1, "db.pushhistory"),
    GENERAL_KV("line_general_key_value", 2, "db.generalkv"),
    AUTO_SUGGEST("as_dic", 10, "db.autosuggest");

    public final String dbName;
    public final int version;
    public final String logTag;

    private DbType(String dbName, int version, String logTag) {
        this.dbName = dbName;
        this.version = version;
        this.logTag = logTag;
    }
}
