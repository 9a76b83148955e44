/*
 * Holds the state of one sign-up flow as it passes from screen to screen: the account returned by
 * login, the phone and carrier, PIN and token values, the SNS login provider, consent flags, and
 * the current step with the steps behind it. Screens read and change it through the accessors, and
 * move with moveToStep and moveBack. save() writes every field as one divider-separated string
 * under PreferenceKey.APP_REG_SESSION, and load() rebuilds a session from that string by slot
 * position. Several queries derive their answers from the fields: the region checks use the
 * country code, the carrier network uses the carrier, and registration uses a flag or the
 * registration result.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.model.CarrierType;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import jp.quatenex.line.barato.model.PreferenceKey;
import unnamed.EnforcementStatus;
import unnamed.AuthRequest;
import unnamed.ErrorCode;
import unnamed.IdentityProvider;
import unnamed.LoginOptions;
import unnamed.LoginResult2;
import unnamed.MigrationType;
import unnamed.SettingDao;
import unnamed.RegistrationResult;
import unnamed.ServiceConfigManager;
import unnamed.ServiceException;
import unnamed.SnsPlatform;
import unnamed.StringUtils;

/**
 * RegistrationSession 는 다양한 type 에 의한 회원가입 session 을 다루기 위한 wrapper 객체이다.
 */
public final class RegistrationSession {
	/**
	 * Two of its values, OK_REGISTERED_WITH_SAME_DEVICE and OK_REGISTERED_WITH_ANOTHER_DEVICE,
	 * make isRegistered() return true even when the registered flag is false.
	 */
	private RegistrationResult registrationResult;

	/**
	 * A new session starts at FIRST, and save() also writes FIRST when the step is null.
	 */
	private RegistrationStep step = RegistrationStep.FIRST;

	private LoginResult2 accountInfo;
	/**
	 * Has no setter of its own: setAccountInfo copies it from the account info, and load()
	 * restores it from slot 32.
	 */
	private String serverToken;
	private String countryCode;
	private String formattedPhone;
	private String phoneNumber;
	private CarrierType carrier;
	private boolean pinVerified;
	private long timestamp;
	private String displayName;
	private String deviceToken;
	private IdentityProvider identityProvider;
	private String pinCode;
	private String authToken;
	private String pinSecret;
	private SnsPlatform loginProvider;
	private String loginProviderId;
	private boolean termsAccepted;
	private boolean phoneVerified;

	private boolean allowAddMe;
	private boolean useContacts;
	private String pendingNumber;
	private EnforcementStatus verificationSource;

	private String nickname;

	private boolean smsVerifyEnabled;

	private boolean closed;

	public final RegistrationResult getRegistrationResult() {
		return registrationResult;
	}

	public final void setRegistrationResult(RegistrationResult registrationResult) {
		this.registrationResult = registrationResult;
	}

	public final RegistrationStep getStep() {
		return step;
	}

	public final void setStep(RegistrationStep step) {
		this.step = step;
	}

	public final LoginResult2 getAccountInfo() {
		return accountInfo;
	}

	/**
	 * Keeps serverToken in step with the account: a non-null account brings its own serverToken,
	 * and null clears both.
	 */
	public final void setAccountInfo(LoginResult2 accountInfo) {
		if (accountInfo != null) {
			this.accountInfo = accountInfo;
			this.serverToken = accountInfo.serverToken;
		} else {
			this.accountInfo = null;
			this.serverToken = null;
		}
	}

	/**
	 * False when there is no account info, or when its accountName is null or empty.
	 */
	public final boolean hasAccountName() {
		return (accountInfo != null && StringUtils.isNotEmpty(accountInfo.accountName));
	}

	public final String getCountryCode() {
		return countryCode;
	}

	public final void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public final String getFormattedPhone() {
		return formattedPhone;
	}

	public final void setFormattedPhone(String formattedPhone) {
		this.formattedPhone = formattedPhone;
	}

	public final String getPhoneNumber() {
		return phoneNumber;
	}

