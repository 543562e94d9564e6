/*
 * Builds a list of six gun tiers for each of five avtaars and nests them in arrCharGunPowerSet:
 * the outer index picks the avtaar, the inner index picks the gun. Each avtaar reuses the same six
 * texture regions, gun1TR to gun6TR, read from ResourcesManager when init runs; only the numbers
 * differ. In each list, bullet speed equals the tier number 1 to 6, bullet count and bonus rise
 * with each tier, and price never falls.
 */
package com.dorrovik.turkey.run.game.character.gun;

import com.dorrovik.turkey.run.game.manager.ResourcesManager;

import java.util.ArrayList;

/* Main manager class for Avtaar's Gun Set */

public class CharGunPowerSet
{

	/**
	 * Starting bullet counts for gun 1 of avtaars 0 to 4. They are read only while init runs, so
	 * changing a field later does not alter items already built.
	 */
	int defaultGunCountA1G1 = 100;
	int defaultGunCountA2G1 = 175;
	int defaultGunCountA3G1 = 200;
	int defaultGunCountA4G1 = 225;
	int defaultGunCountA5G1 = 400;

	// one gun list per avtaar
	private ArrayList<CharGunPowerItem> charGunPowerSet0 = new ArrayList<>();
	private ArrayList<CharGunPowerItem> charGunPowerSet1 = new ArrayList<>();
	private ArrayList<CharGunPowerItem> charGunPowerSet2 = new ArrayList<>();
	private ArrayList<CharGunPowerItem> charGunPowerSet3 = new ArrayList<>();
	private ArrayList<CharGunPowerItem> charGunPowerSet4 = new ArrayList<>();
	/**
	 * Indexed by avtaar 0 to 4. Each element is the same ArrayList object as charGunPowerSet0 to
	 * charGunPowerSet4, held by reference.
	 */
	private ArrayList<ArrayList<CharGunPowerItem>> arrCharGunPowerSet = new ArrayList<>();

	public CharGunPowerSet()
	{
		// Field initializers, including the default counts and the empty lists, have already run,
		// so init sees counts 100 to 400.
		init();
	}

