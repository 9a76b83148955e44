package jp.quatenex.line.barato.activity.search;

/**
 * Which search screen: the main search or a collection of results.
 */
public enum SearchType {
    MAIN,
    COLLECTION;
}
