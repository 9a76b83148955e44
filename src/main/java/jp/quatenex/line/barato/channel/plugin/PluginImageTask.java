/*
 * Decode task whose only change from DecodeTask is createLoader. createLoader takes the loader
 * from ImageLoaderHolder's shared instance through newOptionsRequest, passing the file, the extra
 * object and the decode options through unchanged.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.toybox.drawablefactory.DecodeOptions;

import unnamed.DecodeCallback;
import unnamed.DecodeTask;
import unnamed.DrawableLoadTask;
import unnamed.ImageLoaderHolder;

final class PluginImageTask extends DecodeTask
{
	final LineApi api;

	PluginImageTask(LineApi api, DecodeCallback callback, String file, DecodeOptions descriptor)
	{
		super(callback, file, descriptor);

		this.api = api;
	}

	@Override
	protected final DrawableLoadTask createLoader(String file, Object obj, DecodeOptions descriptor)
	{
		return ImageLoaderHolder.getInstance().newOptionsRequest(file, obj, descriptor);
	}

}
