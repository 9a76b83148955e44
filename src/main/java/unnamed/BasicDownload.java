/*
 * Downloads a URL through a task manager and decodes the cached result with a pluggable decoder.
 * The three setters must supply a cache manager, task manager and decoder before download2 is
 * called, and download2 checks for them first. Each pass of download2 asks the task manager for a
 * CacheTask, executes it, and then decodes either the cache file or the task's stream. A corrupt
 * cache file is deleted and fetched again once, and a CacheIOException restarts the pass once. The
 * running task sits in a volatile field so cancel2 on another thread can hand it to the task
 * manager, and download2 finishes and clears it after every pass.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 基本的な実装
 */
public class BasicDownload extends AbstractTask implements Download {

	/**
	 * ロガー
	 */
	protected final Logger logger = TbDownloaderLog.getLogger();

	/**
	 * {@link #cancelDownload()} で立てられるキャンセル要求
	 */
	protected volatile boolean cancelled = false;

	/**
	 * コンテンツのサイズ。未定の場合は -1。
	 */
	private volatile long contentLength = -1;

	/**
	 * ダウンロード対象
	 */
	protected final String url;

	/**
	 * データ本体
	 */
	protected final Object key;

	/**
	 * 進捗の通知先
	 */
	protected final ProgressListener listener;
	
	/**
	 * キャッシュマネージャ
	 */
	protected CacheFileManager fileCache;

	/**
	 * ダウンロードタスクの管理
	 */
	protected TaskQueue2 taskManager;

	/**
	 * キャッシュファイルをデコードするアルゴリズム
	 */
	protected Decoder decoder;

	/**
	 * 実行中のタスク
	 */
	private volatile CacheTask connection;

	/**
	 * コンストラクタ
	 * 
	 * @param url ダウンロード対象
	 * @param key タグ
	 * @param listener 進捗の通知先
	 */
	public BasicDownload(final String url, final Object key,
			final ProgressListener listener) {
		super();
		this.url = url;
		this.key = key;
		this.listener = listener;
	}

	/**
	 * Reads connection once into a local, since download2 may clear the field from its own thread
	 * between the null check and the enqueue call. With no task running, only the base
	 * cancellation happens.
	 */
	@Override
	public void cancel2() {

		if (logger.isLoggable(LogLevel.VERBOSE)) {
			logger.verboseFormatted(
					"[{0}] cancel().\n > url={1}\n > hash={2}",
					"BasicDownloader",
					url, hashCode());
		}

		super.cancel2();
		CacheTask conn = this.connection;
		if (null != conn) taskManager.enqueue(conn);
	}

	/* Download ------------------------------ */

	/**
	 * @see Download#cancelDownload()
	 */
	@Override
	public final void cancelDownload() {

		// The flag is set before cancel2 so that, if download2 then fails with
		// CancelledException2, its catch block sees it and deletes the cache and temp files. A
		// bare cancel2 call leaves those files in place.
		cancelled = true;
		cancel2();
	}

