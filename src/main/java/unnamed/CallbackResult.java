/*
 * Message payload for CallbackHandler: it holds the target callback plus either a value, set by
 * postResult, or an error, set by postError, with the other field left null.
 */
package unnamed;

final class CallbackResult {
   final Callback callback;
   final Object value;
   final Throwable error;

   public CallbackResult(Callback callback, Object value, Throwable errorParam) {
      this.callback = callback;
      this.value = value;
      this.error = errorParam;
   }
}
