/*
 * Shows a modal profile popup for a user, a group, a group member or the signed-in account, as an
 * Android Dialog whose layout is a ProfileDialogView. Each static factory fixes a numeric mode and
 * a target: a user id, a group id or a prefetched Contact2. The first gain of window focus runs
 * refresh. refresh reads the local contact and group records and may start a remote fetch and
 * return early; otherwise it picks footer menu items for the mode and contact status, inflates the
 * buttons, sizes the panel and fills in name, status, thumbnail and phone fields. onStart and
 * onStop subscribe to and unsubscribe from sync notifications and publish the live dialog in the
 * static instance field. The many listener classes receive this dialog and call back into its
 * package-visible methods and fields.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.ApiCallback;
import jp.quatenex.line.barato.activity.addfriend.TaskRunner;
import jp.quatenex.line.barato.activity.channel.AgreementResultListener;
import jp.quatenex.line.barato.activity.localcontactlist.LocalContactAccessor;
import jp.quatenex.line.barato.common.access.ImageSize;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.PhoneNumberFormatter;
import jp.quatenex.line.barato.util.ResizeImageOptions;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.activity.myhome.MyHomeActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import unnamed.AccountKind;
import unnamed.AccountManager;
import jp.quatenex.line.barato.AppConfig;
import unnamed.AppPrivacySettings;
import unnamed.BaseImageFactory;
import unnamed.Buddy;
import unnamed.BuddyEntry;
import unnamed.BuddyDetail;
import unnamed.BuddyStatus;
import unnamed.AddContactOperation;
import unnamed.ChatMembershipCache;
import unnamed.CollectionUtils;
import unnamed.Contact2;
import unnamed.ContactDao;
import unnamed.ContactRevision;
import unnamed.CountryUtils;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.DisplayUtils;
import unnamed.EventListener;
import unnamed.GroupDatabase;
import unnamed.GroupHomeNavigator;
import unnamed.MyHomeStatusLoader;
import unnamed.BuddyLoadCallback;
import unnamed.ProfileFetcher;
import unnamed.ProfileImageRequest;
import unnamed.ProfileImageLoader2;
import unnamed.RegistrationType;
import unnamed.ResultCallback4;
import unnamed.SharedExecutor;
import unnamed.StickerManager;
import unnamed.StringUtils;
import unnamed.SyncManager;
import unnamed.OperationType;




/**
 * ProfileDialog
 * ユーザ / グループのプロファイルを表示するダイアログ
 */
public final class ProfileDialog extends Dialog implements AgreementResultListener {

    /**
     * The sync operation types subscribed in onStart together with eventListener; events of other
     * types are not requested by this dialog.
     */
    private static final OperationType[] NOTIFIED_TYPES = new OperationType[] {
                    OperationType.NOTIFIED_UNREGISTER_USER,
                    OperationType.NOTIFIED_UPDATE_PROFILE, };

    /**
     * Set in onStart and cleared in onStop, so it refers to the dialog that is currently started,
     * or is null. volatile makes the latest assignment visible to reads on other threads.
     */
    public static volatile ProfileDialog instance;

    /**
     * Private: callers go through the static factories, each of which passes a fixed mode code
     * that refresh later switches on.
     */
    private ProfileDialog(Context context, int pageMode, String userMid, String groupId,
                    Contact2 simpleProfile, String exclusiveMid) {
        super(context, R.style.ProfileDialogTheme);
        // The no-title feature has to be requested before setContentView; Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.contentView = new ProfileDialogView(context);
        setContentView(contentView);

        this.context = context;
        this.mode = pageMode;
        this.userMid = userMid;
        this.groupId = groupId;
        this.simpleProfile = simpleProfile;
        this.exclusiveMid = exclusiveMid;

        // Field initializers run before this constructor body, so this assignment overrides the
        // field's false initializer and makes the first focus gain trigger refresh.
        pendingInitialLoad = true;

        // Image loader owned by this dialog: onStop clears it and finalize pauses it.
        imageDownloader = new BaseImageFactory(context, "Profile-Dialog-image");
    }

    /**
     * 公式アカウント情報を元にプロフィールを読み込む
     */
    static void loadProfileWithBuddyInfo(ProfileDialog dialog, BuddyDetail buddyInfo) {
        // Same sequence as loadProfile, but the contact is fetched by the official account's mid
        // and the callback also receives the BuddyDetail that was passed in.
        dialog.contentView.clearStatusMessage();
        dialog.showLoadingDialog();
        ProfileFetcher.getInstance().fetchContact(buddyInfo.mid,
                        new ChatHistoryCallback(dialog, buddyInfo));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only the first focus gain with the flag set does anything; losing focus, or any later
        // gain, returns at once.
        if (!hasFocus || !pendingInitialLoad)
            return;

        // Cleared before refresh runs, so focus changes caused by dialogs that refresh opens
        // cannot start a second initial load.
        pendingInitialLoad = false;
        refresh();
    }

