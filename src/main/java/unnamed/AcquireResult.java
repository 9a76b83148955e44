package unnamed;

/**
 * ユーザーIDの利用リクエスト結果を返す。
 */
public enum AcquireResult {

    /**
     * 成功
     */
    SUCCESS,

    /**
     * 使用可能なユーザーIDが無い
     */
    NO_AVAILABLE_USER,

    /**
     * エラーで実行できなかった
     */
    FAILED

}
