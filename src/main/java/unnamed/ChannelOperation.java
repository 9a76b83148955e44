/*
 * One queued channel request: a ChannelAction plus its positional arguments, run by execute on a
 * ChannelAsyncTask worker. Each action either computes result on the calling thread or starts an
 * asynchronous connection call whose wrapper posts to the callback through ChannelService's task
 * handler. The action's hasCallback flag chooses between the two for most actions, and some
 * actions always hand over the callback. ChannelAsyncTask then reads getResult or, for
 * callback-style actions, relies on the callback alone.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

final class ChannelOperation {
   private ChannelAction type;
   /**
    * Filled from the constructor's varargs in order, and each action reads them by index with a
    * cast, so a wrong count or type fails only in execute.
    */
   private List args = new ArrayList();
   /**
    * Stays null on paths that report through a callback. GET_CHANNEL_BY_TAG and
    * SYNC_CHANNELS_AND_DOMAIN leave it untouched.
    */
   private Object result = null;

   public ChannelOperation(ChannelAction action, Object... values) {
      this.type = action;

      for(int i = 0; i < values.length; ++i) {
         this.args.add(values[i]);
      }

   }

   @SneakyThrows
   public final ChannelOperation execute(Callback callback) {
      switch (this.type) {
         case ISSUE_CHANNEL_TOKEN:
            // Arguments are a String, a String and a Boolean, passed as given. The callback is
            // forwarded only when the action has hasCallback set.
            this.result = ChannelService.getInstance().loadChannelInfo((String) this.args.get(0), (String) this.args.get(1), ((Boolean) this.args.get(2)).booleanValue(), this.type.hasCallback ? callback : null);
            break;
         case APPROVE_ISSUE_CHANNEL_TOKEN: {
            String channelId = (String) this.args.get(0);
            String requestToken = (String) this.args.get(1);
            this.result = ChannelService.getInstance().fetchChannelInfoFresh(channelId, requestToken, this.type.hasCallback ? callback : null);
            break;
         }
         case REVOKE_CHANNEL: {
            ChannelService svc = ChannelService.getInstance();
            String channelId = (String) this.args.get(0);
            Callback callback2 = this.type.hasCallback ? callback : null;
            // Without a callback, the revoke and the local record delete run on this thread, and
            // result is left untouched.
            if (callback2 == null) {
               ConnectionManager.getChannelConnection().removeItem(channelId);
               SQLiteDatabase dbx = DatabaseManager.getWritable(DbType.MAIN);
               RecordStore.getInstance();
               RecordStore.deleteById(dbx, channelId);
            } else {
               // With a callback, the connection removes the item asynchronously and
               // ChannelDeleteCallback completes the work.
               ConnectionManager.getChannelConnection().removeItemAsync(channelId, new ChannelDeleteCallback(svc, channelId, callback2));
            }
            break;
         }
         case GET_APPROVED_CHANNELS: {
            ChannelService svc2 = ChannelService.getInstance();
            Callback apprCallback = this.type.hasCallback ? callback : null;
            // Always asynchronous: the converted list arrives only through
            // ApprovedChannelsCallback, and result is null.
            ConnectionManager.getChannelConnection().fetchLocaleAsync(new ApprovedChannelsCallback(svc2, apprCallback));
            this.result = null;
            break;
         }
         case GET_CHANNEL_BY_TAG:
            break;
         case GET_CHANNEL_INFO:
            ChannelService svc = ChannelService.getInstance();
            String channelIdx = (String) this.args.get(0);
            Callback tcallback = this.type.hasCallback ? callback : null;
            Object infoResult = null;
            // An empty or null id posts an error with no exception when there is a callback.
            // Without a callback, result is null.
            if (StringUtils.isEmpty(channelIdx)) {
               if (tcallback != null) {
                  ChannelService.getTaskHandler().postError(tcallback, null);
               }
            } else {
               ChannelInfo infoResient;
               SQLiteDatabase dbx = DatabaseManager.getWritable(DbType.MAIN);
               RecordStore.getInstance();
               // findRecord is used here, not the findValidRecord that the token lookups in
               // ChannelCache use.
               ChatInfo chatInfoResient = RecordStore.findRecord(dbx, channelIdx);
               if (chatInfoResient != null) {
                  infoResient = new ChannelInfo();
                  infoResient.name = chatInfoResient.getName();
                  infoResient.picturePath = chatInfoResient.getPicturePath();
                  // the record keeps the channel's entry page where saveChannelInfo put it
                  infoResient.url = chatInfoResient.getPicturePath();
                  infoResient.chatId = chatInfoResient.getChatId();
                  infoResient.topic = chatInfoResient.getTopic();
                  infoResient.setMuted(chatInfoResient.isMuted());
                  // A locally found record is returned as result without a callback, or posted
                  // through the task handler with one.
                  if (tcallback == null) {
                     infoResult = infoResient;
                  } else {
                     ChannelService.getTaskHandler().postResult(tcallback, infoResient);
                  }
               } else if (tcallback == null) {
                  infoResient = RemoteServiceProxy.toChannelInfo(ConnectionManager.getChannelConnection().fetchSettings(channelIdx));
                  infoResult = infoResient;
                  ChatInfo fetchedChatInfo = new ChatInfo();
                  fetchedChatInfo.copyFrom(infoResient);
                  RecordStore.getInstance();
                  RecordStore.upsertRecord(dbx, fetchedChatInfo);
               } else {
                  // The asynchronous fetch hands the database to SaveChannelInfoCallback, which
                  // stores the record before posting the info.
                  ConnectionManager.getChannelConnection().fetchSettingsAsync(channelIdx, new SaveChannelInfoCallback(svc, dbx, tcallback));
               }
            }
            // Null whenever the outcome went to a callback, so ChannelAsyncTask's fallback gets
            // nothing useful in that case.
            this.result = infoResult;
            break;
         case ISSUE_REQUEST_TOKEN_WITH_AUTH_SCHEME: {
            ChannelService svc3 = ChannelService.getInstance();
            String channelId = (String) this.args.get(0);
            String otpId = (String) this.args.get(1);
            // Arguments are a channel id, a String, a scope List and a String message, in that
            // order.
            List scope = (List) this.args.get(2);
            String msg = (String) this.args.get(3);
            Callback tokenCallback = this.type.hasCallback ? callback : null;
            if (tokenCallback == null) {
               this.result = ConnectionManager.getChannelConnection().search(channelId, otpId, scope, msg);
            } else {
               ConnectionManager.getChannelConnection().searchAsync(channelId, otpId, scope, msg, new TokenRequestCallback(svc3, tokenCallback));
               this.result = null;
            }
            break;
         }
         case GET_CHANNEL_NOTI_SETTINGS:
            // The callback is used whatever hasCallback says, and the outcome is chained through
            // ChannelNotiSettingsStep after the app tokens are issued.
            ChannelService.getInstance().issueAllAppTokens(new ChannelNotiSettingsStep(this, callback));
            this.result = null;
            break;
         case UPDATE_CHANNEL_NOTI_SETTINGS: {
            ChannelService svc4 = ChannelService.getInstance();
            List idList = (List) this.args.get(0);
            // The callback is passed to BooleanResultCallback whatever hasCallback says.
            ConnectionManager.getChannelConnection().submitListAsync(idList, new BooleanResultCallback(svc4, callback));
            // A placeholder false. The real answer reaches the callback later through
            // BooleanResultCallback.
            this.result = false;
            break;
         }
         case RESERVE_COIN_USE: {
            ChannelService svc5 = ChannelService.getInstance();
            CoinUseRequest coinUse = (CoinUseRequest) this.args.get(0);
            Callback coinCallback = this.type.hasCallback ? callback : null;
            if (coinCallback == null) {
               this.result = ConnectionManager.getChannelConnection().queryValue(coinUse);
            } else {
               ConnectionManager.getChannelConnection().queryValueAsync(coinUse, new StringResultCallback(svc5, coinCallback));
               this.result = null;
            }
            break;
         }
         case SYNC_CHANNELS_AND_DOMAIN:
            // No callback is used here, and result keeps its earlier value.
            ChannelService.getInstance().syncNotiSettings(true);
            break;
         case UPDATE_ALL_NATIVE_CHANNEL:
            // The callback is passed straight on, whatever hasCallback says.
            ChannelService.getInstance().issueAllAppTokens(callback);
            break;
         default:
            break;
      }

      return this;
   }

   public final Object getResult() {
      return this.result;
   }

   /**
    * Read by ChannelAsyncTask to avoid reporting an outcome that already went through the
    * callback.
    */
   public final boolean usesCallback() {
      return this.type.hasCallback;
   }
}
