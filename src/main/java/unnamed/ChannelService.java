/*
 * Starts channel operations and stores their results. Most public methods set their action's
 * hasCallback flag and run one ChannelOperation on a ChannelAsyncTask through the shared executor,
 * and the caller's callback receives the outcome. loadChannelInfo and fetchChannelInfoFresh block
 * and return the info when no callback is given; otherwise they give the connection a callback
 * that saves and posts the info. saveChannelInfo, saveChannelInfos and syncNotiSettings write
 * ChatInfo records to the main database and keep ChannelCache's sync revision. issueTokensFor
 * works through a list of app ids, one callback at a time.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.common.access.AppId;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import lombok.SneakyThrows;



public final class ChannelService
{
  private static final ChannelService instance = new ChannelService();

  public static final ChannelService getInstance()
  {
    return instance;
  }

  /**
   * BooleanResultCallback, StringResultCallback and the save callbacks post through this handler,
   * and loadChannelInfo posts to the same handler directly.
   */
  static CallbackHandler getTaskHandler()
  {
    return MainHandlerHolder.mainHandler;
  }

  private ChannelService()
  {
  }

  public static void issueChannelToken(String channelId, String url, boolean useLocalToken, TokenCallback paramTokenCallback)
  {
    ChannelAction localChannelAction = ChannelAction.ISSUE_CHANNEL_TOKEN;
    // hasCallback is a field of the shared enum constant, so the value set here stays for every
    // later use of this action.
    localChannelAction.hasCallback = true;
    // The operation carries its arguments as an untyped array in this order (id, url, flag), so a
    // change here must match whatever reads this action's arguments.
    new ChannelAsyncTask(paramTokenCallback).executeOnExecutor(ThreadPoolManager.getSharedExecutor(), new ChannelOperation[] { new ChannelOperation(localChannelAction, new Object[] { channelId, url, Boolean.valueOf(useLocalToken) }) });
  }

  public static void approveIssueChannelToken(String channelId, String url, TokenCallback paramTokenCallback)
  {
    ChannelAction localChannelAction = ChannelAction.APPROVE_ISSUE_CHANNEL_TOKEN;
    localChannelAction.hasCallback = true;
    new ChannelAsyncTask(paramTokenCallback).executeOnExecutor(ThreadPoolManager.getSharedExecutor(), new ChannelOperation[] { new ChannelOperation(localChannelAction, new Object[] { channelId, url }) });
  }

  public static void revokeChannel(String paramString, Callback paramCallback)
  {
    ChannelAction localChannelAction = ChannelAction.REVOKE_CHANNEL;
    localChannelAction.hasCallback = true;
    new ChannelAsyncTask(paramCallback).executeOnExecutor(ThreadPoolManager.getSharedExecutor(), new ChannelOperation[] { new ChannelOperation(localChannelAction, new Object[] { paramString }) });
  }

  public static void getApprovedChannels(ChannelListCallback2 paramChannelListCallback2)
  {
    ChannelAction localChannelAction = ChannelAction.GET_APPROVED_CHANNELS;
    localChannelAction.hasCallback = true;
    new ChannelAsyncTask(paramChannelListCallback2).executeOnExecutor(ThreadPoolManager.getSharedExecutor(), new ChannelOperation[] { new ChannelOperation(localChannelAction, new Object[0]) });
  }

  public static void getChannelInfo(String paramString, ChannelInfoCallback2 paramChannelInfoCallback2)
  {
    ChannelAction localChannelAction = ChannelAction.GET_CHANNEL_INFO;
    localChannelAction.hasCallback = true;
    new ChannelAsyncTask(paramChannelInfoCallback2).executeOnExecutor(ThreadPoolManager.getSharedExecutor(), new ChannelOperation[] { new ChannelOperation(localChannelAction, new Object[] { paramString }) });
  }

  public static void issueRequestTokenWithAuthScheme(String channelId, String otpId, List paramList, String paramString3, ApprovalCallback paramApprovalCallback)
  {
    ChannelAction localChannelAction = ChannelAction.ISSUE_REQUEST_TOKEN_WITH_AUTH_SCHEME;
    localChannelAction.hasCallback = true;
    new ChannelAsyncTask(paramApprovalCallback).executeOnExecutor(ThreadPoolManager.getSharedExecutor(), new ChannelOperation[] { new ChannelOperation(localChannelAction, new Object[] { channelId, otpId, paramList, paramString3 }) });
  }

  public static void getChannelNotiSettings(ChannelListCallback2 paramListCallback)
  {
    ChannelAction localChannelAction = ChannelAction.GET_CHANNEL_NOTI_SETTINGS;
    localChannelAction.hasCallback = true;
    new ChannelAsyncTask(paramListCallback).executeOnExecutor(ThreadPoolManager.getSharedExecutor(), new ChannelOperation[] { new ChannelOperation(localChannelAction, new Object[0]) });
  }

  /**
   * Loads the notification settings, split into favorites (connected) and the others, then the
   * approved channels as the joined ones, and hands all three to the callback. Either failure
   * goes to onFailed.
   */
  public static void loadChannels(final ChannelSettingsCallback callback)
  {
    getChannelNotiSettings(new ChannelListCallback2()
    {
      @Override
      public void onListResult(List settings)
      {
        final List connected = new ArrayList();
        final List others = new ArrayList();
        // A null settings list leaves both lists empty and still goes on to the approved channels.
        // Otherwise each item is cast to ChannelSetting and sorted by its favorite flag, keeping
        // list order in both parts.
        if (settings != null)
          for (Object item : settings)
            (((ChannelSetting)item).favorite ? connected : others).add(item);
        // Approved channels are requested only after the settings arrive, so the two calls run in
        // sequence and a settings failure never starts the second.
        getApprovedChannels(new ChannelListCallback2()
        {
          @Override
          public void onListResult(List joined)
          {
            callback.onLoaded(connected, others, joined);
          }

          @Override
          public void onError(Exception error)
          {
            callback.onFailed(error);
          }
        });
      }

      @Override
      public void onError(Exception error)
      {
        callback.onFailed(error);
      }
    });
  }

  public static void getChannelNotiSettingsFor(String paramString, ChannelListCallback2 paramListCallback)
  {
    ConnectionManager.getChannelConnection().updateAsync(paramString, new SingleItemCallback(instance, paramListCallback));
  }

  public static void updateChannelNotiSettings(List paramList, BooleanCallback paramBooleanCallback)
  {
    ChannelAction localChannelAction = ChannelAction.UPDATE_CHANNEL_NOTI_SETTINGS;
    localChannelAction.hasCallback = true;
    new ChannelAsyncTask(paramBooleanCallback).executeOnExecutor(ThreadPoolManager.getSharedExecutor(), new ChannelOperation[] { new ChannelOperation(localChannelAction, new Object[] { paramList }) });
  }

  public static void reserveCoinUse(String channelId, String itemId, String itemName, int amount, StringCallback2 paramStringCallback2)
  {
    ArrayList localArrayList = new ArrayList();
    // The request holds a single item with the given amount, plus the Google payment store code
    // and the current user id.
    localArrayList.add(new CoinUseItem(itemId, itemName, amount));
    CoinUseRequest localCoinUseRequest = new CoinUseRequest(channelId, AppStoreCode.PAYMENT_GOOGLE, localArrayList, AccountManager.getInstance().getUserId());
    ChannelAction localChannelAction = ChannelAction.RESERVE_COIN_USE;
    localChannelAction.hasCallback = true;
    new ChannelAsyncTask(paramStringCallback2).executeOnExecutor(ThreadPoolManager.getSharedExecutor(), new ChannelOperation[] { new ChannelOperation(localChannelAction, new Object[] { localCoinUseRequest }) });
  }

  public static void syncChannelsAndDomain()
  {
    // No callback, and hasCallback is left as the constant currently holds it.
    ChannelAsyncTask localChannelAsyncTask = new ChannelAsyncTask(null);
    ExecutorService localExecutorService = ThreadPoolManager.getSharedExecutor();
    ChannelOperation[] arrayOfChannelOperation = new ChannelOperation[1];
    // This operation is built with no argument array, unlike the others.
    arrayOfChannelOperation[0] = new ChannelOperation(ChannelAction.SYNC_CHANNELS_AND_DOMAIN);
    localChannelAsyncTask.executeOnExecutor(localExecutorService, arrayOfChannelOperation);
  }

  public static void updateAllNativeChannel(Callback paramCallback)
  {
    ChannelAction localChannelAction = ChannelAction.UPDATE_ALL_NATIVE_CHANNEL;
    localChannelAction.hasCallback = true;
    new ChannelAsyncTask(paramCallback).executeOnExecutor(ThreadPoolManager.getSharedExecutor(), new ChannelOperation[] { new ChannelOperation(localChannelAction, new Object[0]) });
  }

  /**
   * With useLocalToken, a stored record with a non-empty chat id answers without a fetch. A null
   * callback returns the result directly. With a callback, the result is posted to the main
   * handler and null is returned.
   */
  @SneakyThrows
  public final ChannelInfo2 loadChannelInfo(String channelToken, String picturePath, boolean useLocalToken, Callback callback)
  {
    // If the cache does not know the token and no sync has stored a revision yet (0), a blocking
    // settings sync runs first on the calling thread.
    if ((!ChannelCache.getInstance().isKnownChannelToken(channelToken)) && (ChannelCache.getInstance().getSyncRevision() == 0L))
      syncNotiSettings(false);
    if (useLocalToken)
    {
      // A stored record without a chat id falls through to the network path below.
      ChatInfo localChatInfo = RecordStore.getInstance().findValidRecord(DatabaseManager.getWritable(DbType.MAIN), channelToken);
      if ((localChatInfo != null) && (StringUtils.isNotEmpty(localChatInfo.getChatId())))
      {
        // The stored date becomes epoch milliseconds, the unit that saveChannelInfo turns back
        // into a Date.
        long createdTime = localChatInfo.getCreatedDate().getTime();
        ChannelInfo2 localChannelInfo2 = new ChannelInfo2();
        localChannelInfo2.ownerId = localChatInfo.getOwnerId();
        localChannelInfo2.chatId = localChatInfo.getChatId();
        localChannelInfo2.lastMessage = localChatInfo.getLastMessage();
        localChannelInfo2.createdTime = createdTime;
        localChannelInfo2.fillDefaults();
        // Logging runs only when a picture path is given.
        if (StringUtils.isNotEmpty(picturePath))
          ChannelLogger.logChannel(picturePath, localChannelInfo2.chatId, localChannelInfo2.lastMessage);
        if (callback == null)
          return localChannelInfo2;
        MainHandlerHolder.mainHandler.postResult(callback, localChannelInfo2);
        return null;
      }
    }
    ChannelInfo2 localChannelInfo;
    // Without a callback, the fetch blocks the calling thread and the info is saved before it is
    // returned. Checked exceptions propagate undeclared through @SneakyThrows.
    if (callback == null)
    {
      localChannelInfo = RemoteServiceProxy.toChannelInfo2(ConnectionManager.getChannelConnection().fetchInfo(channelToken));
      saveChannelInfo(channelToken, localChannelInfo, picturePath);
    }
    else
    {
      // With a callback, this returns null at once, and ChannelSaveCallback later saves and posts
      // the info or posts the error.
      ConnectionManager.getChannelConnection().deleteAsync(channelToken, new ChannelSaveCallback(this, channelToken, picturePath, callback));
      localChannelInfo = null;
    }
    return localChannelInfo;
  }

  /**
   * Like loadChannelInfo but without the sync check or local record lookup: the user approved the
   * channel, so the server approves it and issues its token.
   */
  @SneakyThrows
  final ChannelInfo2 fetchChannelInfoFresh(String channelToken, String picturePath, Callback callback)
  {
    ChannelInfo2 localChannelInfo;
    if (callback == null)
    {
      // Same blocking fetch-and-save as the no-callback path of loadChannelInfo.
      localChannelInfo = RemoteServiceProxy.toChannelInfo2(ConnectionManager.getChannelConnection().fetchInfo(channelToken));
      saveChannelInfo(channelToken, localChannelInfo, picturePath);
    }
    else
    {
      // ChannelFetchSaveCallback saves the fetched info and posts it, or posts the error, on the
      // task handler.
      ConnectionManager.getChannelConnection().fetchInfoAsync(channelToken, new ChannelFetchSaveCallback(this, channelToken, picturePath, callback));
      localChannelInfo = null;
    }
    return localChannelInfo;
  }

  /**
   * Writes the token's ChatInfo record from channelInfo. When a row exists, the write happens
   * inside the transaction. When none exists, server settings are fetched first and the record is
   * built from them plus channelInfo.
   */
  @SneakyThrows
  static void saveChannelInfo(String channelToken, ChannelInfo2 channelInfo, String picturePath) {
    SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
    boolean needsInsert = false;
    
    try {
      DatabaseManager.beginTransaction(db);
      Cursor cursor = null;
      try {
        cursor = RecordStore.getInstance().queryRecordCursor(db, channelToken);
        // needsInsert is true only when no row exists for the token.
        needsInsert = cursor.getCount() <= 0;
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      if (!needsInsert) {
        ChatInfo chat = new ChatInfo();
        chat.setName(channelToken);
        chat.setOwnerId(channelInfo.ownerId);
        chat.setCreatedBy(channelInfo.chatId);
        chat.setLastMessage(channelInfo.lastMessage);
        chat.setCreatedDate(new Date(channelInfo.createdTime));
        chat.setPicturePath(picturePath);
        RecordStore.getInstance().insertRecord(db, chat, false);
      }
      // Marks the transaction for commit; if anything above throws, endTransaction rolls it back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    // This branch runs after endTransaction, so the settings fetch and the upsert both happen
    // outside the transaction.
    if (needsInsert) {
      ChannelInfo channel = RemoteServiceProxy.toChannelInfo(ConnectionManager.getChannelConnection().fetchSettings(channelToken));
      ChatInfo chat = new ChatInfo();
      chat.copyFrom(channel);
      chat.setName(channelToken);
      chat.setOwnerId(channelInfo.ownerId);
      chat.setCreatedBy(channelInfo.chatId);
      chat.setLastMessage(channelInfo.lastMessage);
      chat.setCreatedDate(new Date(channelInfo.createdTime));
      chat.setPicturePath(picturePath);
      RecordStore.getInstance().upsertRecord(db, chat);
    }
    if (StringUtils.isNotEmpty(picturePath)) {
      ChannelLogger.logChannel(picturePath, channelInfo.chatId, channelInfo.lastMessage);
    }
  }

  /**
   * Returns true only when at least one item was upserted: a null or empty list gives false, and a
   * list of three gives true. All upserts share one transaction, so an exception on any item rolls
   * back every one and propagates.
   */
  static boolean saveChannelInfos(List list)
  {
    boolean saved = false;
    if (list != null) {
      Iterator iterator = list.iterator();
      SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
      DatabaseManager.beginTransaction(db);
      try {
        while (iterator.hasNext()) {
          ChannelInfo channel = (ChannelInfo)iterator.next();
          ChatInfo chat = new ChatInfo();
          chat.copyFrom(channel);
          RecordStore.getInstance().upsertRecord(db, chat);
          saved = true;
        }
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    }
    return saved;
  }

  /**
   * synchronized makes calls on the instance wait for each other; in the async branch it covers
   * only reading the revision and starting the request.
   */
  @SneakyThrows
  public final synchronized void syncNotiSettings(boolean async)
  {
    long revision = ChannelCache.getInstance().getSyncRevision();
    if (!async)
    {
      // Blocking request for changes since the cached revision.
      ChannelNotiSettings localChannelNotiSettings = RemoteServiceProxy.toNotiSettings(ConnectionManager.getChannelConnection().findById(revision));
      // A null response changes nothing, so the revision stays where it was.
      if (localChannelNotiSettings != null)
      {
        saveChannelInfos(localChannelNotiSettings.channels);
        // The first argument is true only when no revision had been stored yet (0).
        ChannelCache.getInstance().updateChannelIds(revision == 0L, localChannelNotiSettings.channelIds);
        // The new revision is stored last, so if saving throws, the next sync asks again from the
        // old revision.
        ChannelCache.getInstance().setSyncRevision(localChannelNotiSettings.syncRevision);
      }
    }
    else
    {
      // The callback receives the revision read at call time.
      ConnectionManager.getChannelConnection().findByIdAsync(revision, new ChannelSyncCallback(this, revision));
    }
  }

  final void issueTokensFor(List paramList, Callback paramCallback)
  {
    // Requires a non-empty list, since get(0) throws on an empty one. Only the first id is handled
    // here. The list must be mutable because ChainedSyncCallback removes each finished id from it.
    AppId localAppId = (AppId)paramList.get(0);
    String str = localAppId.getIdForBuildType(AppConfig.buildType);
    // Each step builds a fresh ChainedSyncCallback, which calls this method again with the
    // remaining ids. With issueAllAppTokens the order is TIMELINE, HOME, NOTE, ALBUM; after ALBUM
    // the list is empty and paramCallback gets null.
    Callback localCallback = new ChainedSyncCallback(this, str, paramList, localAppId, paramCallback);
    try
    {
      // useLocalToken is true, so a stored record with a chat id answers through the main handler
      // without a fetch.
      loadChannelInfo(str, null, true, localCallback);
    }
    catch (Exception localException)
    {
      // A failure thrown before the asynchronous call reaches paramCallback through the same
      // forwarding error path.
      localCallback.onError(localException);
    }
  }

  final void issueAllAppTokens(Callback paramCallback)
  {
    // A new mutable list, because the chain removes each id as it finishes.
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(AppId.TIMELINE);
    localArrayList.add(AppId.HOME);
    localArrayList.add(AppId.NOTE);
    localArrayList.add(AppId.ALBUM);
    issueTokensFor(localArrayList, paramCallback);
  }
}