	public void init()
	{
		// Cases run in order 0 to 4, so the outer list ends up indexed by avtaar number. Calling
		// init again appends six more items to each inner list and adds all five lists to the
		// outer list a second time.
		for (int i = 0; i < 5; i++)
		{
			switch (i)
			{
			case 0:
			{
				// AVTAAR 0 GUN
				// gun 1
				CharGunPowerItem charGunPowerItem01 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun1TR,
						defaultGunCountA1G1, 1, 30, 0);
				// gun 2
				CharGunPowerItem charGunPowerItem02 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun2TR, 150, 2, 70, 0);
				// gun 3
				CharGunPowerItem charGunPowerItem03 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun3TR, 210, 3, 110,
						5000);
				// gun 4
				CharGunPowerItem charGunPowerItem04 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun4TR, 280, 4, 150,
						12500);
				// gun 5
				CharGunPowerItem charGunPowerItem05 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun5TR, 360, 5, 190,
						25000);
				// gun 6
				CharGunPowerItem charGunPowerItem06 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun6TR, 450, 6, 240,
						50000);
				// Items are added in tier order, so index 0 is gun 1 and index 5 is gun 6. For
				// avtaar 0, both gun 1 and gun 2 cost 0, while gun 3 costs 5000.
				charGunPowerSet0.add(charGunPowerItem01);
				charGunPowerSet0.add(charGunPowerItem02);
				charGunPowerSet0.add(charGunPowerItem03);
				charGunPowerSet0.add(charGunPowerItem04);
				charGunPowerSet0.add(charGunPowerItem05);
				charGunPowerSet0.add(charGunPowerItem06);
				// The outer list holds a reference to this list, so adding it before or after
				// filling gives the same contents.
				arrCharGunPowerSet.add(charGunPowerSet0);
			}
			break;
			case 1:
			{
				// AVTAAR 1 GUN
				// gun 1
				CharGunPowerItem charGunPowerItem11 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun1TR,
						defaultGunCountA2G1, 1, 70, 0);
				// gun 2
				CharGunPowerItem charGunPowerItem12 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun2TR, 250, 2, 120,
						2000);
				// gun 3
				CharGunPowerItem charGunPowerItem13 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun3TR, 330, 3, 180,
						7500);
				// gun 4
				CharGunPowerItem charGunPowerItem14 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun4TR, 425, 4, 240,
						15000);
				// gun 5
				CharGunPowerItem charGunPowerItem15 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun5TR, 535, 5, 300,
						30000);
				// gun 6
				CharGunPowerItem charGunPowerItem16 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun6TR, 660, 6, 350,
						60000);
				// Avtaar 1 charges from gun 2 onward: gun 2 costs 2000, against 0 for avtaar 0's
				// gun 2.
				charGunPowerSet1.add(charGunPowerItem11);
				charGunPowerSet1.add(charGunPowerItem12);
				charGunPowerSet1.add(charGunPowerItem13);
				charGunPowerSet1.add(charGunPowerItem14);
				charGunPowerSet1.add(charGunPowerItem15);
				charGunPowerSet1.add(charGunPowerItem16);
				arrCharGunPowerSet.add(charGunPowerSet1);
			}
			break;
			case 2:
			{
				// AVTAAR 2 GUN
				// gun 1
				CharGunPowerItem charGunPowerItem21 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun1TR,
						defaultGunCountA3G1, 1, 50, 0);
				// gun 2
				CharGunPowerItem charGunPowerItem22 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun2TR, 250, 2, 100,
						2000);
				// gun 3
				CharGunPowerItem charGunPowerItem23 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun3TR, 310, 3, 150,
						7500);
				// gun 4
				CharGunPowerItem charGunPowerItem24 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun4TR, 380, 4, 200,
						15000);
				// gun 5
				CharGunPowerItem charGunPowerItem25 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun5TR, 460, 5, 250,
						30000);
				// gun 6
				CharGunPowerItem charGunPowerItem26 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun6TR, 550, 6, 300,
						60000);
				// Avtaar 2 has the same gun 2 to 6 prices as avtaar 1 but smaller counts from gun
				// 3 on; for example, gun 6 holds 550 bullets against 660.
				charGunPowerSet2.add(charGunPowerItem21);
				charGunPowerSet2.add(charGunPowerItem22);
				charGunPowerSet2.add(charGunPowerItem23);
				charGunPowerSet2.add(charGunPowerItem24);
				charGunPowerSet2.add(charGunPowerItem25);
				charGunPowerSet2.add(charGunPowerItem26);
				arrCharGunPowerSet.add(charGunPowerSet2);
			}
			break;
			case 3:
			{
				// AVTAAR 3 GUN
				// gun 1
				CharGunPowerItem charGunPowerItem31 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun1TR,
						defaultGunCountA4G1, 1, 80, 0);
				// gun 2
				CharGunPowerItem charGunPowerItem32 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun2TR, 300, 2, 130,
						2500);
				// gun 3
				CharGunPowerItem charGunPowerItem33 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun3TR, 390, 3, 190,
						8000);
				// gun 4
				CharGunPowerItem charGunPowerItem34 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun4TR, 495, 4, 250,
						17500);
				// gun 5
				CharGunPowerItem charGunPowerItem35 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun5TR, 615, 5, 310,
						35000);
				// gun 6
				CharGunPowerItem charGunPowerItem36 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun6TR, 750, 6, 375,
						65000);
				// Avtaar 3 prices run 0, 2500, 8000, 17500, 35000, 65000, each above the matching
				// avtaar 1 and 2 price.
				charGunPowerSet3.add(charGunPowerItem31);
				charGunPowerSet3.add(charGunPowerItem32);
				charGunPowerSet3.add(charGunPowerItem33);
				charGunPowerSet3.add(charGunPowerItem34);
				charGunPowerSet3.add(charGunPowerItem35);
				charGunPowerSet3.add(charGunPowerItem36);
				arrCharGunPowerSet.add(charGunPowerSet3);
			}
			break;
			case 4:
			{
				// AVTAAR 4 GUN
				// gun 1
				CharGunPowerItem charGunPowerItem41 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun1TR,
						defaultGunCountA5G1, 1, 110, 0);
				// gun 2
				CharGunPowerItem charGunPowerItem42 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun2TR, 495, 2, 170,
						3000);
				// gun 3
				CharGunPowerItem charGunPowerItem43 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun3TR, 605, 3, 240,
						9000);
				// gun 4
				CharGunPowerItem charGunPowerItem44 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun4TR, 730, 4, 300,
						18000);
				// gun 5
				CharGunPowerItem charGunPowerItem45 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun5TR, 870, 5, 365,
						36000);
				// gun 6
				CharGunPowerItem charGunPowerItem46 = new CharGunPowerItem(
						ResourcesManager.getInstance().gun6TR, 1025, 6, 425,
						70000);
				// Avtaar 4 has the highest value of the five at every tier. For example, gun 6
				// holds 1025 bullets, with bonus 425 and price 70000.
				charGunPowerSet4.add(charGunPowerItem41);
				charGunPowerSet4.add(charGunPowerItem42);
				charGunPowerSet4.add(charGunPowerItem43);
				charGunPowerSet4.add(charGunPowerItem44);
				charGunPowerSet4.add(charGunPowerItem45);
				charGunPowerSet4.add(charGunPowerItem46);
				arrCharGunPowerSet.add(charGunPowerSet4);
			}
			break;

			default:
				break;
			}
		}
	}

	/**
	 * @return the arrCharGunPowerSet
	 */
	public ArrayList<ArrayList<CharGunPowerItem>> getArrCharGunPowerSet()
	{
		// Returns the live nested list, so caller changes alter this object's data. For example,
		// getArrCharGunPowerSet().get(4).get(5) is avtaar 4's gun 6.
		return arrCharGunPowerSet;
	}

}
