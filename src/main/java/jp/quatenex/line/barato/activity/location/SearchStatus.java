package jp.quatenex.line.barato.activity.location;

/**
 * How a place search ended: it got an answer (maybe an empty one), it had no request, or the
 * service failed.
 */
enum SearchStatus {
    SUCCESS,
    ILLEGAL_ARGUMENT,
    ERROR
}
