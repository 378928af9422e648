/*
 * Sets up the game at launch: the price router, a stats reporter on its own thread, image files
 * loaded through DbManager, a full-screen portrait window, and a GameView filled with the screen
 * size. Back keys go first to the view, and pause and resume also handle the pause screen and
 * which music track plays. A static instance and foreground flag let other code reach the activity
 * and learn whether the app is still showing.
 */
package com.Jalnotia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.pay.api.PriceRouter;
import com.fenrovo.StatsReporter;
import com.jalmerix.DbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the game view, keeps shared screen size and game flags, and pauses or resumes music with
 * the activity lifecycle.
 */
public class MainActivity extends Activity {
	GameView gameView;
	public static MainActivity instance;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean firstLaunch=true;
	public static boolean gcEnabled=true;
	public static boolean beginnerMode=true;
	public static boolean gameCleared=false;
	public static boolean gameActive=true;
	ArrayList resourceNames=new ArrayList();
	
	/**
	 * Cleared in onStop when the process is no longer in the foreground, and set again in
	 * onResume.
	 */
	private static boolean appInForeground=true;
	
	/**
	 * True only if a running process with this package name has foreground importance; a null
	 * process list gives false. Needs instance, so an activity must have been constructed.
	 */
	public static boolean isAppForeground(){
		ActivityManager am = (ActivityManager) instance.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);  
		String packageName = instance.getApplicationContext().getPackageName();  
		List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();  
		if (appProcesses == null) {  
			return false;  
		}  
		for (RunningAppProcessInfo appProcess : appProcesses) {  
			if (appProcess.processName.equals(packageName)&&appProcess.importance==RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {  
				return true;  
			}  
		}  
		return false;  
	}
	
	public boolean canContinue(){ 
		return true;
	}
	
	/**
	 * Setting the static instance here is what lets isAppForeground and other static code reach
	 * the activity.
	 */
	public MainActivity() {
		instance=this;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PriceRouter.getInstance(this);
        StatsReporter.getInstance().recordEntry();
        new Thread(StatsReporter.getInstance()).start();

        resourceNames.add("imgData");

        // The "imgData" files are loaded before ResourceBitmaps registers its file names.
        DbManager dbManager=DbManager.init(this, resourceNames, true);
        dbManager.loadFiles();
        ResourceBitmaps.registerFileNames();

        // The title bar is removed before setContentView below, which Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The static screen size is set before the GameView is created.
		screenWidth=dm.widthPixels;
		screenHeight=dm.heightPixels;

        gameView = new GameView(this);
		gameView.setKeepScreenOn(true);
        setContentView(gameView);
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the process, so static fields such as the game flags start from their initial
		// values on the next launch.
		System.exit(0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The game view gets the key first; only keys it declines reach the default handling.
    	if(gameView.handleBackKey(keyCode)) return true;
    	return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// With sound on, only tracks that are playing are paused.
		if(GameView.soundEnabled){
			if(GameView.gameMusic.isPlaying())
			GameView.gameMusic.pause();
			if(GameView.bossMusic.isPlaying())
			GameView.bossMusic.pause();
			if(GameView.menuMusic.isPlaying())
			GameView.menuMusic.pause();
		}
		// Pausing in game state 20 brings up the pause screen at state 1 with its timer at 0.
		switch(gameView.state){
		case 20:
			gameView.pauseScreen.reset();
			gameView.pauseScreen.state=1;
			gameView.pauseScreen.timer=0;
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(GameView.soundEnabled) {
			// In states 20 and 25, the order of tracks given to switchMusic depends on whether
			// GameScene.panelOffset is above 0; state 0 gets no music change.
			if(gameView.state == 20 || gameView.state == 25){
				if(GameScene.panelOffset > 0){
					GameView.switchMusic(GameView.menuMusic, GameView.gameMusic, GameView.bossMusic);
				}else{
					GameView.switchMusic(GameView.menuMusic, GameView.bossMusic, GameView.gameMusic);
				}
			}else if(gameView.state != 0){
					GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
				
			}
		}
		if (!MainActivity.appInForeground) {
			MainActivity.appInForeground = true;
		}
	}
	
	@Override
	protected void onStart() {
	        super.onStart();
	    }

	    @Override
	    protected void onStop() {
	        super.onStop();
	        if (!MainActivity.this.isAppForeground()) {
				MainActivity.appInForeground = false;
	        }
	    }
}
