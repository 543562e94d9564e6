/*
 * Holds one store power as values fixed in the constructor. Only the name and icon have getters,
 * so the description and price cannot be read from outside this class.
 */
package com.dorrovik.turkey.run.game.store;

import org.andengine.opengl.texture.region.TextureRegion;

/**
 * One power in the store: its name, description, price and icon.
 */
public class StoreItem
{
	private String powerName;
	private String powerDesc;
	private int price;
	private TextureRegion powerSP;

	public StoreItem(String powerName, String powerDesc, int price, TextureRegion powerSP)
	{
		this.powerName = powerName;
		this.powerDesc = powerDesc;
		this.price = price;
		this.powerSP = powerSP;
	}

	public String getPowerName()
	{
		return powerName;
	}

	public TextureRegion getPowerSP()
	{
		return powerSP;
	}
}
