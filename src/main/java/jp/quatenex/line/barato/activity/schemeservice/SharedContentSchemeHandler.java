package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;

import unnamed.StringUtils;

public final class SharedContentSchemeHandler implements SchemeHandler {
	@Override
	public final boolean handle(Context context, String path,
			boolean fromPush) throws UnsupportedEncodingException {
		boolean done = false;

		if ((path != null) && (path.startsWith("text/"))) {
			// "text/?hello%20there" leaves "?hello%20there", then "hello%20there", which decodes
			// to "hello there".
			String data = path.substring(5);

			if ((data != null) && (data.startsWith("?")))
				data = data.substring(1);
			if (!StringUtils.isNotEmpty(data)) {
				return done;
			}
			Intent textIntent = SelectChatInnerActivity.createTextIntent(
					context, URLDecoder.decode(data, "UTF-8"));
			textIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(textIntent);
			done = true;
		} else if ((path != null) && (path.startsWith("image/"))) {
			File file = null;
			String data = path.substring(6);
			if (data.startsWith("file://")) {
				Uri uri = Uri.parse(data);

				file = new File(uri.getPath());
				if ((!file.isFile()) || (!file.exists()))
					file = null;
			} else {
				file = new File(data);
				if ((!file.isFile()) || (!file.exists()))
					file = null;
			}

			if (file != null)
				file = resolveSharedFile(context, file);

			if (file != null) {
				String name = file.getName();
				// A name without a dot ends handling with false; "pic.jpg" gives "jpg" for the
				// MIME lookup.
				int i = name.lastIndexOf('.');
				if (i == -1)
					return done;
				String extension = name.substring(i + 1, name.length());
				String mimeType = MimeTypeMap.getSingleton()
						.getMimeTypeFromExtension(extension);
				if (mimeType != null) {
					if (mimeType.contains("image")) {
						Intent intent = SelectChatInnerActivity
								.createImageIntent(context,
										Uri.fromFile(file), null);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						context.startActivity(intent);
						done = true;
					}
				}
			}
		}

		return done;
	}

	/**
	 * Returns the canonical file, or null if it is the app's data directory or lies inside it, is
	 * not a regular file, or cannot be resolved. Canonicalizing first means ".." segments and
	 * symlinks are resolved before the prefix check. Appending the separator keeps a sibling path
	 * such as dataDir + "x" from counting as inside.
	 */
	private static File resolveSharedFile(Context context, File file) {
		try {
			File canonical = file.getCanonicalFile();
			String dataDir = new File(context.getApplicationInfo().dataDir)
					.getCanonicalPath();
			String path = canonical.getPath();
			if (path.equals(dataDir)
					|| path.startsWith(dataDir + File.separator))
				return null;
			if (!canonical.isFile())
				return null;
			return canonical;
		} catch (IOException e) {
			return null;
		}
	}
}
