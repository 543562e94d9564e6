// Stand-in for AndEngine (GLES2): BitmapTextureAtlasTextureRegionFactory. Regions take the image's size from the asset; nothing is decoded or drawn.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import android.content.Context;
import android.graphics.BitmapFactory;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		// The region is never added to the atlas and no pixels are loaded; only the image's size
		// is used.
		final int[] size = place(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TextureRegion(size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final int[] size = place(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TiledTextureRegion(size[0], size[1], pTileColumns, pTileRows);
	}

	/** Reads the image's width and height from the asset (BitmapFactory bounds) and checks that it fits the atlas from x, y. */
	private static int[] place(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot read texture asset '" + path + "'", e);
		}
		final int w = options.outWidth;
		final int h = options.outHeight;
		if (w <= 0 || h <= 0) {
			throw new IllegalArgumentException("Cannot read the size of texture asset '" + path + "'");
		}
		if (pX + w > pAtlas.mWidth || pY + h > pAtlas.mHeight) {
			throw new IllegalArgumentException("'" + path + "' (" + w + "x" + h + " at " + pX + "," + pY + ") does not fit its atlas of " + pAtlas.mWidth + "x" + pAtlas.mHeight);
		}
		return new int[] { w, h };
	}
}
