/*
 * Stores and restores per-category lists of CategoryUpdate records as text files in the app cache
 * directory, one file per category id. saveFriendInfos writes one comma-separated line per record
 * and loadFriendInfos parses that format back, so the two must agree on field order and separator.
 */
package jp.quatenex.line.barato.activity.moremenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;

import unnamed.CategoryUpdate;

public final class FriendInfoCache
{
	public static void saveFriendInfos(long categoryId, List friendInfos)
	  throws IOException
	{
	  StringBuilder sb = new StringBuilder();
	  Iterator iterator = friendInfos.iterator();

	  while (iterator.hasNext())
	  {
		CategoryUpdate item = (CategoryUpdate)iterator.next();
		// Example: category 42 with channelId "abc", layoutType 1 and chatId "xyz" writes the line
		// abc,1,xyz to morecategory_friends_infos_42. A null string field is written as the text
		// null.
		sb.append(item.channelId).append(",");
		sb.append(item.layoutType).append(",");
		sb.append(item.chatId).append("\n");
	  }

	  File cacheFile = new File(getCacheDir2(), new StringBuilder("morecategory_friends_infos_").append(categoryId).toString());
	  // append false replaces any earlier file for the category. An empty list leaves an empty
	  // file.
	  FileWriter fw = new FileWriter(cacheFile, false);
	  fw.write(sb.toString());
	  fw.close();
	}

	public static List loadFriendInfos(long categoryId)
		throws IOException
	{
		List friends = new ArrayList();
		File cacheFile = new File(getCacheDir2(), new StringBuilder("morecategory_friends_infos_").append(categoryId).toString());
		// A file that was never saved, or was removed with the cache, is reported as an
		// IOException, not as an empty list.
		if (!cacheFile.exists()) {
			throw new IOException();
		}

		FileInputStream fis = new FileInputStream(cacheFile);
		BufferedReader dis = new BufferedReader(new InputStreamReader(fis));
		try
		{
			String line;
			while ((line = dis.readLine()) != null)
			{
				CategoryUpdate info = new CategoryUpdate();
				// Fields must not contain commas. split drops trailing empty fields, so a line
				// with an empty chatId has only two parts and parts[2] throws. A non-numeric
				// layoutType throws NumberFormatException.
				String[] parts = line.split(",");
				info.channelId = parts[0];
				info.layoutType = Integer.parseInt(parts[1]);
				info.chatId = parts[2];
				friends.add(info);
			}
		}
		finally
		{
			dis.close();
		}
		return friends;
	}

	private static File getCacheDir2()
	{
		LineApplication app = ApplicationHolder.getApplication();
		return app.getApplicationContext().getCacheDir();
	}
}
