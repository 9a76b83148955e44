/*
 * Runs one number lookup off the main thread and passes the results back to its KeypadLoader
 * owner. It asks the owner's ContactManager for caller information and reports the caller name
 * first. When spot results exist, contacts are not skipped and the spot feature is enabled, it
 * also turns each spot into a SPOT contact and reports the list. The interrupt flag is checked
 * before the lookup, after it, and before the spot step. As a result, a cancelled thread stops at
 * the next check and sends nothing more to the owner.
 */
package jp.quatenex.line.barato.paidcall.common;

import unnamed.CallSettingsManager;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.model.Contact;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import jp.quatenex.line.barato.paidcall.model.ContactType;
import jp.quatenex.line.barato.paidcall.model.PhoneLookupResult;
import jp.quatenex.line.barato.paidcall.model.PhotoImageType;
import jp.quatenex.line.barato.paidcall.model.SpotInfo;

import unnamed.ListUtils;
import unnamed.StringUtils;

final class ContactLookupThread extends Thread
{

	private boolean skipContacts;
	private String phoneNumber;
	private String countryCode;
	private PhoneEntry country;
	
	final KeypadLoader owner;

	ContactLookupThread(KeypadLoader owner, PhoneEntry country, String forPhoneNumber, String phoneNumber, boolean skipContacts)
	{
		super();
		this.owner = owner;
		this.country = country;
		this.countryCode = forPhoneNumber;
		this.phoneNumber = phoneNumber;
		this.skipContacts = skipContacts;
	}

	@Override
	public final void run()
	{
		if (!Thread.currentThread().isInterrupted())
		{
			// The country digits, the stored code and the phone number are passed as
			// lookupContactInfo's code, number and extra arguments, and all three also form its
			// cache key.
			PhoneLookupResult contactresult = owner.contactManager.lookupContactInfo(country.getDigits(), countryCode, phoneNumber);
			if (contactresult != null && !Thread.currentThread().isInterrupted())
			{
				// The caller name is reported whenever a result comes back, even if the spot step
				// is skipped afterwards.
				owner.onLookupResult(country.label, countryCode, contactresult.callerName);
				// The checks run in order, so isSpotFeatureEnabled() is only called once the
				// cheaper checks have passed.
				if (!skipContacts && !ListUtils.isEmpty(contactresult.spots) && !Thread.currentThread().isInterrupted() && CallSettingsManager.isSpotFeatureEnabled())
				{
					List<SpotInfo> spots = contactresult.spots;
					ArrayList<Contact> contacts = new ArrayList<Contact>();
					for (SpotInfo spot : spots)
					{
						Contact contact = new Contact();
						contact.name = spot.name;
						contact.type = ContactType.SPOT;
						// The spot category's name is used as the contact's image id.
						contact.imageId = spot.category.getName();
						contact.imageType = PhotoImageType.SPOT;
						contact.setPhoneNumber(spot.phone);
						// The description itself is not copied; only whether it is non-empty is
						// kept.
						if (StringUtils.isNotEmpty(spot.description))
						{
							contact.hasDescription = true;
						}
						else
						{
							contact.hasDescription = false;
						}
						contact.spotExtra = spot.extra;
						contacts.add(contact);
					}
					
					// The contacts are reported once, as a single list in the same order as the
					// spots.
					owner.onContactsMatched(country.label, countryCode, contacts);
				}
			}
		}
	}
}
