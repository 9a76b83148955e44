/*
 * Keeps the signed-in user's profile as one lazily loaded cache, backed by per-field encrypted
 * settings in SettingDao. getProfile loads the cache from storage on first use, and loadProfile
 * can seed it from a Bundle or JSON string only while it is empty. Setters and syncs copy the
 * cached profile, change the copy, persist it, and swap it in only when the write reports success.
 * toBundle and toJson emit the same keys loadProfile reads. resetProfile drops the cache so the
 * next read goes back to storage.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.model.PreferenceValue;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExtraEncryptor;

public class ProfileStore
{
  /**
   * The single cached profile; null means not loaded yet, or reset. Every access happens under the
   * ProfileStore class lock, through synchronized methods or the block in syncFromServer.
   */
  private static ProfileData currentProfile;
  private static final Logger log = AppConfig.LOGGER;

  /**
   * The twelve profile keys that loadFromTargets requests in one getSettings call. The list is
   * unmodifiable once the static block has run.
   */
  private static final List profileKeys;

  static
  {
    List localArrayList = new ArrayList();
    localArrayList.add(PreferenceKey.PROFILE_AUTH_KEY);
    localArrayList.add(PreferenceKey.PROFILE_MID);
    localArrayList.add(PreferenceKey.PROFILE_ID);
    localArrayList.add(PreferenceKey.PROFILE_NAME);
    localArrayList.add(PreferenceKey.PROFILE_REGION);
    localArrayList.add(PreferenceKey.PROFILE_COUNTRY_CALLING_CODE);
    localArrayList.add(PreferenceKey.PROFILE_PHONE);
    localArrayList.add(PreferenceKey.PROFILE_NORMALIZED_PHONE);
    localArrayList.add(PreferenceKey.PROFILE_STATUS_MSG);
    localArrayList.add(PreferenceKey.PROFILE_ALLOW_SEARCH_BY_ID);
    localArrayList.add(PreferenceKey.PROFILE_PICTURE_STATUS);
    localArrayList.add(PreferenceKey.PROFILE_PICTURE_PATH);
    profileKeys = Collections.unmodifiableList(localArrayList);
  }

  private ProfileStore()
  {
  }

  /**
   * Loads from storage on the first call or after resetProfile. loadFromTargets always returns an
   * object, so the cache is set even when storage holds no profile keys.
   */
  public static synchronized UserProfile getProfile()
  {
    if (currentProfile == null)
      currentProfile = loadFromTargets();
    return currentProfile;
  }

  /**
   * Does nothing if a profile is already cached, so resetProfile must run first to replace one.
   * Nothing is persisted here. Any argument that is not a Bundle or String, including null, is
   * ignored.
   */
  public static synchronized void loadProfile(Object paramObject)
  {
    if (currentProfile != null)
      return;
    ProfileData localProfileData;
    if ((paramObject instanceof Bundle))
    {
      Bundle localBundle = (Bundle)paramObject;
      localProfileData = new ProfileData();
      localProfileData.setAuthKey(localBundle.getString(PreferenceKey.PROFILE_AUTH_KEY.name()));
      localProfileData.setMid(localBundle.getString(PreferenceKey.PROFILE_MID.name()));
      localProfileData.setId(localBundle.getString(PreferenceKey.PROFILE_ID.name()));
      localProfileData.setName(localBundle.getString(PreferenceKey.PROFILE_NAME.name()));
      localProfileData.setRegion(localBundle.getString(PreferenceKey.PROFILE_REGION.name()));
      localProfileData.setCountryCallingCode(localBundle.getString(PreferenceKey.PROFILE_COUNTRY_CALLING_CODE.name()));
      localProfileData.setPhone(localBundle.getString(PreferenceKey.PROFILE_PHONE.name()));
      localProfileData.setNormalizedPhone(localBundle.getString(PreferenceKey.PROFILE_NORMALIZED_PHONE.name()));
      localProfileData.setStatusMessage(localBundle.getString(PreferenceKey.PROFILE_STATUS_MSG.name()));
      // A missing boolean key reads as false. Missing string keys come back as null from
      // Bundle.getString.
      localProfileData.setAllowSearchById(localBundle.getBoolean(PreferenceKey.PROFILE_ALLOW_SEARCH_BY_ID.name(), false));
      localProfileData.setPictureStatus(localBundle.getString(PreferenceKey.PROFILE_PICTURE_STATUS.name()));
      localProfileData.setPicturePath(localBundle.getString(PreferenceKey.PROFILE_PICTURE_PATH.name()));
      currentProfile = localProfileData;
    }
    else if ((paramObject instanceof String))
    {
      try
      {
        // Malformed JSON is swallowed and leaves the cache null, so the next getProfile falls back
        // to storage. optString yields an empty string for missing keys, where the Bundle branch
        // yields null.
        JSONObject localJSONObject = new JSONObject((String)paramObject);
        localProfileData = new ProfileData();
        localProfileData.setAuthKey(localJSONObject.optString(PreferenceKey.PROFILE_AUTH_KEY.name()));
        localProfileData.setMid(localJSONObject.optString(PreferenceKey.PROFILE_MID.name()));
        localProfileData.setId(localJSONObject.optString(PreferenceKey.PROFILE_ID.name()));
        localProfileData.setName(localJSONObject.optString(PreferenceKey.PROFILE_NAME.name()));
        localProfileData.setRegion(localJSONObject.optString(PreferenceKey.PROFILE_REGION.name()));
        localProfileData.setCountryCallingCode(localJSONObject.optString(PreferenceKey.PROFILE_COUNTRY_CALLING_CODE.name()));
        localProfileData.setPhone(localJSONObject.optString(PreferenceKey.PROFILE_PHONE.name()));
        localProfileData.setNormalizedPhone(localJSONObject.optString(PreferenceKey.PROFILE_NORMALIZED_PHONE.name()));
        localProfileData.setStatusMessage(localJSONObject.optString(PreferenceKey.PROFILE_STATUS_MSG.name()));
        localProfileData.setAllowSearchById(localJSONObject.optBoolean(PreferenceKey.PROFILE_ALLOW_SEARCH_BY_ID.name(), false));
        localProfileData.setPictureStatus(localJSONObject.optString(PreferenceKey.PROFILE_PICTURE_STATUS.name()));
        localProfileData.setPicturePath(localJSONObject.optString(PreferenceKey.PROFILE_PICTURE_PATH.name()));
        currentProfile = localProfileData;
      }
      catch (JSONException localJSONException)
      {
      }
    }
  }

  /**
   * Persists every field of the given profile and caches the copy only after saveAll reports
   * success. A false result becomes an Exception that sneakyThrow rethrows, so callers get it
   * although no throws clause is declared.
   */
  public static synchronized void saveProfile(UserProfile paramLineAccount)
  {
    try
    {
      ProfileData localProfileData = new ProfileData(paramLineAccount);
      if (!storeProfile(localProfileData))
      {
        throw new Exception("failed to write.");
      }
      currentProfile = localProfileData;
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  /**
   * Overlays the server's identity, name, status, picture and search flag on a copy of the local
   * profile. The auth key, region and phone fields keep their local values. The network call runs
   * outside the class lock, which is taken to copy, store and swap the cache.
   */
  public static boolean syncFromServer()
  {
    // The server fetch happens before the lock, so other threads are not blocked on the network.
    // The copy below is taken after the fetch, so a cache change made meanwhile survives in the
    // fields the server does not overwrite.
    UserProfile localRemoteProfile = AccountManager.getDefaultService().getUserProfile();
    synchronized (ProfileStore.class)
    {
      ProfileData localProfileData = copyCurrentProfile();
      localProfileData.setMid(localRemoteProfile.getMid());
      localProfileData.setId(localRemoteProfile.getId());
      localProfileData.setName(localRemoteProfile.getName());
      localProfileData.setStatusMessage(localRemoteProfile.getStatusMessage());
      localProfileData.setPictureStatus(localRemoteProfile.getPictureStatus());
      localProfileData.setPicturePath(localRemoteProfile.getPicturePath());
      localProfileData.setAllowSearchById(localRemoteProfile.isAllowSearchById());
      // On a failed write the copy is discarded, the cache keeps its old value, and false is
      // returned.
      if (!storeProfile(localProfileData))
        return false;
      currentProfile = localProfileData;
      return true;
    }
  }

  /**
   * One-shot sync. The flag is set only after syncFromServer succeeds, so a failure or an exception
   * there leaves it unset and the sync runs again on the next call.
   */
  public static void syncProfileIfNeeded()
  {
    if (!SettingDao.getInstance().getBooleanSetting(PreferenceKey.PROFILE_HAS_BEEN_SYNC, false))
    {
      ApplicationHolder.getInstance();
      if (!syncFromServer())
        return;
      // The result of saveSetting is not checked. If this write does not persist, the flag stays
      // unset and the sync runs again on the next call.
      SettingDao.getInstance().saveSetting(null, PreferenceKey.PROFILE_HAS_BEEN_SYNC, Boolean.toString(true));
    }
  }

  public static final boolean hasAuthKey()
  {
    UserProfile localLineAccount = getProfile();
    // False when no profile is returned or when its auth key is null or empty.
    return localLineAccount != null ? StringUtils.isNotEmpty(localLineAccount.getAuthKey()) : false;
  }

  /**
   * Always true while a Chinese SNS (Feixin, Renren or Sina) is linked. Otherwise a stored Facebook
   * id forces false. Only then does the profile region decide, matching "CN" case-insensitively.
   */
  public static final boolean isChinaRegion()
  {
    boolean bool = true;
    SnsSettings.getInstance();
    if (!SnsSettings.hasAnySnsConnected())
    {
      SnsSettings.getInstance();
      if (StringUtils.isNotEmpty(SnsSettings.getSnsId(SnsPlatform.FACEBOOK)))
      {
        bool = false;
      }
      else
      {
        UserProfile localLineAccount = getProfile();
        if (localLineAccount != null)
        {
          String str = localLineAccount.getRegionCode();
          // Locale.CHINA has country "CN", and the comparison ignores case, so a stored region
          // "cn" returns true. An empty region falls through to false.
          if ((StringUtils.isNotEmpty(str)) && (Locale.CHINA.getCountry().equalsIgnoreCase(str)))
            return bool;
        }
        bool = false;
      }
    }
    return bool;
  }

  public static final boolean isJapanRegion()
  {
    return isRegion(Locale.JAPAN);
  }

  /**
   * Compares the locale's country code with the stored region, ignoring case. For example,
   * Locale.JAPAN has country "JP", so region "jp" matches.
   */
  public static final boolean isRegion(Locale paramLocale)
  {
    UserProfile localLineAccount = getProfile();
    if (localLineAccount != null)
    {
      String str = localLineAccount.getRegionCode();
      if ((StringUtils.isNotEmpty(str)) && (paramLocale.getCountry().equalsIgnoreCase(str)))
        return true;
    }
    return false;
  }

  /**
   * Same test as isRegion but takes a raw code. A null or empty argument returns false without
   * loading the profile.
   */
  public static final boolean isCountry(String paramString)
  {
    if (StringUtils.isNotEmpty(paramString))
    {
      UserProfile localLineAccount = getProfile();
      if (localLineAccount != null)
      {
        String str = localLineAccount.getRegionCode();
        if ((StringUtils.isNotEmpty(str)) && (paramString.equalsIgnoreCase(str)))
          return true;
      }
    }
    return false;
  }

  public static final boolean hasPhone()
  {
    UserProfile localLineAccount = getProfile();
    return localLineAccount != null ? StringUtils.isNotEmpty(localLineAccount.getPhone()) : false;
  }

  /**
   * Counts one for a non-empty phone plus one per SnsPlatform with a stored id. For example, a
   * phone and a Facebook id give 2.
   */
  public static final int countProfileFlags()
  {
    int j;
    if (hasPhone())
      j = 1;
    else
      j = 0;
    SnsPlatform[] arrayOfSnsAccountType = SnsPlatform.values();
    for (SnsPlatform localSnsAccountType : arrayOfSnsAccountType)
    {
      SnsSettings.getInstance();
      if (StringUtils.isNotEmpty(SnsSettings.getSnsId(localSnsAccountType)))
        j++;
    }
    return j;
  }

  /**
   * Each setField copies, saves one key and swaps on its own, and its result is ignored. Empty
   * strings are encrypted and stored rather than removed.
   */
  public static final void clearPhoneFields()
  {
    setField(ProfileField.COUNTRY_CALLING_CODE, "");
    setField(ProfileField.PHONE, "");
    setField(ProfileField.NORMALIZED_PHONE, "");
  }

  /**
   * Only drops the cache; stored settings are untouched. The next getProfile reloads the same
   * values unless storage was cleared in between.
   */
  public static synchronized void resetProfile()
  {
    currentProfile = null;
  }

  /**
   * Only ALLOW_SEARCH_BY_ID is handled; any other field returns true and writes nothing. The flag
   * is stored as the encrypted string "true" or "false", the form loadFromTargets parses.
   */
  public static synchronized boolean setAllowSearchById(ProfileField paramProfileField, boolean paramBoolean)
  {
    boolean bool = true;
    ProfileData localProfileData = copyCurrentProfile();
    switch (paramProfileField)
    {
    case ALLOW_SEARCH_BY_ID:
      PreferenceKey localSettingKey = PreferenceKey.PROFILE_ALLOW_SEARCH_BY_ID;
      localProfileData.setAllowSearchById(paramBoolean);
      // The cache is swapped only after the single-key save succeeds. On failure the copy is
      // dropped and false is returned.
      if (SettingDao.getInstance().saveSetting(null, localSettingKey, encryptValue(String.valueOf(paramBoolean))))
      {
        currentProfile = localProfileData;
        break;
      }
      bool = false;
      break;
    default:
      break;
    }
    return bool;
  }

  /**
   * Writes one string field: the copy takes the new value, only that key is saved encrypted, and
   * the cache is replaced only on success. A field with no case here, such as ALLOW_SEARCH_BY_ID,
   * returns true with nothing written.
   */
  public static synchronized boolean setField(ProfileField paramProfileField, String paramString)
  {
    boolean bool = true;
    ProfileData localProfileData = copyCurrentProfile();
    PreferenceKey localSettingKey;
    switch (paramProfileField)
    {
    case AUTH_KEY:
      localSettingKey = PreferenceKey.PROFILE_AUTH_KEY;
      localProfileData.setAuthKey(paramString);
      break;
    case ID:
      localSettingKey = PreferenceKey.PROFILE_ID;
      localProfileData.setId(paramString);
      break;
    case MID:
      localSettingKey = PreferenceKey.PROFILE_MID;
      localProfileData.setMid(paramString);
      break;
    case NAME:
      localSettingKey = PreferenceKey.PROFILE_NAME;
      localProfileData.setName(paramString);
      break;
    case STATUS_MSG:
      localSettingKey = PreferenceKey.PROFILE_STATUS_MSG;
      localProfileData.setStatusMessage(paramString);
      break;
    case COUNTRY_CALLING_CODE:
      localSettingKey = PreferenceKey.PROFILE_COUNTRY_CALLING_CODE;
      localProfileData.setCountryCallingCode(paramString);
      break;
    case PHONE:
      localSettingKey = PreferenceKey.PROFILE_PHONE;
      localProfileData.setPhone(paramString);
      break;
    case NORMALIZED_PHONE:
      localSettingKey = PreferenceKey.PROFILE_NORMALIZED_PHONE;
      localProfileData.setNormalizedPhone(paramString);
      break;
    case PICTURE_STATUS:
      localSettingKey = PreferenceKey.PROFILE_PICTURE_STATUS;
      localProfileData.setPictureStatus(paramString);
      break;
    case PICTURE_PATH:
      localSettingKey = PreferenceKey.PROFILE_PICTURE_PATH;
      localProfileData.setPicturePath(paramString);
      break;
    // The early return is needed because localSettingKey is unassigned for fields without a case.
    default:
      return bool;
    }
    if (SettingDao.getInstance().saveSetting(null, localSettingKey, encryptValue(paramString)))
      currentProfile = localProfileData;
    else
      bool = false;
    return bool;
  }

  /**
   * Loads the cache if needed and builds a new ProfileData from it. Callers edit that object, and
   * the cached one stays in place until they swap the copy in.
   */
  private static ProfileData copyCurrentProfile()
  {
    UserProfile localLineAccount = getProfile();
    return new ProfileData(localLineAccount);
  }

  /**
   * Keys are the PreferenceKey names that loadProfile reads, so this output round-trips through
   * loadProfile.
   */
  public static Bundle toBundle(UserProfile paramLineAccount)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString(PreferenceKey.PROFILE_AUTH_KEY.name(), paramLineAccount.getAuthKey());
    localBundle.putString(PreferenceKey.PROFILE_MID.name(), paramLineAccount.getMid());
    localBundle.putString(PreferenceKey.PROFILE_ID.name(), paramLineAccount.getId());
    localBundle.putString(PreferenceKey.PROFILE_NAME.name(), paramLineAccount.getName());
    localBundle.putString(PreferenceKey.PROFILE_REGION.name(), paramLineAccount.getRegionCode());
    localBundle.putString(PreferenceKey.PROFILE_COUNTRY_CALLING_CODE.name(), paramLineAccount.getCountryCallingCode());
    localBundle.putString(PreferenceKey.PROFILE_PHONE.name(), paramLineAccount.getPhone());
    localBundle.putString(PreferenceKey.PROFILE_NORMALIZED_PHONE.name(), paramLineAccount.getNormalizedPhone());
    localBundle.putString(PreferenceKey.PROFILE_STATUS_MSG.name(), paramLineAccount.getStatusMessage());
    localBundle.putBoolean(PreferenceKey.PROFILE_ALLOW_SEARCH_BY_ID.name(), paramLineAccount.isAllowSearchById());
    localBundle.putString(PreferenceKey.PROFILE_PICTURE_STATUS.name(), paramLineAccount.getPictureStatus());
    localBundle.putString(PreferenceKey.PROFILE_PICTURE_PATH.name(), paramLineAccount.getPicturePath());
    return localBundle;
  }

  /**
   * Uses the same keys as toBundle, and loadProfile's String branch parses this output.
   * JSONObject.put with a null value leaves the key out, so a null field comes back as an empty
   * string through optString.
   */
  public static String toJson(UserProfile paramLineAccount) throws JSONException
  {
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put(PreferenceKey.PROFILE_AUTH_KEY.name(), paramLineAccount.getAuthKey());
    localJSONObject.put(PreferenceKey.PROFILE_MID.name(), paramLineAccount.getMid());
    localJSONObject.put(PreferenceKey.PROFILE_ID.name(), paramLineAccount.getId());
    localJSONObject.put(PreferenceKey.PROFILE_NAME.name(), paramLineAccount.getName());
    localJSONObject.put(PreferenceKey.PROFILE_REGION.name(), paramLineAccount.getRegionCode());
    localJSONObject.put(PreferenceKey.PROFILE_COUNTRY_CALLING_CODE.name(), paramLineAccount.getCountryCallingCode());
    localJSONObject.put(PreferenceKey.PROFILE_PHONE.name(), paramLineAccount.getPhone());
    localJSONObject.put(PreferenceKey.PROFILE_NORMALIZED_PHONE.name(), paramLineAccount.getNormalizedPhone());
    localJSONObject.put(PreferenceKey.PROFILE_STATUS_MSG.name(), paramLineAccount.getStatusMessage());
    localJSONObject.put(PreferenceKey.PROFILE_ALLOW_SEARCH_BY_ID.name(), paramLineAccount.isAllowSearchById());
    localJSONObject.put(PreferenceKey.PROFILE_PICTURE_STATUS.name(), paramLineAccount.getPictureStatus());
    localJSONObject.put(PreferenceKey.PROFILE_PICTURE_PATH.name(), paramLineAccount.getPicturePath());
    return localJSONObject.toString();
  }

  /**
   * Fetches all profile keys in one call and decrypts each returned value into a new ProfileData.
   * Keys absent from the result keep whatever the ProfileData constructor sets, and unlisted keys
   * fall to the default case.
   */
  private static ProfileData loadFromTargets()
  {
    ProfileData localProfileData = new ProfileData();
    for (PreferenceValue localPreferenceValue : (List<PreferenceValue>) SettingDao.getInstance().getSettings(profileKeys))
    {
      switch (localPreferenceValue.key)
      {
      case PROFILE_AUTH_KEY:
        // The auth key's fallback before decryption is null, while every other string field falls
        // back to an empty string.
        localProfileData.setAuthKey(decryptValue(localPreferenceValue.valueOrDefault(null)));
        continue;
      case PROFILE_MID:
        localProfileData.setMid(decryptValue(localPreferenceValue.valueOrDefault("")));
        continue;
      case PROFILE_ID:
        localProfileData.setId(decryptValue(localPreferenceValue.valueOrDefault("")));
        continue;
      case PROFILE_NAME:
        localProfileData.setName(decryptValue(localPreferenceValue.valueOrDefault("")));
        continue;
      case PROFILE_REGION:
        localProfileData.setRegion(decryptValue(localPreferenceValue.valueOrDefault("")));
        continue;
      case PROFILE_COUNTRY_CALLING_CODE:
        localProfileData.setCountryCallingCode(decryptValue(localPreferenceValue.valueOrDefault("")));
        continue;
      case PROFILE_PHONE:
        localProfileData.setPhone(decryptValue(localPreferenceValue.valueOrDefault("")));
        continue;
      case PROFILE_NORMALIZED_PHONE:
        localProfileData.setNormalizedPhone(decryptValue(localPreferenceValue.valueOrDefault("")));
        continue;
      case PROFILE_STATUS_MSG:
        localProfileData.setStatusMessage(decryptValue(localPreferenceValue.valueOrDefault("")));
        continue;
      case PROFILE_PICTURE_STATUS:
        localProfileData.setPictureStatus(decryptValue(localPreferenceValue.valueOrDefault("")));
        continue;
      case PROFILE_PICTURE_PATH:
        localProfileData.setPicturePath(decryptValue(localPreferenceValue.valueOrDefault("")));
        continue;
      case PROFILE_ALLOW_SEARCH_BY_ID:
        String str;
        // Only this field catches decryption failures, falling back to "false"; an empty result
        // also gives false. Boolean.valueOf is true only for "true", ignoring case, so any other
        // text reads as false.
        try
        {
          str = decryptValue(localPreferenceValue.valueOrDefault(""));
        }
        catch (Exception localException)
        {
          str = Boolean.toString(false);
        }
        localProfileData.setAllowSearchById(StringUtils.isNotEmpty(str) ? Boolean.valueOf(str).booleanValue() : false);
        continue;
      default:
        continue;
      }
    }
    return localProfileData;
  }

  private static boolean storeProfile(ProfileData paramProfileData)
  {
    // All twelve fields are written, the flag as "true" or "false", in one saveAll call. Its
    // result tells callers whether to swap the cache.
    List localArrayList = new ArrayList(15);
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_AUTH_KEY, encryptValue(paramProfileData.getAuthKey())));
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_MID, encryptValue(paramProfileData.getMid())));
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_ID, encryptValue(paramProfileData.getId())));
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_NAME, encryptValue(paramProfileData.getName())));
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_REGION, encryptValue(paramProfileData.getRegion())));
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_COUNTRY_CALLING_CODE, encryptValue(paramProfileData.getCountryCallingCode())));
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_PHONE, encryptValue(paramProfileData.getPhone())));
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_NORMALIZED_PHONE, encryptValue(paramProfileData.getNormalizedPhone())));
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_STATUS_MSG, encryptValue(paramProfileData.getStatusMessage())));
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_ALLOW_SEARCH_BY_ID, encryptValue(Boolean.toString(paramProfileData.isAllowSearchById()))));
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_PICTURE_STATUS, encryptValue(paramProfileData.getPictureStatus())));
    localArrayList.add(new PreferenceValue(PreferenceKey.PROFILE_PICTURE_PATH, encryptValue(paramProfileData.getPicturePath())));
    return SettingDao.getInstance().saveAll(localArrayList);
  }

  private static final String encryptValue(String paramString)
  {
    // Uses the same fixed key as decryptValue. The two must stay equal, or stored values cannot be
    // read back.
    return ExtraEncryptor.encrypt(Long.valueOf(15485863L), paramString);
  }

  private static final String decryptValue(String paramString)
  {
    return ExtraEncryptor.decrypt(Long.valueOf(15485863L), paramString);
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The unchecked cast lets any Throwable escape as is. The RuntimeException return type only
    // allows callers to write throw sneakyThrow(...); nothing is ever returned.
    throw (T) thrown;
  }
}
