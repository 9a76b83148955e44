/*
 * Adapts Callback to a List result by casting the value and passing it to onListResult. Errors are
 * left to the subclass.
 */
package unnamed;

import java.util.List;

public abstract class ChannelListCallback2 implements Callback {
   @Override
   public final void onResult(Object value) {
      List result = (List)value;
      this.onListResult(result);
   }

   public abstract void onListResult(List list);
}
