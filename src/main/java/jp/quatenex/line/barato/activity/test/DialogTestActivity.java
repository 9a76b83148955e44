/*
 * A manual test screen for dialogs. onCreate shows one centered text view and registers it for a
 * context menu, so a long press lists 45 entries. onContextItemSelected maps each handled id to a
 * dialog helper call, a custom AlertDialogBuilder chain, or the wifi checker screen. Titles name
 * the helper being tried, so several titles repeat where the same helper is called through
 * different overloads or arguments. Each selection builds fresh listeners for this activity before
 * the switch runs.
 */
package jp.quatenex.line.barato.activity.test;


import jp.quatenex.line.barato.common.view.DialogUtil;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.helper.WifiNetworkCheckerActivity;
import jp.quatenex.line.barato.obs.FailureReason;

import unnamed.AlertDialogBuilder;
import unnamed.DialogHelper;
import unnamed.ImageFileException;
import unnamed.ServiceException;
import unnamed.ShopException;
import unnamed.StringResources;

public class DialogTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout is built in code with no XML, and the root fills the window through the
        // layoutParams passed to setContentView.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        TextView textView = new TextView(this);
        textView.setText("open contextmenu");
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centering the text makes it easy to find as the only long-press target.
        textViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(textViewLayoutParams);

        relativeLayout.addView(textView);

        setContentView(relativeLayout, layoutParams);

        // Without this registration a long press on the text would not open the menu built in
        // onCreateContextMenu.
        registerForContextMenu(textView);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreateContextMenu(android.view.ContextMenu,
     * android.view.View, android.view.ContextMenu.ContextMenuInfo)
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {

        // The second argument is the item id that onContextItemSelected switches on; all entries
        // share group 0 and order 0, so they appear in the order added.
        menu.add(0, 1, 0, "createConfirmDialog");
        menu.add(0, 2, 0, "showConfirmDialog");
        menu.add(0, 3, 0, "showConfirmDialog");
        menu.add(0, 4, 0, "showConfirmAndCancelDialog");
        menu.add(0, 5, 0, "showAppNotInstalledDialog");
        menu.add(0, 6, 0, "showYesNoDialog");
        menu.add(0, 7, 0, "showActivityNotFoundDialog");
        menu.add(0, 8, 0, "showUnknownErrorDialog");
        menu.add(0, 9, 0, "showNotAvailableExternalStorageDialog");
        menu.add(0, 10, 0, "showCapacityShortageExtStorageDialog");
        menu.add(0, 11, 0, "showNetworkErrorDialog");
        menu.add(0, 12, 0, "showTemporaryErrorAlertDialog");
        menu.add(0, 13, 0, "showErrorDialog");
        menu.add(0, 14, 0, "showErrorDialog");
        menu.add(0, 15, 0, "showOBSDownloadErrorDialog");
        menu.add(0, 16, 0, "showExpiredOrNotFoundOBSImageDialog");
        menu.add(0, 17, 0, "showServerErrorDialog");

        // Id 18 covers the shop-maintenance case through showExpiryDialog with a ShopException.
        menu.add(0, 18, 0, "showShopExceptionInMaintenance");
        
        // Ids 19 to 38 go through further overloads, some reusing titles from above with different
        // arguments.
        menu.add(0, 19, 0, "showConfirmDialog");

        menu.add(0, 20, 0, "showConfirmDialog");
        menu.add(0, 21, 0, "showConfirmAndCancelDialog");
        menu.add(0, 22, 0, "showConfirmAndCancelDialog");
        menu.add(0, 23, 0, "showConfirmAndCancelDialog");
        menu.add(0, 24, 0, "showConfirmAndCloseDialog");
        menu.add(0, 25, 0, "showRetryOrCancelDialog");
        menu.add(0, 26, 0, "showYesNoDialog");
        menu.add(0, 27, 0, "showActivityNotFoundDialog");
        menu.add(0, 28, 0, "showAppNotInstalledDialog");
        menu.add(0, 29, 0, "showAppNotInstalledDialog");
        menu.add(0, 30, 0, "showAppNotInstalledDialog");
        menu.add(0, 31, 0, "showNotAvailableExternalStorageDialog");
        menu.add(0, 32, 0, "showNotAvailableExternalStorageDialog");
        menu.add(0, 33, 0, "showNetworkErrorDialog");
        menu.add(0, 34, 0, "showCapacityShortageExtStorageDialog");
        menu.add(0, 35, 0, "showUnknownErrorDialog");
        menu.add(0, 36, 0, "showErrorDialog");
        menu.add(0, 37, 0, "showErrorDialog");
        menu.add(0, 38, 0, "showDialog");
        
        // Entries from id 39 on are labeled by what they test, not by a helper name.
        menu.add(0, 39, 0, "custom");
        menu.add(0, 40, 0, "custom vertical buttons");
        menu.add(0, 41, 0, "custom with image");
        menu.add(0, 42, 0, "wifi checker dialog");
        menu.add(0, 43, 0, "time setting check dialog");
        menu.add(0, 44, 0, "registraction pin sending dialog");
        menu.add(0, 45, 0, "center align and no title divider");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // New listeners are made on every selection, each constructed with this activity for both
        // arguments; only the cases that pass them use them.
        final ConfirmClickListener confirmListener = new ConfirmClickListener(this, this);
        final YesClickListener positiveListener = new YesClickListener(this, this);
        final NoClickListener negativeListener = new NoClickListener(this, this);
        final DialogCancelListener cancelListener = new DialogCancelListener(this, this);
        final DialogDismissListener dismissListener = new DialogDismissListener(this, this);
        
        // checkBoxListener is only passed as a positive-button listener, in ids 39 and 41.
        final CheckedChangeListener checkBoxListener = new CheckedChangeListener(this, this);
        
        // Cases after 39 are not in id order (45, 40, 42, 41), which does not matter to the
        // switch.
        switch (item.getItemId()) {
        case 1:
            // The chained show() displays the dialog that createConfirmDialog returns; the
            // eight-line message with a null title checks a tall body.
            DialogUtil.createConfirmDialog(this, null, "message\nmessage\nmessage\nmessage\nmessage\nmessage\nmessage\nmessage", confirmListener).show();
            break;
        case 2:
            DialogUtil.showConfirmDialog(this, "message", confirmListener);
            break;
        case 3:
            // Same helper as id 2, but with a string resource and no listener.
            DialogUtil.showConfirmDialog(this, R.string.dialog_ok, null);
            break;
        case 4:
            DialogUtil.showConfirmAndCancelDialog(this, null, "message", confirmListener);
            break;
        case 5:
            DialogUtil.showAppNotInstalledDialog(this, "jp.quatenex.line.barato", "line");
            break;
        case 6:
            DialogUtil.showYesNoDialog(this, null, "message", positiveListener);
            break;
        case 7:
            DialogUtil.showActivityNotFoundDialog(this, "line", null);
            break;
        case 8:
            // The casts choose between overloads, since a bare null listener could match more than
            // one.
            DialogUtil.showUnknownErrorDialog((Context) this, (DialogInterface.OnClickListener) null);
            break;
        case 9:
            DialogUtil.showNotAvailableExternalStorageDialog(this, confirmListener);
            break;
        case 10:
            DialogUtil.createStorageShortageDialog(this, null);
            break;
        case 11:
            DialogUtil.showNetworkErrorDialog(this, confirmListener);
            break;
        case 12:
            DialogUtil.showTemporaryErrorAlertDialog(this);
            break;
        case 13:
            // The utility DialogHelper is written out in full because the simple name DialogHelper
            // refers to the imported unnamed.DialogHelper.
            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(this, new ImageFileException(), null);
            break;
        case 14:
            // Casting to Context, Throwable and OnClickListener picks the createErrorDialog
            // overload with those parameter types.
            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog((Context) this, (Throwable) new ServiceException(), (DialogInterface.OnClickListener) confirmListener);
            break;
        case 15:
            // Exercises the state dialog for the EXPIRED_OR_NOTFOUND failure reason.
            jp.quatenex.line.barato.util.DialogHelper.createStateDialog(this, FailureReason.EXPIRED_OR_NOTFOUND, confirmListener);
            break;
        case 16:
            DialogUtil.showConfirmDialog(this, R.string.chathistory_downloader_exception_5, confirmListener);
            break;
        case 17:
            // A bare ServiceException goes to the service-error dialog with the confirm listener.
            jp.quatenex.line.barato.util.DialogHelper.createServiceErrorDialog(this, new ServiceException(), confirmListener);
            break;
        case 18:
            jp.quatenex.line.barato.util.DialogHelper.showExpiryDialog(this, new ShopException());
            break;
        case 19:
            DialogUtil.showConfirmDialog(this, -1, R.string.dialog_ok, confirmListener);
            break;
        case 20:
            DialogUtil.showConfirmDialog(this, null, "message", confirmListener);
            break;
        case 21:
            // Same call as id 4 plus a trailing true flag.
            DialogUtil.showConfirmAndCancelDialog(this, null, "message", confirmListener, true);
            break;
        case 22:
            DialogUtil.showConfirmAndCancelDialog(this, "title", "message", confirmListener);
            break;
        case 23:
            // Uses separate listeners for the two buttons, along with a title and the trailing
            // flag.
            DialogUtil.showConfirmAndCancelDialog(this, "title", "message", positiveListener, negativeListener, true);
            break;
        case 24:
            DialogUtil.showConfirmAndCloseDialog(this, null, "message", confirmListener);
            break;
        case 25:
            DialogUtil.showRetryOrCancelDialog(this, null, "nessage", confirmListener, negativeListener);
            break;
        case 26:
            DialogUtil.showYesNoDialog(this, "title", "message", confirmListener);
            break;
        case 27:
            DialogUtil.showActivityNotFoundDialog(this, "line", confirmListener);
            break;
        case 28:
            // The String cast on null selects the overload taking a label string, not the one
            // taking a resource id used by id 29.
            DialogUtil.showAppNotInstalledDialog((Context) this, "jp.quatenex.line.barato", (String)null);
            break;
        case 29:
            DialogUtil.showAppNotInstalledDialog(this, "jp.quatenex.line.barato", R.string.dialog_ok);
            break;
        case 30:
            DialogUtil.showAppNotInstalledDialog(this, "jp.quatenex.line.barato", "Line");
            break;
        case 31:
            DialogUtil.showNotAvailableExternalStorageDialog(this);
            break;
        case 32:
            DialogUtil.showNotAvailableExternalStorageDialog(this, confirmListener);
            break;
        case 33:
            DialogUtil.showNetworkErrorDialog(this, confirmListener);
            break;
        case 34:
            // Calls the general showDialog directly: message text looked up from StringResources,
            // the confirm label, null listeners and false for the final flag.
            DialogUtil.showDialog(this, null, getResources().getString(StringResources.e_capacity_shortage_external_storage), StringResources.confirm, null, null,
                    null, false);
            break;
        case 35:
            // Same unknown-error dialog as id 8, this time with a listener.
            DialogUtil.showUnknownErrorDialog(this, confirmListener);
            break;
        case 36:
            DialogUtil.showErrorDialog(this, R.string.dialog_ok, confirmListener);
            break;
        case 37:
            DialogUtil.showErrorDialog(this, "string", null);
            break;
        case 38:
            DialogUtil.showDialog(this, null, "message", -1, positiveListener, 2131166003, negativeListener, true);
            break;
            
        case 39:
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            
            // Checks a custom dialog with a title, an English message and Korean button labels;
            // both positive buttons and both dismiss listeners are set one after the other on the
            // same builder.
            alertDialogBuilder
                .setMessage("Try inviting your friends via email or SMS.")
                .setTitle("title")
                .setPositiveButton("don't show again", checkBoxListener)
                .setPositiveButton("예", positiveListener)
                .setNegativeButton("아니오", negativeListener)
                .setOnDismissListener(cancelListener)
                .setOnDismissListener(dismissListener)
                .create().show();
            
            break;
            
        case 45:
            AlertDialogBuilder ceneterAlertDialogBuilder = new AlertDialogBuilder(this);
            // Adds an icon, centered text and no divider under the title, with a Korean message
            // and Korean button labels.
            ceneterAlertDialogBuilder
                .setMessage("위의 번호로 SMS를 이용해 인증번호를 보내드립니다.\n번호를 변경하려면 취소버튼을 눌러주세요.")
                .setIcon(R.drawable.plusbtn_icon)
                .setPositiveButton("인증", positiveListener)
                .setTitle("01000000000")
                .setNegativeButton("표시하지 않음", negativeListener)
                .setOnDismissListener(cancelListener)
                .setOnDismissListener(dismissListener)
                .setCenterAligned()
                .setNoTitleDivider()
                .create().show();
            break;
            
        case 40:
            
            // Four list items with a long title and a positive button test item and button layout
            // together; show() is called on the builder directly.
            CharSequence[] items = {"button1", "button2", "button3", "button4"};
            new AlertDialogBuilder(this)
            .setMessage("Try inviting your friends via email or SMS.")
            .setTitle("Title title titletitletitletitle titletitletitletitle")
            .setItems(items, confirmListener)
            .setPositiveButton("Ok", (DialogInterface.OnClickListener)null)
            .show();
            
            break;
        case 42:
            // Opens the captive-portal screen from WifiNetworkCheckerActivity instead of a dialog,
            // with the flag set to false.
            startActivity(WifiNetworkCheckerActivity.createCaptivePortalIntent(this, false));
            break;
        case 41:
            AlertDialogBuilder longBuilder = new AlertDialogBuilder(this);
            
            // Overlong button labels check how the buttons lay out when their text does not fit.
            longBuilder
            .setMessage("Try inviting your friends via email or SMS.")
            .setIcon(R.drawable.plusbtn_icon)
            .setPositiveButton("don't show again", checkBoxListener)
            .setPositiveButton("예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예 예", positiveListener)
            .setNegativeButton("아니오 아니오 아니오 아니오 아니오아니오 아니오", negativeListener)
            .setOnDismissListener(cancelListener)
            .setOnDismissListener(dismissListener)
            .create().show();
            
            break;
            
        default:
            break;
        }

        // Every id, handled or not, returns what the superclass returns.
        return super.onContextItemSelected(item);
    }
}
