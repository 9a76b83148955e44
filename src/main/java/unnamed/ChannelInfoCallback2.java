/*
 * Adapts Callback to a ChannelInfo result by casting the value and passing it to onChannelInfo.
 * Errors are left to the subclass.
 */
package unnamed;

public abstract class ChannelInfoCallback2 implements Callback {
   @Override
   public final void onResult(Object value) {
      ChannelInfo info = (ChannelInfo)value;
      this.onChannelInfo(info);
   }

   public abstract void onChannelInfo(ChannelInfo info);
}
