/*
 * Lets the user look up another account by its user ID and shows the outcome on a ViewFlipper:
 * child 0 is the input page, child 1 is shown while a search runs, 2 is no-result and 3 is the
 * error page. A search starts from onCreate when the launching intent carries a "TARGET_ID" extra,
 * or from the editor-action and search-button listeners. startSearch applies the age gates, then
 * runs FindFriendByUserIdTask with a ProgressDialog. The searching flag stops a second search from
 * starting on top of one already set running. When the agreement listener reports onAllowed,
 * requestUserIdLookup submits an AddContactOperation to the shared executor, and its callback is
 * posted through this activity's handler.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.channel.AgreementResultListener;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.model.ItemModel;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.DialogUtils;
import unnamed.AccountManager;
import unnamed.AgeCheckUtil;
import unnamed.AnalyticsTracker;
import unnamed.ContactInfoLoader;
import unnamed.AddContactOperation;
import unnamed.ContactRevision;
import unnamed.SharedExecutor;
import unnamed.StringUtils;



public class AddFriendByUserIdActivity extends BaseActivity implements AgreementResultListener
{
    private View searchButtonView;
    private ViewFlipper viewFlipper;
    EditText userIdInput;
    TextView searchButton;
    TextView actionButton;
    Context activity;
    boolean searching;
    String lastUserId;
    ContactInfoLoader userIdSearcher;
    final Handler handler = new Handler();
    private ApiCallback requestListener = new UserIdSearchCallbackImpl(this);
    ProfileDialog profileDialog;
    ItemModel targetUser;
    View noticeView;
    private TaskRunner friendRequester;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(R.layout.activity_add_friend_by_userid);
        this.userIdSearcher = new ContactInfoLoader();

        this.userIdInput = ((EditText)findViewById(R.id.input));
        this.userIdInput.setOnEditorActionListener(new ActivityHandler(this));

        this.viewFlipper = ((ViewFlipper)findViewById(R.id.view_flipper));

        this.searchButtonView = findViewById(R.id.search_button);
        this.searchButtonView.setEnabled(true);
        this.searchButtonView.setOnClickListener(new SearchBoxProvider(this));

        this.actionButton = ((TextView)findViewById(R.id.action_button));
        this.noticeView = findViewById(R.id.notice_text);

        this.searchButton = ((TextView)findViewById(R.id.not_register_search_button));
        this.searchButton.setOnClickListener(new AddFriendByUserIdClickListener(this));

        showInputPage();

        String userId = getIntent().getStringExtra("TARGET_ID");
        if (StringUtils.isNotEmpty(userId))
        {
            this.userIdInput.setText(userId);
            startSearch();
        }
        else
        {
            // With no target ID the keyboard runnable is posted 300 ms later on a fresh Handler
            // instead of running at once.
            new Handler().postDelayed(new ShowKeyboardRunnable(this), 300L);
        }
    }

    protected void onResume()
    {
        UserProfile profile = AccountManager.getMyProfile();
        View loginButton = findViewById(R.id.login_button);
        View loginLayout = findViewById(R.id.login_layout);
        TextView usernameText = (TextView)findViewById(R.id.username_text);

        // A missing profile, or one whose ID is empty, counts as logged out: the login row is
        // shown with a click listener. Otherwise the row is hidden and its listener is cleared so
        // a stale tap does nothing.
        if ((profile == null) || (StringUtils.isEmpty(profile.getId())))
        {
            if (usernameText != null)
            {
                usernameText.setText(R.string.error_login_required);
            }
            if (loginLayout != null)
            {
                loginLayout.setVisibility(View.VISIBLE);
            }
            if (loginButton != null)
            {
                loginButton.setOnClickListener(new LoginClickListener(this));
            }
        }
        else
        {
            if (usernameText != null)
            {
                usernameText.setText(profile.getId());
            }
            if (loginLayout != null)
            {
                loginLayout.setVisibility(View.GONE);
            }
            if (loginButton != null)
            {
                loginButton.setOnClickListener(null);
            }
        }
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("addfriends_searchid");
    }

    protected void onPause()
    {
        super.onPause();
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // The thumbnail's drawable is cleared on destroy. The view found under R.id.image is cast
        // to ThumbImageView, so that id must hold one in this layout.
        View thumb = findViewById(R.id.image);
        if (thumb != null)
        {
            ((ThumbImageView)thumb).setImageDrawable(null);
        }
    }

    final void startSearch()
    {
        if (!this.searching)
        {
            String userId = this.userIdInput.getText().toString();

            // IDs starting with "@" or "#" skip both age gates. For example, "@shop" is searched
            // even while the age check is pending, but "alice" opens the age-check dialog and is
            // not searched.
            boolean isOfficial = (userId.startsWith("@")) || (userId.startsWith("#"));
            boolean enableSearch = true;
            if ((AgeCheckUtil.isAgeCheckSkippedOrPending()) && (!isOfficial))
            {
                DialogUtils.showAgeCheckDialog(this, -1);
                enableSearch = false;
            }
            else if ((AgeCheckUtil.isUnder18OrUnknown()) && (!isOfficial))
            {
                DialogUtils.showOkDialog(this, null);
                enableSearch = false;
            }
            if (enableSearch)
            {
                this.targetUser = null;
                this.lastUserId = null;
                // The search ID is trimmed and lower-cased, so "  Alice " becomes "alice". A blank
                // result starts nothing and leaves searching false.
                String searchId = this.userIdInput.getText().toString().trim().toLowerCase();
                if (!StringUtils.isBlank(searchId))
                {
                    // This is set before the task runs, so further taps or editor actions return
                    // at the check at the top instead of starting a second task.
                    searching = true;
                    ProgressDialog dialog = new ProgressDialog(activity);
                    AsyncTask search = new FindFriendByUserIdTask(this, searchId, dialog);
                    // The button stays disabled until showInputPage, showNoResult or showErrorPage
                    // re-enables it.
                    this.searchButtonView.setEnabled(false);
                    this.viewFlipper.setDisplayedChild(1);
                    search.execute(new Void[0]);
                }
            }
        }
    }

    final void requestUserIdLookup(String paramString)
    {
        // The lookup carries lastUserId and the USERID revision. The result reaches
        // UserIdLookupCallback on this activity's handler rather than on the executor thread.
        SharedExecutor.getInstance().execute(new AddContactOperation(paramString, this.lastUserId, ContactRevision.USERID, new UserIdLookupCallback(this, this.handler)));
    }

    final void loadProfile(String paramString)
    {
        // One TaskRunner is created lazily and reused for every later profile load, always with
        // the same requestListener.
        if (this.friendRequester == null)
        {
            this.friendRequester = new TaskRunner();
        }
        this.friendRequester.run(this.requestListener, paramString);
    }

    /**
     * For the caller's own ID, the action button is hidden and the "add myself" text is shown. For
     * another user with a non-empty ID, the button becomes an Add button bound to that ID. If the
     * user is someone else but the ID is empty, the button keeps whatever visibility it had
     * before.
     */
    final void showSearchResult(boolean isSelf, String userId)
    {
        this.searchButton.setVisibility(View.GONE);
        if (isSelf)
        {
            this.actionButton.setVisibility(View.GONE);
        }
        else if (StringUtils.isNotEmpty(userId))
        {
            this.actionButton.setVisibility(View.VISIBLE);
            this.actionButton.setText(R.string.addfriends_add);
            this.actionButton.setBackgroundResource(R.drawable.bt_addfriends_add);
            this.actionButton.setOnClickListener(new AddFriendClickListener(this, userId));
        }
        TextView resultText = (TextView)findViewById(R.id.result_text);
        resultText.setVisibility(View.VISIBLE);
        if (isSelf)
        {
            resultText.setText(R.string.add_myself);
        }
        else
        {
            resultText.setText(R.string.add_found);
        }
    }

    final void showInputPage()
    {
        this.searchButtonView.setEnabled(true);
        this.viewFlipper.setDisplayedChild(0);
    }

    final void showNoResult()
    {
        this.searchButtonView.setEnabled(true);
        this.viewFlipper.setDisplayedChild(2);
    }

    final void showErrorPage()
    {
        this.searchButtonView.setEnabled(true);
        this.viewFlipper.setDisplayedChild(3);
    }

    @Override
    public final void onCancelled()
    {
        helper.hideProgress();
    }

    @Override
    public final void onAllowed(String paramString)
    {
        requestUserIdLookup(paramString);
    }

    public static final Intent createIntent(Context context, String targetUserId)
    {
        // Exactly one leading "~" is removed, so "~bob" becomes "bob". A null ID is passed
        // through, and onCreate then treats it as empty and does not search.
        if ((targetUserId != null) && (targetUserId.startsWith("~")))
        {
            targetUserId = targetUserId.substring(1);
        }
        Intent intent = new Intent(context, AddFriendByUserIdActivity.class);
        intent.putExtra("TARGET_ID", targetUserId);
        return intent;
    }
}
