package unnamed;

/**
 * 認証状態
 *
 */
public enum VerificationState {

    /**
     * 認証利用可能
     */
    AVAILABLE,

    /**
     * サーバーが認証に対応していない
     */
    NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_SERVER,

    /**
     * 電話番号本人認証ができないSIM
     */
    NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_SIM,

    /**
     * 電話番号本人認証できないモード
     */
    NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_AIRPLAN_MODE,

    /**
     * サーバーでの認証が必要
     */
    NOT_AVAILABLE_NEED_VERIFICATION_BY_SERVER,

    /**
     * SIMでの認証が必要
     */
    NOT_AVAILABLE_NEED_VERIFICATION_BY_SIM,

    /**
     * モバイル回線での認証が必要
     */
    NOT_AVAILABLE_NEED_VERIFICATION_BY_MOBILE_ACCESS,

    /**
     * 既に同意済みである場合
     */
    NOT_AVAILABLE_AGREED

}
