/*
 * Builds the fixed list of five avtaar stat entries in the constructor. The getter returns that
 * same list, so changes made through it show up in this object.
 */
package com.dorrovik.turkey.run.game.character.avtaar;

import java.util.ArrayList;

public class AvtaarDetailSet
{

	private ArrayList<AvtaarDetailSetItem> avtaarDetailSetArr = new ArrayList<AvtaarDetailSetItem>();

	public AvtaarDetailSet()
	{
		init();
	}

	/**
	 * Appends to the existing list, so a second call adds five more entries. Index 0 is Pumpkin
	 * Copter and index 4 is Ultimate Hugo. The bullet range argument rises by 10 per entry, from
	 * 57 to 97.
	 */
	public void init()
	{
		for (int i = 0; i < 5; i++)
		{
			switch (i)
			{
			case 0:
				AvtaarDetailSetItem avtaarDetailSetItem1 = new AvtaarDetailSetItem(
						"Pumpkin Copter", 4, 3, 0, 57, 30, 1);
				avtaarDetailSetArr.add(avtaarDetailSetItem1);
				break;
			case 1:
				AvtaarDetailSetItem avtaarDetailSetItem2 = new AvtaarDetailSetItem(
						"Blue Glider", 2, 2, 3, 67, 70, 1);
				avtaarDetailSetArr.add(avtaarDetailSetItem2);
				break;
			case 2:
				AvtaarDetailSetItem avtaarDetailSetItem3 = new AvtaarDetailSetItem(
						"Tiny Shuttle", 2, 1, 0, 77, 50, 1);
				avtaarDetailSetArr.add(avtaarDetailSetItem3);
				break;
			case 3:
				AvtaarDetailSetItem avtaarDetailSetItem4 = new AvtaarDetailSetItem(
						"Green Hawk", 2, 1, 1, 87, 80, 1);
				avtaarDetailSetArr.add(avtaarDetailSetItem4);
				break;
			case 4:
				AvtaarDetailSetItem avtaarDetailSetItem5 = new AvtaarDetailSetItem(
						"Ultimate Hugo", 1, 1, 1, 97, 110, 2);
				avtaarDetailSetArr.add(avtaarDetailSetItem5);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * @return the avtaarDetailSetArr
	 */
	public ArrayList<AvtaarDetailSetItem> getAvtaarDetailSetArr()
	{
		return avtaarDetailSetArr;
	}

}
