package unnamed;

/**
 * 操作結果を保持する。
 */
public final class OperationResult {

    /** 操作結果コード。 */
    private String code;

    /** 操作結果詳細。 */
    private String detail;

    /** 操作結果の状態。 */
    private OperationState state;

    /**
     * This leaves code, detail and state null. Only the three-argument constructor turns a null
     * detail into "".
     */
    public OperationResult() {
    }

    /**
     * コンストラクタ
     *
     * @param code
     *            操作結果コード
     * @param detail
     *            操作結果詳細。null の場合は空文字。
     * @param state
     *            操作結果の状態。
     */
    public OperationResult(final String code, final String detail, final OperationState state) {
        this.code = code;
        this.detail = detail == null ? "" : detail;
        this.state = state;
    }

    /**
     * 操作結果コードを返す。
     *
     * @return 操作結果コード
     */
    public final String getCode() {
        return code;
    }

    /**
     * Configure the code value
     *
     * @param code
     *            The code to set.
     */
    public final void setCode(String code) {
        this.code = code;
    }

    /**
     * 操作結果詳細を返す。
     *
     * @return 操作結果詳細
     */
    public final String getDetail() {
        return detail;
    }

    /**
     * Configure the detail value.
     *
     * @param detail
     *            The detail to set.
     */
    public final void setDetail(String detail) {
        // A null is stored as given here, so getDetail can still return null.
        this.detail = detail;
    }

    /**
     * 操作結果の状態を返す。
     *
     * @return 操作結果の状態
     */
    public final OperationState getState() {
        return state;
    }

    /**
     * Configure the state value.
     *
     * @param state
     *            The state to set.
     */
    public final void setState(OperationState state) {
        this.state = state;
    }
}
