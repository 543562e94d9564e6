/*
 * Runs one session of a scrolling shooter game: it builds each stretch of level from XML assets,
 * spawns enemies, obstacles, coins and power pickups, tests the player's bullets against targets
 * on every frame, counts distance and drives the pause, keep-playing, game-over and quit flows.
 * createScene sets up the shared helpers in a fixed order, then startScene either shows the
 * welcome overlay or calls startGame. startGame's one-second delay timer registers the per-frame
 * hit test and the distance timer. Targets and bullets live in two lists that only the frame
 * handler walks; other code queues new ones in two staging lists, which are merged at the end of
 * each frame. Five one-second timers count down the timed powers, and static flags carry start-up,
 * menu and game-over state from one scene instance to the next.
 */
package com.dorrovik.turkey.run.game.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;

import com.chartboost.sdk.Chartboost;
import com.dorrovik.turkey.run.game.R;
import com.dorrovik.turkey.run.game.base.BaseScene;
import com.dorrovik.turkey.run.game.character.gun.CharGunPowerSet;
import com.dorrovik.turkey.run.game.database.DailyRewards;
import com.dorrovik.turkey.run.game.database.Mission;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.EntitySP;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.mainscene.classes.BackgroundSceneManager;
import com.dorrovik.turkey.run.game.mainscene.classes.CharacterScenePropertyValues;
import com.dorrovik.turkey.run.game.mainscene.classes.GameHuds;
import com.dorrovik.turkey.run.game.mainscene.classes.GameOverSettingsScene;
import com.dorrovik.turkey.run.game.mainscene.classes.HeliCollsion;
import com.dorrovik.turkey.run.game.mainscene.classes.KeepPlayingChildScene;
import com.dorrovik.turkey.run.game.mainscene.classes.MissionProgressHandle;
import com.dorrovik.turkey.run.game.mainscene.classes.PauseChildScene;
import com.dorrovik.turkey.run.game.mainscene.classes.Player;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectCoin;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectCommet;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectDailyTask;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectEnemy1;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectEnemy2;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectEnemyOb1;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectEnemyOb2;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectEnemyOb3;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectEnemyPPOb1;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectEnemyPPOb2;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectEnemyPPOb3;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectFish;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectGear;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectGearReverse;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectMachineObstacle1;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectMachineObstacle2;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectMachineObstacle3;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectMachineObstacle4;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectMachineObstacle5;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectMachineObstacle6;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectMachineObstacle7;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectMachineObstacle8;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectObstacle1;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectObstacle2;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectObstacle3;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectObstacle4;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectPowerBazooka;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectPowerBulletPack;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectPowerDoublerCoin;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectPowerHeadStart;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectPowerMagnet;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectPowerShield;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectTreasure;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectWalkEnemy;
import com.dorrovik.turkey.run.game.mainscene.classes.ShootBullet;
import com.dorrovik.turkey.run.game.mainscene.classes.StartBlastScene;
import com.dorrovik.turkey.run.game.mainscene.classes.StartPowerScene;
import com.dorrovik.turkey.run.game.mainscene.classes.WelcomeChildScene;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.store.StoreSet;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.SAXUtils;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

/**
 * Holds the session state as fields, many of them public or static, and passes itself as this to
 * the scene-object helpers it constructs. Each scene-object field keeps only the most recently
 * spawned instance of its kind, because addFace and setRandomPower overwrite it on every spawn.
 */
public class MainScene extends BaseScene {

	/**
	 * Read from the levelId attribute of the current level file's root element and passed to every
	 * coin; getLevelID returns it.
	 */
	protected double levelID;
	/**
	 * Overwritten by every entity element, so once a file is parsed it holds the nextLevel value
	 * of the last entity in that file.
	 */
	protected int nextLevel;
	/**
	 * Element and attribute names in the .lvl XML read by loadLevel. The type values below are
	 * also the strings stored in each EntitySP and compared in setSoundOnHit and
	 * removeEntitySprite.
	 */
	private static final String TAG_ENTITY = "entity";
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_WIDTH = "width";
	private static final String TAG_ENTITY_ATTRIBUTE_HEIGHT = "height";
	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";
	private static final String TAG_ENTITY_ATTRIBUTE_NEXTLEVEL = "nextLevel";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLY_ENEMY1 = "flyEnemy1";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLY_ENEMY2 = "flyEnemy2";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALK_ENEMY = "walkEnemy";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COIN = "coin";
	/**
	 * Type given to the target queued by addDummyTragetForBulletRemove. addFace has no branch for
	 * it, so a level entity with this type throws.
	 */
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_DUMMY = "dummy";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE1 = "obstacle1";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE2 = "obstacle2";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE3 = "obstacle3";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE4 = "obstacle4";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE1 = "machine_obstacle1";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE2 = "machine_obstacle2";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE3 = "machine_obstacle3";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE4 = "machine_obstacle4";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE5 = "machine_obstacle5";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE6 = "machine_obstacle6";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE7 = "machine_obstacle7";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE8 = "machine_obstacle8";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE1 = "enemy_obstacle1";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE2 = "enemy_obstacle2";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE3 = "enemy_obstacle3";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE1 = "enemy_pp_obstacle1";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE2 = "enemy_pp_obstacle2";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE3 = "enemy_pp_obstacle3";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_GEAR = "gear";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FISH = "fish";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COMMET = "comet";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_POWER = "power";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_GEAR_REVEERSE = "gear_reverse";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_TREASURE = "treasure";
	private static final String TAG_LEVEL_ATTRIBUTE_LEVELID = "levelId";
	/**
	 * Root attribute that is added to every entity's x, so it shifts the whole level file
	 * horizontally.
	 */
	private static final String TAG_LEVEL_START_POS_DIFF = "level_start_pos_diff";
	private int pickedNumber;
	/**
	 * Reused buffer for the distance text. The 0.07 s timer clears it with setLength(0) on each
	 * tick instead of building a new string.
	 */
	private StringBuilder mileStr = new StringBuilder(20);
	/**
	 * Child count of the last target handled by removeEntitySprite, passed on to its gunBlast
	 * call.
	 */
	private int count = 0;
	public Text testLevel;
	protected int levelStartPosDiff;
	/**
	 * Level id requested from loadLevel. When the request is between 3 and 10 it is replaced by a
	 * cave-coin id from 5.1 to 5.8.
	 */
	private float loadLevelId;
	/**
	 * Returned by both level entity loaders. It starts as null and nothing in this class assigns
	 * it.
	 */
	protected IEntity animatedSP = null;

	private SceneObjectTreasure sceneObjectTreasure;
	private SceneObjectWalkEnemy sceneObjectWalkEnemy;
	private SceneObjectObstacle1 sceneObjectObstacle1;
	private SceneObjectObstacle2 sceneObjectObstacle2;
	private SceneObjectObstacle3 sceneObjectObstacle3;
	private SceneObjectObstacle4 sceneObjectObstacle4;
	private SceneObjectMachineObstacle1 sceneObjectMachineObstacle1;
	private SceneObjectMachineObstacle2 sceneObjectMachineObstacle2;
	private SceneObjectMachineObstacle3 sceneObjectMachineObstacle3;
	private SceneObjectMachineObstacle4 sceneObjectMachineObstacle4;
	private SceneObjectMachineObstacle5 sceneObjectMachineObstacle5;
	private SceneObjectMachineObstacle6 sceneObjectMachineObstacle6;
	private SceneObjectMachineObstacle7 sceneObjectMachineObstacle7;
	private SceneObjectMachineObstacle8 sceneObjectMachineObstacle8;
	private SceneObjectEnemyOb1 sceneObjectEnemyOb1;
	private SceneObjectEnemyOb2 sceneObjectEnemyOb2;
	private SceneObjectEnemyOb3 sceneObjectEnemyOb3;
	private SceneObjectGear sceneObjectGear;
	private SceneObjectGearReverse sceneObjectGearReverse;
	private SceneObjectFish sceneObjectFish;
	private SceneObjectCommet sceneObjectCommet;
	private SceneObjectPowerBulletPack sceneObjectPowerBulletPack;
	private SceneObjectEnemyPPOb1 sceneObjectEnemyPPOb1;
	private SceneObjectEnemyPPOb2 sceneObjectEnemyPPOb2;
	private SceneObjectEnemyPPOb3 sceneObjectEnemyPPOb3;

	private SceneObjectDailyTask sceneObjectDailyTask;
	private SceneObjectEnemy1 sceneObjectEnemy1;
	private SceneObjectEnemy2 sceneObjectEnemy2;

	/**
	 * When a timed power is spawned while an instance already exists, the existing one moves into
	 * the Old field. The countdown timers and the getters use Old when it is set and fall back to
	 * the newest instance otherwise.
	 */
	public SceneObjectPowerDoublerCoin sceneObjectPowerDoublerCoin;
	public SceneObjectPowerDoublerCoin sceneObjectPowerDoublerCoinOld;
	private SceneObjectPowerMagnet sceneObjectPowerMagnet;
	public SceneObjectPowerMagnet sceneObjectPowerMagnetOld;
	private SceneObjectPowerShield sceneObjectPowerShield;
	public SceneObjectPowerShield sceneObjectPowerShieldOld;
	private SceneObjectPowerHeadStart sceneObjectPowerHeadStart;
	public SceneObjectPowerHeadStart sceneObjectPowerHeadStartOld;
	public SceneObjectPowerBazooka sceneObjectPowerBazooka;
	public SceneObjectPowerBazooka sceneObjectPowerBazookaOld;

