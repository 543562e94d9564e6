/*
 * Stores one avtaar's stats: a name, kill counts for fish, alien and missile, a bullet range, a
 * bonus and a bullet count. Each stat has a plain getter and setter.
 */
package com.dorrovik.turkey.run.game.character.avtaar;

/*Set for Knowing powers, range, and strength of Character avtaar  */
public class AvtaarDetailSetItem
{
	private String avtaarName;

	/**
	 * Plain ints with no range check; AvtaarDetailSet passes values from 0 to 4 here.
	 */
	private int avtaarPowerFishKillCount;
	private int avtaarPowerAlienKillCount;
	private int avtaarPowerMissileKillCount;

	private int avtaarBulletRange;
	private int avtaarBonus;
	/**
	 * In AvtaarDetailSet every entry uses 1, except Ultimate Hugo, which uses 2.
	 */
	private int avtaarBulletCount;

	/**
	 * Arguments follow field order. For example, Blue Glider with 2, 2, 3, 67, 70, 1 gets fish 2,
	 * alien 2, missile 3, range 67, bonus 70 and bullet count 1.
	 */
	AvtaarDetailSetItem(String avtaarName, int avtaarPowerFishKillCount,
			int avtaarPowerAlienKillCount, int avtaarPowerMissileKillCount,
			int avtaarBulletRange, int avtaarBonus, int avtaarBulletCount)
	{
		super();
		this.avtaarName = avtaarName;
		this.avtaarPowerFishKillCount = avtaarPowerFishKillCount;
		this.avtaarPowerAlienKillCount = avtaarPowerAlienKillCount;
		this.avtaarPowerMissileKillCount = avtaarPowerMissileKillCount;
		this.avtaarBulletRange = avtaarBulletRange;
		this.avtaarBonus = avtaarBonus;
		this.avtaarBulletCount = avtaarBulletCount;
	}

	public String getAvtaarName()
	{
		return avtaarName;
	}

	/**
	 * Setters change the shared instance held in AvtaarDetailSet's list, so every holder of that
	 * list sees the new value.
	 */
	public void setAvtaarName(String avtaarName)
	{
		this.avtaarName = avtaarName;
	}

	public int getAvtaarPowerFishKillCount()
	{
		return avtaarPowerFishKillCount;
	}

	public void setAvtaarPowerFishKillCount(int avtaarPowerFishKillCount)
	{
		this.avtaarPowerFishKillCount = avtaarPowerFishKillCount;
	}

	public int getAvtaarPowerAlienKillCount()
	{
		return avtaarPowerAlienKillCount;
	}

	public void setAvtaarPowerAlienKillCount(int avtaarPowerAlienKillCount)
	{
		this.avtaarPowerAlienKillCount = avtaarPowerAlienKillCount;
	}

	public int getAvtaarPowerMissileKillCount()
	{
		return avtaarPowerMissileKillCount;
	}

	public void setAvtaarPowerMissileKillCount(int avtaarPowerMissileKillCount)
	{
		this.avtaarPowerMissileKillCount = avtaarPowerMissileKillCount;
	}

	public int getAvtaarBulletRange()
	{
		return avtaarBulletRange;
	}

	public void setAvtaarBulletRange(int avtaarBulletRange)
	{
		this.avtaarBulletRange = avtaarBulletRange;
	}

	public int getAvtaarBonus()
	{
		return avtaarBonus;
	}

	public void setAvtaarBonus(int avtaarBonus)
	{
		this.avtaarBonus = avtaarBonus;
	}

	public int getAvtaarBulletCount()
	{
		return avtaarBulletCount;
	}

	public void setAvtaarBulletCount(int avtaarBulletCount)
	{
		this.avtaarBulletCount = avtaarBulletCount;
	}

}
