/*
 * Turns theme image entries into Drawables, with two caches in front of file decoding. load reads
 * the meta file through ThemeMetaLoader into the caller's SparseArray and records the folder that
 * holds it; getDrawable needs that folder, so load must succeed first. getDrawable reuses a
 * ConstantState cached per ImageInfo, or else builds layer and state images from that folder's
 * images subfolder, merges them into one Drawable and caches its state. createDrawable decodes
 * each file and shares bitmaps and nine-patch padding through bitmapCache.
 */
package jp.quatenex.line.barato.common.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Pair;
import android.util.SparseArray;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import jp.quatenex.line.barato.ApplicationHolder;
import unnamed.MemoryCache;
import unnamed.StringUtils;
import unnamed.DrawableIds;




/**
 * <p>Title: ThemeDrawableCache.java</p>
 * <p>Description: テーマで使用される画像のキャッシュ機能を定義。</p>
 */
public final class ThemeDrawableCache {
    /**
     * テーマのステート数
     */
    final int stateCount = 5;
    /**
     * {@link android.graphics.drawable.Drawable.ConstantState}のキャッシュ
     */
	private MemoryCache drawableCache = new MemoryCache(30);
	/**
	 * Keyed by image name rather than ImageInfo, so an image named by several entries, as a layer
	 * or as a state, is decoded once while it stays cached. Values are a Pair of bitmap and
	 * padding.
	 */
	private final MemoryCache bitmapCache = new ThemeBitmapCache(this);
    
	private String themeDirectory = null;
    
    public ThemeDrawableCache() {

    }

    public final void clear() {
    	this.drawableCache.clear();
    	this.bitmapCache.clear();
    }
    


