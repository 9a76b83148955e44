/*
 * Builds a LineGroupModel for a chat target from contact data fetched through the
 * RemoteAccessClient singleton, and offers static helpers derived from the build configuration.
 * For a single-user target the group id doubles as the other user's id, so one contact lookup
 * yields both the room name and the second member. Otherwise the room name and member ids come
 * from separate remote queries. Every member list starts with the current user, built from
 * AccountManager's profile. The constructor stores a Context that none of the static methods read.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.remote.RemoteAccessClient;
import jp.quatenex.line.barato.common.access.remote.SimpleContactDto;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.access.line.model.LineGroupModel;
import jp.quatenex.linecafe.android.access.line.model.LineUserModel;
import jp.quatenex.linecafe.android.access.line.model.MemberStatus;

public final class ChatRoomBuilder {

    private Context context;

    public ChatRoomBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns null only for a group target whose name lookup returns null. A single-user target
     * always gets a model, falling back to a resource string for the name and to a member list of
     * just the current user when no contact is found.
     */
    public static LineGroupModel buildGroupModel(CafeRequestTarget target, String groupId) {
        LineGroupModel groupModel = new LineGroupModel(target);
        groupModel.setId(groupId);

        if (target.isSingleUser()) {
            // a single user: the id is that user's id, members are myself and that user
            LineUserModel myselfUserModel = createSelfUser();

            // Only the first returned contact is used; a null or empty result leaves userModel
            // null.
            List<SimpleContactDto> dtoList = RemoteAccessClient.getInstance().findContacts(Arrays.asList(groupId));
            LineUserModel userModel = null;
            if (dtoList != null && !dtoList.isEmpty()) {
                SimpleContactDto cont = dtoList.get(0);
                userModel = new LineUserModel();
                userModel.setId(groupId);
                userModel.setDisplayName(cont.displayName);
                // Secondary name prefers the phonetic name and falls back to the display name.
                userModel.setSecondaryName(cont.phoneticName != null ? cont.phoneticName : cont.displayName);
                userModel.setCustomName(cont.customName);

                // Order matters: a blocked contact is BLOCKED whether or not it is a friend; friend is
                // only checked otherwise.
                if (cont.blocked) {
                    userModel.setStatus(MemberStatus.BLOCKED);
                } else if (!cont.friend) {
                    userModel.setStatus(MemberStatus.NOT_FRIEND);
                } else {
                    userModel.setStatus(MemberStatus.DEFAULT);
                }
            }

            if (userModel != null) {
                String name;
                // Names are tried in the order custom, display, secondary. TextUtils.isEmpty
                // treats null and "" alike, so a contact with customName "" and displayName "Ann"
                // yields "Ann".
                if (!TextUtils.isEmpty(userModel.getCustomName())) {
                    name = userModel.getCustomName();
                } else if (!TextUtils.isEmpty(userModel.getDisplayName())) {
                    name = userModel.getDisplayName();
                } else if (!TextUtils.isEmpty(userModel.getSecondaryName())) {
                    name = userModel.getSecondaryName();
                } else {
                    name = ApplicationHolder.getContext().getResources().getString(R.string.model_linemodelbuilder_1129);
                }
                groupModel.setName(name);
                groupModel.setMembers(new ArrayList<LineUserModel>(Arrays.asList(myselfUserModel, userModel)));

            } else {
                groupModel.setName(ApplicationHolder.getContext().getResources().getString(R.string.model_linemodelbuilder_1129));
                groupModel.setMembers(new ArrayList<LineUserModel>(Arrays.asList(myselfUserModel)));
            }
        } else {
            String name = RemoteAccessClient.getInstance().lookupValue(groupId);
            if (name == null) {
                return null;
            }
            // The member ids go straight to findContacts, and its result goes to buildUserModels,
            // which loops over it without a null check.
            List<String> memberList = RemoteAccessClient.getInstance().queryList(groupId);
            List<SimpleContactDto> dtoList = RemoteAccessClient.getInstance().findContacts(memberList);

            groupModel.setName(name);
            groupModel.setMembers(buildUserModels(dtoList));
        }
        return groupModel;
    }

    /**
     * Puts the current user first, then adds one model per contact whose mid differs from that
     * user's id. This keeps the current user from appearing twice when the contact list includes
     * them. Unlike the single-user path, no MemberStatus is set here.
     */
    private static List<LineUserModel> buildUserModels(List<SimpleContactDto> dtoList) {
        final List<LineUserModel> models = new ArrayList<LineUserModel>();
        LineUserModel me = createSelfUser();
        models.add(me);
        for (SimpleContactDto cont : dtoList) {
            if (!cont.mid.equals(me.getId())) {
                LineUserModel userModel = new LineUserModel();
                userModel.setId(cont.mid);
                userModel.setDisplayName(cont.displayName);
                userModel.setSecondaryName(cont.phoneticName != null ? cont.phoneticName : cont.displayName);
                userModel.setCustomName(cont.customName);
                models.add(userModel);
            }
        }
        return models;
    }

    private static LineUserModel createSelfUser() {
        // The profile name fills the display, secondary and custom names alike, so the current
        // user's name comes out the same whichever field a caller reads.
        UserProfile profile = AccountManager.getMyProfile();
        LineUserModel user = new LineUserModel();
        user.setId(profile.getId());
        user.setDisplayName(profile.getName());
        user.setSecondaryName(profile.getName());
        user.setCustomName(profile.getName());
        return user;
    }

    public static String getMyUserId() {
        return AccountManager.getMyProfile().getMid();
    }

    public static String getVersionName() {
        // Only a RELEASE build reports the plain version name; any other build type gets a "-dev"
        // suffix, so "1.2" becomes "1.2-dev".
        return (AppConfig.buildType == BuildType.RELEASE) ? jp.quatenex.line.barato.LineApplication.getVersionName() : jp.quatenex.line.barato.LineApplication.getVersionName() + "-dev";
    }

    public static ServerEnvironment getReleaseChannel() {
        // LOCAL and ALPHA share the ALPHA environment. A RELEASE build maps to RC when
        // AppConfig.isRc is set, and any build type not listed falls back to BETA.
        switch (AppConfig.buildType) {
            case LOCAL:
            case ALPHA:
                return ServerEnvironment.ALPHA;
            case BETA:
                return ServerEnvironment.BETA;
            case RELEASE:
                return (AppConfig.isRc) ? ServerEnvironment.RC : ServerEnvironment.RELEASE;
            default:
                return ServerEnvironment.BETA;
        }
    }

}
