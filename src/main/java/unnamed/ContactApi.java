/*
 * Wraps contact, timeline and buddy-group server calls. Each method builds a URL with makeUrl,
 * fills a JSON POST body or a GET query that names the current user through
 * AppHelper.getCurrentMid, and hands the request, a response parser and an ApiListener to the
 * ApiClient singleton. Most methods return a ContactResult from execute, while hideContact and
 * initTimeline go through executeAsyncOnActivity with the caller's callback. A failure while
 * building a JSON body is only logged, and the request is then sent without an entity.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quatenex.myhome.android.model.PrivacyGroup;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ContactApi
{
    private static final Logger log;
    /**
     * Server type passed by most calls; it is static and not final, so reassigning it redirects
     * those calls, while setAutoOpen, initTimeline and updateContactRelation name
     * ServerType.TIMELINE directly.
     */
    static ServerType service;
    static final ThreadLocal threadLocalHolder;
    
    static {
        final ServerType value = ServerType.TIMELINE;
        log = LogHolder.log;
        ContactApi.service = value;
        threadLocalHolder = new ThreadLocalInitializer();
    }
    
    /**
     * ServerConfig.load runs before every read of the timeline base URL, and the path is appended
     * as is, so each path starts with a slash, e.g. base + "/mapi/v21/contacts/hide".
     */
    private static String makeUrl(final String path) {
        ServerConfig.load();
        return ServerConfig.getTimelineUrl() + path;
    }
    
    /**
     * Wraps the single id in a one-element list so it reaches the same "contactIds" array the list
     * form sends.
     */
    public static NotificationResult hideContact(final Activity activity, final String contactId, final ApiCallback3 resultCallback) {
        final ArrayList list = new ArrayList();
        list.add(contactId);
        return hideContacts(activity, list, resultCallback);
    }
    
    private static NotificationResult hideContacts(final Activity activity, final List list, final ApiCallback3 resultCallback) {
        final HttpPost httpPost = new HttpPost(makeUrl("/mapi/v21/contact/hide/add"));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", AppHelper.getCurrentMid());
            jsonObject.put("contactIds", new JSONArray(list));
            httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        }
        catch (Exception ex) {
            LogHolder.errorLog.error(ex);
        }
        // Unlike unhideContact, this goes through executeAsyncOnActivity with the activity and
        // resultCallback, and returns a NotificationResult instead of a ContactResult.
        return ApiClient.getInstance().executeAsyncOnActivity(activity, ContactApi.service, httpPost, new VoidResponseHandler(), resultCallback, new ApiListener());
    }
    
    /**
     * Counterpart of hideContact: the same one-element "contactIds" body is posted to the
     * ".../hide/del" path, but through execute, and this method declares Exception instead of
     * taking a callback.
     */
    public static ContactResult unhideContact(final String contactId) throws Exception {
        final ArrayList list = new ArrayList();
        list.add(contactId);
        return unhideContacts(list);
    }
    
    private static ContactResult unhideContacts(final List list) throws Exception {
        final HttpPost httpPost = new HttpPost(makeUrl("/mapi/v21/contact/hide/del"));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", AppHelper.getCurrentMid());
            jsonObject.put("contactIds", new JSONArray(list));
            httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        }
        catch (Exception ex) {
            LogHolder.errorLog.error(ex);
        }
        return ApiClient.getInstance().execute(ContactApi.service, httpPost, new VoidResponseHandler(), new ApiListener());
    }
    
    public static ContactResult setAutoOpen(final boolean autoOpen) throws Exception {
        final HttpPost httpPost = new HttpPost(makeUrl("/mapi/v21/contact/autoopen/update"));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", AppHelper.getCurrentMid());
            jsonObject.put("autoOpen", autoOpen);
            httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        }
        catch (Exception ex) {
            LogHolder.errorLog.error(ex);
        }
        return ApiClient.getInstance().execute(ServerType.TIMELINE, httpPost, new VoidResponseHandler(), new ApiListener());
    }
    
    public static NotificationResult initTimeline(final Activity activity, final ApiCallback3 resultCallback) {
        final HttpPost httpPost = new HttpPost(makeUrl("/sapi/v21/timelineinit"));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", AppHelper.getCurrentMid());
            httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        }
        catch (Exception ex) {
            LogHolder.errorLog.error(ex);
        }
        // Only this call passes ApiListener(true, true) and parses the response with
        // TimelineInitParser.
        return ApiClient.getInstance().executeAsyncOnActivity(activity, ServerType.TIMELINE, httpPost, new TimelineInitParser(), resultCallback, new ApiListener(true, true));
    }
    
    public static ContactResult blockContact(final String id) throws Exception {
        final QueryParams queryParams = new QueryParams();
        queryParams.put("id", id);
        // Unlike the POST calls, blocking is a GET with "id" in the query string, and the reply is
        // parsed by ContactListParser.
        return ApiClient.getInstance().execute(ContactApi.service, new HttpGet(makeUrl("/mapi/v21/contacts/block") + queryParams.toQueryString()), new ContactListParser(), new ApiListener());
    }
    
    /**
     * Sends the caller's id instead of the current user's; contactRelationType picks the path,
     * e.g. UNBLOCK posts to "/mapi/v21/contact/release/add". An empty list still sends an empty
     * "contactIds" array.
     */
    public static ContactResult updateContactRelation(final String id, final ArrayList list, final ContactRelationType contactRelationType) throws Exception {
        final HttpPost httpPost = new HttpPost(makeUrl(contactRelationType.getPath()));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            final JSONArray jsonArray = new JSONArray();
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                jsonArray.put(iterator.next());
            }
            jsonObject.put("contactIds", jsonArray);
            httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        }
        catch (Exception ex) {
            LogHolder.errorLog.error(ex);
        }
        return ApiClient.getInstance().execute(ServerType.TIMELINE, httpPost, new VoidResponseHandler(), new ApiListener());
    }
    
    /**
     * Same GET shape and parser as blockContact, but the "id" is the current user's.
     */
    public static ContactResult fetchHiddenContacts() throws Exception {
        final QueryParams queryParams = new QueryParams();
        queryParams.put("id", AppHelper.getCurrentMid());
        return ApiClient.getInstance().execute(ContactApi.service, new HttpGet(makeUrl("/mapi/v21/contacts/hide") + queryParams.toQueryString()), new ContactListParser(), new ApiListener());
    }
    
    /**
     * userMid is always sent. appSn and postId are sent only when both are non-empty, and
     * createdTime only in that case and only when it parses as a long.
     */
    public static boolean isNewPost(final String appSn, final String postId, final String createdTime) throws Exception {
        final QueryParams queryParams = new QueryParams();
        queryParams.put("userMid", AppHelper.getCurrentMid());
        if (StringUtils.isNotEmpty(appSn) && StringUtils.isNotEmpty(postId)) {
            queryParams.put("appSn", appSn).put("postId", postId);
            if (StringUtils.isNotEmpty(createdTime)) {
                try {
                    queryParams.put("createdTime", Long.valueOf(createdTime).longValue());
                }
                catch (Exception ex) {
                    // an unparsable creation time is left out
                }
            }
        }
        // The parsed value is read from the result's data field and unboxed from Boolean, so a
        // null data would throw NullPointerException here.
        return (Boolean)ApiClient.getInstance().execute(ContactApi.service, new HttpGet(makeUrl("/mapi/v21/status/newpost") + queryParams.toQueryString()), new IntegerResponseParser("isNewPost", Boolean.class, Boolean.FALSE), new ApiListener()).data;
    }
    
    /**
     * Posts the name and member ids; BuddyGroupParser receives the same name because it reads only
     * the id and counts from the reply.
     */
    public static ContactResult createBuddyGroup(final String name, final List list) throws Exception {
        final HttpPost httpPost = new HttpPost(makeUrl("/mapi/v21/home/buddygroup/create"));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("userMid", AppHelper.getCurrentMid());
            jsonObject.put("name", name);
            final JSONArray jsonArray = new JSONArray();
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                jsonArray.put(iterator.next());
            }
            jsonObject.put("members", jsonArray);
            httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        }
        catch (Exception ex) {
            LogHolder.errorLog.error(ex);
        }
        return ApiClient.getInstance().execute(ContactApi.service, httpPost, new BuddyGroupParser(name), new ApiListener());
    }
    
    public static ContactResult deleteBuddyGroup(final long gid) throws Exception {
        final HttpPost httpPost = new HttpPost(makeUrl("/mapi/v21/home/buddygroup/delete"));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("userMid", AppHelper.getCurrentMid());
            jsonObject.put("gid", gid);
            httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        }
        catch (Exception ex) {
            LogHolder.errorLog.error(ex);
        }
        return ApiClient.getInstance().execute(ContactApi.service, httpPost, new VoidResponseHandler(), new ApiListener());
    }
    
    /**
     * gid and name are always sent, while "addMembers" and "delMembers" appear only when their
     * list is non-empty, so two empty lists send just the id and name. The reply is written back
     * into privacyGroup by BuddyGroupUpdateParser.
     */
    public static ContactResult updateBuddyGroup(final PrivacyGroup privacyGroup, final List addMembers, final List delMembers) throws Exception {
        final HttpPost httpPost = new HttpPost(makeUrl("/mapi/v21/home/buddygroup/update"));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("userMid", AppHelper.getCurrentMid());
            jsonObject.put("gid", privacyGroup.id);
            jsonObject.put("name", privacyGroup.name);
            if (CollectionUtils.isNotEmpty(addMembers)) {
                final JSONArray jsonArray = new JSONArray();
                final Iterator iterator = addMembers.iterator();
                while (iterator.hasNext()) {
                    jsonArray.put(iterator.next());
                }
                jsonObject.put("addMembers", jsonArray);
            }
            if (CollectionUtils.isNotEmpty(delMembers)) {
                final JSONArray jsonArray2 = new JSONArray();
                final Iterator iterator2 = delMembers.iterator();
                while (iterator2.hasNext()) {
                    jsonArray2.put(iterator2.next());
                }
                jsonObject.put("delMembers", jsonArray2);
            }
            httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        }
        catch (Exception ex) {
            LogHolder.errorLog.error(ex);
        }
        return ApiClient.getInstance().execute(ContactApi.service, httpPost, new BuddyGroupUpdateParser(privacyGroup), new ApiListener());
    }
    
    public static ContactResult syncBuddyGroupMembers(final Map map) throws Exception {
        final HttpPost httpPost = new HttpPost(makeUrl("/mapi/v21/home/buddygroup/syncMember"));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("userMid", AppHelper.getCurrentMid());
            final JSONArray jsonArray = new JSONArray();
            // Only the map's keys are read; each becomes a "gid" entry, and the values are
            // ignored.
            for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                final JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("gid", entry.getKey());
                // Every group gets the same string "0", not a number, regardless of the map's
                // values.
                jsonObject2.put("memberUpdated", "0");
                jsonArray.put(jsonObject2);
            }
            jsonObject.put("gparams", jsonArray);
            httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        }
        catch (Exception ex) {
            LogHolder.errorLog.error(ex);
        }
        // The reply becomes a PrivacyGroup-to-members map through BuddyGroupMapParser.
        return ApiClient.getInstance().execute(ContactApi.service, httpPost, new BuddyGroupMapParser(), new ApiListener());
    }
    
    /**
     * lastUpdated goes into the query as given, and the reply is parsed by BuddyGroupListParser.
     */
    public static ContactResult syncBuddyGroups(final long lastUpdated) throws Exception {
        final QueryParams queryParams = new QueryParams();
        queryParams.put("userMid", AppHelper.getCurrentMid());
        queryParams.put("lastUpdated", lastUpdated);
        return ApiClient.getInstance().execute(ContactApi.service, new HttpGet(makeUrl("/mapi/v21/home/buddygroup/sync") + queryParams.toQueryString()), new BuddyGroupListParser(), new ApiListener());
    }
}
