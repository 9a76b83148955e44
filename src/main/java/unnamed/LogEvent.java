/*
 * Collects string parameters for one analytics event under int codes and passes them to
 * AnalyticsLogger.enqueueEvent on send. mType is the event code that decides sampling. Numbers are
 * stored as their toString text, and adding a code twice keeps the last value.
 */
package unnamed;

import android.util.SparseArray;

/**
 * A wrapper of event codes
 */
public final class LogEvent {

    final int mType;
    final SparseArray mParams; // holds <eventCode, eventValue> pairs

    LogEvent(int type) {
    	this.mParams = new SparseArray();
        this.mType = type;
    }

    /**
     * 文字列をイベントパラメータとして登録する
     */

    public final LogEvent addString(int logCode, String logValue) {
        mParams.put(logCode, logValue);
        return this;
    }

    /**
     * Intパラメータをイベントパラメータとして登録する
     */
    public final LogEvent addInt(int logCode, int logValue) {
        mParams.put(logCode, Integer.toString(logValue));
        return this;
    }

    /**
     * Longパラメータをイベントパラメータとして登録する
     */
    public final LogEvent addLong(int logCode, long logValue) {
        mParams.put(logCode, Long.toString(logValue));
        return this;
    }

    /**
     * Floatパラメータをイベントパラメータとして登録する
     */
    public final LogEvent addFloat(int logCode, float logValue) {
        mParams.put(logCode, Float.toString(logValue));
        return this;
    }

    /**
     * Throwableのイベントパラメータを追加する
     * 登録済みのクラス名があれば、クラス名:toString()を値とする
     */
    public final LogEvent addError(int exceptionCode, Throwable exception) {
        if (exception != null) {

            // Lookup uses the exact class, so a subclass needs its own entry. Example: with "Net"
            // registered for IOException, the value is "Net:java.io.IOException: msg".
            String className = AnalyticsLogger.sClassNames.get(exception.getClass());
            if (!StringUtils.isNotEmpty(className)) {
                mParams.put(exceptionCode, exception.toString());
            } else {
                mParams.put(exceptionCode, className + ":" + exception.toString());
            }
        } else {
            mParams.put(exceptionCode, "null");
        }
        return this;
    }

    /**
     * The same as addString, addLong and addError, for callers that name the value's type by the
     * argument alone.
     */
    public final LogEvent put(int logCode, String logValue) {
        return addString(logCode, logValue);
    }

    public final LogEvent put(int logCode, long logValue) {
        return addLong(logCode, logValue);
    }

    public final LogEvent put(int exceptionCode, Throwable exception) {
        return addError(exceptionCode, exception);
    }

    public final void send() {
        // Sampling may drop the event, so send does not guarantee that it reaches the queue.
        AnalyticsLogger.enqueueEvent(mType, mParams);
    }
}
