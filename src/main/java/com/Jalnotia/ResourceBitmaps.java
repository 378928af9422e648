/*
 * Maps numeric drawable ids to image file names in a static table, and turns either an id or a
 * name into a Bitmap by handing the name to the BitmapLoader singleton. registerFileNames fills
 * the shared table, getBitmapById reads it, and getBitmapByName skips the table and passes its
 * argument straight through. The table starts empty, so registerFileNames must run before any id
 * lookup can succeed; until then getBitmapById returns null for every id. No Bitmap is held here:
 * each successful lookup makes a fresh loadBitmap call and returns its result unchanged.
 */
package com.Jalnotia;

import android.graphics.Bitmap;

import com.jalmerix.BitmapLoader;
import com.ninewedo.Jalnotia.R;

import java.util.HashMap;

/**
 * Every member is static and there is no instance state, so callers use the class by name. The
 * only shared state is the fileNames table, which every id lookup reads and each registerFileNames
 * call rebuilds.
 */
public class ResourceBitmaps {
	
	/**
	 * Raw HashMap from Integer id to String file name. Keys go in as int literals or R constants
	 * and are autoboxed to Integer, and lookups are autoboxed too, so a match needs only an equal
	 * int value. The field is package-private and not final, so any class in com.Jalnotia can
	 * read, change or replace it, and later calls use whatever map it then refers to. HashMap is
	 * not synchronized, so a read made during a registerFileNames run can see the table half
	 * built.
	 */
	static HashMap fileNames = new HashMap();
	
	/**
	 * Looks the id up in fileNames and, on a hit, loads the mapped file name; on a miss it returns
	 * null without touching the loader. After registerFileNames, getBitmapById(2130837506) finds
	 * "bg11.jpg" and returns loadBitmap("bg11.jpg"). An id with no entry, such as 2130837720,
	 * returns null.
	 */
	public static Bitmap getBitmapById(int id)
	{
		// get autoboxes id to an Integer, and HashMap compares keys with equals, so any Integer of
		// the same value finds the entry. The cast succeeds for every value registerFileNames
		// puts, since each one is a String literal. A non-String value put through the
		// package-private field would throw ClassCastException here.
		String value = (String)fileNames.get(id);
		// A null value covers two cases: an id with no entry, and a call made before
		// registerFileNames has filled the table. Callers cannot tell these two cases apart from
		// the result.
		if(value != null)
		{
			// getInstance is called on every lookup rather than kept in a field, so the instance
			// it returns at call time serves the request. Whatever loadBitmap returns for the
			// name, null included, goes back to the caller unchanged.
			return BitmapLoader.getInstance().loadBitmap(value);
		}
		// This line is reached only on a miss, and the loader is never consulted in that case.
		return null;
	}
	
	/**
	 * Loads by file name directly, so it works whether or not registerFileNames has run, and it
	 * accepts names that are absent from fileNames. The name is passed exactly as given, extension
	 * included. For example, getBitmapByName("bg11.jpg") makes the same loader call that
	 * getBitmapById(2130837506) makes once the table is filled.
	 */
	public static Bitmap getBitmapByName(String name)
	{
		// A null name returns null before the loader singleton is even fetched. Every other string
		// reaches loadBitmap, including strings with no table entry.
		if(name != null)
		{
			// Nothing here checks the name against the table, so whether an unknown name yields a
			// Bitmap depends entirely on loadBitmap.
			return BitmapLoader.getInstance().loadBitmap(name);
		}
		return null;
	}
	
