/*
 * Adapts Callback to a Boolean answer. Any error is reported as false, so a caller cannot tell a
 * failure from a real false result.
 */
package unnamed;

public abstract class BooleanCallback implements Callback {
   @Override
   public final void onResult(Object value) {
      Boolean result = (Boolean)value;
      this.onBooleanResult(result);
   }

   public abstract void onBooleanResult(Boolean result);

   @Override
   public final void onError(Exception error) {
      this.onBooleanResult(Boolean.valueOf(false));
   }
}
