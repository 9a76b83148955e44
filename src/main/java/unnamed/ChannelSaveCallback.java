package unnamed;

/**
 * Saves before posting, so the caller receives info that is already stored. A save failure is
 * posted as an error in place of the result, and both outcomes go through the task handler.
 */
final class ChannelSaveCallback implements ResultCallback5
{
  final ChannelService service;
  final String channelToken;
  final String picturePath;
  final Callback callback;

  ChannelSaveCallback(ChannelService paramChannelService, String paramString1, String paramString2, Callback paramCallback)
  {
    this.service = paramChannelService;
    this.channelToken = paramString1;
    this.picturePath = paramString2;
    this.callback = paramCallback;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    ChannelInfo2 localChannelInfo2 = (ChannelInfo2)paramObject;
    try
    {
      ChannelService.saveChannelInfo(this.channelToken, localChannelInfo2, this.picturePath);
      ChannelService.getTaskHandler().postResult(this.callback, localChannelInfo2);
    }
    catch (Exception localException)
    {
      ChannelService.getTaskHandler().postError(this.callback, localException);
    }
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    ChannelService.getTaskHandler().postError(this.callback, paramThrowable);
  }
}
