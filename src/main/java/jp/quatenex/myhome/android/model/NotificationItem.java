/*
 * Holds one notification as received and, in updateData, fills in the fields derived for display.
 * updateData looks up each item's user in ContactManager to set registered, replaces actor and
 * sender names with current contact or group names, then turns the item's template into
 * formattedMessage. The template is a string resource picked by templateKey whose "%N$s"
 * placeholders are filled with actor names in bold. A key with no template maps to one fallback
 * resource; hasTemplate compares against it, and updateData then skips formattedMessage.
 */
package jp.quatenex.myhome.android.model;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.GroupStore;
import unnamed.GroupInfo;
import unnamed.ContactManager;
import unnamed.Buddy;
import unnamed.BuddyStatus;
import unnamed.AppRuntime2;
import unnamed.NotiCenterDialog;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ListUtils;

public final class NotificationItem extends BaseModel
  implements Serializable
{
  private static final long serialVersionUID = 2001L;
  private static final Logger logger = NotiCenterDialog.logger;
  public long notificationId;
  public String userId;
  public String title;
  public String message;
  public int unreadCount;
  public boolean read;
  public NotificationActor[] actors;
  public NotificationActor sender;
  public String templateKey;
  /**
   * Not serialized; built by updateData, so it is null until that runs for this item.
   */
  public transient SpannableStringBuilder formattedMessage;
  public long createdAt;
  public String pictureUrl;
  public int iconType;
  /** The link that a tap on the notification opens. */
  public String actionUri;
  /**
   * Not serialized; updateData sets it true only when the user is a known contact whose status is
   * not UNREGISTERED.
   */
  public transient boolean registered = true;

  /**
   * Each element must be a NotificationItem; a failure while building one item's message is logged
   * and the loop goes on to the next item.
   */
  public static void updateData(List items)
  {
    if (!ListUtils.isNotEmpty(items))
      return;
    for (Object element : items)
    {
      NotificationItem item = (NotificationItem) element;
      Buddy contact = ContactManager.getInstance().getContact(item.userId);
      item.registered = (contact != null) && (contact.getStatus() != BuddyStatus.UNREGISTERED);
      if (ListUtils.isNotEmpty(item.actors))
      {
        NotificationActor[] actors = item.actors;
        for (NotificationActor actor : actors)
          resolveActorName(actor);
      }
      resolveActorName(item.sender);
      try
      {
        int resId = getTemplateResId(item.templateKey);
        ArrayList parts;
        // The fallback resource means the key has no template, so formattedMessage is left as it
        // was.
        if (resId == 2131165248)
        {
          parts = null;
        }
        else
        {
          parts = new ArrayList();
          String template = AppRuntime2.getString(resId);
          int length = template.length();
          int start = 0;
          int pos = 0;
          // split into literal text and "%N$s" placeholders, stored as zero-based actor indexes
          do
          {
            if (template.charAt(pos) == '%')
            {
              char c = template.charAt(pos + 1);
              if (('0' <= c) && (c <= '9'))
              {
                if (start < pos)
                  parts.add(template.substring(start, pos));
                parts.add(Integer.valueOf(c - '0' - 1));
                start = pos + 4;
                pos = start;
              }
              else
              {
                pos++;
              }
            }
            else
            {
              pos++;
            }
          }
          while (length > pos);
          // Adds any literal text after the last placeholder.
          if (start < pos)
            parts.add(template.substring(start, pos));
        }
        if (parts != null)
        {
          item.formattedMessage = new SpannableStringBuilder();
          for (Object part : parts)
          {
            if ((part instanceof String))
            {
              item.formattedMessage.append((String)part);
              continue;
            }
            if ((part instanceof Integer))
            {
              int actorIndex = ((Integer)part).intValue();
              // The index comes from the template, so it must be within actors or the exception is
              // caught and logged below.
              SpannableString actorName = new SpannableString(item.actors[actorIndex].name);
              // Style 1 is Typeface.BOLD, so actor names stand out from the template text.
              actorName.setSpan(new StyleSpan(1), 0, actorName.length(), 17);
              item.formattedMessage.append(actorName);
            }
          }
        }
      }
      catch (Exception e)
      {
        logger.warn("[Notification] updateData()", e);
      }
    }
  }

  /**
   * Keys not listed, and null, map to the fallback resource that updateData and hasTemplate test
   * for.
   */
  private static int getTemplateResId(String templateKey)
  {
    if ("NC_1001_1".equals(templateKey))
      return 2131165219;
    if ("NC_1001_2".equals(templateKey))
      return 2131165220;
    if ("NC_1001_3".equals(templateKey))
      return 2131165221;
    if ("NC_1002_1".equals(templateKey))
      return 2131165222;
    if ("NC_1002_2".equals(templateKey))
      return 2131165223;
    if ("NC_1002_3".equals(templateKey))
      return 2131165224;
    if ("NC_1003_1".equals(templateKey))
      return 2131165225;
    if ("NC_1003_2".equals(templateKey))
      return 2131165226;
    if ("NC_1003_3".equals(templateKey))
      return 2131165227;
    if ("NC_1004_1".equals(templateKey))
      return 2131165228;
    if ("NC_1004_2".equals(templateKey))
      return 2131165229;
    if ("NC_1004_3".equals(templateKey))
      return 2131165230;
    if ("NC_2001_1".equals(templateKey))
      return 2131165231;
    if ("NC_2001_2".equals(templateKey))
      return 2131165232;
    if ("NC_2001_3".equals(templateKey))
      return 2131165233;
    if ("NC_2002_1".equals(templateKey))
      return 2131165234;
    if ("NC_2002_2".equals(templateKey))
      return 2131165235;
    if ("NC_2002_3".equals(templateKey))
      return 2131165236;
    if ("NC_3001_1".equals(templateKey))
      return 2131165237;
    if ("NC_3001_2".equals(templateKey))
      return 2131165238;
    if ("NC_3001_3".equals(templateKey))
      return 2131165239;
    if ("NC_3002_1".equals(templateKey))
      return 2131165240;
    if ("NC_3002_2".equals(templateKey))
      return 2131165241;
    if ("NC_3002_3".equals(templateKey))
      return 2131165242;
    if ("NC_3003_1".equals(templateKey))
      return 2131165243;
    if ("NC_3003_2".equals(templateKey))
      return 2131165244;
    if ("NC_3003_3".equals(templateKey))
      return 2131165245;
    if ("NC_4001_1".equals(templateKey))
      return 2131165246;
    if ("NC_4002_1".equals(templateKey))
      return 2131165247;
    return 2131165248;
  }

  /**
   * For a user, "unknown" is the default, the stored name overrides it, and the name of a contact
   * whose status is not UNREGISTERED overrides both; for a group, the stored group name is used if
   * found. Other types keep their name, and an empty result never overwrites it.
   */
  private static void resolveActorName(NotificationActor actor)
  {
    if (actor == null)
      return;
    String name = null;
    switch (actor.type)
    {
    case USERID:
      Buddy contact = ContactManager.getInstance().getContact(actor.id);
      name = "unknown";
      if (StringUtils.isNotEmpty(actor.name))
        name = actor.name;
      if ((contact != null) && (contact.getStatus() != BuddyStatus.UNREGISTERED))
        name = contact.getName();
      break;
    case GROUPID:
      GroupInfo group = GroupStore.getGroup(actor.id);
      if (group != null)
        name = group.name;
      break;
    default:
      break;
    }
    if (StringUtils.isNotEmpty(name))
      actor.name = name;
  }

  public static int getDefaultIconResId()
  {
    return 2130838882;
  }

  public final boolean hasTemplate()
  {
    return getTemplateResId(this.templateKey) != 2131165248;
  }

  @Override
  public final boolean isValid()
  {
    // All three must hold: a positive id, a non-empty userId and a non-empty templateKey.
    return (0L < this.notificationId) && (StringUtils.isNotEmpty(this.userId)) && (StringUtils.isNotEmpty(this.templateKey));
  }
}
