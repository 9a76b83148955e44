/*
 * Relays a ResultCallback5 outcome through the task handler: the success payload is cast to String
 * and posted as the result, and a throwable is posted as the error.
 */
package unnamed;

final class StringResultCallback
  implements ResultCallback5
{
  final ChannelService service;
  final Callback callback;

  StringResultCallback(ChannelService paramChannelService, Callback paramCallback)
  {
    this.service = paramChannelService;
    this.callback = paramCallback;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    String str = (String)paramObject;
    ChannelService.getTaskHandler().postResult(this.callback, str);
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    ChannelService.getTaskHandler().postError(this.callback, paramThrowable);
  }
}
