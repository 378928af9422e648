/*
 * Persists statistics strings as rows of a SQLite table and detects the first launch through a
 * marker file. The database sits under a hidden directory on external storage when it is mounted,
 * otherwise in the app's files directory; openDatabase opens it lazily and is called by every read
 * and write, so no separate setup step is needed.
 */
package com.fenrovo;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class StatsStorage {
	static StatsStorage instance=null;
	String storageDir="/.RockStorge";
	String dbName="Storge.db";
	String entryDbName="Entry.db";
	String createTableSql="create table statisdata(_id integer primary key autoincrement,info text not null)";
	SQLiteDatabase db=null;
	boolean firstRun=false;
	public static StatsStorage getInstance(){
		if(instance==null){
			instance=new StatsStorage();
			// A marker file in the app's files dir records that the app has already run once
			String rootPath=PayApplication.getInstance().getFilesDir().getAbsolutePath();
			File entryFile=new File(rootPath+"/"+instance.entryDbName);
			if(!entryFile.exists()){
				instance.firstRun=true;
				try {
					// If creating the marker fails, the next launch is treated as a first run
					// again.
					entryFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
		return instance;
	}
	
	public boolean saveInfo(String info){
		boolean bRet=false;
		// A null string is refused without opening the database; the value is bound as a
		// parameter, not spliced into the SQL.
		if(info!=null){
			bRet=openDatabase();
			if(bRet){
				String sql="insert into statisdata(info) values(?)";
				try{
					db.execSQL(sql, new Object[]{info});
					bRet=true;
				}catch(SQLException e){
					bRet=false;
				}
			}
		}
		return bRet;
	}
	
	public String getStoragePath(){
		String stgPath="";
		String filePath="";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))     
		{	 
			filePath=Environment.getExternalStorageDirectory().getAbsolutePath();   
		}
		else   
		{  
			filePath=PayApplication.getInstance().getFilesDir().getAbsolutePath();
		} 
		stgPath=filePath+"/"+storageDir;
		File f = new File(stgPath);
	    if (!f.exists())
	    {
	      f.mkdir();
	    }
	    Log.i("Rock", stgPath);
		return stgPath;
	}
	
	boolean isFirstRun(){
		return firstRun;
	}
	boolean openDatabase(){
		
		boolean bRet=false;
		if(db!=null&&db.isOpen()){return true;}
		try{
			String dbFile=getStoragePath()+dbName;
			db=PayApplication.getInstance().openOrCreateDatabase(dbFile, Context.MODE_PRIVATE, null);
			// Creating the table on every open throws once it exists; that SQLException is
			// swallowed, so new and existing files both work, and the open state alone decides the
			// result.
			db.execSQL(createTableSql);
		}catch(SQLException e){
		}
		bRet=db!=null&&db.isOpen();
		return bRet;
	}
	public String readAllInfo(){
		String istr="";
		boolean bRet=openDatabase();
		if(bRet){
			Cursor cs=db.rawQuery("select * from statisdata", null);
			// A "#####" line follows each row, e.g. rows A and B give
			// "A\r\n#####\r\nB\r\n#####\r\n"; with no rows the result is an empty string.
			if(cs.getCount()>0){
				cs.moveToFirst();
				do{
					int iC=cs.getColumnIndex("info");
					istr+=cs.getString(iC);
					Log.i("Storge", istr);
					istr+="\r\n"+"#####"+"\r\n";
				}while(cs.moveToNext());
			}
			cs.close();
		}
		return istr;
	}
	
	public void clearInfo(){
		boolean bRet=openDatabase();
		Log.i("Storge", "Clear");
		if(bRet){
			Log.i("Storge", "Clear bRet=%d"+bRet);
			try{
				String delSql="delete from statisdata where 1=1";
				// The delete goes through rawQuery; asking the cursor for its count makes it run
				// the statement before it is closed.
				Cursor cs=db.rawQuery(delSql, null);
				int iCout=cs.getCount();
				Log.i("Storge", "Clear iCout=%d"+iCout);
				cs.close();
			}catch(SQLException e){Log.i("Storge", e.toString());}
		}
	}
}
