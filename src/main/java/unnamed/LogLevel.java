package unnamed;

/**
 * ログのレベルを表すEnum
 * 必ず取得できるレベル順に並べておく。
 * 
 */
public enum LogLevel {

	/**
	 * 冗長
	 */
	VERBOSE,

	/**
	 * デバッグ
	 */
	DEBUG,

	/**
	 * 情報
	 */
	INFO,

	/**
	 * 警告
	 */
	WARN,

	/**
	 * エラー
	 */
	ERROR,

	/**
	 * 致命的なエラー
	 */
	FATAL,
}
