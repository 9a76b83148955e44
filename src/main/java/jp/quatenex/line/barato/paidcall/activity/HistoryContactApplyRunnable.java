/*
 * Applies the result of the contact lookup to the history detail screen. When a matching device
 * contact exists, its name is shown, along with its photo if the repository still finds it.
 * Otherwise the history entry's own name and photo are used. Nothing happens once the activity is
 * finishing.
 */
package jp.quatenex.line.barato.paidcall.activity;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.Contact;
import jp.quatenex.line.barato.paidcall.model.PhotoImageType;

import unnamed.CollectionUtils;
import unnamed.ContactRepository;
import unnamed.ImageLoader;

final class HistoryContactApplyRunnable implements Runnable {

    HistoryContactApplyRunnable(final HistoryDetailActivity activity,
            final List contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            if (CollectionUtils.isNotEmpty(contacts)) {
                // Only the first contact in the list is used, even if more match.
                final Contact mobileContact = (Contact) contacts.get(0);
                // The contact's name replaces the history name, while the number and country code
                // still come from the history entry.
                activity.bindName(mobileContact.name, activity.historyItem.countryCode, activity.historyItem.phoneNumber);
                // A device contact's image id is its contact id. When the repository lookup returns
                // null, the history entry's photo and type are shown instead.
                if (ContactRepository.findById(activity.context, mobileContact.imageId) != null) {
                    ImageLoader.getInstance().displayImage(mobileContact.imageId, activity.photoImage, PhotoImageType.CONTACT);
                } else {
                    ImageLoader.getInstance().displayImage(activity.historyItem.image, activity.photoImage, PhotoImageType.fromCode(activity.historyItem.imageType));
                }
            } else {
                ImageLoader.getInstance().displayImage(activity.historyItem.image, activity.photoImage, PhotoImageType.fromCode(activity.historyItem.imageType));
                activity.bindName(activity.historyItem.name, activity.historyItem.countryCode, activity.historyItem.phoneNumber);
            }
        }
    }

    final HistoryDetailActivity activity;
    private final List contacts;
}
