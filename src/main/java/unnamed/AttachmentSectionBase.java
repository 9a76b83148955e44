package unnamed;

import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;

/**
 * One kind of attachment in the post editor: a button in the attachment bar and, once the button
 * is tapped (or the section is activated), its attachment list shown in the shared panel.
 */
public abstract class AttachmentSectionBase extends AttachmentItem {
    protected final WriteBaseActivity activity;
    protected final ViewGroup parent;
    protected final AttachmentContext context;
    private ActionButtonView button;
    private AttachmentAdapter adapter;

    protected AttachmentSectionBase(WriteBaseActivity activity, ViewGroup parent, AttachmentContext context) {
        this.activity = activity;
        this.parent = parent;
        this.context = context;
    }

    /** Takes the attachment when it is of this section's kind. */
    public abstract boolean addAttachment(Object attachment);

    @Override
    public final boolean add(Object attachment) {
        return addAttachment(attachment);
    }

    @Override
    public final boolean remove(Object attachment) {
        return getAdapter().removeItem(attachment);
    }

    @Override
    public final int getCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    /** Each attachment counts once against the limit. */
    @Override
    public final int getSize() {
        return getCount();
    }

    @Override
    public final void deactivate() {
        if (button != null) {
            button.setIconSelected(false);
        }
    }

    @Override
    public void release() {
    }

    protected abstract ActionButtonView createButton();

    protected abstract AttachmentAdapter createAdapter();

    /** Runs when the section is shown; a section that is empty may offer its picker here. */
    protected void ensureStickers() {
    }

    /** The section's button for the attachment bar; the section's list is set up with it. */
    public final View getView() {
        getAdapter();
        if (button == null) {
            button = createButton();
            button.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show();
                }
            });
        }
        return button.rootView;
    }

    /** Shows this section when it is of sectionClass; false otherwise. */
    public final boolean activate(Class sectionClass) {
        if (sectionClass == null || !sectionClass.isInstance(this)) {
            return false;
        }
        show();
        return true;
    }

    /** Writes this section's attachments into the post part. */
    public final void applyTo(Object post, Object... args) {
        if (adapter != null) {
            adapter.fillPost(post, args);
        }
    }

    /** Drops an attachment that was removed elsewhere (a link taken out of the text). */
    public final void onRemoved(Object attachment) {
        if (adapter != null) {
            adapter.removeItem(attachment);
        }
    }

    protected final AttachmentAdapter getAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
            adapter.init(activity, context);
        }
        return adapter;
    }

    private void show() {
        View content = getAdapter().getView();
        parent.removeAllViews();
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            parent.addView(content);
        }
        parent.setVisibility(View.VISIBLE);
        activity.deactivateOthers(this);
        if (button != null) {
            button.setIconSelected(true);
        }
        ensureStickers();
    }
}