	public final void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Both null and "" give false.
	 */
	public final boolean hasPhoneNumber() {
		return StringUtils.isNotEmpty(phoneNumber);
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public final CarrierType getCarrier() {
		return carrier;
	}

	public final void setCarrier(CarrierType carrier) {
		this.carrier = carrier;
	}

	/**
	 * SOFTBANK and YMOBILE share JP_SOFTBANK; a null carrier or any carrier not listed in the
	 * switch gives NOT_SPECIFIED.
	 */
	public final AuthRequest getCarrierNetwork() {
		if (carrier == null) {
			return AuthRequest.NOT_SPECIFIED;
		}
		switch (carrier) {
		case DOCOMO:
			return AuthRequest.JP_DOCOMO;
		case AU:
			return AuthRequest.JP_AU;
		case SOFTBANK:
		case YMOBILE:
			return AuthRequest.JP_SOFTBANK;
		}
		return AuthRequest.NOT_SPECIFIED;
	}

	public final boolean isPinVerified() {
		return pinVerified;
	}

	public final void setPinVerified(boolean pinVerified) {
		this.pinVerified = pinVerified;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final String getDeviceToken() {
		return deviceToken;
	}

	public final void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public final IdentityProvider getIdentityProvider() {
		return identityProvider;
	}

	public final void setIdentityProvider(IdentityProvider identityProvider) {
		this.identityProvider = identityProvider;
	}

	public final void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public final String getPinCode() {
		return pinCode;
	}

	public final String getAuthToken() {
		return authToken;
	}

	public final void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public final void clearPinSecret() {
		pinSecret = null;
	}

	public final String getPinSecret() {
		return pinSecret;
	}

	public final void setLoginProvider(SnsPlatform loginProvider) {
		this.loginProvider = loginProvider;
	}

	public final SnsPlatform getLoginProvider() {
		return loginProvider;
	}

	public final void setLoginProviderId(String loginProviderId) {
		this.loginProviderId = loginProviderId;
	}

	public final String getLoginProviderId() {
		return loginProviderId;
	}

	/**
	 * Both parts must be present: an id without a provider, or a provider with an empty id,
	 * returns false.
	 */
	public final boolean hasLoginProviderId() {
		return (loginProvider != null && StringUtils.isNotEmpty(loginProviderId));
	}

	public final void setTermsAccepted(boolean accepted) {
		this.termsAccepted = accepted;
	}

	public final void markPhoneVerified() {
		phoneVerified = true;
	}

	public final boolean isPhoneVerified() {
		return phoneVerified;
	}

	public final void setUseContacts(boolean useContacts) {
		this.useContacts = useContacts;
	}

	public final boolean isUseContacts() {
		return this.useContacts;
	}

	public final void setAllowAddMe(boolean allowAddMe) {
		this.allowAddMe = allowAddMe;
	}

	public final boolean isAllowAddMe() {
		return this.allowAddMe;
	}

	public final String getPendingNumber() {
		return pendingNumber;
	}

	public final void setPendingNumber(String pendingNumber) {
		this.pendingNumber = pendingNumber;
	}

	public final EnforcementStatus getVerificationSource() {
		return verificationSource;
	}

	public final void setVerificationSource(EnforcementStatus verificationSource) {
		this.verificationSource = verificationSource;
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final boolean isSmsVerifyEnabled() {
		return smsVerifyEnabled;
	}

	public final void setSmsVerifyEnabled(boolean enabled) {
		this.smsVerifyEnabled = enabled;
	}

	public final boolean isClosed() {
		return closed;
	}

	public final void close() {
		this.closed = true;
	}
	
	/**
	 * Compares the country code with the locale's country, ignoring case: "CN" here, and "KR" and
	 * "JP" in the two checks below, so "jp" also counts as Japan. A null or empty code matches
	 * none of them.
	 */
	public final boolean isChinaRegion() {
		final String countryCode = this.countryCode;
		return StringUtils.isNotEmpty(countryCode) && Locale.CHINA.getCountry().equalsIgnoreCase(countryCode);
	}

	public final boolean isKoreaRegion() {
		final String countryCode = this.countryCode;
		return StringUtils.isNotEmpty(countryCode) && Locale.KOREA.getCountry().equalsIgnoreCase(countryCode);
	}

	public final boolean isJapanRegion() {
		final String countryCode = this.countryCode;
		return StringUtils.isNotEmpty(countryCode) && Locale.JAPAN.getCountry().equalsIgnoreCase(countryCode);
	}

	/**
	 * The global service config is read only once the country is Japan; any other region returns
	 * false without reading it.
	 */
	public final boolean isJapanOptedIn() {
		if (!isJapanRegion()) {
			return false;
		}
		return ServiceConfigManager.getInstance().getConfig().isOptedIn();

	}

	public final String getServerToken() {
		return serverToken;
	}

	private String secondaryToken;
	private String tertiaryToken;

	public final String getSecondaryToken() {
		return secondaryToken;
	}

	public final void setSecondaryToken(String secondaryToken) {
		this.secondaryToken = secondaryToken;
	}

	public final String getTertiaryToken() {
		return tertiaryToken;
	}

	public final void setTertiaryToken(String tertiaryToken) {
		this.tertiaryToken = tertiaryToken;
	}

	private boolean registered;
	private boolean sameDevice;
	private boolean snsAccountLinked;
	private MigrationType migrationType;
	private String migrationCode;
	private String accountId;
	private String callingCode;
	private String deviceInfo;
	private String profileImageUri;

	/** The steps this session came through, the latest last; goBack returns along them. */
	private final LinkedList<RegistrationStep> previousSteps = new LinkedList<RegistrationStep>();

	/** Goes on to a step and remembers the one it leaves. */
	public final void moveToStep(RegistrationStep next) {
		// Skips the push when there is no current step or the target equals it, so calling
		// moveToStep(X) twice from FIRST leaves the history as [FIRST], not [FIRST, X].
		if (this.step != null && this.step != next) {
			this.previousSteps.add(this.step);
		}
		this.step = next;
	}

	public final boolean hasPreviousStep() {
		return !this.previousSteps.isEmpty();
	}

	/** Returns to the step this session came from. */
	public final void moveBack() {
		// LinkedList.removeLast throws NoSuchElementException on an empty history, so
		// hasPreviousStep() must be true first. The popped step is not pushed again, so each call
		// walks back one step.
		this.step = this.previousSteps.removeLast();
	}

	/** The account exists on the server: the login said so, or the phone verification found it. */
	public final boolean isRegistered() {
		return registered || registrationResult == RegistrationResult.OK_REGISTERED_WITH_SAME_DEVICE
				|| registrationResult == RegistrationResult.OK_REGISTERED_WITH_ANOTHER_DEVICE;
	}

	public final void setRegistered(boolean registered) {
		this.registered = registered;
	}

	public final boolean isSameDevice() {
		return sameDevice;
	}

	public final void setSameDevice(boolean sameDevice) {
		this.sameDevice = sameDevice;
	}

	public final boolean hasSnsAccount() {
		return snsAccountLinked;
	}

	public final void setSnsAccountLinked(boolean linked) {
		this.snsAccountLinked = linked;
	}

	public final MigrationType getMigrationType() {
		return migrationType;
	}

	public final void setMigrationType(MigrationType migrationType) {
		this.migrationType = migrationType;
	}

	/**
	 * Any non-null migration type counts, whatever its value.
	 */
	public final boolean isMigration() {
		return migrationType != null;
	}

	public final String getMigrationCode() {
		return migrationCode;
	}

	public final void setMigrationCode(String migrationCode) {
		this.migrationCode = migrationCode;
	}

	public final String getAccountId() {
		return accountId;
	}

	public final void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public final void setCallingCode(String callingCode) {
		this.callingCode = callingCode;
	}

	/** The formatted number, else the number with its calling code. */
	public final String getDisplayPhoneNumber() {
		// Example: with no formatted number, callingCode "81" and phoneNumber "5551234" give "+81
		// 5551234"; without a calling code the bare number is returned.
		if (StringUtils.isNotEmpty(formattedPhone)) {
			return formattedPhone;
		}
		return StringUtils.isNotEmpty(callingCode) ? "+" + callingCode + " " + phoneNumber : phoneNumber;
	}

	/** The device's carrier, by name (RegistrationBaseActivity.readDeviceInfo): the session's carrier. */
	public final void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
		// Overwrites whatever setCarrier stored earlier. load() assigns deviceInfo directly, so
		// after a reload the carrier comes from its own slot instead.
		this.carrier = CarrierType.fromName(deviceInfo);
	}

	public final String getProfileImageUri() {
		return profileImageUri;
	}

	public final void setProfileImageUri(String profileImageUri) {
		this.profileImageUri = profileImageUri;
	}

	public final boolean hasAgreedToTerms() {
		return termsAccepted;
	}

	/** A login with an id and password was verified; its provider and id are kept. */
	public final boolean hasIdentityCredential() {
		// Needs both a provider and a non-empty deviceToken; either one alone returns false.
		return identityProvider != null && StringUtils.isNotEmpty(deviceToken);
	}

	public final boolean isProfileRegistered() {
		// An empty display name, which is how load() restores an unset one, counts as not
		// registered.
		return StringUtils.isNotEmpty(displayName);
	}

	/** An account signed up through an SNS account does not share the address book. */
	public final boolean isContactsUsageDisabled() {
		return hasLoginProviderId();
	}

	/**
	 * Lets a null field write nothing between two dividers, and load() then reads such a slot back
	 * as an empty string, not null.
	 */
	private static String emptyIfNull(final String str) {
		return str == null ? "" : str;
	}

	/** session 의 각 field 를 ">>##<<" 로 구분한 문자열로 만들어 DB 에 저장한다 */
	public final void save() {
		// Slots are positional because load() reads them by index. Any append added, removed or
		// moved here must be matched there, and new slots go after the existing ones.
		final StringBuilder sb = new StringBuilder();
		final String divider = ">>##<<";

		// Without account info, the seven account slots (0 to 6) are written empty so that every
		// later slot keeps its index.
		if (accountInfo == null) {
			sb.append(divider).append(divider).append(divider).append(divider).append(divider).append(divider)
					.append(divider);
		} else {
			sb.append(emptyIfNull(accountInfo.accountName)).append(divider);
			if (accountInfo.loginOption == null) {
				sb.append(divider);
			} else {
				sb.append(emptyIfNull(accountInfo.loginOption.toString())).append(divider);
			}
			sb.append(emptyIfNull(accountInfo.phoneType)).append(divider);
			sb.append(emptyIfNull(accountInfo.notificationEnabled)).append(divider);
			sb.append(emptyIfNull(accountInfo.notificationToken)).append(divider);
			sb.append(emptyIfNull(accountInfo.password)).append(divider);

			// Each option is followed by ";", so two options write "<first>;<second>;" before the
			// divider. load() splits on ";", and the trailing separator yields no extra entry.
			final int loups = accountInfo.loginOptions == null ? 0 : accountInfo.loginOptions.size();
			if (loups == 0) {
				sb.append(divider);
			} else {
				for (LoginOptions lo : (List<LoginOptions>) accountInfo.loginOptions) {
					sb.append(emptyIfNull(lo.toString())).append(";");
				}
				sb.append(divider);
			}
		}

		sb.append(emptyIfNull(countryCode)).append(divider);
		sb.append(emptyIfNull(formattedPhone)).append(divider);
		sb.append(emptyIfNull(phoneNumber)).append(divider);
		if (carrier == null) {
			sb.append(divider);
		} else {
			sb.append(emptyIfNull(carrier.toString())).append(divider);
		}
		sb.append(String.valueOf(pinVerified)).append(divider);
		sb.append(String.valueOf(timestamp)).append(divider);
		// A null step is saved as FIRST, so load() never meets an empty step slot.
		if (step != null) {
			sb.append(step.getValue()).append(divider);
		} else {
			sb.append(RegistrationStep.FIRST.getValue()).append(divider);
		}
		// displayName
		if (displayName == null) {
			sb.append(divider);
		} else {
			sb.append(this.displayName).append(divider);
		}
		if (registrationResult == null) {
			sb.append(divider);
		} else {
			sb.append(this.registrationResult.toString()).append(divider);
		}
		if (deviceToken == null) {
			sb.append(divider);
		} else {
			sb.append(this.deviceToken).append(divider);
		}
		if (identityProvider == null) {
			sb.append(divider);
		} else {
			// The identity provider and verificationSource are stored as numeric values that
			// load() parses back; loginProvider and migrationType are stored by enum name and read
			// back with valueOf.
			sb.append(this.identityProvider.getValue()).append(divider);
		}
		if (pinCode == null) {
			sb.append(divider);
		} else {
			sb.append(this.pinCode).append(divider);
		}
		if (loginProvider == null) {
			sb.append(divider);
		} else {
			sb.append(loginProvider.name()).append(divider);
		}
		if (loginProviderId == null) {
			sb.append(divider);
		} else {
			sb.append(loginProviderId).append(divider);
		}
		sb.append(String.valueOf(this.termsAccepted)).append(divider);
		sb.append(String.valueOf(this.phoneVerified)).append(divider);
		if (this.authToken == null) {
			sb.append(divider);
		} else {
			sb.append(this.authToken).append(divider);
		}
		if (this.pinSecret == null) {
			sb.append(divider);
		} else {
			sb.append(this.pinSecret).append(divider);
		}
		sb.append(String.valueOf(this.useContacts)).append(divider);
		sb.append(String.valueOf(this.allowAddMe)).append(divider);

		sb.append(String.valueOf(this.smsVerifyEnabled)).append(divider);
		if (this.pendingNumber == null) {
			sb.append(divider);
		} else {
			sb.append(this.pendingNumber).append(divider);
		}
		if (this.verificationSource == null) {
			sb.append(divider);
		} else {
			sb.append(this.verificationSource.getValue()).append(divider);
		}
		if (this.nickname == null) {
			sb.append(divider);
		} else {
			sb.append(this.nickname).append(divider);
		}
		sb.append(String.valueOf(this.closed)).append(divider);
		if (this.serverToken == null) {
			sb.append(divider);
		} else {
			sb.append(this.serverToken).append(divider);
		}

		if (this.secondaryToken == null) {
			sb.append(divider);
		} else {
			sb.append(this.secondaryToken).append(divider);
		}

		if (this.tertiaryToken == null) {
			sb.append(divider);
		} else {
			sb.append(this.tertiaryToken).append(divider);
		}

		sb.append(String.valueOf(this.registered)).append(divider);
		sb.append(String.valueOf(this.sameDevice)).append(divider);
		sb.append(String.valueOf(this.snsAccountLinked)).append(divider);
		sb.append(this.migrationType == null ? "" : this.migrationType.name()).append(divider);
		sb.append(emptyIfNull(this.migrationCode)).append(divider);
		sb.append(emptyIfNull(this.accountId)).append(divider);
		sb.append(emptyIfNull(this.callingCode)).append(divider);
		sb.append(emptyIfNull(this.deviceInfo)).append(divider);
		sb.append(emptyIfNull(this.profileImageUri)).append(divider);
		// Previous steps are written oldest first, each followed by ";", into slot 44, so load()
		// re-adds them in the same order.
		for (RegistrationStep previous : this.previousSteps) {
			sb.append(previous.getValue()).append(";");
		}
		sb.append(divider);

		// String.split drops trailing empty strings, so without this marker a session whose last
		// slots are empty would split into too few tokens. With it, a full save yields 46 tokens,
		// with slot 45 being "EOF".
		sb.append("EOF");

		SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_REG_SESSION, sb.toString());
	}

	/** save() 로 저장된 문자열을 DB 에서 읽어 session 을 복원한다 */
	@SuppressWarnings("unchecked")
	public static final RegistrationSession load() throws ServiceException {
		// With no stored string, or an empty one, this fresh session is returned unchanged at step
		// FIRST.
		final RegistrationSession session = new RegistrationSession();
		// Any failure while parsing, such as too few slots or a previous-step entry that is not a
		// number, ends in a ServiceException with NOT_AVAILABLE_SESSION instead of a half-filled
		// session.
		try {
			final String encoded = SettingDao.getInstance().getSetting(PreferenceKey.APP_REG_SESSION);
			if (StringUtils.isNotEmpty(encoded)) {
				final String[] tokens = encoded.split(">>##<<");

				final String accName = tokens[0];
				final String optionsStr = tokens[1];
				final String phoneType = tokens[2];
				final String notiEnabled = tokens[3];
				final String notiToken = tokens[4];
				final String pw = tokens[5];
				final String loginOptionsStr = tokens[6];

				final LoginOptions options = StringUtils.isNotEmpty(optionsStr) ? LoginOptions.valueOf(optionsStr) : null;
				final List<LoginOptions> allowedOptions = new ArrayList<LoginOptions>();
				if (StringUtils.isNotEmpty(loginOptionsStr)) {
					final String[] tokenedOptions = loginOptionsStr.split(";");
					for (final String s : tokenedOptions) {
						final LoginOptions mayBe = LoginOptions.valueOf(s);
						if (mayBe != null) {
							allowedOptions.add(mayBe);
						}
					}
				}
				// Read early because the LoginResult2 constructor needs it.
				final String srvToken = tokens[32];

				// An account object is built even when save() wrote the seven account slots empty,
				// so after a reload accountInfo is non-null and holds empty strings.
				session.accountInfo = new LoginResult2(accName, options, pw, phoneType, notiToken, notiEnabled,
						allowedOptions, srvToken);
				session.countryCode = tokens[7];
				session.formattedPhone = tokens[8];
				session.phoneNumber = tokens[9];
				session.carrier = CarrierType.fromName(tokens[10]);
				// Boolean.valueOf returns true only for "true", ignoring case, so an empty slot
				// reads as false.
				session.pinVerified = Boolean.valueOf(tokens[11]);
				// An empty or non-numeric timestamp becomes 0, and the same holds for the step
				// value read next.
				session.timestamp = parseLongOrZero(tokens[12]);
				session.step = RegistrationStep.fromValue(parseIntOrZero(tokens[13]));
				session.displayName = tokens[14];
				final String regResultStr = tokens[15];
				session.registrationResult = StringUtils.isNotEmpty(regResultStr) ? RegistrationResult.valueOf(regResultStr)
						: null;
				session.deviceToken = tokens[16];
				try {
					// An empty slot makes parseInt throw, which leaves identityProvider null;
					// verificationSource below is handled the same way.
					session.identityProvider = IdentityProvider.fromValue(Integer.parseInt(tokens[17]));
				} catch (Exception e) {
					session.identityProvider = null;
				}
				session.pinCode = tokens[18];
				session.loginProvider = StringUtils.isNotEmpty(tokens[19]) ? SnsPlatform.valueOf(tokens[19]) : null;
				session.loginProviderId = tokens[20];
				session.termsAccepted = Boolean.valueOf(tokens[21]);
				session.phoneVerified = Boolean.valueOf(tokens[22]);
				session.authToken = tokens[23];
				session.pinSecret = tokens[24];

				session.useContacts = Boolean.valueOf(tokens[25]);
				session.allowAddMe = Boolean.valueOf(tokens[26]);

				session.smsVerifyEnabled = Boolean.valueOf(tokens[27]);
				session.pendingNumber = tokens[28];
				try {
					session.verificationSource = EnforcementStatus.findByValue(Integer.parseInt(tokens[29]));
				} catch (Exception e) {
					session.verificationSource = null;
				}
				// Unlike most string slots, nickname and profileImageUri turn an empty slot back
				// into null.
				session.nickname = StringUtils.isNotEmpty(tokens[30]) ? tokens[30] : null;
				session.closed = Boolean.valueOf(tokens[31]);
				session.serverToken = srvToken;
				session.secondaryToken = tokens[33];
				session.tertiaryToken = tokens[34];
				// Sessions saved before slots 35 to 44 existed load without them.
				if (tokens.length > 45) {
					session.registered = Boolean.valueOf(tokens[35]);
					session.sameDevice = Boolean.valueOf(tokens[36]);
					session.snsAccountLinked = Boolean.valueOf(tokens[37]);
					session.migrationType = StringUtils.isNotEmpty(tokens[38]) ? MigrationType.valueOf(tokens[38]) : null;
					session.migrationCode = tokens[39];
					session.accountId = tokens[40];
					session.callingCode = tokens[41];
					session.deviceInfo = tokens[42];
					session.profileImageUri = StringUtils.isNotEmpty(tokens[43]) ? tokens[43] : null;
					// An empty history slot splits into a single empty string, which the check
					// below skips.
					for (final String previous : tokens[44].split(";")) {
						if (StringUtils.isNotEmpty(previous)) {
							session.previousSteps.add(RegistrationStep.fromValue(Integer.parseInt(previous)));
						}
					}
				}
			}
			return session;
		} catch (Exception e) {
			Log.e("RegistrationSession", "at loadFromDb", e);
			throw new ServiceException(ErrorCode.NOT_AVAILABLE_SESSION, "can't load session from DB.",
					Collections.<String, String> emptyMap());
		}
	}

	/**
	 * Returns 0 for null, empty or non-numeric input, since Integer.parseInt throws
	 * NumberFormatException on all of them.
	 */
	private static final int parseIntOrZero(String numStr) {
		int result = 0;
		try {
			result = Integer.parseInt(numStr);
		} catch (NumberFormatException e) {
		}
		return result;
	}

	/**
	 * Works like parseIntOrZero for long values, so "" gives 0.
	 */
	private static final long parseLongOrZero(String numStr) {
		long result = 0;
		try {
			result = Long.parseLong(numStr);
		} catch (NumberFormatException e) {
		}
		return result;
	}
}