	private BackgroundSceneManager backgroundSceneManager;
	private CharGunPowerSet charGunPowerSet;
	private StoreSet storeSet;
	private StartPowerScene startPowerScene;
	private StartBlastScene startBlastScene;
	private Player player;
	private GameHuds gamehuds;
	private PauseChildScene pauseChildScene;
	private WelcomeChildScene welcomeChildScene;
	private KeepPlayingChildScene keepPlayingChildScene;
	private GameOverSettingsScene gameOverSettingsScene;
	private CharacterScenePropertyValues characterScenePropertyValues;
	private ShootBullet shootBullet;
	private float speed;
	private TimerHandler timeHandler;
	/**
	 * Set by homemenu so that the next startGame resets score, distance, kills, coins and bullets
	 * in intializeValiable, which then clears it. It is static, so it outlives the scene instance
	 * that set it.
	 */
	public static boolean gameOverGame = false;
	/**
	 * False only until the first startScene in the process; that call shows the welcome overlay
	 * instead of starting play, then sets this flag.
	 */
	public static boolean application_start = false;
	/**
	 * When true, startScene shows the welcome overlay again and clears the flag.
	 */
	public static boolean isMenuBackPressed = false;
	private TimerHandler blastTimer;
	private IUpdateHandler sceneUpdateHandler;
	private HeliCollsion heliCollision;
	/**
	 * Staging queues. Code outside the frame loop adds new targets and bullets here; the frame
	 * handler appends them to targetLL and projectileLL only after it has finished iterating those
	 * lists, so nothing is added to a list while it is being walked.
	 */
	public LinkedList<EntitySP> TargetsToBeAdded;
	public LinkedList<Sprite> projectilesToBeAdded;
	private int POWER;
	/**
	 * Seconds left for each timed power. setPowerTime sets them and the matching one-second timer
	 * decrements them; the power ends on the tick that brings its count to zero.
	 */
	protected int mHeadStartCount;
	protected int mDoublerCoinCount;
	protected int mShiledCount;
	protected int mBazookaCount;
	protected int mMagnetCount;
	/**
	 * Live targets and bullets, walked on every frame by sceneUpdateHandler. Entries are removed
	 * only through the iterator passed to removeSpriteTarget or removeSprite, so the walk stays
	 * valid.
	 */
	private LinkedList<EntitySP> targetLL;
	private LinkedList<Sprite> projectileLL;
	/**
	 * Result of the last CheckDates call: DATE_BEFORE (1), DATE_EQUAL (2) or DATE_AFTER (3). It
	 * starts at 0 and is static, and a parse failure leaves it unchanged.
	 */
	private static int DATE_CHECK;
	private static int DATE_BEFORE = 1;
	private static int DATE_EQUAL = 2;
	private static int DATE_AFTER = 3;
	/**
	 * Cave-coin layout number drawn by loadLevel (1 to 8), or 0 for stage coins; it is passed to
	 * every coin created from that file.
	 */
	private int rNum;

	private Random rand;
	protected MoveYModifier moveTurkey;
	protected RotationModifier rotate;
	protected AlertDialog.Builder alert;
	public Mission mission;
	/**
	 * Static and created once, so mission progress carries over between scene instances.
	 * createScene re-runs missionStatus on it each time.
	 */
	public static MissionProgressHandle missionProgressHandle;
	/**
	 * Number of cave-coin layouts. loadLevel draws from 1 to maxValue, which matches the eight
	 * cases of getCaveCoinShape.
	 */
	private int maxValue = 8;

	/**
	 * Set to CAVE_COIN or STAGE_COIN by loadLevel before parsing, so every coin in one file gets
	 * the same value.
	 */
	public int COIN_TYPE;
	public int MISSION_TYPE;
	public static int CAVE_COIN = 1;
	public static int STAGE_COIN = 0;
	protected int powerTime = 0;
	public boolean shieldPowerActivated = false;
	public boolean blinkActivated = false;
	public boolean coinDoublerPowerActivated = false;
	public boolean magnetPower = false;
	public boolean bazookaPower = false;
	/**
	 * Set by getDailyRewardStatus when the stored reward date is before today. That method sets it
	 * but does not clear it.
	 */
	private boolean afterDate = false;
	/**
	 * These static flags steer onBackKeyPressed and onPausedGame. On the welcome overlay, back
	 * opens the quit dialog; on the keep-playing overlay, back ends the run.
	 */
	public static boolean isWelcomeScene = false;
	public static boolean isKeepPlayingScene = false;
	public boolean isPaused = false;
	/**
	 * State of the head-start power, cleared when its timer ends. Together with powerLifeGet, it
	 * keeps the power HUD base visible in checkpowerIsRunning.
	 */
	public boolean powerLifeActivated = false;
	public boolean powerLifeGet = false;
	public boolean coinDoublerAdded;
	public boolean shieldAdded;
	public boolean magnetAdded;
	public boolean afterLifeAdded;
	public boolean bazookaAdded;
	/**
	 * Last power number drawn in addFace. Each new draw is repeated until it differs from this
	 * value, so two consecutive power pickups never roll the same number.
	 */
	private int oldpickedNumber = 0;
	/**
	 * Countdown handlers built once per scene by startPowerSecondTimer. Each one unregisters
	 * itself when its count reaches zero.
	 */
	public TimerHandler powerHeadStartimeHandler;
	public TimerHandler powerShieldimeHandler;
	public TimerHandler poweDoublerCoinTimeHandler;
	public TimerHandler poweBazookaTimeHandler;
	public TimerHandler powerMagnetHandler;

	/**
	 * The setup order matters. The mission handle must exist before addHandlers reads its miles
	 * and cave missions, and the speed must be set before background reads it. The lists and the
	 * overlays must exist before startScene, which may call startGame at once.
	 */
	@Override
	public void createScene() {

		missionProgressHandle();
		checkDailyReward();
		setIntials();
		setGameSpeed(Constants.MOVE_SPEED);
		background();
		addChildScene();

		addHandlers();
		addShootBullet();
		addCharacterScenePropertyValues();
		startScene();
	}

	/**
	 * Builds an entity at (300, 300) holding one small-coin sprite, wraps it as a target of type
	 * "dummy" with order number 2, and queues it; it joins targetLL at the end of the next frame.
	 */
	public void addDummyTragetForBulletRemove() {

		Entity dummyTargetEntity;
		ArrayList<Sprite> arrEntitySP;
		dummyTargetEntity = new Entity(300, 300);
		Sprite dummySP = new Sprite(0, 0, resourcesManager.smallCoinTR, vbom);
		dummyTargetEntity.attachChild(dummySP);
		arrEntitySP = new ArrayList<Sprite>();
		arrEntitySP.add(dummySP);

		// Neither setSoundOnHit nor removeEntitySprite has a branch for "dummy". A hit therefore
		// plays no sound and starts no blast, but it still removes the bullet and adds a kill. The
		// sprite stays attached to its entity, so the frame handler does not drop it as destroyed.
		final EntitySP entityDummySP = new EntitySP(dummyTargetEntity, arrEntitySP, 2, "dummy", MainScene.this);
		TargetsToBeAdded.add(entityDummySP);

	}

	/**
	 * Like the other add and create helpers, this builds the object only once, so a repeated
	 * createScene reuses it.
	 */
	private void addCharacterScenePropertyValues() {
		if (characterScenePropertyValues == null) {
			characterScenePropertyValues = new CharacterScenePropertyValues();

		}

	}

	public CharacterScenePropertyValues getCharacterScenePropertyValues() {
		return characterScenePropertyValues;
	}

	private void addShootBullet() {
		if (shootBullet == null) {
			shootBullet = new ShootBullet(this);

		}
	}

	public ShootBullet getShootBullet() {
		return shootBullet;
	}

	/**
	 * Creates the shared static handle on the first call and refreshes its mission status on every
	 * call.
	 */
	public void missionProgressHandle() {

		if (missionProgressHandle == null) {
			missionProgressHandle = new MissionProgressHandle();
		}
		missionProgressHandle.missionStatus();

	}

	public static MissionProgressHandle getMissionProgressHandle() {
		return missionProgressHandle;
	}

	/**
	 * When getDailyRewardStatus returns true, writes 0 to the daily-rewards achieved status in the
	 * database.
	 */
	private void checkDailyReward() {
		boolean dailyRewardStatusFlag;
		dailyRewardStatusFlag = getDailyRewardStatus();
		if (dailyRewardStatusFlag) {
			SetConfiguration.db.updateDailyRewardsAchivedStatus(0);
		}
	}

	/**
	 * Compares the stored reward date with today. A reward stored yesterday gives true; one stored
	 * today gives false, because before is strict. On a ParseException the stack trace is printed
	 * and the current afterDate value is returned.
	 */
	public boolean getDailyRewardStatus() {
		String currentdate;
		DailyRewards dailyRewards = SetConfiguration.db.getDailyRewards();
		String dateStored = dailyRewards.get_dailyRewardDate();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Today's date is formatted and then parsed back through yyyy-MM-dd, which drops the time
		// of day, so the comparison is by calendar day.
		currentdate = df.format(Calendar.getInstance().getTime());
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date1 = sdf.parse(dateStored);
			Date date2 = sdf.parse(currentdate);
			if (date1.before(date2)) {
				afterDate = true;
			}
		} catch (ParseException ex) {
			ex.printStackTrace();
		}

