/*
 * Runs one step of the chain that issueTokensFor starts. A successful ChannelInfo2 for the current
 * app id is cached against its token with owner id and creation time. The id is then removed from
 * the shared pending list, and the next id is started. Once the list is empty, the outer callback
 * gets null.
 */
package unnamed;

import java.util.List;

import jp.quatenex.line.barato.common.access.AppId;

final class ChainedSyncCallback
  implements Callback
{
  final ChannelService service;
  final String channelToken;
  final List pending;
  final AppId current;
  final Callback callback;

  ChainedSyncCallback(ChannelService service, String channelToken, List pending, AppId current, Callback callback)
  {
    this.service = service;
    this.channelToken = channelToken;
    this.pending = pending;
    this.current = current;
    this.callback = callback;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    ChannelInfo2 localChannelInfo2 = (ChannelInfo2)paramObject;
    ChannelCache.getInstance().cacheToken(this.channelToken, localChannelInfo2.ownerId, Long.valueOf(localChannelInfo2.createdTime));
    this.pending.remove(this.current);
    if (this.pending.size() > 0)
    {
      this.service.issueTokensFor(this.pending, this.callback);
      return;
    }
    this.callback.onResult(null);
  }

  @Override
  public final void onError(Exception paramException)
  {
    // An error ends the chain, and any ids still pending are not processed.
    this.callback.onError(paramException);
  }
}
