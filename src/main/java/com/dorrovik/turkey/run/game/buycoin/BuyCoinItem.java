/*
 * Holds one coin pack for the purchase screen: a title, a description, a price, an x/y position
 * and a tiled icon region. The fields are public and also have getters and setters.
 */
package com.dorrovik.turkey.run.game.buycoin;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BuyCoinItem
{

	public String BuyCoinTitle = "Coin Title";
	public String BuyCoinDes = "Coin Des";
	public double price = 0.00;

	public int xPos;
	public int yPos;

	private TiledTextureRegion inAppIconTR;

	/**
	 * Package-private, so only classes in this package, such as BuyCoinSet, can create items.
	 * Every argument replaces the placeholder defaults on the fields.
	 */
	BuyCoinItem(String buyCoinTitle, String buyCoinDes, double price, int xPos,
			int yPos, TiledTextureRegion inAppIconTR)
	{
		super();
		this.BuyCoinTitle = buyCoinTitle;
		this.BuyCoinDes = buyCoinDes;
		this.price = price;
		this.xPos = xPos;
		this.yPos = yPos;
		this.inAppIconTR = inAppIconTR;
	}

	public TiledTextureRegion getInAppIconTR()
	{
		return inAppIconTR;
	}

	public void setInAppIconTR(TiledTextureRegion inAppIconTR)
	{
		this.inAppIconTR = inAppIconTR;
	}

	public int getxPos()
	{
		return xPos;
	}

	public void setxPos(int xPos)
	{
		this.xPos = xPos;
	}

	public int getyPos()
	{
		return yPos;
	}

	public void setyPos(int yPos)
	{
		this.yPos = yPos;
	}

	public String getBuyCoinTitle()
	{
		return BuyCoinTitle;
	}

	public void setBuyCoinTitle(String buyCoinTitle)
	{
		this.BuyCoinTitle = buyCoinTitle;
	}

	public String getBuyCoinDes()
	{
		return BuyCoinDes;
	}

	public void setBuyCoinDes(String buyCoinDes)
	{
		this.BuyCoinDes = buyCoinDes;
	}

	public double getPrice()
	{
		return price;
	}

	public void setPrice(double price)
	{
		this.price = price;
	}

}