	/**
	 * @see Download#download2()
	 */
	@Override
	public final Object download2() {
		try {

			// インスタンスの状態チェック
			checkInitialized();

			// デコード処理
			if (logger.isLoggable(LogLevel.VERBOSE)) {
				logger.verboseFormatted(
						"[{0}] download() starts.\n > url={1}\n > hash={2}",
						"BasicDownloader",
						url, hashCode());
			}

			// Each flag allows one restart of its kind: decodeFlag for a corrupt cache file and
			// staleRetryFlag for CacheIOException. The loop therefore runs at most three passes,
			// for example a corrupt file, then a stale connection, then a final pass that returns
			// or throws.
			boolean decodeFlag = false;
			boolean staleRetryFlag = false;
			boolean restartFlag = true;
			Object decodedObj = null;
			while (restartFlag) {
				restartFlag = false;
				decodedObj = null;
				try {

					// キャッシュマネージャからピックアップ。
					connection = taskManager.createTask(url, key, listener);
					checkCancelled();
					taskManager.execute(connection);
					checkCancelled();

					// キャッシュの参照
					File cacheFile = connection.getFile();
					InputStream cacheStream = connection.getStream();

					// キャッシュファイルをデコードする。
					if (null != cacheFile) {
						if (cacheFile.isFile()) {
							decodedObj =
									decodeWithRetry(cacheFile);
							checkCancelled();

							// A null decode from an existing file counts as corruption only when a
							// null result is not allowed, the subclass permits retries and no such
							// restart has happened yet. The continue leaves through the finally
							// block, so this pass's task is finished before a new one is created.
							if ((null == decodedObj)
									&& (!allowsEmptyResult())
									&& (isRetryable())
									&& (!decodeFlag)) {

								// デコードを試してダメだった場合は、
								// キャッシュを削除して再取得する。

								if (logger.isLoggable(LogLevel.VERBOSE)) {
									logger.verboseFormatted(
											"(!) [{0}] Cache file corruption. "
													+ "Delete & retry.\n > url={1}\n > hash={2}",
													"BasicDownloader",
													url, hashCode());
								}
								fileCache.delete(url, key);
								restartFlag = true;
								decodeFlag = true;
								continue;
							}
						}
					}
					else if (null != cacheStream) {
						decodedObj = decodeStream(cacheStream, connection);
					}
					else if (logger.isLoggable(LogLevel.WARN)) {

						logger.warnFormatted(
								"[{0}] download() illegal state."
										+ "\n > url={1}\n > hash={2}",
										"BasicDownloader",
										url, hashCode());
					}

					// コンテントの長さを取得。
					contentLength = connection.getSize();
					checkCancelled();

					// 問題が発生した場合は、例外を発生させる。
					if ((null == decodedObj)
							&& (!allowsEmptyResult())) {
						throw(new DecodingFailException());
					}

					// 成功
					if (logger.isLoggable(LogLevel.VERBOSE)) {
						logger.verboseFormatted(
								"[{0}] download() OK.\n > url={1}\n > hash={2}",
								"BasicDownloader",
								url, hashCode());
					}
				}
				catch (OutOfMemoryError e) {

					// Running out of memory is never retried: the failure hook runs and the error
					// is rethrown, while the finally block still finishes the task.
					onFailure(decodedObj);

					if (logger.isLoggable(LogLevel.VERBOSE)) {
						logger.verboseFormatted(
								"[{0}] download() OOM.\n > url={1}\n > hash={2}",
								"BasicDownloader",
								url, hashCode());
					}

					throw(e);
				}
				catch (Exception e) {

					// 古い接続の場合は、一度だけリトライする。
					if (e instanceof CacheIOException) {
						// A second CacheIOException in the same call falls through to the normal
						// failure path.
						if (!staleRetryFlag) {

							if (logger.isLoggable(LogLevel.VERBOSE)) {
								logger.verboseFormatted(
										e,
										"(!) [{0}] Stale conn. Retry.\n > url={1}\n > hash={2}",
										"BasicDownloader",
										url, hashCode());
							}
							restartFlag = true;
							staleRetryFlag = true;
							continue;
						}
					}

					// 失敗を通知する
					onFailure(decodedObj);

					// キャンセルされた場合は、キャッシュを破棄
					if ((e instanceof CancelledException2)
							&& (cancelled)) {
						fileCache.deleteAll(url, key);
					}

					if (logger.isLoggable(LogLevel.VERBOSE)) {
						logger.verboseFormatted(
								e,
								"[{0}] download() exception.\n > url={1}\n > hash={2}",
								"BasicDownloader",
								url, hashCode());
					}

					throw(e);
				}
				finally {
					// Clearing the field after finish keeps cancel2 from enqueueing a task that
					// has already been finished.
					if (null != connection) {
						connection.finish();
						connection = null;
					}
				}
			} // while

			// Holds the value from the last pass; it is null only when allowsEmptyResult returned
			// true.
			return(decodedObj);
		}
		catch (Throwable e) {

			// 検査例外も宣言せずにそのまま再スローする。
			throw(sneakyThrow(e));
		}
	}

