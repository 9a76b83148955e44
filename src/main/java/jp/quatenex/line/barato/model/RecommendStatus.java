/*
 * Recommendation state with int code 1 for recommended and 2 for deleted.
 */
package jp.quatenex.line.barato.model;

public enum RecommendStatus {

    RECOMMENDED(1),
    DELETED(2);

    public final int code;

    private RecommendStatus(final int code) {
        this.code = code;
    }
}
