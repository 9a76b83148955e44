package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one nearby-spot row: its category icon, name, number and distance, the badge of a
 * spot that is free to call, the parts shown only for a spot with an official account, the row
 * itself and its call button.
 */
final class SpotViewHolder {
    final View contentView;
    final ImageView iconView;
    final TextView nameView;
    final TextView phoneView;
    final TextView distanceView;
    final View featuredBadge;
    final View lineAccountIcon;
    final View lineAccountDivider;
    final View lineAccountButton;
    final View lineAccountText;
    final View callButton;

    SpotViewHolder(View view) {
        contentView = view.findViewById(ViewIds.spot_list_layout);
        iconView = (ImageView) view.findViewById(ViewIds.spot_image);
        nameView = (TextView) view.findViewById(ViewIds.spot_name_text);
        phoneView = (TextView) view.findViewById(ViewIds.spot_phonenum_text);
        distanceView = (TextView) view.findViewById(ViewIds.spot_distance_text);
        featuredBadge = view.findViewById(ViewIds.line_at_free_text);
        lineAccountIcon = view.findViewById(ViewIds.bottom_view_1);
        lineAccountDivider = view.findViewById(ViewIds.bottom_view_2);
        lineAccountButton = view.findViewById(ViewIds.line_at_layout);
        lineAccountText = view.findViewById(ViewIds.line_at_text);
        callButton = view.findViewById(ViewIds.spot_call_layout);
    }
}
