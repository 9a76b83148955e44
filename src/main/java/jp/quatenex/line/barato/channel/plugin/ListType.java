/*
 * Maps list kinds to the lowercase strings used for them. fromValue scans every constant with a
 * case-sensitive match, so "friends" gives FRIENDS, while "Friends", unknown strings and null give
 * null.
 */
package jp.quatenex.line.barato.channel.plugin;

public enum ListType
{
  FRIENDS("friends"),
  GROUPS("groups");

  String value;

  private ListType(String paramString)
  {
    this.value = paramString;
  }

  public static ListType fromValue(String paramString)
  {
    if (paramString != null)
    {
      ListType[] arrayOfListType = values();
      int i = arrayOfListType.length;
      for (int j = 0; j < i; j++)
      {
        ListType localListType = arrayOfListType[j];
        if (localListType.value.equals(paramString))
          return localListType;
      }
    }
    return null;
  }

  public final String getValue()
  {
    return this.value;
  }
}
