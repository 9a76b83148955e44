/*
 * Adapts Callback to a String result. Every error is reduced to an integer code and a message for
 * onFailure.
 */
package unnamed;

public abstract class StringCallback2 implements Callback {
   @Override
   public final void onResult(Object value) {
      String result = (String)value;
      this.onSuccess(result);
   }

   public abstract void onFailure(int code, String message);

   public abstract void onSuccess(String result);

   @Override
   public final void onError(Exception error) {
      int code;
      String message;
      // A ChannelApiException gives its own code value and message. Any other error gives -1 and
      // getMessage(), which may be null.
      if(error instanceof ChannelApiException) {
         ChannelApiException apiError = (ChannelApiException)error;
         code = apiError.errorCode.getValue();
         message = apiError.errorMessage;
      } else {
         code = -1;
         message = error.getMessage();
      }

      this.onFailure(code, message);
   }
}
