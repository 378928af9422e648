/*
 * Extracts a zip stream into a folder, creating directory entries and writing file entries, and
 * refuses any entry whose path resolves outside that folder. unzip closes the ZipInputStream it
 * wraps, which also closes the stream passed in.
 */
package com.jalmerix;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
	public static void unzip(InputStream is, String outputFolder) throws IOException {
	      String DEBUG_TAG = "XZip"; 
	      Log.v(DEBUG_TAG, "UnZipFolder(String, String)"); 
	      ZipInputStream zis = new ZipInputStream(is);     
	      try {
	    	  unzipEntries(zis, outputFolder);
	      } finally {
	    	  zis.close();
	      }
	   }
	public static void unzipEntries(ZipInputStream zis, String outputFolder) throws IOException{
		String DEBUG_TAG = "XZip"; 
		Log.v(DEBUG_TAG, "UnZipFolder(String, String)"); 
		ZipEntry ze; 
		while ( (ze = zis.getNextEntry()) != null ) { 
			String fileName = ze.getName(); 
		
			if ( ze.isDirectory() ) { 
				// Directory entries end with a separator; strip it before creating the folder
				fileName = fileName.substring(0, fileName.length()-1); 
				File folder = new File(outputFolder + File.separator + fileName); 
				checkInside(folder, outputFolder);
				folder.mkdirs();
			} else { 
				File file = new File(outputFolder + File.separator + fileName); 
				checkInside(file, outputFolder);
				// Parent folders are not created here, so a file entry fails with an IOException
				// unless its folder already exists or its directory entry came earlier.
				file.createNewFile(); 
				FileOutputStream fos = new FileOutputStream( file ); 
				try {
					int iReadCount = 0;
					byte bytesBuffer[] = new byte[1024]; 
					// read returns -1 at the end of the current entry, not of the archive, so this
					// loop writes exactly one file.
					while ( (iReadCount=zis.read(bytesBuffer)) != -1 ) { 
						fos.write( bytesBuffer,0,iReadCount); 
						fos.flush(); 
					}
				} finally {
					fos.close();
				}
			}
		}
	}
	// An entry whose name leads out of outputFolder (such as "../x") is refused.
	private static void checkInside(File file, String outputFolder) throws IOException {
		String folder = new File(outputFolder).getCanonicalPath() + File.separator;
		// The appended separator keeps a sibling such as /data/out2 from passing for /data/out;
		// the IOException stops extraction and leaves earlier entries on disk.
		if (!(file.getCanonicalPath() + File.separator).startsWith(folder)) {
			throw new IOException("Zip entry outside " + outputFolder + ": " + file);
		}
	}
}
