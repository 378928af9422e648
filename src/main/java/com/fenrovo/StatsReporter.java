/*
 * Builds plain-text statistics records, stores them Base64-encoded through StatsStorage and
 * uploads what is stored as one form post. savePayRecord and recordEntry each start from the
 * report text from PriceRouter and add a timestamp; run reads back every stored record joined by
 * separators, sends it as the form field data and deletes the rows only after an HTTP 200.
 * getInstance must be called after PayApplication.onCreate, since StatsStorage needs its files
 * directory.
 */
package com.fenrovo;

import android.util.Base64;
import android.util.Log;

import com.pay.api.PriceRouter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class StatsReporter implements Runnable{
	static StatsReporter instance=null;
	StatsStorage storage=null;
	public static StatsReporter getInstance(){
		if(instance==null){instance=new StatsReporter();instance.storage=StatsStorage.getInstance();}
		return instance;
	}
	
	public void savePayRecord(int payPointID,int responseCode,int informationCode){
		Date dt=new Date();
		  SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  String strDT=dateFormat.format(dt);
		  String str=PriceRouter.getInstance(PayApplication.getInstance()).getReportInfo();
		  str+=("\r\nDateTime:"+strDT);
		  // For payPointID 7, responseCode 0 and informationCode 2 this appends
		  // "\r\nPay:7\r\n0\r\n2", one value per line.
		  str+=("\r\nPay:"+payPointID +"\r\n"+ responseCode +"\r\n"+ informationCode);
		  Log.i("Storge", "SAVE:\r\n"+str);
		  // Base64 turns the multi-line text into a single ASCII string for the table; the bytes
		  // come from the platform default charset.
		  String strSave=Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
		  storage.saveInfo(strSave);
	}
	
	public void recordEntry(){
		Log.i("Storge", "EntryGame");
		// firstRun is set once, when StatsStorage first finds no marker file, and is never reset,
		// so every call during that first process stores another Entry record.
		if(storage.isFirstRun()){
			Log.i("Storge", "First Entry");
			Date dt=new Date();
			SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String strDT=dateFormat.format(dt);
			Log.i("Storge","sdfsdfsdfsdf");
			String str=PriceRouter.getInstance(PayApplication.getInstance()).getReportInfo();
			str+=("\r\nEntry\r\n"+strDT);
			Log.i("Storge","Str="+str);
			String strSave=Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
			storage.saveInfo(strSave);
			Log.i("Storge","ffff");
		}
		Log.i("Storge", "EntryGame End");
	}
	
	// Posts all stored records and clears them when the server answers 200
	public void run(){
		String str=storage.readAllInfo();
		if(str!=null){
		    // The address is a setting: the system property stats.url, defaulting to the server's.
		    HttpPost httpPost = new HttpPost(System.getProperty("stats.url", "http://203.0.113.10/statisticschanel.php"));
		    List<org.apache.http.NameValuePair> params = new ArrayList<org.apache.http.NameValuePair>();
		    params.add(new BasicNameValuePair("data", str));
		    HttpClient httpClient = new DefaultHttpClient();
		    try {
		    	 httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		         HttpResponse response = httpClient.execute(httpPost);
		         // Any other status, and any exception below, leaves the stored rows in place to
		         // be sent on the next run.
		         if(response.getStatusLine().getStatusCode()==200){
		        	 String strResult = EntityUtils.toString(response.getEntity());
		        	 storage.clearInfo();
		        	 Log.i("Storge", "asdfasdfasdfasdf:"+strResult);
		         }
		         else{
		        	 Log.i("Storge", "Send Error:httpstatus="+response.getStatusLine().getStatusCode());
		         }
		    } catch (UnsupportedEncodingException e) {
		    	 Log.i("Storge", "Send Error"+e.toString());
			} catch (ClientProtocolException e) {
				 Log.i("Storge", "Send Err 2222"+e.toString());
			} catch (IOException e) {
				Log.i("Storge", "Send Errerwer"+e.toString());
			} finally {
				// Each run makes its own client, so its connection manager is shut down here
				// whatever the outcome.
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
}
