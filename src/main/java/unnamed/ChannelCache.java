/*
 * Process-wide store for channel state: per-app tokens with expiry, the synced list of channel
 * domains, and the sync revision and expiry that are mirrored into SettingDao. A token lookup
 * tries the in-memory cache, then a valid RecordStore row, and some lookups go on to
 * ChannelService; every hit is cached again. The domain list is loaded lazily from settings,
 * changed through updateChannelIds, and written back as one comma-joined string. requestAuthToken
 * uses the cached channel token to call the timeline auth server.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.ServiceType;
import jp.quatenex.line.barato.common.access.AppId;
import jp.quatenex.line.barato.common.access.ServerType;
import jp.quatenex.line.barato.model.PreferenceKey;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelCache {
   /**
    * Created eagerly, so every caller of getInstance shares this one object.
    */
   private static final ChannelCache instance = new ChannelCache();
   /**
    * Persisted under CHANNEL_SYNC_CHANNEL_DATA_REV whenever it changes, and reloaded by
    * loadFromStorage, where an unparseable value falls back to 0.
    */
   private long syncRevision = 0L;
   private long expireTime = 0L;
   /**
    * Guarded by lock for every mutation and copy. Order is insertion order and entries are unique.
    */
   private List channelIds;
   /**
    * Set to true when refreshTokens starts an update, and tested with compareAndSet so that only
    * one refresh is started while it stays true.
    */
   AtomicBoolean refreshing = new AtomicBoolean(false);
   /**
    * Maps a key to Pair(token, expiry in epoch milliseconds). It is a synchronized map, so single
    * get and put calls are atomic without lock.
    */
   private Map tokenCache;
   private final Object lock;

   private ChannelCache() {
      this.channelIds = new ArrayList();
      this.tokenCache = Collections.synchronizedMap(new HashMap());
      this.lock = new Object();
   }

   public static final ChannelCache getInstance() {
      return instance;
   }

   /**
    * True when value equals the id of any AppId for the current build type. A null value never
    * matches, because equals is called on the id.
    */
   public static boolean isKnownChannelToken(String value) {
      boolean known = false;
      AppId[] apps = AppId.values();

      for(AppId app : apps) {
         if(app.getIdForBuildType(AppConfig.buildType).equals(value)) {
            known = true;
            break;
         }
      }

      return known;
   }

   /**
    * Loads from settings on first use, then returns a snapshot copy taken under lock, so callers
    * can iterate or change it without touching the cache.
    */
   public final List getChannelIds() {
      if(this.channelIds.isEmpty()) {
         this.loadFromStorage();
      }

      synchronized(this.lock) {
         return new ArrayList(this.channelIds);
      }
   }

   /**
    * Returns null when there is no entry, when the expiry is earlier than now, or when the token
    * is empty. For example, an entry that expires at 1000 is rejected once the current time is
    * 2000.
    */
   private String getCachedToken(String channelId) {
      Pair entry = (Pair)this.tokenCache.get(channelId);
      String token;
      if(entry != null) {
         long expireAt = ((Long)entry.second).longValue();
         token = (String)entry.first;
         if(expireAt < System.currentTimeMillis() || StringUtils.isEmpty(token)) {
            token = null;
         }
      } else {
         token = null;
      }

      return token;
   }

   /**
    * An entry is stored only when the key, token and timestamp are all non-null, and it replaces
    * any earlier entry for that key.
    */
   public final void cacheToken(String key, String token, Long timestamp) {
      if(key != null && token != null && timestamp != null) {
         this.tokenCache.put(key, new Pair(token, timestamp));
      }

   }

   /**
    * Checks the cache and then a valid database record, but never the network, so it can return
    * null where fetchChannelToken would issue a token.
    */
   public final String getChannelToken(AppId app) {
      String key = app.getIdForBuildType(AppConfig.buildType);
      String token = this.getCachedToken(key);
      if(token == null) {
         SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
         RecordStore.getInstance();
         ChatInfo chatInfo = RecordStore.findValidRecord(database, key);
         if(chatInfo != null) {
            this.cacheToken(key, chatInfo.getOwnerId(), Long.valueOf(chatInfo.getCreatedDate().getTime()));
            token = chatInfo.getOwnerId();
         } else {
            token = null;
         }
      }

      return token;
   }

   /**
    * Same lookup order as getChannelToken, but a miss in both places asks ChannelService for the
    * channel info, passing true, and caches the issued token with its expireTime. A connection or
    * API failure is printed and gives null. The method is synchronized, so concurrent misses issue
    * one at a time.
    */
   public final synchronized String fetchChannelToken(String channelId) {
      String token = this.getCachedToken(channelId);
      if(token == null) {
         SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
         RecordStore.getInstance();
         ChatInfo chatInfo = RecordStore.findValidRecord(database, channelId);
         if(chatInfo != null) {
            this.cacheToken(channelId, chatInfo.getOwnerId(), Long.valueOf(chatInfo.getCreatedDate().getTime()));
            token = chatInfo.getOwnerId();
         } else {
            try {
               if(false) {
                  throw (ConnectionException) null;
               }

               if(false) {
                  throw (ChannelApiException) null;
               }

               ChannelInfo2 issued = ChannelService.getInstance().loadChannelInfo(channelId, (String) null, true, (Callback) null);
               this.cacheToken(channelId, issued.token, Long.valueOf(issued.expireTime));
               return issued.token;
            } catch (ConnectionException e) {
               e.printStackTrace();
            } catch (ChannelApiException e) {
               e.printStackTrace();
            }

            token = null;
         }
      }

      return token;
   }

   /**
    * Skips both the cache and the database and always asks ChannelService, passing false where
    * fetchChannelToken passes true. The result is cached, and a connection or API failure gives
    * null.
    */
   public final synchronized String fetchChannelTokenSilently(String channelId) {
      String token = null;

      try {
         if(false) {
            throw (ConnectionException) null;
         }

         if(false) {
            throw (ChannelApiException) null;
         }

         ChannelInfo2 issued = ChannelService.getInstance().loadChannelInfo(channelId, (String) null, false, (Callback) null);
         this.cacheToken(channelId, issued.token, Long.valueOf(issued.expireTime));
         token = issued.token;
      } catch (ConnectionException e) {
         e.printStackTrace();
      } catch (ChannelApiException e) {
         e.printStackTrace();
      }

      return token;
   }

   /**
    * A null or empty configured URL falls back to the fixed host.
    */
   private static String getAuthServer() {
      String authServer = ServerManager.getInstance().getServerUrlByType(ServerType.TIMELINE_AUTH_SERVER);
      if(StringUtils.isEmpty(authServer)) {
         authServer = "tauth.messenger.example";
      }

      return authServer;
   }

   public final AuthTokenResult requestAuthToken(ServiceType serviceType) {
      AuthTokenResult returned = null;
      AuthTokenResult authResult = new AuthTokenResult(this);
      authResult.token = null;
      authResult.error = null;
      String appId;
      AppId app;
      if(serviceType == ServiceType.MYHOME) {
         app = AppId.HOME;
         appId = "myhome";
      } else if(serviceType == ServiceType.CAFE) {
         app = AppId.NOTE;
         appId = "cafe";
      } else {
         appId = null;
         app = null;
      }

      if(app != null) {
         try {
            HttpRequestExecutor executor = new HttpRequestExecutor();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append("https://").append(getAuthServer()).append("/getToken/").append(appId);
            HttpUriRequest request = new HttpGet(urlBuilder.toString());
            request.addHeader("X-Line-ChannelToken", ChannelCache.getInstance().fetchChannelToken(app.getIdForBuildType(AppConfig.buildType)));
            String response = (String)executor.execute(CdnType.TIMELINE_AUTH, request, false, new AuthTokenResponseHandler(this), null);

            try {
               authResult.token = new JSONObject(response).optString("result");
               return authResult;
            } catch (JSONException e) {
               e.printStackTrace();
               authResult.error = e;
            }
         } catch (IOException e) {
            e.printStackTrace();
            authResult.error = e;
         } catch (Exception e) {
            e.printStackTrace();
            authResult.error = e;
         }

         returned = authResult;
      }

      return returned;
   }

   public final long getSyncRevision() {
      return this.syncRevision;
   }

   /**
    * Writes to settings only when the value really changes, so repeated calls with the same
    * revision cost nothing.
    */
   public final synchronized void setSyncRevision(long rev) {
      if(this.syncRevision != rev) {
         this.syncRevision = rev;
         SettingDao.getInstance().saveSetting(null, PreferenceKey.CHANNEL_SYNC_CHANNEL_DATA_REV, Long.toString(this.syncRevision));
      }

   }

   /**
    * Same rule as setSyncRevision: the stored value is rewritten only when the expiry was not
    * already 0.
    */
   private synchronized void clearExpireTime() {
      if(this.expireTime != 0L) {
         this.expireTime = 0L;
         SettingDao.getInstance().saveSetting(null, PreferenceKey.CHANNEL_SYNC_CHANNEL_DATA_EXPIRE, Long.toString(this.expireTime));
      }

   }

   /**
    * Does nothing once the list has entries. The three settings reads are nested, so an
    * OutOfMemoryError while reading the revision also skips the domains and the expiry, which then
    * stay null.
    */
   public final void loadFromStorage() {
      if(this.channelIds.isEmpty()) {
         String revision = null;
         String domains = null;
         String expire = null;

         try {
            revision = SettingDao.getInstance().getSetting(PreferenceKey.CHANNEL_SYNC_CHANNEL_DATA_REV);

            try {
               domains = SettingDao.getInstance().getSetting(PreferenceKey.CHANNEL_DOMAINS);

               try {
                  expire = SettingDao.getInstance().getSetting(PreferenceKey.CHANNEL_SYNC_CHANNEL_DATA_EXPIRE);
               } catch (OutOfMemoryError expireError) {
                  ;
               }
            } catch (OutOfMemoryError domainsError) {
               ;
            }
         } catch (OutOfMemoryError revisionError) {
            ;
         }

         this.syncRevision = 0L;
         if(StringUtils.isNotEmpty(revision)) {
            try {
               this.syncRevision = Long.parseLong(revision);
            } catch (Exception e) {
               ;
            }
         }

         this.expireTime = 0L;
         if(StringUtils.isNotEmpty(expire)) {
            try {
               this.expireTime = Long.parseLong(expire);
            } catch (Exception e) {
               ;
            }
         }

         // An empty stored string leaves the list as it is. Otherwise the list is rebuilt in
         // stored order with duplicates dropped, so "a,b,a" gives [a, b].
         if(StringUtils.isNotEmpty(domains)) {
            synchronized(this.lock) {
               this.channelIds.clear();
               String[] parts = domains.split(",");

               for(int i = 0; i < parts.length; ++i) {
                  if(!this.channelIds.contains(parts[i])) {
                     this.channelIds.add(parts[i]);
                  }
               }
            }
         }
      }

   }

   /**
    * A null list is ignored. Removed domains are deleted and others appended when absent. For
    * example, [a] with updates {b} and {a, removed} becomes [b], and "b" is saved.
    */
   public final void updateChannelIds(boolean replace, List domains) {
      if(domains != null) {
         boolean changed = false;
         synchronized(this.lock) {
            if(replace) {
               this.channelIds.clear();
            }

            Iterator iterator = domains.iterator();

            while(iterator.hasNext()) {
               ChannelDomain domain = (ChannelDomain)iterator.next();
               if(domain.removed) {
                  if(this.channelIds.contains(domain.host)) {
                     this.channelIds.remove(domain.host);
                     changed = true;
                  }
                  continue;
               }

               if(!this.channelIds.contains(domain.host)) {
                  this.channelIds.add(domain.host);
                  changed = true;
               }
            }
         }

         // The joined string is built under the lock, but the settings write happens after the
         // lock is released, so slow storage does not block readers.
         StringBuilder joined = new StringBuilder();
         boolean save = false;
         synchronized(this.lock) {
            // Only a changed list is written; an emptied list is stored as empty.
            if(changed) {
               save = true;
               Iterator iterator = this.channelIds.iterator();

               while(iterator.hasNext()) {
                  if(joined.length() > 0) {
                     joined.append(",");
                  }

                  joined.append((String)iterator.next());
               }
            }
         }

         if(save) {
            SettingDao.getInstance().saveSetting(null, PreferenceKey.CHANNEL_DOMAINS, joined.toString());
         }

      }
   }

   /**
    * Clears the persisted revision, expiry and domains, then the in-memory list, then every
    * RecordStore record, which drops the database tokens that getChannelToken falls back on.
    */
   public final void reset() {
      this.clearSyncState();
      SettingDao.getInstance().saveSetting(null, PreferenceKey.CHANNEL_DOMAINS, "");
      synchronized(this.lock) {
         this.channelIds.clear();
      }

      ChannelService.getInstance();
      RecordStore.clearAll();
   }

   public final void clearSyncState() {
      this.setSyncRevision(0L);
      this.clearExpireTime();
   }

   /**
    * Mode 0 with no callback, so nobody is told when the refresh finishes or is skipped.
    */
   public final void refresh() {
      this.refreshTokens(0, (Callback)null);
   }

   // Starts a refresh only when some app has no valid cached token.
   final void refreshTokens(final int mode, final Callback callback) {
      boolean needsRefresh = false;
      AppId[] apps = AppId.values();

      for(AppId app : apps) {
         String token = this.getCachedToken(app.getIdForBuildType(AppConfig.buildType));
         if(StringUtils.isEmpty(token)) {
            needsRefresh = true;
            break;
         }
      }

      // When every app already has a valid token, the callback is told at once with a null result.
      if(!needsRefresh) {
         if(callback != null) {
            callback.onResult((Object) null);
         }
      } else if(this.refreshing.compareAndSet(false, true)) {
         ChannelService.getInstance();
         ChannelService.updateAllNativeChannel(new TokenRefreshCallback(this, mode, callback));
      }

   }

   /** The token for a chat room's service: MYHOME and CAFE rooms ask their own channels. */
   public final AuthTokenResult requestAuthToken(ChatRoomType source) {
      // Room types other than MYHOME and CAFE map to LINE, which requestAuthToken(ServiceType)
      // answers with null.
      ServiceType serviceType = source == ChatRoomType.MYHOME ? ServiceType.MYHOME
            : source == ChatRoomType.CAFE ? ServiceType.CAFE : ServiceType.LINE;
      return requestAuthToken(serviceType);
   }

   /** The host that the server config names for the domain key, or null. */
   public final String getDomain(String key) {
      return (String) ServerConfig.getInstance().configMap.get("domain." + key);
   }

   /** The fallback host for the domain key, or null. */
   public final String getAltDomain(String key) {
      // The key is suffixed with ".alt", so key "x" reads "domain.x.alt" where getDomain reads
      // "domain.x".
      return (String) ServerConfig.getInstance().configMap.get("domain." + key + ".alt");
   }
}
