/*
 * Turns a ResultCallback5 outcome into a Boolean posted through the task handler: success posts
 * true and failure posts false.
 */
package unnamed;

final class BooleanResultCallback
  implements ResultCallback5
{
  final ChannelService service;
  final Callback callback;

  BooleanResultCallback(ChannelService paramChannelService, Callback paramCallback)
  {
    this.service = paramChannelService;
    this.callback = paramCallback;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    ChannelService.getTaskHandler().postResult(this.callback, Boolean.valueOf(true));
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    // The throwable is dropped, so the callback's error path is never used.
    ChannelService.getTaskHandler().postResult(this.callback, Boolean.valueOf(false));
  }
}
