/*
 * Bridges named actions from the Cordova web layer to native Android screens, mostly by posting
 * small task objects to the activity's UI thread. runAction picks the branch by action name and
 * returns either nothing or a NO_RESULT result. For actions that finish in another activity, it
 * keeps the JavaScript callback open. onActivityResult later finds that callback by id in the
 * shared callbacks map and completes it. The callbackId field tracks the single pending
 * profile-image request across these two methods.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.app.Activity;
import android.content.Intent;

import java.util.Calendar;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.model.UserProfile;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatLookup;
import unnamed.AccountManager;
import unnamed.NumberParser;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ContactDao;
import unnamed.StringUtils;

public class NativeUI extends LineCordovaPlugin {

    /**
     * Request codes that onActivityResult compares against to tell which launched screen is
     * returning.
     */
    public static final int NATIVE_UI_REQCODE_CHANGEPROFILEIMAGE = 1;
    public static final int NATIVE_UI_REQCODE_PICK_MEDIA = 2;
    public static final int NATIVE_UI_REQCODE_PREVIEW_VIDEO = 3;

    private static final String SHOW_PROFILE = "showProfile";
    private static final String OPEN_DETAIL_MAP = "openDetailMap";
    private static final String SHOW_DATE_PICKER = "showDatePicker";
    private static final String CHANGE_LINE_PROFILE_IMAGE = "changeLineProfileImage";
    private static final String SHOW_ERROR_VIEW = "showErrorView";
    private static final String SHOW_WRITE_VIEW = "showWriteView";
    private static final String SHOW_VIDEO_PLAYER = "showVideoPlayer";
    private static final String CALL_BY_LINE_CALL = "callByLineCall";
    private static final String SHOW_VIDEO_VIEWER = "showVideoViewer";

    /**
     * Id of the one open profile-image callback; it is replaced on each new request and cleared
     * when a result or cancellation comes back.
     */
    private String callbackId = null;

    /**
     * Dismissed in onPause when it is showing.
     */
    ProfileDialog profileDialog;

    @Override
    public final PluginResult runAction(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stays null for fire-and-forget actions and for unknown action names, so those return no
        // PluginResult at all.
        PluginResult pluginResult = null;
        if (SHOW_PROFILE.equals(action)) {
            showProfile(args);
        } else if (OPEN_DETAIL_MAP.equals(action)) {
            JSONObject location = args.getJSONObject(0);
            double lat = location.optDouble("latitude");
            double lng = location.optDouble("longitude");
            String title = location.optString("title");
            String address = location.optString("address");

            UserProfile profile = AccountManager.getProfile();
            // Falls back to an empty nickname when no account profile is available.
            String nickName = profile != null ? profile.getName() : "";
            cordova.getActivity().runOnUiThread(
                    new DetailMapTask(this, nickName, title, address, lat, lng));
        } else if (SHOW_DATE_PICKER.equals(action)) {
            pluginResult = showDatePicker(args, callbackContext);
        } else if (CHANGE_LINE_PROFILE_IMAGE.equals(action)) {
            // Only one profile-image request is tracked, so any earlier pending callback is
            // completed with a plain success before it is replaced; otherwise its JavaScript side
            // would wait forever.
            if (callbackId != null) {
                CallbackContext previous = callbacks.get(callbackId);
                if (previous != null) {
                    previous.success();
                }
            }
            callbackId = null;

            // Yeni callback id'yi oluşturuyoruz
            callbackId = callbackContext.getCallbackId();

            // UI size işlemlerini UI Thread'e bırakalım
            cordova.getActivity().runOnUiThread(new ChangeProfileImageTask(this, callbackContext));
            // NO_RESULT with keepCallback leaves the callback open until onActivityResult reports
            // the chosen image's status.
            pluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
            pluginResult.setKeepCallback(true);
        } else if (SHOW_ERROR_VIEW.equals(action)) {
            String failedUrl = args.optString(0);
            cordova.getActivity().runOnUiThread(new ErrorViewTask(this, failedUrl));
        } else if (SHOW_WRITE_VIEW.equals(action)) {
            // Unlike the other NO_RESULT answers, this one does not keep the callback, so the web
            // side gets no later reply.
            pluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
        } else if (SHOW_VIDEO_PLAYER.equals(action)) {
            // nothing to do
        } else if (CALL_BY_LINE_CALL.equals(action)) {
            JSONObject params = args.optJSONObject(0);

            //parametreleri düzgün gelirse çalışsın!
            if (params != null) {
                String countryCode = params.optString("countryCode");
                String phoneNumber = params.optString("phoneNumber");
                // The call is posted only when a phone number is given; an empty country code is
                // still passed through.
                if (StringUtils.isNotEmpty(phoneNumber)) {
                    cordova.getActivity().runOnUiThread(new CallByLineCallTask(this, countryCode, phoneNumber));
                }
            }
        } else if (SHOW_VIDEO_VIEWER.equals(action)) {
            JSONObject params = args.optJSONObject(0);
            // Missing params or an empty URL close the callback immediately, because no player
            // will report back.
            if (params == null) {
                pluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
            } else {
                final String url = params.optString("url");
                if (StringUtils.isEmpty(url)) {
                    pluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
                } else {
                    cordova.getActivity().runOnUiThread(new VideoViewerTask(this, url, callbackContext));
                    pluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
                    // Kept open so the PREVIEW_VIDEO branch of onActivityResult can deliver
                    // success or an error for this id.
                    pluginResult.setKeepCallback(true);
                }
            }

        }

        return pluginResult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only on RESULT_OK are the returned extras read, and data is used without a null check in
        // this branch.
        if (resultCode == Activity.RESULT_OK) {
            // perform action for the request code
            if (requestCode == NATIVE_UI_REQCODE_CHANGEPROFILEIMAGE) {
                // The status and callback id come from the returned intent rather than from the
                // field, so the reply goes to the id the launched screen carried.
                int status = data.getIntExtra("extra_status", 0);
                String callbackId = data.getStringExtra("EXTRA_CALLBACK_ID");
                try {
                    if (StringUtils.isNotEmpty(callbackId)) {
                        CallbackContext ctx = callbacks.get(callbackId);
                        if (ctx != null) {
                            ctx.success(new JSONObject().put("status", status));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cleared even if no matching callback was found, so a new request starts fresh.
                this.callbackId = null;
            } else if (requestCode == NATIVE_UI_REQCODE_PICK_MEDIA) {
                // nothing to do
            } else if (requestCode == NATIVE_UI_REQCODE_PREVIEW_VIDEO) {
                int status = data.getIntExtra("status", 0);
                int currentTime = data.getIntExtra("currentTime", 0);
                // milliseconds to seconds, rounded to one decimal place
                double displayTime = Math.round(currentTime * 10D / 1000D) / 10D;
                String callbackId = data.getStringExtra("callbackId");
                try {
                    if (StringUtils.isNotEmpty(callbackId)) {
                        CallbackContext ctx = callbacks.get(callbackId);
                        if (ctx != null) {
                            ctx.success(new JSONObject().put("status", status)
                                    .put("currentTime", displayTime));
                        }
                    }
                } catch (JSONException e) {

                }
            }
        } else if (requestCode == NATIVE_UI_REQCODE_PREVIEW_VIDEO) {
            // On cancel or failure, data can be null, so the callback id is read only if an intent
            // came back; the web side then gets an error.
            String callbackId = null;
            if (data != null) {
                callbackId = data.getStringExtra("callbackId");
            }
            if (StringUtils.isNotEmpty(callbackId)) {
                CallbackContext ctx = callbacks.get(callbackId);
                if (ctx != null) {
                    ctx.error("Error while trying to play video");
                }
            }
        } else {
            // Any other non-OK result drops the pending profile-image id without calling its
            // callback.
            this.callbackId = null;
        }
    }

    private PluginResult showDatePicker(JSONArray args, CallbackContext callbackContext) {
        String buttonLabel = null, inputFormat = null, outputFormat = null;
        // The first argument is expected to be an array of button label, input format and output
        // format. If it is absent or not an array, all three stay null. Missing entries come back
        // from optString as empty strings.
        if (args.length() > 0) {
            try {
                JSONArray msgArray = args.getJSONArray(0);
                buttonLabel = msgArray.optString(0);
                inputFormat = msgArray.optString(1);
                outputFormat = msgArray.optString(2);
            } catch (Exception e) {

            }
        }
        cordova.getActivity().runOnUiThread(new DatePickerTask(this, buttonLabel, callbackContext, inputFormat, outputFormat));
        PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
        pr.setKeepCallback(true);
        return pr;
    }

    /**
     * Splits a dash-separated year-month-day string and returns its epoch milliseconds. The month
     * is decremented because Calendar months start at zero. Parts that do not parse become 0. The
     * result is 0 when the input is empty, lacks exactly three parts or throws. Only the date
     * fields are set, so the time of day is the current one.
     */
    static long parseDateToMillis(String date) {
        long result = 0;
        try {
            if (StringUtils.isNotEmpty(date)) {
                String[] parts = date.split("-");
                if (parts.length == 3) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(
                            NumberParser.parseInt(parts[0], 0),
                            NumberParser.parseInt(parts[1], 0) - 1,
                            NumberParser.parseInt(parts[2], 0));
                    result = calendar.getTimeInMillis();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * An empty mid throws IllegalArgumentException out of runAction. For anyone other than the
     * logged-in user who is not a stored friend, a chat must exist for the mid. If that lookup
     * throws, an error task is shown instead of the profile.
     */
    private synchronized void showProfile(JSONArray args) {
        String mid = args.optString(0);
        if (StringUtils.isEmpty(mid)) {
            throw new IllegalArgumentException("mid is empty");
        }
        //my profile veya arkadaşsa veritabanında yoksa chati getir.
        if (!(AccountManager.getProfile().getMid().equals(mid))
                && ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), mid) == null) {
            try {
                ChatLookup.getChatOrThrow(mid);
            } catch (Exception e) {
                cordova.getActivity().runOnUiThread(new ShowProfileErrorTask(this, e));
                return;
            }
        }
        cordova.getActivity().runOnUiThread(new ShowProfileTask(this, mid));
    }

    @Override
    public void onPause(boolean multitasking) {
        // Closes an open profile dialog when the activity pauses so it is not left attached to a
        // backgrounded screen.
        if (profileDialog != null && profileDialog.isShowing()) {
            profileDialog.dismiss();
        }
    }

}
