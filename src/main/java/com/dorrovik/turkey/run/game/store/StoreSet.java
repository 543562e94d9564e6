/*
 * Holds the catalogue of power-ups sold in the store: a fixed list of six StoreItem entries plus
 * five parallel Integer lists that describe each upgrade level. The constructor fills the level
 * tables first, then builds the items from textures held by the ResourcesManager singleton. Index
 * i in every level list refers to the same level, 0 to 4, so callers must read them in step.
 */
package com.dorrovik.turkey.run.game.store;

import com.dorrovik.turkey.run.game.manager.ResourcesManager;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreSet implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Both item fields are transient, so serialization keeps only the five Integer level lists.
     */
    private transient StoreItem storeItems;
    private transient ArrayList<StoreItem> arrStoreItems = new ArrayList<StoreItem>();

    /**
     * For each level, the end time equals the next level's start time, so ranges chain 10-12,
     * 12-14, 14-17, 17-20, 20-24.
     */
    private ArrayList<Integer> arrPowerStarTime = new ArrayList<Integer>();
    private ArrayList<Integer> arrPowerEndTime = new ArrayList<Integer>();
    /**
     * Upgrade cost per level, from 1000 at level 0 to 50000 at level 4.
     */
    private ArrayList<Integer> arrPowerprice = new ArrayList<Integer>();
    /**
     * Bullet ranges chain the same way: 80-100, 100-120, and so on up to 180-220.
     */
    private ArrayList<Integer> arrPowerStarBulletCount = new ArrayList<Integer>();
    private ArrayList<Integer> arrPowerEndBulletCount = new ArrayList<Integer>();

    public StoreSet() {
        setPowerTimeandPrice();
        init();
    }

    private void setPowerTimeandPrice() {
        arrPowerStarTime.add(10);
        arrPowerStarTime.add(12);
        arrPowerStarTime.add(14);
        arrPowerStarTime.add(17);
        arrPowerStarTime.add(20);

        arrPowerEndTime.add(12);
        arrPowerEndTime.add(14);
        arrPowerEndTime.add(17);
        arrPowerEndTime.add(20);
        arrPowerEndTime.add(24);

        arrPowerStarBulletCount.add(80);
        arrPowerStarBulletCount.add(100);
        arrPowerStarBulletCount.add(120);
        arrPowerStarBulletCount.add(150);
        arrPowerStarBulletCount.add(180);

        arrPowerEndBulletCount.add(100);
        arrPowerEndBulletCount.add(120);
        arrPowerEndBulletCount.add(150);
        arrPowerEndBulletCount.add(180);
        arrPowerEndBulletCount.add(220);

        arrPowerprice.add(1000);
        arrPowerprice.add(5000);
        arrPowerprice.add(12500);
        arrPowerprice.add(25000);
        arrPowerprice.add(50000);


    }

    /**
     * Each call appends six new items; a second call gives twelve, while getStoreItem(0..5) still
     * returns the first six.
     */
    public void init() {

        // The loop index fixes each item's position, so index 3 in getStoreItem is always the
        // 1500-priced gun item.
        for (int i = 0; i < 6; i++) {
            switch (i) {
                case 0:
                    storeItems = new StoreItem("After Life", "Boost Desc", 200, ResourcesManager.getInstance().powerHeadStartTR);
                    arrStoreItems.add(storeItems);
                    break;
                case 1:
                    storeItems = new StoreItem("Shield", "Speedo Desc", 500, ResourcesManager.getInstance().powershieldTR);
                    arrStoreItems.add(storeItems);
                    break;
                case 2:
                    storeItems = new StoreItem("Coin Doubler", "Bomb Desc", 1000, ResourcesManager.getInstance().powerdoublerCoinTR);
                    arrStoreItems.add(storeItems);
                    break;
                case 3:
                    storeItems = new StoreItem("Gun Boost", "Shield Desc", 1500, ResourcesManager.getInstance().powergunTR);
                    arrStoreItems.add(storeItems);
                    break;
                case 4:
                    storeItems = new StoreItem("Coin Magnet", "Mangnet Desc", 2500, ResourcesManager.getInstance().powerMagnetTR);
                    arrStoreItems.add(storeItems);
                    break;
                case 5:
                    storeItems = new StoreItem("Bullet Pack", "Bullet Power", 500, ResourcesManager.getInstance().powerbulletPackTR);
                    arrStoreItems.add(storeItems);
                    break;
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for indexes outside the list, which is 0 to 5 after one
     * init.
     */
    public StoreItem getStoreItem(int i) {
        StoreItem mStoreItem = arrStoreItems.get(i);
        return mStoreItem;
    }


    /**
     * These getters return the live lists, so changes made by callers alter this set's tables.
     */
    public ArrayList<Integer> getPowerStartTime() {
        return arrPowerStarTime;
    }

    public ArrayList<Integer> getPowerEndTime() {
        return arrPowerEndTime;
    }

    public ArrayList<Integer> getPowerStarBulletCount() {
        return arrPowerStarBulletCount;
    }

    public ArrayList<Integer> getPowerEndBulletCount() {
        return arrPowerEndBulletCount;
    }

    public ArrayList<Integer> getPowerprice() {
        return arrPowerprice;
    }
}
