package unnamed;

import android.util.Log;

import java.text.MessageFormat;

/**
 * ログ
 * 
 */
public final class Logger {

	/**
	 * 大域的なログレベル
	 */
	protected static volatile LogLevel globalLevel;

	/**
	 * Volatile, so a level set on one thread applies to loggers on every thread. A null level
	 * disables all output.
	 */
	public static void setGlobalLevel(final LogLevel level) {
		globalLevel = level;
	}

	/* instance */

	protected final String tag;

	protected LogLevel level;

	/**
	 * コンストラクタ
	 * 
	 * @param tag ログのタグ。
	 */
	public Logger(final String tag) {
		this(tag, null);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param tag ログのタグ。
	 * @param level ログの出力レベル (nullを指定した場合は、まだ何も出力されない)。
	 */
	public Logger(final String tag, final LogLevel level) {
		super();

		if (null == tag) {
			throw (new NullPointerException("tag is null."));
		}
		else if (23 < tag.length()) {
			// Tags longer than 23 characters are refused here, which is the tag length limit of
			// android.util.Log.
			throw (new IllegalArgumentException(new StringBuilder("tag's length is over 23. : ")
					.append(tag)
					.toString()));
		}

		this.tag = tag;
		// A null level keeps this instance silent until setLevel is called.
		this.level = level;
	}

	/**
	 * 冗長ログを出力する。
	 * 
	 * @param msg
	 */
	public final void verbose(final Object msg) {
		if (isLoggable(LogLevel.VERBOSE)) {
			log(LogLevel.VERBOSE, msg, null, true);
		}
	}

	/**
	 * 冗長ログを出力する。
	 * 
	 * @param format
	 * @param args
	 */
	public final void verbose(final String format, final Object... args) {
		if (isLoggable(LogLevel.VERBOSE)) {
			log(LogLevel.VERBOSE, formatMessage(format, args), null, true);
		}
	}

	/**
	 * 冗長ログを出力する。発生場所は付加しない。
	 * 
	 * @param format
	 * @param args
	 */
	public final void verboseFormatted(final String format, final Object... args) {
		verboseFormatted(null, format, args);
	}

	/**
	 * 冗長ログを出力する。発生場所は付加しない。
	 * 
	 * @param e
	 * @param format
	 * @param args
	 */
	public final void verboseFormatted(final Throwable e,
			final String format, final Object... args) {
		if (isLoggable(LogLevel.VERBOSE)) {
			log(LogLevel.VERBOSE, formatMessage(format, args), e, false);
		}
	}

	/**
	 * 冗長ログを出力する。フォーマットは行わず、発生場所も付加しない。
	 * 
	 * @param msg
	 */
	public final void verbosePlain(final Object msg) {
		if (isLoggable(LogLevel.VERBOSE)) {
			log(LogLevel.VERBOSE, msg, null, false);
		}
	}

	/**
	 * デバッグログを出力する。
	 * 
	 * @param msg
	 */
	public final void debug(final Object msg) {
		debug(msg, null);
	}

	/** A debug message, as debug(msg). */
	public final void log(final Object msg) {
		debug(msg, null);
	}

	/**
	 * デバッグログを出力する。
	 * 
	 * @param msg
	 * @param e
	 */
	public final void debug(final Object msg, final Throwable e) {
		if (isLoggable(LogLevel.DEBUG)) {
			log(LogLevel.DEBUG, msg, e, true);
		}
	}

	/**
	 * デバッグログを出力する。発生場所は付加しない。
	 * 
	 * @param e
	 * @param format
	 * @param args
	 */
	public final void debugFormatted(final Throwable e,
			final String format, final Object... args) {
		if (isLoggable(LogLevel.DEBUG)) {
			log(LogLevel.DEBUG, formatMessage(format, args), e, false);
		}
	}

	/**
	 * デバッグログを出力する。フォーマットは行わず、発生場所も付加しない。
	 * 
	 * @param msg
	 */
	public final void debugPlain(final Object msg) {
		debugPlain(msg, null);
	}

	/**
	 * デバッグログを出力する。フォーマットは行わず、発生場所も付加しない。
	 * 
	 * @param msg
	 * @param e
	 */
	public final void debugPlain(final Object msg, final Throwable e) {
		if (isLoggable(LogLevel.DEBUG)) {
			log(LogLevel.DEBUG, msg, e, false);
		}
	}

	/**
	 * 情報ログを出力する。
	 * 
	 * @param msg
	 */
	public final void info(final Object msg) {
		info(msg, null);
	}

		/**
	 * Debug log with MessageFormat arguments, as info(String, Object...) does.
	 */
	public final void debug(final String msg, final Object... args) {
		if (isLoggable(LogLevel.DEBUG)) {
			log(LogLevel.DEBUG, formatMessage(msg, args), null, true);
		}
	}

/**
	 * 情報ログを出力する。
	 * 
	 * @param msg
	 * @param args
	 */
	public final void info(final String msg, final Object... args) {
		// A lone String argument resolves to info(Object) instead, so it is printed without
		// MessageFormat processing.
		if (isLoggable(LogLevel.INFO)) {
			log(LogLevel.INFO, formatMessage(msg, args), null, true);
		}
	}

	/**
	 * 情報ログを出力する。発生場所は付加しない。
	 * 
	 * @param format
	 * @param args
	 */
	public final void infoFormatted(final String format, final Object... args) {
		infoFormatted(null, format, args);
	}

	/**
	 * 情報ログを出力する。発生場所は付加しない。
	 * 
	 * @param e
	 * @param format
	 * @param args
	 */
	public final void infoFormatted(final Throwable e,
			final String format, final Object... args) {
		if (isLoggable(LogLevel.INFO)) {
			log(LogLevel.INFO, formatMessage(format, args), e, false);
		}
	}

	/**
	 * 情報ログを出力する。フォーマットは行わず、発生場所も付加しない。
	 * 
	 * @param msg
	 */
	public final void infoPlain(final Object msg) {
		infoPlain(msg, null);
	}

	/**
	 * 情報ログを出力する。
	 * 
	 * @param msg
	 * @param e
	 */
	public final void info(final Object msg, final Throwable e) {
		if (isLoggable(LogLevel.INFO)) {
			log(LogLevel.INFO, msg, e, true);
		}
	}

	/**
	 * 情報ログを出力する。フォーマットは行わず、発生場所も付加しない。
	 * 
	 * @param msg
	 * @param e
	 */
	public final void infoPlain(final Object msg, final Throwable e) {
		if (isLoggable(LogLevel.INFO)) {
			log(LogLevel.INFO, msg, e, false);
		}
	}

	/**
	 * 警告ログを出力する。
	 * 
	 * @param msg
	 */
	public final void warn(final Object msg) {
		warn(msg, null);
	}

	/**
	 * 警告ログを出力する。
	 * 
	 * @param format
	 * @param args
	 */
	public final void warnFormatted(final String format, final Object... args) {
		// Resolves to warn(Throwable, String, Object...) with no throwable, so the caller location
		// is attached.
		warn(null, format, args);
	}

	/**
	 * 警告ログを出力する。
	 * 
	 * @param msg
	 * @param e
	 */
	public final void warn(final Object msg, final Throwable e) {
		if (isLoggable(LogLevel.WARN)) {
			log(LogLevel.WARN, msg, e, true);
		}
	}

	/**
	 * 警告ログを出力する。
	 * 
	 * @param e
	 * @param format
	 * @param args
	 */
	public final void warn(final Throwable e,
			final String format, final Object... args) {
		if (isLoggable(LogLevel.WARN)) {
			log(LogLevel.WARN, formatMessage(format, args), e, true);
		}
	}

	/**
	 * エラーログを出力する。
	 * 
	 * @param msgFormat
	 * @param msgArgs
	 */
	public final void error(final String msgFormat, final Object... msgArgs) {
		if (isLoggable(LogLevel.ERROR)) {
			log(LogLevel.ERROR, formatMessage(msgFormat, msgArgs), null, true);
		}
	}

	/** An error with its stack trace and a MessageFormat message, as warn(Throwable, ...) does. */
	public final void error(final Throwable e, final String format, final Object... args) {
		if (isLoggable(LogLevel.ERROR)) {
			log(LogLevel.ERROR, formatMessage(format, args), e, true);
		}
	}

	/** An error with its stack trace. */
	public final void error(final Throwable e) {
		if (isLoggable(LogLevel.ERROR)) {
			log(LogLevel.ERROR, String.valueOf(e), e, true);
		}
	}

	/**
	 * 指定したレベルのログが出力されるかを返す。
	 * 大域的なレベルとこのインスタンスのレベルの両方を満たす必要がある。
	 */
	public final boolean isLoggable(final LogLevel level) {

		// The argument must not be null. Relies on the declaration order of LogLevel. Example:
		// global INFO and instance DEBUG let INFO and above through, but not DEBUG.
		int levelInt = level.ordinal();

		// ログ出力とその方法が有効かチェックし、そうであれば処理を進める。
		return((null != globalLevel)
				&& (globalLevel.ordinal() <= levelInt)
				&& (null != this.level)
				&& (this.level.ordinal() <= levelInt));
	}

	public final void setLevel(final LogLevel level) {
		this.level = level;
	}

	// ////////////////////////////////////////////////
	// 基本の処理

	private static String formatMessage(final String format, final Object... args) {
		// A null format yields the text null, and null args return the format untouched. An empty
		// args array still passes through MessageFormat, where single quotes act as escapes.
		String result = format;
		if (null == result) {
			result = "null";
		}
		else if (null != args) {
			try {
				result = MessageFormat.format(format, args);
			}
			catch (Exception e) {
				// A bad pattern is reported inside the message instead of being thrown, so a
				// pattern error does not propagate out of the logging call.
				result = new StringBuilder()
						.append("*** (formatting fail : ")
						.append(e.toString())
						.append(") \"")
						.append(format)
						.append("\" ***")
						.toString();
			}
		}

		return(result);
	}

	private void log(final LogLevel level, final Object msg, final Throwable e,
			final boolean isStackTraceRequired) {

		// 引数のチェック

		Throwable e_ = e;
		// A Throwable passed as the message also gets its stack trace appended.
		if ((null == e_)
				&& (msg instanceof Throwable)) {
			e_ = (Throwable) msg;
		}

		// ログ文字列を生成します。

		StringBuilder builder = StringBuilderPool.getInstance().acquire();

		// 発生場所の付加

		if (isStackTraceRequired) {
			StackTraceElement[] traces = Thread.currentThread().getStackTrace();
			StackTraceElement executePoint = null;
			if (null != traces) {
				String selfClassName = getClass().getName();
				// Frames before the first frame of Logger are skipped, then frames of Logger itself,
				// so the reported point is the first caller outside this class.
				boolean inSelf = false;
				for (int i = 0; i < traces.length; ++i) {
					if (selfClassName.equals(traces[i].getClassName())) {
						inSelf = true;
					}
					else if (inSelf) {
						executePoint = traces[i];
						break;
					}
				}
			}

			String tracesStr = "";
			if (null != executePoint) {
				// A second pooled builder is taken while builder is still held. Each must be
				// released after its toString.
				StringBuilder sb = StringBuilderPool.getInstance().acquire();
				sb.append('(');
				sb.append(executePoint.getFileName());
				sb.append(':');
				sb.append(executePoint.getLineNumber());
				sb.append(')');
				sb.append(" at ");
				sb.append(executePoint.getClassName());
				sb.append('.');
				sb.append(executePoint.getMethodName());
				tracesStr = sb.toString();
				StringBuilderPool.getInstance().release(sb);
			}

			builder.append(tracesStr);
			builder.append('\n');
		}

		// ログの文字列化

		builder.append((null != msg) ? msg.toString() : "null");
		if (null != e_) {
			builder.append('\n');
			builder.append(Log.getStackTraceString(e_));
		}

		String logStr = builder.toString();

		StringBuilderPool.getInstance().release(builder);

		// ログ出力
		int priority = Log.WARN;
		switch (level) {
		case VERBOSE:
			priority = Log.VERBOSE;
			break;
		case DEBUG:
			priority = Log.DEBUG;
			break;
		case INFO:
			priority = Log.INFO;
			break;
		case WARN:
			priority = Log.WARN;
			break;
		case ERROR:
			priority = Log.ERROR;
			break;
		// Only FATAL reaches the default branch, and it is written with Log.ASSERT.
		default:
			priority = Log.ASSERT;
			break;
		}
		Log.println(priority, tag, logStr);
	}

}