    final void refresh() {

        // 自分のMIDの場合は自分のプロフィールとして表示する
        UserProfile myInfo = AccountManager.getMyProfile();
        // With a target mid the contact is read from the main database, unless the mid is the
        // signed-in user's own; then the mode becomes 7 and contact is not reloaded, staying null
        // on the first call.
        if (this.userMid != null) {
            if (mode != 7
                            && myInfo != null
                            && myInfo.getMid() != null
                            && myInfo.getMid().equals(this.userMid)) {
                mode = 7;
            } else {
                this.contact = ContactDao.getContactById(
                                DatabaseManager.getReadable(DbType.MAIN), this.userMid);
            }
        }
        else {
            // Group and own-profile dialogs have no user mid, so no contact is involved.
            this.contact = null;
        }

        // 無効ユーザの場合は確認ダイアログを表示する
        if (contact != null && contact.getStatus().equals(BuddyStatus.UNREGISTERED)) {
            showConfirmDialog(this.userMid);
            return;
        }

        // グループ情報
        this.groupInfo = groupId != null ? GroupDatabase.getGroup(groupId) : null;

        // 友達かどうか
        this.isFriend = (contact != null && ContactDao.isRegisteredFriend(contact));

        // お気に入りかどうか
        this.isFavorite = (contact != null && ContactDao.isRecommendedContact(contact));

        // A buddy that is not normally registered needs its profile fetched first. profileLoaded
        // is set so a later refresh skips this fetch and goes on to build the panel; the flag is
        // never cleared.
        if (!profileLoaded && contact != null && contact.isBuddy() && !contact.isNormalRegistered()) {
        	final String targetMid = this.userMid;
            contentView.clearStatusMessage();
            showLoadingDialog();
            ProfileFetcher.getInstance().fetchBuddyProfile(targetMid, createLoadListener());
            profileLoaded = true;
            return;
        }

        // Modes 11 and 12 come from newDialogWithFlag. Since && binds tighter than ||, a remote
        // fetch starts when there is no contact, or when the contact is NORMAL and NOT_REGISTERED;
        // any other contact falls back to the mode 1 menus.
        if ((mode == 11 || mode == 12) &&
                        (contact == null ||
                        contact.getStatus().equals(BuddyStatus.NORMAL)
                                        && contact.getRegistrationType().equals(
                                                        RegistrationType.NOT_REGISTERED))) {
            loadProfile(this.userMid);
            return;
        } else if (mode == 11 || mode == 12) {
            mode = 1;
        }

        // ボタンにセットするメニュー項目を決定する
        ProfileMenuItem[] items = null;

        // Chooses the footer menu items for the mode. When a branch leaves items null the footer
        // is hidden further down.
        switch (mode) {
            // Own-profile modes, from newMyProfileDialog and newMyProfileHomeDialog.
            case 7:
            case 10:
                items = new ProfileMenuItem[] {
                                ProfileMenuItem.EDIT_PROFILE, ProfileMenuItem.MY_HOME
                };
                break;
            // Recommend dialog: buddies get ADD_FRIEND and MY_HOME, plus TALK_SINGLE when isLineAt
            // is true; anyone else gets block and add.
            case 4:
                if ((contact != null && contact.isBuddy())) {
                    if (contact != null && contact.isLineAt()) {
                        items = new ProfileMenuItem[] {
                                ProfileMenuItem.ADD_FRIEND, ProfileMenuItem.TALK_SINGLE,
                                ProfileMenuItem.MY_HOME
                        };
                    } else {
                        items = new ProfileMenuItem[] {
                                        ProfileMenuItem.ADD_FRIEND, ProfileMenuItem.MY_HOME
                        };
                    }
                } else {
                    items = new ProfileMenuItem[] {
                                    ProfileMenuItem.BLOCK_RECOMMEND, ProfileMenuItem.ADD_FRIEND
                    };
                }

                break;
            // Group dialog: all three buttons share ProfileMenuClickListener and are told apart by
            // the view tag set below.
            case 2:
                items = new ProfileMenuItem[] {
                                ProfileMenuItem.TALK_GROUP, ProfileMenuItem.GROUP_NOTE,
                                ProfileMenuItem.GROUP_ALBUM
                };
                break;
            // Group member dialog: cancelling the invitation, plus MY_HOME for buddies.
            case 3:
                if ((contact != null && contact.isBuddy())) {
                    items = new ProfileMenuItem[] {
                                    ProfileMenuItem.CANCEL_GROUP_INVITATION, ProfileMenuItem.MY_HOME
                    };
                } else {
                    items = new ProfileMenuItem[] {
                        ProfileMenuItem.CANCEL_GROUP_INVITATION
                    };
                }
                break;
            // Friend and my-home dialogs take their items from the contact's status. A null
            // contact or a null status leaves items null, so there is no footer.
            case 1:
            case 6:
            case 9:
                boolean hasProfile2 = false;
                if (contact != null) {
                    // hasProfile2 is true only when a non-empty exclusiveMid equals the contact's
                    // profile id; the friend menus below then drop TALK_SINGLE.
                    if (StringUtils.isNotEmpty(exclusiveMid) && exclusiveMid.equals(contact.getProfileId())) {
                        hasProfile2 = true;
                    }
                    BuddyStatus status = contact.getStatus();
                    boolean isBuddy = contact.isBuddy();
                    if (status != null) {
                        switch (status) {
                            case DELETED:
                                if (isBuddy) {
                                    items = new ProfileMenuItem[] {
                                                    ProfileMenuItem.ADD_FRIEND,
                                                    ProfileMenuItem.MY_HOME
                                    };
                                } else {
                                    items = new ProfileMenuItem[] {
                                                    ProfileMenuItem.BLOCK,
                                                    ProfileMenuItem.ADD_FRIEND
                                    };
                                }
                                break;
                            case RECOMMENDED:
                                if (isBuddy) {
                                    if ((contact != null && contact.isLineAt())) {
                                        items = new ProfileMenuItem[] {
                                                        ProfileMenuItem.ADD_FRIEND,
                                                        ProfileMenuItem.TALK_SINGLE,
                                                        ProfileMenuItem.MY_HOME
                                        };
                                    } else {
                                        items = new ProfileMenuItem[] {
                                                        ProfileMenuItem.ADD_FRIEND,
                                                        ProfileMenuItem.MY_HOME
                                        };
                                    }
                                } else {
                                    items = new ProfileMenuItem[] {
                                                    ProfileMenuItem.BLOCK_RECOMMEND,
                                                    ProfileMenuItem.ADD_FRIEND
                                    };
                                }
                                break;
                            case BLOCKED_RECOMMENDED:
                                if (isBuddy) {
                                    items = new ProfileMenuItem[] {
                                                    ProfileMenuItem.UNBLOCK_RECOMMEND,
                                                    ProfileMenuItem.MY_HOME
                                    };
                                } else {
                                    items = new ProfileMenuItem[] {
                                            ProfileMenuItem.UNBLOCK_RECOMMEND
                                    };
                                }
                                break;
                            case DELETED_BLOCKED:
                                if (isBuddy) {
                                    items = new ProfileMenuItem[] {
                                                    ProfileMenuItem.ADD_FRIEND,
                                                    ProfileMenuItem.MY_HOME
                                    };
                                } else {
                                    items = new ProfileMenuItem[] {
                                                    ProfileMenuItem.UNBLOCK,
                                                    ProfileMenuItem.ADD_FRIEND
                                    };
                                }
                                break;
                            case BLOCKED:
                                if (isBuddy) {
                                    items = new ProfileMenuItem[] {
                                                    ProfileMenuItem.UNBLOCK,
                                                    ProfileMenuItem.MY_HOME
                                    };
                                } else {
                                    items = new ProfileMenuItem[] {
                                            ProfileMenuItem.UNBLOCK
                                    };
                                }
                                break;
                            // Any status not matched above, NORMAL among them. Example: a friend
                            // who is not a buddy and whose profile id equals exclusiveMid gets
                            // VOIP_VOICE and VOIP_VIDEO only; without that match, TALK_SINGLE is
                            // placed first.
                            default:
                                if (isFriend) {
                                    if (isBuddy) {
                                        if (hasProfile2) {
                                            items = new ProfileMenuItem[] {
                                                            ProfileMenuItem.RECOMMEND,
                                                            ProfileMenuItem.MY_HOME
                                            };
                                        } else {
                                            items = new ProfileMenuItem[] {
                                                            ProfileMenuItem.TALK_SINGLE,
                                                            ProfileMenuItem.RECOMMEND,
                                                            ProfileMenuItem.MY_HOME
                                            };
                                        }
                                    } else {
                                        if (hasProfile2) {
                                            items = new ProfileMenuItem[] {
                                                            ProfileMenuItem.VOIP_VOICE,
                                                            ProfileMenuItem.VOIP_VIDEO
                                            };
                                        } else {
                                            items = new ProfileMenuItem[] {
                                                            ProfileMenuItem.TALK_SINGLE,
                                                            ProfileMenuItem.VOIP_VOICE,
                                                            ProfileMenuItem.VOIP_VIDEO
                                            };
                                        }
                                    }
                                } else {
                                    if (isBuddy) {
                                        if ((contact != null && contact.isLineAt())) {
                                            items = new ProfileMenuItem[] {
                                                            ProfileMenuItem.ADD_FRIEND,
                                                            ProfileMenuItem.TALK_SINGLE,
                                                            ProfileMenuItem.MY_HOME
                                            };
                                        } else {
                                            items = new ProfileMenuItem[] {
                                                            ProfileMenuItem.ADD_FRIEND,
                                                            ProfileMenuItem.MY_HOME
                                            };
                                        }
                                    } else {
                                        items = new ProfileMenuItem[] {
                                                        ProfileMenuItem.BLOCK_RECOMMEND,
                                                        ProfileMenuItem.ADD_FRIEND
                                        };
                                    }
                                }
                                break;
                        }
                    }
                }

                break;
            // Contact and simple-profile dialogs. The labeled block lets each match exit early, so
            // checks run in order: status, then isLineAt, then the category of userInfo, then the
            // ADD_FRIEND and MY_HOME default.
            case 8:
            case 707:
                selectItems: {
                    if (contact != null) {
                        switch (contact.getStatus()) {
                            case NORMAL:
                                // A NORMAL contact registered in any way gets talk and home;
                                // NORMAL but NOT_REGISTERED falls through to the isLineAt check.
                                if (contact.getRegistrationType() != RegistrationType.NOT_REGISTERED) {
                                    items = new ProfileMenuItem[] {
                                                    ProfileMenuItem.TALK_SINGLE,
                                                    ProfileMenuItem.MY_HOME
                                    };
                                    break selectItems;
                                }
                                break;
                            case BLOCKED:
                                items = new ProfileMenuItem[] {
                                                ProfileMenuItem.UNBLOCK_ADD,
                                                ProfileMenuItem.MY_HOME
                                };
                                break selectItems;
                            default:
                                break;
                        }
                        if (contact.isLineAt()) {
                            items = new ProfileMenuItem[] {
                                            ProfileMenuItem.ADD_FRIEND,
                                            ProfileMenuItem.TALK_SINGLE,
                                            ProfileMenuItem.MY_HOME
                            };
                            break selectItems;
                        }
                    }
                    // userInfo is only consulted when non-null; a LINE_AT category gives the
                    // three-button menu.
                    if (this.userInfo != null) {
                        if (AccountKind
                                        .fromCode(this.userInfo.buddyCategory) == AccountKind.LINE_AT) {
                            items = new ProfileMenuItem[] {
                                            ProfileMenuItem.ADD_FRIEND,
                                            ProfileMenuItem.TALK_SINGLE,
                                            ProfileMenuItem.MY_HOME
                            };
                            break selectItems;
                        }
                    }
                    items = new ProfileMenuItem[] {
                                    ProfileMenuItem.ADD_FRIEND, ProfileMenuItem.MY_HOME
                    };
                }
                break;
        }

        // ボタンのセットアップ
        Buddy targetContact = this.contact;
        BuddyEntry targetGroupInfo = this.groupInfo;
        final ProfileDialogView profileDialogView = this.contentView;

        // On a repeated refresh the old buttons first release their icon and background drawables,
        // then they are removed so the new set does not stack on them.
        if (profileDialogView.footerArea.getChildCount() > 0) {
            int childCount = profileDialogView.footerArea.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View footerButtonRoot = profileDialogView.footerArea.getChildAt(i);
                if (footerButtonRoot != null) {
                    ImageView footerButtonIcon = (ImageView) footerButtonRoot
                                    .findViewById(R.id.profile_menu_icon);
                    if (footerButtonIcon != null) {
                        footerButtonIcon.setImageDrawable(null);
                        footerButtonRoot.setBackgroundDrawable(null);
                    }
                }
            }
            profileDialogView.footerArea.removeAllViews();
        }

