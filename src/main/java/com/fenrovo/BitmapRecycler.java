/*
 * Keeps decoded bitmaps grouped by an integer view ID in a static map and recycles them on
 * request, either one view's list or every list at once. Entries stay in the map after release;
 * only their lists are emptied.
 */
package com.fenrovo;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BitmapRecycler {
	static int releasedCount=0;
	static int pendingCount=0;
	static HashMap bitmapsByView=new HashMap();
	
	public static void clearAll(){
		Log.i("MEMPAY", "ClearAll=");
		Set set=bitmapsByView.entrySet();
		for(Iterator iterator=set.iterator();iterator.hasNext();){
			Map.Entry entry=(Map.Entry) iterator.next();
			Log.i("MEMPAY", "ClearAll key="+entry.getKey());
			// Each key is unboxed to an int for the lookup; releaseViewBitmaps never changes the
			// map itself, so this iterator stays valid throughout.
			releaseViewBitmaps((Integer)entry.getKey());
		}
	}
	
	public static void releaseViewBitmaps(int viewID)
	{
		Log.i("MEMPAY", "ReleaseObjsViewID="+viewID);
		// An ID with no list gives null here and the call does nothing.
		ArrayList bitmaps=(ArrayList)bitmapsByView.get(viewID);
		if(bitmaps!=null){
			int uSizeOfBitmapsOfView=bitmaps.size();
			Log.i("MEMPAY", "ReleaseObjsViewID="+viewID+"zie="+uSizeOfBitmapsOfView);
			int ib=0;
			for(ib=0;ib<uSizeOfBitmapsOfView;ib++){
				Bitmap b=(Bitmap)bitmaps.get(ib);
				if(b!=null){
					b.recycle();
				}
			}
			bitmaps.clear();
		}
	}
}
