/*
 * Completes the asynchronous fetch in fetchChannelInfoFresh. A fetched ChannelInfo2 is saved under
 * the token and picture path, then posted to the callback through the task handler.
 */
package unnamed;

final class ChannelFetchSaveCallback implements ResultCallback5 {
    final ChannelService service;
    final String channelToken;
    final String picturePath;
    final Callback callback;

    ChannelFetchSaveCallback(ChannelService service, String channelToken, String picturePath, Callback callback) {
        this.service = service;
        this.channelToken = channelToken;
        this.picturePath = picturePath;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object paramObject) {
        ChannelInfo2 localChannelInfo2 = (ChannelInfo2) paramObject;
        // Saving comes before posting, so if the save throws, only the error is posted and the
        // result is not.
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