        if (items == null || items.length == 0) {
            profileDialogView.setFooterVisible(false);
        } else {
            LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < items.length; i++) {
                ProfileMenuItem item = items[i];
                // Inflated with no parent, so no layout params come from the XML root; they are
                // set explicitly before the view is added.
                View footerButtonRoot = inflater.inflate(R.layout.footer_menu_item, null);
                ImageView footerButtonIcon =
                    (ImageView) footerButtonRoot.findViewById(R.id.profile_menu_icon);
                TextView footerButtonText = (TextView) footerButtonRoot
                                .findViewById(R.id.profile_menu_text);

                // MID
                String mid = null;
                if (this.contact != null) {
                    mid = this.contact.getProfileId();
                } else if (this.simpleProfile != null) {
                    mid = this.simpleProfile.mid;
                }

                switch (item) {
                    case ADD_FRIEND:
                        footerButtonIcon.setImageResource(R.drawable.icon_addfriend_01);
                        footerButtonText.setText(R.string.linepc_button_addfriend);
                        footerButtonRoot.setOnClickListener(new MessageClickListener(
                                        this, mid)); // 友達登録
                        break;
                    case BLOCK:
                        footerButtonIcon.setImageResource(R.drawable.icon_block_01);
                        footerButtonText.setText(R.string.linepc_title_block);
                        footerButtonRoot
                        .setOnClickListener(new BlockContactListener(this, mid, targetContact)); // ブロック
                        break;
                    case BLOCK_RECOMMEND:
                        footerButtonIcon.setImageResource(R.drawable.icon_block_01);
                        footerButtonText.setText(R.string.linepc_title_block);
                        footerButtonRoot.setOnClickListener(new ValidatedBlockContactListener(this,
                                        mid, targetContact));
                        break;
                    case UNBLOCK_ADD:
                        footerButtonIcon.setImageResource(R.drawable.icon_unblock_01);
                        footerButtonText.setText(R.string.linepc_button_addfriend);
                        footerButtonRoot.setOnClickListener(new UnblockContactListener(
                                this, targetContact));
                        break;
                    case UNBLOCK:
                        footerButtonIcon.setImageResource(R.drawable.icon_unblock_01);
                        footerButtonText.setText(R.string.linepc_title_unblock);
                        footerButtonRoot.setOnClickListener(new UnblockContactListener(
                                this, targetContact));
                        break;
                    case UNBLOCK_RECOMMEND:
                        footerButtonIcon.setImageResource(R.drawable.icon_unblock_01);
                        footerButtonText.setText(R.string.linepc_title_unblock);
                        footerButtonRoot.setOnClickListener(new UnblockContactAltListener(
                                this, targetContact));
                        break;
                    case TALK_GROUP:
                        footerButtonIcon.setImageResource(R.drawable.icon_message_01);
                        footerButtonText.setText(R.string.linepc_message_label_overall);
                        footerButtonRoot.setOnClickListener(new ProfileMenuClickListener(
                                this));
                        // The shared listener is built with only the dialog, so this tag is the
                        // sole per-button value it can read.
                        footerButtonRoot.setTag(ProfileMenuItem.TALK_GROUP);
                        break;
                    case GROUP_ALBUM:
                        footerButtonIcon.setImageResource(R.drawable.icon_group_album_01);
                        footerButtonText.setText(R.string.body_moment_browse_album);
                        footerButtonRoot.setOnClickListener(new ProfileMenuClickListener(
                                this));
                        footerButtonRoot.setTag(ProfileMenuItem.GROUP_ALBUM);
                        break;
                    case GROUP_NOTE:
                        footerButtonIcon.setImageResource(R.drawable.icon_grouppost_01);
                        footerButtonText.setText(R.string.header_grouppost);
                        footerButtonRoot.setOnClickListener(new ProfileMenuClickListener(
                                this));
                        footerButtonRoot.setTag(ProfileMenuItem.GROUP_NOTE);
                        break;
                    case TALK_SINGLE:
                        footerButtonIcon.setImageResource(R.drawable.icon_message_01);
                        footerButtonText
                        .setText(R.string.linepc_profile_openwindow_perindividual);
                        footerButtonRoot.setOnClickListener(new ChatHistoryClickListener(
                                this, targetContact));
                        break;
                    case CANCEL_GROUP_INVITATION:
                        footerButtonIcon.setImageResource(R.drawable.icon_block_01);
                        footerButtonText.setText(R.string.linepc_hover_groupinvite);
                        footerButtonRoot.setOnClickListener(new CancelGroupInvitationListener(
                                this, targetContact, targetGroupInfo));
                        break;
                    case JOIN_GROUP:
                        footerButtonIcon.setImageResource(R.drawable.icon_group_join_01);
                        footerButtonText.setText(R.string.title_groupinvite);
                        footerButtonRoot.setOnClickListener(new AcceptGroupInvitationListener(
                                this, targetGroupInfo));
                        break;
                    case REJECT_GROUP_INVITATION:
                        footerButtonIcon.setImageResource(R.drawable.icon_block_01);
                        footerButtonText.setText(R.string.title_reject_groupinvite);
                        footerButtonRoot.setOnClickListener(new RejectGroupInvitationListener(
                                this, targetGroupInfo));
                        break;
                    case VOIP_VOICE:
                        footerButtonIcon.setImageResource(R.drawable.icon_call_b_01);
                        footerButtonText.setText(R.string.title_flee_call_voice);
                        footerButtonRoot.setOnClickListener(new FreeCallClickListener(this, targetContact)); // 無料音声通話
                        break;
                    case VOIP_VIDEO:
                        footerButtonIcon.setImageResource(R.drawable.icon_videocall_02);
                        footerButtonText.setText(R.string.title_flee_call_video);
                        footerButtonRoot.setOnClickListener(new FreeCallPaidClickListener(this, targetContact)); // 無料ビデオ通話
                        break;
                    case EDIT_PROFILE:
                        footerButtonIcon.setImageResource(R.drawable.icon_settings_01);
                        footerButtonText.setText(R.string.settings_myprofile);
                        footerButtonRoot.setOnClickListener(new OpenSettingsListener(
                                this));
                        break;
                    case MY_HOME:
                        footerButtonIcon.setImageResource(R.drawable.icon_myhome_01);
                        // The badge starts hidden and is made visible only when showBadge is set.
                        footerButtonRoot.findViewById(R.id.profile_menu_badge).setVisibility(View.INVISIBLE);
                        footerButtonText.setText(R.string.title_myhome);
                        footerButtonRoot.setOnClickListener(new ShowLineProfileListener(this));
                        if (this.showBadge) {
                            View badge = footerButtonRoot.findViewById(R.id.profile_menu_badge);
                            if (badge != null) {
                                badge.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case RECOMMEND:
                        footerButtonIcon.setImageResource(R.drawable.btn_tab_talk);
                        footerButtonText.setText(R.string.linepc_title_sendline_multiple_via_feed);
                        footerButtonRoot.setOnClickListener(new OpenSelectChatListener(this));
                        break;
                }

                // 上からi番目
                boolean isFirst = (i == 0);
                boolean isLast = (i == (items.length - 1));
                if (isFirst && isLast) {
                    footerButtonRoot.setBackgroundResource(R.drawable.packer_profile_button_single);
                } else if (isFirst) {
                    footerButtonRoot.setBackgroundResource(R.drawable.packer_profile_button_first);
                } else if (isLast) {
                    footerButtonRoot.setBackgroundResource(R.drawable.packer_profile_button_last);
                } else {
                    footerButtonRoot.setBackgroundResource(R.drawable.packer_profile_button_middle);
                }

                // Weight 1 on every button splits the footer's space equally between them.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                layoutParams.weight = 1.0f;

                footerButtonRoot.setLayoutParams(layoutParams);
                profileDialogView.footerArea.addView(footerButtonRoot);
            }
        }
        // Repeats the outcome of the branch above: the footer is visible exactly when at least one
        // button was added.
        profileDialogView.setFooterVisible(items != null && items.length != 0);

		// ボトムボタンセット
		setupActionButtons(items);
		// Stored as a Boolean: it stays null until the first refresh, which
		// refreshIfOrientationChanged tests for.
		this.isPortrait = checkPortrait();

		//壁紙セット
		boolean setCover = false;
		boolean isAnimate = false;

		// Here "hidden" means a contact that exists and is not a buddy; this differs from
		// contact.isContactHidden(), which is checked further down.
		boolean isContactHidden;
		if (this.contact != null && !this.contact.isBuddy()) {
			isContactHidden = true;
		} else {
			isContactHidden = false;
		}

		//ここでサイズ初期化
		if (mode == 7 
				|| mode == 10 
				|| isContactHidden) {
			// configureHeight returns a raw Pair of two Booleans, unboxed by these casts; first is
			// always true and second is true only when the long height was applied.
			Pair pair = configureHeight(false);
			isAnimate = (Boolean) pair.first;
			setCover = (Boolean) pair.second;
		} else if ((this.contact != null && this.contact.isBuddy())
				|| this.simpleProfile != null) {
			if (CollectionUtils.isEmpty(items)) {
				profileDialogView.setShortHeight();
			} else {
				profileDialogView.setMediumHeight();
				Pair pair = configureHeight(false);
				isAnimate = (Boolean) pair.first;
				setCover = (Boolean) pair.second;
			}
		} else {
			profileDialogView.setMediumHeight();
		}

		profileDialogView.cover.setVisibility(setCover ? View.VISIBLE
				: View.GONE);

		// ここから内部データセット
		if (mode == 7 || mode == 10) {
			// 自分の情報はここから
			profileDialogView.setThumbnailWithProfile(myInfo);

			// The thumbnail opens the image viewer only when a picture path exists; otherwise any
			// earlier click listener is removed.
			if (myInfo.getPicturePath() != null) {
				profileDialogView
						.setOnClickListenerAtThumbnail(new OpenImageViewerListener(
								this, myInfo)); // プロフィール画像
			} else {
				profileDialogView.setOnClickListenerAtThumbnail(null);
			}
			
			profileDialogView.setTextWithStatusMessage(myInfo.getStatusMessage());
			profileDialogView
					.setOnClickListenerAtStatusView(new SimpleProfileClickListener(
							this));

			profileDialogView.setTextWithNameView(myInfo.getName());
			// Own profile: no edit-name button, no favorite button and no phone button.
			updateUserViewVisibility(false, false, false);
			profileDialogView.setTextWithPhoneNumButton(null);
		} else {
			//それ以外
			if (contact != null) {
				// 通常の友達選択時
				profileDialogView.setThumbnailWithProfileImage(this.userMid,
						this.contact.getPhotoUrl(), this.contact.getRingtone(),
						ThumbType.PROFILE_POPUP, isFriend || isFavorite);

				profileDialogView
						.setOnClickListenerAtThumbnail(new ImageViewClickListener(this));
				// 表示名
				String displayBestName = contact.getFamilyName();
				String serverName = contact.getGivenName();

				if(StringUtils.isNotEmpty(displayBestName)){
					profileDialogView.setTextWithNameView(displayBestName);
					if (!StringUtils.isNotEmpty(serverName) || displayBestName.equals(serverName)) {
						serverName = null;
					}
					profileDialogView.setTextWithServerName(serverName);
				}

				// ステータスメッセージ
				if (StringUtils.isNotEmpty(contact.getStatusMessage())) {
					// Long status messages are passed through StickerManager.truncate with a limit
					// of 100 before display.
					String sm = StickerManager.truncate(contact.getStatusMessage(),
							100);
					profileDialogView.setTextWithStatusMessage(sm);
				} else {
					profileDialogView.clearStatusMessage();
				}

				// Buddies also get extra account details loaded asynchronously.
				if ((this.contact != null) && this.contact.isBuddy()) {
					loadFriendInfo(this.contact.getProfileId());
				}

				BuddyStatus targetStatus = contact.getStatus();
				// Recommended and blocked-recommended users show a label built from their relation
				// type and memo instead of the name and favorite buttons.
				if ((targetStatus == BuddyStatus.RECOMMENDED) // お勧めユーザ
								|| (targetStatus == BuddyStatus.BLOCKED_RECOMMENDED)) {
					ContactRevision editName = ContactRevision.fromCode(contact
					                .getRelationType());
					String secondaryName = contact.getMemo();
					String label3 = ContactDao.getDisplayLabel(getContext(), editName,
					                secondaryName);
					profileDialogView.setTextWithRecommend(label3);
				} else if (contact.isContactHidden()) {
					// 連絡先非表示の場合
					updateUserViewVisibility(false, false, false);
				} else if (contact.isBuddy()) {
					updateUserViewVisibility(false, isFriend, contact.hasSyncTime());
					profileDialogView.setTextWithPhoneNumButton(null);
				} else {
					// The phone button is considered only for a friend, when both users have phone
					// data, the lookup setting and contact-sending privacy allow it, and SIM and
					// network countries are supported.
					boolean showEdit = isFriend && (null != myInfo)
					        && StringUtils.isNotEmpty(myInfo.getPhone());
					if (showEdit) {
						showEdit = AppConfig.getInstance().settings.phoneLookupEnabled && (contact != null)
						        && StringUtils.isNotEmpty(contact.getNickname())
						        && AppPrivacySettings.isAllowSendContact()
						        && CountryUtils.isSimCountrySupported(context)
						        && CountryUtils.isNetworkCountrySupported(context);
					}
					if (showEdit) {
						// A null number has not been looked up yet: a background task is started
						// and the button stays empty for now. An empty string gives no button; any
						// other value is checked against the address book.
						if (contact.getPhoneNumber() == null) {
							ThreadPoolManager.execute2(new ContactLookupTask(this, contact.getProfileId(),
				                          contact.getRelationType(), contact.getNickname()));

							profileDialogView.setTextWithPhoneNumButton(null);
						} else if (StringUtils.isNotEmpty(contact.getPhoneNumber())) {
							setPhoneNumberButton(contact.getNickname(),
									contact.getPhoneNumber());
						} else {
							profileDialogView.setTextWithPhoneNumButton(null);
						}
					} else {
						profileDialogView.setTextWithPhoneNumButton(null);
					}

					// Friends get the edit-name and favorite buttons; the favorite button shows as
					// selected when the contact has a sync time.
					updateUserViewVisibility(isFriend, isFriend,
							contact.hasSyncTime());
				}

			} else if (groupInfo != null) {
				ProfileMenuClickListener targetItemClickListener = new ProfileMenuClickListener(this);
				// In portrait with normal image size the group gets the cover layout: cover image,
				// hidden user view, a 455 dp frame, and a member list loaded on the shared
				// executor. Otherwise a compact layout shows the group image and requests the
				// member count from the membership cache.
				if ((this.isPortrait) && (ResizeImageOptions.getImageSizeMode() == ImageSize.NORMAL)) {
					ProfileImageRequest owner = new ProfileImageRequest(groupInfo.getBuddyId(), false);
					ProfileImageLoader2.displayProfileImage(profileDialogView.coverImage,
									owner, new CoverImageLoadListener(this));

					String groupName = groupInfo.getThumbnailUrl();
					profileDialogView.userView.setVisible(false);
					profileDialogView.frame.getLayoutParams().height = DisplayUtils.dpToPx(455.0F);
					profileDialogView.groupView.setGroupName(groupName);
					profileDialogView.groupView.setVisibility(View.VISIBLE);
					profileDialogView.cover.setVisibility(View.VISIBLE);
					LinearLayout listContainer = (LinearLayout) profileDialogView.groupView.contentRoot
									.findViewById(R.id.profile_list_container);
					// The PanelHolder is created once per dialog and reused on later refreshes,
					// keeping the first list container and click listener.
					if (this.coverTask == null) {
						this.coverTask = new PanelHolder(listContainer, targetItemClickListener);
					}
					PanelHolder panelHolder = this.coverTask;
					String targetGroupId = groupId;
					ExecutorType executorType = ExecutorType.BASEACTIVITY;
					ThreadPoolManager.getSharedExecutor().execute(new FriendsLoadRunnable(panelHolder, targetGroupId));
					profileDialogView.setOnClickListenerAtCoverImg(targetItemClickListener);
				} else {
					profileDialogView.setGroupPopupWithoutCover(groupId, groupInfo.getImageUrl(),
									groupInfo.getThumbnailUrl());
					profileDialogView.setOnClickListenerAtThumbnail(targetItemClickListener);
					ChatMembershipCache.getInstance().requestLocal(groupId,
									new BuddyNumberListener(this));
				}

				// Groups show a favorite button, selected when the group's sequence is above zero.
				updateUserViewVisibility(false, true, groupInfo.getSequence() > 0L);
				profileDialogView.setTextWithPhoneNumButton(null);
			} else if (this.simpleProfile != null) {
				if (isFriend || isFavorite) {
					// 友達・お気に入りの場合
					profileDialogView.setThumbnailWithProfileImage(this.userMid,
							this.contact.getPhotoUrl(), this.contact.getRingtone(),
							ThumbType.PROFILE_POPUP, true);
				} else {
					// その他の場合
					profileDialogView.setThumbnailWithProfileImage(this.simpleProfile.mid,
							this.simpleProfile.picturePath, this.simpleProfile.pictureStatus,
							ThumbType.PROFILE_POPUP, false);
				}

				profileDialogView
						.setOnClickListenerAtThumbnail(new ProfileImageClickListener(this));
				// A simple profile's name is drawn in italic, setting it apart from names read
				// from a stored contact.
				profileDialogView.setTextWithNameView(this.simpleProfile.displayName,
								Typeface.ITALIC);
				profileDialogView.setTextWithStatusMessage(this.simpleProfile.statusMessage);

				if (this.simpleProfile.buddy) {
					loadFriendInfo(this.simpleProfile.mid);
				}

				updateUserViewVisibility(false, false, false);
				profileDialogView.setTextWithPhoneNumButton(null);
			} else {
				// No contact, group or simple profile: without a mid there is nothing to show, so
				// the dialog closes; otherwise the contact is fetched remotely.
				if (userMid == null) {
					dismiss();
					return;
				}

				loadProfile(userMid);
			}
		}

		// The home-status load starts at most once per dialog, because the listener is created
		// only when the field is still null, and only when the height setup asked for it.
		if ((this.profileImageListener == null) && isAnimate) {
			this.profileImageListener = new ProfileViewListener(this);

			GroupHomeNavigator.getTracker();
			MyHomeStatusLoader.loadMyHomeStatus(this.userMid,
							this.profileImageListener);

			// The loading placeholder is optional; if decoding it runs out of memory the cover is
			// simply left without it.
			try {
				profileDialogView.coverImage.setBackgroundResource(R.drawable.cover_loading);
			} catch (OutOfMemoryError e) {
				// カバー読み込み中の画像は表示しない
			}
		}
    }
    
