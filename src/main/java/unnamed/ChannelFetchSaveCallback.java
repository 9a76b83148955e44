package unnamed;

/**
 * Async counterpart used by fetchChannelInfoFresh. It stores the fetched info first and then posts
 * it. A save failure is posted as an error instead, and both go through the task handler.
 */
final class ChannelFetchSaveCallback implements ResultCallback5 {
    final ChannelService service;
    final String channelToken;
    final String picturePath;
    final Callback callback;

    ChannelFetchSaveCallback(ChannelService paramChannelService, String paramString1, String paramString2, Callback paramCallback) {
        this.service = paramChannelService;
        this.channelToken = paramString1;
        this.picturePath = paramString2;
        this.callback = paramCallback;
    }

    @Override
    public final void onSuccess(Object paramObject) {
        ChannelInfo2 localChannelInfo2 = (ChannelInfo2) paramObject;
        try {
            ChannelService.saveChannelInfo(this.channelToken, localChannelInfo2, this.picturePath);
            ChannelService.getTaskHandler().postResult(this.callback, localChannelInfo2);
        } catch (Exception localException) {
            ChannelService.getTaskHandler().postError(this.callback, localException);
        }
    }

    @Override
    public final void onError(Throwable paramThrowable) {
        ChannelService.getTaskHandler().postError(this.callback, paramThrowable);
    }
}
