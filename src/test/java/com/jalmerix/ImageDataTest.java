/*
 * Checks that DbManager unpacks the shipped image database into the app's files directory, and
 * that BitmapLoader decodes images from it by name. The first test reads a PNG blob straight from
 * the imgAttr table and compares its header with the loaded bitmap's size. It then checks an
 * unknown name and that no cursor is left open. The second test calls the private copyAsset by
 * reflection and compares the copy with the asset byte for byte.
 */
package com.jalmerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;

import com.Jalnotia.Fresh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class ImageDataTest {
	@Test
	public void shippedImagesUnpackAndLoadByName() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<String> names = new ArrayList<String>();
		names.add("imgData");
		Fresh.process();
		// loadFiles must return 0 when the list names only imgData.
		assertEquals(0, DbManager.init(context, names, true).loadFiles());
		File file = new File(context.getFilesDir(), "imgData");
		assertTrue(file.exists());

		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("select imgByte from imgAttr where imgName=?", new String[] {"bg_bg.png"});
		assertTrue(cursor.moveToFirst());
		// In a PNG, the IHDR width and height sit as big-endian ints at bytes 16 and 20, and
		// ByteBuffer reads big-endian by default.
		ByteBuffer header = ByteBuffer.wrap(cursor.getBlob(0));
		cursor.close();
		db.close();

		Bitmap bitmap = BitmapLoader.getInstance().loadBitmap("bg_bg.png");
		assertEquals(header.getInt(16), bitmap.getWidth());
		assertEquals(header.getInt(20), bitmap.getHeight());
		// A name that is not in the table yields null rather than an exception.
		assertNull(BitmapLoader.getInstance().loadBitmap("no_such_image.png"));

		// A found image leaves no cursor window open.
		ShadowCloseGuard.reset();
		// Resetting first means any error counted comes from this one load.
		BitmapLoader.getInstance().loadBitmap("bg_bg.png");
		assertEquals(0, ShadowCloseGuard.getErrors().size());
	}

	@Test
	public void anUnzippedAssetIsCopiedUnderItsOwnName() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Fresh.process();
		DbManager manager = DbManager.init(context, new ArrayList<String>(), false);
		Method copyAsset = DbManager.class.getDeclaredMethod("copyAsset", String.class, String.class);
		copyAsset.setAccessible(true);
		// Although cacheDir is passed, the copy is expected under getFilesDir with the asset's own
		// name.
		assertTrue((Boolean) copyAsset.invoke(manager, manager.cacheDir, "zl1.txt"));
		byte[] asset = context.getAssets().open("zl1.txt").readAllBytes();
		assertArrayEquals(asset, Files.readAllBytes(new File(context.getFilesDir(), "zl1.txt").toPath()));
	}
}
