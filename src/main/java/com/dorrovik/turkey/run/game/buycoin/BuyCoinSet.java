/*
 * Builds the fixed list of six coin packs and hands them out by index. The constructor fills the
 * list through init, which adds one BuyCoinItem per loop pass. Every pack shares the same icon
 * region from ResourcesManager and sits at y 200, with x stepping by 170 from 120 to 970.
 */
package com.dorrovik.turkey.run.game.buycoin;

import com.dorrovik.turkey.run.game.manager.ResourcesManager;

import java.io.Serializable;
import java.util.ArrayList;

public class BuyCoinSet implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so standard Java serialization does not write this list.
	 */
	private transient ArrayList<BuyCoinItem> arrBuyCoinItems = new ArrayList<BuyCoinItem>();

	public BuyCoinSet()
	{
		init(arrBuyCoinItems);
	}

	public void init(ArrayList<BuyCoinItem> arrBuyCoinItems)
	{
		// The loop index picks the case, and packs go in ascending price order: getBuyCoinItem(0)
		// is the 0.99 pack and getBuyCoinItem(5) is the 25.99 pack.
		for (int i = 0; i < 6; i++)
		{
			switch (i)
			{
			case 0:
			{
				BuyCoinItem buyCoinItems = new BuyCoinItem("6000",
						"6000 Coins", 0.99, 120, 200, ResourcesManager
								.getInstance().inAppIconTR);
				arrBuyCoinItems.add(buyCoinItems);
			}
				break;
			case 1:
			{
				BuyCoinItem buyCoinItems = new BuyCoinItem("12,500",
						"12,500 Coins", 1.99, 290, 200, ResourcesManager
								.getInstance().inAppIconTR);
				arrBuyCoinItems.add(buyCoinItems);
			}
				break;
			case 2:
			{
				BuyCoinItem buyCoinItems = new BuyCoinItem("20,000",
						"20,000 Coins", 2.49, 460, 200, ResourcesManager
								.getInstance().inAppIconTR);
				arrBuyCoinItems.add(buyCoinItems);
			}
				break;
			case 3:
			{
				BuyCoinItem buyCoinItems = new BuyCoinItem("50,000",
						"50,000 Coins", 6.99, 630, 200, ResourcesManager
								.getInstance().inAppIconTR);
				arrBuyCoinItems.add(buyCoinItems);
			}
				break;
			case 4:
			{
				BuyCoinItem buyCoinItems = new BuyCoinItem("1,00,000",
						"1,00,000 Coins", 12.99, 800, 200, ResourcesManager
								.getInstance().inAppIconTR);
				arrBuyCoinItems.add(buyCoinItems);
			}
				break;
			case 5:
			{
				BuyCoinItem buyCoinItems = new BuyCoinItem("2,50,000",
						"2,50,000 Coins", 25.99, 970, 200, ResourcesManager
								.getInstance().inAppIconTR);
				arrBuyCoinItems.add(buyCoinItems);
			}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * The index follows insertion order, 0 to 5. Any other index makes ArrayList.get throw
	 * IndexOutOfBoundsException.
	 */
	public BuyCoinItem getBuyCoinItem(int i)
	{
		BuyCoinItem mBuyCoinItem = arrBuyCoinItems.get(i);
		return mBuyCoinItem;
	}

}