    /**
     * 画面が縦向きかどうか
     */
    private boolean checkPortrait() {
        // The result follows display rotation, not the window's aspect: rotations 90 and 270 count
        // as landscape, 0 and 180 as portrait.
        boolean result;

        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (manager.getDefaultDisplay().getOrientation()) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                result = false;
                break;
            default:
                result = true;
                break;
        }
        return result;
    }
    
    private Pair configureHeight(boolean isAnimate) {
        // The long height needs normal image size, portrait orientation and enough screen height;
        // otherwise landscape or medium height is used, and the incoming isAnimate value is
        // discarded.
        this.isNormalMode = (ResizeImageOptions.getImageSizeMode() == ImageSize.NORMAL);
        if (isNormalMode && isPortrait && ProfileDialogView.hasEnoughScreenHeight()) {
            contentView.setLongHeight();
            isAnimate = true;
        } else {
            if (!isPortrait)
                contentView.setLandscapeHeight(); // 横向きの高さ
            else
                contentView.setMediumHeight();
        }

        // Own-profile modes and the simple-profile mode always show the cover.
        switch (mode) {
            case 7:
            case 10:
            case 707:
                // 自分の情報はここから
                showCover = true;
                break;
            default:
                break;
        }

        // Contacts show the cover when they are buddies, or when they are registered BOTH or
        // ONEWAY with a NORMAL, UNREGISTERED or RECOMMENDED status.
        if (contact != null) {
            if ((contact.isBuddy())
                            || (((contact.getRegistrationType() == RegistrationType.BOTH) || (contact
                                            .getRegistrationType() == RegistrationType.ONEWAY)) && ((contact
                                            .getStatus() == BuddyStatus.NORMAL)
                                            || (contact.getStatus() == BuddyStatus.UNREGISTERED) || (contact
                                            .getStatus() == BuddyStatus.RECOMMENDED)))) {
                showCover = true;
            }
        }

        // Nothing here sets showCover back to false, so once one refresh sets it, every later
        // refresh also attaches the cover click listener.
        if ((contact != null && contact.isBuddy()) // 登録済み友達の場合
                        || showCover) {
            contentView.setOnClickListenerAtCover(new CoverClickListener(this));
        }
        return new Pair(true, isAnimate);
    }

    /**
     * 名前編集ボタンとお気に入りボタンの表示を切り替える
     */
    private void updateUserViewVisibility(boolean showEditName, boolean showFavorite,
                    boolean favoriteSelected) {
        // With the edit-name button visible the name container gets 12 dp of left padding; hidden,
        // the padding returns to zero.
        ProfileDialogUserView userView = contentView.userView;
        if (showEditName) {
            userView.editNameButton.setVisibility(View.VISIBLE);
            userView.editNameButton.setContentDescription(userView.getContext().getString(2131165303));
            userView.nameContainer.setPadding(DisplayUtils.dpToPx(12.0F), 0, 0, 0);
        } else {
            userView.editNameButton.setVisibility(View.GONE);
            userView.nameContainer.setPadding(0, 0, 0, 0);
        }
        // Both click listeners are attached on every call, whether or not their buttons are
        // visible.
        contentView.setOnClickListenerAtEditNameButton(new EditNameClickListener(this));

        ProfileDialogView dialogView = contentView;
        ProfileDialogUserView favoriteUserView = dialogView.userView;
        if (showFavorite) {
            favoriteUserView.favoriteButton.setSelected(favoriteSelected);
            favoriteUserView.favoriteButton.setVisibility(View.VISIBLE);
            favoriteUserView.favoriteButton.setContentDescription(
                            favoriteUserView.getContext().getString(2131165306));
        } else {
            favoriteUserView.favoriteButton.setVisibility(View.GONE);
        }
        // The group view's favorite state follows favoriteSelected even when the user view's
        // favorite button is hidden.
        dialogView.groupView.setFavoriteSelected(favoriteSelected);
        contentView.setOnClickListenerAtFavoriteButton(new FavoriteClickListener(this));
    }

    /**
     * ホームボタンの表示を設定する
     */
    private void setupActionButtons(ProfileMenuItem[] items) {
        // Each item overwrites the previous setting, so the final home-button state follows the
        // last item: with TALK_SINGLE, VOIP_VOICE, VOIP_VIDEO the button shows, and with
        // VOIP_VIDEO placed first it would not.
        if (items != null && items.length != 0) {
            for (int i = 0; i < items.length; i++) {
                ProfileMenuItem item = items[i];
                switch (item) {
                    case VOIP_VIDEO:
                        contentView.setHomeButtonVisible(true, showBadge);
                        contentView.setOnClickListenerAtHomeButton(new MyHomeClickListener(this));
                        break;
                    default:
                        contentView.setHomeButtonVisible(false, false);
                        break;
                }
            }
        } else {
            contentView.setHomeButtonVisible(false, false);
        }
    }
    
    @Override
    protected final void onStart() {
        // Publishes this dialog and starts receiving unregister and profile-update notifications;
        // onStop reverses both steps.
        instance = this;

        SyncManager.getInstance().subscribe(eventListener, NOTIFIED_TYPES);
    }

    @Override
    protected final void onStop() {
        // Unsubscribes first so no notification arrives while the progress dialog, pending fetches
        // and images are being torn down.
        SyncManager.getInstance().unsubscribe(eventListener);

        hideProgress();
        ProfileFetcher.getInstance().cancelAll();

        if (imageDownloader != null)
            imageDownloader.clearAll();

        instance = null;
    }

    @Override
    protected final void finalize() throws Throwable {
        // Pauses image loading if the dialog is collected without onStop having cleared the
        // loader.
        if (imageDownloader != null)
            imageDownloader.pauseLoading();

        super.finalize();
    }

    /**
     * タッチを離したらダイアログを閉じる
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed reach this handler; any release among them closes
        // the dialog.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 画面の向きが変わっていたら再表示する
     */
    public final void refreshIfOrientationChanged() {
        // Does nothing before the first refresh, while isPortrait is still null, or when the
        // rotation class has not changed.
        if (this.isPortrait != null && (isPortrait.booleanValue() != checkPortrait()))
            refresh();
    }

    @Override
    public final void onCancelled() {
        // The agreement callback may arrive off the main thread; hideProgress touches views, so
        // from other threads it is posted through handler.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            hideProgress();
        } else {
            this.handler.post(new DialogUpdateRunnable(this));
        }
    }

    /**
     * Stored for listener classes and client code to invoke; this class never calls it.
     */
    public final void setCallback(ProfileDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * A second slot with the same role, so two clients can each register a callback.
     */
    public final void setSecondaryCallback(ProfileDialogCallback secondaryCallback) {
        this.secondaryCallback = secondaryCallback;
    }
    
    /**
     * 追加ユーザー情報を非同期で取得する
     */
    private void loadFriendInfo(String mid) {

        // Runs only while no userInfo is held. The TaskRunner is created on first use and reused,
        // and pendingMid records the mid that was requested, so each refresh before userInfo
        // arrives starts another run.
        if (this.userInfo == null) {
            if (this.profileLoader == null) {
                this.profileLoader = new TaskRunner();
            }
            this.pendingMid = mid;
            this.profileLoader.run(addFriendListener, mid);
        }
    }
    
    /**
     * Initialized in textual order with the other field initializers, before the constructor body
     * runs.
     */
    private ApiCallback addFriendListener = new ProfileInfoCallback(this);

    @Override
    public final void onAllowed(String channelId) {
        // After the channel agreement is allowed, the contact is added on the shared executor and
        // its result is reported to profileChangeListener1.
        SharedExecutor.getInstance().execute(
                        new AddContactOperation(channelId, null, profileChangeListener1));
    }

    static String formatCount(long count) {
        // Groups digits by thousands with the default locale's symbols: 1234567 becomes
        // "1,234,567" in an English locale, and 0 becomes "0".
        return new DecimalFormat(",##0").format(count);
    }

    /**
     * プロフィールの読み込み
     */
    private void loadProfile(String userId) {
        // Clears the stale status text and blocks with a spinner until ProfileLoadCallback
        // receives the fetched contact.
        contentView.clearStatusMessage();
        showLoadingDialog();
        ProfileFetcher.getInstance().fetchContact(userId, createLoadListener());
    }

    private BuddyLoadCallback createLoadListener()
    {
        // A new callback per request, each holding this dialog.
        return new ProfileLoadCallback(this);
    }

    /**
     * 連絡帳に登録されている電話番号の場合のみ電話番号ボタンを表示する
     * @param contactName
     * @param phoneNumber
     */
    final void setPhoneNumberButton(final String contactName, final String phoneNumber) {
        // A missing name or number clears the button. When both exist but no address-book entry
        // for the name holds the formatted number exactly, the button is left unchanged.
        if (StringUtils.isNotEmpty(contactName)
                        && StringUtils.isNotEmpty(phoneNumber)) {
            // The formatted form is both compared with the address-book numbers and shown on the
            // button.
            final String displayedNumber = PhoneNumberFormatter.stripNonDigits(phoneNumber);

            List<String> numbers = LocalContactAccessor.getPhoneNumbers(contactName);

            if (numbers.size() > 0 && numbers.contains(displayedNumber)) {
                this.contentView.setTextWithPhoneNumButton(displayedNumber);
                contentView.setOnClickListenerAtPhoneNumButton(new PaidCallClickListener(
                                this, displayedNumber, contactName));
            }
        } else {
            this.contentView.setTextWithPhoneNumButton(null);
        }
    }

    final void showLoadingDialog() {
        // Each call creates a new spinner and replaces the stored reference. It is cancelable, and
        // cancelling runs CancelDismissListener.
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(context.getText(R.string.dialog_progress_title));
        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(new CancelDismissListener(this)
                            );
            loadingDialog.show();
        }
    }


    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // dismiss() で IllegalArgumentException が発生することがある
                return;
            } finally {
                // Runs even on the early return from the catch, so a spinner whose dismissal
                // failed is never dismissed a second time.
                loadingDialog = null;
            }
        }
    }

    /**
     * The server's message about the user, or the generic error dialog when it gave none.
     */
    final void showErrorDialog(String message) {
        if (StringUtils.isNotEmpty(message)) {
            DialogUtil.showMessage(context, message, null);
        } else {
            DialogUtil.createUnknownErrorDialog(context, null);
        }
    }

    /**
     * 確認ダイアログを表示する
     * 
     * @param targetMid
     */
    final void showConfirmDialog(String targetMid) {
        // The profile panel is hidden while the confirmation is shown; SelectClickListener
        // receives the mid of the unregistered contact.
        contentView.setVisibility(View.GONE);
        DialogUtil.createConfirmDialogFromRes(context,
                        R.string.prompt_unblock_contact, new SelectClickListener(
                                        this, targetMid));
    }

    /**
     * タイムラインの遷移
     * @param sourceType
     */
    final void openFeed(GroupSourceType sourceType) {
        // Modes 9 and 10 already come from the home screen, so they only broadcast a refresh when
        // a badge was shown; other modes open the user's home. The dialog closes in every case.
        switch (mode) {
            case 9:
            case 10: {
                if (this.showBadge) {
                    MyHomeActivity.broadcastRefresh(userMid);
                }
                break;
            }
            default: {
                ActivityLauncher.startUserHome(context, userMid, sourceType);
                break;
            }
        }
        dismiss();
    }

    /**
     * ユーザプロファイルダイアログ
     * 
     * @param context
     * @param userMid
     */
    public static final ProfileDialog newFriendDialog(final Context context,
                    final String userMid) {
        // Mode 1: friend menus chosen from the stored contact's status.
        ProfileDialog dialog = new ProfileDialog(context, 1, userMid, null, null, null);
        return dialog;
    }

    public static final ProfileDialog newGroupDialog(final Context context,
                    final String groupId) {
        // Mode 2: group profile with talk, note and album buttons.
        ProfileDialog dialog = new ProfileDialog(context,
                        2, null, groupId, null, null);
        return dialog;
    }

    public static final ProfileDialog newGroupMemberDialog(final Context context,
                    final String groupId, final String userMid) {
        // Mode 3: a group member, with a cancel-invitation button tied to the group.
        ProfileDialog dialog = new ProfileDialog(context,
                        3, userMid, groupId, null, null);
        return dialog;
    }

    public static final ProfileDialog newRecommendDialog(final Context context, final String userMid) {
        // Mode 4: recommended user, offered add and block.
        ProfileDialog dialog = new ProfileDialog(context,
                        4, userMid, null, null, null);
        return dialog;
    }

    public static final ProfileDialog newMyProfileDialog(final Context context) {
        // Mode 7 with no mid: filled from the signed-in account's profile.
        ProfileDialog dialog = new ProfileDialog(context,
                        7, null, null, null, null);
        return dialog;
    }

    public static final ProfileDialog newSimpleProfileDialog(final Context context, final Contact2 contact) {
        // Mode 707. The Contact2 is kept as simpleProfile and its mid is dereferenced here, so a
        // null contact throws at once.
        ProfileDialog dialog = new ProfileDialog(context,
                        707, contact.mid, null, contact, null);
        return dialog;
    }

    public static final ProfileDialog newContactDialog(final Context context, final String userMid) {
        // Mode 8: contact menus from status, isLineAt and the category of userInfo.
        ProfileDialog dialog = new ProfileDialog(context,
                        8, userMid, null, null, null);
        return dialog;
    }

    /**
     * 自分のプロフィールダイアログ
     * 
     * @param context
     */
    public static final ProfileDialog newMyProfileHomeDialog(final Context context) {
        // Mode 10: own profile opened from home, same menus as mode 7.
        ProfileDialog dialog = new ProfileDialog(context,
                        10, null, null, null, null);
        return dialog;
    }

    /**
     * @param context
     * @param userMid
     */
    public static ProfileDialog newMyHomeDialog(final Context context, final String userMid) {
        // Mode 9: another user's profile opened from home, sharing mode 1's menus.
        ProfileDialog dialog = new ProfileDialog(context,
                        9, userMid, null, null, null);
        return dialog;
    }

    /**
     * ユーザプロファイルダイアログ
     * 
     * @param context
     * @param userMid
     * @param exclusiveMid トークボタンを表示しない相手のMID
     * @param forZeroSuggest
     */
    public static final ProfileDialog newDialogWithFlag(final Context context,
                    final String userMid, final String exclusiveMid, final boolean forZeroSuggest) {
        // Mode 12 when forZeroSuggest is true, else 11; refresh treats both the same way.
        ProfileDialog dialog = new ProfileDialog(context, forZeroSuggest ? 12 : 11, userMid, null, null, exclusiveMid);
        return dialog;
    }

    final void hideProgress() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // dismiss() で IllegalArgumentException が発生することがある
                return;
            } finally {
                // Cleared even when dismissal throws, the same pattern as dismissLoadingDialog.
                progressDialog = null;
            }
        }
    }
    
    final void showProgress() {
        // Returns without creating a second dialog while one is already showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(ApplicationHolder.getApplication().getString(
                        R.string.dialog_progress_title));
        // Unlike the loading spinner, this one cannot be cancelled by the user; only hideProgress
        // removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    
    
    
    /** UIスレッドのハンドラ */
    final Handler handler = new Handler();

    /** 通知イベントのリスナ */
    private final EventListener eventListener = new ProfileEventHandler(this, handler);

    /**
     * Created after handler in field order, so it receives the non-null handler.
     */
    final ResultCallback4 profileChangeListener1 = new ProfileDialogResultHandler(this, handler);

    /**
     * A count of one: a single countDown releases every thread waiting on it.
     */
    final CountDownLatch readyLatch = new CountDownLatch(1);


    /**
     * The mid most recently passed to the friend-info task.
     */
    String pendingMid;

    BaseImageFactory imageDownloader;

    /**
     * Non-null only for dialogs from newSimpleProfileDialog.
     */
    Contact2 simpleProfile;

    ProfileDialogView contentView;

    /**
     * The blocking progress spinner; null whenever none is shown.
     */
    ProgressDialog progressDialog;

    /**
     * The cancelable spinner shown during profile fetches; null once dismissed.
     */
    private ProgressDialog loadingDialog;

    /**
     * Created lazily by loadFriendInfo and kept for the dialog's lifetime.
     */
    private TaskRunner profileLoader;
    
    /** コール元のコンテキスト */
    final Context context;

    /** モード */
    int mode;

    /** 対象のuserMid */
    final String userMid;

    /** 対象のグループID */
    final String groupId;

    /**
     * Re-read on every refresh; null when the dialog has no group id.
     */
    BuddyEntry groupInfo;

    /**
     * While null, loadFriendInfo keeps requesting details; the mode 8 and 707 menus read its
     * category.
     */
    BuddyDetail userInfo;

    /** 対象の友達エントリ */
    Buddy contact;

    /**
     * Recomputed on each refresh from the current contact.
     */
    boolean isFriend;

    /**
     * Non-null once the home-status load has started, preventing a second start.
     */
    private ProfileViewListener profileImageListener;

    boolean isFavorite;

    /**
     * Rotation class recorded by the last refresh, compared by refreshIfOrientationChanged.
     */
    private Boolean isPortrait;

    /**
     * Written by configureHeight on each call.
     */
    boolean isNormalMode;

    /**
     * Only ever set to true, so it stays set across refreshes.
     */
    boolean showCover;

    /**
     * バッジの表示非表示設定
     * trueがバッジ表示
     */
    boolean showBadge;

    /**
     * 初回のフォーカス取得時に読み込むためのフラグ
     */
    boolean pendingInitialLoad = false;

    /** 公式アカウントのプロフィール取得を開始したか */
    boolean profileLoaded = false;

    /**
     * トークボタンを表示しない相手のMID
     */
    final String exclusiveMid;

    /**
     * Member-list holder for the group cover layout, created once and reused.
     */
    PanelHolder coverTask;

    /**
     * クライアントで自由に使うコールバック
     */
    ProfileDialogCallback callback;

    /**
     * クライアントで自由に使う2番目のコールバック
     */
    ProfileDialogCallback secondaryCallback;

}
