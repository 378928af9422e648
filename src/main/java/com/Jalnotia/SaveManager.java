/*
 * Persists the game's progress as one binary record in a private app file, and restores it into
 * static fields spread across the game's classes. save and load walk the fields in the same fixed
 * order with DataOutputStream and DataInputStream. The two lists must therefore stay in step: any
 * insertion, type change or change in an array length shifts everything after it. load falls back
 * to defaults and writes them out whenever the file is missing or cannot be read to the end.
 */
package com.Jalnotia;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveManager {
	/**
	 * Working streams held statically, but used only within a single load or save call.
	 */
	private static ByteArrayOutputStream saveBuffer;
	private static InputStream saveStream;
	public static int playerLevel;
	public static int storedShields;
	/**
	 * Four counters, each stored as a single byte.
	 */
	public static int[] starCounts;
	public static boolean tutorialEnabled;
	public static boolean packOfferShown;

	static {
		// Defaults in effect before the first load. The failure path in load sets its own
		// defaults, which differ from these in packOfferShown (false there).
		SaveManager.playerLevel = 1;
		SaveManager.storedShields = 1;
		SaveManager.starCounts = new int[4];
		SaveManager.tutorialEnabled = true;
		SaveManager.packOfferShown = true;
	}

	public SaveManager() {
	}

	/**
	 * Reads the whole file into memory, then decodes it field by field in save's order.
	 */
	public static void load() {
		try {
			SaveManager.saveStream = MainActivity.instance.openFileInput("zmplane");
			// The buffer is sized by available() and filled by one read call.
			byte[] data = new byte[SaveManager.saveStream.available()];
			SaveManager.saveStream.read(data);
			SaveManager.saveStream.close();
			ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
			DataInputStream input = new DataInputStream(byteInput);
			RewardScreen.lastPlayedDay = input.readInt();
			// readByte is signed, so a value written with writeByte comes back in −128..127; for
			// example, 200 returns as −56. Byte fields must stay in that range.
			RewardScreen.consecutiveDays = input.readByte();
			SaveManager.storedShields = input.readByte();
			SaveManager.starCounts[0] = input.readByte();
			SaveManager.starCounts[1] = input.readByte();
			SaveManager.starCounts[2] = input.readByte();
			SaveManager.starCounts[3] = input.readByte();
			SaveManager.tutorialEnabled = input.readBoolean();
			SaveManager.packOfferShown = input.readBoolean();
			GameView.soundEnabled = input.readBoolean();
			MainActivity.beginnerMode = input.readBoolean();
			MainActivity.gameCleared = input.readBoolean();
			SaveManager.playerLevel = input.readByte();
			// distance, score, lifetimeDistance and totalKills are floats in GameScene but are
			// stored as ints, so any fraction is dropped.
			GameScene.distance = input.readInt();
			GameScene.score = input.readInt();
			GameScene.lifetimeDistance = input.readInt();
			GameScene.totalKills = input.readInt();
			GameScene.bombs = input.readInt();
			GameScene.packBought = input.readBoolean();
			MenuScreen.slotFilled[0] = input.readBoolean();
			MenuScreen.slotFilled[1] = input.readBoolean();
			MenuScreen4.unlocked[0] = input.readBoolean();
			MenuScreen4.unlocked[1] = input.readBoolean();
			MenuScreen4.unlocked[2] = input.readBoolean();
			int i;
			// Array lengths come from the live arrays, not from the file. The record holds no
			// counts, so it reads back correctly only with the same lengths.
			for(i = 0; i < UpgradeScreen.levels.length; ++i) {
				UpgradeScreen.levels[i] = input.readByte();
			}

			for(i = 0; i < BattleScene.bossStars.length; ++i) {
				BattleScene.bossStars[i] = input.readByte();
			}

			for(i = 0; i < BoardRenderer.achieved.length; ++i) {
				BoardRenderer.achieved[i] = input.readBoolean();
			}

			input.close();
			byteInput.close();
		}
		catch(Exception e) {
			// no readable save yet: start with defaults and write them out
			RewardScreen.lastPlayedDay = 1;
			RewardScreen.consecutiveDays = 0;
			SaveManager.storedShields = 1;
			SaveManager.starCounts[0] = 0;
			SaveManager.starCounts[1] = 0;
			SaveManager.starCounts[2] = 0;
			SaveManager.starCounts[3] = 0;
			SaveManager.tutorialEnabled = true;
			SaveManager.packOfferShown = false;
			GameView.soundEnabled = true;
			MainActivity.beginnerMode = true;
			MainActivity.gameCleared = false;
			SaveManager.playerLevel = 1;
			GameScene.distance = 0f;
			GameScene.score = 0f;
			GameScene.lifetimeDistance = 0f;
			GameScene.totalKills = 0f;
			GameScene.bombs = 3;
			GameScene.packBought = false;
			MenuScreen.slotFilled[0] = false;
			MenuScreen.slotFilled[1] = false;
			MenuScreen4.unlocked[0] = false;
			MenuScreen4.unlocked[1] = false;
			MenuScreen4.unlocked[2] = false;
			int i;
			for(i = 0; i < UpgradeScreen.levels.length; ++i) {
				UpgradeScreen.levels[i] = 0;
			}

			for(i = 0; i < BattleScene.bossStars.length; ++i) {
				BattleScene.bossStars[i] = 0;
			}

			for(i = 0; i < BoardRenderer.achieved.length; ++i) {
				BoardRenderer.achieved[i] = false;
			}

			// Writing the defaults means the next load finds a complete record.
			SaveManager.save();
		}
	}

	/**
	 * Serialises in exactly the order load reads, casting float fields to int and writing counts
	 * as single bytes. Any exception is swallowed, so callers get no signal whether the file was
	 * written.
	 */
	public static void save() {
		try {
			SaveManager.saveBuffer = new ByteArrayOutputStream();
			DataOutputStream output = new DataOutputStream(SaveManager.saveBuffer);
			output.writeInt(RewardScreen.lastPlayedDay);
			output.writeByte(RewardScreen.consecutiveDays);
			output.writeByte(SaveManager.storedShields);
			output.writeByte(SaveManager.starCounts[0]);
			output.writeByte(SaveManager.starCounts[1]);
			output.writeByte(SaveManager.starCounts[2]);
			output.writeByte(SaveManager.starCounts[3]);
			output.writeBoolean(SaveManager.tutorialEnabled);
			output.writeBoolean(SaveManager.packOfferShown);
			output.writeBoolean(GameView.soundEnabled);
			output.writeBoolean(MainActivity.beginnerMode);
			output.writeBoolean(MainActivity.gameCleared);
			output.writeByte(SaveManager.playerLevel);
			output.writeInt((int)GameScene.distance);
			output.writeInt((int)GameScene.score);
			output.writeInt((int)GameScene.lifetimeDistance);
			output.writeInt((int)GameScene.totalKills);
			output.writeInt(GameScene.bombs);
			output.writeBoolean(GameScene.packBought);
			output.writeBoolean(MenuScreen.slotFilled[0]);
			output.writeBoolean(MenuScreen.slotFilled[1]);
			output.writeBoolean(MenuScreen4.unlocked[0]);
			output.writeBoolean(MenuScreen4.unlocked[1]);
			output.writeBoolean(MenuScreen4.unlocked[2]);
			int i;
			for(i = 0; i < UpgradeScreen.levels.length; ++i) {
				output.writeByte(UpgradeScreen.levels[i]);
			}

			for(i = 0; i < BattleScene.bossStars.length; ++i) {
				output.writeByte(BattleScene.bossStars[i]);
			}

			for(i = 0; i < BoardRenderer.achieved.length; ++i) {
				output.writeBoolean(BoardRenderer.achieved[i]);
			}

			output.flush();
			// The bytes are taken out before the streams are closed.
			byte[] data = SaveManager.saveBuffer.toByteArray();
			output.close();
			SaveManager.saveBuffer.close();
			// The file is replaced rather than appended to. The full record is built in memory
			// first, so a failed serialisation leaves the old file alone.
			OutputStream fileOutput = MainActivity.instance.openFileOutput("zmplane", Context.MODE_PRIVATE);
			fileOutput.write(data);
			fileOutput.close();
		}
		catch(Exception e) {
		}
	}

	/**
	 * Updates storedShields only in memory; it reaches the file at the next save. For example,
	 * shields 0 and minShields 1 give 1.
	 */
	public static void storeShields() {
		// storedShields becomes the larger of shields and minShields.
		if(GameScene.shields > GameScene.minShields) {
			SaveManager.storedShields = GameScene.shields;
		}
		else {
			SaveManager.storedShields = GameScene.minShields;
		}
	}
}