	/**
	 * Rebuilds fileNames from scratch. It clears the map, puts two entries keyed by R constants,
	 * then puts 581 entries keyed by int literals from 2130837506 to 2130838087. The literal keys
	 * rise by one per entry, except that 2130837720 is skipped, so that range of 582 values yields
	 * 581 entries. Calling the method again produces the same table, because the clear removes the
	 * earlier entries first.
	 */
	public static void registerFileNames()
	{
		// Clearing first keeps repeat calls from mixing old and new entries, and it also drops
		// anything other code put into the package-private map. Between this clear and the last
		// put, id lookups see only the entries put so far. For that reason, getBitmapById calls
		// should not overlap a run of this method.
		fileNames.clear();
		// These two keys are the first two drawables in the build's alphabetical order (ids
		// 2130837504 and 2130837505), which the literal keys below leave out.
		fileNames.put(R.drawable.anifx6_1, "achieve_return1.png");
		// Both of these keys come from R rather than from literals, so they follow whatever values
		// R holds. HashMap keeps one value per key, so if either R value equals one of the literal
		// keys below, the later literal put replaces the file name set here. Without such a clash,
		// the table ends with 583 entries.
		fileNames.put(R.drawable.anifx6_3, "achieve_return2.png");

		// From here on the keys are hard-coded ints, not R references. Each one matches an id
		// passed to getBitmapById only if the two values are exactly equal, and nothing in this
		// class checks them against R. The first nine keys, 2130837506 to 2130837514, cover
		// bg11.jpg through bg_level.png. These names mix .jpg and .png, and they reach the loader
		// with their extensions as written.
		fileNames.put(2130837506, "bg11.jpg");
		fileNames.put(2130837507, "bg21.jpg");
		fileNames.put(2130837508, "bg22.png");
		fileNames.put(2130837509, "bg31.jpg");
		fileNames.put(2130837510, "bg41.jpg");
		fileNames.put(2130837511, "bg42.png");
		// Key order follows the file names compared character by character. bg_airplane.png comes
		// after bg42.png because the underscore sorts above the digits, and the keys keep rising
		// by one across that step.
		fileNames.put(2130837512, "bg_airplane.png");
		fileNames.put(2130837513, "bg_bg.png");
		fileNames.put(2130837514, "bg_level.png");
		
		// The four bh names take 2130837515 to 2130837518, continuing directly from bg_level.png
		// at 2130837514. The blank lines between groups leave no gaps in the keys.
		fileNames.put(2130837515, "bh1.png");
		fileNames.put(2130837516, "bh2.png");
		fileNames.put(2130837517, "bh3.png");
		fileNames.put(2130837518, "bh4.png");
		
		// boss0.png starts a run whose names are ordered as strings rather than by number, as the
		// next entries show.
		fileNames.put(2130837519, "boss0.png");
		fileNames.put(2130837520, "boss1.png");
		// boss10.png takes 2130837521 and boss101.png takes 2130837522, both ahead of boss11.png
		// at 2130837526, because "10" sorts before "11" character by character.
		fileNames.put(2130837521, "boss10.png");
		fileNames.put(2130837522, "boss101.png");
		fileNames.put(2130837523, "boss102.png");
		fileNames.put(2130837524, "boss103.png");
		fileNames.put(2130837525, "boss104.png");
		fileNames.put(2130837526, "boss11.png");
		fileNames.put(2130837527, "boss110.png");
		fileNames.put(2130837528, "boss111.png");
		
		fileNames.put(2130837529, "boss12.png");
		fileNames.put(2130837530, "boss14.png");
		fileNames.put(2130837531, "boss15.png");
		fileNames.put(2130837532, "boss16.png");
		fileNames.put(2130837533, "boss17.png");
		fileNames.put(2130837534, "boss18.png");
		fileNames.put(2130837535, "boss19.png");
		// boss2.png lands at 2130837536, only after boss19.png at 2130837535, for the same
		// string-order reason.
		fileNames.put(2130837536, "boss2.png");
		fileNames.put(2130837537, "boss20.png");
		fileNames.put(2130837538, "boss21.png");
		fileNames.put(2130837539, "boss22.png");
		fileNames.put(2130837540, "boss23.png");
		fileNames.put(2130837541, "boss24.png");
		fileNames.put(2130837542, "boss25.png");
		fileNames.put(2130837543, "boss26.png");
		fileNames.put(2130837544, "boss27.png");
		fileNames.put(2130837545, "boss28.png");
		fileNames.put(2130837546, "boss29.png");
		fileNames.put(2130837547, "boss3.png");
		fileNames.put(2130837548, "boss30.png");
		fileNames.put(2130837549, "boss31.png");
		fileNames.put(2130837550, "boss32.png");
		fileNames.put(2130837551, "boss33.png");
		fileNames.put(2130837552, "boss34.png");
		fileNames.put(2130837553, "boss4.png");
		fileNames.put(2130837554, "boss41.png");
		fileNames.put(2130837555, "boss42.png");
		fileNames.put(2130837556, "boss44.png");
		fileNames.put(2130837557, "boss50.png");
		fileNames.put(2130837558, "boss51.png");
		fileNames.put(2130837559, "boss52.png");
		fileNames.put(2130837560, "boss53.png");
		fileNames.put(2130837561, "boss54.png");
		fileNames.put(2130837562, "boss55.png");
		fileNames.put(2130837563, "boss56.png");
		fileNames.put(2130837564, "boss57.png");
		fileNames.put(2130837565, "boss58.png");
		fileNames.put(2130837566, "boss60.png");
		fileNames.put(2130837567, "boss61.png");
		fileNames.put(2130837568, "boss62.png");
		fileNames.put(2130837569, "boss63.png");
		fileNames.put(2130837570, "boss64.png");
		fileNames.put(2130837571, "boss65.png");
		fileNames.put(2130837572, "boss66.png");
		fileNames.put(2130837573, "boss67.png");
		fileNames.put(2130837574, "boss68.png");
		fileNames.put(2130837575, "boss69.png");
		fileNames.put(2130837576, "boss70.png");
		fileNames.put(2130837577, "boss71.png");
		fileNames.put(2130837578, "boss72.png");
		fileNames.put(2130837579, "boss80.png");
		fileNames.put(2130837580, "boss82.png");
		fileNames.put(2130837581, "boss83.png");
		fileNames.put(2130837582, "boss84.png");
		fileNames.put(2130837583, "boss85.png");
		fileNames.put(2130837584, "boss86.png");
		fileNames.put(2130837585, "boss88.png");
		fileNames.put(2130837586, "boss90.png");
		fileNames.put(2130837587, "boss91.png");
		fileNames.put(2130837588, "boss92.png");
		fileNames.put(2130837589, "boss93.png");
		fileNames.put(2130837590, "boss94.png");
		// boss_an3.png follows boss94.png because the underscore sorts after every digit. The
		// boss_ names then run on to boss_top.png at 2130837621.
		fileNames.put(2130837591, "boss_an3.png");
		fileNames.put(2130837592, "boss_ban11.png");
		fileNames.put(2130837593, "boss_ban12.png");
		fileNames.put(2130837594, "boss_ban21.png");
		fileNames.put(2130837595, "boss_ban22.png");
		fileNames.put(2130837596, "boss_ban23.png");
		fileNames.put(2130837597, "boss_ban31.png");
		fileNames.put(2130837598, "boss_ban32.png");
		fileNames.put(2130837599, "boss_ban33.png");
		fileNames.put(2130837600, "boss_guang.png");
		fileNames.put(2130837601, "boss_guang2.png");
		fileNames.put(2130837602, "boss_im.png");
		fileNames.put(2130837603, "boss_name0.png");
		fileNames.put(2130837604, "boss_name1.png");
		fileNames.put(2130837605, "boss_name10.png");
		fileNames.put(2130837606, "boss_name11.png");
		fileNames.put(2130837607, "boss_name12.png");
		fileNames.put(2130837608, "boss_name2.png");
		fileNames.put(2130837609, "boss_name3.png");
		fileNames.put(2130837610, "boss_name4.png");
		fileNames.put(2130837611, "boss_name5.png");
		fileNames.put(2130837612, "boss_name6.png");
		fileNames.put(2130837613, "boss_name7.png");
		fileNames.put(2130837614, "boss_name8.png");
		fileNames.put(2130837615, "boss_name9.png");
		fileNames.put(2130837616, "boss_shu.png");
		fileNames.put(2130837617, "boss_shu1.png");
		fileNames.put(2130837618, "boss_shu2.png");
		fileNames.put(2130837619, "boss_tiao1.png");
		fileNames.put(2130837620, "boss_tiao2.png");
		fileNames.put(2130837621, "boss_top.png");
		// The bs names follow the boss_ ones because "bs" sorts after "bo". bs1_1.png at
		// 2130837622 through bs4_5.png at 2130837635 makes 14 entries.
		fileNames.put(2130837622, "bs1_1.png");
		fileNames.put(2130837623, "bs1_2.png");
		fileNames.put(2130837624, "bs1_3.png");
		fileNames.put(2130837625, "bs1_4.png");
		fileNames.put(2130837626, "bs2_1.png");
		fileNames.put(2130837627, "bs2_2.png");
		fileNames.put(2130837628, "bs2_3.png");
		fileNames.put(2130837629, "bs3_1.png");
		fileNames.put(2130837630, "bs3_2.png");
		fileNames.put(2130837631, "bs4_1.png");
		fileNames.put(2130837632, "bs4_2.png");
		fileNames.put(2130837633, "bs4_3.png");
		fileNames.put(2130837634, "bs4_4.png");
		fileNames.put(2130837635, "bs4_5.png");
		fileNames.put(2130837636, "bs_huan_im.png");
		fileNames.put(2130837637, "bsxg1_1.png");
		fileNames.put(2130837638, "bsxg1_2.png");
		fileNames.put(2130837639, "bsxg1_3.png");
		fileNames.put(2130837640, "bsxg2_1.png");
		// ca_background1.png at 2130837641 starts a run of 13 ca_ names that ends with
		// ca_return_l.png at 2130837653.
		fileNames.put(2130837641, "ca_background1.png");
		fileNames.put(2130837642, "ca_kuang1.png");
		fileNames.put(2130837643, "ca_kuang1_an.png");
		fileNames.put(2130837644, "ca_kuang2.png");
		fileNames.put(2130837645, "ca_kuang2_an.png");
		fileNames.put(2130837646, "ca_kuang3.png");
		fileNames.put(2130837647, "ca_kuang3_an.png");
		fileNames.put(2130837648, "ca_kuang4.png");
		fileNames.put(2130837649, "ca_kuang4_an.png");
		fileNames.put(2130837650, "ca_play_a.png");
		fileNames.put(2130837651, "ca_play_l.png");
		fileNames.put(2130837652, "ca_return_a.png");
		fileNames.put(2130837653, "ca_return_l.png");
		fileNames.put(2130837654, "chi1.png");
		fileNames.put(2130837655, "chi2.png");
		fileNames.put(2130837656, "chi3.png");
		fileNames.put(2130837657, "cj_an1.png");
		fileNames.put(2130837658, "cj_an2.png");
		fileNames.put(2130837659, "cj_cj1.png");
		fileNames.put(2130837660, "cj_cj2.png");
		fileNames.put(2130837661, "cj_df.png");
		fileNames.put(2130837662, "cj_i1.png");
		fileNames.put(2130837663, "cj_i2.png");
		fileNames.put(2130837664, "cj_i3.png");
		fileNames.put(2130837665, "cj_i4.png");
		fileNames.put(2130837666, "cj_im.png");
		fileNames.put(2130837667, "cj_jixu1.png");
		fileNames.put(2130837668, "cj_jixu2.png");
		fileNames.put(2130837669, "cj_kuang.png");
		fileNames.put(2130837670, "cj_num.png");
		fileNames.put(2130837671, "cj_sd.png");
		fileNames.put(2130837672, "cj_sj.png");
		fileNames.put(2130837673, "cj_upground1.png");
		fileNames.put(2130837674, "cj_upground2.png");
		// dj11.png to dj42.png take eight consecutive keys, 2130837675 to 2130837682, and the two
		// digits in each name set its place.
		fileNames.put(2130837675, "dj11.png");
		fileNames.put(2130837676, "dj12.png");
		fileNames.put(2130837677, "dj21.png");
		fileNames.put(2130837678, "dj22.png");
		fileNames.put(2130837679, "dj31.png");
		fileNames.put(2130837680, "dj32.png");
		fileNames.put(2130837681, "dj41.png");
		fileNames.put(2130837682, "dj42.png");
		fileNames.put(2130837683, "exit_yes1.png");
		fileNames.put(2130837684, "exit_yes2.png");
		fileNames.put(2130837685, "exit_zi.png");
		fileNames.put(2130837686, "fire1_1.png");
		fileNames.put(2130837687, "fire1_2.png");
		fileNames.put(2130837688, "fire2_1.png");
		fileNames.put(2130837689, "fire2_2.png");
		fileNames.put(2130837690, "game_shu.png");
		fileNames.put(2130837691, "game_ui11.png");
		fileNames.put(2130837692, "game_ui21.png");
		fileNames.put(2130837693, "game_uiboss1.png");
		fileNames.put(2130837694, "game_uiboss2.png");
		fileNames.put(2130837695, "game_uiboss3.png");
		fileNames.put(2130837696, "game_uijn1.png");
		fileNames.put(2130837697, "game_uijn2.png");
		fileNames.put(2130837698, "gm_an1.png");
		fileNames.put(2130837699, "gm_an2.png");
		fileNames.put(2130837700, "gm_an3.png");
		fileNames.put(2130837701, "gm_an4.png");
		fileNames.put(2130837702, "gm_an5.png");
		fileNames.put(2130837703, "gm_hp.png");
		fileNames.put(2130837704, "gm_l1.png");
		fileNames.put(2130837705, "gm_l2.png");
		fileNames.put(2130837706, "gm_l3.png");
		fileNames.put(2130837707, "gm_l4.png");
		fileNames.put(2130837708, "gm_l5.png");
		fileNames.put(2130837709, "gm_pause_a.png");
		fileNames.put(2130837710, "gm_pause_l.png");
		fileNames.put(2130837711, "gm_shu.png");
		fileNames.put(2130837712, "gm_top.png");
		fileNames.put(2130837713, "gou_back.png");
		fileNames.put(2130837714, "gou_im.png");
		fileNames.put(2130837715, "gou_zi1.png");
		fileNames.put(2130837716, "gou_zi2.png");
		fileNames.put(2130837717, "gou_zi3.png");
		
		// gou_zi5.png takes 2130837718, the key directly after gou_zi3.png's 2130837717.
		fileNames.put(2130837718, "gou_zi5.png");
		fileNames.put(2130837719, "gou_zi6.png");
		// The key jumps from 2130837719 to 2130837721 here. This is the only step in the literal
		// run larger than one, so 2130837720 has no entry, and getBitmapById(2130837720) returns
		// null even after registration.
		fileNames.put(2130837721, "icon.png");
		fileNames.put(2130837722, "jl_zi1.png");
		fileNames.put(2130837723, "jl_zi_bh.png");
		fileNames.put(2130837724, "jl_zi_bs.png");
		fileNames.put(2130837725, "jl_zi_sm.png");
		fileNames.put(2130837726, "jl_zu_bh.png");
		fileNames.put(2130837727, "jl_zu_bs.png");
		fileNames.put(2130837728, "jl_zu_fei2.png");
		fileNames.put(2130837729, "jl_zu_fei3.png");
		fileNames.put(2130837730, "jl_zu_fei4.png");
		fileNames.put(2130837731, "jl_zu_sj.png");
		fileNames.put(2130837732, "jx_guo1.png");
		fileNames.put(2130837733, "jx_guo2.png");
		fileNames.put(2130837734, "jx_guo3.png");
		fileNames.put(2130837735, "jx_guo4.png");
		fileNames.put(2130837736, "jx_guo5.png");
		fileNames.put(2130837737, "jx_im.png");
		fileNames.put(2130837738, "jx_kuang1.png");
		fileNames.put(2130837739, "jx_ren.png");
		fileNames.put(2130837740, "jx_zi1.png");
		fileNames.put(2130837741, "jx_zi2.png");
		fileNames.put(2130837742, "jx_zi3.png");
		fileNames.put(2130837743, "jx_zi4.png");
		fileNames.put(2130837744, "jx_zi5.png");
		fileNames.put(2130837745, "lb1.png");
		fileNames.put(2130837746, "lb2.png");
		fileNames.put(2130837747, "level_l.png");
		fileNames.put(2130837748, "level_left.png");
		fileNames.put(2130837749, "level_r.png");
		fileNames.put(2130837750, "level_saomiao.png");
		fileNames.put(2130837751, "level_show.png");
		fileNames.put(2130837752, "level_show_img.png");
		fileNames.put(2130837753, "level_top.png");
		fileNames.put(2130837754, "level_wenhao.png");
		fileNames.put(2130837755, "lj1.png");
		fileNames.put(2130837756, "lj2.png");
		fileNames.put(2130837757, "lj3.png");
		fileNames.put(2130837758, "ljfire.png");
		// The 16 menu_ names run from 2130837759 to 2130837774. menu_an1_1.png comes first because
		// '1' sorts before '2'.
		fileNames.put(2130837759, "menu_an1_1.png");
		fileNames.put(2130837760, "menu_an241.png");
		fileNames.put(2130837761, "menu_an242.png");
		fileNames.put(2130837762, "menu_an31.png");
		fileNames.put(2130837763, "menu_an32.png");
		fileNames.put(2130837764, "menu_an52.png");
		fileNames.put(2130837765, "menu_an61.png");
		fileNames.put(2130837766, "menu_an62.png");
		fileNames.put(2130837767, "menu_an71.png");
		fileNames.put(2130837768, "menu_an72.png");
		fileNames.put(2130837769, "menu_an81.png");
		fileNames.put(2130837770, "menu_an82.png");
		fileNames.put(2130837771, "menu_bottom.png");
		fileNames.put(2130837772, "menu_kuang.png");
		fileNames.put(2130837773, "menu_shan.png");
		fileNames.put(2130837774, "menu_suo.png");
		fileNames.put(2130837775, "mr_an1.png");
		fileNames.put(2130837776, "mr_di1.png");
		fileNames.put(2130837777, "mr_di2.png");
		fileNames.put(2130837778, "mr_di3.png");
		fileNames.put(2130837779, "mr_im.png");
		fileNames.put(2130837780, "mr_zi1.png");
		fileNames.put(2130837781, "mr_zi_sj1000.png");
		fileNames.put(2130837782, "mr_zi_sj1500.png");
		fileNames.put(2130837783, "mr_zi_sj2000.png");
		fileNames.put(2130837784, "mr_zi_sj500.png");
		fileNames.put(2130837785, "npc1_1.png");
		fileNames.put(2130837786, "npc1_2.png");
		fileNames.put(2130837787, "npc1_3.png");
		fileNames.put(2130837788, "npc1_4.png");
		fileNames.put(2130837789, "npc1_5.png");
		fileNames.put(2130837790, "npc1_6.png");
		fileNames.put(2130837791, "npc2_1.png");
		fileNames.put(2130837792, "npc2_2.png");
		fileNames.put(2130837793, "npc2_3.png");
		fileNames.put(2130837794, "npc2_4.png");
		fileNames.put(2130837795, "npc2_5.png");
		fileNames.put(2130837796, "npc3_1.png");
		fileNames.put(2130837797, "npc3_2.png");
		fileNames.put(2130837798, "npc3_3.png");
		fileNames.put(2130837799, "npc3_4.png");
		fileNames.put(2130837800, "npc3_5.png");
		fileNames.put(2130837801, "npc4.png");
		fileNames.put(2130837802, "npc5.png");
		fileNames.put(2130837803, "npc6.png");
		// The nzd names again follow string order. nzd1.png at 2130837804 is followed by nzd10.png
		// through nzd19.png, then nzd2.png at 2130837815, so nzd9.png ends up last at 2130837827.
		fileNames.put(2130837804, "nzd1.png");
		fileNames.put(2130837805, "nzd10.png");
		fileNames.put(2130837806, "nzd11.png");
		fileNames.put(2130837807, "nzd12.png");
		fileNames.put(2130837808, "nzd13.png");
		fileNames.put(2130837809, "nzd14.png");
		fileNames.put(2130837810, "nzd15.png");
		fileNames.put(2130837811, "nzd16.png");
		fileNames.put(2130837812, "nzd17.png");
		fileNames.put(2130837813, "nzd18.png");
		fileNames.put(2130837814, "nzd19.png");
		fileNames.put(2130837815, "nzd2.png");
		fileNames.put(2130837816, "nzd20.png");
		fileNames.put(2130837817, "nzd21.png");
		fileNames.put(2130837818, "nzd22.png");
		fileNames.put(2130837819, "nzd23.png");
		fileNames.put(2130837820, "nzd24.png");
		fileNames.put(2130837821, "nzd3.png");
		fileNames.put(2130837822, "nzd4.png");
		fileNames.put(2130837823, "nzd5.png");
		fileNames.put(2130837824, "nzd6.png");
		fileNames.put(2130837825, "nzd7.png");
		fileNames.put(2130837826, "nzd8.png");
		fileNames.put(2130837827, "nzd9.png");
		fileNames.put(2130837828, "pen1_1.png");
		fileNames.put(2130837829, "pen1_2.png");
		fileNames.put(2130837830, "pen2_1.png");
		fileNames.put(2130837831, "pen2_2.png");
		fileNames.put(2130837832, "player1_1.png");
		fileNames.put(2130837833, "player1_2.png");
		fileNames.put(2130837834, "player1_3.png");
		fileNames.put(2130837835, "player2_1.png");
		fileNames.put(2130837836, "player2_2.png");
		fileNames.put(2130837837, "player2_3.png");
		fileNames.put(2130837838, "player3_1.png");
		fileNames.put(2130837839, "player3_2.png");
		fileNames.put(2130837840, "player3_3.png");
		fileNames.put(2130837841, "player4_1.png");
		fileNames.put(2130837842, "player4_2.png");
		fileNames.put(2130837843, "player4_3.png");
		// The pzd names show the same ordering. pzd1_4.png at 2130837847 is followed by pzd21.png,
		// and pzd2_1.png comes only at 2130837854, after pzd26.png, because digits sort before the
		// underscore.
		fileNames.put(2130837844, "pzd1_1.png");
		fileNames.put(2130837845, "pzd1_2.png");
		fileNames.put(2130837846, "pzd1_3.png");
		fileNames.put(2130837847, "pzd1_4.png");
		fileNames.put(2130837848, "pzd21.png");
		fileNames.put(2130837849, "pzd22.png");
		fileNames.put(2130837850, "pzd23.png");
		fileNames.put(2130837851, "pzd24.png");
		fileNames.put(2130837852, "pzd25.png");
		fileNames.put(2130837853, "pzd26.png");
		fileNames.put(2130837854, "pzd2_1.png");
		fileNames.put(2130837855, "pzd30.png");
		fileNames.put(2130837856, "pzd31.png");
		fileNames.put(2130837857, "pzd32.png");
		fileNames.put(2130837858, "pzd33.png");
		fileNames.put(2130837859, "pzd34.png");
		fileNames.put(2130837860, "pzd35.png");
		fileNames.put(2130837861, "pzd36.png");
		fileNames.put(2130837862, "pzd37.png");
		fileNames.put(2130837863, "pzd38.png");
		fileNames.put(2130837864, "pzd39.png");
		fileNames.put(2130837865, "pzd3_1.png");
		fileNames.put(2130837866, "pzd3_3.png");
		fileNames.put(2130837867, "pzd3_4.png");
		fileNames.put(2130837868, "pzd3_5.png");
		fileNames.put(2130837869, "pzd3_6.png");
		fileNames.put(2130837870, "pzd40.png");
		fileNames.put(2130837871, "pzd41.png");
		fileNames.put(2130837872, "pzd42.png");
		fileNames.put(2130837873, "pzd43.png");
		fileNames.put(2130837874, "pzd44.png");
		fileNames.put(2130837875, "pzd45.png");
		fileNames.put(2130837876, "pzd46.png");
		fileNames.put(2130837877, "pzd47.png");
		fileNames.put(2130837878, "pzd48.png");
		fileNames.put(2130837879, "pzd49.png");
		fileNames.put(2130837880, "pzd50.png");
		fileNames.put(2130837881, "pzd51.png");
		fileNames.put(2130837882, "pzd52.png");
		fileNames.put(2130837883, "pzd53.png");
		fileNames.put(2130837884, "pzd54.png");
		fileNames.put(2130837885, "pzd55.png");
		fileNames.put(2130837886, "pzd56.png");
		fileNames.put(2130837887, "pzd57.png");
		fileNames.put(2130837888, "pzd58.png");
		fileNames.put(2130837889, "pzd59.png");
		// The qh_ names run from qh_an11.png at 2130837890 to qh_zi6.png at 2130837938, 49 entries
		// in all.
		fileNames.put(2130837890, "qh_an11.png");
		fileNames.put(2130837891, "qh_an12.png");
		fileNames.put(2130837892, "qh_an13.png");
		fileNames.put(2130837893, "qh_an21.png");
		fileNames.put(2130837894, "qh_an22.png");
		fileNames.put(2130837895, "qh_an31.png");
		fileNames.put(2130837896, "qh_an32.png");
		fileNames.put(2130837897, "qh_an40.png");
		fileNames.put(2130837898, "qh_di1.png");
		fileNames.put(2130837899, "qh_di2.png");
		fileNames.put(2130837900, "qh_dian1.png");
		fileNames.put(2130837901, "qh_dian2.png");
		fileNames.put(2130837902, "qh_im.png");
		fileNames.put(2130837903, "qh_js1.png");
		fileNames.put(2130837904, "qh_js10.png");
		fileNames.put(2130837905, "qh_js11.png");
		fileNames.put(2130837906, "qh_js12.png");
		fileNames.put(2130837907, "qh_js13.png");
		fileNames.put(2130837908, "qh_js14.png");
		fileNames.put(2130837909, "qh_js15.png");
		fileNames.put(2130837910, "qh_js2.png");
		fileNames.put(2130837911, "qh_js201.png");
		fileNames.put(2130837912, "qh_js202.png");
		fileNames.put(2130837913, "qh_js21.png");
		fileNames.put(2130837914, "qh_js22.png");
		fileNames.put(2130837915, "qh_js23.png");
		fileNames.put(2130837916, "qh_js24.png");
		fileNames.put(2130837917, "qh_js3.png");
		fileNames.put(2130837918, "qh_js301.png");
		fileNames.put(2130837919, "qh_js302.png");
		fileNames.put(2130837920, "qh_js31.png");
		fileNames.put(2130837921, "qh_js32.png");
		fileNames.put(2130837922, "qh_js33.png");
		fileNames.put(2130837923, "qh_js4.png");
		fileNames.put(2130837924, "qh_js40.png");
		fileNames.put(2130837925, "qh_js5.png");
		fileNames.put(2130837926, "qh_js50.png");
		fileNames.put(2130837927, "qh_js6.png");
		fileNames.put(2130837928, "qh_js60.png");
		fileNames.put(2130837929, "qh_mj1.png");
		fileNames.put(2130837930, "qh_shu.png");
		fileNames.put(2130837931, "qh_sj.png");
		fileNames.put(2130837932, "qh_top.png");
		fileNames.put(2130837933, "qh_zi1.png");
		fileNames.put(2130837934, "qh_zi2.png");
		fileNames.put(2130837935, "qh_zi3.png");
		fileNames.put(2130837936, "qh_zi4.png");
		fileNames.put(2130837937, "qh_zi5.png");
		fileNames.put(2130837938, "qh_zi6.png");
		// The 39 ry_ names take 2130837939 to 2130837977. ry_zi0.png and ry_zi1.png come before
		// ry_zi10.png, and ry_zi9.png closes the run.
		fileNames.put(2130837939, "ry_im1.png");
		fileNames.put(2130837940, "ry_im2.png");
		fileNames.put(2130837941, "ry_shu.png");
		fileNames.put(2130837942, "ry_top.png");
		fileNames.put(2130837943, "ry_xz1.png");
		fileNames.put(2130837944, "ry_xz2.png");
		fileNames.put(2130837945, "ry_xz3.png");
		fileNames.put(2130837946, "ry_y1.png");
		fileNames.put(2130837947, "ry_y2.png");
		fileNames.put(2130837948, "ry_zi0.png");
		fileNames.put(2130837949, "ry_zi1.png");
		fileNames.put(2130837950, "ry_zi10.png");
		fileNames.put(2130837951, "ry_zi11.png");
		fileNames.put(2130837952, "ry_zi12.png");
		fileNames.put(2130837953, "ry_zi13.png");
		fileNames.put(2130837954, "ry_zi14.png");
		fileNames.put(2130837955, "ry_zi15.png");
		fileNames.put(2130837956, "ry_zi16.png");
		fileNames.put(2130837957, "ry_zi17.png");
		fileNames.put(2130837958, "ry_zi18.png");
		fileNames.put(2130837959, "ry_zi19.png");
		fileNames.put(2130837960, "ry_zi2.png");
		fileNames.put(2130837961, "ry_zi20.png");
		fileNames.put(2130837962, "ry_zi21.png");
		fileNames.put(2130837963, "ry_zi22.png");
		fileNames.put(2130837964, "ry_zi23.png");
		fileNames.put(2130837965, "ry_zi24.png");
		fileNames.put(2130837966, "ry_zi25.png");
		fileNames.put(2130837967, "ry_zi26.png");
		fileNames.put(2130837968, "ry_zi27.png");
		fileNames.put(2130837969, "ry_zi28.png");
		fileNames.put(2130837970, "ry_zi29.png");
		fileNames.put(2130837971, "ry_zi3.png");
		fileNames.put(2130837972, "ry_zi4.png");
		fileNames.put(2130837973, "ry_zi5.png");
		fileNames.put(2130837974, "ry_zi6.png");
		fileNames.put(2130837975, "ry_zi7.png");
		fileNames.put(2130837976, "ry_zi8.png");
		fileNames.put(2130837977, "ry_zi9.png");
		fileNames.put(2130837978, "shan1.png");
		fileNames.put(2130837979, "shuijing1.png");
		fileNames.put(2130837980, "shuijing2.png");
		fileNames.put(2130837981, "shuijing3.png");
		// Several values in the sl_ run end in .jpg rather than .png. The full string, extension
		// included, is what getBitmapById hands to loadBitmap.
		fileNames.put(2130837982, "sl_background.jpg");
		fileNames.put(2130837983, "sl_dian.png");
		fileNames.put(2130837984, "sl_dt1.jpg");
		fileNames.put(2130837985, "sl_dt2.jpg");
		fileNames.put(2130837986, "sl_dt3.jpg");
		fileNames.put(2130837987, "sl_dt4.jpg");
		// sl_img.PNG keeps its upper-case extension, so loadBitmap receives "sl_img.PNG" exactly
		// as written, not a lower-case form.
		fileNames.put(2130837988, "sl_img.PNG");
		fileNames.put(2130837989, "sl_ms1.png");
		fileNames.put(2130837990, "sl_ms10.png");
		fileNames.put(2130837991, "sl_ms11.png");
		fileNames.put(2130837992, "sl_ms12.png");
		fileNames.put(2130837993, "sl_ms2.png");
		fileNames.put(2130837994, "sl_ms3.png");
		fileNames.put(2130837995, "sl_ms4.png");
		fileNames.put(2130837996, "sl_ms5.png");
		fileNames.put(2130837997, "sl_ms6.png");
		fileNames.put(2130837998, "sl_ms7.png");
		fileNames.put(2130837999, "sl_ms8.png");
		fileNames.put(2130838000, "sl_ms9.png");
		fileNames.put(2130838001, "sl_name.png");
		fileNames.put(2130838002, "sl_right1.png");
		fileNames.put(2130838003, "sl_right2.png");
		fileNames.put(2130838004, "sl_xing.png");
		fileNames.put(2130838005, "sp_liang1.png");
		fileNames.put(2130838006, "sp_liang2.png");
		fileNames.put(2130838007, "sp_liang4.png");
		fileNames.put(2130838008, "sp_sj1.png");
		fileNames.put(2130838009, "sp_sj12.png");
		fileNames.put(2130838010, "sz_an.png");
		fileNames.put(2130838011, "sz_an1.png");
		fileNames.put(2130838012, "sz_back1.png");
		fileNames.put(2130838013, "sz_guan.png");
		fileNames.put(2130838014, "sz_im.png");
		fileNames.put(2130838015, "sz_ka.png");
	
		// A blank line precedes sz_zi.png, but its key 2130838016 follows sz_ka.png's 2130838015
		// directly, so the run stays unbroken.
		fileNames.put(2130838016, "sz_zi.png");
		fileNames.put(2130838017, "tcbs1.png");
		fileNames.put(2130838018, "tcbs2.png");
		fileNames.put(2130838019, "touming.png");
		fileNames.put(2130838020, "ts_im.png");
		fileNames.put(2130838021, "ts_ry.png");
		fileNames.put(2130838022, "ts_yjmj.png");
		fileNames.put(2130838023, "ts_zi1.png");
		fileNames.put(2130838024, "ts_zi2.png");
		fileNames.put(2130838025, "ts_zi3.png");
		fileNames.put(2130838026, "ts_zi4.png");
		// The tx names also sort as strings. tx10_1.png through tx12_3.png take 2130838027 to
		// 2130838038, ahead of tx1_1.png at 2130838039, because the underscore in "tx1_" sorts
		// above the digit in "tx10".
		fileNames.put(2130838027, "tx10_1.png");
		fileNames.put(2130838028, "tx10_2.png");
		fileNames.put(2130838029, "tx10_3.png");
		fileNames.put(2130838030, "tx11_1.png");
		fileNames.put(2130838031, "tx11_2.png");
		fileNames.put(2130838032, "tx11_3.png");
		fileNames.put(2130838033, "tx11_4.png");
		fileNames.put(2130838034, "tx11_5.png");
		fileNames.put(2130838035, "tx11_6.png");
		fileNames.put(2130838036, "tx12_1.png");
		fileNames.put(2130838037, "tx12_2.png");
		fileNames.put(2130838038, "tx12_3.png");
		// Within tx1_, tx1_10.png takes 2130838040, directly after tx1_1.png, and tx1_9.png closes
		// the group at 2130838048. tx5_10.png sits the same way, at 2130838073.
		fileNames.put(2130838039, "tx1_1.png");
		fileNames.put(2130838040, "tx1_10.png");
		fileNames.put(2130838041, "tx1_2.png");
		fileNames.put(2130838042, "tx1_3.png");
		fileNames.put(2130838043, "tx1_4.png");
		fileNames.put(2130838044, "tx1_5.png");
		fileNames.put(2130838045, "tx1_6.png");
		fileNames.put(2130838046, "tx1_7.png");
		fileNames.put(2130838047, "tx1_8.png");
		fileNames.put(2130838048, "tx1_9.png");
		fileNames.put(2130838049, "tx2_1.png");
		fileNames.put(2130838050, "tx2_2.png");
		fileNames.put(2130838051, "tx2_3.png");
		fileNames.put(2130838052, "tx2_4.png");
		fileNames.put(2130838053, "tx2_5.png");
		fileNames.put(2130838054, "tx2_6.png");
		fileNames.put(2130838055, "tx2_7.png");
		fileNames.put(2130838056, "tx2_8.png");
		fileNames.put(2130838057, "tx2_9.png");
		fileNames.put(2130838058, "tx3_1.png");
		fileNames.put(2130838059, "tx3_2.png");
		fileNames.put(2130838060, "tx3_3.png");
		fileNames.put(2130838061, "tx3_4.png");
		fileNames.put(2130838062, "tx3_5.png");
		fileNames.put(2130838063, "tx3_6.png");
		fileNames.put(2130838064, "tx4_1.png");
		fileNames.put(2130838065, "tx4_2.png");
		fileNames.put(2130838066, "tx4_3.png");
		fileNames.put(2130838067, "tx4_4.png");
		fileNames.put(2130838068, "tx4_5.png");
		fileNames.put(2130838069, "tx4_6.png");
		fileNames.put(2130838070, "tx4_7.png");
		fileNames.put(2130838071, "tx4_8.png");
		fileNames.put(2130838072, "tx5_1.png");
		fileNames.put(2130838073, "tx5_10.png");
		fileNames.put(2130838074, "tx5_2.png");
		fileNames.put(2130838075, "tx5_3.png");
		fileNames.put(2130838076, "tx5_4.png");
		fileNames.put(2130838077, "tx5_5.png");
		fileNames.put(2130838078, "tx5_6.png");
		fileNames.put(2130838079, "tx5_7.png");
		fileNames.put(2130838080, "tx5_8.png");
		fileNames.put(2130838081, "tx5_9.png");
		// upground_back1.png and upground_back2.png take 2130838082 and 2130838083, right after
		// the last tx5 name, tx5_9.png at 2130838081.
		fileNames.put(2130838082, "upground_back1.png");
		fileNames.put(2130838083, "upground_back2.png");
		fileNames.put(2130838084, "wd_an1.png");
		fileNames.put(2130838085, "wd_an2.png");
		fileNames.put(2130838086, "xiaoshouzhi1.png");
		// xiaoshouzhi2.png at 2130838087 is the largest literal key. Any id above it can match
		// only if one of the two R constants put first equals it.
		fileNames.put(2130838087, "xiaoshouzhi2.png");
	}
	
}