    /**
     * テーマ情報定義ファイルを読み込み、イメージ情報をiDrawableに設定します。
     *
     * @param themeMetaFile テーマ情報定義ファイル
     * @param iDrawable イメージ情報を格納するマップ
     * @return 読み込みに成功した場合はtrue、失敗した場合はfalseを返します。
     */
	public boolean load(final File themeMetaFile, final SparseArray<ThemeMetaLoader.ImageInfo> iDrawable) {
		boolean result   = false;
		try {
			ThemeMetaLoader.load(themeMetaFile, iDrawable);
			final String metaFilePath = themeMetaFile.getAbsolutePath();
			final String metaFileName = themeMetaFile.getName();
			// Keeps the absolute path up to and including the last separator; e.g. /a/b/meta gives
			// /a/b/, so image files resolve under /a/b/images.
			this.themeDirectory = metaFilePath.substring(0, metaFilePath.length() - metaFileName.length());
			result   			= true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

    /**
     * イメージ情報に対応するドロワブルを取得します。
     *
     * 生成したドロワブルはキャッシュにも格納します。
     *
     * @param imageInfo イメージ情報
     * */
	public Drawable getDrawable(final ThemeMetaLoader.ImageInfo imageInfo) {
		final Context context = ApplicationHolder.getContext();
		Drawable drawable = null;

		// キャッシュチェック
		Drawable.ConstantState constantstate = (Drawable.ConstantState) this.drawableCache.get(imageInfo);
		if (constantstate != null) {
			drawable = constantstate.newDrawable(context.getResources());
		} else {
			this.drawableCache.remove(imageInfo);
		}

		// キャッシュに無ければ生成
		if (drawable == null) {
    		// LayerListイメージ.
            BitmapDrawable[]  layerList         = null;
            int length = 0;
            // A layer slot stays null when its file is absent, fails to decode, or yields a
            // nine-patch rather than a BitmapDrawable; such slots become transparent when merged.
            if(imageInfo.getLayerImages() != null) {
                length = imageInfo.getLayerImages().length;
                layerList = new BitmapDrawable[length];
                for(int i = 0; i < length ; i++) {
                    final File file = new File(this.themeDirectory + "images", imageInfo.getLayerImages()[i]);
                    try {
                        // isTileRepeat feeds createDrawable's mirror flag, which sets REPEAT
                        // tiling on plain bitmaps only.
                        final Drawable layer = createDrawable(context, imageInfo, imageInfo.getLayerImages()[i], file, imageInfo.isTileRepeat());
                        if(layer instanceof BitmapDrawable) {
                            ((BitmapDrawable)layer).setGravity(imageInfo.getLayerGravities()[i]);
                            layerList[i] = ((BitmapDrawable)layer);
                        }
                    } catch (FileNotFoundException ignored) {
                    }

                }
            }

            // 状態ごとの画像を設定（0:通常 1:押下 2:選択 3:無効 4:チェック）.
    		Drawable[] stateDrawables = new Drawable[stateCount];
    		// If no state image yields a drawable and the normal state isn't explicitly empty,
    		// this stays false and getDrawable returns null without caching anything.
    		boolean visibleState = false;
			for (int state = 0; state < stateCount; state++) {
				if (StringUtils.isNotEmpty(imageInfo.getStateImage(state))) {
    				final File file = new File(this.themeDirectory + "images", imageInfo.getStateImage(state));
    				try {
    					final Drawable stateDrawable = createDrawable(context, imageInfo, imageInfo.getStateImage(state), file, imageInfo.isTileRepeat());
    					if (stateDrawable != null) {
    						visibleState = true;
    					}
    					stateDrawables[state] = stateDrawable;
    				} catch (FileNotFoundException e) {
    				}
    			} else if (state == 0
    					&& "".equals(imageInfo.getStateImage(state))) {
    				// 空指定
    				stateDrawables[state] = context.getResources().getDrawable(DrawableIds.transparent);
    				// An empty normal-state name stands for a transparent image and counts as
    				// visible, just like a decoded one.
    				visibleState = true;
				}
    		}

			// Without pressed, selected, disabled or checked images, the normal image is returned directly
			// instead of being wrapped in a StateListDrawable.
			if (visibleState) {
				// 各状態ごとの画像を設定.
				if (stateDrawables[0] != null
						&& stateDrawables[1] == null
						&& stateDrawables[2] == null
						&& stateDrawables[3] == null
						&& stateDrawables[4] == null) {
					drawable = stateDrawables[0];
				} else {
					// StateListDrawable uses the first entry whose state set matches, so the order
					// here sets priority: pressed, selected, disabled, then checked or unchecked.
					final StateListDrawable stateListDrawable = new StateListDrawable();
					drawable = stateListDrawable;
					if (stateDrawables[1] != null) {
						stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
								stateDrawables[1]);
					}
					if (stateDrawables[2] != null) {
						stateListDrawable.addState(new int[] { android.R.attr.state_selected },
								stateDrawables[2]);
					}
					if (stateDrawables[3] != null) {
						// A negative attribute matches views that are not enabled.
						stateListDrawable.addState(new int[] { -android.R.attr.state_enabled },
								stateDrawables[3]);
					}

					// With a checked image, the normal image is tied to the unchecked state;
					// without one, the empty state set makes it match any remaining state.
					if (stateDrawables[4] != null) {
						stateListDrawable.addState(new int[] { android.R.attr.state_checked },
								stateDrawables[4]);
						stateListDrawable.addState(new int[] { -android.R.attr.state_checked },
								stateDrawables[0]);
					} else {
						stateListDrawable.addState(new int[] {},
								stateDrawables[0]);
					}

				}

				//LayerListと合成する.
				if(drawable != null) {
                    if(layerList != null) {
                        // The base drawable goes first so it is drawn beneath the layers; e.g. two
                        // layer images give a three-slot array, with the base at 0 and the layers
                        // at 1 and 2.
                        final Drawable[] baseAndFrames = new Drawable[length + 1];
                        baseAndFrames[0] = drawable;

                        for(int i = 0; i < layerList.length; i++) {
                            baseAndFrames[i + 1] = layerList[i] != null ? layerList[i]
                                    : context.getResources().getDrawable(DrawableIds.transparent);
                        }
                        // If LayerDrawable cannot be built, the base drawable is returned without
                        // layers.
                        try {
                            final LayerDrawable layerDrawable = new LayerDrawable(baseAndFrames);
                            drawable = layerDrawable;
                        } catch (Exception e) {

                        }
                    }
					// キャッシュに登録
					constantstate = drawable.getConstantState();
					if (constantstate != null) {
						this.drawableCache.put(imageInfo, constantstate);
					}
				}
			}
		}

		return drawable;
	}

    /**
     * 与えられたイメージをドロワブルとして生成します。ドロワブル生成時に、状態遷移に関するドロワブルのキャッシュは利用しません。
     *
     * @param context コンテキスト
     * */
	private Drawable createDrawable(final Context context, final ThemeMetaLoader.ImageInfo imageInfo, final String key, final File file,
			final boolean mirror) throws FileNotFoundException {
		// Returns null when the file doesn't exist or can't be decoded; a FileNotFoundException
		// from opening it reaches the caller.
		Drawable drawable = null;
		if (file.exists()) {
			boolean notcache = false;

			// スプラッシュはキャッシュを有効にしない
			if (imageInfo != null && imageInfo.getThemeKey() != null) {
				// Only the bitmap cache is skipped; the resulting ConstantState can still enter
				// the drawable cache in getDrawable.
				notcache = imageInfo.getThemeKey() == ThemeKey.SPLASH;
			}

            // Bitmapイメージの取得.
			Rect outPadding  = null;
			Bitmap bitmap = null;
			// The lookup uses the image name only, so a name decoded from one theme folder is
			// reused for another until clear() runs.
			Pair<Bitmap, Rect> bmpAndPadding = (Pair<Bitmap, Rect>) this.bitmapCache.get(key);
			if(bmpAndPadding != null) {
			    bitmap = bmpAndPadding.first;
			    outPadding = bmpAndPadding.second;
			}
			
			boolean isBitmapLoaded = false;
			// キャッシュに無ければ新規作成.
            if(bitmap == null) {
                // Only fresh decodes are put into the cache; cache hits are not re-inserted.
                isBitmapLoaded = true;
                

                final int density = context.getResources().getDisplayMetrics().densityDpi;
                
                // Images are treated as 320 dpi and scaled to the device density while decoding;
                // e.g. a 100 px wide image becomes 150 px at 480 dpi and 50 px at 160 dpi.
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // 画像は320dpi相当として読み込む
                options.inDensity = 320;
                // 端末のdensityに合わせて拡大縮小する
                options.inScreenDensity = density;
                options.inTargetDensity = density;
                options.inDither = true;

                options.inScaled = true;
                
                InputStream is = null;
                try {
                    is = new FileInputStream(file);
                    // decodeStream fills this with the nine-patch padding, or with -1 on every
                    // side when the image has none.
                    if(outPadding == null) {
                        outPadding = new Rect();
                    }
                    bitmap = BitmapFactory.decodeStream(is, outPadding, options);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
			}
			
			if(bitmap != null) {
			    byte[] chunk = null;
                boolean isNinePatch = false;
                // Only names ending in .9.png whose bitmap carries a valid chunk become
                // nine-patches; anything else becomes a BitmapDrawable.
                if (key.endsWith(".9.png")) {
                    chunk = bitmap.getNinePatchChunk();
                    isNinePatch = NinePatch.isNinePatchChunk(chunk);
                }
                Rect cachePadding;
                if(isNinePatch) {
                    // outPadding is null only on a cache hit that stored null padding, and zero
                    // padding is used then. Padding of at most 2 on every side is cached as null:
                    // e.g. 2,2,2,2 is used on a fresh decode, but later hits draw with 0,0,0,0.
                    if (outPadding == null) {
                        cachePadding = null;
                        outPadding = new Rect();
                    } else if (outPadding.left <= 2 && outPadding.top   <= 2 &&
                               outPadding.right   <= 2 && outPadding.bottom <= 2) {
                        // パディングが小さい場合はキャッシュにnullを登録します
                        cachePadding = null;
                    } else {
                        cachePadding = outPadding;
                    }
                    drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, outPadding, null);
                } else {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                    if (mirror) {
                        ((BitmapDrawable) drawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    }
                    // For plain bitmaps the padding is only cached; the BitmapDrawable does not
                    // use it.
                    cachePadding = outPadding;
                }
                // キャッシュに登録.
                if(isBitmapLoaded && !notcache) {
                    this.bitmapCache.put(key, new Pair<Bitmap, Rect>(bitmap, cachePadding));
                }
			}
		}
		return drawable;
	}

}
