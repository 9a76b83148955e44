package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * {@link DownloadFactory} のレジストリ。実行時の情報を保持します。
 * 
 */
public final class DownloadFactoryRegistry {

	/**
	 * 登録済みのファクトリ
	 */
	private static final ConcurrentHashMap<Integer, DownloadFactory> factories =
			new ConcurrentHashMap<>();

	/**
	 * 登録されている{@link DownloadFactory}の実装を取得します。未登録の場合はnullを返します。
	 * 
	 * @return 登録済みのファクトリ。
	 */
	public static DownloadFactory getFactory(final Integer factoryId) {
		// Returns null for an unregistered id. A null id makes ConcurrentHashMap.get throw
		// NullPointerException.
		DownloadFactory factory = factories.get(factoryId);

		return(factory);
	}

	/**
	 * {@link DownloadFactory} の実装を用いてタスクの実装を返します。
	 * ファクトリが登録されていない場合はエラーが発生します。
	 * 
	 * @param factoryId ファクトリの識別子
	 * @param url URL
	 * @param tag データ本体
	 * @param progressListener 進捗通知リスナ
	 */
	public static Download createDownload(
			final Integer factoryId,
			final String url,
			final Object tag,
			final ProgressListener progressListener) {

		DownloadFactory factory = getFactory(factoryId);
		if (null == factory) {
			throw(new IllegalStateException(new StringBuilder(String.valueOf(factoryId))
					.append("'s factory isn't found.")
					.toString()));
		}

		return(factory.createDownload(url, tag, progressListener));
	}

	/**
	 * ファクトリを登録します。
	 * 
	 * @param factoryId ファクトリの識別子
	 * @param factory 登録するファクトリ
	 */
	public static void registerFactory(final Integer factoryId, final DownloadFactory factory) {

		// Replaces any factory already under the id. ConcurrentHashMap rejects a null id or
		// factory with NullPointerException.
		factories.put(factoryId, factory);
	}

}
