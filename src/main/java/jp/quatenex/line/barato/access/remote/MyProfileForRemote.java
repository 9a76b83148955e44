/*
 * Carries a snapshot of the current user's profile across process boundaries as a single Bundle.
 * The no-argument constructor fills it from the profile store, the identity helper and the SNS
 * settings. The Parcel constructor and writeToParcel read and write that same Bundle, so a value
 * survives the trip only if it is stored in it.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.model.UserProfile;

import unnamed.IdentityProvider;
import unnamed.PreferenceUtil;
import unnamed.ProfileStore;
import unnamed.SnsPlatform;
import unnamed.SnsSettings;
import unnamed.StringUtils;

public class MyProfileForRemote implements Parcelable
{
	private final Bundle data;
	public static final Parcelable.Creator CREATOR = new MyProfileForRemoteCreator();

	public MyProfileForRemote(Parcel parcel)
	{
        data = parcel.readBundle();
	}

	public MyProfileForRemote()
	{
		data = new Bundle();
		UserProfile lineaccount = ProfileStore.getProfile();
		data.putBoolean("COMPLETED_REGISTRATION", PreferenceUtil.isRegistered());
		// With no profile, MID, NAME, PHONE_NUMBER and REGION_CODE are absent, so getMid returns
		// null. Only the registration, provider, email and Facebook entries are set.
		if(lineaccount != null)
		{
			data.putString("MID", lineaccount.getMid());
			data.putString("NAME", lineaccount.getName());
			String phoneNumber;
			// The formatted number wins if it is non-empty. Otherwise the number is built as "+",
			// the region code, a space and the raw phone, so region "1" and phone "5550100" give
			// "+1 5550100". With no region code, the raw phone is used.
			if(StringUtils.isNotEmpty(lineaccount.getFormattedPhoneNumber()))
				phoneNumber = lineaccount.getFormattedPhoneNumber();
            else
                if(StringUtils.isNotEmpty(lineaccount.getRegionCode()))
                    phoneNumber = (new StringBuilder("+")).append(lineaccount.getRegionCode()).append(" ").append(lineaccount.getPhone()).toString();
                else
                    phoneNumber = lineaccount.getPhone();
			data.putString("PHONE_NUMBER", phoneNumber);
			data.putString("REGION_CODE", lineaccount.getRegionCode());
		}
		// Only the first case copies the pair's second element as the email. UNKNOWN reports
		// provider "UNKNOWN"; every other provider keeps the default provider string and an empty
		// email.
		String email = "";
		String provider = "LINE";
		Pair pair = IdentityHelper.getIdentityPair();
		switch ((IdentityProvider) pair.first) {
		case LINE:
			email = (String) pair.second;
			break;
		case NAVER_KR:
			email = "";
			provider = "LINE";
			break;
		case UNKNOWN:
			provider = "UNKNOWN";
			email = "";
			break;
		default:
			break;
		}
		data.putString("IDENTITYPROVIDER", provider);
		data.putString("EMAIL", email);
		SnsSettings.getInstance();
		// The account counts as connected when a non-empty SNS id is stored for Facebook.
		data.putBoolean("FACEBOOK_CONNECTED", StringUtils.isNotEmpty(SnsSettings.getSnsId(SnsPlatform.FACEBOOK)));
	}

	public String getMid()
	{
		return data.getString("MID");
	}

	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeBundle(data);
	}

	public int describeContents()
	{
		return 0;
	}
}
