/*
 * Process-wide service references in volatile static fields, read directly by FileCache.
 */
package unnamed;

/**
 * 共通で使用されるサービスを登録しておくクラスです。
 */
public final class Services {

	public static volatile AndroidLogger executor;

	public static volatile PlainLogger storageState;

	public static volatile StorageInfo storageInfo;

}
