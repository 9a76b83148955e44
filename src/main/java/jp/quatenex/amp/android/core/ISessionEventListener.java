package jp.quatenex.amp.android.core;

/**
 * What a session's listener is. Each kind of session takes its own kind (ICallEventListener,
 * IServiceEventListener) and ignores any other.
 */
public interface ISessionEventListener {
}
