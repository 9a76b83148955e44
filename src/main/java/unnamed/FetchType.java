package unnamed;

/**
 * Lists the load modes used by AbstractAlbumLoader, each with a short label. ENTIRE and UPDATE
 * share one label, and PULLDOWN and FULLFETCH share another.
 */
public enum FetchType
{

    /**
     * 全取得
     */
    ENTIRE("g"),
    /**
     * 差分更新
     */
    UPDATE("g"),
    /**
     * 差分更新（プルダウン更新）
     */
    PULLDOWN("p"),
    /**
     * Fetched with fetchFull() and merged like FULLFETCH, but without the gap check.
     */
    RECOVERY("r"),
    /**
     * 全取得
     */
    FULLFETCH("p");

    public String label;

    private FetchType(String label_)
    {
        label = label_;
    }
}
