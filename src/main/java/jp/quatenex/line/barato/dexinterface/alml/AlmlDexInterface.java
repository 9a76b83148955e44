/*
 * Declares the contract for a license-authorization client, together with the integer codes it
 * reports. authorizeLicense returns nothing, and its outcome comes back through
 * IALMLClientCallback.onAuthorizeLicenseResult. The two Base64 methods take the bit flags declared
 * here. The other constants form separate groups whose values overlap, so a number only has
 * meaning together with the call that produced it.
 */
package jp.quatenex.line.barato.dexinterface.alml;

import android.content.Context;

import java.util.Map;

public abstract interface AlmlDexInterface
{
  /**
   * Status group: -1 means error and 0 to 2 name states. The same -1 is also ALML_CONNECT_ERROR
   * and ALML_MARKET_APP_NOTHING, so read a status only against this group.
   */
  public static final int ALML_APASS_STATUS_ERROR = -1;
  public static final int ALML_APASS_STATUS_NOT_APASS_APPLI = 0;
  public static final int ALML_APASS_STATUS_JOINED = 1;
  public static final int ALML_APASS_STATUS_NOT_JOINED = 2;
  /**
   * Result group: 0 is success and every failure is negative. -2 is both ALML_SERVER_ERROR and
   * ALML_PERMISSION_ERROR, so a Java switch cannot list both names as separate cases, because
   * duplicate case values do not compile.
   */
  public static final int ALML_SUCCESS = 0;
  public static final int ALML_NEED_VERSION_UP = -6;
  public static final int ALML_UPDATING = -5;
  public static final int ALML_AUTH_ERROR = -4;
  public static final int ALML_SERVER_ERROR = -2;
  public static final int ALML_SERVER_MAINTENANCE = -3;
  public static final int ALML_CONNECT_ERROR = -1;
  public static final int ALML_PERMISSION_ERROR = -2;
  public static final int ALML_LOG_STATUS_NOT_LICENSE = 2;
  public static final int ALML_LOG_STATUS_LICENSE = 1;
  public static final int ALML_LOG_STATUS_NOT_APASS_APPLI = 0;
  public static final int ALML_LOG_STATUS_ERROR = -1;
  public static final int ALML_STATUS_NOT_JOINED = 2;
  public static final int ALML_STATUS_JOINED = 1;
  public static final int ALML_STATUS_NOT_ACCOUNT_APPLI = 0;
  public static final int ALML_STATUS_ERROR = -1;
  public static final int ALML_ILLEGAL_ACCESS = -7;
  public static final int ALML_UNSUPPORTED_API = -92;
  public static final int ALML_MARKET_APP_NOTHING = -1;
  public static final int ALML_MARKET_APP_DISCONNECT = -98;
  public static final int ALML_APPLICATION_ERROR = -99;
  public static final int ALML_AUONE_MARKET_NOT_INSTALLED = -54;
  public static final int ALML_CP_ERROR = -57;
  public static final int ALML_PERMISSION_UNDEFINED = -56;
  public static final int ALML_OPENID_GET_ERROR = -43;
  public static final int ALML_OPENID_NOT_SETUP = -42;
  public static final int ALML_EZNO_GET_ERROR = -46;
  public static final int ALML_EZNO_NOT_SETUP = -45;
  /**
   * The two token names at each value are aliases: both get-error names are -41 and both not-setup
   * names are -40.
   */
  public static final int ALML_AU_TOKEN_GET_ERROR = -41;
  public static final int ALML_AUONE_TOKEN_GET_ERROR = -41;
  public static final int ALML_AU_TOKEN_NOT_SETUP = -40;
  public static final int ALML_AUONE_TOKEN_NOT_SETUP = -40;
  public static final int ALML_DISABLED_AUIDSETTING = -93;
  public static final int ALML_PC_RELATION_ERROR = -90;
  public static final int ALML_OVER_CREDIT_LIMIT = -91;
  public static final String KEY_INTENT = "intent";
  public static final String KEY_ERROR_CODE = "error_code";
  public static final String KEY_ERROR_MESSAGE = "error_message";
  /**
   * Base64 flags are distinct powers of two and combine with |, for example NO_WRAP | URL_SAFE = 2
   * | 8 = 10. The values equal those of android.util.Base64.
   */
  public static final int DEFAULT = 0;
  public static final int NO_PADDING = 1;
  public static final int NO_WRAP = 2;
  public static final int CRLF = 4;
  public static final int URL_SAFE = 8;
  public static final int NO_CLOSE = 16;
  /**
   * Item states are 0, 1 and 9, which is not a contiguous range.
   */
  public static final int ALML_ITEM_UNSPECIFIED = 0;
  public static final int ALML_ITEM_VALID = 1;
  public static final int ALML_ITEM_INVALID = 9;
  public static final int ALML_ALREADY_BOUGHT = -21;
  public static final int ALML_ALREADY_JOINED = -11;
  public static final int ALML_NOT_JOINED = -13;
  public static final int ALML_JOIN_CANCEL = -10;
  public static final int ALML_RESIGN_CANCEL = -12;
  public static final int ALML_CAPTCHA_ERROR = -9;
  public static final int ALML_INPUT_ERROR = -8;
  public static final int ALML_ITEM_BUY_CANCEL = -20;
  public static final int ALML_APPLI_NOT_REGISTERED = -14;
  public static final int ALML_ITEM_USE_CANCEL = -22;
  public static final int ALML_ITEM_NOT_UPDATE = -23;
  public static final int ALML_ITEM_NOT_REGISTERED = -24;
  public static final int ALML_ITEM_STATUS_INVALID = -25;
  public static final int ALML_ITEM_UPDATE_EXCLUDED = -26;
  public static final int ALML_ITEM_SETTING_EXCLUDED = -27;
  public static final int ALML_ITEM_MISMATCH_COUNT = -28;
  public static final int ALML_EZNUMBER_GET_CANCEL = -30;
  public static final int ALML_EZNUMBER_GET_ERROR = -31;
  public static final int ALML_AUTH_TOKEN_GET_ERROR = -49;
  public static final int ALML_AUTH_TOKEN_NOT_SETUP = -48;

  public abstract int bind(Context paramContext);

  public abstract void unbind();

  public abstract void newALMLClient();

  public abstract void setNullALMLClient();

  public abstract void authorizeLicense(String paramString1, IALMLClientCallback paramIALMLClientCallback, String paramString2);

  /**
   * flags takes an OR of the Base64 constants above, or 0 for DEFAULT.
   */
  public abstract byte[] Base64Decode(String paramString, int paramInt);

  public abstract String Base64encodeToString(byte[] paramArrayOfByte, int paramInt);

  public static abstract interface IALMLClientCallback
  {
    public abstract void onAuthorizeLicenseResult(int paramInt, String paramString1, String paramString2, Map paramMap);
  }
}
