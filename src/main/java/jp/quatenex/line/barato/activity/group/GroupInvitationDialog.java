/*
 * Shows a group invitation as a dialog with the group's image, name, up to four member thumbnails,
 * the member count, and Ignore and Join buttons. The content comes either from the local group
 * record or from a Group fetched by ticket, and updateContent branches on which one is set. While
 * the dialog is started, it subscribes to sync events for invitation operations. Ignore and Join
 * in local mode send requests on a shared executor with a WeakDialogCallback, and a non-cancelable
 * progress dialog covers each request until dismissProgress or close runs.
 */
package jp.quatenex.line.barato.activity.group;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.AcceptGroupInviteOperation;
import unnamed.AccountManager;
import unnamed.AppHelper;
import unnamed.Buddy;
import unnamed.BuddyEntry;
import unnamed.BuddyStatus;
import unnamed.ChatCache;
import unnamed.Contact2;
import unnamed.DisplayUtils;
import unnamed.EventListener;
import unnamed.GroupDatabase;
import unnamed.Group;
import unnamed.MembershipDao;
import unnamed.MemoryManager;
import unnamed.OperationType;
import unnamed.ProfileImageRequest;
import unnamed.ProfileImageLoader2;
import unnamed.RejectInvitationMessage;
import unnamed.SharedExecutor;
import unnamed.StringUtils;
import unnamed.SyncManager;

/**
 * Invitation dialog with two modes. The local mode takes a group id: groupInfo is set and inviter
 * stays null. The ticket mode takes a fetched Group: groupDetail and inviter are set. The
 * buttons carry tag 1 for ignore and tag 2 for join.
 */
