package unnamed;

/**
 * 処理状態を表す。
 */
public enum OperationState {
    /** 処理中 */
    PROCESSING,
    /** 成功 */
    SUCCESS,
    /** 失敗 */
    FAILURE
}
