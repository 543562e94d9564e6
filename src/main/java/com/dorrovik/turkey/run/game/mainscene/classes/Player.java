/*
 * Builds and holds the player's on-screen assembly for the main scene. The constructor reads the
 * selected character (1-5) from the database and uses that character's stored power count as its
 * gun index. Switches then pick the aircraft texture, music, gun texture and bullet texture, and
 * createPlayer builds one Entity. That entity holds the animated aircraft, a gun sprite, a bazooka
 * sprite, a sized dummy sprite and hidden power-effect sprites, and the scene also gets a separate
 * shadow sprite. Offsets, flip flags and sizes come from per-character lookup tables indexed by
 * character number minus one and gun index 0-6. The entity is not on the scene until addPlayer is
 * called, which also starts the music.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import android.app.Activity;
import android.graphics.Point;

import com.dorrovik.turkey.run.game.character.gun.CharGunPowerSet;
import com.dorrovik.turkey.run.game.database.DatabaseHandler;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Player
{
	ResourcesManager resourcesManager;
	Activity activity;
	VertexBufferObjectManager vbom;
	/**
	 * Music chosen per character; addPlayer plays it and the pause/resume methods act on the same
	 * instance.
	 */
	private Music playerMusic;

	/**
	 * Gun texture taken from CharGunPowerSet at [character-1][gun index].
	 */
	private TextureRegion gunSP;
	/**
	 * Bullet texture picked by getBulletSP from the gun index.
	 */
	private TextureRegion playerBulletSP;
	/**
	 * Cached by getFireBulletSP; a gun index with no matching case returns whatever was stored
	 * here last, which is null before any match.
	 */
	private TiledTextureRegion fireBlast;

	/**
	 * Parent of every player sprite except the shadow, so child positions are offsets from this
	 * entity and move with its physics.
	 */
	private Entity playerEntity;
	private PhysicsHandler physicsHandler;

	/**
	 * heliGun and heliBazookaGun are both attached, but mainScene.bazookaPower decides which one
	 * is visible; heliShadow sits on the scene itself.
	 */
	private Sprite heliGun, heliShadow, heliBazookaGun;
	/**
	 * Placed and sized from getAvtaarDummyPlayerPosSize and returned by getPlayerSP instead of the
	 * animated sprite.
	 */
	private Sprite dummyPlayer;
	private AnimatedSprite heli;
	private TiledTextureRegion playerSP;
	/**
	 * Scale applied to the shadow sprite and exposed through getShadowValue.
	 */
	private float shadowValue=3;

	private CharGunPowerSet charGunPowerSet;
	private MainScene mainScene;

	/**
	 * Overwritten on every getGunPowerCount call with the power counts of characters 1 to 5.
	 */
	private int count1,count2,count3,count4,count5;
	/**
	 * Set by createPlayer, so after a trial build these hold the trial character and gun.
	 */
	private int player_no;
	private int gunNO;
	/**
	 * Created hidden in createPlayer; callers reach them through the getters and toggle
	 * visibility.
	 */
	private AnimatedSprite powerEffectBackHeli,powerEffectHeadStartBackHeli,powerEffectRingtBackHeli,powerEffectShiledBackHeli;
	

	/**
	 * Builds the whole sprite tree at once, reading the database and ResourcesManager textures;
	 * nothing is shown until addPlayer.
	 */
	public Player(MainScene mainScene){
		this.mainScene=mainScene;
		this.resourcesManager=ResourcesManager.getInstance();
		this.vbom=ResourcesManager.getInstance().vbom;
		getPlayer();
	}

	/**
	 * Builds the player from the stored character selection. When the trial flag is set,
	 * createPlayer runs a second time with the trial character and gun. That second run replaces
	 * every sprite field and replaces the shadow sprite on the scene.
	 */
	public void getPlayer(){

		DatabaseHandler db=SetConfiguration.db;
		// Must be 1 to 5: other values fall to the default case, and then get(player-1) in
		// setPlayerProperty throws for an index outside the five-entry list.
		int player=db.getSetting().get_character();

		charGunPowerSet=new CharGunPowerSet();
		getCharacterDatabase();
		setPlayerProperty(player);
		System.err.println("test Constants.IS_CHARACTER_TRIAL_FREE::"+Constants.IS_CHARACTER_TRIAL_FREE);
		if(Constants.IS_CHARACTER_TRIAL_FREE){
			System.err.println("test Constants.TRIAL_CHAR_GUN::"+Constants.TRIAL_CHAR_GUN);
			setTrialPlayerProperty(Constants.TRIAL_CHAR,Constants.TRIAL_CHAR_GUN);
			// Cleared here so the trial applies to this one build only; later Player instances use
			// the stored character again.
			Constants.IS_CHARACTER_TRIAL_FREE=false;
		}
	}

	/**
	 * Each case follows the same pattern, using the character's stored power count as the gun
	 * index. Example: character 3 with power count 2 takes gunSP from set[2][2] and bullet3TR.
	 * getGunPowerCount re-queries all five characters on every call.
	 */
	private void setPlayerProperty(int player){
		switch (player)
		{

		case 1:
			playerSP=resourcesManager.avtaarTR1;
			playerMusic=resourcesManager.copterMusic;
			gunSP=charGunPowerSet.getArrCharGunPowerSet().get(player-1).get(getGunPowerCount().get(player-1)).getGunSP();
			playerBulletSP=getBulletSP(getGunPowerCount().get(player-1));
			break;

		case 2:
			playerSP=resourcesManager.avtaarTR2;
			playerMusic=resourcesManager.blueGliderMusic;
			gunSP=charGunPowerSet.getArrCharGunPowerSet().get(player-1).get(getGunPowerCount().get(player-1)).getGunSP();
			playerBulletSP=getBulletSP(getGunPowerCount().get(player-1));
			break;

		case 3:
			playerSP=resourcesManager.avtaarTR3;
			playerMusic=resourcesManager.tinyShuttleSoundMusic;
			gunSP=charGunPowerSet.getArrCharGunPowerSet().get(player-1).get(getGunPowerCount().get(player-1)).getGunSP();
			playerBulletSP=getBulletSP(getGunPowerCount().get(player-1));
			break;

		case 4:
			playerSP=resourcesManager.avtaarTR4;
			playerMusic=resourcesManager.greenHawkMusic;
			gunSP=charGunPowerSet.getArrCharGunPowerSet().get(player-1).get(getGunPowerCount().get(player-1)).getGunSP();
			playerBulletSP=getBulletSP(getGunPowerCount().get(player-1));
			break;

		case 5:
			playerSP=resourcesManager.avtaarTR5;
			playerMusic=resourcesManager.hugoMusic;
			gunSP=charGunPowerSet.getArrCharGunPowerSet().get(player-1).get(getGunPowerCount().get(player-1)).getGunSP();
			playerBulletSP=getBulletSP(getGunPowerCount().get(player-1));
			break;

		default:
			break;
		}

		// The power count is passed as the gun number, so it also selects the gun offset, flip
		// flag and later fire blast.
		createPlayer(playerSP, gunSP, player,getGunPowerCount().get(player-1));
	}

	/**
	 * Same as setPlayerProperty but the gun index is given directly instead of read from the
	 * database. It rebuilds every sprite field, and addPlayer attaches whichever entity is
	 * current.
	 */
	public void setTrialPlayerProperty(int player,int gunNo){
		switch (player)
		{

		case 1:
			playerSP=resourcesManager.avtaarTR1;
			playerMusic=resourcesManager.copterMusic;
			gunSP=charGunPowerSet.getArrCharGunPowerSet().get(player-1).get(gunNo).getGunSP();
			playerBulletSP=getBulletSP(gunNo);
			break;

		case 2:
			playerSP=resourcesManager.avtaarTR2;
			playerMusic=resourcesManager.blueGliderMusic;
			gunSP=charGunPowerSet.getArrCharGunPowerSet().get(player-1).get(gunNo).getGunSP();
			playerBulletSP=getBulletSP(gunNo);
			break;

		case 3:
			playerSP=resourcesManager.avtaarTR3;
			playerMusic=resourcesManager.tinyShuttleSoundMusic;
			gunSP=charGunPowerSet.getArrCharGunPowerSet().get(player-1).get(gunNo).getGunSP();
			playerBulletSP=getBulletSP(gunNo);
			break;

		case 4:
			playerSP=resourcesManager.avtaarTR4;
			playerMusic=resourcesManager.greenHawkMusic;
			gunSP=charGunPowerSet.getArrCharGunPowerSet().get(player-1).get(gunNo).getGunSP();
			playerBulletSP=getBulletSP(gunNo);
			break;

		case 5:
			playerSP=resourcesManager.avtaarTR5;
			playerMusic=resourcesManager.hugoMusic;
			gunSP=charGunPowerSet.getArrCharGunPowerSet().get(player-1).get(gunNo).getGunSP();
			playerBulletSP=getBulletSP(gunNo);
			break;

		default:
			break;
		}

		createPlayer(playerSP, gunSP, player,gunNo);
	}


	/**
	 * Maps gun index 0-6 to bullet1TR through bullet7TR, so index 2 gives bullet3TR; any other
	 * index returns null.
	 */
	private TextureRegion getBulletSP(Integer gunCount){
		TextureRegion mBulletSp=null;
		switch (gunCount) {

		case 0:
			mBulletSp=resourcesManager.bullet1TR;
			break;

		case 1:
			mBulletSp=resourcesManager.bullet2TR;
			break;

		case 2:
			mBulletSp=resourcesManager.bullet3TR;
			break;

		case 3:
			mBulletSp=resourcesManager.bullet4TR;
			break;

		case 4:
			mBulletSp=resourcesManager.bullet5TR;
			break;

		case 5:
			mBulletSp=resourcesManager.bullet6TR;
			break;

		case 6:
			mBulletSp=resourcesManager.bullet7TR;
			break;

		default:
			break;
		}
		return mBulletSp;
	}

	private void createPlayer(TiledTextureRegion mPlayerSP,TextureRegion gunSP,int playerNO,int GunNO)
	{
		player_no=playerNO;
		gunNO=GunNO;
		// Starts at (250,340); the override below keeps Y between 50 and 550 on every update.
		playerEntity=new Entity(250,340)
		{

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				// Clamping runs after super.onManagedUpdate, which runs the registered
				// PhysicsHandler, so a velocity cannot leave Y past 50 or 550 when drawn.
				super.onManagedUpdate(pSecondsElapsed);

				if(playerEntity.getY() > 550)
				{
					playerEntity.setY(550);
				}

				if(playerEntity.getY() < 50)
				{
					playerEntity.setY(50);
				}
			}
		};


		// Gun offset and flip come from the same [character][gun] slot. Example: character 2, gun
		// 0 gives offset (152,11) and a vertical flip.
		Point gunPosPoint = getGunPostion(playerNO, GunNO);
		Boolean getGunSPFlippedPos = getGunFlippedPostion(playerNO, GunNO);
		heliGun = new Sprite(gunPosPoint.x, gunPosPoint.y, gunSP, vbom);
		if(getGunSPFlippedPos)
		{
			heliGun.setFlippedVertical(true);
		}
		else
		{
			heliGun.setFlippedVertical(false);
		}

		/**
		 * add bazooka gun
		 */
		Point bazookagunPosPoint = getGunPostion(playerNO,6);
		// The bazooka always uses slot 6, the seventh table entry, with the fixed gun7TR texture,
		// whatever the current gun index.
		Boolean getBazookaGunSPFlippedPos = getGunFlippedPostion(playerNO,6);
		heliBazookaGun = new Sprite(bazookagunPosPoint.x, bazookagunPosPoint.y, resourcesManager.gun7TR, vbom);
		if(getBazookaGunSPFlippedPos){
			heliBazookaGun.setFlippedVertical(true);
		}else{
			heliBazookaGun.setFlippedVertical(false);
		}

		// Sits at the entity origin and advances a frame every 50 ms.
		heli = new AnimatedSprite(0, 0, mPlayerSP, vbom);
		heli.animate(50);
		
		// add player power effect
		powerEffectBackHeli = new AnimatedSprite(0, 0, resourcesManager.rebirth2TR, vbom);
		// Scaled to twice size and left hidden until a caller shows it.
		powerEffectBackHeli.animate(80);
		powerEffectBackHeli.setScale(2);
		powerEffectBackHeli.setVisible(false);
		playerEntity.attachChild(powerEffectBackHeli);

		// add dummy sprite here
		dummyPlayer = new Sprite(0, 0, resourcesManager.dummyPlayerTR, vbom);
		// Entry 0 of the table is the position and entry 1 is width and height. Example: character
		// 1 puts the dummy at (125,21) sized 141 by 126. Each call rebuilds all five tables.
		dummyPlayer.setPosition(getAvtaarDummyPlayerPosSize(playerNO).get(0).x,getAvtaarDummyPlayerPosSize(playerNO).get(0).y);
		dummyPlayer.setWidth(getAvtaarDummyPlayerPosSize(playerNO).get(1).x);
		dummyPlayer.setHeight(getAvtaarDummyPlayerPosSize(playerNO).get(1).y);
		playerEntity.attachChild(dummyPlayer);

		// Children draw in attach order, so character 1 draws its guns over the aircraft while the
		// other characters draw the aircraft over the guns.
		if(playerNO == 1){
			playerEntity.attachChild(heli);
			playerEntity.attachChild(heliGun);
			playerEntity.attachChild(heliBazookaGun);
		}else{
			playerEntity.attachChild(heliGun);
			playerEntity.attachChild(heliBazookaGun);
			playerEntity.attachChild(heli);
		}
		
		// Same visibility rule as setBazookaPower, applied once at build time.
		if(mainScene.bazookaPower){
			heliBazookaGun.setVisible(true);
			heliGun.setVisible(false);
		}else{
			heliBazookaGun.setVisible(false);
			heliGun.setVisible(true);
		}

		int powerSpHeight=240;
        // Centers the 240-high effects vertically on the aircraft. Example: an aircraft 120 high
        // gives (240-120)/2 = 60, so an effect at y -60 spans -60 to 180 and shares the aircraft's
        // center at 60.
        float powerYPos=(powerSpHeight - heli.getHeight())/2;
		powerEffectShiledBackHeli = new AnimatedSprite(-10, -powerYPos, resourcesManager.powerShiledEffectBgTR, vbom);
		powerEffectShiledBackHeli.animate(80);
		powerEffectShiledBackHeli.setWidth(340);
		powerEffectShiledBackHeli.setHeight(powerSpHeight);
		powerEffectShiledBackHeli.setVisible(false);
		playerEntity.attachChild(powerEffectShiledBackHeli);


		// Wider than the shield (370 versus 340) and shifted further left (-40 versus -10), with
		// the same vertical centering.
		powerEffectHeadStartBackHeli = new AnimatedSprite(-40, -powerYPos, resourcesManager.powerHeadStartEffectBgTR, vbom);
		powerEffectHeadStartBackHeli.animate(80);
		powerEffectHeadStartBackHeli.setWidth(370);
		powerEffectHeadStartBackHeli.setHeight(powerSpHeight);
		powerEffectHeadStartBackHeli.setVisible(false);
		playerEntity.attachChild(powerEffectHeadStartBackHeli);
		
		powerEffectRingtBackHeli = new AnimatedSprite(0, 0, resourcesManager.angelRingTR, vbom);
		// The aircraft sits at x 0, so the ring's left edge lands at half the aircraft's width,
		// level with the top of the other effects.
		powerEffectRingtBackHeli.setPosition(heli.getX()+heli.getWidth()/2, -powerYPos);
		powerEffectRingtBackHeli.animate(80);
		powerEffectRingtBackHeli.setVisible(false);
		playerEntity.attachChild(powerEffectRingtBackHeli);
		
		//add physics handler here
		physicsHandler = new PhysicsHandler(playerEntity);
		// Callers drive movement by setting velocity on this handler through
		// getPlayerPhysicsHandler; the clamp in onManagedUpdate runs after it.
		playerEntity.registerUpdateHandler(physicsHandler);

		//shadow sprite adding here
		if(heliShadow != null){
			heliShadow.detachSelf();
		}
		// Attached to the scene rather than the entity, so it stays at (360,720) and does not
		// follow the player's vertical movement.
		heliShadow = new Sprite(360, 720, resourcesManager.shadowTR, vbom);
		mainScene.attachChild(heliShadow);
		heliShadow.setScale(shadowValue);
	}

	/**
	 * Call once after construction to show the player; detaching first means a repeated call
	 * re-attaches the entity instead of adding it while it already has a parent, and places it
	 * last among the scene's children.
	 */
	public void addPlayer()
	{
		playerEntity.detachSelf();
		mainScene.attachChild(playerEntity);
		
		//play music
		SFXManager.playMusic(playerMusic);
		
	}
	/**
	 * getting physics handler of player
	 */
	public PhysicsHandler getPlayerPhysicsHandler(){
		return physicsHandler;
	}

	public AnimatedSprite getHeliSP()
	{
		return heli;
	}

	/**
	 * Returns the dummy sprite, not the animated aircraft; getHeliSP returns that one.
	 */
	public Sprite getPlayerSP(){
		return dummyPlayer;
	}
	public Entity getPlayerEntity(){
		return playerEntity;
	}


	public TextureRegion getPlayerBulletSP(){
		return playerBulletSP;
	}

	/**
	 * Pauses the same music instance addPlayer started; resumePlayerMusicAndSound continues it.
	 */
	public void pausePlayerMusicAndSound(){
		SFXManager.pauseMusic(playerMusic);
	}

	public void resumePlayerMusicAndSound(){
		SFXManager.resumeMusic(playerMusic);
	}


	public TextureRegion getGunSP(){
		return gunSP;
	}

	public Sprite getHeliShadow(){
		return heliShadow;
	}

	public float getShadowValue(){
		return shadowValue;
	}

	
	/**
	 * Queries characters 1 to 5 one by one, so list index i holds character i+1.
	 */
	private ArrayList<com.dorrovik.turkey.run.game.database.Character> getCharacterDatabase(){
		ArrayList<com.dorrovik.turkey.run.game.database.Character> chracArr=new ArrayList<com.dorrovik.turkey.run.game.database.Character>();
		com.dorrovik.turkey.run.game.database.Character char1=SetConfiguration.db.getCharacterStatus(1);
		com.dorrovik.turkey.run.game.database.Character char2=SetConfiguration.db.getCharacterStatus(2);
		com.dorrovik.turkey.run.game.database.Character char3=SetConfiguration.db.getCharacterStatus(3);
		com.dorrovik.turkey.run.game.database.Character char4=SetConfiguration.db.getCharacterStatus(4);
		com.dorrovik.turkey.run.game.database.Character char5=SetConfiguration.db.getCharacterStatus(5);
		chracArr.add(char1);
		chracArr.add(char2);
		chracArr.add(char3);
		chracArr.add(char4);
		chracArr.add(char5);
		return chracArr;
	}

	/**
	 * Index i holds the power count of character i+1 and is used as that character's gun index;
	 * the count fields are refreshed as a side effect.
	 */
	public ArrayList<Integer> getGunPowerCount(){
		 
		ArrayList<com.dorrovik.turkey.run.game.database.Character> characterInfoArr=getCharacterDatabase();
		count1= characterInfoArr.get(0).get_character_power_count();
		count2= characterInfoArr.get(1).get_character_power_count();
		count3= characterInfoArr.get(2).get_character_power_count();
		count4= characterInfoArr.get(3).get_character_power_count();
		count5= characterInfoArr.get(4).get_character_power_count();
		ArrayList<Integer> arrPowerCount=new ArrayList<Integer>();
		arrPowerCount.add(count1);
		arrPowerCount.add(count2);
		arrPowerCount.add(count3);
		arrPowerCount.add(count4);
		arrPowerCount.add(count5);
		return arrPowerCount;
	}

	/**
	 * Every valid case does the same lookup; numbers outside 1-5 return null, and createPlayer
	 * would then fail when it reads the list.
	 */
	public ArrayList<Point> getAvtaarDummyPlayerPosSize(int playerNO)
	{
		ArrayList<Point> arrposSize = null;
		switch(playerNO){
		case 1:
			arrposSize=getDummyPlayerPosSize(playerNO);
			break;
		case 2:
			arrposSize=getDummyPlayerPosSize(playerNO);
			break;
		case 3:
			arrposSize=getDummyPlayerPosSize(playerNO);
			break;
		case 4:
			arrposSize=getDummyPlayerPosSize(playerNO);
			break;
		case 5:
			arrposSize=getDummyPlayerPosSize(playerNO);
			break;
		default:
			break;
		}
		return arrposSize;
	}

	/**
	 * Builds all five two-point tables on every call and returns a fresh list for one character,
	 * so callers can change it without affecting later calls.
	 */
	private ArrayList<Point> getDummyPlayerPosSize(int playerNO)
	{
		ArrayList<Point> avtaar1DummyPlayerPosarr=new ArrayList<Point>();
		Point a1Pt1 = new Point(125, 21);
		Point a1Pt2 = new Point(141, 126);
		avtaar1DummyPlayerPosarr.add(a1Pt1);
		avtaar1DummyPlayerPosarr.add(a1Pt2);

		ArrayList<Point> avtaar2DummyPlayerPosarr=new ArrayList<Point>();
		Point a2Pt1 = new Point(30, 21);
		Point a2Pt2 = new Point(206, 118);
		avtaar2DummyPlayerPosarr.add(a2Pt1);
		avtaar2DummyPlayerPosarr.add(a2Pt2);

		ArrayList<Point> avtaar3DummyPlayerPosarr=new ArrayList<Point>();
		Point a3Pt1 = new Point(60, 17);
		Point a3Pt2 = new Point(194, 98);
		avtaar3DummyPlayerPosarr.add(a3Pt1);
		avtaar3DummyPlayerPosarr.add(a3Pt2);

		ArrayList<Point> avtaar4DummyPlayerPosarr=new ArrayList<Point>();
		Point a4Pt1 = new Point(42, 37);
		Point a4Pt2 = new Point(190, 112);
		avtaar4DummyPlayerPosarr.add(a4Pt1);
		avtaar4DummyPlayerPosarr.add(a4Pt2);

		ArrayList<Point> avtaar5DummyPlayerPosarr=new ArrayList<Point>();
		Point a5Pt1 = new Point(26, 15);
		Point a5Pt2 = new Point(218, 112);
		avtaar5DummyPlayerPosarr.add(a5Pt1);
		avtaar5DummyPlayerPosarr.add(a5Pt2);

		ArrayList<ArrayList<Point>> avtaarDummyPlayerPosarr=new ArrayList<ArrayList<Point>>();
		avtaarDummyPlayerPosarr.add(avtaar1DummyPlayerPosarr);
		avtaarDummyPlayerPosarr.add(avtaar2DummyPlayerPosarr);
		avtaarDummyPlayerPosarr.add(avtaar3DummyPlayerPosarr);
		avtaarDummyPlayerPosarr.add(avtaar4DummyPlayerPosarr);
		avtaarDummyPlayerPosarr.add(avtaar5DummyPlayerPosarr);
		ArrayList<Point> dummyPlayerPosSize=avtaarDummyPlayerPosarr.get(playerNO-1);
		return dummyPlayerPosSize;
	}

	/**
	 * Returns null for a character outside 1-5; gunNO must be 0-6 or get throws.
	 */
	public Point getGunPostion(int playerNO,int gunNO)
	{
		Point point=null;
		switch(playerNO){
		case 1:
			point= getGunPos(playerNO).get(gunNO);
			break;
		case 2:
			point= getGunPos(playerNO).get(gunNO);
			break;
		case 3:
			point= getGunPos(playerNO).get(gunNO);
			break;
		case 4:
			point= getGunPos(playerNO).get(gunNO);
			break;
		case 5:
			point= getGunPos(playerNO).get(gunNO);
			break;
		}
		return point;
	}

	/**
	 * Seven offsets per character, one per gun index; slot 6 is the one createPlayer uses for the
	 * bazooka.
	 */
	private  ArrayList<Point> getGunPos(int playerNO){
		ArrayList<Point> avtaar1GunPosarr=new ArrayList<Point>();
		Point a1Pt1 = new Point(173, 78);
		Point a1Pt2 = new Point(176, 83);
		Point a1Pt3 = new Point(197, 82);
		Point a1Pt4 = new Point(180, 90);
		Point a1Pt5 = new Point(186, 84);
		Point a1Pt6 = new Point(183, 77);
		Point a1Pt7 = new Point(188, 76);
		avtaar1GunPosarr.add(a1Pt1);
		avtaar1GunPosarr.add(a1Pt2);
		avtaar1GunPosarr.add(a1Pt3);
		avtaar1GunPosarr.add(a1Pt4);
		avtaar1GunPosarr.add(a1Pt5);
		avtaar1GunPosarr.add(a1Pt6);
		avtaar1GunPosarr.add(a1Pt7);

		ArrayList<Point> avtaar2GunPosarr=new ArrayList<Point>();
		Point a2Pt1 = new Point(152, 11);
		Point a2Pt2 = new Point(154, 15);
		Point a2Pt3 = new Point(172, 22);
		Point a2Pt4 = new Point(173, 22);
		Point a2Pt5 = new Point(140, 20);
		Point a2Pt6 = new Point(139, 4);
		Point a2Pt7 = new Point(140, 5);
		avtaar2GunPosarr.add(a2Pt1);
		avtaar2GunPosarr.add(a2Pt2);
		avtaar2GunPosarr.add(a2Pt3);
		avtaar2GunPosarr.add(a2Pt4);
		avtaar2GunPosarr.add(a2Pt5);
		avtaar2GunPosarr.add(a2Pt6);
		avtaar2GunPosarr.add(a2Pt7);

		ArrayList<Point> avtaar3GunPosarr=new ArrayList<Point>();
		Point a3Pt1 = new Point(168, 17);
		Point a3Pt2 = new Point(168, 15);
		Point a3Pt3 = new Point(182, 25);
		Point a3Pt4 = new Point(168, 25);
		Point a3Pt5 = new Point(162, 25);
		Point a3Pt6 = new Point(155, 10);
		Point a3Pt7 = new Point(172, 5);
		avtaar3GunPosarr.add(a3Pt1);
		avtaar3GunPosarr.add(a3Pt2);
		avtaar3GunPosarr.add(a3Pt3);
		avtaar3GunPosarr.add(a3Pt4);
		avtaar3GunPosarr.add(a3Pt5);
		avtaar3GunPosarr.add(a3Pt6);
		avtaar3GunPosarr.add(a3Pt7);

		ArrayList<Point> avtaar4GunPosarr=new ArrayList<Point>();
		Point a4Pt1 = new Point(149, 130);
		Point a4Pt2 = new Point(149, 143);
		Point a4Pt3 = new Point(158, 138);
		Point a4Pt4 = new Point(147, 135);
		Point a4Pt5 = new Point(146, 141);
		Point a4Pt6 = new Point(144, 143);
		Point a4Pt7 = new Point(147, 142);
		avtaar4GunPosarr.add(a4Pt1);
		avtaar4GunPosarr.add(a4Pt2);
		avtaar4GunPosarr.add(a4Pt3);
		avtaar4GunPosarr.add(a4Pt4);
		avtaar4GunPosarr.add(a4Pt5);
		avtaar4GunPosarr.add(a4Pt6);
		avtaar4GunPosarr.add(a4Pt7);

		ArrayList<Point> avtaar5GunPosarr=new ArrayList<Point>();
		Point a5Pt1 = new Point(169, 3);
		Point a5Pt2 = new Point(171, 5);
		Point a5Pt3 = new Point(187, 5);
		Point a5Pt4 = new Point(174, 10);
		Point a5Pt5 = new Point(168, 11);
		Point a5Pt6 = new Point(167, 7);
		Point a5Pt7 = new Point(174, -3);
		avtaar5GunPosarr.add(a5Pt1);
		avtaar5GunPosarr.add(a5Pt2);
		avtaar5GunPosarr.add(a5Pt3);
		avtaar5GunPosarr.add(a5Pt4);
		avtaar5GunPosarr.add(a5Pt5);
		avtaar5GunPosarr.add(a5Pt6);
		avtaar5GunPosarr.add(a5Pt7);

		ArrayList<ArrayList<Point>> avtaarGunPosarr=new ArrayList<ArrayList<Point>>();
		avtaarGunPosarr.add(avtaar1GunPosarr);
		avtaarGunPosarr.add(avtaar2GunPosarr);
		avtaarGunPosarr.add(avtaar3GunPosarr);
		avtaarGunPosarr.add(avtaar4GunPosarr);
		avtaarGunPosarr.add(avtaar5GunPosarr);
		return avtaarGunPosarr.get(playerNO-1);
	}


	/**
	 * Returns null for a character outside 1-5, and createPlayer unboxes the result in an if,
	 * which would then throw a NullPointerException.
	 */
	public Boolean getGunFlippedPostion(int playerNO,int gunNO)
	{
		Boolean flippedPos = null;
		switch(playerNO){
		case 1:
			flippedPos= getGunSPFlipped(playerNO).get(gunNO);
			break;
		case 2:
			flippedPos= getGunSPFlipped(playerNO).get(gunNO);
			break;
		case 3:
			flippedPos= getGunSPFlipped(playerNO).get(gunNO);
			break;
		case 4:
			flippedPos= getGunSPFlipped(playerNO).get(gunNO);
			break;
		case 5:
			flippedPos= getGunSPFlipped(playerNO).get(gunNO);
			break;
		}
		return flippedPos;
	}

	/**
	 * One flip flag per gun index for each character, read in the same [character-1][gun] layout
	 * as getGunPos. For example, character 4 flips every gun except index 0.
	 */
	private ArrayList<Boolean> getGunSPFlipped(int playerNO) {
		ArrayList<Boolean> avtaar1GunFlippedarr=new ArrayList<Boolean>();
		Boolean a1Pt1 = false;
		Boolean a1Pt2 = false;
		Boolean a1Pt3 = false;
		Boolean a1Pt4 = false;
		Boolean a1Pt5 = false;
		Boolean a1Pt6 = false;
		Boolean a1Pt7 = false;
		avtaar1GunFlippedarr.add(a1Pt1);
		avtaar1GunFlippedarr.add(a1Pt2);
		avtaar1GunFlippedarr.add(a1Pt3);
		avtaar1GunFlippedarr.add(a1Pt4);
		avtaar1GunFlippedarr.add(a1Pt5);
		avtaar1GunFlippedarr.add(a1Pt6);
		avtaar1GunFlippedarr.add(a1Pt7);

		ArrayList<Boolean> avtaar2GunFlippedarr=new ArrayList<Boolean>();
		Boolean a2Pt1 = true;
		Boolean a2Pt2 = true;
		Boolean a2Pt3 = false;
		Boolean a2Pt4 = false;
		Boolean a2Pt5 = false;
		Boolean a2Pt6 = true;
		Boolean a2Pt7 = true;
		avtaar2GunFlippedarr.add(a2Pt1);
		avtaar2GunFlippedarr.add(a2Pt2);
		avtaar2GunFlippedarr.add(a2Pt3);
		avtaar2GunFlippedarr.add(a2Pt4);
		avtaar2GunFlippedarr.add(a2Pt5);
		avtaar2GunFlippedarr.add(a2Pt6);
		avtaar2GunFlippedarr.add(a2Pt7);

		ArrayList<Boolean> avtaar3GunFlippedarr=new ArrayList<Boolean>();
		Boolean a3Pt1 = true;
		Boolean a3Pt2 = true;
		Boolean a3Pt3 = false;
		Boolean a3Pt4 = false;
		Boolean a3Pt5 = false;
		Boolean a3Pt6 = false;
		Boolean a3Pt7 = false;
		avtaar3GunFlippedarr.add(a3Pt1);
		avtaar3GunFlippedarr.add(a3Pt2);
		avtaar3GunFlippedarr.add(a3Pt3);
		avtaar3GunFlippedarr.add(a3Pt4);
		avtaar3GunFlippedarr.add(a3Pt5);
		avtaar3GunFlippedarr.add(a3Pt6);
		avtaar3GunFlippedarr.add(a3Pt7);

		ArrayList<Boolean> avtaar4GunFlippedarr=new ArrayList<Boolean>();
		Boolean a4Pt1 = false;
		Boolean a4Pt2 = true;
		Boolean a4Pt3 = true;
		Boolean a4Pt4 = true;
		Boolean a4Pt5 = true;
		Boolean a4Pt6 = true;
		Boolean a4Pt7 = true;
		avtaar4GunFlippedarr.add(a4Pt1);
		avtaar4GunFlippedarr.add(a4Pt2);
		avtaar4GunFlippedarr.add(a4Pt3);
		avtaar4GunFlippedarr.add(a4Pt4);
		avtaar4GunFlippedarr.add(a4Pt5);
		avtaar4GunFlippedarr.add(a4Pt6);
		avtaar4GunFlippedarr.add(a4Pt7);

		ArrayList<Boolean> avtaar5GunFlippedarr=new ArrayList<Boolean>();
		Boolean a5Pt1 = true;
		Boolean a5Pt2 = true;
		Boolean a5Pt3 = false;
		Boolean a5Pt4 = false;
		Boolean a5Pt5 = false;
		Boolean a5Pt6 = false;
		Boolean a5Pt7 = false;
		avtaar5GunFlippedarr.add(a5Pt1);
		avtaar5GunFlippedarr.add(a5Pt2);
		avtaar5GunFlippedarr.add(a5Pt3);
		avtaar5GunFlippedarr.add(a5Pt4);
		avtaar5GunFlippedarr.add(a5Pt5);
		avtaar5GunFlippedarr.add(a5Pt6);
		avtaar5GunFlippedarr.add(a5Pt7);

		ArrayList<ArrayList<Boolean>> avtaarGunFlippedsarr=new ArrayList<ArrayList<Boolean>>();
		avtaarGunFlippedsarr.add(avtaar1GunFlippedarr);
		avtaarGunFlippedsarr.add(avtaar2GunFlippedarr);
		avtaarGunFlippedsarr.add(avtaar3GunFlippedarr);
		avtaarGunFlippedsarr.add(avtaar4GunFlippedarr);
		avtaarGunFlippedsarr.add(avtaar5GunFlippedarr);
		ArrayList<Boolean> gunFlippedPos=avtaarGunFlippedsarr.get(playerNO-1);
		return gunFlippedPos;
	}

	/**
	 * Gun indices share blast textures in pairs: 0 and 1 use fireBlast1TR, 2 and 3 use
	 * fireBlast2TR, and 4 and 5 use fireBlast3TR, all keyed on the gunNO of the last build.
	 */
	public TiledTextureRegion getFireBulletSP()
	{
		switch (gunNO)
		{
		case 0:
			fireBlast = resourcesManager.fireBlast1TR;
			break;
			
		case 1:
			fireBlast = resourcesManager.fireBlast1TR;
			break;

		case 2:
			fireBlast = resourcesManager.fireBlast2TR;
			break;

		case 3:
			fireBlast = resourcesManager.fireBlast2TR;
			break;

		case 4:
			fireBlast = resourcesManager.fireBlast3TR;
			break;

		case 5:
			fireBlast = resourcesManager.fireBlast3TR;
			break;

		default:
			break;
		}

		return fireBlast;
	}


	/**
	 * Seven bullet points per character, stored in the same [character-1][gun] layout as the gun
	 * offsets and rebuilt on every call.
	 */
	private ArrayList<Point> getBulletPos(int playerNO)
	{
		ArrayList<Point> avtaar1BulletPosarr=new ArrayList<Point>();
		Point a1Pt1 = new Point(265, 102);
		Point a1Pt2 = new Point(267, 90);
		Point a1Pt3 = new Point(260, 89);
		Point a1Pt4 = new Point(255, 89);
		Point a1Pt5 = new Point(257, 81);
		Point a1Pt6 = new Point(241, 73);
		Point a1Pt7 = new Point(256, 93);
		avtaar1BulletPosarr.add(a1Pt1);
		avtaar1BulletPosarr.add(a1Pt2);
		avtaar1BulletPosarr.add(a1Pt3);
		avtaar1BulletPosarr.add(a1Pt4);
		avtaar1BulletPosarr.add(a1Pt5);
		avtaar1BulletPosarr.add(a1Pt6);
		avtaar1BulletPosarr.add(a1Pt7);

		ArrayList<Point> avtaar2BulletPosarr=new ArrayList<Point>();
		Point a2Pt1 = new Point(248, 20);
		Point a2Pt2 = new Point(245, 35);
		Point a2Pt3 = new Point(236, 31);
		Point a2Pt4 = new Point(249, 21);
		Point a2Pt5 = new Point(208, 17);
		Point a2Pt6 = new Point(199, 16);
		Point a2Pt7 = new Point(207, 16);
		avtaar2BulletPosarr.add(a2Pt1);
		avtaar2BulletPosarr.add(a2Pt2);
		avtaar2BulletPosarr.add(a2Pt3);
		avtaar2BulletPosarr.add(a2Pt4);
		avtaar2BulletPosarr.add(a2Pt5);
		avtaar2BulletPosarr.add(a2Pt6);
		avtaar2BulletPosarr.add(a2Pt7);

		ArrayList<Point> avtaar3BulletPosarr=new ArrayList<Point>();
		Point a3Pt1 = new Point(261, 26);
		Point a3Pt2 = new Point(256, 34);
		Point a3Pt3 = new Point(241, 34);
		Point a3Pt4 = new Point(244, 24);
		Point a3Pt5 = new Point(230, 25);
		Point a3Pt6 = new Point(218, 11);
		Point a3Pt7 = new Point(246, 23);
		avtaar3BulletPosarr.add(a3Pt1);
		avtaar3BulletPosarr.add(a3Pt2);
		avtaar3BulletPosarr.add(a3Pt3);
		avtaar3BulletPosarr.add(a3Pt4);
		avtaar3BulletPosarr.add(a3Pt5);
		avtaar3BulletPosarr.add(a3Pt6);
		avtaar3BulletPosarr.add(a3Pt7);


		ArrayList<Point> avtaar4BulletPosarr=new ArrayList<Point>();
		Point a4Pt1 = new Point(243, 154);
		Point a4Pt2 = new Point(238, 163);
		Point a4Pt3 = new Point(219, 158);
		Point a4Pt4 = new Point(225, 156);
		Point a4Pt5 = new Point(217, 160);
		Point a4Pt6 = new Point(207, 158);
		Point a4Pt7 = new Point(213, 156);
		avtaar4BulletPosarr.add(a4Pt1);
		avtaar4BulletPosarr.add(a4Pt2);
		avtaar4BulletPosarr.add(a4Pt3);
		avtaar4BulletPosarr.add(a4Pt4);
		avtaar4BulletPosarr.add(a4Pt5);
		avtaar4BulletPosarr.add(a4Pt6);
		avtaar4BulletPosarr.add(a4Pt7);

		ArrayList<Point> avtaar5BulletPosarr=new ArrayList<Point>();
		Point a5Pt1 = new Point(262, 6);
		Point a5Pt2 = new Point(258, 25);
		Point a5Pt3 = new Point(246, 14);
		Point a5Pt4 = new Point(248, 11);
		Point a5Pt5 = new Point(237, 8);
		Point a5Pt6 = new Point(227, 7);
		Point a5Pt7 = new Point(238, 12);
		avtaar5BulletPosarr.add(a5Pt1);
		avtaar5BulletPosarr.add(a5Pt2);
		avtaar5BulletPosarr.add(a5Pt3);
		avtaar5BulletPosarr.add(a5Pt4);
		avtaar5BulletPosarr.add(a5Pt5);
		avtaar5BulletPosarr.add(a5Pt6);
		avtaar5BulletPosarr.add(a5Pt7);
		ArrayList<ArrayList<Point>> avtaarGunPosarr=new ArrayList<ArrayList<Point>>();
		avtaarGunPosarr.add(avtaar1BulletPosarr);
		avtaarGunPosarr.add(avtaar2BulletPosarr);
		avtaarGunPosarr.add(avtaar3BulletPosarr);
		avtaarGunPosarr.add(avtaar4BulletPosarr);
		avtaarGunPosarr.add(avtaar5BulletPosarr);
		return avtaarGunPosarr.get(playerNO-1);
	}

	/**
	 * Returns null for a character outside 1-5; gunNO must be 0-6.
	 */
	public Point getBulletPostion(int playerNO,int gunNO)
	{
		Point point=null;
		switch(playerNO){
		case 1:
			point= getBulletPos(playerNO).get(gunNO);
			break;
		case 2:
			point= getBulletPos(playerNO).get(gunNO);
			break;
		case 3:
			point= getBulletPos(playerNO).get(gunNO);
			break;
		case 4:
			point= getBulletPos(playerNO).get(gunNO);
			break;
		case 5:
			point= getBulletPos(playerNO).get(gunNO);
			break;
		}
		return point;
	}
	
	/**
	 * The gun index of the most recent build, so it is the trial gun when a trial was applied.
	 */
	public int getGunNO(){
		return gunNO;
	}
	public int getPlayer_no() {
		return player_no;
	}

	public AnimatedSprite getPowerEffectBackHeli(){
		return powerEffectBackHeli;
	}

	public AnimatedSprite getPowerEffectHeadStartBackHeli(){
		return powerEffectHeadStartBackHeli;
	}
	public AnimatedSprite getpowerEffectRingtBackHeli(){
		return powerEffectRingtBackHeli;
	}
	public AnimatedSprite getPowerEffectShiledBackHeli(){
		return powerEffectShiledBackHeli;
	}
	
	/**
	 * Call after mainScene.bazookaPower changes to swap which gun sprite shows; only visibility
	 * changes, not gunSP or the bullet texture.
	 */
	public void setBazookaPower(){
		if(mainScene.bazookaPower){
			heliBazookaGun.setVisible(true);
			heliGun.setVisible(false);
		}else{
			heliBazookaGun.setVisible(false);
			heliGun.setVisible(true);
		}
	}
}
