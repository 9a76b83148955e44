/*
 * Keeps the thumbnail, title text, count text and open button of one row, each found by id once in
 * the constructor from the given row view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;

/**
 * 항목을 표현하는 Holder 입니다.
 */
final class ChannelItemViewHolder {
    final ThumbImageView thumbnail;
    final TextView titleText;
    final TextView countText;
    final Button actionButton;
    
    ChannelItemViewHolder(View container) {
        this.thumbnail = (ThumbImageView) container.findViewById(R.id.head_image);
        this.titleText = (TextView) container.findViewById(R.id.main_text);
        this.countText = (TextView) container.findViewById(R.id.sub_text);
        this.actionButton = (Button) container.findViewById(R.id.open_button);
    }
}
