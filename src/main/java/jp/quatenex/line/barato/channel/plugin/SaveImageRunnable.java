package jp.quatenex.line.barato.channel.plugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the image the page names and saves it to the device's photo album, off the UI thread.
 * The page gets {"status": n}: 0 saved, 1 the image could not be downloaded, 2 it could not be
 * saved (3, no url, is answered by LineApi itself).
 */
final class SaveImageRunnable implements Runnable
{
	static final int STATUS_SAVED = 0;
	static final int STATUS_DOWNLOAD_FAILED = 1;
	static final int STATUS_SAVE_FAILED = 2;

	final LineApi api;
	final CallbackContext callbackContext;
	final String imageUrl;
	final LineCordovaPlugin plugin;

	SaveImageRunnable(LineApi api, CallbackContext callbackContext, String imageUrl, LineCordovaPlugin plugin)
	{
		this.api = api;
		this.callbackContext = callbackContext;
		this.imageUrl = imageUrl;
		this.plugin = plugin;
	}

	@Override
	public final void run()
	{
		Bitmap bitmap = download();
		int status;
		if (bitmap == null)
		{
			status = STATUS_DOWNLOAD_FAILED;
		}
		else
		{
			String uri = null;
			try
			{
				uri = MediaStore.Images.Media.insertImage(plugin.cordova.getActivity().getContentResolver(), bitmap,
						Uri.parse(imageUrl).getLastPathSegment(), null);
			}
			catch (RuntimeException e)
			{
				uri = null;
			}
			bitmap.recycle();
			status = uri != null ? STATUS_SAVED : STATUS_SAVE_FAILED;
		}
		try
		{
			callbackContext.sendPluginResult(new PluginResult(Status.OK, new JSONObject().put("status", status)));
		}
		catch (JSONException e)
		{
			callbackContext.sendPluginResult(new PluginResult(Status.JSON_EXCEPTION, e.getMessage()));
		}
	}

	private Bitmap download()
	{
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(imageUrl).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				return null;
			}
			InputStream in = connection.getInputStream();
			try
			{
				return BitmapFactory.decodeStream(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
		}
	}
}
