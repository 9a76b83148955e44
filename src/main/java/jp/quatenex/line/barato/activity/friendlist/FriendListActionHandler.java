/*
 * Carries out each row action chosen in the friend list by driving the FriendListFragment it was
 * built with: it opens profile dialogs, action menus and activities, and sends analytics events.
 * The profile dialogs share the fragment's single profileDialog field, so each opener first
 * dismisses one still showing before replacing it, while the two action menus are kept in the
 * fragment's searchController and loader fields. Contact lookups for menus and recommendations
 * read the MAIN database synchronously; only callFriend moves its lookup into an AsyncTask.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.paidcall.PaidCallMainActivity;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.BuddyEntry;
import unnamed.Buddy;
import unnamed.Contact2;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.EventReporter;
import unnamed.FriendEntry;
import unnamed.GroupDatabase;
import unnamed.TrackingEvent;

final class FriendListActionHandler implements FriendListActions {
    final FriendListFragment controller;

    FriendListActionHandler(FriendListFragment fragment) {
        this.controller = fragment;
    }

    @Override
    public final void showProfileDialog(String mid) {
        if (controller.profileDialog != null && controller.profileDialog.isShowing()) {
            controller.profileDialog.dismiss();
        }
        // Group dialogs get the click listener as their secondary callback, while the friend and
        // simple dialogs below get it through setCallback.
        controller.profileDialog = ProfileDialog.newGroupDialog(controller.context, mid);
        controller.profileDialog.setSecondaryCallback(controller.profileClickListener);
        controller.profileDialog.show();
    }

    @Override
    public final void showFriendMenu(String mid) {
        controller.showGroupDialog(mid);
    }

    @Override
    public final void showGroupMenu(String mid) {
        BuddyEntry entry = GroupDatabase.getGroup(mid);
        // A mid with no stored group opens nothing; the entry is passed twice, once to build the
        // menu and once as the target of its delete confirmation.
        if (entry != null) {
            controller.searchController = new FriendProfileMenu(this, controller.context, entry, mid, entry);
            controller.searchController.show();
        }
    }

    @Override
    public final void showDetailDialog(String mid) {
        if (controller.profileDialog != null && controller.profileDialog.isShowing()) {
            controller.profileDialog.dismiss();
        }
        // Unlike the other profile dialogs, this one is built with the fragment's activity rather
        // than its context.
        controller.profileDialog = ProfileDialog.newFriendDialog(controller.activity, mid);
        controller.profileDialog.setCallback(controller.profileClickListener);
        controller.profileDialog.show();
    }

    @Override
    public final void showRecommendationDialog(FriendEntry friend) {
        if (controller.profileDialog != null && controller.profileDialog.isShowing()) {
            controller.profileDialog.dismiss();
        }
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        // A mid already present as a contact gets the full friend dialog; otherwise a Contact2 is
        // filled from the entry's display fields and prepared so the simple profile dialog can
        // show someone missing from the contact table.
        boolean isFriend = ContactDao.hasContact(db, friend.mid);
        if (isFriend) {
            controller.profileDialog = ProfileDialog.newFriendDialog(controller.context, friend.mid);
        } else {
            Contact2 contact = new Contact2();
            contact.mid = friend.mid;
            contact.nickname = friend.nickname;
            contact.coverUrl = friend.coverUrl;
            contact.midLabel = friend.midLabel;
            contact.avatarUrl = friend.avatarUrl;
            contact.prepare();
            controller.profileDialog = ProfileDialog.newSimpleProfileDialog(controller.context, contact);
        }
        controller.profileDialog.setCallback(controller.profileClickListener);
        controller.profileDialog.show();
        AnalyticsTracker.getInstance().track(TrackingEvent.OA_FRIENDSLIST, null);
    }

    @Override
    public final void showFreeCallMenu(String mid) {
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        Buddy buddy = ContactDao.getFriendById(db, mid);
        // An unknown mid opens nothing and leaves loader unchanged.
        if (buddy != null) {
            controller.loader = new FriendBuddyMenu(this, controller.context, buddy, mid, buddy);
            controller.loader.show();
        }
    }

    @Override
    public final void showMyProfile() {
        EventReporter.newBuilder(AnalyticsEvent.FRIENDS_CLICK_MY_PROFILE_IN_FRIENDS).send();

        if (controller.profileDialog != null && controller.profileDialog.isShowing()) {
            controller.profileDialog.dismiss();
        }
        // Only this dialog is shown without setCallback or setSecondaryCallback.
        controller.profileDialog = ProfileDialog.newMyProfileDialog(controller.context);
        controller.profileDialog.show();
    }

    @Override
    public final void callFriend(String mid) {
        FriendListFragment controller = this.controller;
        EventReporter.newBuilder(AnalyticsEvent.FRIENDS_FRIEND_LIST_CALL_BUTTON_CLICK).send();
        // The local contact lookup runs in LoadContactTask, which opens the paid-call profile once
        // it finds a contact.
        new LoadContactTask(controller).execute(new String[] { mid });
    }

    @Override
    public final void openOfficialAccounts() {
        EventReporter.newBuilder(AnalyticsEvent.FRIENDS_OFFICIAL_ACCOUNT_CLICK).send();
        controller.startActivity(new Intent(controller.context, FriendBuddyListActivity.class));
    }

    @Override
    public final void openPaidCallList() {
        EventReporter.send(AnalyticsEvent.FRIENDS_FRIEND_LIST_ENTIRE_CALL_LIST_BUTTON_CLICK);
        Intent intent = new Intent(controller.context, PaidCallMainActivity.class);
        // The menu_id extra is passed as the string "3", not as an int.
        intent.putExtra("menu_id", "3");
        intent.addFlags(268435456);
        controller.context.startActivity(intent);
    }
}
