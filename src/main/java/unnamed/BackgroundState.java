/*
 * Enumerates foreground and background states for the local side and for the peer; the peer states
 * reuse the values 0 and 1, so getValue alone cannot tell local states from peer states.
 */
package unnamed;

/**
 * 背景状態を表す。
 *
 */
public enum BackgroundState {
    /**
     * 未定義状態
     */
    UNDEFINED(-1),
    /**
     * 背景状態
     */
    ON_BACKGROUND(0),
    /**
     * 背景状態だったものが前景に戻った状態
     */
    ON_BACKGROUND_MOVE_TO_MAIN(1),
    /**
     * 相手側の背景状態
     */
    PEER_ON_BACKGROUND(0),
    /**
     * 相手側の背景状態だったものが前景に戻った状態
     */
    PEER_ON_BACKGROUND_MOVE_TO_MAIN(1),
    ;

    private final int value;

    private BackgroundState(int value) {
        this.value = value;
    }

    /**
     * 背景状態を表す定数値を返す。
     *
     * @return 背景状態を表す定数値
     */
    public final int getValue() {
        return value;
    }
}
