package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.linecafe.android.api.model.post.LocationModel;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;
import jp.quatenex.myhome.android.model.GeoLocation;
import jp.quatenex.myhome.android.model2.PostContent;

/** The place a post being written is tagged with: one location, shown by its name; a tap removes it. */
public final class LocationAttachmentSection extends AttachmentSectionBase {
    private final LocationView locationView = new LocationView();

    public LocationAttachmentSection(WriteBaseActivity activity, ViewGroup parent, AttachmentContext context) {
        super(activity, parent, context);
    }

    @Override
    public final boolean addAttachment(Object attachment) {
        return locationView.addItem(attachment);
    }

    @Override
    protected final ActionButtonView createButton() {
        ActionButtonView button = new ActionButtonView(activity);
        button.setIconResource(R.drawable.location_attachment_section_image);
        button.setIconDescription(R.string.location_attachment_section_icon_description);
        return button;
    }

    @Override
    protected final AttachmentAdapter createAdapter() {
        return locationView;
    }

    static final class LocationView implements AttachmentAdapter, View.OnClickListener {
        private LocationModel location;
        private TextView nameView;

        @Override
        public final void init(WriteBaseActivity activity, AttachmentContext context) {
            nameView = new TextView(activity);
            nameView.setOnClickListener(this);
            showName();
        }

        @Override
        public final View getView() {
            return nameView;
        }

        @Override
        public final boolean addItem(Object attachment) {
            if (!(attachment instanceof LocationModel)) {
                return false;
            }
            location = (LocationModel) attachment;
            showName();
            return true;
        }

        @Override
        public final boolean removeItem(Object attachment) {
            if (attachment == null || attachment != location) {
                return false;
            }
            location = null;
            showName();
            return true;
        }

        @Override
        public final int getItemCount() {
            return location != null ? 1 : 0;
        }

        @Override
        public final void fillPost(Object post, Object... args) {
            if (location != null && post instanceof PostContent) {
                GeoLocation geo = new GeoLocation();
                geo.name = location.placeName;
                geo.latitude = location.latitude;
                geo.longitude = location.longitude;
                ((PostContent) post).location = geo;
            }
        }

        @Override
        public final void onClick(View view) {
            removeItem(location);
        }

        private void showName() {
            if (nameView != null) {
                nameView.setText(location != null ? location.placeName : "");
            }
        }
    }
}
