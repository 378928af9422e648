/*
 * Decodes images stored as blobs in the imgData database, looked up by name through DbManager,
 * using one shared set of decode options set up with the singleton. DbManager.init must have run
 * first, because DbManager.getInstance returns null until then.
 */
package com.jalmerix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class BitmapLoader {
	static BitmapLoader instance=null;
	BitmapFactory.Options decodeOptions=new BitmapFactory.Options();
	public static BitmapLoader getInstance(){
		if(instance==null){
			instance=new BitmapLoader();
			instance.decodeOptions.inPurgeable=true;
			instance.decodeOptions.inInputShareable=true;
			instance.decodeOptions.inScaled=true;
			instance.decodeOptions.inJustDecodeBounds=false;
		}
		return instance;
	}
	public Bitmap loadBitmap(String imgName){
		Bitmap btmRet=null;
		Log.i("ReadDb",imgName);
		ImageRecord record=DbManager.getInstance().queryImage("imgData", "imgAttr", imgName);
		if(record!=null){
			// decodeByteArray returns null for bytes it cannot decode, so callers must allow for a
			// null bitmap.
			btmRet=BitmapFactory.decodeByteArray(record.getImageBytes(), 0, record.getImageBytes().length,decodeOptions);
		}
		return btmRet;
	}
	public void cacheRecord(String key,ImageRecord record){
		;
	}
}