	@Override
	public final long getContentLength() {

		return(contentLength);
	}

	/* Protected methods --------------------- */

	protected void checkInitialized() {

		// If any of the three setters was not called, download2 fails with IllegalStateException
		// before any task is created.
		if (null == fileCache) {
			throw(new IllegalStateException(
					"CacheFileManager isn't initialized."));
		}
		if (null == taskManager) {
			throw(new IllegalStateException(
					"FileDownloadTaskManager isn't initialized."));
		}
		if (null == decoder) {
			throw(new IllegalStateException(
					"Decoder isn't initialized."));
		}
	}

	/**
	 * {@link ProgressInputStream}を生成します。
	 * 
	 * @param file キャッシュファイル。
	 * @return インスタンスを返します。
	 */
	protected InputStream openStream(final File file)
			throws FileNotFoundException {
		InputStream stream = new BufferedInputStream(new FileInputStream(file));
		stream = new ProgressInputStream(stream, this);

		return(stream);
	}

	protected Object decodeFile(final File cacheFile)
			throws FileNotFoundException, InterruptedException {

		// デコードするかのチェック。プリセットされている場合には、その要素を返す。
		Object result;
		// When decoder.canHandle(key) is true the cache file is never opened, and
		// decoder.getUnsupported() is returned as the result.
		if (decoder.canHandle(key)) {
			result = decoder.getUnsupported();
		}
		else {

			InputStream stream = null;
			try {
				stream = openStream(cacheFile);
				result = decodeStream(stream, connection);
			}
			finally {
				IoUtils.closeQuietly(stream);
			}
		}

		return(result);
	}

	/**
	 * 指定されたストリームをデコードします。
	 * 
	 * @param stream 使用前のinputStream
	 * @return デコード結果
	 */
	protected Object decodeStream(final InputStream stream,
			final CacheTask connection) {

		return(decoder.decode(stream, key));
	}

	protected void onFailure(final Object data) {
		// do nothing here.
	}

	/**
	 * デコード結果が {@code null} でも失敗として扱わない場合に {@code true} を返す。
	 */
	protected boolean allowsEmptyResult() {
		return(false);
	}

	/**
	 * 失敗した場合のリトライ実行可能か。デフォルトでは常にリトライが有効。
	 * 
	 * @see #allowsEmptyResult()
	 */
	protected boolean isRetryable() {
		return(true);
	}

	/* Private methods ----------------------- */


	/**
	 * IOExceptionの場合、一回だけリトライする
	 * 
	 * @throws FileNotFoundException
	 * @throws InterruptedException
	 */
	private Object decodeWithRetry(final File cacheFile)
			throws FileNotFoundException, InterruptedException {
		// Of the checked types decodeFile declares, only FileNotFoundException is an IOException,
		// so that is what gets one logged retry. A second failure is rethrown, and runtime
		// exceptions pass straight through.
		boolean isReturned = false;
		do {
			try {
				return(decodeFile(cacheFile));
			}
			catch (IOException e) {

				if (isReturned) {
					throw(e);
				}
				isReturned = true;
				if (logger.isLoggable(LogLevel.VERBOSE)) {
					logger.verboseFormatted(
							e,
							"[{0}] innerDecode() fail. retry.\n > url={1}\n > hash={2}",
							"BasicDownloader",
							url, hashCode());
				}
			}
		} while (true);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so any Throwable is thrown without being
		// declared. The RuntimeException return type only lets callers write throw sneakyThrow(e).
		throw((T) thrown);
	}

	/* Setter and Getter methods ------------ */

	/**
	 * デコーダをセットする
	 */
	public void setDecoder(final Decoder decoder) {
		this.decoder = decoder;
	}

	public final void setFileCache(final CacheFileManager cacheManager) {
		this.fileCache = cacheManager;
	}

	public final void setTaskManager(final TaskQueue2 taskManager) {
		this.taskManager = taskManager;
	}

}
