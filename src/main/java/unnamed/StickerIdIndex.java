/*
 * Builds a capped, ordered index of sticker and sticon items in stages that are meant to run in
 * order. addIds collects group ids per key, and collectIds turns them into groups in key order.
 * addItemInfo adds each group's accepted item ids, collectItemIds builds the item maps,
 * setItemDetail attaches details and getItems returns the finished entries. Later stages read the
 * maps that collectIds and collectItemIds create. Stickers are kept only when the constructor's
 * type set allows them; sticons are not filtered by it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jp.quatenex.line.barato.common.access.StickerInfo;

public final class StickerIdIndex
{
  /**
   * Maps group id to StickerGroup in first-seen order; rebuilt by each collectIds call.
   */
  private LinkedHashMap groups;
  protected SticonCache stickerManager = SticonCache.getInstance();
  protected StickerCache stickerStore = StickerCache.getInstance();
  /**
   * Maps each key to its parsed ids; repeated addIds calls with one key append, duplicates
   * included.
   */
  private Map idsByKey = new HashMap();
  private LinkedHashMap stickerItems;
  private LinkedHashMap sticonItems;
  /**
   * Accepted item ids across all groups; addItemInfo stops adding once it reaches 119.
   */
  int addedCount;
  private final String[] keys;
  /**
   * Once this reaches 119, addIds does nothing. A call that starts below the cap still parses all
   * of its tokens, so 118 plus "1,2,3" gives 121.
   */
  private int parsedIdCount;
  private final boolean stickerEnabled;

  public StickerIdIndex(Set paramSet, String[] paramArrayOfString)
  {
    // A null or empty set enables stickers; otherwise stickers are enabled only if the set
    // contains STICKER.
    if ((paramSet != null) && (paramSet.size() != 0))
      this.stickerEnabled = paramSet.contains(ItemType.STICKER);
    else
      this.stickerEnabled = true;
    this.keys = paramArrayOfString;
  }

  public final void addIds(String paramString1, String paramString2)
  {
    if (this.parsedIdCount < 119)
    {
      // The list is created on first use of a key.
      Object localObject = (List)this.idsByKey.get(paramString1);
      if (localObject == null)
      {
        localObject = new ArrayList();
        this.idsByKey.put(paramString1, localObject);
      }
      StringTokenizer localStringTokenizer = new StringTokenizer(paramString2, ",");
      while (localStringTokenizer.hasMoreElements())
      {
        // A non-numeric token is skipped and not counted: "10,x,12" adds 10 and 12 and raises the
        // count by 2.
        String str = localStringTokenizer.nextToken();
        try
        {
          ((List)localObject).add(Integer.valueOf(Integer.parseInt(str)));
          this.parsedIdCount = (1 + this.parsedIdCount);
        }
        catch (Exception localException)
        {
        }
      }
    }
  }

  public final String[] collectIds()
  {
    int i = 0;
    this.groups = new LinkedHashMap();
    String[] arrayOfString1 = this.keys;
    int j = arrayOfString1.length;
    for (int k = 0; k < j; k++)
    {
      String str2 = arrayOfString1[k];
      List localList = (List)this.idsByKey.get(str2);
      // Keys with no ids are skipped.
      if (localList == null)
        continue;
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        Integer localInteger = (Integer)localIterator.next();
        // A group id listed under several keys keeps the first key in keys order. For example,
        // with keys {"a","b"}, a→[5] and b→[5,7], the groups are 5(a) and 7(b), and the result is
        // ["5","7"].
        if (!this.groups.containsKey(localInteger))
          this.groups.put(localInteger, new StickerGroup(str2, localInteger.intValue()));
      }
    }
    // Returns the group ids as strings in groups order.
    String[] arrayOfString2 = new String[this.groups.size()];
    Iterator localIterator1 = this.groups.keySet().iterator();
    while (localIterator1.hasNext())
    {
      Integer localInteger1 = (Integer)localIterator1.next();
      arrayOfString2[i] = localInteger1.toString();
      i++;
    }
    return arrayOfString2;
  }

  public final boolean matchesKey(int paramInt, String paramString)
  {
    // Requires a group id produced by collectIds; an unknown id makes get return null, and the
    // dereference throws.
    return ((StickerGroup)this.groups.get(Integer.valueOf(paramInt))).key.equals(paramString);
  }

  public final void addItemInfo(int paramInt, String paramString1, String paramString2)
  {
    // The cap is shared across calls, so later groups get nothing once it is reached.
    if (this.addedCount >= 119)
      return;
    StickerGroup localStickerGroup = (StickerGroup)this.groups.get(Integer.valueOf(paramInt));
    // Ids that collectIds did not produce are ignored.
    if (localStickerGroup == null)
      return;
    // The first title given for a group is kept.
    if (localStickerGroup.title == null)
      localStickerGroup.title = paramString1;
    // Entries are comma-separated, each "id|type|ref". An entry with fewer than three parts or a
    // non-numeric number throws, the catch swallows it, and only that entry is skipped.
    StringTokenizer localStringTokenizer = new StringTokenizer(paramString2, ",");
    while (localStringTokenizer.hasMoreTokens())
    {
      String str = localStringTokenizer.nextToken();
      StringTokenizer localStringTokenizer2 = new StringTokenizer(str, "|");
      try
      {
        int i = Integer.parseInt(localStringTokenizer2.nextToken());
        String typeCode = localStringTokenizer2.nextToken();
        String ref = localStringTokenizer2.nextToken();
        ItemType localItemType = ItemType.fromCode(typeCode);
        // Unknown type codes are skipped; continue also skips the cap check below, which is
        // harmless because nothing was added.
        if (localItemType == null)
          continue;
        switch (localItemType)
        {
        case STICKER:
          // Sticker entries are dropped when stickers are disabled.
          if (!this.stickerEnabled)
            continue;
          long stickerId = Long.parseLong(ref);
          // The ref, parsed as a long, must have StickerCache info. The stored value is the entry
          // id, not the ref.
          if (this.stickerStore.getStickerInfo(stickerId) != null)
          {
            if (localStickerGroup.stickerIds == null)
              localStickerGroup.stickerIds = new ArrayList();
            localStickerGroup.stickerIds.add(Integer.valueOf(i));
            this.addedCount = (1 + this.addedCount);
          }
          break;
        case STICON:
          int j = Integer.parseInt(ref);
          // A sticon entry is kept when SticonCache contains its ref.
          if (this.stickerManager.contains(j))
          {
            if (localStickerGroup.sticonIds == null)
              localStickerGroup.sticonIds = new ArrayList();
            localStickerGroup.sticonIds.add(Integer.valueOf(i));
            this.addedCount = (1 + this.addedCount);
          }
          break;
        default:
          break;
        }
      }
      catch (Exception localException)
      {
      }
      // Checked after every entry, so the cap can stop in the middle of a string: at 118, one more
      // accepted entry makes 119 and returns.
      if (this.addedCount >= 119)
        return;
    }
  }

  public final String[] collectItemIds()
  {
    int i = 0;
    // stickerItems stays null when stickers are disabled; sticonItems is always created.
    if (this.stickerEnabled)
      this.stickerItems = new LinkedHashMap();
    this.sticonItems = new LinkedHashMap();
    // Both maps are rebuilt on every call, following groups order.
    Iterator localIterator1 = this.groups.entrySet().iterator();
    while (localIterator1.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator1.next();
      StickerGroup localStickerGroup = (StickerGroup)localEntry.getValue();
      if (localStickerGroup == null)
        continue;
      if ((localStickerGroup.stickerIds != null) && (this.stickerEnabled))
      {
        Iterator localIterator3 = localStickerGroup.stickerIds.iterator();
        while (localIterator3.hasNext())
        {
          Integer localInteger3 = (Integer)localIterator3.next();
          // An item id already taken by an earlier group stays with that group.
          if (this.stickerItems.containsKey(localInteger3))
            continue;
          this.stickerItems.put(localInteger3, new StickerItem(localInteger3.intValue(), localStickerGroup, ItemType.STICKER));
        }
      }
      if (localStickerGroup.sticonIds == null)
        continue;
      Iterator localIterator2 = localStickerGroup.sticonIds.iterator();
      while (localIterator2.hasNext())
      {
        Integer localInteger2 = (Integer)localIterator2.next();
        if (this.sticonItems.containsKey(localInteger2))
          continue;
        this.sticonItems.put(localInteger2, new StickerItem(localInteger2.intValue(), localStickerGroup, ItemType.STICON));
      }
    }
    int j = this.sticonItems.size();
    // Sticker ids come first, then sticon ids. The maps are separate, so stickers {4,9} and sticon
    // {4} give ["4","9","4"].
    String[] arrayOfString = new String[(this.stickerItems != null ? this.stickerItems.size() : 0) + j];
    if (this.stickerItems != null)
    {
      Iterator localIterator5 = this.stickerItems.keySet().iterator();
      while (localIterator5.hasNext())
      {
        Integer localInteger4 = (Integer)localIterator5.next();
        arrayOfString[i] = localInteger4.toString();
        i++;
      }
    }
    Iterator localIterator4 = this.sticonItems.keySet().iterator();
    while (localIterator4.hasNext())
    {
      Integer localInteger1 = (Integer)localIterator4.next();
      arrayOfString[i] = localInteger1.toString();
      i++;
    }
    return arrayOfString;
  }

  public final void setItemDetail(int paramInt, String paramString1, String paramString2)
  {
    // Unknown type codes are ignored.
    ItemType localItemType = ItemType.fromCode(paramString1);
    if (localItemType == null)
      return;
    switch (localItemType)
    {
    case STICKER:
      {
        // Ids not in the map built by collectItemIds are ignored.
        StickerItem localStickerItem2 = (StickerItem)this.stickerItems.get(Integer.valueOf(paramInt));
        if (localStickerItem2 != null)
        {
          // Expects "packageId,stickerId"; parse errors are caught, and the item keeps whatever
          // was assigned before the failure.
          StringTokenizer localStringTokenizer2 = new StringTokenizer(paramString2, ",");
          try
          {
            long packageId = Long.parseLong(localStringTokenizer2.nextToken());
            long stickerId = Long.parseLong(localStringTokenizer2.nextToken());
            localStickerItem2.stickerInfo = this.stickerStore.getStickerInfo(stickerId);
            // When StickerCache has no info, a StickerInfo is built from the package id, the
            // stored package version and the sticker id. This happens only if the version is above
            // 0; -1 is the default when none is stored.
            if (localStickerItem2.stickerInfo == null)
            {
              long version = this.stickerStore.getPackageVersion(packageId, -1L);
              if (version > 0L)
              {
                StickerInfo localStickerInfo = new StickerInfo();
                localStickerInfo.setPackageId(packageId);
                localStickerInfo.setVersion(version);
                localStickerInfo.setStickerId(stickerId);
                localStickerItem2.stickerInfo = localStickerInfo;
              }
            }
            // enabled follows whether the package is downloaded, whether or not any info was
            // found.
            localStickerItem2.enabled = StickerStore.isDownloaded(packageId);
          }
          catch (Exception localException2)
          {
          }
        }
        break;
      }
    case STICON:
      {
        StickerItem localStickerItem1 = (StickerItem)this.sticonItems.get(Integer.valueOf(paramInt));
        if (localStickerItem1 != null)
        {
          StringTokenizer localStringTokenizer1 = new StringTokenizer(paramString2, ",");
          try
          {
            int i = Integer.parseInt(localStringTokenizer1.nextToken());
            int j = Integer.parseInt(localStringTokenizer1.nextToken());
            // The third field is parsed as hexadecimal.
            int k = Integer.parseInt(localStringTokenizer1.nextToken(), 16);
            // A cached count for the first field replaces the second field, and enabled mirrors
            // that check. For "7,3,1a" with a cached count of 5, createSticon gets 7, 5 and 26.
            boolean bool = SticonCache.getInstance().hasCount(i);
            if (bool)
              localStickerItem1.sticonInfo = jp.quatenex.line.barato.model.StickerItem.createSticon(i, SticonCache.getInstance().getCount(i), k, localStickerItem1.group.title);
            else
              localStickerItem1.sticonInfo = jp.quatenex.line.barato.model.StickerItem.createSticon(i, j, k, localStickerItem1.group.title);
            localStickerItem1.enabled = bool;
          }
          catch (Exception localException1)
          {
          }
        }
        break;
      }
    default:
      break;
    }
  }

  public final List getItems()
  {
    ArrayList localArrayList = new ArrayList();
    // Sticker entries come before sticon entries; addItems skips a null map.
    addItems(localArrayList, this.stickerItems);
    addItems(localArrayList, this.sticonItems);
    return localArrayList;
  }

  private static void addItems(List paramList, Map paramMap)
  {
    if (paramMap == null)
      return;
    Iterator localIterator = paramMap.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      StickerItem localStickerItem = (StickerItem)localEntry.getValue();
      if (localStickerItem == null)
        continue;
      // stickerInfo takes precedence over sticonInfo. An item with neither, such as a sticker with
      // no info and no stored version, is dropped.
      if (localStickerItem.stickerInfo != null)
      {
        paramList.add(StickerInfoFactory.create(localStickerItem.itemId, localStickerItem.stickerInfo, localStickerItem.enabled, localStickerItem.group.groupId));
        continue;
      }
      if (localStickerItem.sticonInfo != null)
        paramList.add(StickerInfoFactory.createFromSticon(localStickerItem.itemId, localStickerItem.sticonInfo, localStickerItem.enabled, localStickerItem.group.groupId));
    }
  }
}
