/*
 * Shows either a strip of contacts to call or an empty-state ZeroView in place of call history.
 * refresh either starts a WelcomeDataLoadTask for this view on the background executor or, if
 * loading is already set, calls render directly with the current entries. render builds each child
 * view once, then switches visibility between the contact strip and the ZeroView. hide clears the
 * loading flag and hides the whole view.
 */
package jp.quatenex.line.barato.activity.callhistory;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.ZeroView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.CallHistoryEntry;
import unnamed.UserProfile;

class CallHistoryWelcomeView extends FrameLayout
{
    Handler handler;
    /**
     * Null until loaded; a null or empty list makes render show the empty state.
     */
    List entries;
    /**
     * Set by refresh and cleared only by hide. After the first refresh, later calls render the
     * current entries instead of loading again, until hide is called.
     */
    private boolean loading;
    private View contentView;
    private ZeroView zeroView;

    public CallHistoryWelcomeView(Context context)
    {
        super(context);
        entries = null;
    }

    public CallHistoryWelcomeView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        entries = null;
    }

    public final void refresh()
    {
        if (!loading)
        {
            loading = true;
            // The Handler is created on the first refresh, bound to the calling thread's looper,
            // and kept for later calls.
            if (handler == null)
            {
                handler = new Handler();
            }
            BackgroundExecutor.execute(new WelcomeDataLoadTask(this));
            return;
        } else
        {
            render();
            return;
        }
    }

    public final void hide()
    {
        // Clearing the flag lets the next refresh start a fresh load.
        loading = false;
        setVisibility(View.GONE);
    }

    final void render()
    {
        ZeroView emptyView;
        View emptyClickTarget;
        Context context = getContext();
        if (entries != null && !entries.isEmpty())
        {
            if (zeroView != null)
            {
                zeroView.setVisibility(View.GONE);
            }
            LayoutInflater layoutinflater = LayoutInflater.from(context);
            // The content layout is inflated and wired only once; later renders just rebuild its
            // rows.
            if (contentView == null)
            {
                contentView = layoutinflater.inflate(0x7f030095, null);
                addView(contentView);
                TextView textview = (TextView)contentView.findViewById(0x7f0f02f8);
                // 8 is Paint.UNDERLINE_TEXT_FLAG, so the clickable text is drawn underlined.
                textview.setPaintFlags(8);
                textview.setText(0x7f0703c0);
                textview.setOnClickListener(new DialogCancelListener(this, context));
                ThemeManager.applyViewTheme(contentView, ThemeKey.ZERO_COMMON);
            }
            LinearLayout linearlayout = (LinearLayout)contentView.findViewById(0x7f0f02f9);
            // Rows are cleared first so that repeated renders do not duplicate contacts.
            linearlayout.removeAllViews();
            Iterator iterator = entries.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                CallHistoryEntry entry = (CallHistoryEntry)iterator.next();
                View view = layoutinflater.inflate(0x7f030096, null);
                ThumbImageView thumbimageview = (ThumbImageView)view.findViewById(0x7f0f02fa);
                ImageView badgeView = (ImageView)view.findViewById(0x7f0f02fb);
                TextView nameView = (TextView)view.findViewById(0x7f0f02fc);
                ImageView actionIconView = (ImageView)view.findViewById(0x7f0f02fd);
                String name = entry.getDisplayName();
                // Entries with a profile get the profile thumbnail, a visible badge and call icon,
                // and a click listener. Other entries fall back to the local contact's photo with
                // both icons hidden.
                if (entry.hasProfile())
                {
                    UserProfile profile = entry.profile;
                    thumbimageview.setProfileImage(profile.getMid(), profile.getPictureStatus(), profile.getPicturePath(), ThumbType.CALL_HISTORY_LIST);
                    badgeView.setVisibility(View.VISIBLE);
                    actionIconView.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new ViewClickListener(this, context, entry));
                } else
                {
                    List phoneNumbers = entry.localContact.getPhoneNumbers();
                    thumbimageview.setLocalContactPhoto(entry.localContact.getContactId(), ThumbType.CALL_HISTORY_LIST);
                    badgeView.setVisibility(View.GONE);
                    actionIconView.setVisibility(View.GONE);
                    // One number gets a listener bound to that number. Any other non-null list,
                    // including an empty one, gets the multiple-number listener, and a null list
                    // leaves the row with no click handler.
                    if (phoneNumbers != null && phoneNumbers.size() == 1)
                    {
                        String phoneNumber = (String)((Pair)phoneNumbers.get(0)).first;
                        view.setOnClickListener(new SingleNumberClickListener(this, context, entry, phoneNumber));
                    } else
                    if (phoneNumbers != null)
                    {
                        view.setOnClickListener(new MultipleNumbersClickListener(this, phoneNumbers, context, entry));
                    }
                }
                nameView.setText(name);
                ThemeManager.applyItem(nameView, ThemeKey.ZERO_COMMON, 0x7f0f02fc);
                ThemeManager.applyItem(actionIconView, ThemeKey.ZERO_COMMON, 0x7f0f02fd);
                // Each row has a fixed width from a dimension resource and wraps its height (-2 is
                // WRAP_CONTENT); a weight of 1 shares any extra width evenly among the rows.
                android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(0x7f0a0083), -2);
                layoutparams.weight = 1.0F;
                linearlayout.addView(view, layoutparams);
            } while (true);
            contentView.setVisibility(View.VISIBLE);
        } else
        {
            if (contentView != null)
            {
                contentView.setVisibility(View.GONE);
            }
            // The empty-state view, with its texts, image and click listener, is created once and
            // then reused.
            if (zeroView == null)
            {
                zeroView = new ZeroView(getContext());
                addView(zeroView);
                emptyView = zeroView;
                emptyView.setTitleText(0x7f0703c1);
                zeroView.setSubTitleText(0x7f0703bf);
                zeroView.setButtonText(0x7f0703be);
                zeroView.setImgResource(0x7f02028d);
                emptyClickTarget = zeroView;
                emptyClickTarget.setOnClickListener(new DialogOkListener(this, context));
            }
            zeroView.setVisibility(View.VISIBLE);
        }
        // The whole view is made visible on both paths, which undoes an earlier hide.
        setVisibility(View.VISIBLE);
    }
}