		return afterDate;
	}

	/**
	 * Creates fresh target and bullet lists on each createScene; startGame clears them again
	 * before each run.
	 */
	private void setIntials() {

		targetLL = new LinkedList<EntitySP>();
		TargetsToBeAdded = new LinkedList<EntitySP>();
		projectileLL = new LinkedList<Sprite>();
		projectilesToBeAdded = new LinkedList<Sprite>();
		if (charGunPowerSet == null) {
			charGunPowerSet = new CharGunPowerSet();

		}

		if (storeSet == null) {
			storeSet = new StoreSet();
		}

	}

	public void setGameSpeed(float mOVE_SPEED) {
		speed = mOVE_SPEED;
	}

	public float getGameSpeed() {
		return speed;
	}

	/**
	 * The manager gets the speed only when it is first built; ShowSceneCave runs on every
	 * createScene.
	 */
	private void background() {

		float mSpeed;
		mSpeed = getGameSpeed();
		if (backgroundSceneManager == null) {
			backgroundSceneManager = new BackgroundSceneManager(mSpeed, this);
		}
		backgroundSceneManager.ShowSceneCave();

	}

	/**
	 * All three overlays must exist before startScene, which may show the welcome overlay at once,
	 * and before the pause and keep-playing flows use them.
	 */
	private void addChildScene() {
		if (welcomeChildScene == null) {
			welcomeChildScene = new WelcomeChildScene(this);
		}

		if (pauseChildScene == null) {

			pauseChildScene = new PauseChildScene(this);

		}

		if (keepPlayingChildScene == null) {
			keepPlayingChildScene = new KeepPlayingChildScene(this);

		}
	}

	private Player createPlayer() {

		if (player == null) {
			player = new Player(this);

		}
		return player;

	}

	/**
	 * Reuses the blast-scene object but rebuilds its blast on every call through createBlastScene.
	 */
	private StartBlastScene createStartBlastScene() {
		if (startBlastScene == null) {
			startBlastScene = new StartBlastScene(this);

		}
		startBlastScene.createBlastScene();

		return startBlastScene;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * The HUD is built once, with the first player and start-power entity it receives, and kept
	 * after that. The bullet count is reloaded from the gun table on every call.
	 */
	private void addHuds(Player player, Entity startPowerEntity) {
		if (gamehuds == null) {
			gamehuds = new GameHuds(this, player, startPowerEntity, startPowerScene);

		}

		setBulletCount();
	}

	/**
	 * Player numbers are 1-based and gun numbers are used directly as indexes. Player 2 with gun 1
	 * therefore reads getArrCharGunPowerSet().get(1).get(1). The result overwrites the global
	 * Constants.BULLET_COUNT and the HUD bullet text.
	 */
	private void setBulletCount() {
		int gunPowerNo = player.getGunNO();
		int bulletCount = charGunPowerSet.getArrCharGunPowerSet().get(player.getPlayer_no() - 1).get(gunPowerNo).getGunBulletCount();
		Constants.BULLET_COUNT = bulletCount;
		gamehuds.getmBulletText().setText("" + Constants.BULLET_COUNT);
	}

	public GameHuds getGamehuds() {
		return gamehuds;
	}

	/**
	 * Only builds the handlers. startGame registers the distance and scene handlers after its
	 * start delay.
	 */
	private void addHandlers() {
		distanceTimerHandler(missionProgressHandle.getMissionMiles(), missionProgressHandle.getMissionCave());
		sceneUpdateHandler();
		startPowerSecondTimer();
	}

	/**
	 * The collision handler takes gamehuds, so startGame calls this only after addHuds. It is
	 * built once and reused.
	 */
	private void createHeliCollision() {

		if (heliCollision == null) {

			heliCollision = new HeliCollsion(this, player, gamehuds, keepPlayingChildScene);
		}

	}

	/**
	 * Also needs gamehuds, so startGame calls it after addHuds.
	 */
	private void createGameOverSettingsScene() {

		if (gameOverSettingsScene == null) {
			gameOverSettingsScene = new GameOverSettingsScene(this, gamehuds, backgroundSceneManager, missionProgressHandle);
		}
	}

	public GameOverSettingsScene getGameOverSettingsScene() {
		return gameOverSettingsScene;
	}

	/**
	 * Chooses between three starts. On the first scene in the process, or after a back press from
	 * the menu, it shows the welcome overlay and updates the matching static flag. Otherwise play
	 * begins at once.
	 */
	private void startScene() {

		if (!application_start) {

			welcomeChildScene.setChildScene();
			application_start = true;
		} else if (isMenuBackPressed) {
			welcomeChildScene.setChildScene();
			isMenuBackPressed = false;
		} else {
			startGame();
		}
	}

	/**
	 * Builds all five countdown handlers, which share one pattern. Each tick, once per second,
	 * decrements the count and shows it in the power's HUD text. At zero the handler unregisters
	 * itself, removes the icon, background and text from the HUD, plays the end sound, clears the
	 * power flag and calls setPowerOver.
	 */
	private void startPowerSecondTimer() {

		setPowerHeadStartTimer();
		setPowerShieldTimer();
		setPowerDoublerCoinTimer();
		setPowerBazookaTimer();
		setPowerMagnetTimer();

	}

	/**
	 * Example: a count of 3 shows 2, 1 and 0 over three seconds, and the tick that shows 0 ends
	 * the magnet. The magnet object is picked on every tick, Old first, so the countdown is shown
	 * on the older of two spawned magnets.
	 */
	private void setPowerMagnetTimer() {

		powerMagnetHandler = new TimerHandler(1.0f, true, new ITimerCallback() {
			private SceneObjectPowerMagnet tempSceneObjectPowerMagnet;

			public void onTimePassed(TimerHandler pTimerHandler) {

				mMagnetCount--;
				if (sceneObjectPowerMagnetOld != null) {
					tempSceneObjectPowerMagnet = sceneObjectPowerMagnetOld;
				} else {
					tempSceneObjectPowerMagnet = sceneObjectPowerMagnet;
				}

				tempSceneObjectPowerMagnet.getmPowerTimeText().setText(Integer.toString(mMagnetCount));

				if (mMagnetCount == 0) {
					unregisterUpdateHandler(powerMagnetHandler);
					// The HUD detach is posted with runOnUpdateThread and runs before the engine's
					// next update. The flag and setPowerOver change at once.
					engine.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerMagnet.getPowerSP());
							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerMagnet.getPowerBgSP());
							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerMagnet.getmPowerTimeText());
							SFXManager.playSound(resourcesManager.powerEndSound);
						}
					});
					magnetPower = false;
					tempSceneObjectPowerMagnet.setPowerOver();
				}

			}
		});

	}

	/**
	 * Follows the common countdown. At zero it also calls player.setBazookaPower after clearing
	 * bazookaPower. That flag also decides the blast texture in addFireBulletEndBlast and whether
	 * obstacles blow up in removeEntitySprite.
	 */
	private void setPowerBazookaTimer() {

		poweBazookaTimeHandler = new TimerHandler(1.0f, true, new ITimerCallback() {
			private SceneObjectPowerBazooka tempSceneObjectPowerBazooka;

			public void onTimePassed(TimerHandler pTimerHandler) {

				mBazookaCount--;
				if (sceneObjectPowerBazookaOld != null) {
					tempSceneObjectPowerBazooka = sceneObjectPowerBazookaOld;
				} else {
					tempSceneObjectPowerBazooka = sceneObjectPowerBazooka;
				}
				tempSceneObjectPowerBazooka.getmPowerTimeText().setText(Integer.toString(mBazookaCount));

				if (mBazookaCount == 0) {
					unregisterUpdateHandler(poweBazookaTimeHandler);
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {

							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerBazooka.getPowerSP());
							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerBazooka.getPowerBgSP());
							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerBazooka.getmPowerTimeText());
							SFXManager.playSound(resourcesManager.powerEndSound);

						}
					});
					bazookaPower = false;
					player.setBazookaPower();
					tempSceneObjectPowerBazooka.setPowerOver();
				}

			}
		});

	}

	/**
	 * Follows the common countdown. At zero, clearing coinDoublerPowerActivated ends the coin
	 * doubling that the coin objects can read from this public flag.
	 */
	private void setPowerDoublerCoinTimer() {

		poweDoublerCoinTimeHandler = new TimerHandler(1.0f, true, new ITimerCallback() {

			private SceneObjectPowerDoublerCoin tempSceneObjectPowerDoublerCoin;

			public void onTimePassed(TimerHandler pTimerHandler) {

				mDoublerCoinCount--;
				if (sceneObjectPowerDoublerCoinOld != null) {
					tempSceneObjectPowerDoublerCoin = sceneObjectPowerDoublerCoinOld;
				} else {
					tempSceneObjectPowerDoublerCoin = sceneObjectPowerDoublerCoin;
				}

				tempSceneObjectPowerDoublerCoin.getmPowerTimeText().setText(Integer.toString(mDoublerCoinCount));

				if (mDoublerCoinCount == 0) {
					unregisterUpdateHandler(poweDoublerCoinTimeHandler);
					engine.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {

							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerDoublerCoin.getPowerSP());

							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerDoublerCoin.getPowerBgSP());
							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerDoublerCoin.getmPowerTimeText());
							SFXManager.playSound(resourcesManager.powerEndSound);

						}
					});
					coinDoublerPowerActivated = false;

					tempSceneObjectPowerDoublerCoin.setPowerOver();

				}

			}
		});

	}

	/**
	 * Follows the common countdown. At zero it also hides the player's shield effect, then calls
	 * setPowerOver and clears shieldPowerActivated in that order.
	 */
	private void setPowerShieldTimer() {
		powerShieldimeHandler = new TimerHandler(1.0f, true, new ITimerCallback() {

			private SceneObjectPowerShield tempSceneObjectPowerShield;

			public void onTimePassed(TimerHandler pTimerHandler) {
				mShiledCount--;
				if (sceneObjectPowerShieldOld != null) {
					tempSceneObjectPowerShield = sceneObjectPowerShieldOld;
				} else {
					tempSceneObjectPowerShield = sceneObjectPowerShield;
				}
				tempSceneObjectPowerShield.getmPowerTimeText().setText(Integer.toString(mShiledCount));

				if (mShiledCount == 0) {
					unregisterUpdateHandler(powerShieldimeHandler);
					engine.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {

							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerShield.getPowerSP());

							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerShield.getPowerBgSP());
							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerShield.getmPowerTimeText());
							SFXManager.playSound(resourcesManager.powerEndSound);

						}
					});
					player.getPowerEffectShiledBackHeli().setVisible(false);
					tempSceneObjectPowerShield.setPowerOver();

					shieldPowerActivated = false;

				}

			}

		});

	}

	/**
	 * Ending the head start does more than the other powers. It hides both head-start effects and
	 * then calls detachPlayersetKeepPlaying, which winds down the other timed powers and opens the
	 * keep-playing overlay.
	 */
	private void setPowerHeadStartTimer() {
		powerHeadStartimeHandler = new TimerHandler(1.0f, true, new ITimerCallback() {

			private SceneObjectPowerHeadStart tempSceneObjectPowerHeadStart;

			public void onTimePassed(TimerHandler pTimerHandler) {
				mHeadStartCount--;
				if (sceneObjectPowerHeadStartOld != null) {
					tempSceneObjectPowerHeadStart = sceneObjectPowerHeadStartOld;
				} else {
					tempSceneObjectPowerHeadStart = sceneObjectPowerHeadStart;
				}

				tempSceneObjectPowerHeadStart.getmPowerTimeText().setText(Integer.toString(mHeadStartCount));

				if (mHeadStartCount == 0) {
					unregisterUpdateHandler(powerHeadStartimeHandler);
					engine.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {

							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerHeadStart.getPowerSP());

							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerHeadStart.getPowerBgSP());
							getGamehuds().getGameHud().detachChild(tempSceneObjectPowerHeadStart.getmPowerTimeText());
							SFXManager.playSound(resourcesManager.powerEndSound);

						}
					});

					powerLifeActivated = false;
					tempSceneObjectPowerHeadStart.setPowerOver();
					player.getPowerEffectHeadStartBackHeli().setVisible(false);
					player.getpowerEffectRingtBackHeli().setVisible(false);
					detachPlayersetKeepPlaying();

				}

			}

		});

	}

	/**
	 * setPowerTimeOff first sets four counters to 1, so each of those timers that is registered
	 * ends its power on its next tick. The player entity is then detached on the update thread,
	 * the HUD and music pause, and the keep-playing overlay opens at (300, 300).
	 */
	protected void detachPlayersetKeepPlaying() {

		setPowerTimeOff();
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				player.getPlayerEntity().detachSelf();

			}
		});

		gamehuds.pausehuds();
		pauseMusic();

		keepPlayingChildScene.setKeepPlayingChildScene(300, 300);

	}

	public void setPowerAvtivated(int powerShiled) {
		POWER = powerShiled;

	}

	public int getPowerAvtivated() {
		return POWER;
	}

	/**
	 * Head start is not included here; when this runs from the head-start timer, that power is
	 * already ending.
	 */
	public void setPowerTimeOff() {
		mMagnetCount = 1;
		mBazookaCount = 1;
		mDoublerCoinCount = 1;
		mShiledCount = 1;
	}

	/**
	 * Looks up how many of this power are stored in Configuration and turns that number into
	 * seconds through the store's time tables.
	 */
	public void setPowerTime(int powerId) {
		int powercount;

		powercount = Configuration.getInstance().getPowers().get(powerId).get_power_count();
		if (powercount >= 5) {
			powercount = 4;

			// Counts of 5 or more are capped at index 4 of the end-time list; lower counts index
			// the start-time list directly. A stored count of 7 reads getPowerEndTime().get(4),
			// and a count of 2 reads getPowerStartTime().get(2).
			powerTime = (Integer) storeSet.getPowerEndTime().get(powercount);
		} else {
			powerTime = (Integer) storeSet.getPowerStartTime().get(powercount);

		}

		// Ids 0 to 4 map to head start, shield, coin doubler, bazooka and magnet. Any other id
		// computes powerTime but sets no counter.
		switch (powerId) {
		case 0:
			mHeadStartCount = powerTime;
			break;
		case 1:
			mShiledCount = powerTime;
			break;
		case 2:

			mDoublerCoinCount = powerTime;

			break;
		case 3:
			mBazookaCount = powerTime;
			break;
		case 4:
			mMagnetCount = powerTime;
			break;

		}
	}

	/**
	 * Ticks every 0.07 s, so DISTANCE grows by about 14 per second of play (1 / 0.07 ≈ 14.3). Each
	 * tick updates the HUD distance and passes the cave mission to the cave background's
	 * addCaveBg.
	 */
	private void distanceTimerHandler(final Mission missionMiles, final Mission missionCave) {

		timeHandler = new TimerHandler(0.07f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {

				Constants.DISTANCE++;
				mileStr.setLength(0);
				mileStr.append(Constants.DISTANCE);

				gamehuds.getmDistanceText().setText(mileStr);

				// The miles mission is checked on every tick until the handle sets
				// missionMilesFlag; after that the check is skipped.
				if (!missionProgressHandle.missionMilesFlag) {
					missionProgressHandle.checkMilesMission(MainScene.this);
				}

				backgroundSceneManager.getSceneCave().addCaveBg(missionCave, missionProgressHandle);

			}
		});
	}

	private void registerDistanceTimerHandler() {
		registerUpdateHandler(timeHandler);
	}

	private void unregisterDistanceTimerHandler() {
		unregisterUpdateHandler(timeHandler);
	}

	private void sceneUpdateHandler() {

		sceneUpdateHandler = new IUpdateHandler() {

			@Override
			public void reset() {
			}

			// Runs once per frame. Each live target is checked against every live projectile. A
			// hit removes the bullet at once, and the target leaves the list once a blast has
			// detached all its sprites. Each target counts as at most one kill per frame, however
			// many bullets hit it.
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// get update power status
				checkpowerIsRunning();

				// Removal happens through Iterator.remove on these iterators. Removing from the
				// list directly while they are open would make the next call to next fail.
				Iterator<EntitySP> targets = targetLL.iterator();
				EntitySP _target;
				// hit is shared by all targets in the loop and reset after each kill, so a hit on
				// one target does not carry over to the next.
				boolean hit = false;
				while (targets.hasNext()) {
					_target = targets.next();
					// A target whose sprites a blast has all detached is dropped, so later bullets
					// cannot hit it again.
					boolean destroyed = true;
					for (Sprite sprite : _target.getArrEntitySP())
						destroyed &= !sprite.hasParent();
					if (destroyed) {
						targets.remove();
						continue;
					}
					for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
						// A target whose entity has scrolled to x ≤ -1000 is taken out of the
						// list, and its sprites are detached on the update thread.
						if (_target.getEntity().getX() <= -1000) {
							removeSpriteTarget(_target, targets);
							break;
						}
					}

					Iterator<Sprite> projectiles = projectileLL.iterator();
					while (projectiles.hasNext()) {
						// The range depends on the current player's number and is read again for
						// every bullet.
						int bulletRange = shootBullet.getBulletRange(getPlayer().getPlayer_no());
						Sprite _projectile = projectiles.next();
						// A bullet is spent when its x reaches bulletRange or when it leaves the
						// screen by a full bullet height above or below. With a camera 720 high
						// and a bullet 20 high, that means y ≥ 740 or y ≤ -20. A spent bullet is
						// removed and still leaves an end blast.
						if (_projectile.getX() >= bulletRange || _projectile.getY() >= camera.getHeight() + _projectile.getHeight()
								|| _projectile.getY() <= -_projectile.getHeight()) {
							removeSprite(_projectile, projectiles);
						} else {
							// Only the first sprite of the target that touches the bullet counts.
							// The bullet is removed, the hit sound plays and the loop moves on to
							// the next bullet, so several bullets can hit one target in the same
							// frame.
							for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
								if (_target.getArrEntitySP().get(i).collidesWith(_projectile)) {
									final EntitySP target = _target;
									hit = true;
									removeSprite(_projectile, projectiles);
									setSoundOnHit(target);
									break;
								}
							}

						}

					}

					// At most one kill per target per frame. removeEntitySprite then decides from
					// the type whether the target actually blows up.
					if (hit) {

						Constants.KILLS++;
						removeEntitySprite(_target, targets);
						hit = false;
					}

				}

				// New targets and bullets join the live lists only here, after both loops are
				// done, so anything queued during this frame is first tested on the next one.
				projectileLL.addAll(projectilesToBeAdded);
				projectilesToBeAdded.clear();
				targetLL.addAll(TargetsToBeAdded);
				TargetsToBeAdded.clear();

			}

		};
	}

	/**
	 * Sounds fall into three groups. Flying enemies, walking enemies and fish use hitSound.
	 * Machine obstacles, enemy obstacles, PP obstacles, gears and comets use hitObstacleSound.
	 * Plain obstacles 1 to 4 use drumHitNoBlastSound. Other types, such as coin, dummy, power and
	 * treasure, play nothing.
	 */
	protected void setSoundOnHit(EntitySP target) {
		String type = target.getType();
		if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLY_ENEMY1)) {
			SFXManager.playSound(resourcesManager.hitSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLY_ENEMY2)) {
			SFXManager.playSound(resourcesManager.hitSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALK_ENEMY)) {
			SFXManager.playSound(resourcesManager.hitSound);
		}

		else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FISH)) {
			SFXManager.playSound(resourcesManager.hitSound);
		}
		else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE1)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE2)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE3)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE4)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE5)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE6)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE7)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE8)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE1)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE2)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE3)) {
			SFXManager.playSound(resourcesManager.hitObstacleSound);
		}

		else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE1)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE2)) {
			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE3)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_GEAR)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_GEAR_REVEERSE)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		}

		else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE2)) {

			SFXManager.playSound(resourcesManager.drumHitNoBlastSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE3)) {
			SFXManager.playSound(resourcesManager.drumHitNoBlastSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE4)) {
			SFXManager.playSound(resourcesManager.drumHitNoBlastSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE1)) {
			SFXManager.playSound(resourcesManager.drumHitNoBlastSound);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COMMET)) {

			SFXManager.playSound(resourcesManager.hitObstacleSound);
		}
	}

	/**
	 * The power HUD base is visible while any power flag is set and hidden when none is. The frame
	 * handler calls this on every frame.
	 */
	protected void checkpowerIsRunning() {

		if (!magnetPower && !bazookaPower && !coinDoublerPowerActivated && !powerLifeActivated && !powerLifeGet && !magnetPower && !shieldPowerActivated) {
			getGamehuds().getPowerFrontUIBaseSP().setVisible(false);
		} else {
			getGamehuds().getPowerFrontUIBaseSP().setVisible(true);
		}

	}

	/**
	 * The caller must pass the iterator that has just returned _target, since it.remove drops the
	 * last element returned. The list entry goes at once, but the sprites are detached later on
	 * the update thread; the entity itself is not detached here.
	 */
	public void removeSpriteTarget(final EntitySP _target, final Iterator<EntitySP> it) {
		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// detach each sprite from its parent entity
				for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
					_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
				}

			}
		});
		it.remove();
	}

	private void registerSceneUpdateHandler() {
		registerUpdateHandler(sceneUpdateHandler);
	}

	private void unregisterSceneUpdateHandler() {
		unregisterUpdateHandler(sceneUpdateHandler);
	}

	/**
	 * Position and height are read before the detach is posted, so the end blast appears where the
	 * bullet stopped. The iterator must be the one that has just returned _projectile.
	 */
	public void removeSprite(final Sprite _projectile, final Iterator<Sprite> it) {

		final float xBulletFireEnd = _projectile.getX();
		final float yBulletFireEnd = _projectile.getY();
		final float fireBulletHeight = _projectile.getHeight();
		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				MainScene.this.detachChild(_projectile);

			}
		});
		it.remove();
		addFireBulletEndBlast(xBulletFireEnd, yBulletFireEnd, fireBulletHeight);

	}

	/**
	 * Uses the bazooka blast texture while bazookaPower is set and the player's own fire texture
	 * otherwise.
	 */
	public void addFireBulletEndBlast(float x, float y, final float fireBulletHeight) {
		TiledTextureRegion fireBlast;
		if (bazookaPower) {
			fireBlast = resourcesManager.fireBlastBazookaTR;
		} else {
			fireBlast = player.getFireBulletSP();
		}
		final AnimatedSprite fireEndblastSp = new AnimatedSprite(x, y, fireBlast, vbom);

		// Centres the blast vertically on the bullet. For example, a blast 40 high over a bullet
		// 10 high at y 100 is placed at y 85, since (40 - 10) / 2 = 15.
		float yOrg = y - ((fireEndblastSp.getHeight() - fireBulletHeight) / 2);
		fireEndblastSp.setPosition(x, yOrg);
		// Plays the frames once, at 50 ms each, and then detaches itself on the update thread, so
		// each spent bullet leaves only a short-lived sprite.
		fireEndblastSp.animate(50, 0, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite arg0, int arg1) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite arg0, int arg1, int arg2) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite arg0, int arg1, int arg2) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite arg0) {
				engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						detachChild(fireEndblastSp);
					}
				});
			}
		});
		fireEndblastSp.setScale(2.0f);
		attachChild(fireEndblastSp);

	}

	/**
	 * Reads position, owner object, child count, type and order number before dispatching to the
	 * owner's gunBlast. Enemies, enemy and PP obstacles, and comets blow up on any hit. Machine
	 * obstacles, gears and plain obstacles blow up only while bazookaPower is set; otherwise the
	 * hit uses the bullet and counts a kill but leaves the target. The cast trusts that the stored
	 * object matches the stored type.
	 */
	public void removeEntitySprite(final EntitySP _target, final Iterator<EntitySP> it) {

		float xPos = _target.getEntity().getX();
		float yPos = _target.getEntity().getY();
		Object object = _target.getObject();
		count = _target.getEntity().getChildCount();
		String type = _target.getType();
		int orderNo = _target.getOrderNo();

		if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLY_ENEMY1)) {
			SceneObjectEnemy1 obsceneObjectEnemy1 = (SceneObjectEnemy1) object;
			obsceneObjectEnemy1.gunBlast(xPos, yPos, count, _target, orderNo);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLY_ENEMY2)) {
			SceneObjectEnemy2 obsceneObjectEnemy2 = (SceneObjectEnemy2) object;
			obsceneObjectEnemy2.gunBlast(xPos, yPos, count, _target, orderNo, camera);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALK_ENEMY)) {
			SceneObjectWalkEnemy obSceneObjectWalkEnemy = (SceneObjectWalkEnemy) object;
			obSceneObjectWalkEnemy.gunBlast(xPos, yPos, count, _target, orderNo);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FISH)) {

			SceneObjectFish obSceneObjectFish = (SceneObjectFish) object;
			obSceneObjectFish.gunBlast(xPos, yPos, count, _target, orderNo);
		}
		else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE1)) {
			if (bazookaPower) {
				SceneObjectMachineObstacle1 obSceneObjectMachineObstacle1 = (SceneObjectMachineObstacle1) object;
				obSceneObjectMachineObstacle1.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE2)) {
			if (bazookaPower) {
				SceneObjectMachineObstacle2 obSceneObjectMachineObstacle2 = (SceneObjectMachineObstacle2) object;
				obSceneObjectMachineObstacle2.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE3)) {
			if (bazookaPower) {
				SceneObjectMachineObstacle3 obSceneObjectMachineObstacle3 = (SceneObjectMachineObstacle3) object;
				obSceneObjectMachineObstacle3.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE4)) {
			if (bazookaPower) {

				SceneObjectMachineObstacle4 obSceneObjectMachineObstacle4 = (SceneObjectMachineObstacle4) object;
				obSceneObjectMachineObstacle4.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE5)) {
			if (bazookaPower) {
				SceneObjectMachineObstacle5 obSceneObjectMachineObstacle5 = (SceneObjectMachineObstacle5) object;
				obSceneObjectMachineObstacle5.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE6)) {
			if (bazookaPower) {
				SceneObjectMachineObstacle6 obSceneObjectMachineObstacle6 = (SceneObjectMachineObstacle6) object;
				obSceneObjectMachineObstacle6.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE7)) {
			if (bazookaPower) {
				SceneObjectMachineObstacle7 obSceneObjectMachineObstacle7 = (SceneObjectMachineObstacle7) object;
				obSceneObjectMachineObstacle7.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE8)) {
			if (bazookaPower) {
				SceneObjectMachineObstacle8 obSceneObjectMachineObstacle8 = (SceneObjectMachineObstacle8) object;
				obSceneObjectMachineObstacle8.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE1)) {
			SceneObjectEnemyOb1 obSceneObjectEnemyOb1 = (SceneObjectEnemyOb1) object;
			obSceneObjectEnemyOb1.gunBlast(xPos, yPos, count, _target, orderNo);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE2)) {
			SceneObjectEnemyOb2 obSceneObjectEnemyOb2 = (SceneObjectEnemyOb2) object;
			obSceneObjectEnemyOb2.gunBlast(xPos, yPos, count, _target, orderNo);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE3)) {
			SceneObjectEnemyOb3 obSceneObjectEnemyOb3 = (SceneObjectEnemyOb3) object;
			obSceneObjectEnemyOb3.gunBlast(xPos, yPos, count, _target, orderNo);
		}

		else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE1)) {
			SceneObjectEnemyPPOb1 obSceneObjectEnemyPPOb1 = (SceneObjectEnemyPPOb1) object;
			obSceneObjectEnemyPPOb1.gunBlast(xPos, yPos, count, _target, orderNo);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE2)) {
			SceneObjectEnemyPPOb2 obSceneObjectEnemyPPOb2 = (SceneObjectEnemyPPOb2) object;
			obSceneObjectEnemyPPOb2.gunBlast(xPos, yPos, count, _target, orderNo);
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE3)) {
			SceneObjectEnemyPPOb3 obSceneObjectEnemyPPOb3 = (SceneObjectEnemyPPOb3) object;
			obSceneObjectEnemyPPOb3.gunBlast(xPos, yPos, count, _target, orderNo);
		}

		else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_GEAR)) {
			if (bazookaPower) {
				SceneObjectGear obSceneObjectGear = (SceneObjectGear) object;
				obSceneObjectGear.gunBlast(xPos, yPos, count, _target, orderNo, camera);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_GEAR_REVEERSE)) {
			if (bazookaPower) {
				SceneObjectGearReverse obSceneObjectGearReverse = (SceneObjectGearReverse) object;
				obSceneObjectGearReverse.gunBlast(xPos, yPos, count, _target, orderNo, camera);
			}
		}

		else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE2)) {
			if (bazookaPower) {
				SceneObjectObstacle2 obSceneObjectObstacle2 = (SceneObjectObstacle2) object;
				obSceneObjectObstacle2.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE3)) {
			if (bazookaPower) {
				SceneObjectObstacle3 obSceneObjectObstacle3 = (SceneObjectObstacle3) object;
				obSceneObjectObstacle3.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE4)) {
			if (bazookaPower) {
				SceneObjectObstacle4 obSceneObjectObstacle4 = (SceneObjectObstacle4) object;
				obSceneObjectObstacle4.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE1)) {
			if (bazookaPower) {
				SceneObjectObstacle1 obSceneObjectObstacle1 = (SceneObjectObstacle1) object;
				obSceneObjectObstacle1.gunBlast(xPos, yPos, count, _target, orderNo);
			}
		} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COMMET)) {
			SceneObjectCommet obSceneObjectCommet = (SceneObjectCommet) object;
			obSceneObjectCommet.gunBlast(xPos, yPos, count, _target, orderNo);
		}

	}

	/**
	 * Clears the four lists so that targets and bullets from an earlier run are dropped. It then
	 * builds the start-power entity and the player, clears the current overlay and builds the
	 * opening blast. The rest of the setup waits one second.
	 */
	public void startGame() {
		projectileLL.clear();
		projectilesToBeAdded.clear();
		TargetsToBeAdded.clear();
		targetLL.clear();

		final Entity startPowerEntity;
		startPowerEntity = createGameStartPower();
		player = createPlayer();
		clearChildScene();
		final StartBlastScene mStartBlastScene = createStartBlastScene();

		// One-shot timer registered on the engine. Its work is posted to the update thread. The
		// order inside matters: addHuds must run before createHeliCollision,
		// createGameOverSettingsScene and intializeValiable, all of which use gamehuds. The frame
		// handler and the distance timer are registered last, so scoring starts only once the HUD
		// exists.
		blastTimer = new TimerHandler(1f, false, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				engine.runOnUpdateThread(new Runnable() {
					public void run() {
						engine.unregisterUpdateHandler(blastTimer);
						if (player != null) {
							addHuds(player, startPowerEntity);
						}
						createHeliCollision();
						createGameOverSettingsScene();
						intializeValiable();
						Constants.isSHOOT_OFF = true;
						backgroundSceneManager.ParllaxLayerMove();
						mStartBlastScene.moveBlastEntity();
						registerSceneUpdateHandler();
						SFXManager.playMusic(resourcesManager.backgroundMusic);
						player.addPlayer();

						registerDistanceTimerHandler();

					}
				});
			}
		});
		engine.registerUpdateHandler(blastTimer);
		// The play counter goes up as soon as startGame is called, before the one-second delay.
		updatePlayTime();

	}

	private Entity createGameStartPower() {
		if (startPowerScene == null) {
			startPowerScene = new StartPowerScene(this, missionProgressHandle);

		}
		startPowerScene.creatStartPowerScene();
		final Entity startPowerEntity = startPowerScene.getmStartPowerEntity();

		return startPowerEntity;
	}

	public StartPowerScene getStartPowerScene() {
		return startPowerScene;
	}

	/**
	 * Counts started games. The database is written first, then the cached Configuration value, so
	 * a stored total of 9 becomes 10 in both.
	 */
	private void updatePlayTime() {
		int playTime = Configuration.getInstance().getTotal_playtime();
		int updatedPlayTime = playTime + 1;
		SetConfiguration.db.update_total_play_time(updatedPlayTime);
		Configuration.getInstance().setTotal_playtime(updatedPlayTime);

	}

	/**
	 * Runs only after homemenu has set gameOverGame. It zeroes cave count, distance, score, kills
	 * and coins, refills bullets from the current gun, updates the HUD and clears the flag.
	 */
	private void intializeValiable() {
		if (gameOverGame) {
			int gunPowerNo = player.getGunNO();
			int bulletCount = charGunPowerSet.getArrCharGunPowerSet().get(player.getPlayer_no() - 1).get(gunPowerNo).getGunBulletCount();
			Constants.CAVECOUNT = 0;
			Constants.DISTANCE = 0;
			Constants.SCORE = 0;
			Constants.KILLS = 0;
			Constants.COIN_POINTS = 0;
			Constants.BULLET_COUNT = bulletCount;

			gamehuds.getmDistanceText().setText("" + Constants.DISTANCE);
			gamehuds.getmCoinText().setText("" + Constants.COIN_POINTS);
			gamehuds.getmBulletText().setText("" + Constants.BULLET_COUNT);
			gameOverGame = false;

		}

	}

	/**
	 * Registers one loader for the root "level" element and one for each "entity" element, then
	 * parses the file chosen from mLoadLevelId. Each entity becomes a scene object through
	 * addFace.
	 */
	public void loadLevel(float mLoadLevelId) {

		loadLevelId = mLoadLevelId;

		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("level/");

		levelLoader.registerEntityLoader("level", new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				// The SAX parser reports the root element before its children, so
				// levelStartPosDiff and levelID are set before any entity reads them. The OrThrow
				// helpers throw when an attribute is absent.
				levelStartPosDiff = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_LEVEL_START_POS_DIFF);
				levelID = SAXUtils.getDoubleAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_LEVELID);
				return animatedSP;
			};
		});

		levelLoader.registerEntityLoader(TAG_ENTITY, new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				final int x = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_X);
				final int y = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_Y);
				final int width = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_WIDTH);
				final int height = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_HEIGHT);
				final String type = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TYPE);
				nextLevel = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_NEXTLEVEL);

				// Entity x is offset by the level's start difference. For example, a difference of
				// 1200 and an x of 50 place the entity at 1250.
				int levelStartPos = levelStartPosDiff + x;
				addFace(levelStartPos, y, width, height, type, nextLevel, levelID);
				return animatedSP;
			}

		});

		// Only IOException is caught, and it is ignored, so a level file that cannot be read adds
		// nothing.
		try {
			// Requests strictly between 3 and 10 load one of eight cave-coin files picked at
			// random, and their coins are marked CAVE_COIN. For example, a request of 4 with rNum
			// 3 loads 5.3. Any other request loads as asked, with stage coins.
			if (loadLevelId > 3 && loadLevelId < 10) {
				COIN_TYPE = CAVE_COIN;
				Random randomGenerator = new Random();
				rNum = randomGenerator.nextInt(maxValue) + 1;
				loadLevelId = getCaveCoinShape(rNum);
			} else {
				COIN_TYPE = STAGE_COIN;
				rNum = 0;
			}
			final AssetManager assetManager = activity.getAssets();
			// loadLevelId is a float, so a request of 2 reads "2.0.lvl" and cave layout 3 reads
			// "5.3.lvl", both from the level/ asset folder.
			levelLoader.loadLevelFromAsset(assetManager, loadLevelId + ".lvl");
		} catch (final IOException e) {
		}

	}

	/**
	 * Creates the scene object for one level entity and calls its add method. Several types ignore
	 * the y from the file and use a fixed height: walking enemy 500, obstacles 2 and 4 at 600,
	 * machine obstacles 1, 2, 3, 5, 6, 7 and 8 at 392, 390, 548, -5, 588, 70 and 450, and all PP
	 * obstacles at 550. Width and height are not used.
	 */
	private void addFace(float pX, float pY, int pWidth, int pHeight, String pType, int nextLevel, double levelID) {

		if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLY_ENEMY1)) {
			int x = (int) pX;
			int y = (int) pY;
			sceneObjectEnemy1 = new SceneObjectEnemy1(x, y, this, heliCollision, missionProgressHandle);
			sceneObjectEnemy1.addEnemy1();

		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLY_ENEMY2)) {
			int x = (int) pX;
			int y = (int) pY;
			sceneObjectEnemy2 = new SceneObjectEnemy2(x, y, this, heliCollision, missionProgressHandle);
			sceneObjectEnemy2.addEnemy2();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALK_ENEMY)) {
			int x = (int) pX;
			int y = 500;
			sceneObjectWalkEnemy = new SceneObjectWalkEnemy(x, y, this, heliCollision, missionProgressHandle);
			sceneObjectWalkEnemy.addWalkEnemy();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_GEAR)) {
			int x = (int) pX;
			int y = (int) pY;
			sceneObjectGear = new SceneObjectGear(x, y, this, heliCollision);
			sceneObjectGear.addGear();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_GEAR_REVEERSE)) {
			int x = (int) pX;
			int y = (int) pY;
			sceneObjectGearReverse = new SceneObjectGearReverse(x, y, this, heliCollision);
			sceneObjectGearReverse.addGear();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COIN)) {
			int x = (int) pX;
			int y = (int) pY;
			// Each coin gets the coin type and layout number chosen in loadLevel, together with
			// the level id and nextLevel values read so far.
			SceneObjectCoin sceneObjectCoin = new SceneObjectCoin(x, y, this, player, gamehuds, nextLevel, levelID, COIN_TYPE, rNum, missionProgressHandle);
			sceneObjectCoin.addCoin();
		}

		else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE1)) {
			int x = (int) pX;
			int y = (int) pY;
			sceneObjectObstacle1 = new SceneObjectObstacle1(x, y, this, heliCollision);
			sceneObjectObstacle1.addObstacle1();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE2)) {
			int x = (int) pX;
			int y = 600;
			sceneObjectObstacle2 = new SceneObjectObstacle2(x, y, this, heliCollision);
			sceneObjectObstacle2.addObstacle2();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE3)) {
			int x = (int) pX;
			int y = (int) pY;

			sceneObjectObstacle3 = new SceneObjectObstacle3(x, y, this, heliCollision);
			sceneObjectObstacle3.addObstacle3();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_OBSTACLE4)) {
			int x = (int) pX;
			int y = 600;
			sceneObjectObstacle4 = new SceneObjectObstacle4(x, y, this, heliCollision);
			sceneObjectObstacle4.addObstacle4();

		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE1)) {

			int x = (int) pX;
			int y = 392;
			sceneObjectMachineObstacle1 = new SceneObjectMachineObstacle1(x, y, this, heliCollision);
			sceneObjectMachineObstacle1.addMachineObstacle1();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE2)) {
			int x = (int) pX;
			int y = 390;

			sceneObjectMachineObstacle2 = new SceneObjectMachineObstacle2(x, y, this, heliCollision);
			sceneObjectMachineObstacle2.addMachineObstacle2();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE3)) {
			int x = (int) pX;
			int y = 548;

			sceneObjectMachineObstacle3 = new SceneObjectMachineObstacle3(x, y, this, heliCollision);
			sceneObjectMachineObstacle3.addMachineObstacle3();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE4)) {
			int x = (int) pX;
			int y = (int) pY;

			sceneObjectMachineObstacle4 = new SceneObjectMachineObstacle4(x, y, this, heliCollision);
			sceneObjectMachineObstacle4.addMachineObstacle4();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE5)) {
			int x = (int) pX;
			int y = -5;

			sceneObjectMachineObstacle5 = new SceneObjectMachineObstacle5(x, y, this, heliCollision);
			sceneObjectMachineObstacle5.addMachineObstacle5();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE6)) {
			int x = (int) pX;
			int y = 588;

			sceneObjectMachineObstacle6 = new SceneObjectMachineObstacle6(x, y, this, heliCollision);
			sceneObjectMachineObstacle6.addMachineObstacle6();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE7)) {
			int x = (int) pX;
			int y = 70;

			sceneObjectMachineObstacle7 = new SceneObjectMachineObstacle7(x, y, this, heliCollision);
			sceneObjectMachineObstacle7.addMachineObstacle7();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MACHINE_OBSTACLE8)) {
			int x = (int) pX;
			int y = 450;

			sceneObjectMachineObstacle8 = new SceneObjectMachineObstacle8(x, y, this, heliCollision);
			sceneObjectMachineObstacle8.addMachineObstacle8();

		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE1)) {
			int x = (int) pX;
			int y = (int) pY;
			sceneObjectEnemyOb1 = new SceneObjectEnemyOb1(x, y, this, heliCollision);
			sceneObjectEnemyOb1.addEnemyOb1();
		}

		else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE2)) {
			int x = (int) pX;
			int y = (int) pY;
			sceneObjectEnemyOb2 = new SceneObjectEnemyOb2(x, y, this, heliCollision);
			sceneObjectEnemyOb2.addEnemyOb2();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_OBSTACLE3)) {
			int x = (int) pX;
			int y = (int) pY;
			sceneObjectEnemyOb3 = new SceneObjectEnemyOb3(x, y, this, heliCollision);
			sceneObjectEnemyOb3.addEnemyOb3();
		}

		else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE1)) {
			int x = (int) pX;
			int y = 550;

			sceneObjectEnemyPPOb1 = new SceneObjectEnemyPPOb1(x, y, this, heliCollision);
			sceneObjectEnemyPPOb1.addEnemyPPOb1();
		}

		else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE2)) {
			int x = (int) pX;
			int y = 550;
			sceneObjectEnemyPPOb2 = new SceneObjectEnemyPPOb2(x, y, this, heliCollision);
			sceneObjectEnemyPPOb2.addEnemyPPOb2();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_PP_OBSTACLE3)) {
			int x = (int) pX;
			int y = 550;
			sceneObjectEnemyPPOb3 = new SceneObjectEnemyPPOb3(x, y, this, heliCollision);
			sceneObjectEnemyPPOb3.addEnemyPPOb3();
		}

		else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_POWER)) {
			// Power pickups are random. Once checkDailyTaskComplete is true, draws range from 1 to
			// 6, all timed or bullet powers. Otherwise they range from 1 to 12, where 7 to 12 give
			// a daily-task item, so half of the draws give that item.
			int x = (int) pX;
			int y = (int) pY;
			rand = new Random();

			if (checkDailyTaskComplete()) {
				pickedNumber = rand.nextInt(6) + 1;
			} else {
				pickedNumber = rand.nextInt(12) + 1;
			}

			// Draws again until the number differs from the previous power. For example, if the
			// last power was 4 and 4 is drawn again, the loop repeats. The completion check is
			// re-read on each retry.
			while (pickedNumber == oldpickedNumber) {
				if (checkDailyTaskComplete()) {
					pickedNumber = rand.nextInt(6) + 1;
				} else {
					pickedNumber = rand.nextInt(12) + 1;
				}
			}
			oldpickedNumber = pickedNumber;
			setRandomPower(pickedNumber, x, y);
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FISH)) {
			int x = (int) pX;
			int y = (int) pY;
			sceneObjectFish = new SceneObjectFish(x, y, this, heliCollision);
			sceneObjectFish.addFish();
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COMMET)) {
			int x = (int) pX;
			int y = (int) pY;
			sceneObjectCommet = new SceneObjectCommet(x, y, this, heliCollision);
			sceneObjectCommet.addComet();
		}  else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_TREASURE)) {
			int x = (int) pX;
			int y = (int) pY;
			// The treasure object is created once and reused, so later treasure entities call
			// addTreasure on the first instance.
			if (sceneObjectTreasure == null) {
				sceneObjectTreasure = new SceneObjectTreasure(x, y, this, player);
			}
			sceneObjectTreasure.addTreasure();
		}  else {
			// Any type not listed above, including "dummy", stops level loading with an
			// IllegalArgumentException.
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Numbers 1 to 6 give coin doubler, bullet pack, bazooka, magnet, head start and shield; 7 to
	 * 12 give a daily-task item. For the five timed powers, the previous instance is kept in its
	 * Old field first. There is only one Old slot, so a third spawn replaces the older one kept
	 * there.
	 */
	private void setRandomPower(int pickedNumber, int x, int y) {
		switch (pickedNumber) {
		case 1:
			if (sceneObjectPowerDoublerCoin != null) {
				sceneObjectPowerDoublerCoinOld = sceneObjectPowerDoublerCoin;

			}
			sceneObjectPowerDoublerCoin = new SceneObjectPowerDoublerCoin(x, y, this, player);
			sceneObjectPowerDoublerCoin.addPowerDoublerCoin();

			break;

		case 2:
			sceneObjectPowerBulletPack = new SceneObjectPowerBulletPack(x, y, this, player, gamehuds);
			sceneObjectPowerBulletPack.addBulletPackPower();
			break;

		case 3:

			if (sceneObjectPowerBazooka != null) {
				sceneObjectPowerBazookaOld = sceneObjectPowerBazooka;

			}
			sceneObjectPowerBazooka = new SceneObjectPowerBazooka(x, y, this, player);
			sceneObjectPowerBazooka.addBazookaPower();
			break;

		case 4:
			if (sceneObjectPowerMagnet != null) {
				sceneObjectPowerMagnetOld = sceneObjectPowerMagnet;

			}
			sceneObjectPowerMagnet = new SceneObjectPowerMagnet(x, y, this, player);
			sceneObjectPowerMagnet.addPowermagnet();
			break;

		case 5:

			if (sceneObjectPowerHeadStart != null) {
				sceneObjectPowerHeadStartOld = sceneObjectPowerHeadStart;

			}
			sceneObjectPowerHeadStart = new SceneObjectPowerHeadStart(x, y, this, player);
			sceneObjectPowerHeadStart.addPowerHeadStart();
			break;

		case 6:
			if (sceneObjectPowerShield != null) {
				sceneObjectPowerShieldOld = sceneObjectPowerShield;

			}
			sceneObjectPowerShield = new SceneObjectPowerShield(x, y, this, player);
			sceneObjectPowerShield.addPowerShield();
			break;

		case 7:

		case 8:
		case 9:
		case 10:
		case 11:
		case 12:

			sceneObjectDailyTask = new SceneObjectDailyTask(x, y, this, player);
			sceneObjectDailyTask.addDailyTaskItem();
			break;

		default:
			break;
		}
	}

	public SceneObjectDailyTask getSceneObjectDailyTask() {
		return sceneObjectDailyTask;
	}

	/**
	 * True when the stored last daily-task date is after today or when the task count is 5 or
	 * more. With a count of 5 and a stored date of today, the result is true; with a count of 4
	 * and the same date, it is false.
	 */
	private static boolean checkDailyTaskComplete() {
		int dt_count = Configuration.getInstance().getDailyTaskCount();
		String dbDate = Configuration.getInstance().getDailyTaskLastDate();
		String currentDate = getCurrentDate();
		int dateCompare = CheckDates(dbDate, currentDate);
		if (dateCompare == DATE_AFTER) {

			return true;
		} else {
			if (dt_count >= 5) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Uses dd-MM-yyyy, the format CheckDates parses, unlike the yyyy-MM-dd format used for daily
	 * rewards.
	 */
	public static String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		String strDate = sdf.format(new Date());
		return strDate;
	}

	/**
	 * Returns 1 when d1 is before d2, 2 when they are equal and 3 when d1 is after d2. The result
	 * is also stored in the static DATE_CHECK. If either string fails to parse, the previous
	 * DATE_CHECK value is returned.
	 */
	public static int CheckDates(String d1, String d2) {
		SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");
		try {
			if (dfDate.parse(d1).before(dfDate.parse(d2))) {
				DATE_CHECK = DATE_BEFORE;
			} else {
				if (dfDate.parse(d1).equals(dfDate.parse(d2))) {
					DATE_CHECK = DATE_EQUAL;
				} else {
					DATE_CHECK = DATE_AFTER;
				}
			}

		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		return DATE_CHECK;

	}

	/**
	 * Like the other four getters below, this returns the Old instance when it is set and the
	 * newest one otherwise, which matches the choice made in the countdown timers.
	 */
	public SceneObjectPowerBazooka getSceneObjectPowerBazooka() {
		SceneObjectPowerBazooka tempSceneObjectPowerBazooka;
		if (sceneObjectPowerBazookaOld != null) {
			tempSceneObjectPowerBazooka = sceneObjectPowerBazookaOld;
		} else {
			tempSceneObjectPowerBazooka = sceneObjectPowerBazooka;
		}
		return tempSceneObjectPowerBazooka;
	}

	public SceneObjectPowerDoublerCoin getSceneObjectPowerDoublerCoin() {
		SceneObjectPowerDoublerCoin tempSceneObjectPowerDoublerCoin;
		if (sceneObjectPowerDoublerCoinOld != null) {
			tempSceneObjectPowerDoublerCoin = sceneObjectPowerDoublerCoinOld;
		} else {
			tempSceneObjectPowerDoublerCoin = sceneObjectPowerDoublerCoin;
		}
		return tempSceneObjectPowerDoublerCoin;
	}

	public SceneObjectPowerMagnet getSceneObjectPowerMagnet() {
		SceneObjectPowerMagnet tempSceneObjectPowerMagnet;
		if (sceneObjectPowerMagnetOld != null) {
			tempSceneObjectPowerMagnet = sceneObjectPowerMagnetOld;
		} else {
			tempSceneObjectPowerMagnet = sceneObjectPowerMagnet;
		}
		return tempSceneObjectPowerMagnet;
	}

	public SceneObjectPowerShield getSceneObjectPowerShield() {
		SceneObjectPowerShield tempSceneObjectPowerShield;
		if (sceneObjectPowerShieldOld != null) {
			tempSceneObjectPowerShield = sceneObjectPowerShieldOld;
		} else {
			tempSceneObjectPowerShield = sceneObjectPowerShield;
		}
		return tempSceneObjectPowerShield;
	}

	public SceneObjectPowerHeadStart getSceneObjectPowerHeadStart() {
		SceneObjectPowerHeadStart tempSceneObjectPowerHeadStart;
		if (sceneObjectPowerHeadStartOld != null) {
			tempSceneObjectPowerHeadStart = sceneObjectPowerHeadStartOld;
		} else {
			tempSceneObjectPowerHeadStart = sceneObjectPowerHeadStart;
		}
		return tempSceneObjectPowerHeadStart;
	}

	/**
	 * Does nothing until the HUD exists. It stops shooting, marks the scene paused, saves mission
	 * progress, shows the pause overlay on the HUD and switches to menu music.
	 */
	public void pause() {
		if (gamehuds != null && gamehuds.getGameHUD() != null) {

			Constants.isSHOOT_OFF = true;
			isPaused = true;
			gamehuds.pausehuds();
			pauseChildScene.saveMission();
			pauseChildScene.setChildScene(gamehuds.getGameHud());
			pauseMusic();
			// Tries to connect when isTapjoyConnected is false, then checks again;
			// callPauseplacement runs only if that second check is true.
			if (!Configuration.getInstance().isTapjoyConnected()) {
				Configuration.getInstance().getMyTapJoyObj().connectToTapjoy();

			}
			if (Configuration.getInstance().isTapjoyConnected()) {
				Configuration.getInstance().getMyTapJoyObj().callPauseplacement();

			}
		}
	}

	/**
	 * Undoes pause. It clears the overlays on both the HUD and the scene, and refreshes the bullet
	 * text because Constants.BULLET_COUNT may have changed while paused.
	 */
	public void resume() {
		Constants.isSHOOT_OFF = false;
		isPaused = false;
		gamehuds.getGameHud().clearChildScene();
		clearChildScene();
		getGamehuds().getmBulletText().setText("" + Constants.BULLET_COUNT);
		gamehuds.resumeHuds();
		resumeMusic();
	}

	/**
	 * Pauses the game music, starts the menu music and pauses the player's own sounds; resumeMusic
	 * reverses all three.
	 */
	public void pauseMusic() {

		SFXManager.pauseMusic(resourcesManager.backgroundMusic);
		SFXManager.playMusic(resourcesManager.menuMusic);
		player.pausePlayerMusicAndSound();

	}

	public void resumeMusic() {

		SFXManager.resumeMusic(resourcesManager.backgroundMusic);
		SFXManager.stopMusic(resourcesManager.menuMusic);
		player.resumePlayerMusicAndSound();
	}

	/**
	 * Called from the welcome overlay. The scene teardown is posted to the update thread, while
	 * the menu scene is created at once.
	 */
	public void menu() {

		welcomeChildScene.unregisterWelcomeSceneSp();
		destroy();
		SceneManager.getInstance().createMenuScene();
	}

	/**
	 * Leaves the welcome overlay and starts a run in this same scene.
	 */
	public void play() {
		welcomeChildScene.unregisterWelcomeSceneSp();
		isWelcomeScene = false;

		startGame();
	}

	/**
	 * Sets gameOverGame first, so that the next startGame resets the counters, then runs the
	 * game-over scene and tears this scene down.
	 */
	public void homemenu() {

		gameOverGame = true;
		gamehuds.pausehuds();
		gameOverSettingsScene.gameOverGame();
		destroy();

	}

	/**
	 * Clears the coin-doubler, shield and magnet flags, but not the bazooka or head-start flags,
	 * before the game-over flow runs.
	 */
	public void keepPlayingEnd() {

		coinDoublerPowerActivated = false;
		shieldPowerActivated = false;
		magnetPower = false;
		getGameOverSettingsScene().gameOver();
		isKeepPlayingScene = false;
	}

	public double getLevelID() {
		return levelID;
	}

	public int getNextLevel() {
		return nextLevel;
	}

	/**
	 * Sets loadLevelId to 5.1 through 5.8 for rNum 1 through 8 and returns it. Any other rNum
	 * leaves the field unchanged.
	 */
	private float getCaveCoinShape(int rNum) {
		switch (rNum) {
		case 1:
			loadLevelId = 5.1f;
			break;
		case 2:
			loadLevelId = 5.2f;
			break;
		case 3:
			loadLevelId = 5.3f;
			break;
		case 4:
			loadLevelId = 5.4f;
			break;

		case 5:
			loadLevelId = 5.5f;
			break;
		case 6:
			loadLevelId = 5.6f;
			break;
		case 7:
			loadLevelId = 5.7f;
			break;
		case 8:
			loadLevelId = 5.8f;
			break;

		}
		return loadLevelId;
	}

	/**
	 * Back is first offered to the imported Chartboost SDK. If the SDK does not consume it, the
	 * keep-playing overlay ends the run, the welcome overlay opens the quit dialog, and during
	 * play back toggles between pause and resume.
	 */
	@Override
	public void onBackKeyPressed() {

		if (!Chartboost.onBackPressed()) {

			if (!isKeepPlayingScene) {
				if (isWelcomeScene) {
					ResourcesManager.getInstance().activity.getMyChartBoost().onPreloadMoreAppsClick();
					quitGame();
				} else {

					if (isPaused) {
						resume();
					} else {
						pause();
					}
				}
			} else {
				keepPlayingEnd();
			}

		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {

		return SceneManager.SceneType.SCENE_MAIN_STAGE;
	}

	@Override
	public void disposeScene() {
	}

	/**
	 * The whole teardown is posted to the update thread so the scene is not changed in the middle
	 * of a frame. Handlers are unregistered before children are detached, and System.gc only
	 * requests a collection.
	 */
	public void destroy() {

		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				clearChildScene();
				unregisterDistanceTimerHandler();
				unregisterSceneUpdateHandler();
				detachChildren();
				MainScene.this.reset();
				MainScene.this.detachSelf();
				MainScene.this.clearEntityModifiers();
				MainScene.this.clearTouchAreas();
				MainScene.this.clearUpdateHandlers();
				System.gc();

			}
		});

	}

	/**
	 * Three-button dialog. Yes disposes the main scene and ends the process with System.exit(0),
	 * no just closes the dialog, and the neutral button calls onMoreButtonClick and closes it.
	 */
	private void quitGame() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
		builder.setMessage(R.string.message).setTitle(R.string.title).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				SceneManager.getInstance().disposeMainScene();
				System.exit(0);
			}
		}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		}).setNeutralButton(R.string.ad, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Configuration.getInstance().getMyChartBoost().onMoreButtonClick();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void onKeyMenuPressed() {

	}

	@Override
	public void mOnSignInFailed() {

	}

	@Override
	public void mOnSignInSucceeded() {

	}

	@Override
	public void onResumedGame() {

	}

	@Override
	public boolean mOnActivityResult(int requestCode, int resultCode, Intent intent) {
		return false;

	}

	/**
	 * Pauses automatically only during active play: not on the welcome or keep-playing overlays,
	 * and not when the game is already paused.
	 */
	@Override
	public void onPausedGame() {
		if (!isKeepPlayingScene && !isWelcomeScene) {
			if (!isPaused) {
				pause();
			}
		}

	}

	@Override
	public void onDestroy() {

	}

}
