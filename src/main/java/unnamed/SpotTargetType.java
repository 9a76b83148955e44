package unnamed;

/** What a spot search result is, as the result click is logged: an ordinary spot or a LINE@ account. */
enum SpotTargetType {
    NORMAL,
    LINE_AT
}
