/*
 * Cordova plugin that serves friends, groups, room members and buddy details to a web page as
 * JSON, and opens native pickers whose choices come back later. runAction dispatches on the action
 * name. Most reads query the MAIN database through ContactDao, GroupDatabase and MembershipDao,
 * walk a cursor or list into a JSONArray, and add the paging fields display, start and total.
 * Picker actions return NO_RESULT with keepCallback set. onActivityResult then finds the waiting
 * CallbackContext in the inherited callbacks map, using the callback id carried in the result
 * Intent, and calls success on it.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.ImageSize;
import jp.quatenex.line.barato.ImageSize2;
import jp.quatenex.line.barato.activity.localcontactlist.LocalContact;
import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;
import unnamed.Contact;
import jp.quatenex.line.barato.util.JsonArrayUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConnectionChecker;
import unnamed.ContactDao;
import unnamed.ContactSortOrder;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.GroupDatabase;
import unnamed.MembershipDao;
import unnamed.Buddy;
import unnamed.BuddyStatus;
import unnamed.BuddyVisibility;
import unnamed.RegistrationType;
import unnamed.ImageUrls;
import unnamed.ServerManager;
import unnamed.ConnectionManager;
import unnamed.BuddyDetail;
import unnamed.StringUtils;

public class SocialGraph extends LineCordovaPlugin
{
    /**
     * Request code for the address book picker; onActivityResult matches it and then reads the
     * SELECTED_CONTACTS and CALLBACK_ID extras.
     */
    private static final int REQUEST_OPEN_CONTACT_INVITE_ACTIVITY = 1;
    /**
     * Request code for the target picker; onActivityResult matches it before reading the three
     * EXTRA_ keys below.
     */
    private static final int REQUEST_CODE_TARGET_SELECT = 0x2;
    /**
     * Extra keys read from the target picker's result Intent: the selected friend ids, the
     * selected group ids, and the callback id that locates the waiting CallbackContext.
     */
    private static final String EXTRA_SELECTED_FRIENDS = "EXTRA_SELECTED_FRIENDS";
    private static final String EXTRA_SELECTED_GROUPS = "EXTRA_SELECTED_GROUPS";
    private static final String EXTRA_CALLBACK_ID = "EXTRA_CALLBACK_ID";
    
    @Override
    public final PluginResult runAction(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException
    {
        PluginResult pluginResult = null;
        
        if (action.equals("getLineFriendList"))
        {
            // Paged friend list; the paging and bot settings come from SearchParams built over
            // args.
            pluginResult = new PluginResult(Status.OK, buildFriendListJson(args));
        }
        else if (action.equals("getTotalLineFriendListCount"))
        {
            // Always counts every contact (includeAll true), whatever the page would send.
            pluginResult = new PluginResult(Status.OK, getTotalFriendCount(true));
        }
        else if (action.equals("getLineFriend"))
        {
            // args[0] is the mid; optString gives "" when it is missing, which getFriendByMid
            // rejects, and a null Contact becomes an empty object.
            pluginResult = new PluginResult(Status.OK, buildContactJson(getFriendByMid(args.optString(0))));
        }
        else if (action.equals("getLineFriendListFromMIDs"))
        {
            // The whole args array is treated as the list of mids.
            pluginResult = new PluginResult(Status.OK, getFriendsByMids(args));
        }
        else if (action.equals("searchLineFriend"))
        {
            pluginResult = new PluginResult(Status.OK, searchFriendsJson(args));
        }
        else if (action.equals("getLineGroupList"))
        {
            pluginResult = new PluginResult(Status.OK, buildGroupListJson(args));
        }
        else if (action.equals("getTotalLineGroupListCount"))
        {
            // Answers with a bare integer count rather than a JSON object.
            pluginResult = new PluginResult(Status.OK, GroupDatabase.countNormalGroups());
        }
        else if (action.equals("getLineGroup"))
        {
            pluginResult = new PluginResult(Status.OK, getGroupJson(args));
        }
        else if (action.equals("getLineGroupMemberList"))
        {
            // true selects accepted members; the invitee action below passes false to the same
            // builder.
            pluginResult = new PluginResult(Status.OK, buildGroupMemberJson(args, true));
        }
        else if (action.equals("getLineGroupInviteeList"))
        {
            pluginResult = new PluginResult(Status.OK, buildGroupMemberJson(args, false));
        }
        else if (action.equals("getBuddyDetail"))
        {
            pluginResult = new PluginResult(Status.OK, getBuddyDetailJson(args));
        }
        else if (action.equals("getChannelFriendList"))
        {
            // The channel friend actions are answered INVALID_ACTION explicitly instead of
            // reaching the null return.
            pluginResult = new PluginResult(Status.INVALID_ACTION);
        }
        else if (action.equals("addChannelFriend"))
        {
            pluginResult = new PluginResult(Status.INVALID_ACTION);
        }
        else if (action.equals("deleteChannelFriend"))
        {
            pluginResult = new PluginResult(Status.INVALID_ACTION);
        }
        else if(action.equals("showAddressBookPicker"))
        {
            // Opens the address book picker on the UI thread; the selection comes back through
            // onActivityResult under REQUEST_OPEN_CONTACT_INVITE_ACTIVITY.
            cordova.getActivity().runOnUiThread(new OpenContactInviteRunnable(this, args, callbackContext));
            
            // NO_RESULT with keepCallback leaves the page's callback open, so onActivityResult can
            // call success on it later.
            pluginResult = new PluginResult(Status.NO_RESULT);
            pluginResult.setKeepCallback(true);
        }
        else if(action.equals("showTargetPicker"))
        {
            pluginResult = startTargetPicker(callbackContext, args);
        }
        else if(action.equals("getRoomMemberList"))
        {
            // Builds its own PluginResult, which can be ERROR when the activity is gone or
            // finishing.
            pluginResult = getRoomMemberListJson(args);
        }
        
        return pluginResult;
    }
    
    /**
     * Pages through contacts in the order given by SearchParams.orderClause. When bot is true the
     * query and total cover all contacts; when it is false they cover only normal contacts. An
     * empty page short-circuits with total 0 and an empty contacts array.
     */
    private static JSONObject buildFriendListJson(final JSONArray json) throws JSONException
    {
        final SearchParams searchParams = new SearchParams(json);
        
        final JSONObject retval = new JSONObject();
        retval.put("display", searchParams.display);
        retval.put("start"  , searchParams.start);
        
        final JSONArray contacts = new JSONArray();
        
        Cursor contactCursor = null;
        try
        {
            SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
            if (searchParams.bot)
            {
                contactCursor = ContactDao.queryContactsPageWithOrder(db, searchParams.orderClause(), searchParams.start, searchParams.display);
            }
            else
            {
                contactCursor = ContactDao.queryNormalContactsPage(db, searchParams.orderClause(), searchParams.start, searchParams.display);
            }

            // On a fresh cursor moveToNext moves to the first row, so false means the page has no
            // rows.
            if(!contactCursor.moveToNext())
            {
                retval.put("total", 0);
                retval.put("contacts", contacts);
                return retval;
            }
            // A do-while is used because the first row is already current after the check above.
            do
            {
                contacts.put(buildFriendJson(contactCursor));
            }
            while(contactCursor.moveToNext());
        }
        finally
        {
            // The finally clause closes the cursor on the early return, on the normal path and
            // when an exception is thrown.
            if(contactCursor != null)
            {
                contactCursor.close();
            }
        }
        
        // The total comes from a separate count query and covers every matching contact, not only
        // this page.
        retval.put("total"   , getTotalFriendCount(searchParams.bot));
        retval.put("contacts", contacts);
        
        return retval;
    }
    
    /**
     * Reads the cursor's current row, so the caller must already have positioned it; the keys
     * produced match buildContactJson, so both paths give the page the same shape.
     */
    private static JSONObject buildFriendJson(final Cursor contact) throws JSONException
    {
        final JSONObject friend = new JSONObject();
        
        final String buddy_id         = contact.getString(contact.getColumnIndex("m_id"));
        final String name             = contact.getString(contact.getColumnIndex("name"));
        final String addressBookName  = contact.getString(contact.getColumnIndex("addressbook_name"));
        final String serverName       = contact.getString(contact.getColumnIndex("server_name"));
        final String statusMsg        = contact.getString(contact.getColumnIndex("status_msg"));
        final String pictureStatus    = contact.getString(contact.getColumnIndex("picture_status"));
        // The FULL-size URL is built for every row but is used only when picture_status is
        // non-empty.
        final String pictureUrl       = ImageUrls.buildImageUrl(buddy_id, contact.getString(contact.getColumnIndex("picture_path")), ImageSize.FULL);
        
        final RegistrationType registrationType = RegistrationType.fromCode(contact.getInt(contact.getColumnIndex("relation")));
        final BuddyStatus status = BuddyStatus.fromCode(contact.getInt(contact.getColumnIndex("status")));
        // isFriend depends on both the status and relation codes; blocking depends on the status
        // alone.
        final boolean isFriend = Buddy.isNormalRegisteredState(status, registrationType);
        final boolean blocking = Buddy.isBlockedStatus(status);
        
        final long createdTime = contact.getLong(contact.getColumnIndex("created_time"));
        
        friend.put("id", toJsonValue(buddy_id));
        friend.put("displayName", toJsonValue(name));
        friend.put("addressBookName", toJsonValue(addressBookName));
        friend.put("serverName", toJsonValue(serverName));
        friend.put("statusMessage", toJsonValue(statusMsg));
        friend.put("pictureStatus", toJsonValue(pictureStatus));
        
        // An empty or null picture_status means there is no picture, so pictureUrl is JSON null.
        if(StringUtils.isEmpty(pictureStatus))
        {
            friend.put("pictureUrl", JSONObject.NULL);
        }
        else
        {
            // Picture URLs handed to the page use the "/ch/p/" path instead of "/os/p/"
            friend.put("pictureUrl", toJsonValue(pictureUrl.replace("/os/p/", "/ch/p/")));
        }

        // The flags are sent as the integers 1 and 0, not as JSON booleans.
        friend.put("isFriend", isFriend ? 1 : 0);
        friend.put("blocking", blocking ? 1 : 0);
        friend.put("createdTime", createdTime);
        
        return friend;
    }
    
    /**
     * Reads optional target, limit and title from args[0], builds the chooser Intent with the
     * callback id, and launches it on the UI thread. A JSONException stops parsing where it occurs
     * but keeps what was read before it. For example, a non-numeric limit leaves target filled,
     * limit 0 and title null. A missing args[0] leaves all three at their defaults.
     */
    private  PluginResult startTargetPicker(final CallbackContext callbacContext, final JSONArray args)
    {
        int limit = 0;
        String title = null;
        ArrayList<String> target = new ArrayList<String>();
        
        try
        {
            if (args != null)
            {
                JSONObject argsObj = args.getJSONObject(0);
                if (argsObj.has("target"))
                {
                    JSONArray targetArray = argsObj.getJSONArray("target");
                    if (targetArray != null && targetArray.length() > 0)
                    {
                        for (int i = 0; i < targetArray.length(); i++)
                        {
                            // Names that ListType does not recognise give null and are skipped, so
                            // target can end up empty; recognised names are stored as
                            // listType.value.
                            ListType listType = ListType.fromValue(targetArray.getString(i));
                            if (listType != null)
                            {
                                target.add(listType.value);
                            }
                        }
                    }
                }
                
                if (argsObj.has("limit"))
                {
                    limit = argsObj.getInt("limit");
                }
                
                if (argsObj.has("title"))
                {
                    title = argsObj.getString("title");
                }
            }
        }
        catch (JSONException e)
        {
        }

        // When the keys are absent, limit 0 and a null title are passed on. The callback id is
        // embedded so the result Intent can return it.
        final Intent intent = SelectChatInnerActivity.createChooserIntent(
                    target, title, limit, callbacContext.getCallbackId());
            
        cordova.getActivity().runOnUiThread(new TargetPickerRunnable(this, target, callbacContext, intent));
        // The callback is kept open until onActivityResult answers it under
        // REQUEST_CODE_TARGET_SELECT.
        PluginResult pluginResult = new PluginResult(Status.NO_RESULT);
        pluginResult.setKeepCallback(true);
        
        return pluginResult;
    }

    /**
     * includeAll true counts through countContactsByName and false through
     * countNormalContactsByName, both with a null name. These match the two page queries in
     * buildFriendListJson.
     */
    private static int getTotalFriendCount(final boolean includeAll)
    {
        final SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        if(includeAll)
        {
            return ContactDao.countContactsByName(db, null);
        }
        else
        {
            return ContactDao.countNormalContactsByName(db, null);
        }
    }
    
    /**
     * Treats the whole args array as mids and throws on a null or empty array. Each Contact
     * returned becomes one object through buildContactJson, so the order and any missing mids
     * follow what getContactsByMids returns.
     */
    private static JSONArray getFriendsByMids(final JSONArray json) throws JSONException
    {
        if(json == null || json.length() == 0)
        {
            throw new IllegalArgumentException("mids is empty");
        }

        ContactDao contactDao = new ContactDao();
        List<Contact> contacts = contactDao.getContactsByMids(DatabaseManager.getReadable(DbType.MAIN), JsonArrayUtils.toList(json));
        
        JSONArray retval = new JSONArray();
        for(Contact buddy: contacts)
        {
            retval.put(buildContactJson(buddy));
        }
        
        return retval;
    }
    
    /**
     * Name search over contacts. args[0] must be an object. The defaults are display 10, start 1
     * and bot false. For example, {"name":"a"} returns the first page of up to 10 normal contacts
     * matching "a". The page queries take (start, display, keyword), an order different from the
     * buildFriendListJson queries.
     */
    private static JSONObject searchFriendsJson(final JSONArray json) throws JSONException
    {
        final JSONObject searchConditions = json.optJSONObject(0);
        if(searchConditions == null)
        {
            throw new IllegalArgumentException("json obj is empty");
        }
        
        final String keyword = searchConditions.optString("name");
        final boolean includeAll = searchConditions.optBoolean("bot", false);
        final int display = searchConditions.optInt("display", 10);
        final int page = searchConditions.optInt("start", 1);
        
        final JSONObject retval = new JSONObject();
        retval.put("display", display);
        retval.put("start", page);
        
        final JSONArray contacts = new JSONArray();
        Cursor contactCursor = null;
        
        try
        {
            SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
            if(includeAll)
            {
                contactCursor = ContactDao.queryContactsPage(db, page, display, keyword);
            }
            else
            {
                contactCursor = ContactDao.queryNormalContactsPageByName(db, page, display, keyword);
            }

            if(!contactCursor.moveToNext())
            {
                retval.put("total", 0);
                retval.put("contacts", contacts);
                
                return retval;
            }
            do
            {
                contacts.put(buildFriendJson(contactCursor));
            }
            while(contactCursor.moveToNext());
        }
        finally
        {
            if(contactCursor != null)
            {
                contactCursor.close();
            }
        }
        
        // The total repeats the keyword and the bot choice of the page query, so it counts every
        // match, not just this page.
        int total = 0;
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        if(includeAll)
        {
            total = ContactDao.countContactsByName(db, keyword);
        }
        else
        {
            total = ContactDao.countNormalContactsByName(db, keyword);
        }
        
        retval.put("total", total);
        retval.put("contacts", contacts);
        return retval;
    }
    
    /**
     * A null contact gives an empty object instead of an error. Otherwise the keys match
     * buildFriendJson, and pictureUrl follows the same empty-status rule and path rewrite.
     */
    private static JSONObject buildContactJson(final Contact contact) throws JSONException
    {
        final JSONObject friend = new JSONObject();
        
        if (contact != null)
        {
            friend.put("id", toJsonValue(contact.getMid()));
            friend.put("displayName", toJsonValue(contact.getDisplayName()));
            friend.put("addressBookName", toJsonValue(contact.getAddressBookName()));
            friend.put("serverName", toJsonValue(contact.getServerName()));
            friend.put("statusMessage", toJsonValue(contact.getStatusMessage()));
            
            String pictureStatus = contact.getPictureStatus();
            friend.put("pictureStatus", toJsonValue(pictureStatus));
            
            if(StringUtils.isEmpty(pictureStatus))
            {
                friend.put("pictureUrl", JSONObject.NULL);
            }
            else
            {
                friend.put("pictureUrl", toJsonValue(ImageUrls.buildImageUrl(contact.getMid(), contact.getPicturePath(), ImageSize.FULL).replace("/os/p/", "/ch/p/")));
            }
            
            // The status and relation work out isFriend.
            final BuddyStatus status = contact.getStatus();
            final RegistrationType registrationType = contact.getRelation();
            final boolean isFriend = Buddy.isNormalRegisteredState(status, registrationType);
            // Blocking comes from BuddyStatus.BLOCKED here. The cursor path in buildFriendJson
            // uses Buddy.isBlockedStatus instead.
            final boolean blocking = (contact.getStatus() == BuddyStatus.BLOCKED);
            
            friend.put("isFriend", isFriend ? 1 : 0);
            friend.put("blocking", blocking ? 1 : 0);
            friend.put("createdTime", contact.getCreatedTime());
        }
        
        return friend;
    }
    
    /**
     * An empty mid, including the "" that optString returns for a missing entry, throws before any
     * database access.
     */
    private static Contact getFriendByMid(final String mid)
    {
        if(StringUtils.isEmpty(mid))
        {
            throw new IllegalArgumentException("mid is empty");
        }
        
        ContactDao contactDao = new ContactDao();
        return contactDao.getContactByMid(DatabaseManager.getReadable(DbType.MAIN), mid);
    }
    
    /**
     * Group paging follows the same pattern as buildFriendListJson, but its total always comes
     * from countNormalGroups, whatever the page holds.
     */
    private static JSONObject buildGroupListJson(final JSONArray json) throws JSONException
    {
        final SearchParams searchParams = new SearchParams(json);
        
        final JSONObject retval = new JSONObject();
        retval.put("display", searchParams.display);
        retval.put("start", searchParams.start);
        
        Cursor cursor = null;
        final JSONArray groups = new JSONArray();
        try
        {
            cursor = GroupDatabase.queryGroupPage(searchParams.orderClause(), searchParams.start, searchParams.display);
            if(!cursor.moveToNext())
            {
                retval.put("total", 0);
                retval.put("groups", groups);
                return retval;
            }
            do
            {
                groups.put(buildGroupJson(cursor));
            }
            while(cursor.moveToNext());
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
        }
        retval.put("total", GroupDatabase.countNormalGroups());
        retval.put("groups", groups);
        
        return retval;
    }
    
    /**
     * For every group row, also loads the accepted member list and the invitee list through
     * getMemberList. A page of N groups therefore runs 2N membership lookups.
     */
    private static JSONObject buildGroupJson(final Cursor cursor) throws JSONException
    {
        final JSONObject group = new JSONObject();
        
        final String groupId = cursor.getString(cursor.getColumnIndex("id"));
        group.put("id", groupId);
        group.put("name", toJsonValue(cursor.getString(cursor.getColumnIndex("name"))));
        group.put("creator", toJsonValue(cursor.getString(cursor.getColumnIndex("creator"))));
        group.put("createdTime", cursor.getLong(cursor.getColumnIndex("created_time")));
        
        final String pictureStatus = cursor.getString(cursor.getColumnIndex("picture_status"));
        group.put("pictureStatus", toJsonValue(pictureStatus));
        final String profileDomain = ServerManager.getInstance().getServerUrlByType(jp.quatenex.line.barato.common.access.ServerType.PROFILE_CDN_SERVER);
        // pictureUrl is set only when both the profile CDN address and pictureStatus are
        // non-empty. Otherwise the key is left out entirely rather than set to null.
        if(StringUtils.isNotEmpty(profileDomain) && StringUtils.isNotEmpty(pictureStatus))
        {
            if(pictureStatus.startsWith("0"))
            {
                group.put("pictureUrl", "http://" + profileDomain + "/" + pictureStatus + "/preview");
            }
            else
            {
                group.put("pictureUrl", ImageUrls.getGroupImageUrl(groupId, ImageSize2.MIDDLE_THUMBNAIL));
            }
        }
        
        // isAccepted is 1 only when the row's status code equals BuddyVisibility.NORMAL's code.
        group.put("isAccepted", cursor.getInt(cursor.getColumnIndex("status")) == BuddyVisibility.NORMAL.getCode() ? 1 : 0);
        
        // Invitees are derived as total minus accepted. For example, total 5 and accepted 3 give
        // 2, which is written under both inviteeCount and inviteesCount.
        final int total = cursor.getInt(cursor.getColumnIndex("total"));
        final int membersCount = cursor.getInt(cursor.getColumnIndex("accepted"));
        group.put("membersCount", membersCount);
        group.put("members", toJsonValue(getMemberList(groupId, true, "asc", 0, -1, true)));
        group.put("inviteeCount", total - membersCount);
        group.put("inviteesCount", total - membersCount);
        group.put("invitees", toJsonValue(getMemberList(groupId, false, "asc", 0, -1, true)));
        
        return group;
    }
    
    /**
     * args[0] is the group id, passed to queryGroupsByName. Only the first row is used, and no row
     * yields an empty object.
     */
    private static JSONObject getGroupJson(final JSONArray json) throws JSONException
    {
        final String groupId = json.optString(0);
        if(StringUtils.isEmpty(groupId))
        {
            throw new IllegalArgumentException("id is empty");
        }
        
        JSONObject group = new JSONObject();
        Cursor cursor = null;
        try
        {
            cursor = GroupDatabase.queryGroupsByName(groupId);
            if (cursor.moveToNext())
            {
                group = buildGroupJson(cursor);
            }
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
        }
        
        return group;
    }
    
    /**
     * args[0] must be an object holding id plus the paging settings. total counts every filtered
     * member id, while contacts holds only the requested page in the requested sort.
     */
    private static JSONObject buildGroupMemberJson(final JSONArray json, final boolean accepted) throws JSONException
    {
        final JSONObject searchConditions = json.optJSONObject(0);
        final SearchParams searchParams = new SearchParams(searchConditions);
        final String groupId = searchConditions != null ? searchConditions.optString("id") : null;
        
        if(StringUtils.isEmpty(groupId))
        {
            throw new IllegalArgumentException("id is empty");
        }
        
        final JSONObject retval = new JSONObject();
        MembershipDao membershipDao = new MembershipDao();
        retval.put("total", membershipDao.getFilteredMemberIds(groupId, accepted, searchParams.bot).size());
        retval.put("display", searchParams.display);
        retval.put("start", searchParams.start);
        
        final List<Contact> contacts = getMemberList(groupId, accepted, searchParams.sort, searchParams.start, searchParams.display, searchParams.bot);
        final JSONArray members = new JSONArray();
        for(final Contact contact: contacts)
        {
            members.put(buildContactJson(contact));
        }
        retval.put("contacts", members);
        
        return retval;
    }
    
    /**
     * start is 1-based from the page and becomes an offset through start - 1. For example, start 1
     * and display 10 ask for offset 0 and 10 contacts. Any sort other than "desc" gives
     * case-insensitive ascending name order.
     */
    private static List<Contact> getMemberList(final String groupId, final boolean accepted, final String sort, final int start, final int display, final boolean includeAll)
    {
        ContactLoader contactLoader = new ContactLoader();
        MembershipDao membershipDao = new MembershipDao();
        List<String> members = membershipDao.getFilteredMemberIds(groupId, accepted, includeAll);
        // "desc" passes no sort order
        return contactLoader.queryContacts(
                members,
                start - 1,
                display,
                !(sort.equals("desc")) ? ContactSortOrder.NAME_NOCASE_ASC : null);
    }

    /**
     * Non-static because it reads the cordova activity. A null or finishing activity gives an
     * ERROR result; otherwise the method pages room members the way buildGroupMemberJson does, but
     * returns them under memberList.
     */
    private PluginResult getRoomMemberListJson(final JSONArray json) throws JSONException
    {
        if (json == null)
        {
            throw new IllegalArgumentException("data is empty");
        }
        
        final JSONObject searchConditions = json.optJSONObject(0);
        final SearchParams searchParams = new SearchParams(searchConditions);
        final String roomId = searchConditions != null ? searchConditions.optString("id") : null;
        
        if (StringUtils.isEmpty(roomId))
        {
            throw new IllegalArgumentException("id is empty");
        }
        
        JSONObject retval = new JSONObject();
        PluginResult pluginResult = null;
        final Activity activity = cordova.getActivity();
        if(activity == null || activity.isFinishing())
        {
            pluginResult = new PluginResult(Status.ERROR);
        }
        else
        {
            MembershipDao membershipDao = new MembershipDao();
            retval.put("total", membershipDao.getContactMemberIds(roomId, searchParams.bot).size());
            retval.put("display", searchParams.display);
            retval.put("start", searchParams.start);
            
            final List<Contact> contacts = getMemberList(roomId, searchParams.start, searchParams.display, searchParams.sort, searchParams.bot);
            final JSONArray members = new JSONArray();
            for(final Contact contact: contacts)
            {
                members.put(buildContactJson(contact));
            }
            retval.put("memberList", members);
            
            pluginResult = new PluginResult(Status.OK, retval);
        }
        
        return pluginResult;
    }
    
    /**
     * Room variant whose parameters come in a different order (start, display, sort) from the
     * group variant. Member ids come from getContactMemberIds instead of getFilteredMemberIds.
     */
    private static List<Contact> getMemberList(final String roomId, final int start, final int display, final String sort, final boolean includeAll)
    {
        ContactLoader contactLoader = new ContactLoader();
        MembershipDao membershipDao = new MembershipDao();
        List<String> members = membershipDao.getContactMemberIds(roomId, includeAll);
        return contactLoader.queryContacts(
                members,
                start - 1,
                display,
                !(sort.equals("desc")) ? ContactSortOrder.NAME_NOCASE_ASC : null);
    }
    
    /**
     * Checks the connection, then fetches the buddy detail and returns only after fetchDetail
     * returns. Any exception, from the check, the fetch or JSON building, becomes an
     * IllegalArgumentException with a fixed message.
     */
    private static JSONObject getBuddyDetailJson(final JSONArray json)
    {
        final String mid = json.optString(0);
        if(StringUtils.isEmpty(mid))
        {
            throw new IllegalArgumentException("mid is empty");
        }
        
        final BuddyDetail buddyInfo;
        try
        {
            ConnectionChecker.check();
            buddyInfo = ConnectionManager.getBuddyConnection().fetchDetail(mid);
            
            final JSONObject retval = new JSONObject();
            retval.put("mid", buddyInfo.mid);
            retval.put("memberCount", buddyInfo.memberCount);
            retval.put("onAir", buddyInfo.onAir);
            retval.put("businessAccount", buddyInfo.businessAccount);
            retval.put("addable", buddyInfo.addable);
            
            return retval;
        }
        catch (final Exception e)
        {
            throw new IllegalArgumentException("failed getbuddydetail");
        }
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent result)
    {
        // Only RESULT_OK is handled; for any other result code no callback is answered.
        switch (resultCode)
        {
            case Activity.RESULT_OK:
                switch (requestCode)
                {
                    case REQUEST_OPEN_CONTACT_INVITE_ACTIVITY:
                        final ArrayList<LocalContact> selectedContacts = result.getParcelableArrayListExtra("SELECTED_CONTACTS");
                        final String callbackId = result.getStringExtra("CALLBACK_ID");
                        // A missing callback id, or one no longer present in callbacks, means
                        // nothing is sent.
                        if(StringUtils.isNotEmpty(callbackId))
                        {
                            final CallbackContext callbackContext = callbacks.get(callbackId);
                            if(callbackContext != null)
                            {
                                callbackContext.success(buildAddressesJson(selectedContacts));
                            }
                        }
                        break;
                    // This is the last case in the inner switch, so control leaves without a
                    // break.
                    case REQUEST_CODE_TARGET_SELECT:
                        final ArrayList<String> selectedFriends = result.getStringArrayListExtra(EXTRA_SELECTED_FRIENDS);
                        final ArrayList<String> selectedGroups = result.getStringArrayListExtra(EXTRA_SELECTED_GROUPS);
                        final String callerID = result.getStringExtra(EXTRA_CALLBACK_ID);
                        if(StringUtils.isNotEmpty(callerID))
                        {
                            final CallbackContext callbackContext = callbacks.get(callerID);
                            if(callbackContext != null)
                            {
                                callbackContext.success(buildSelectedJson(selectedFriends, selectedGroups));
                            }
                        }
                }
            // Ends the RESULT_OK case of the outer switch.
            break;

            default:
                break;
        }
    }
    
    /**
     * Each LocalContact becomes {displayName, phoneNumber}, with the number taken from
     * getContactValue. A JSONException is swallowed and the object built so far is returned.
     */
    private static JSONObject buildAddressesJson(final List<LocalContact> selectedContacts)
    {
        final JSONObject retval = new JSONObject();
        try
        {
            final JSONArray addresses = new JSONArray();
            for(final LocalContact contact: selectedContacts)
            {
                final JSONObject addr = new JSONObject();
                addr.put("displayName", contact.getDisplayName());
                addr.put("phoneNumber", contact.getContactValue());
                addresses.put(addr);
            }
            retval.put("addresses", addresses);
        }
        catch(final JSONException e)
        {
        }
        
        return retval;
    }

    /**
     * Copies the id lists into friends and groups arrays. Both keys are added only after both
     * arrays are built.
     */
    private static JSONObject buildSelectedJson(final List<String> selectedFriends, final List<String> selectedGroups)
    {
        final JSONObject retval = new JSONObject();
        try
        {
            final JSONArray friends = new JSONArray();
            for(final String friend: selectedFriends)
            {
                friends.put(friend);
            }
            
            final JSONArray groups = new JSONArray();
            for(final String group: selectedGroups)
            {
                groups.put(group);
            }
            
            retval.put("friends", friends);
            retval.put("groups", groups);
        }
        catch(final JSONException e)
        {
        }
        
        return retval;
    }
    
    /**
     * Maps null to JSONObject.NULL so the key is written with a JSON null; org.json's put removes
     * the key when given a Java null.
     */
    private static Object toJsonValue(final Object data)
    {
        return data == null ? JSONObject.NULL : data;
    }
}