public final class GroupInvitationDialog
extends Dialog
implements View.OnClickListener {
    /**
     * Invitation-related operation types subscribed to in onStart and unsubscribed in onStop.
     */
    private static final OperationType[] actionTypes = new OperationType[] {
        OperationType.NOTIFIED_CANCEL_INVITATION_GROUP,
        OperationType.ACCEPT_GROUP_INVITATION,
        OperationType.CANCEL_INVITATION_GROUP,
        OperationType.REJECT_GROUP_INVITATION
    };
    /**
     * Created once per dialog and used for both subscribe and unsubscribe, which need the same
     * instance.
     */
    private final EventListener listener;
    /**
     * Null whenever no progress dialog is shown; dismissProgress resets it.
     */
    private ProgressDialog progressDialog;
    
    DImageView groupImageView;
    TextView nameText;
    TextView descriptionText;
    ViewGroup memberContainer;
    TextView memberCountText;
    Group groupDetail;
    Context context;
    Handler handler;
    BuddyEntry groupInfo;
    String groupId;
    String inviter;
    
    /**
     * Local-mode constructor: the group id is looked up in the group database.
     */
    public GroupInvitationDialog(Context context, String groupId) {
        super(context, R.style.ColoredBlueAlertTheme);
        this.listener = new PhotoPagerAdapter(this);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.group_invitation_layout);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        this.groupId = groupId;
        this.handler = new InvitationHandler(this, context);
        this.bindViews();
        this.groupInfo = GroupDatabase.getGroup(groupId);
        if (this.groupInfo != null) {
            this.updateContent();
        } else {
            // With no local record the dialog dismisses itself and its content is never filled in;
            // groupInfo stays null.
            this.dismiss();
        }
    }
    
    /**
     * Ticket-mode constructor: it sorts the fetched lists before updateContent reads them.
     */
    public GroupInvitationDialog(Context context, Group group, String inviter) {
        super(context, R.style.ColoredBlueAlertTheme);
        this.listener = new PhotoPagerAdapter(this);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.group_invitation_layout);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        this.groupId = group.id;
        this.handler = new InvitationHandler(this, context);
        this.bindViews();
        
        MemberNameComparator comparator = new MemberNameComparator(this);
        // Lists of zero or one entries are left as they are.
        if (group.members != null) {
	        if (group.members.size() > 1) {
	        	Collections.sort(group.members, comparator);
	        }
        }
        if (group.invitees != null) {
	        if (group.invitees.size() > 1) {
	            Collections.sort(group.invitees, comparator);
	            // move the current user to the front of the invited list
	            String mid = AccountManager.getInstance().getMid();
	            // Removing and re-inserting inside the for-each works only because the loop breaks
	            // right after, before the iterator is used again.
	            for (Contact2 invitedMember : (List<Contact2>) group.invitees) {
	            	if (mid.equals(invitedMember.mid)) {
	            		group.invitees.remove(invitedMember);
	            		group.invitees.add(0, invitedMember);
	            		break;
	            	}
	            }
	        }
        }
        this.groupDetail = group;
        this.inviter = inviter;
        this.updateContent();
    }

	@Override
	protected final void onStart() {
		// Sync events are received only between onStart and onStop.
		SyncManager.getInstance().subscribe(this.listener, actionTypes);
	}
    
	@Override
	protected final void onStop() {
		SyncManager.getInstance().unsubscribe(this.listener);
		// The progress dialog is dropped on stop so it does not outlive this dialog.
		this.dismissProgress();
		MemoryManager.getInstance().trimMemory();
	}
    
    private void bindViews() {
        this.groupImageView = (DImageView)this.findViewById(R.id.profile_image);
        this.nameText = (TextView)this.findViewById(R.id.group_name);
        this.descriptionText = (TextView)this.findViewById(R.id.inviter_name);
        this.memberContainer = (ViewGroup)this.findViewById(R.id.member_container);
        this.memberCountText = (TextView)this.findViewById(R.id.member_count);
        // Tapping the border opens the member list, just as tapping a thumbnail does.
        this.findViewById(R.id.member_container_border).setOnClickListener(this);
        LinearLayout buttonLayout = (LinearLayout)this.findViewById(R.id.group_invitation_button_layout_frame);
        // This service name string is the same value as Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        View v = inflater.inflate(R.layout.dialog_button, null);
        ImageView buttonImageView = (ImageView)v.findViewById(R.id.button_image);
        TextView buttonText = (TextView)v.findViewById(R.id.button_text);
        v.setBackgroundResource(R.drawable.bg_dialog_button_middle);
        buttonImageView.setImageResource(R.drawable.icon_popup_ignore);
        buttonText.setText(R.string.ignore);
        // Both buttons use MATCH_PARENT with weight 1, so they split the button row equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.weight = 1.0f;
        v.setLayoutParams(params);
        buttonLayout.addView(v);
        v.setTag(1);
        v.setOnClickListener(this);
        View v2 = inflater.inflate(R.layout.dialog_button, null);
        buttonImageView = (ImageView)v2.findViewById(R.id.button_image);
        buttonText = (TextView)v2.findViewById(R.id.button_text);
        v2.setBackgroundResource(R.drawable.bg_dialog_button_right);
        buttonImageView.setImageResource(R.drawable.icon_popup_join);
        buttonText.setText(R.string.join);
        buttonText.setTextColor(-16269505);
        params = new LinearLayout.LayoutParams(-1, -1);
        params.weight = 1.0f;
        v2.setLayoutParams(params);
        buttonLayout.addView(v2);
        v2.setTag(2);
        v2.setOnClickListener(this);
    }
    
    /**
     * Fills the views from groupInfo if it is set, else from groupDetail; if neither is set,
     * nothing changes.
     */
    private void updateContent() {
    	Buddy inviterBuddy = null;
        if (this.groupInfo != null) {
            ProfileImageRequest image = new ProfileImageRequest(this.groupInfo.getBuddyId(), false);
            ProfileImageLoader2.displayProfileImage(this.groupImageView, image, null);
            this.nameText.setText(this.groupInfo.getThumbnailUrl());
            
            // The inviter's id is read from the entry's getDisplayName().
            String inviterMid = this.groupInfo.getDisplayName();
            if (StringUtils.hasText(inviterMid)) {
              Buddy buddy = ChatCache.getInstance().loadChat(inviterMid);
              // An UNREGISTERED buddy is not kept, and a null one stays null, so the description
              // is hidden in both cases.
              if ((buddy == null) || (buddy.getStatus() != BuddyStatus.UNREGISTERED)) {
                inviterBuddy = buddy;
              }
            }

            if ((inviterMid == null) || (inviterBuddy == null)) {
                this.descriptionText.setVisibility(View.GONE);
            } else {
            	this.descriptionText.setVisibility(View.VISIBLE);
				String name = inviterBuddy.getFamilyName();
				String description = 
						this.context.getResources().getString(R.string.msg_group_accept_description, name);
				try {
					// show the inviter's name in bold
					int start = description.indexOf(name);
					SpannableStringBuilder sb = new SpannableStringBuilder();
					sb.append(description);
					sb.setSpan(new StyleSpan(Typeface.BOLD), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					this.descriptionText.setText(sb);
				} catch (Exception e) {
					this.descriptionText.setText(description);
				}
            }

            MembershipDao membershipDao = new MembershipDao();
            List<String> memberIds = membershipDao.getFilteredMemberIds(groupId, true, true);
            
            if (memberIds != null) {
                String id;
                Buddy buddy;
                int count = 0;
                // At most four thumbnails are added, and count grows only for ids found in the
                // cache, so skipped ids leave no gaps: for ids a to e with b missing, a, c, d and
                // e fill slots 0 to 3.
                for (int i = 0, size = memberIds.size(); i < size && count < 4; i++) {
                    id = memberIds.get(i);
                    buddy = ChatCache.getInstance().loadChat(id);
                    if (buddy != null) {
                    addMemberThumbnail(count++,
                        buddy.getProfileId(),
                        buddy.getPhotoUrl(),
                        buddy.getRingtone());
                    }
                }
                // The count is the full id list size, including ids without a thumbnail.
                this.memberCountText.setText(String.valueOf(memberIds.size()));
                
                if (memberIds.size() == 0) {
                	// INVISIBLE rather than GONE, so the container keeps its space in the layout.
                	memberContainer.setVisibility(View.INVISIBLE);
                }
            }
        } else if (groupDetail != null) {
            ProfileImageRequest image = new ProfileImageRequest(this.groupDetail.id, false);
            ProfileImageLoader2.displayProfileImage(this.groupImageView, image, null);
            this.nameText.setText(this.groupDetail.name);
            this.descriptionText.setVisibility(View.GONE);
            
            List<Contact2> members = (List<Contact2>) groupDetail.members;
            if (members != null) {
            	// Thumbnails follow the order sorted in the constructor, with no cache lookup.
            	for (int i = 0, size = members.size(); i < 4 && i < size; i++) {
            		Contact2 c = members.get(i);
            		addMemberThumbnail(i, c.mid, c.pictureStatus, c.picturePath);
            	}
            	memberCountText.setText(String.valueOf(members.size()));
            	if (members.size() == 0) {
            		memberContainer.setVisibility(View.INVISIBLE);
            	}
            }
        }
    }
    
    private void addMemberThumbnail(int index, String mid, String pictureStatus, String pictureKey) {
    	// Indexes of 4 or more are ignored.
    	if (index < 4) {
    		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		// Each thumbnail is a 33dp square with a 7dp right margin.
    		int memberThumbWidth = DisplayUtils.dpToPx(33.0f);
    		int margin = DisplayUtils.dpToPx(7.0f);
    		
    		View member = inflater.inflate(R.layout.group_invitation_layout_member, null);
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(memberThumbWidth, memberThumbWidth);
	        params.rightMargin = margin;
	        member.setLayoutParams(params);
	        // Giving each thumbnail the container's id makes onClick treat a thumbnail tap as a
	        // tap on the member list.
	        member.setId(R.id.member_container);
	        member.setOnClickListener(this);
	        ThumbImageView thumbView = (ThumbImageView) member.findViewById(R.id.profile_picture);
	        // The current user's thumbnail uses the user's own profile image rather than the
	        // passed picture values.
	        if (mid.equals(AppHelper.getCurrentMid())) {
	        	thumbView.setMyProfileImage(ThumbType.FRIEND_LIST);
	        } else {
	        	thumbView.setProfileImage(mid, pictureStatus, pictureKey, ThumbType.FRIEND_LIST);
	        }
	        
	        memberContainer.addView(member, index);
    	}
    }
    
    @Override
    public final void onClick(View view) {
        // In ticket mode the member list gets the fetched Group; in local mode it gets only the
        // group id.
        if (view.getId() == R.id.member_container || view.getId() == R.id.member_container_border) {
        	if (this.groupDetail != null) {
        		context.startActivity(GroupMembersActivity.newTicketGroupIntent(context, groupDetail));
        	} else {
        		context.startActivity(GroupMembersActivity.newInvitedIntent(context, groupId));
        	}
        } else if (view.getTag() instanceof Integer) {
            int tag = ((Integer)view.getTag()).intValue();
            if (tag == 1) {
                // Ignore in ticket mode only closes the dialog and sends nothing; in local mode it
                // shows progress and runs a reject with a callback flag of false.
                if (inviter != null) {
                    dismiss();
                } else {
                    showProgress();
                    SharedExecutor.getInstance().execute (
                    		new RejectInvitationMessage(
                    				this.groupId,
                    				new WeakDialogCallback(this.handler, this, false))
                    	);
                }
            } else if (tag == 2) {
                // Join in ticket mode runs JoinGroupTask. In local mode it sends
                // AcceptGroupInviteOperation with a callback flag of true.
                showProgress();
				if (inviter != null) {
					new JoinGroupTask(this).execute(new Void[] {null});
				} else {
					SharedExecutor.getInstance().execute(
							new AcceptGroupInviteOperation(groupId, new WeakDialogCallback(handler, this, true)));
				}
            }
        }
    }
    
    private final void showProgress() {
        // A new progress dialog is created only if none is showing, so repeated taps do not stack
        // dialogs.
        if (this.progressDialog == null || !this.progressDialog.isShowing()) {
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setMessage(this.context.getString(R.string.updating));
            // Not cancelable, so the user cannot remove it while a request runs; dismissProgress
            // removes it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
    
    /** Closes the progress and the dialog. */
    final void close() {
        // The progress dialog is removed before this dialog, so neither stays on screen.
        dismissProgress();
        dismiss();
    }

    final void dismissProgress() {
        if (this.progressDialog != null) {
            try {
                // An IllegalArgumentException from a detached window is ignored, and finally
                // clears the field, so later calls do nothing and the next showProgress creates a
                // fresh dialog.
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                // the window may already be detached
            } finally {
                this.progressDialog = null;
            }
        }
    }
}
