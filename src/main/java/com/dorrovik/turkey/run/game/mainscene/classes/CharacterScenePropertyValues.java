/*
 * Reads per-avatar stats from a list of AvtaarDetailSetItem taken from a fresh AvtaarDetailSet at
 * construction. Each getter uses playerNo as a list index, reads one value from that item, stores
 * it in the matching field and returns it. The fields hold only the last value read and are not
 * used anywhere else in this class.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.character.avtaar.AvtaarDetailSet;
import com.dorrovik.turkey.run.game.character.avtaar.AvtaarDetailSetItem;

import java.util.ArrayList;

public class CharacterScenePropertyValues {
	private ArrayList<AvtaarDetailSetItem> avtaarDetailSetArr;
	
	private int avtaarBulletCount;
	private int avtaartBonus;
	private int avtaartAlienKillCount;
	private int avtaartFishKillCount;
	private int avtaartCometKillCount;
	private int avtaarBulletRange;

	public CharacterScenePropertyValues()
	{
		// Loads the list here so every getter has something to index; calling
		// getCharacterScenePropertyValues again swaps in a new set.
		getCharacterScenePropertyValues();
	}

	public void getCharacterScenePropertyValues()
	{
		AvtaarDetailSet avtaarDetailSet = new AvtaarDetailSet();
		avtaarDetailSetArr = avtaarDetailSet.getAvtaarDetailSetArr();
	}

	/**
	 * used to get the avtaarBulletCount.
	 * @return the avtaarBulletCount
	 */
	public int getAvtaarBulletCount(int playerNo) 
	{
		// playerNo is a zero-based index, so 0 picks the first avatar; a negative index or one at
		// or past the list size throws IndexOutOfBoundsException.
		AvtaarDetailSetItem FirstAvtaarDetail = avtaarDetailSetArr.get(playerNo);
		avtaarBulletCount = FirstAvtaarDetail.getAvtaarBulletCount();
		return avtaarBulletCount;
	}

	/**
	 * used to get the avtaarBonus.
	 * @return the avtaarBonus
	 */
	public int getAvtaarBonus(int playerNo) 
	{
		AvtaarDetailSetItem FirstAvtaarDetail = avtaarDetailSetArr.get(playerNo);
		avtaartBonus = FirstAvtaarDetail.getAvtaarBonus();
		return avtaartBonus;
	}
	
	/**
	 * used to get the avtaarBulletRange.
	 * @return the avtaarBulletRange
	 */
	public int getAvtaarBulletRange(int playerNo) 
	{
		AvtaarDetailSetItem FirstAvtaarDetail = avtaarDetailSetArr.get(playerNo);
		avtaarBulletRange = FirstAvtaarDetail.getAvtaarBulletRange();
		return avtaarBulletRange;
	}
	
	/**
	 * used to get the avtaarAlienKillcount.
	 * @return the avtaarAlienKillcount
	 */
	public int getAvtaarAlienKillCount(int playerNo)
	{
		AvtaarDetailSetItem FirstAvtaarDetail = avtaarDetailSetArr.get(playerNo);
		// The alien count comes from the item's power alien kill count.
		avtaartAlienKillCount = FirstAvtaarDetail.getAvtaarPowerAlienKillCount();
		return avtaartAlienKillCount;
	}
	
	/**
	 * used to get the avtaarFishKillCount.
	 * @return the avtaarFishKillCount
	 */
	public int getAvtaarFishKillCount(int playerNo) 
	{
		AvtaarDetailSetItem FirstAvtaarDetail = avtaarDetailSetArr.get(playerNo);
		avtaartFishKillCount = FirstAvtaarDetail.getAvtaarPowerFishKillCount();
		return avtaartFishKillCount;
	}

	
	/**
	 * used to get the avtaarCometKillCount.
	 * @return the avtaarCometKillCount
	 */
	public int getAvtaarCometKillCount(int playerNo) 
	{
		AvtaarDetailSetItem FirstAvtaarDetail = avtaarDetailSetArr.get(playerNo);
		// The comet count is taken from the item's missile kill count.
		avtaartCometKillCount = FirstAvtaarDetail.getAvtaarPowerMissileKillCount();
		return avtaartCometKillCount;
	}
}
