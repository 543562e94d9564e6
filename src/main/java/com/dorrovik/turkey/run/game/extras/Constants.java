/*
 * Gathers game-wide values as public statics of two kinds. Final ones fix sizes, counts and id
 * codes. Non-final ones, such as the bullet count, distance, kills, score, move speed and the
 * reward and ad flags, can be changed by any code and so act as shared mutable state. Those fields
 * have no locking and keep their values until some code resets them. The id groups for scenes,
 * obstacle shapes, coin shapes, powers, mission types and daily task items each use their own
 * numbering.
 */
package com.dorrovik.turkey.run.game.extras;

public class Constants 
{
	/**
	 * Non-final, starting at 0, so other code can change it, unlike the final values below.
	 */
	public static int TRIAL_CHAR=0;
	public static int TRIAL_CHAR_GUN=0;
	/**
	 * The OBSTACLE1 sizes are non-final ints, while the other obstacle and coin sizes are final
	 * floats, so only these two can change at run time.
	 */
	public static int OBSTACLE1_WIDTH=120;
	public static int OBSTACLE1_HEIGHT=120;
	public static final float OBSTACLE_WIDTH = 149;
	public static final float OBSTACLE_HEIGHT = 90;
	public static final float OBSTACLE2_WIDTH = 92;
	public static final float OBSTACLE2_HEIGHT = 124;
	public static int MISSION_COMPLETE_COUNT=0;
	public static int MISSION_COMPLETE_COUNT_PREVIOIUS=0;
	public static final float COIN_WIDTH = 62;
	public static final float COIN_HEIGHT = 62;
	public static int COIN_POINTS=0;
	public static int BULLET_COUNT=0;
	public static final int BULLETPACKCOUNT=50;
	public static int DISTANCE=0;
	public static int KILLS=0;
	public static int SCORE=0;
	/**
	 * Negative and non-final, so code may change the speed during play.
	 */
	public static float MOVE_SPEED=-700f;
	public static int START_GAME_COUNT=7;
	public static int CAVECOUNT=0;
	public static int BONUS=0;
	public static boolean REWARD_MISSION_COMPLETE=false;
	public static boolean REWARD_DAILY_TREASURE_COMPLETE=false;
	public static boolean REWARD_DAILY_MISSION_COMPLETE=false;
	public static boolean BULLET_AD_CLICKED=false;
	public static int BULLET_AD_FREQUENCY=0;
	public static final int BULLETOVERLIMITCOUNT=20;
	public static boolean KEEPPLAYING_TRYFREE_AD_SHOW=false;
	public static boolean KEEPPLAYING_TRYFREE_CLICKED=false;
	public static boolean IS_CHARACTER_TRIAL_FREE=false;
	public static final float SCENE_OBJECT_DETACH_POINT = -1500;
	/**
	 * Obstacle shape ids run 1 to 4.
	 */
	public static final int OBSTACLESHAPE1 = 1;
	public static final int OBSTACLESHAPE2 = 2;
	public static final int OBSTACLESHAPE3 = 3;
	public static final int OBSTACLESHAPE4 = 4;
	/**
	 * Coin shape ids cover 1 through 9, each used once. They are listed out of numeric order, with
	 * the square shape at 6.
	 */
	public static final int COINSHAPE_TRIANGLE = 1;
	public static final int COINSHAPE_PLUS = 2;
	public static final int COINSHAPE_MULTIPLY = 3;
	public static final int COINRSHAPE_SQUARE = 6;
	public static final int COINSHAPE_ESCLATOR_LEFT = 4;
	public static final int COINSHAPE_ESCLATOR_RIGHT = 5;
	public static final int COINSHAPE_LINE = 7;
	public static final int COINSHAPE_ARCH = 8;
	public static final int COINSHAPE_LINE_STAGE = 9;
	/**
	 * Scene ids run 1 to 4, with the cave at 4. MAIN_SCENE and MENU_SCENE below form a separate
	 * set even where the numbers match.
	 */
	public static final int SCENE1 = 1;
	public static final int SCENE2 = 2;
	public static final int SCENE3 = 3;
	public static final int CAVE = 4;
	public static final int CHARCOUNT = 5;
	public static final int BLAST_ANIMATION_TIME = 70;
	public static final int CHARPOWERITEMCOUNT = 6;
	public static final int SHOPITEMCOUNT = 6;
	public static final int BUYCOINCOUNT = 6;
	/**
	 * Power ids run 0 to 4, counting from zero unlike the scene and shape ids.
	 */
	public static final int POWER_MAGNET = 0;
	public static final int POWER_HEADSTART = 1;
	public static final int POWER_SHILED = 2;
	public static final int POWER_DOUBLE_COIN = 3;
	public static final int POWER_BAZOOKA = 4;
	/**
	 * Mission type codes run 1 to 15 but skip 10.
	 */
	public static final int MISSION_TYPE_COIN = 1;
	public static final int MISSION_TYPE_TURKEY = 2;
	public static final int MISSION_TYPE_ENEMY = 3;
	public static final int MISSION_TYPE_MILES = 4;
	public static final int MISSION_TYPE_CAVES = 5;
	public static final int MISSION_TYPE_POWERS = 6;
	public static final int MISSION_TYPE_FLYING_ENEMY = 7;
	public static final int MISSION_TYPE_WALKING_ENEMY = 8;
	public static final int MISSION_TYPE_UPGRADE_AVTAAR = 9;
	public static final int MISSION_TYPE_UPGRADE_POWER = 11;
	public static final int MISSION_TYPE_USE_POWER_UPS = 12;
	public static final int MISSION_TYPE_COLLECT_POWERS = 13;
	public static final int MISSION_TYPE_SPEND_COINS = 14;
	public static final int MISSION_TYPE_SCORE = 15;
	/**
	 * Each multiple-type code is its mission type code times ten; for example, UPGRADE_POWER 11
	 * gives 110 and SCORE 15 gives 150. Because the type codes skip 10, no multiple-type code
	 * equals a type code.
	 */
	public static final int MISSION_MULTIPLE_TYPE_COIN = 10;
	public static final int MISSION_MULTIPLE_TYPE_TURKEY = 20;
	public static final int MISSION_MULTIPLE_TYPE_ENEMY = 30;
	public static final int MISSION_MULTIPLE_TYPE_MILES = 40;
	public static final int MISSION_MULTIPLE_TYPE_CAVES = 50;
	public static final int MISSION_MULTIPLE_TYPE_POWERS = 60;
	public static final int MISSION_MULTIPLE_TYPE_FLYING_ENEMY = 70;
	public static final int MISSION_MULTIPLE_TYPE_WALKING_ENEMY = 80;
	public static final int MISSION_MULTIPLE_TYPE_UPGRADE_AVTAAR = 90;
	public static final int MISSION_MULTIPLE_TYPE_UPGRADE_POWER = 110;
	public static final int MISSION_MULTIPLE_TYPE_USE_POWER_UPS = 120;
	public static final int MISSION_MULTIPLE_TYPE_COLLECT_POWERS = 130;
	public static final int MISSION_MULTIPLE_TYPE_SPEND_COINS = 140;
	public static final int MISSION_MULTIPLE_TYPE_SCORE = 150;
	/**
	 * Daily task item ids run 1 to 10, and the number at the end of each name equals its value.
	 */
	public static final int DAILYTASKITEMKEY1=1;
	public static final int DAILYTASKITEMJETPACK2=2;
	public static final int DAILYTASKITEMHELMET3=3;
	public static final int DAILYTASKITEMHAMMER4=4;
	public static final int DAILYTASKITEMDICE5=5;
	public static final int DAILYTASKITEMDIAMOND6=6;
	public static final int DAILYTASKITEMBOX7=7;
	public static final int DAILYTASKITEMSAW8=8;
	public static final int DAILYTASKITEMAXE9=9;
	public static final int DAILYTASKITEMARMOR10=10;
	public static final int MAIN_SCENE = 1;
	public static final int MENU_SCENE = 2;
	public static final int KEEP_PLAYING_TRYFREE_RANGE = 500;
	public static boolean isSHOOT_OFF = false;
	public static int StartFirstTimePlay = 0;
	public static int CHARTBOOSTADVALUE = 0;
}
