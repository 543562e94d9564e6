package com.dorrovik.turkey.run.game.character.gun;

import org.andengine.opengl.texture.region.TextureRegion;

/* Item class for Set of Gun */

public class CharGunPowerItem
{
	private int gunBulletCount;
	private int gunBulletSpeed;
	private int gunBonus;
	/**
	 * CharGunPowerSet uses a price of 0 for every avatar's gun 1 and for avatar 0's gun 2.
	 */
	private int gunPrice;
	private TextureRegion gunSP;

	/**
	 * The texture comes first here, and the four ints follow as bullet count, bullet speed, bonus
	 * and price. Because they are all ints, a misordered call compiles unnoticed.
	 */
	public CharGunPowerItem(TextureRegion gunSP, int gunBulletCount,
			int gunBulletSpeed, int gunBonus, int gunPrice)
	{
		super();
		this.gunBulletCount = gunBulletCount;
		this.gunBulletSpeed = gunBulletSpeed;
		this.gunBonus = gunBonus;
		this.gunPrice = gunPrice;
		this.gunSP = gunSP;
	}

	/**
	 * @return the gunSP
	 */
	public TextureRegion getGunSP()
	{
		return gunSP;
	}

	/**
	 * @param gunSP
	 *            the gunSP to set
	 */
	public void setGunSP(TextureRegion gunSP)
	{
		this.gunSP = gunSP;
	}

	/**
	 * @return the gunBulletCount
	 */
	public int getGunBulletCount()
	{
		return gunBulletCount;
	}

	/**
	 * @param gunBulletCount
	 *            the gunBulletCount to set
	 */
	public void setGunBulletCount(int gunBulletCount)
	{
		this.gunBulletCount = gunBulletCount;
	}

	/**
	 * @return the gunBulletSpeed
	 */
	public int getGunBulletSpeed()
	{
		return gunBulletSpeed;
	}

	/**
	 * @param gunBulletSpeed
	 *            the gunBulletSpeed to set
	 */
	public void setGunBulletSpeed(int gunBulletSpeed)
	{
		this.gunBulletSpeed = gunBulletSpeed;
	}

	/**
	 * @return the gunBonus
	 */
	public int getGunBonus()
	{
		return gunBonus;
	}

	/**
	 * @param gunBonus
	 *            the gunBonus to set
	 */
	public void setGunBonus(int gunBonus)
	{
		this.gunBonus = gunBonus;
	}

	/**
	 * @return the gunPrice
	 */
	public int getGunPrice()
	{
		return gunPrice;
	}

	/**
	 * @param gunPrice
	 *            the gunPrice to set
	 */
	public void setGunPrice(int gunPrice)
	{
		this.gunPrice = gunPrice;
	}

}
