package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.toybox.drawablefactory.DrawableOptions;

import unnamed.DecodeCallback;
import unnamed.DecodeTask;
import unnamed.DrawableLoadTask;
import unnamed.ImageLoaderHolder;

/**
 * Decode task whose loader comes from the shared ImageLoaderHolder instance.
 */
final class PluginImageTask extends DecodeTask
{
	final LineApi api;

	PluginImageTask(LineApi api, DecodeCallback callback, String file, DrawableOptions descriptor)
	{
		super(callback, file, descriptor);

		this.api = api;
	}

	@Override
	protected final DrawableLoadTask createLoader(String file, Object obj, DrawableOptions descriptor)
	{
		return ImageLoaderHolder.getInstance().newLoadTask(file, obj, descriptor);
	}

}
