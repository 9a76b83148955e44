/*
 * Static helpers that keep registration state in two private SharedPreferences files. The first
 * file holds the registered flag, the last-update time, a dex load failure count and a local
 * library path; the second holds the subscription JSON read by loadSubscribedServiceIdList.
 * setRegistered writes on a new thread, so an isRegistered call made right after it may still
 * return the old value.
 */
package jp.quatenex.android.npush.register;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.android.npush.common.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class NPushUserData {
    /**
     * Preference file for every value this class both writes and reads back.
     */
    private static final String PREF_NAME_NPUSH = "npush_register_pref";
    /**
     * Separate preference file that this class only reads, for the subscription JSON.
     */
    private static final String PREF_NPUSH_KEY = "npush_config_pref";
    private static final String PREF_SUBSCRIBEINFO_JSON = "subscribeJson";
    private static final String PREF_LAST_UPDATE_TIME = "last_updated_time";
    private static final String PREF_LOCAL_LIBRARY_PATH = "local_libpath";
    private static final String PREF_IS_REGISTERED = "is_registered";
    
    private static final String PREF_DEX_LOAD_FAILED_COUNT = "dex_load_failed_count";
  
    /**
     * Returns at once; the write and its log happen later on the spawned thread.
     */
    public static void setRegistered(final Context context, final boolean register) {
        new Thread(new Runnable() {
            public void run() {
                SharedPreferences pref = context.getSharedPreferences(PREF_NAME_NPUSH, Context.MODE_PRIVATE);
                pref.edit().putBoolean(PREF_IS_REGISTERED, register).commit();
                // Runs after commit on the same thread, so the logged value is the one just
                // written.
                Logger.d("NPushUserData save registered=" + isRegistered(context));
            }
        }).start();
    }
    
    public static boolean isRegistered(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME_NPUSH, Context.MODE_PRIVATE);
        // Reads false when setRegistered has never finished a write.
        boolean result = pref.getBoolean(PREF_IS_REGISTERED, false);
        Logger.d("NPushUserData is registered=" + result);
        return result;
    }
    
    public static void setLastUpdate(Context context, long time) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME_NPUSH, Context.MODE_PRIVATE);
        pref.edit().clear();
        // commit writes synchronously and its boolean success flag is logged together with the
        // stored value read back.
        boolean result = pref.edit().putLong(PREF_LAST_UPDATE_TIME, time).commit();
        Logger.d("NPushUserData : save updated=" + getLastUpdated(context) + " / Result = " + result);
    }
    
    public static long getLastUpdated(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME_NPUSH, Context.MODE_PRIVATE);
        // A value of 0 means no update time has been saved yet.
        long result = pref.getLong(PREF_LAST_UPDATE_TIME, 0);
        Logger.d("NPushUserData : is updated=" + result);
        return result;
    }
    
    public static void setDexLoadFailedCount(Context context, int count) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME_NPUSH, Context.MODE_PRIVATE);
        pref.edit().putInt(PREF_DEX_LOAD_FAILED_COUNT, count).commit();
    }
    
    public static int getDexLoadFailedCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME_NPUSH, Context.MODE_PRIVATE);
        // Starts at 0 until a count is saved.
        return pref.getInt(PREF_DEX_LOAD_FAILED_COUNT, 0);
    }
    
    public static void saveLocalLibraryPath(Context context, String localLibraryPath) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME_NPUSH, Context.MODE_PRIVATE);
        pref.edit().putString(PREF_LOCAL_LIBRARY_PATH, localLibraryPath).commit();
        Logger.d("NPushUserData save local dex path : " + localLibraryPath);
    }
    
    public static String loadLocalLibraryPath(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME_NPUSH, Context.MODE_PRIVATE);
        Logger.d("NPushUserData load local dex path : " + pref.getString(PREF_LOCAL_LIBRARY_PATH, null));
        // Returns null when no path was ever saved.
        return pref.getString(PREF_LOCAL_LIBRARY_PATH, null);
        
    }
    
    /**
     * Returns null when no JSON is stored. Each entry of "subscribeArray" is itself an array whose
     * first element is taken as the service id, so {"subscribeArray":[["a","x"],["b"]]} gives [a,
     * b].
     */
    public static List loadSubscribedServiceIdList(Context context) { 
        List serviceIdList = null;
        SharedPreferences pref = context.getSharedPreferences(PREF_NPUSH_KEY, Context.MODE_PRIVATE);
        String subscribeInfoJsonString = pref.getString(PREF_SUBSCRIBEINFO_JSON, null);
        if(subscribeInfoJsonString != null) {
            // The list exists before parsing, so a parse error yields the ids read so far, or an
            // empty list, rather than null.
            serviceIdList = new ArrayList();
            try {
                JSONObject obj = new JSONObject(subscribeInfoJsonString);
                JSONArray subscribeArray = obj.getJSONArray("subscribeArray");
                int length = subscribeArray.length();
                JSONArray item;
                for(int i =0; i < length; i++) {
                    item = subscribeArray.getJSONArray(i);
                    serviceIdList.add(item.getString(0));
                }
            } catch( Exception e) {
                // Errors are only logged, and the method still returns the list.
                Logger.e(e);
            }

        }
        return serviceIdList;
    }
}
