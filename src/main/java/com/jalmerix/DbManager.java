/*
 * Opens named SQLite databases kept in the app's files directory, first copying or unzipping each
 * from the app assets when the file is missing, and keeps the handles in a map by name. init
 * stores the context, names and zip mode once; loadFiles opens all listed databases up front,
 * while queryImage opens a single one on demand and then reads one image row from it.
 */
package com.jalmerix;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DbManager {
	public static DbManager instance=null;
	public Context context=null;
	public String cacheDir="";
	private boolean zipped=false;
	ArrayList fileNames=new ArrayList();
	HashMap databases=new HashMap();
	public static DbManager getInstance(){
		return instance;
	}
	
	public static DbManager init(Context context,ArrayList dbNames,boolean zip){
		// Only the first call takes effect; later calls return the existing instance and ignore
		// their arguments.
		if(instance==null){
			instance=new DbManager();
			instance.context=context;
			instance.fileNames.addAll(dbNames);
			instance.cacheDir=context.getFilesDir().getAbsolutePath();
			instance.zipped=zip;
		}
		return instance;
	}
	
	// Copies or unzips the named asset into cacheDir; reports whether that succeeded.
	private boolean copyAsset(String cacheDir,String assetName){
			AssetManager am=context.getAssets();
			InputStream inputStream=null;
			FileOutputStream fos=null;
			try{
				inputStream=am.open(assetName);
				int iLen=0;
				byte[] buf=new byte[4096];
				if(!zipped){
					// In the unzipped case the asset is copied to cacheDir plus the asset name.
					fos=new FileOutputStream(cacheDir+File.separator+assetName);
					iLen=inputStream.read(buf);
					// read returns -1 at the end of the asset, which ends the copy loop.
					while(iLen>0){
						fos.write(buf,0,iLen);
						iLen=inputStream.read(buf);
					}
					fos.close();
				}else{
					// In zipped mode the asset is an archive whose entries are extracted into
					// cacheDir, so the file later opened as cacheDir/dbName exists only if the
					// archive holds an entry of that same name.
					ZipExtractor.unzip(inputStream, cacheDir);
				}
				inputStream.close();
				return true;
			}catch(Exception exp){
				exp.printStackTrace();
			}finally{
				try{if(fos!=null){fos.close();}}catch(IOException e){}
				try{if(inputStream!=null){inputStream.close();}}catch(IOException e){}
			}
		return false;
	}
	
	public ImageRecord queryImage( String dbName, String tableName, String imageID ){
		if(!databases.containsKey(dbName)){
			if((new File(instance.cacheDir+File.separator+dbName)).exists()){
				openDatabase(instance.cacheDir+File.separator+dbName,dbName);
			}else{
				if(copyAsset(instance.cacheDir, dbName)){
					openDatabase(instance.cacheDir+File.separator+dbName,dbName);
				}
			}
		}
		SQLiteDatabase database=(SQLiteDatabase)databases.get(dbName);
		ImageRecord imgRet=null;
		if(database!=null){
			// tableName goes into the SQL text as written and must be a valid table name; only
			// imageID is bound as a parameter.
			Cursor cursor=database.rawQuery("select * from "+tableName+" where imgName=?", new String[]{imageID});
			if(cursor==null||cursor.getCount()<=0){
				if(cursor!=null){cursor.close();}
				return null;
			}
			imgRet=new ImageRecord();
			// Only the first matching row is read; the columns imgName, imgByte and isUpdatedScale
			// must exist.
			cursor.moveToFirst();
			imgRet.setImageName(cursor.getString(cursor.getColumnIndex("imgName")));
			imgRet.setImageBytes(cursor.getBlob(cursor.getColumnIndex("imgByte")));
			imgRet.setUpdatedScale(cursor.getInt(cursor.getColumnIndex("isUpdatedScale")));
			cursor.close();
			BitmapLoader.getInstance().cacheRecord(imageID, imgRet);
		}
		return imgRet;
	}
	
	public boolean openDatabase(String dbFullName,String dbName){
		SQLiteDatabase databaseObject=null;
		if(databases.containsKey(dbName)){
			databaseObject=(SQLiteDatabase)databases.get(dbName);
			if(databaseObject.isOpen()){
				return true;
			}else{
				// A closed handle is closed again and replaced by a freshly opened one under the
				// same name.
				databaseObject.close();
			}
		}
			
		databaseObject=context.openOrCreateDatabase(dbFullName, Context.MODE_PRIVATE, null);
		databases.put(dbName, databaseObject);
		return databaseObject.isOpen();
	}
	
	public int loadFiles(){
		// -1 means no names were given; otherwise 0 is returned even if some copies or opens
		// failed.
		if(fileNames.isEmpty()){return -1;}
		int iSize=fileNames.size();
		String dbName;
		for(int i=0;i<iSize;i++){
			dbName=(String)fileNames.get(i);
			if((new File(instance.cacheDir+File.separator+dbName)).exists()){
				openDatabase(instance.cacheDir+File.separator+dbName,dbName);
			}else{
				if(copyAsset(instance.cacheDir, dbName)){
					openDatabase(instance.cacheDir+File.separator+dbName,dbName);
				}
			}
		}
		return 0;
	}
}
