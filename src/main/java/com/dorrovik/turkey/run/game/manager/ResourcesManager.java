/*
 * Holds the game's shared textures, fonts, sounds and music in one eagerly created instance
 * reached through getInstance, so other code reads ready-made public regions and fonts rather than
 * loading assets itself. prepareManager must run first, because every loader reads the activity
 * field to get its texture, font, sound and music managers and its assets. loadSplashResources
 * loads three splash images and a first medium font. loadGameResources then loads the game
 * graphics, swaps that medium font for a stroked one, and loads sounds and looping music. Each
 * image gets its own BitmapTextureAtlas with the bitmap at the origin, and unloadGameResources
 * releases the atlases and fonts while leaving sounds and music loaded.
 */
package com.dorrovik.turkey.run.game.manager;

import android.graphics.Color;

import com.dorrovik.turkey.run.game.GameActivityMain;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager {
	// FontSize
	protected static int FONT_SIZE_EXTRA_SMALL = 22;
	/**
	 * Pixel sizes handed to createStrokeFromAsset in loadGameFonts. The base set and the Y set
	 * both read the same constant for each tier, so one change moves both. The fields are static
	 * but not final, so a new value only takes effect if it is set before loadGameFonts runs;
	 * fonts already built keep their old size.
	 */
	protected static int FONT_SIZE_SMALL = 32;
	protected static int FONT_SIZE_SMALL_MEDIUM = 38;
	protected static int FONT_SIZE_MEDIUM = 48;
	protected static int FONT_SIZE_LARGE = 64;
	protected static int FONT_SIZE_EXTRA_LARGE = 128;

	// variables
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	/**
	 * Set by prepareManager on the single instance. Of these four, the loaders in this class read
	 * only activity, which supplies the texture, font, sound and music managers and the asset
	 * manager. Any loader called before prepareManager therefore throws a NullPointerException at
	 * its first activity call.
	 */
	public Engine engine;
	public GameActivityMain activity;
	public SmoothCamera camera;
	public VertexBufferObjectManager vbom;

	/**
	 * Each drawable is a public region paired with the atlas that holds its bitmap.
	 * loadGameGraphics fills both fields, and unloadGameResources later calls unload on the atlas.
	 * The region field is not cleared, so it still refers to a texture that has been unloaded.
	 */
	public TextureRegion AdStickerTR;
	private BitmapTextureAtlas AdStickerTA;

	/**
	 * The uppercase names here and below are plain fields like the rest. Each region comes from
	 * the asset whose name is passed in loadGameGraphics, and that asset name often differs from
	 * the field name.
	 */
	public TextureRegion BACKFRONT1TR;
	private BitmapTextureAtlas BACKFRONT1TA;

	public TextureRegion BGBACK1TR;
	private BitmapTextureAtlas BGBACK1TA;

	public TextureRegion BGBACK2TR;
	private BitmapTextureAtlas BGBACK2TA;

	public TextureRegion BGBACK3TR;
	private BitmapTextureAtlas BGBACK3TA;

	public TextureRegion BGMOONTR;
	private BitmapTextureAtlas BGMOONTA;

	public TextureRegion BGNIGHTTR;
	private BitmapTextureAtlas BGNIGHTTA;

	public TextureRegion BGSUNTR;
	private BitmapTextureAtlas BGSUNTA;

	/**
	 * A TiledTextureRegion splits one image into a grid of equal frames. The columns and rows are
	 * given in the createTiledFromAsset call that fills it.
	 */
	public TiledTextureRegion BestScoreTR;
	private BitmapTextureAtlas BestScoreTA;

	public TextureRegion BlackGradientTR;
	private BitmapTextureAtlas BlackGradientTA;

	public TextureRegion FirstHelpTR;
	private BitmapTextureAtlas FirstHelpTA;

	public TiledTextureRegion FishBlastTR;
	private BitmapTextureAtlas FishBlastTA;

	public TextureRegion GRADIENTTR;
	private BitmapTextureAtlas GRADIENTTA;

	public TextureRegion MissionCompleteRibbionTR;
	private BitmapTextureAtlas MissionCompleteRibbionTA;

	public TiledTextureRegion PlayMenuTR;
	private BitmapTextureAtlas PlayMenuTA;

	public TextureRegion SANDEFFECTTR;
	private BitmapTextureAtlas SANDEFFECTTA;

	public TextureRegion SCENE2BACKTR;
	private BitmapTextureAtlas SCENE2BACKTA;

	public TextureRegion SCENE2BGBACKTR1;
	private BitmapTextureAtlas SCENE2BGBACKTA1;

	public TextureRegion SCENE2BGBACKTR2;
	private BitmapTextureAtlas SCENE2BGBACKTA2;

	public TextureRegion SCENE2BGFRONTTR;
	private BitmapTextureAtlas SCENE2BGFRONTTA;

	public TextureRegion SCENE2FRONTTR;
	private BitmapTextureAtlas SCENE2FRONTTA;

	public TextureRegion SCENE3BGBACKLAST1TR1;
	private BitmapTextureAtlas SCENE3BGBACKLAST1TA1;

	public TextureRegion SCENE3BGBACKLAST2TR2;
	private BitmapTextureAtlas SCENE3BGBACKLAST2TA2;

	public TextureRegion SCENE3BGBACKTR1;
	/**
	 * One of the few atlases declared public rather than private, alongside boxTA and
	 * avtaarEmptyTA4. Code outside this class can therefore unload or reload it directly, and that
	 * would also affect SCENE3BGBACKTR1.
	 */
	public BitmapTextureAtlas SCENE3BGBACKTA1;

	public TextureRegion SCENE3BGBACKTR2;
	private BitmapTextureAtlas SCENE3BGBACKTA2;

	public TextureRegion SCENE3FRONTTR;
	private BitmapTextureAtlas SCENE3FRONTTA;

	public TextureRegion SCREEN1TR;
	private BitmapTextureAtlas SCREEN1TA;

	public TiledTextureRegion ScoreBoardOverlapTR;
	private BitmapTextureAtlas ScoreBoardOverlapTA;

	public TextureRegion achievementIconTR;
	private BitmapTextureAtlas achievementIconTA;

	public TextureRegion achievementTextTR;
	private BitmapTextureAtlas achievementTextTA;

	public TiledTextureRegion angelRingTR;
	private BitmapTextureAtlas angelRingTA;

	public TextureRegion arrowTR;
	private BitmapTextureAtlas arrowTA;

	public TiledTextureRegion avtaarDetailUITR;
	private BitmapTextureAtlas avtaarDetailUITA;

	public TextureRegion avtaarEmptyTR2;
	private BitmapTextureAtlas avtaarEmptyTA2;

	public TextureRegion avtaarEmptyTR3;
	private BitmapTextureAtlas avtaarEmptyTA3;

	/**
	 * Public, unlike most atlases, and declared ahead of its region. loadGameGraphics still fills
	 * both, and unloadGameResources unloads the atlas.
	 */
	public BitmapTextureAtlas avtaarEmptyTA4;
	public TextureRegion avtaarEmptyTR4;

	public TextureRegion avtaarEmptyTR5;
	private BitmapTextureAtlas avtaarEmptyTA5;

	/**
	 * The five empty images are each one frame wide of the matching two-frame tiled image. For
	 * example, the 300x161 EmptyAvtaar0 atlas is half the width of the 600x161 avtaar0 atlas.
	 */
	public TextureRegion avtaarEmptyTR1;
	private BitmapTextureAtlas avtaarEmptyTA1;

	public TiledTextureRegion avtaarTR2;
	private BitmapTextureAtlas avtaarTA2;

	public TiledTextureRegion avtaarTR3;
	private BitmapTextureAtlas avtaarTA3;

	public TiledTextureRegion avtaarTR4;
	private BitmapTextureAtlas avtaarTA4;

	public TiledTextureRegion avtaarTR5;
	private BitmapTextureAtlas avtaarTA5;

	public TiledTextureRegion avtaarTR;
	public TiledTextureRegion avtaarTR1;
	private BitmapTextureAtlas avtaarTA1;

	public TextureRegion avtaarUnlockTR;
	private BitmapTextureAtlas avtaarUnlockTA;

	public TextureRegion bgMenuTR;
	private BitmapTextureAtlas bgMenuTA;

	public TextureRegion bgRightMenuTR;
	private BitmapTextureAtlas bgRightMenuTA;

	public TiledTextureRegion bonusBgTR;
	private BitmapTextureAtlas bonusBgTA;

	public TiledTextureRegion boxBlastTR;
	private BitmapTextureAtlas boxBlastTA;

	public TextureRegion boxTR;
	/**
	 * Public atlas for the woodBlock image. Outside code can reach it directly, and
	 * unloadGameResources unloads it with the rest.
	 */
	public BitmapTextureAtlas boxTA;

	public TiledTextureRegion boxingblastTR;
	private BitmapTextureAtlas boxingblastTA;

	public TextureRegion bullet1TR;
	private BitmapTextureAtlas bullet1TA;

	public TextureRegion bullet2TR;
	private BitmapTextureAtlas bullet2TA;

	public TextureRegion bullet3TR;
	private BitmapTextureAtlas bullet3TA;

	public TextureRegion bullet4TR;
	private BitmapTextureAtlas bullet4TA;

	public TextureRegion bullet5TR;
	private BitmapTextureAtlas bullet5TA;

	public TextureRegion bullet6TR;
	private BitmapTextureAtlas bullet6TA;

	public TextureRegion bullet7TR;
	private BitmapTextureAtlas bullet7TA;

	public TiledTextureRegion bulletButtonTR;
	private BitmapTextureAtlas bulletButtonTA;

	public TiledTextureRegion buttonCyanTR;
	private BitmapTextureAtlas buttonCyanTA;

	public TextureRegion buyPowerBgTR;
	private BitmapTextureAtlas buyPowerBgTA;

	public TextureRegion caveFrontTR;
	private BitmapTextureAtlas caveFrontTA;

	public TextureRegion caveInsideTR;
	private BitmapTextureAtlas caveInsideTA;

	public TextureRegion charHighlightTR;
	private BitmapTextureAtlas charHighlightTA;

	public TextureRegion charIconmenuTR;
	private BitmapTextureAtlas charIconmenuTA;

	public TextureRegion charScreenBaseMenuTR;
	private BitmapTextureAtlas charScreenBaseMenuTA;

	public TextureRegion charTrailBGTR;
	private BitmapTextureAtlas charTrailBGTA;

	public TextureRegion cloudTR;
	private BitmapTextureAtlas cloudTA;

	public TextureRegion coinTR;
	private BitmapTextureAtlas coinTA;

	public TiledTextureRegion coinTiledTR;
	private BitmapTextureAtlas coinTiledTA;
	public TiledTextureRegion cometAlert1TR;
	private BitmapTextureAtlas cometAlert1TA;

	public TextureRegion cometAlert2TR;
	private BitmapTextureAtlas cometAlert2TA;

	public TiledTextureRegion cometBlastTR;
	private BitmapTextureAtlas cometBlastTA;

	public TiledTextureRegion commetTR;
	private BitmapTextureAtlas commetTA;

	public TiledTextureRegion die1TR;
	private BitmapTextureAtlas die1TA;

	public TiledTextureRegion die2TR;
	private BitmapTextureAtlas die2TA;

	public TextureRegion dm_frameTR;
	private BitmapTextureAtlas dm_frameTA;

	public TextureRegion dm_frameselectedTR;
	private BitmapTextureAtlas dm_frameselectedTA;

	public TextureRegion dm_frametopTR;
	private BitmapTextureAtlas dm_frametopTA;

	public TextureRegion dm_ribbionTR;
	private BitmapTextureAtlas dm_ribbionTA;

	public TextureRegion dm_surpriseGiftTR;
	private BitmapTextureAtlas dm_surpriseGiftTA;

	public TextureRegion drumFirstSceneTR;
	private BitmapTextureAtlas drumFirstSceneTA;

	public TextureRegion dt_armorTR;
	private BitmapTextureAtlas dt_armorTA;

	public TextureRegion dt_axeTR;
	private BitmapTextureAtlas dt_axeTA;

	public TextureRegion dt_bladeTR;
	private BitmapTextureAtlas dt_bladeTA;

	public TextureRegion dt_boxTR;
	private BitmapTextureAtlas dt_boxTA;

	public TiledTextureRegion dt_coinTR;
	private BitmapTextureAtlas dt_coinTA;

	public TiledTextureRegion dt_dayTR;
	private BitmapTextureAtlas dt_dayTA;

	public TextureRegion dt_diamondTR;
	private BitmapTextureAtlas dt_diamondTA;

	public TextureRegion dt_diceTR;
	private BitmapTextureAtlas dt_diceTA;

	public TextureRegion dt_hammerTR;
	private BitmapTextureAtlas dt_hammerTA;

	public TextureRegion dt_helmetTR;
	private BitmapTextureAtlas dt_helmetTA;

	public TextureRegion dt_jetpackTR;
	private BitmapTextureAtlas dt_jetpackTA;

	public TextureRegion dt_keyTR;
	private BitmapTextureAtlas dt_keyTA;

	public TextureRegion dummyPlayerTR;
	private BitmapTextureAtlas dummyPlayerTA;

	public TiledTextureRegion enemyFlameTR;
	private BitmapTextureAtlas enemyFlameTA;

	public TiledTextureRegion fireBlast1TR;
	private BitmapTextureAtlas fireBlast1TA;

	public TiledTextureRegion fireBlast2TR;
	private BitmapTextureAtlas fireBlast2TA;

	public TiledTextureRegion fireBlast3TR;
	private BitmapTextureAtlas fireBlast3TA;

	public TiledTextureRegion fireBlastBazookaTR;
	private BitmapTextureAtlas fireBlastBazookaTA;
	public TiledTextureRegion fishTR;
	private BitmapTextureAtlas fishTA;

	public TiledTextureRegion flameEnemy1TR;
	private BitmapTextureAtlas flameEnemy1TA;

	public TextureRegion flyEnemy1BackTR;
	private BitmapTextureAtlas flyEnemy1BackTA;

	public TiledTextureRegion flyEnemy1TR;
	private BitmapTextureAtlas flyEnemy1TA;

	public TextureRegion flyEnemy2BackTR;
	private BitmapTextureAtlas flyEnemy2BackTA;

	public TiledTextureRegion flyEnemy2TR;
	private BitmapTextureAtlas flyEnemy2TA;

	public TiledTextureRegion flyingEnemyBlastTR;
	private BitmapTextureAtlas flyingEnemyBlastTA;

	public TiledTextureRegion freeTR;
	private BitmapTextureAtlas freeTA;

	public TiledTextureRegion gasPumpBlastTR;
	private BitmapTextureAtlas gasPumpBlastTA;

	public TextureRegion gas_pumpTR;
	private BitmapTextureAtlas gas_pumpTA;

	public TiledTextureRegion gas_pipeTR;
	private BitmapTextureAtlas gas_pipeTA;

	public TiledTextureRegion gearBalstTR;
	private BitmapTextureAtlas gearBalstTA;

	public TextureRegion gearBaseTR;
	private BitmapTextureAtlas gearBaseTA;

	public TiledTextureRegion gearTR;
	private BitmapTextureAtlas gearTA;

	public TiledTextureRegion giftTR;
	private BitmapTextureAtlas giftTA;

	public TextureRegion gun1TR;
	private BitmapTextureAtlas gun1TA;

	public TextureRegion gun2TR;
	private BitmapTextureAtlas gun2TA;

	public TextureRegion gun3TR;
	private BitmapTextureAtlas gun3TA;

	public TextureRegion gun4TR;
	private BitmapTextureAtlas gun4TA;

	public TextureRegion gun5TR;
	private BitmapTextureAtlas gun5TA;

	public TextureRegion gun6TR;
	private BitmapTextureAtlas gun6TA;

	public TextureRegion gun7TR;
	private BitmapTextureAtlas gun7TA;

	public TiledTextureRegion gunShootTR;
	private BitmapTextureAtlas gunShootTA;

	public TiledTextureRegion handTR;
	private BitmapTextureAtlas handTA;

	public TextureRegion homeIconmenuTR;
	private BitmapTextureAtlas homeIconmenuTA;

	public TextureRegion inAppFrameTR;
	private BitmapTextureAtlas inAppFrameTA;

	public TiledTextureRegion inAppIconTR;
	private BitmapTextureAtlas inAppIconTA;

	public TextureRegion inAppTR;
	private BitmapTextureAtlas inAppTA;

	public TextureRegion leaderboardiconTR;
	private BitmapTextureAtlas leaderboardiconTA;

	public TextureRegion levelCompleteTR;
	private BitmapTextureAtlas levelCompleteTA;

	public TextureRegion lockTR;
	private BitmapTextureAtlas lockTA;

	public TextureRegion logoTR;
	private BitmapTextureAtlas logoTA;

	public TiledTextureRegion mBulletTR;
	private BitmapTextureAtlas mBulletTA;

	/**
	 * Font fields. The sixteen fonts from loadGameFonts all come from SpicyRiceRegular.ttf, each
	 * on its own 1024x1024 texture. Some are declared as Font while loadGameFonts stores a
	 * StrokeFont in them, so callers of those fields see only the Font type.
	 */
	public StrokeFont mFontExtraLarge;
	public Font mFontExtraSmall;
	public StrokeFont mFontExtraLargeY;
	public Font mFontExtraSmallY;
	public Font mFontLarge;
	public StrokeFont mFontLargeGray;
	public Font mFontLargeY;
	/**
	 * First filled by loadSplashResources with a plain size-30 Font, then replaced by
	 * loadGameFonts with a size-48 StrokeFont. Its value therefore depends on which loader ran
	 * last.
	 */
	public Font mFontMedium;
	public StrokeFont mFontMediumBlue;
	public Font mFontMediumY;
	public StrokeFont mFontSamllMedium;
	public StrokeFont mFontSamllMediumY;
	public Font mFontSmall;
	public StrokeFont mFontSmallMediumB;
	public StrokeFont mFontSmallMediumGray;
	public Font mFontSmallY;

	public TiledTextureRegion machineBlastTR;
	private BitmapTextureAtlas machineBlastTA;

	public TiledTextureRegion mainscreeniconTR;
	private BitmapTextureAtlas mainscreeniconTA;

	public TiledTextureRegion mc_ob_ballSpikesTR;
	private BitmapTextureAtlas mc_ob_ballSpikesTA;

	public TextureRegion mc_ob_baseTR;
	private BitmapTextureAtlas mc_ob_baseTA;

	public TiledTextureRegion mc_ob_blueGearTR;
	private BitmapTextureAtlas mc_ob_blueGearTA;

	public TiledTextureRegion mc_ob_bouncingPeddalTR;
	private BitmapTextureAtlas mc_ob_bouncingPeddalTA;

	public TextureRegion mc_ob_craneHookTR;
	private BitmapTextureAtlas mc_ob_craneHookTA;

	public TiledTextureRegion mc_ob_electricshockTR;
	private BitmapTextureAtlas mc_ob_electricshockTA;

	public TextureRegion mc_ob_machinebaseTR;
	private BitmapTextureAtlas mc_ob_machinebaseTA;

	public TiledTextureRegion mc_ob_redFanObstacleTR;
	private BitmapTextureAtlas mc_ob_redFanObstacleTA;

	public TiledTextureRegion mc_ob_standTR;
	private BitmapTextureAtlas mc_ob_standTA;

	public TiledTextureRegion menuNameTR;
	private BitmapTextureAtlas menuNameTA;

	public TextureRegion menuScenePlateTR;
	private BitmapTextureAtlas menuScenePlateTA;

	public TiledTextureRegion menuTileTR;
	private BitmapTextureAtlas menuTileTA;

	public TiledTextureRegion missionCheckTR;
	private BitmapTextureAtlas missionCheckTA;

	public TextureRegion missionIconmenuTR;
	private BitmapTextureAtlas missionIconmenuTA;

	public TiledTextureRegion moreBulletTxtTR;
	private BitmapTextureAtlas moreBulletTxtTA;

	public TiledTextureRegion ms_alienTR;
	private BitmapTextureAtlas ms_alienTA;

	public TiledTextureRegion ms_beltTR;
	private BitmapTextureAtlas ms_beltTA;

	public TextureRegion ms_machineTR;
	private BitmapTextureAtlas ms_machineTA;

	public TiledTextureRegion ms_machinefillTR;
	private BitmapTextureAtlas ms_machinefillTA;

	public TextureRegion ms_plateTR;
	private BitmapTextureAtlas ms_plateTA;

	public TiledTextureRegion ms_tubeTR;
	private BitmapTextureAtlas ms_tubeTA;

	public TiledTextureRegion musicTR;
	private BitmapTextureAtlas musicTA;

	public TextureRegion notificationGunUnlockTR;
	private BitmapTextureAtlas notificationGunUnlockTA;

	public TiledTextureRegion notificationHandTR;
	private BitmapTextureAtlas notificationHandTA;

	public TextureRegion ob2TR;
	private BitmapTextureAtlas ob2TA;

	public TiledTextureRegion pausedButtonTR;
	private BitmapTextureAtlas pausedButtonTA;

	public TiledTextureRegion playTR;
	private BitmapTextureAtlas playTA;

	public TiledTextureRegion plusCrossTR;
	private BitmapTextureAtlas plusCrossTA;

	public TiledTextureRegion powerBGAnimatedTR;
	private BitmapTextureAtlas powerBGAnimatedTA;
	public TiledTextureRegion powerBgTR;
	private BitmapTextureAtlas powerBgTA;
	public TextureRegion powerEffectTR;
	private BitmapTextureAtlas powerEffectTA;

	public TextureRegion powerFrontUIBaseTR;
	private BitmapTextureAtlas powerFrontUIBaseTA;
	public TiledTextureRegion powerHeadStartEffectBgTR;

	private BitmapTextureAtlas powerHeadStartEffectBgTA;
	public TextureRegion powerHeadStartTR;
	private BitmapTextureAtlas powerHeadStartTA;

	public TextureRegion powerIconmenuTR;
	private BitmapTextureAtlas powerIconmenuTA;

	public TextureRegion powerMagnetTR;
	private BitmapTextureAtlas powerMagnetTA;
	public TiledTextureRegion powerOverTR;
	private BitmapTextureAtlas powerOverTA;
	public TiledTextureRegion powerShiledEffectBgTR;
	private BitmapTextureAtlas powerShiledEffectBgTA;
	public TiledTextureRegion powerShowBgTR;
	private BitmapTextureAtlas powerShowBgTA;
	public TiledTextureRegion powerUpgradeEffectTR;
	private BitmapTextureAtlas powerUpgradeEffectTA;

	public TextureRegion powerbulletPackTR;
	private BitmapTextureAtlas powerbulletPackTA;

	public TextureRegion powerdoublerCoinTR;
	private BitmapTextureAtlas powerdoublerCoinTA;

	public TextureRegion powergunTR;
	private BitmapTextureAtlas powergunTA;

	public TextureRegion powershieldTR;
	private BitmapTextureAtlas powershieldTA;

	public TiledTextureRegion progressBarTR;
	private BitmapTextureAtlas progressBarTA;

	public TiledTextureRegion pumpkinBlastTR;
	private BitmapTextureAtlas pumpkinBlastTA;

	public TextureRegion pumpkinTrainTR;
	private BitmapTextureAtlas pumpkinTrainTA;

	public TextureRegion raysTR;
	private BitmapTextureAtlas raysTA;

	public TiledTextureRegion rebirth1TR;
	private BitmapTextureAtlas rebirth1TA;

	public TiledTextureRegion rebirth2TR;
	private BitmapTextureAtlas rebirth2TA;

	public TiledTextureRegion redBallBlastTR;
	private BitmapTextureAtlas redBallBlastTA;

	public TextureRegion rideFreeTxtTR;
	private BitmapTextureAtlas rideFreeTxtTA;

	public TiledTextureRegion safeTR;
	private BitmapTextureAtlas safeTA;

	public TextureRegion scoreBGTR;
	private BitmapTextureAtlas scoreBGTA;

	public TiledTextureRegion scoreBoardTR;
	private BitmapTextureAtlas scoreBoardTA;

	public TextureRegion scorePanelTR;
	private BitmapTextureAtlas scorePanelTA;

	public TextureRegion settingIconmenuTR;
	private BitmapTextureAtlas settingIconmenuTA;

	public TiledTextureRegion settingsIconsTR;
	private BitmapTextureAtlas settingsIconsTA;

	public TextureRegion shadowLineTR;
	private BitmapTextureAtlas shadowLineTA;

	public TextureRegion shadowTR;
	private BitmapTextureAtlas shadowTA;

	public TiledTextureRegion shine2TR;
	private BitmapTextureAtlas shine2TA;

	public TiledTextureRegion sleepingEnemyTR;
	private BitmapTextureAtlas sleepingEnemyTA;

	public TextureRegion smallCoinTR;
	private BitmapTextureAtlas smallCoinTA;

	public TextureRegion smallRaysTR;
	private BitmapTextureAtlas smallRaysTA;

	public TiledTextureRegion socialBtnSetTR;
	private BitmapTextureAtlas socialBtnSetTA;

	public TiledTextureRegion soundTR;
	private BitmapTextureAtlas soundTA;

	public TextureRegion splashBGGradientTR;
	private BitmapTextureAtlas splashBGGradientTA;

	public TextureRegion splashLogoTR;
	private BitmapTextureAtlas splashLogoTA;

	public TiledTextureRegion starTR;
	private BitmapTextureAtlas starTA;
	public TiledTextureRegion starTiledTR;
	private BitmapTextureAtlas starTiledTA;

	/**
	 * Declared here but not assigned by any loader shown in this class, so it is null unless set
	 * from outside.
	 */
	public TextureRegion testBGTR;

	public TextureRegion tickTR;
	private BitmapTextureAtlas tickTA;

	public TextureRegion toastGlowTR;
	private BitmapTextureAtlas toastGlowTA;

	public TextureRegion toastTR;
	private BitmapTextureAtlas toastTA;

	public TextureRegion topScoretextTR;
	private BitmapTextureAtlas topScoretextTA;

	public TiledTextureRegion treasureTR;
	private BitmapTextureAtlas treasureTA;

	public TextureRegion turkeyCloseTR;
	private BitmapTextureAtlas turkeyCloseTA;
	public TiledTextureRegion turkeyTR;
	private BitmapTextureAtlas turkeyTA;

	public TextureRegion tutorialTR;
	private BitmapTextureAtlas tutorialTA;
	public TiledTextureRegion upgradeTxtTR;
	private BitmapTextureAtlas upgradeTxtTA;

	public TextureRegion walkEnemySCTR;
	private BitmapTextureAtlas walkEnemySCTA;

	public TiledTextureRegion walkEnemyTR;
	private BitmapTextureAtlas walkEnemyTA;
	public TiledTextureRegion walkingEnemyBlastTR;
	private BitmapTextureAtlas walkingEnemyBlastTA;

	/**
	 * Loads what the splash screen draws before the bulk load. prepareManager must have run first.
	 * It sets the global texture asset base path to stage/, so the names below resolve as
	 * stage/MainScreenGradient.png, stage/splashLogo.png and stage/logo.png. That path stays in
	 * effect for any later createFromAsset call until another caller changes it.
	 */
	public void loadSplashResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("stage/");
		// The atlas is sized to the image, 70x73, with the bitmap placed at 0,0. An image larger
		// than its atlas would overrun the atlas bounds, which the texture atlas rejects when the
		// source is added.
		splashBGGradientTA = new BitmapTextureAtlas(activity.getTextureManager(), 70, 73, TextureOptions.BILINEAR);
		splashBGGradientTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashBGGradientTA, activity, "MainScreenGradient.png", 0, 0);
		// load() hands the atlas to the activity's texture manager so its bitmap is uploaded on
		// the GL side. The region built above only has pixels behind it once that upload happens.
		splashBGGradientTA.load();

		splashLogoTA = new BitmapTextureAtlas(activity.getTextureManager(), 250, 116, TextureOptions.BILINEAR);
		splashLogoTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashLogoTA, activity, "splashLogo.png", 0, 0);
		splashLogoTA.load();

		// The largest splash atlas at 705x360. It is created here rather than in loadGameGraphics,
		// but unloadGameResources unloads it along with the game atlases.
		logoTA = new BitmapTextureAtlas(activity.getTextureManager(), 705, 360, TextureOptions.BILINEAR);
		logoTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTA, activity, "logo.png", 0, 0);
		logoTA.load();

		// The font factory has its own static base path, separate from the texture one. Setting it
		// makes the ttf name resolve as font/SpicyRiceRegular.ttf.
		FontFactory.setAssetBasePath("font/");
		// A dedicated 1024x1024 texture for this font's glyphs, not shared with any atlas or other
		// font.
		final ITexture strokeFontTexturemedium = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// A plain Font at size 30 with antialiasing and a single colour, with no stroke.
		// loadGameFonts unloads this object and puts a new StrokeFont in the same field, so any
		// reference taken to it before then points to the unloaded font.
		mFontMedium = FontFactory.createFromAsset(activity.getFontManager(), strokeFontTexturemedium, activity.getAssets(), "SpicyRiceRegular.ttf",
				30, true, Color.parseColor("#EF522A"));
		// Loads the font's texture through the activity's managers so text can be drawn with it on
		// the splash screen.
		mFontMedium.load();
	}

	/**
	 * Bulk loader, run after prepareManager and normally after loadSplashResources. The order is
	 * graphics, then fonts, then audio. Only the font step reads earlier state: it checks whether
	 * mFontMedium was already set by the splash loader and unloads that font before replacing it.
	 * Graphics and audio do not depend on each other.
	 */
	public void loadGameResources() {
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}

	/**
	 * Short effects filled by loadGameAudio from the mfx/ folder. Sounds are created in one try
	 * block, so a failure on any file leaves that field and every later field in the block null.
	 * Callers should check for null before playing.
	 */
	public Sound alienReverseSound;
	public Sound bazookaShootSound;
	public Sound bulletOverSound;
	public Sound gun1Sound;
	public Sound gun2Sound;
	public Sound gun3Sound;
	public Sound gun4Sound;
	public Sound gun5Sound;
	public Sound gun6Sound;
	public Sound bulletPacKReloadSound;
	public Sound cometKillSound;
	public Sound drumHitNoBlastSound;
	public Sound fishBlastSound;
	public Sound gearBlastSound;
	public Sound obstacleBoxingBlastSound;
	public Sound onPlayBlast2Sound;
	public Sound rebirthSound;
	public Sound redBallObsBlastSound;
	public Sound treasureSound;
	/**
	 * Neither upSound nor menu_out further down is assigned in loadGameAudio, so both stay null
	 * unless set elsewhere.
	 */
	public Sound upClickSound;
	public Sound upSound;

	public Sound turkey1UpSound;
	public Sound turkey4UpSound;
	public Sound turkey7DownSound;
	public Sound turkey2ShootSound;
	public Sound turkey9ShootSound;
	public Sound turkeyDieSound;
	public Sound turkeyPowerupSound;
	public Sound turkeyRebirthSound;

	public Sound missileAlertSound;
	public Sound hitSound;
	public Sound enemy2_reverseSound;
	public Sound SpendMoneySound;
	public Sound missionCompleteSound;
	public Sound NotificationMissionCompleteSound;
	public Sound flyingEnemyKillrSound;
	public Sound avtaartScrollSound;

	public Sound buttonClickSound;
	public Sound menuPanelSound;
	public Sound powerUpSound;
	public Sound powerBoostSound;

	public Sound powerMagnetBoostSound;
	public Sound powerGunBoostSound;
	public Sound pumpkinBreakSound;
	public Sound powerEndSound;
	public Sound pumpkinSound;
	public Sound hitObstacleSound;
	public Sound coinSound;
	public Sound powerSound;
	public Sound rewardSound;
	public Sound menu_out;
	public Sound boxblastSound;

	/**
	 * Streamed tracks filled by loadGameAudio, each set to loop. They share one try block, so if
	 * one track fails to load, every track after it stays null.
	 */
	public Music backgroundMusic;
	public Music copterMusic;
	public Music blueGliderMusic;
	public Music greenHawkMusic;
	public Music hugoMusic;
	/**
	 * Not created in loadGameAudio, so this field stays null unless code elsewhere assigns it.
	 */
	public Music plane3Music;
	public Music tinyShuttleSoundMusic;
	public Music machineMainScreenMusic;
	public Music turkeyGobbleMusic;
	public Music menuMusic;

	/**
	 * Loads every effect in one try block and every track in a second. Each block stops at the
	 * first IllegalStateException or IOException, so one missing or unreadable file leaves its own
	 * field and every later field in that block null. The other block still runs. The exceptions
	 * are only printed, so the caller gets no sign that anything failed.
	 */
	private void loadGameAudio() {
		// The sound factory's static base path, so names such as Gun1.mp3 resolve as mfx/Gun1.mp3.
		// The mp3, ogg and wav files below all go through the same createSoundFromAsset call.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// Each effect is created through the activity's sound manager. unloadGameResources
			// never releases these, so they stay loaded across unload and reload cycles of the
			// graphics.
			alienReverseSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "AlienReverse.mp3");
			bazookaShootSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "BazookaShoot.mp3");
			bulletOverSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "BulletOver.mp3");
			gun1Sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Gun1.mp3");
			gun2Sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Gun2.mp3");
			gun3Sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Gun3.mp3");
			gun4Sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Gun4.mp3");
			gun5Sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Gun5.mp3");
			gun6Sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Gun6.mp3");
			bulletPacKReloadSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "BulletPacKReload.mp3");
			cometKillSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "CometKill.mp3");
			drumHitNoBlastSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "DrumHitNoBlast.mp3");
			fishBlastSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "FishBlast.mp3");
			gearBlastSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "GearBlast.mp3");
			obstacleBoxingBlastSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "ObstacleBoxingBlast.mp3");
			onPlayBlast2Sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "OnPlayBlast2.mp3");
			rebirthSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Rebirth.mp3");
			redBallObsBlastSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "RedBallObsBlast.mp3");
			treasureSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Treasure.mp3");
			upClickSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "UpClick.mp3");
			// Effects for each numbered turkey are listed in file-name order, not by number. Only
			// 1, 2, 4, 7 and 9 have files here.
			turkey1UpSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Turkey1Up.mp3");
			turkey4UpSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Turkey4Up.mp3");
			turkey7DownSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Turkey7Down.mp3");
			// Asset lookups match names exactly, so the lowercase first letter in this name and
			// the next one must match the files in mfx/.
			turkey2ShootSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "turkey2Shoot.mp3");
			turkey9ShootSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "turkey9Shoot.mp3");
			turkeyDieSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "TurkeyDie.mp3");
			turkeyPowerupSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "TurkeyPowerup.mp3");
			turkeyRebirthSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "TurkeyRebirth.mp3");
			missileAlertSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "MissileAlert.mp3");
			hitSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "hit.mp3");
			enemy2_reverseSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "Enemy2_Reverse.mp3");
			// The field names in this group often differ from their file names, for example
			// mission_complete.mp3. Only the quoted file name has to exist under mfx/.
			missionCompleteSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mission_complete.mp3");
			NotificationMissionCompleteSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "NotificationMissionComplete.mp3");
			SpendMoneySound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "SpendMoney.mp3");
			// The field is named for a flying enemy but loads FlyingAlienKill.mp3. Renaming the
			// field does not change which file is read.
			flyingEnemyKillrSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "FlyingAlienKill.mp3");
			avtaartScrollSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "avtaar_scroll3.mp3");
			buttonClickSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "buttonclick.mp3");
			// From here the effects switch mostly to ogg, with coin and power loaded as wav. The
			// factory treats every format the same way.
			menuPanelSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "menuPanel.ogg");
			powerUpSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "power_up.ogg");
			powerBoostSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "power_boost.ogg");
			powerMagnetBoostSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "power_magnet_boost.ogg");
			powerGunBoostSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "power_gun_boost.ogg");
			pumpkinBreakSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "pumpkin_break.ogg");
			boxblastSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "boxblast.ogg");
			powerEndSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "powerEnd.ogg");
			pumpkinSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "pumpkinkill.mp3");
			hitObstacleSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "HitObstacle.ogg");
			coinSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "coin.wav");
			powerSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "power.wav");
			rewardSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "reward.mp3");

		} catch (final IllegalStateException e) {
			// Only prints the trace. Any sound field not yet assigned when the exception was
			// thrown stays null, and the method carries on to the music block.
			e.printStackTrace();
		} catch (final IOException e) {
			// Handled the same as IllegalStateException: the trace is printed and the remaining
			// sound assignments are skipped.
			e.printStackTrace();
		}

		// MusicFactory keeps its own base path, separate from SoundFactory, so it has to be set to
		// mfx/ as well.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// Created through the activity's music manager. Every track is set to loop on the next
			// line, so it only ends when its caller pauses or stops it.
			backgroundMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "game_music.ogg");
			backgroundMusic.setLooping(true);
			copterMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "copter.ogg");
			copterMusic.setLooping(true);
			blueGliderMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "BlueGlider.mp3");
			blueGliderMusic.setLooping(true);
			greenHawkMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "GreenHawk.mp3");
			greenHawkMusic.setLooping(true);
			hugoMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "Hugo.ogg");
			hugoMusic.setLooping(true);
			tinyShuttleSoundMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "TinyShuttleSound.mp3");
			tinyShuttleSoundMusic.setLooping(true);
			machineMainScreenMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "MachineMainScreen.mp3");
			machineMainScreenMusic.setLooping(true);
			turkeyGobbleMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "TurkeyGobble.mp3");
			turkeyGobbleMusic.setLooping(true);
			menuMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "menu.mp3");
			menuMusic.setLooping(true);
		} catch (final IllegalStateException e) {
			// As with the sounds, the trace is printed and the tracks after the failing one stay
			// null.
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds sixteen fonts from one ttf, each on its own new 1024x1024 texture and loaded right
	 * away. There are six base fonts and six Y fonts at the same six sizes, plus one B, one Blue
	 * and two Gray fonts. The font base path is set again first because it is a static setting
	 * that other code may have changed.
	 */
	private void loadGameFonts() {
		FontFactory.setAssetBasePath("font/");

		// Six textures for the base set, created up front. Each is passed to exactly one
		// createStrokeFromAsset call below.
		final ITexture strokeFontTextureExtrasmall = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		final ITexture strokeFontTexturesmall = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		final ITexture strokeFontTexturemedium = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		final ITexture strokeFontTexturesmallMedium = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		final ITexture strokeFontTexturelarge = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		final ITexture strokeFontTextureExtralarge = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

		// The arguments after the size are: antialiasing on, fill colour, stroke width, stroke
		// colour, and false, which draws the fill as well as the outline. Stroke width grows with
		// size: 1 at 22, 2 at 32 and 38, 3 at 48, and 4 at both 64 and 128.
		mFontExtraSmall = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTextureExtrasmall, activity.getAssets(),
				"SpicyRiceRegular.ttf", FONT_SIZE_EXTRA_SMALL, true, Color.parseColor("#ffffff"), 1f, Color.parseColor("#000000"), false);
		// Each font is loaded right after it is created, so a later exception in this method still
		// leaves the earlier fonts usable.
		mFontExtraSmall.load();

		mFontSmall = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTexturesmall, activity.getAssets(), "SpicyRiceRegular.ttf", FONT_SIZE_SMALL,
				true, Color.parseColor("#ffffff"), 2f, Color.parseColor("#000000"), false);
		mFontSmall.load();

		// If loadSplashResources ran, mFontMedium holds the plain size-30 font, and it is unloaded
		// before the field is pointed at the new one. If the splash loader never ran, the field is
		// null and the unload is skipped.
		if (mFontMedium != null) {
			mFontMedium.unload();
		}
		// The replacement medium font uses FONT_SIZE_MEDIUM, 48, with a stroke width of 3. It is
		// created on strokeFontTexturemedium, a new texture, not the splash font's texture.
		mFontMedium = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTexturemedium, activity.getAssets(), "SpicyRiceRegular.ttf",
				FONT_SIZE_MEDIUM, true, Color.parseColor("#ffffff"), 3f, Color.parseColor("#000000"), false);
		mFontMedium.load();

		// Uses FONT_SIZE_SMALL_MEDIUM, 38, with a stroke width of 2, the same width as the size-32
		// font.
		mFontSamllMedium = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTexturesmallMedium, activity.getAssets(), "SpicyRiceRegular.ttf",
				FONT_SIZE_SMALL_MEDIUM, true, Color.parseColor("#ffffff"), 2f, Color.parseColor("#000000"), false);
		mFontSamllMedium.load();

		mFontLarge = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTexturelarge, activity.getAssets(), "SpicyRiceRegular.ttf", FONT_SIZE_LARGE,
				true, Color.parseColor("#ffffff"), 4f, Color.parseColor("#000000"), false);
		mFontLarge.load();

		// The extra-large font at size 128 keeps a stroke width of 4, the same as the size-64
		// font, so its outline is thinner relative to the glyph.
		mFontExtraLarge = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTextureExtralarge, activity.getAssets(),
				"SpicyRiceRegular.ttf", FONT_SIZE_EXTRA_LARGE, true, Color.parseColor("#ffffff"), 4f, Color.parseColor("#000000"), false);
		mFontExtraLarge.load();

		// Yellow Color Fonts
		final ITexture strokeFontTextureExtrasmallY = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// Textures for the Y set, one per font, all 1024x1024 like the base set.
		final ITexture strokeFontTexturesmallY = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		final ITexture strokeFontTexturemediumY = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		final ITexture strokeFontTexturesmallMediumY = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		final ITexture strokeFontTexturelargeY = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		final ITexture strokeFontTextureExtralargeY = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

		// The Y set mirrors the base set call for call: the same FONT_SIZE constant and stroke
		// width per tier. Only the fill colour string differs. A change to one set's stroke widths
		// has to be repeated here to keep the two sets matching.
		mFontExtraSmallY = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTextureExtrasmallY, activity.getAssets(),
				"SpicyRiceRegular.ttf", FONT_SIZE_EXTRA_SMALL, true, Color.parseColor("#FFD700"), 1f, Color.parseColor("#000000"), false);
		mFontExtraSmallY.load();

		mFontSmallY = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTexturesmallY, activity.getAssets(), "SpicyRiceRegular.ttf", FONT_SIZE_SMALL,
				true, Color.parseColor("#FFD700"), 2f, Color.parseColor("#000000"), false);
		mFontSmallY.load();

		mFontSamllMediumY = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTexturesmallMediumY, activity.getAssets(), "SpicyRiceRegular.ttf",
				FONT_SIZE_SMALL_MEDIUM, true, Color.parseColor("#FFD700"), 2f, Color.parseColor("#000000"), false);
		mFontSamllMediumY.load();

		mFontMediumY = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTexturemediumY, activity.getAssets(), "SpicyRiceRegular.ttf",
				FONT_SIZE_MEDIUM, true, Color.parseColor("#FFD700"), 3f, Color.parseColor("#000000"), false);
		// The medium Y font is created fresh here and has no splash-loaded predecessor, so unlike
		// mFontMedium it is not unloaded first.
		mFontMediumY.load();

		mFontLargeY = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTexturelargeY, activity.getAssets(), "SpicyRiceRegular.ttf", FONT_SIZE_LARGE,
				true, Color.parseColor("#FFD700"), 4f, Color.parseColor("#000000"), false);
		mFontLargeY.load();

		mFontExtraLargeY = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTextureExtralargeY, activity.getAssets(),
				"SpicyRiceRegular.ttf", FONT_SIZE_EXTRA_LARGE, true, Color.parseColor("#FFD700"), 4f, Color.parseColor("#000000"), false);
		mFontExtraLargeY.load();
		// black Color Fonts
		final ITexture strokeFontTexturesmallBlack = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

		// Stroke width 0, and the stroke colour string matches the fill colour string, so any
		// outline drawn is the same colour as the glyph. Size is FONT_SIZE_SMALL_MEDIUM, 38.
		mFontSmallMediumB = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTexturesmallBlack, activity.getAssets(),
				"SpicyRiceRegular.ttf", FONT_SIZE_SMALL_MEDIUM, true, Color.parseColor("#FF000000"), 0f, Color.parseColor("#FF000000"), false);
		mFontSmallMediumB.load();

		// Blue Color Fonts
		final ITexture strokeFontTexturesmallBlue = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

		// Created on the texture named strokeFontTexturesmallBlue but sized FONT_SIZE_MEDIUM, 48,
		// with a stroke width of 3. Unlike the B and Gray fonts, its fill and stroke colour
		// strings differ.
		mFontMediumBlue = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTexturesmallBlue, activity.getAssets(), "SpicyRiceRegular.ttf",
				FONT_SIZE_MEDIUM, true, Color.parseColor("#FFD1F1FF"), 3f, Color.parseColor("#004170"), false);
		mFontMediumBlue.load();

		// Gray Color Fonts
		final ITexture strokeFontTextureSamllMediumGray = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

		// The first of two Gray fonts. Both use the same fill and stroke colour string with stroke
		// width 0, at sizes 38 and 64.
		mFontSmallMediumGray = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTextureSamllMediumGray, activity.getAssets(),
				"SpicyRiceRegular.ttf", FONT_SIZE_SMALL_MEDIUM, true, Color.parseColor("#FF9c9e7d"), 0f, Color.parseColor("#FF9c9e7d"), false);
		mFontSmallMediumGray.load();

		final ITexture strokeFontTexturelargeGray = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

		// The second Gray font, at FONT_SIZE_LARGE, 64, on its own texture. It shares no texture
		// with mFontSmallMediumGray.
		mFontLargeGray = FontFactory.createStrokeFromAsset(activity.getFontManager(), strokeFontTexturelargeGray, activity.getAssets(), "SpicyRiceRegular.ttf", FONT_SIZE_LARGE,
				true, Color.parseColor("#FF9c9e7d"), 0f, Color.parseColor("#FF9c9e7d"), false);
		mFontLargeGray.load();

	}

	/**
	 * Creates one atlas per image under stage/. Each bitmap is placed at 0,0, then wrapped either
	 * as a single region or as a tiled region cut into columns by rows, and the atlas is queued
	 * with load(). The shared base path is reset first because it is a static factory setting.
	 * Each atlas is sized to its image, so replacing an image with a larger one also requires
	 * enlarging its atlas.
	 */
	private void loadGameGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("stage/");

		// The pause image is split into 2 columns by 1 row. If it fills the 360x180 atlas, each
		// frame is 180x180.
		pausedButtonTA = new BitmapTextureAtlas(activity.getTextureManager(), 360, 180, TextureOptions.BILINEAR);
		pausedButtonTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pausedButtonTA, activity, "pause.png", 0, 0, 2, 1);
		pausedButtonTA.load();

		// The same two-frame layout as the pause button: 280x140 gives two 140x140 frames.
		bulletButtonTA = new BitmapTextureAtlas(activity.getTextureManager(), 280, 140, TextureOptions.BILINEAR);
		bulletButtonTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bulletButtonTA, activity, "bulletAd.png", 0, 0, 2, 1);
		bulletButtonTA.load();

		scorePanelTA = new BitmapTextureAtlas(activity.getTextureManager(), 360, 116, TextureOptions.BILINEAR);
		scorePanelTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scorePanelTA, activity, "scorePanel.png", 0, 0);
		scorePanelTA.load();

		// Start Stage //

		BGBACK1TA = new BitmapTextureAtlas(activity.getTextureManager(), 1280, 250, TextureOptions.BILINEAR);
		// The background layers for the first stage follow, each a single region in its own atlas.
		// The widths are 1280 apart from the sun, moon, gradient and night images.
		BGBACK1TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BGBACK1TA, activity, "backfull1.png", 0, 0);
		BGBACK1TA.load();

		BGBACK2TA = new BitmapTextureAtlas(activity.getTextureManager(), 1280, 300, TextureOptions.BILINEAR);
		BGBACK2TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BGBACK2TA, activity, "backfull2.png", 0, 0);
		BGBACK2TA.load();

		BGBACK3TA = new BitmapTextureAtlas(activity.getTextureManager(), 1280, 2250, TextureOptions.BILINEAR);
		// At 1280x2250 this is the tallest atlas in the method. It holds one untiled image.
		BGBACK3TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BGBACK3TA, activity, "backfull3.png", 0, 0);
		BGBACK3TA.load();

		GRADIENTTA = new BitmapTextureAtlas(activity.getTextureManager(), 185, 339, TextureOptions.BILINEAR);
		GRADIENTTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GRADIENTTA, activity, "gradient.png", 0, 0);
		GRADIENTTA.load();

		BGSUNTA = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		BGSUNTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BGSUNTA, activity, "sun.png", 0, 0);
		BGSUNTA.load();

		BACKFRONT1TA = new BitmapTextureAtlas(activity.getTextureManager(), 1280, 250, TextureOptions.BILINEAR);
		BACKFRONT1TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BACKFRONT1TA, activity, "backfront1.png", 0, 0);
		BACKFRONT1TA.load();

		SCREEN1TA = new BitmapTextureAtlas(activity.getTextureManager(), 1280, 745, TextureOptions.BILINEAR);
		SCREEN1TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SCREEN1TA, activity, "screen1.png", 0, 0);
		SCREEN1TA.load();

		BGMOONTA = new BitmapTextureAtlas(activity.getTextureManager(), 85, 85, TextureOptions.BILINEAR);
		BGMOONTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BGMOONTA, activity, "moon.png", 0, 0);
		BGMOONTA.load();

		BGNIGHTTA = new BitmapTextureAtlas(activity.getTextureManager(), 623, 425, TextureOptions.BILINEAR);
		BGNIGHTTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BGNIGHTTA, activity, "nightScene.png", 0, 0);
		BGNIGHTTA.load();

		// sand effect //
		SANDEFFECTTA = new BitmapTextureAtlas(activity.getTextureManager(), 1280, 510, TextureOptions.BILINEAR);
		// The sand effect image gets its own 1280x510 atlas, separate from the stage backgrounds.
		SANDEFFECTTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SANDEFFECTTA, activity, "sandeffect.png", 0, 0);
		SANDEFFECTTA.load();

		// scene2
		SCENE2BGFRONTTA = new BitmapTextureAtlas(activity.getTextureManager(), 450, 320, TextureOptions.BILINEAR);
		// Scene2 images. Each is a separate single-region atlas whose size matches its file, from
		// 450x320 up to 1180x288.
		SCENE2BGFRONTTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SCENE2BGFRONTTA, activity, "Scene2BgFront.png", 0, 0);
		SCENE2BGFRONTTA.load();

		SCENE2BGBACKTA1 = new BitmapTextureAtlas(activity.getTextureManager(), 576, 188, TextureOptions.BILINEAR);
		SCENE2BGBACKTR1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SCENE2BGBACKTA1, activity, "Scene2BgBack1.png", 0, 0);
		SCENE2BGBACKTA1.load();

		SCENE2BGBACKTA2 = new BitmapTextureAtlas(activity.getTextureManager(), 1180, 288, TextureOptions.BILINEAR);
		SCENE2BGBACKTR2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SCENE2BGBACKTA2, activity, "Scene2BgBack2.png", 0, 0);
		SCENE2BGBACKTA2.load();

		SCENE2FRONTTA = new BitmapTextureAtlas(activity.getTextureManager(), 520, 800, TextureOptions.BILINEAR);
		SCENE2FRONTTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SCENE2FRONTTA, activity, "scene2Front.png", 0, 0);
		SCENE2FRONTTA.load();

		SCENE2BACKTA = new BitmapTextureAtlas(activity.getTextureManager(), 260, 478, TextureOptions.BILINEAR);
		SCENE2BACKTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SCENE2BACKTA, activity, "scene2Back.png", 0, 0);
		SCENE2BACKTA.load();

		// scene3
		SCENE3BGBACKLAST1TA1 = new BitmapTextureAtlas(activity.getTextureManager(), 188, 202, TextureOptions.BILINEAR);
		// Scene3 images are loaded the same way. SCENE3BGBACKTA1 is the one public atlas in this
		// group.
		SCENE3BGBACKLAST1TR1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SCENE3BGBACKLAST1TA1, activity, "Scene3BackLast1.png", 0, 0);
		SCENE3BGBACKLAST1TA1.load();

		SCENE3BGBACKLAST2TA2 = new BitmapTextureAtlas(activity.getTextureManager(), 192, 190, TextureOptions.BILINEAR);
		SCENE3BGBACKLAST2TR2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SCENE3BGBACKLAST2TA2, activity, "scene3backlast2.png", 0, 0);
		SCENE3BGBACKLAST2TA2.load();

		SCENE3BGBACKTA1 = new BitmapTextureAtlas(activity.getTextureManager(), 1074, 420, TextureOptions.BILINEAR);
		SCENE3BGBACKTR1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SCENE3BGBACKTA1, activity, "Scene3Back1.png", 0, 0);
		SCENE3BGBACKTA1.load();

		SCENE3BGBACKTA2 = new BitmapTextureAtlas(activity.getTextureManager(), 377, 300, TextureOptions.BILINEAR);
		SCENE3BGBACKTR2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SCENE3BGBACKTA2, activity, "Scene3Back2.png", 0, 0);
		SCENE3BGBACKTA2.load();

		SCENE3FRONTTA = new BitmapTextureAtlas(activity.getTextureManager(), 1280, 800, TextureOptions.BILINEAR);
		SCENE3FRONTTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(SCENE3FRONTTA, activity, "Scene3Main.png", 0, 0);
		SCENE3FRONTTA.load();

		// Start Player Tile //
		turkeyTA = new BitmapTextureAtlas(activity.getTextureManager(), 875, 147, TextureOptions.BILINEAR);
		// The player image is cut into 7 frames in one row. An 875x147 image gives seven 125x147
		// frames.
		turkeyTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(turkeyTA, activity, "pumpkin_turkey.png", 0, 0, 7, 1);
		turkeyTA.load();

		starTA = new BitmapTextureAtlas(activity.getTextureManager(), 100, 50, TextureOptions.BILINEAR);
		// star.png is loaded here and again into starTiledTA further down. The two atlases hold
		// separate copies of the same image and are unloaded separately.
		starTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(starTA, activity, "star.png", 0, 0, 2, 1);
		starTA.load();

		shine2TA = new BitmapTextureAtlas(activity.getTextureManager(), 164, 80, TextureOptions.BILINEAR);
		shine2TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(shine2TA, activity, "shine2.png", 0, 0, 2, 1);
		shine2TA.load();

		cloudTA = new BitmapTextureAtlas(activity.getTextureManager(), 1200, 165, TextureOptions.BILINEAR);
		cloudTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cloudTA, activity, "cloud.png", 0, 0);
		cloudTA.load();

		commetTA = new BitmapTextureAtlas(activity.getTextureManager(), 700, 110, TextureOptions.BILINEAR);
		// The comet image is cut into 2 frames: 700x110 gives two 350x110 frames.
		commetTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(commetTA, activity, "comet.png", 0, 0, 2, 1);
		commetTA.load();

		flyEnemy1TA = new BitmapTextureAtlas(activity.getTextureManager(), 500, 180, TextureOptions.BILINEAR);
		// Four frames in a row: 500x180 gives 125x180 per frame.
		flyEnemy1TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(flyEnemy1TA, activity, "fly_enemy1.png", 0, 0, 4, 1);
		flyEnemy1TA.load();

		flyEnemy2TA = new BitmapTextureAtlas(activity.getTextureManager(), 496, 175, TextureOptions.BILINEAR);
		flyEnemy2TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(flyEnemy2TA, activity, "fly_enemy2.png", 0, 0, 4, 1);
		flyEnemy2TA.load();

		sleepingEnemyTA = new BitmapTextureAtlas(activity.getTextureManager(), 496, 175, TextureOptions.BILINEAR);
		// Same atlas size and 4x1 grid as fly_enemy2 above, so each frame is 124x175 for both
		// images.
		sleepingEnemyTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sleepingEnemyTA, activity, "sleepingEnemy.png", 0, 0, 4, 1);
		sleepingEnemyTA.load();

		flyEnemy1BackTA = new BitmapTextureAtlas(activity.getTextureManager(), 168, 45, TextureOptions.BILINEAR);
		flyEnemy1BackTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(flyEnemy1BackTA, activity, "fly_enemy_back1.png", 0, 0);
		flyEnemy1BackTA.load();

		flyEnemy2BackTA = new BitmapTextureAtlas(activity.getTextureManager(), 182, 80, TextureOptions.BILINEAR);
		flyEnemy2BackTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(flyEnemy2BackTA, activity, "fly_enemy2_back.png", 0, 0);
		flyEnemy2BackTA.load();

		enemyFlameTA = new BitmapTextureAtlas(activity.getTextureManager(), 236, 30, TextureOptions.BILINEAR);
		enemyFlameTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(enemyFlameTA, activity, "enemy1_flame.png", 0, 0, 3, 1);
		enemyFlameTA.load();

		walkEnemyTA = new BitmapTextureAtlas(activity.getTextureManager(), 280, 165, TextureOptions.BILINEAR);
		walkEnemyTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(walkEnemyTA, activity, "walk_enemy.png", 0, 0, 2, 1);
		walkEnemyTA.load();

		walkEnemySCTA = new BitmapTextureAtlas(activity.getTextureManager(), 200, 200, TextureOptions.BILINEAR);
		walkEnemySCTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(walkEnemySCTA, activity, "walk_enemy_shopingcart.png", 0, 0);
		walkEnemySCTA.load();

		gunShootTA = new BitmapTextureAtlas(activity.getTextureManager(), 368, 34, TextureOptions.BILINEAR);
		gunShootTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gunShootTA, activity, "gunshoot.png", 0, 0, 2, 1);
		gunShootTA.load();

		turkeyCloseTA = new BitmapTextureAtlas(activity.getTextureManager(), 600, 280, TextureOptions.BILINEAR);
		turkeyCloseTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(turkeyCloseTA, activity, "pumpkin.png", 0, 0);
		turkeyCloseTA.load();

		boxTA = new BitmapTextureAtlas(activity.getTextureManager(), 146, 90, TextureOptions.BILINEAR);
		boxTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(boxTA, activity, "woodBlock.png", 0, 0);
		boxTA.load();

		shadowTA = new BitmapTextureAtlas(activity.getTextureManager(), 64, 32, TextureOptions.BILINEAR);
		shadowTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shadowTA, activity, "shadow.png", 0, 0);
		shadowTA.load();

		powerBgTA = new BitmapTextureAtlas(activity.getTextureManager(), 768, 192, TextureOptions.BILINEAR);
		// Four frames across: 768x192 gives four 192x192 frames.
		powerBgTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerBgTA, activity, "powerbg.png", 0, 0, 4, 1);
		powerBgTA.load();

		powerShiledEffectBgTA = new BitmapTextureAtlas(activity.getTextureManager(), 600, 130, TextureOptions.BILINEAR);
		// Five frames across: 600x130 gives five 120x130 frames.
		powerShiledEffectBgTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerShiledEffectBgTA, activity, "powerShiledEffect.png", 0, 0, 5, 1);
		powerShiledEffectBgTA.load();

		powerHeadStartEffectBgTA = new BitmapTextureAtlas(activity.getTextureManager(), 1000, 87, TextureOptions.BILINEAR);
		// Five frames across: 1000x87 gives five 200x87 frames.
		powerHeadStartEffectBgTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerHeadStartEffectBgTA, activity, "powerHeadstartEffect.png", 0, 0, 5, 1);
		powerHeadStartEffectBgTA.load();

		powerEffectTA = new BitmapTextureAtlas(activity.getTextureManager(), 108, 114, TextureOptions.BILINEAR);
		powerEffectTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(powerEffectTA, activity, "powerEffcet.png", 0, 0);
		powerEffectTA.load();

		powerOverTA = new BitmapTextureAtlas(activity.getTextureManager(), 128, 124, TextureOptions.BILINEAR);
		// A 2x2 grid: 128x124 gives four 64x62 frames, numbered across the first row and then the
		// second.
		powerOverTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerOverTA, activity, "powerover.png", 0, 0, 2, 2);
		powerOverTA.load();

		caveInsideTA = new BitmapTextureAtlas(activity.getTextureManager(), 513, 800, TextureOptions.BILINEAR);
		caveInsideTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(caveInsideTA, activity, "insideCave.png", 0, 0);
		caveInsideTA.load();

		caveFrontTA = new BitmapTextureAtlas(activity.getTextureManager(), 1200, 500, TextureOptions.BILINEAR);
		caveFrontTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(caveFrontTA, activity, "cavefront.png", 0, 0);
		caveFrontTA.load();

		fishTA = new BitmapTextureAtlas(activity.getTextureManager(), 600, 318, TextureOptions.BILINEAR);
		// A 3x2 grid: 600x318 gives six 200x159 frames.
		fishTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fishTA, activity, "fish.png", 0, 0, 3, 2);
		fishTA.load();

		// end Player Tile//

		// Start BG for Menu Scene //

		ob2TA = new BitmapTextureAtlas(activity.getTextureManager(), 92, 124, TextureOptions.BILINEAR);
		// Menu scene images follow, beginning with ob2 as a single 92x124 region.
		ob2TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ob2TA, activity, "ob2.png", 0, 0);
		ob2TA.load();

		playTA = new BitmapTextureAtlas(activity.getTextureManager(), 1000, 82, TextureOptions.BILINEAR);
		// Five frames across: 1000x82 gives five 200x82 frames.
		playTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playTA, activity, "play.png", 0, 0, 5, 1);
		playTA.load();

		menuTileTA = new BitmapTextureAtlas(activity.getTextureManager(), 425, 82, TextureOptions.BILINEAR);
		// Five frames across like play.png, but 425x82 gives narrower 85x82 frames.
		menuTileTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTileTA, activity, "menuTile.png", 0, 0, 5, 1);
		menuTileTA.load();

		homeIconmenuTA = new BitmapTextureAtlas(activity.getTextureManager(), 74, 74, TextureOptions.BILINEAR);
		homeIconmenuTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(homeIconmenuTA, activity, "home.png", 0, 0);
		homeIconmenuTA.load();

		charIconmenuTA = new BitmapTextureAtlas(activity.getTextureManager(), 70, 70, TextureOptions.BILINEAR);
		charIconmenuTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(charIconmenuTA, activity, "char.png", 0, 0);
		charIconmenuTA.load();

		powerIconmenuTA = new BitmapTextureAtlas(activity.getTextureManager(), 64, 68, TextureOptions.BILINEAR);
		powerIconmenuTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(powerIconmenuTA, activity, "power.png", 0, 0);
		powerIconmenuTA.load();

		missionIconmenuTA = new BitmapTextureAtlas(activity.getTextureManager(), 48, 78, TextureOptions.BILINEAR);
		missionIconmenuTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(missionIconmenuTA, activity, "mission.png", 0, 0);
		missionIconmenuTA.load();

		settingIconmenuTA = new BitmapTextureAtlas(activity.getTextureManager(), 72, 72, TextureOptions.BILINEAR);
		settingIconmenuTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingIconmenuTA, activity, "setting.png", 0, 0);
		settingIconmenuTA.load();

		bgMenuTA = new BitmapTextureAtlas(activity.getTextureManager(), 620, 312, TextureOptions.BILINEAR);
		bgMenuTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgMenuTA, activity, "bgMenu.png", 0, 0);
		bgMenuTA.load();

		bgRightMenuTA = new BitmapTextureAtlas(activity.getTextureManager(), 340, 312, TextureOptions.BILINEAR);
		bgRightMenuTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgRightMenuTA, activity, "bgRightMenu.png", 0, 0);
		bgRightMenuTA.load();

		menuScenePlateTA = new BitmapTextureAtlas(activity.getTextureManager(), 1280, 117, TextureOptions.BILINEAR);
		menuScenePlateTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuScenePlateTA, activity, "menuScenePlate.png", 0, 0);
		menuScenePlateTA.load();

		musicTA = new BitmapTextureAtlas(activity.getTextureManager(), 120, 76, TextureOptions.BILINEAR);
		// Two-frame toggle image: 120x76 gives two 60x76 frames. sound.png below is 150x76, so its
		// two frames are 75x76.
		musicTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(musicTA, activity, "music.png", 0, 0, 2, 1);
		musicTA.load();

		soundTA = new BitmapTextureAtlas(activity.getTextureManager(), 150, 76, TextureOptions.BILINEAR);
		soundTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(soundTA, activity, "sound.png", 0, 0, 2, 1);
		soundTA.load();

		avtaarTA1 = new BitmapTextureAtlas(activity.getTextureManager(), 600, 161, TextureOptions.BILINEAR);
		// Each avtaar image has two frames whose width matches its Empty counterpart. For example,
		// 600/2 = 300 for the 300x161 EmptyAvtaar0, and 520/2 = 260 for the 260x161 EmptyAvtaar1.
		// The file numbers run from 0 while the field numbers run from 1.
		avtaarTR1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(avtaarTA1, activity, "avtaar0.png", 0, 0, 2, 1);
		avtaarTA1.load();

		avtaarTA2 = new BitmapTextureAtlas(activity.getTextureManager(), 520, 161, TextureOptions.BILINEAR);
		avtaarTR2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(avtaarTA2, activity, "avtaar1.png", 0, 0, 2, 1);
		avtaarTA2.load();

		avtaarTA3 = new BitmapTextureAtlas(activity.getTextureManager(), 552, 124, TextureOptions.BILINEAR);
		avtaarTR3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(avtaarTA3, activity, "avtaar2.png", 0, 0, 2, 1);
		avtaarTA3.load();

		avtaarTA4 = new BitmapTextureAtlas(activity.getTextureManager(), 572, 164, TextureOptions.BILINEAR);
		avtaarTR4 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(avtaarTA4, activity, "avtaar3.png", 0, 0, 2, 1);
		avtaarTA4.load();

		avtaarTA5 = new BitmapTextureAtlas(activity.getTextureManager(), 550, 143, TextureOptions.BILINEAR);
		avtaarTR5 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(avtaarTA5, activity, "avtaar4.png", 0, 0, 2, 1);
		avtaarTA5.load();

		// Empty images are single regions with the same size as one frame of the matching avtaar
		// image above.
		avtaarEmptyTA1 = new BitmapTextureAtlas(activity.getTextureManager(), 300, 161, TextureOptions.BILINEAR);
		avtaarEmptyTR1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(avtaarEmptyTA1, activity, "EmptyAvtaar0.png", 0, 0);
		avtaarEmptyTA1.load();

		avtaarEmptyTA2 = new BitmapTextureAtlas(activity.getTextureManager(), 260, 161, TextureOptions.BILINEAR);
		avtaarEmptyTR2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(avtaarEmptyTA2, activity, "EmptyAvtaar1.png", 0, 0);
		avtaarEmptyTA2.load();

		avtaarEmptyTA3 = new BitmapTextureAtlas(activity.getTextureManager(), 276, 124, TextureOptions.BILINEAR);
		avtaarEmptyTR3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(avtaarEmptyTA3, activity, "EmptyAvtaar2.png", 0, 0);
		avtaarEmptyTA3.load();

		avtaarEmptyTA4 = new BitmapTextureAtlas(activity.getTextureManager(), 286, 164, TextureOptions.BILINEAR);
		avtaarEmptyTR4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(avtaarEmptyTA4, activity, "EmptyAvtaar3.png", 0, 0);
		avtaarEmptyTA4.load();

		avtaarEmptyTA5 = new BitmapTextureAtlas(activity.getTextureManager(), 275, 143, TextureOptions.BILINEAR);
		avtaarEmptyTR5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(avtaarEmptyTA5, activity, "EmptyAvtaar4.png", 0, 0);
		avtaarEmptyTA5.load();

		mBulletTA = new BitmapTextureAtlas(activity.getTextureManager(), 48, 26, TextureOptions.BILINEAR);
		// Two frames across: 48x26 gives two 24x26 frames.
		mBulletTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBulletTA, activity, "bullets.png", 0, 0, 2, 1);
		mBulletTA.load();

		starTiledTA = new BitmapTextureAtlas(activity.getTextureManager(), 100, 50, TextureOptions.BILINEAR);
		// A second atlas for the same star.png with the same 2x1 grid. Its region and texture are
		// independent of starTR.
		starTiledTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(starTiledTA, activity, "star.png", 0, 0, 2, 1);
		starTiledTA.load();

		inAppTA = new BitmapTextureAtlas(activity.getTextureManager(), 78, 78, TextureOptions.BILINEAR);
		inAppTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inAppTA, activity, "inApp.png", 0, 0);
		inAppTA.load();

		// turkey coin
		coinTA = new BitmapTextureAtlas(activity.getTextureManager(), 72, 72, TextureOptions.BILINEAR);
		// The single coin image. The tiled coin image below is a separate file in its own atlas.
		coinTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(coinTA, activity, "coin.png", 0, 0);
		coinTA.load();

		// Animated coins for turkey
		coinTiledTA = new BitmapTextureAtlas(activity.getTextureManager(), 434, 62, TextureOptions.BILINEAR);
		// Seven frames across: 434x62 gives seven 62x62 frames.
		coinTiledTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(coinTiledTA, activity, "coinTiled.png", 0, 0, 7, 1);
		coinTiledTA.load();

		powerHeadStartTA = new BitmapTextureAtlas(activity.getTextureManager(), 68, 64, TextureOptions.BILINEAR);
		// Small single-image atlases follow, each sized to its file, between 66x70 and 80x74.
		powerHeadStartTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(powerHeadStartTA, activity, "headstart.png", 0, 0);
		powerHeadStartTA.load();

		powershieldTA = new BitmapTextureAtlas(activity.getTextureManager(), 66, 70, TextureOptions.BILINEAR);
		powershieldTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(powershieldTA, activity, "shield.png", 0, 0);
		powershieldTA.load();

		powerdoublerCoinTA = new BitmapTextureAtlas(activity.getTextureManager(), 72, 62, TextureOptions.BILINEAR);
		powerdoublerCoinTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(powerdoublerCoinTA, activity, "doublerCoin.png", 0, 0);
		powerdoublerCoinTA.load();

		powerbulletPackTA = new BitmapTextureAtlas(activity.getTextureManager(), 75, 75, TextureOptions.BILINEAR);
		powerbulletPackTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(powerbulletPackTA, activity, "bulletPack.png", 0, 0);
		powerbulletPackTA.load();

		powergunTA = new BitmapTextureAtlas(activity.getTextureManager(), 75, 75, TextureOptions.BILINEAR);
		// The region is named powergunTR but loads bomb.png. The file name is what has to exist
		// under stage/.
		powergunTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(powergunTA, activity, "bomb.png", 0, 0);
		powergunTA.load();

		powerMagnetTA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 74, TextureOptions.BILINEAR);
		powerMagnetTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(powerMagnetTA, activity, "Magnet.png", 0, 0);
		powerMagnetTA.load();

		progressBarTA = new BitmapTextureAtlas(activity.getTextureManager(), 600, 28, TextureOptions.BILINEAR);
		// Two frames across: 600x28 gives two 300x28 bars.
		progressBarTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(progressBarTA, activity, "progressBar.png", 0, 0, 2, 1);
		progressBarTA.load();

		shadowLineTA = new BitmapTextureAtlas(activity.getTextureManager(), 310, 29, TextureOptions.BILINEAR);
		shadowLineTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shadowLineTA, activity, "ShadowLine.png", 0, 0);
		shadowLineTA.load();

		buttonCyanTA = new BitmapTextureAtlas(activity.getTextureManager(), 400, 82, TextureOptions.BILINEAR);
		buttonCyanTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonCyanTA, activity, "buttoncyan.png", 0, 0, 2, 1);
		buttonCyanTA.load();

		// inApp Shop
		inAppFrameTA = new BitmapTextureAtlas(activity.getTextureManager(), 160, 190, TextureOptions.BILINEAR);
		inAppFrameTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inAppFrameTA, activity, "inAppFrame.png", 0, 0);
		inAppFrameTA.load();

		inAppIconTA = new BitmapTextureAtlas(activity.getTextureManager(), 780, 130, TextureOptions.BILINEAR);
		// Six frames across: 780x130 gives six 130x130 icons.
		inAppIconTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(inAppIconTA, activity, "InAppTiled.png", 0, 0, 6, 1);
		inAppIconTA.load();

		plusCrossTA = new BitmapTextureAtlas(activity.getTextureManager(), 100, 50, TextureOptions.BILINEAR);
		plusCrossTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(plusCrossTA, activity, "plusCross.png", 0, 0, 2, 1);
		plusCrossTA.load();

		smallCoinTA = new BitmapTextureAtlas(activity.getTextureManager(), 28, 28, TextureOptions.BILINEAR);
		smallCoinTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(smallCoinTA, activity, "smallCoin.png", 0, 0);
		smallCoinTA.load();

		// pump kin turkey Train Gamescene
		pumpkinTrainTA = new BitmapTextureAtlas(activity.getTextureManager(), 705, 125, TextureOptions.BILINEAR);
		pumpkinTrainTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(pumpkinTrainTA, activity, "PumpkinTrain.png", 0, 0);
		pumpkinTrainTA.load();

		powerUpgradeEffectTA = new BitmapTextureAtlas(activity.getTextureManager(), 960, 960, TextureOptions.BILINEAR);
		// A 5x5 grid, the most frames of any image here: 960x960 gives twenty-five 192x192 frames.
		powerUpgradeEffectTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerUpgradeEffectTA, activity, "powerUpgrade1.png", 0, 0, 5, 5);
		powerUpgradeEffectTA.load();

		walkingEnemyBlastTA = new BitmapTextureAtlas(activity.getTextureManager(), 256, 768, TextureOptions.BILINEAR);
		// A 2x3 grid: 256x768 gives six 128x256 frames. The flying enemy blast below uses the same
		// layout.
		walkingEnemyBlastTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(walkingEnemyBlastTA, activity, "walkingEnemyBlast.png", 0, 0, 2, 3);
		walkingEnemyBlastTA.load();

		flyingEnemyBlastTA = new BitmapTextureAtlas(activity.getTextureManager(), 256, 768, TextureOptions.BILINEAR);
		flyingEnemyBlastTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(flyingEnemyBlastTA, activity, "flyingEnemyBlast.png", 0, 0, 2, 3);
		flyingEnemyBlastTA.load();

		fireBlast1TA = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// A 4x4 grid: 256x256 gives sixteen 64x64 frames. fireBlast3 uses the same grid on
		// 512x512, giving 128x128 frames.
		fireBlast1TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fireBlast1TA, activity, "fireBlast1.png", 0, 0, 4, 4);
		fireBlast1TA.load();

		fireBlast2TA = new BitmapTextureAtlas(activity.getTextureManager(), 776, 96, TextureOptions.BILINEAR);
		// Eight frames in one row: 776x96 gives eight 97x96 frames.
		fireBlast2TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fireBlast2TA, activity, "fireBlast2.png", 0, 0, 8, 1);
		fireBlast2TA.load();

		fireBlast3TA = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		fireBlast3TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fireBlast3TA, activity, "fireBlast3.png", 0, 0, 4, 4);
		fireBlast3TA.load();

		fireBlastBazookaTA = new BitmapTextureAtlas(activity.getTextureManager(), 640, 512, TextureOptions.BILINEAR);
		// A 5x4 grid: 640x512 gives twenty 128x128 frames.
		fireBlastBazookaTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fireBlastBazookaTA, activity, "fireBlastbazooka.png", 0, 0, 5, 4);
		fireBlastBazookaTA.load();

		bullet1TA = new BitmapTextureAtlas(activity.getTextureManager(), 46, 18, TextureOptions.BILINEAR);
		// Seven bullet images, each a single region in its own atlas sized to the file, from 46x18
		// to 95x32.
		bullet1TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bullet1TA, activity, "bullet1.png", 0, 0);
		bullet1TA.load();

		bullet2TA = new BitmapTextureAtlas(activity.getTextureManager(), 47, 20, TextureOptions.BILINEAR);
		bullet2TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bullet2TA, activity, "bullet2.png", 0, 0);
		bullet2TA.load();

		bullet3TA = new BitmapTextureAtlas(activity.getTextureManager(), 48, 26, TextureOptions.BILINEAR);
		bullet3TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bullet3TA, activity, "bullet3.png", 0, 0);
		bullet3TA.load();

		bullet4TA = new BitmapTextureAtlas(activity.getTextureManager(), 60, 28, TextureOptions.BILINEAR);
		bullet4TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bullet4TA, activity, "bullet4.png", 0, 0);
		bullet4TA.load();

		bullet5TA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 30, TextureOptions.BILINEAR);
		bullet5TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bullet5TA, activity, "bullet5.png", 0, 0);
		bullet5TA.load();

		bullet6TA = new BitmapTextureAtlas(activity.getTextureManager(), 87, 38, TextureOptions.BILINEAR);
		bullet6TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bullet6TA, activity, "bullet6.png", 0, 0);
		bullet6TA.load();

		bullet7TA = new BitmapTextureAtlas(activity.getTextureManager(), 95, 32, TextureOptions.BILINEAR);
		bullet7TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bullet7TA, activity, "bullet7.png", 0, 0);
		bullet7TA.load();

		boxBlastTA = new BitmapTextureAtlas(activity.getTextureManager(), 768, 512, TextureOptions.BILINEAR);
		// A 3x4 grid: 768x512 gives twelve 256x128 frames.
		boxBlastTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(boxBlastTA, activity, "boxExplosion.png", 0, 0, 3, 4);
		boxBlastTA.load();

		pumpkinBlastTA = new BitmapTextureAtlas(activity.getTextureManager(), 520, 260, TextureOptions.BILINEAR);
		// A 4x2 grid: 520x260 gives eight 130x130 frames.
		pumpkinBlastTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pumpkinBlastTA, activity, "pumpkinBlast.png", 0, 0, 4, 2);
		pumpkinBlastTA.load();

		gun1TA = new BitmapTextureAtlas(activity.getTextureManager(), 107, 52, TextureOptions.BILINEAR);
		// Seven gun images, each a single region in its own atlas, between 86 and 111 pixels wide.
		gun1TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gun1TA, activity, "gun1.png", 0, 0);
		gun1TA.load();

		gun2TA = new BitmapTextureAtlas(activity.getTextureManager(), 106, 48, TextureOptions.BILINEAR);
		gun2TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gun2TA, activity, "gun2.png", 0, 0);
		gun2TA.load();

		gun3TA = new BitmapTextureAtlas(activity.getTextureManager(), 86, 55, TextureOptions.BILINEAR);
		gun3TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gun3TA, activity, "gun3.png", 0, 0);
		gun3TA.load();

		gun4TA = new BitmapTextureAtlas(activity.getTextureManager(), 102, 48, TextureOptions.BILINEAR);
		gun4TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gun4TA, activity, "gun4.png", 0, 0);
		gun4TA.load();

		gun5TA = new BitmapTextureAtlas(activity.getTextureManager(), 105, 48, TextureOptions.BILINEAR);
		gun5TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gun5TA, activity, "gun5.png", 0, 0);
		gun5TA.load();

		gun6TA = new BitmapTextureAtlas(activity.getTextureManager(), 111, 58, TextureOptions.BILINEAR);
		gun6TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gun6TA, activity, "gun6.png", 0, 0);
		gun6TA.load();

		gun7TA = new BitmapTextureAtlas(activity.getTextureManager(), 105, 63, TextureOptions.BILINEAR);
		gun7TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gun7TA, activity, "gun7.png", 0, 0);
		gun7TA.load();

		mainscreeniconTA = new BitmapTextureAtlas(activity.getTextureManager(), 350, 70, TextureOptions.BILINEAR);
		// Five frames across: 350x70 gives five 70x70 icons.
		mainscreeniconTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mainscreeniconTA, activity, "mainscreenicon.png", 0, 0, 5, 1);
		mainscreeniconTA.load();
		// Machine Scene

		ms_tubeTA = new BitmapTextureAtlas(activity.getTextureManager(), 680, 540, TextureOptions.BILINEAR);
		// A 2x2 grid: 680x540 gives four 340x270 frames.
		ms_tubeTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ms_tubeTA, activity, "ms_tube.png", 0, 0, 2, 2);
		ms_tubeTA.load();

		ms_beltTA = new BitmapTextureAtlas(activity.getTextureManager(), 518, 55, TextureOptions.BILINEAR);
		// Two frames across: 518x55 gives two 259x55 frames.
		ms_beltTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ms_beltTA, activity, "ms_belt.png", 0, 0, 2, 1);
		ms_beltTA.load();

		ms_plateTA = new BitmapTextureAtlas(activity.getTextureManager(), 345, 40, TextureOptions.BILINEAR);
		ms_plateTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ms_plateTA, activity, "ms_plate.png", 0, 0);
		ms_plateTA.load();

		ms_machineTA = new BitmapTextureAtlas(activity.getTextureManager(), 170, 105, TextureOptions.BILINEAR);
		// A first atlas for ms_machine.png at 170x105. It is replaced a few steps below.
		ms_machineTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ms_machineTA, activity, "ms_machine.png", 0, 0);
		ms_machineTA.load();

		ms_machinefillTA = new BitmapTextureAtlas(activity.getTextureManager(), 520, 305, TextureOptions.BILINEAR);
		// Four frames across: 520x305 gives four 130x305 frames.
		ms_machinefillTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ms_machinefillTA, activity, "ms_turkey_fill.png", 0, 0, 4, 1);
		ms_machinefillTA.load();

		ms_alienTA = new BitmapTextureAtlas(activity.getTextureManager(), 900, 612, TextureOptions.BILINEAR);
		// A 2x2 grid: 900x612 gives four 450x306 frames.
		ms_alienTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ms_alienTA, activity, "ms_alien.png", 0, 0, 2, 2);
		ms_alienTA.load();

		// The 170x105 atlas made above is unloaded before the field is overwritten. After this,
		// only the 170x125 atlas and the region built from it are reachable, and that atlas is the
		// one unloadGameResources releases.
		ms_machineTA.unload();
		ms_machineTA = new BitmapTextureAtlas(activity.getTextureManager(), 170, 125, TextureOptions.BILINEAR);
		ms_machineTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ms_machineTA, activity, "ms_machine.png", 0, 0);
		ms_machineTA.load();

		powerShowBgTA = new BitmapTextureAtlas(activity.getTextureManager(), 170, 85, TextureOptions.BILINEAR);
		// Two frames across: 170x85 gives two 85x85 frames.
		powerShowBgTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerShowBgTA, activity, "powerShowBg.png", 0, 0, 2, 1);
		powerShowBgTA.load();

		raysTA = new BitmapTextureAtlas(activity.getTextureManager(), 754, 592, TextureOptions.BILINEAR);
		raysTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(raysTA, activity, "rays.png", 0, 0);
		raysTA.load();

		charScreenBaseMenuTA = new BitmapTextureAtlas(activity.getTextureManager(), 107, 85, TextureOptions.BILINEAR);
		charScreenBaseMenuTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(charScreenBaseMenuTA, activity, "charScreenBaseMenu.png", 0, 0);
		charScreenBaseMenuTA.load();

		charHighlightTA = new BitmapTextureAtlas(activity.getTextureManager(), 100, 53, TextureOptions.BILINEAR);
		charHighlightTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(charHighlightTA, activity, "charHighlight.png", 0, 0);
		charHighlightTA.load();

		gearBaseTA = new BitmapTextureAtlas(activity.getTextureManager(), 285, 185, TextureOptions.BILINEAR);
		gearBaseTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gearBaseTA, activity, "gearBase.png", 0, 0);
		gearBaseTA.load();

		gearTA = new BitmapTextureAtlas(activity.getTextureManager(), 855, 185, TextureOptions.BILINEAR);
		// Three frames across: 855x185 gives three 285x185 frames, the same size as the single
		// gearBase image above.
		gearTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gearTA, activity, "gear.png", 0, 0, 3, 1);
		gearTA.load();

		missionCheckTA = new BitmapTextureAtlas(activity.getTextureManager(), 104, 64, TextureOptions.BILINEAR);
		missionCheckTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(missionCheckTA, activity, "missioncheck.png", 0, 0, 2, 1);
		missionCheckTA.load();

		safeTA = new BitmapTextureAtlas(activity.getTextureManager(), 260, 130, TextureOptions.BILINEAR);
		// Two frames across: 260x130 gives two 130x130 frames.
		safeTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(safeTA, activity, "safe.png", 0, 0, 2, 1);
		safeTA.load();

		// MC obstacles

		mc_ob_ballSpikesTA = new BitmapTextureAtlas(activity.getTextureManager(), 568, 152, TextureOptions.BILINEAR);
		// Four frames across: 568x152 gives four 142x152 frames.
		mc_ob_ballSpikesTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mc_ob_ballSpikesTA, activity, "mc_ob_ballSpikes.png", 0, 0, 4, 1);
		mc_ob_ballSpikesTA.load();

		mc_ob_baseTA = new BitmapTextureAtlas(activity.getTextureManager(), 122, 12, TextureOptions.BILINEAR);
		mc_ob_baseTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mc_ob_baseTA, activity, "mc_ob_base.png", 0, 0);
		mc_ob_baseTA.load();

		mc_ob_blueGearTA = new BitmapTextureAtlas(activity.getTextureManager(), 249, 83, TextureOptions.BILINEAR);
		// Three frames across: 249x83 gives three 83x83 frames.
		mc_ob_blueGearTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mc_ob_blueGearTA, activity, "mc_ob_blueGear.png", 0, 0, 3, 1);
		mc_ob_blueGearTA.load();

		mc_ob_bouncingPeddalTA = new BitmapTextureAtlas(activity.getTextureManager(), 332, 124, TextureOptions.BILINEAR);
		// Four frames across: 332x124 gives four 83x124 frames.
		mc_ob_bouncingPeddalTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mc_ob_bouncingPeddalTA, activity, "mc_ob_bouncingPeddal.png", 0, 0, 4, 1);
		mc_ob_bouncingPeddalTA.load();

		mc_ob_craneHookTA = new BitmapTextureAtlas(activity.getTextureManager(), 58, 112, TextureOptions.BILINEAR);
		mc_ob_craneHookTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mc_ob_craneHookTA, activity, "mc_ob_craneHook.png", 0, 0);
		mc_ob_craneHookTA.load();

		mc_ob_machinebaseTA = new BitmapTextureAtlas(activity.getTextureManager(), 94, 46, TextureOptions.BILINEAR);
		mc_ob_machinebaseTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mc_ob_machinebaseTA, activity, "mc_ob_machinebase.png", 0, 0);
		mc_ob_machinebaseTA.load();

		mc_ob_standTA = new BitmapTextureAtlas(activity.getTextureManager(), 186, 145, TextureOptions.BILINEAR);
		// Three frames across: 186x145 gives three 62x145 frames.
		mc_ob_standTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mc_ob_standTA, activity, "mc_ob_stand.png", 0, 0, 3, 1);
		mc_ob_standTA.load();
		// Electric Shock
		mc_ob_electricshockTA = new BitmapTextureAtlas(activity.getTextureManager(), 740, 172, TextureOptions.BILINEAR);
		// The field name differs from the file electriceffect.png. A 4x2 grid on 740x172 gives
		// eight 185x86 frames.
		mc_ob_electricshockTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mc_ob_electricshockTA, activity, "electriceffect.png", 0, 0, 4, 2);
		mc_ob_electricshockTA.load();

		// Fan Obstacles
		mc_ob_redFanObstacleTA = new BitmapTextureAtlas(activity.getTextureManager(), 486, 170, TextureOptions.BILINEAR);
		// Three frames across: 486x170 gives three 162x170 frames.
		mc_ob_redFanObstacleTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mc_ob_redFanObstacleTA, activity, "mc_ob_redFanObstacle.png", 0, 0, 3, 1);
		mc_ob_redFanObstacleTA.load();

		// Buy Power BG
		buyPowerBgTA = new BitmapTextureAtlas(activity.getTextureManager(), 420, 357, TextureOptions.BILINEAR);
		buyPowerBgTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buyPowerBgTA, activity, "buyPowerBg.png", 0, 0);
		buyPowerBgTA.load();

		// Gas Pipe
		gas_pipeTA = new BitmapTextureAtlas(activity.getTextureManager(), 400, 73, TextureOptions.BILINEAR);
		// Four frames across: 400x73 gives four 100x73 frames.
		gas_pipeTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gas_pipeTA, activity, "gas_pipe.png", 0, 0, 4, 1);
		gas_pipeTA.load();

		// Gas Pump
		gas_pumpTA = new BitmapTextureAtlas(activity.getTextureManager(), 250, 236, TextureOptions.BILINEAR);
		gas_pumpTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gas_pumpTA, activity, "gas_pump.png", 0, 0);
		gas_pumpTA.load();

		// Blast Effect
		redBallBlastTA = new BitmapTextureAtlas(activity.getTextureManager(), 681, 300, TextureOptions.BILINEAR);
		redBallBlastTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(redBallBlastTA, activity, "redBallBlast.png", 0, 0, 4, 2);
		redBallBlastTA.load();

		machineBlastTA = new BitmapTextureAtlas(activity.getTextureManager(), 600, 300, TextureOptions.BILINEAR);
		// A 4x2 grid: 600x300 gives eight 150x150 frames. gasPumpBlast below uses the same grid on
		// 732x400, giving 183x200 frames.
		machineBlastTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(machineBlastTA, activity, "machineBlast.png", 0, 0, 4, 2);
		machineBlastTA.load();

		gasPumpBlastTA = new BitmapTextureAtlas(activity.getTextureManager(), 732, 400, TextureOptions.BILINEAR);
		gasPumpBlastTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gasPumpBlastTA, activity, "gasPumpBlast.png", 0, 0, 4, 2);
		gasPumpBlastTA.load();

		boxingblastTA = new BitmapTextureAtlas(activity.getTextureManager(), 530, 170, TextureOptions.BILINEAR);
		boxingblastTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(boxingblastTA, activity, "boxingblast.png", 0, 0, 6, 1);
		boxingblastTA.load();

		gearBalstTA = new BitmapTextureAtlas(activity.getTextureManager(), 384, 180, TextureOptions.BILINEAR);
		// A 3x2 grid: 384x180 gives six 128x90 frames.
		gearBalstTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gearBalstTA, activity, "gearBalst.png", 0, 0, 3, 2);
		gearBalstTA.load();

		// Comet Alert
		cometAlert1TA = new BitmapTextureAtlas(activity.getTextureManager(), 66, 75, TextureOptions.BILINEAR);
		// Two frames across: 66x75 gives two 33x75 frames. The second alert image is a single
		// region.
		cometAlert1TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cometAlert1TA, activity, "commetAlert1.png", 0, 0, 2, 1);
		cometAlert1TA.load();

		cometAlert2TA = new BitmapTextureAtlas(activity.getTextureManager(), 156, 25, TextureOptions.BILINEAR);
		cometAlert2TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cometAlert2TA, activity, "commetAlert2.png", 0, 0);
		cometAlert2TA.load();

		// Social Button
		socialBtnSetTA = new BitmapTextureAtlas(activity.getTextureManager(), 510, 82, TextureOptions.BILINEAR);
		// Six buttons in one row: 510x82 gives six 85x82 frames.
		socialBtnSetTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(socialBtnSetTA, activity, "socialBtnSet.png", 0, 0, 6, 1);
		socialBtnSetTA.load();

		scoreBGTA = new BitmapTextureAtlas(activity.getTextureManager(), 126, 60, TextureOptions.BILINEAR);
		scoreBGTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scoreBGTA, activity, "scoreBG.png", 0, 0);
		scoreBGTA.load();

		// Dummy Player
		dummyPlayerTA = new BitmapTextureAtlas(activity.getTextureManager(), 10, 10, TextureOptions.BILINEAR);
		// The smallest atlas here at 10x10, holding one image.
		dummyPlayerTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dummyPlayerTA, activity, "dummyPlayer.png", 0, 0);
		dummyPlayerTA.load();

		// Power FrontUI Base
		powerFrontUIBaseTA = new BitmapTextureAtlas(activity.getTextureManager(), 512, 60, TextureOptions.BILINEAR);
		powerFrontUIBaseTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(powerFrontUIBaseTA, activity, "powerFrontUIBase.png", 0, 0);
		powerFrontUIBaseTA.load();

		// Flame Enemy
		flameEnemy1TA = new BitmapTextureAtlas(activity.getTextureManager(), 480, 160, TextureOptions.BILINEAR);
		// A 3x2 grid: 480x160 gives six 160x80 frames.
		flameEnemy1TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(flameEnemy1TA, activity, "flameEnemy1.png", 0, 0, 3, 2);
		flameEnemy1TA.load();

		// Power BG Animated
		powerBGAnimatedTA = new BitmapTextureAtlas(activity.getTextureManager(), 425, 85, TextureOptions.BILINEAR);
		// Five frames across: 425x85 gives five 85x85 frames.
		powerBGAnimatedTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(powerBGAnimatedTA, activity, "PowerBGAnimated.png", 0, 0, 5, 1);
		powerBGAnimatedTA.load();

		// Avtaar Detail UI Small
		avtaarDetailUITA = new BitmapTextureAtlas(activity.getTextureManager(), 756, 70, TextureOptions.BILINEAR);
		// The file name uses a different spelling from the field name, and only the file name has
		// to match. Two frames across: 756x70 gives two 378x70 frames.
		avtaarDetailUITR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(avtaarDetailUITA, activity, "avatarDetailUISmall.png", 0, 0, 2, 1);
		avtaarDetailUITA.load();

		// ANgel Ring
		angelRingTA = new BitmapTextureAtlas(activity.getTextureManager(), 816, 40, TextureOptions.BILINEAR);
		// Six frames across: 816x40 gives six 136x40 frames.
		angelRingTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(angelRingTA, activity, "angelRing.png", 0, 0, 6, 1);
		angelRingTA.load();

		// arrow
		arrowTA = new BitmapTextureAtlas(activity.getTextureManager(), 35, 25, TextureOptions.BILINEAR);
		arrowTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(arrowTA, activity, "arrow.png", 0, 0);
		arrowTA.load();

		// Drum Score BoardScene
		drumFirstSceneTA = new BitmapTextureAtlas(activity.getTextureManager(), 512, 263, TextureOptions.BILINEAR);
		drumFirstSceneTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(drumFirstSceneTA, activity, "DrumFirstScene.png", 0, 0);
		drumFirstSceneTA.load();

		// Score Board in main Scene
		scoreBoardTA = new BitmapTextureAtlas(activity.getTextureManager(), 636, 83, TextureOptions.BILINEAR);
		// Two frames across: 636x83 gives 318x83 per frame. The overlap image below has three
		// frames of the same 318x83 size.
		scoreBoardTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(scoreBoardTA, activity, "ScoreBoard.png", 0, 0, 2, 1);
		scoreBoardTA.load();

		// Score Board Over Lap in main Scene
		ScoreBoardOverlapTA = new BitmapTextureAtlas(activity.getTextureManager(), 954, 83, TextureOptions.BILINEAR);
		ScoreBoardOverlapTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ScoreBoardOverlapTA, activity, "ScoreBoardOverlap.png", 0, 0, 3, 1);
		ScoreBoardOverlapTA.load();

		PlayMenuTA = new BitmapTextureAtlas(activity.getTextureManager(), 546, 112, TextureOptions.BILINEAR);
		// Two frames across: 546x112 gives two 273x112 frames.
		PlayMenuTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(PlayMenuTA, activity, "PlayMenu.png", 0, 0, 2, 1);
		PlayMenuTA.load();

		// Comet Blast
		cometBlastTA = new BitmapTextureAtlas(activity.getTextureManager(), 408, 130, TextureOptions.BILINEAR);
		// Four frames across: 408x130 gives four 102x130 frames.
		cometBlastTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cometBlastTA, activity, "CometBlast.png", 0, 0, 4, 1);
		cometBlastTA.load();

		// fish Blast
		FishBlastTA = new BitmapTextureAtlas(activity.getTextureManager(), 681, 300, TextureOptions.BILINEAR);
		// Same atlas size and 4x2 grid as redBallBlast, but a different file in its own atlas.
		FishBlastTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(FishBlastTA, activity, "FishBlast.png", 0, 0, 4, 2);
		FishBlastTA.load();

		// rebirth1
		rebirth1TA = new BitmapTextureAtlas(activity.getTextureManager(), 667, 400, TextureOptions.BILINEAR);
		// A 5x3 grid, giving fifteen frames. rebirth2 below uses the identical atlas size and
		// grid.
		rebirth1TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rebirth1TA, activity, "rebirth1.png", 0, 0, 5, 3);
		rebirth1TA.load();

		rebirth2TA = new BitmapTextureAtlas(activity.getTextureManager(), 667, 400, TextureOptions.BILINEAR);
		rebirth2TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(rebirth2TA, activity, "rebirth2.png", 0, 0, 5, 3);
		rebirth2TA.load();

		// Die Animation
		die1TA = new BitmapTextureAtlas(activity.getTextureManager(), 687, 512, TextureOptions.BILINEAR);
		die1TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(die1TA, activity, "die1.png", 0, 0, 4, 3);
		die1TA.load();

		die2TA = new BitmapTextureAtlas(activity.getTextureManager(), 664, 496, TextureOptions.BILINEAR);
		// A 4x2 grid: 664x496 gives eight 166x248 frames. die1 above uses a 4x3 grid of twelve
		// frames.
		die2TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(die2TA, activity, "die2.png", 0, 0, 4, 2);
		die2TA.load();

		// MissionCompleteRibbion
		MissionCompleteRibbionTA = new BitmapTextureAtlas(activity.getTextureManager(), 380, 68, TextureOptions.BILINEAR);
		// The ribbon atlases here, levelComplete and dm_ribbion are all 380x68. Each holds its own
		// image.
		MissionCompleteRibbionTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(MissionCompleteRibbionTA, activity, "MissionCompleteRibbion.png", 0, 0);
		MissionCompleteRibbionTA.load();

		// LevCompleteRibbion
		levelCompleteTA = new BitmapTextureAtlas(activity.getTextureManager(), 380, 68, TextureOptions.BILINEAR);
		levelCompleteTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelCompleteTA, activity, "levelComplete.png", 0, 0);
		levelCompleteTA.load();

		settingsIconsTA = new BitmapTextureAtlas(activity.getTextureManager(), 300, 75, TextureOptions.BILINEAR);
		// Four frames across: 300x75 gives four 75x75 icons.
		settingsIconsTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(settingsIconsTA, activity, "settingsIcons.png", 0, 0, 4, 1);
		settingsIconsTA.load();

		handTA = new BitmapTextureAtlas(activity.getTextureManager(), 180, 40, TextureOptions.BILINEAR);
		// Three frames across: 180x40 gives three 60x40 frames.
		handTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(handTA, activity, "hand.png", 0, 0, 3, 1);
		handTA.load();

		lockTA = new BitmapTextureAtlas(activity.getTextureManager(), 40, 43, TextureOptions.BILINEAR);
		lockTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lockTA, activity, "lock.png", 0, 0);
		lockTA.load();

		// Tutorial
		tutorialTA = new BitmapTextureAtlas(activity.getTextureManager(), 980, 613, TextureOptions.BILINEAR);
		tutorialTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tutorialTA, activity, "Tutorial.png", 0, 0);
		tutorialTA.load();

		// Free Text
		freeTA = new BitmapTextureAtlas(activity.getTextureManager(), 150, 75, TextureOptions.BILINEAR);
		// Two frames across: 150x75 gives two 75x75 frames.
		freeTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(freeTA, activity, "free.png", 0, 0, 2, 1);
		freeTA.load();

		// Best Score
		BestScoreTA = new BitmapTextureAtlas(activity.getTextureManager(), 406, 150, TextureOptions.BILINEAR);
		BestScoreTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(BestScoreTA, activity, "BestScore.png", 0, 0, 4, 1);
		BestScoreTA.load();

		// gift for turkey
		giftTA = new BitmapTextureAtlas(activity.getTextureManager(), 360, 90, TextureOptions.BILINEAR);
		// Four frames across: 360x90 gives four 90x90 frames.
		giftTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(giftTA, activity, "gift.png", 0, 0, 4, 1);
		giftTA.load();

		// Turkey Toast
		toastTA = new BitmapTextureAtlas(activity.getTextureManager(), 540, 78, TextureOptions.BILINEAR);
		toastTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(toastTA, activity, "toast.png", 0, 0);
		toastTA.load();

		toastGlowTA = new BitmapTextureAtlas(activity.getTextureManager(), 138, 20, TextureOptions.BILINEAR);
		toastGlowTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(toastGlowTA, activity, "toastGlow.png", 0, 0);
		toastGlowTA.load();

		// treasureSmashAnimation
		treasureTA = new BitmapTextureAtlas(activity.getTextureManager(), 336, 74, TextureOptions.BILINEAR);
		// Four frames across: 336x74 gives four 84x74 frames.
		treasureTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(treasureTA, activity, "treasure.png", 0, 0, 4, 1);
		treasureTA.load();

		avtaarUnlockTA = new BitmapTextureAtlas(activity.getTextureManager(), 275, 70, TextureOptions.BILINEAR);
		avtaarUnlockTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(avtaarUnlockTA, activity, "avtaarUnlock.png", 0, 0);
		avtaarUnlockTA.load();

		// AdSticker
		AdStickerTA = new BitmapTextureAtlas(activity.getTextureManager(), 50, 50, TextureOptions.BILINEAR);
		AdStickerTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(AdStickerTA, activity, "AdSticker.png", 0, 0);
		AdStickerTA.load();

		dt_armorTA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.BILINEAR);
		// Ten dt_ images follow, each a single region in its own 80x80 atlas. An image file larger
		// than 80x80 would not fit its atlas.
		dt_armorTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dt_armorTA, activity, "dt_armor.png", 0, 0);
		dt_armorTA.load();

		dt_axeTA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.BILINEAR);
		dt_axeTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dt_axeTA, activity, "dt_axe.png", 0, 0);
		dt_axeTA.load();

		dt_bladeTA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.BILINEAR);
		dt_bladeTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dt_bladeTA, activity, "dt_blade.png", 0, 0);
		dt_bladeTA.load();

		dt_boxTA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.BILINEAR);
		dt_boxTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dt_boxTA, activity, "dt_box.png", 0, 0);
		dt_boxTA.load();

		dt_diamondTA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.BILINEAR);
		dt_diamondTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dt_diamondTA, activity, "dt_diamond.png", 0, 0);
		dt_diamondTA.load();

		dt_diceTA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.BILINEAR);
		dt_diceTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dt_diceTA, activity, "dt_dice.png", 0, 0);
		dt_diceTA.load();

		dt_hammerTA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.BILINEAR);
		dt_hammerTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dt_hammerTA, activity, "dt_hammer.png", 0, 0);
		dt_hammerTA.load();

		dt_helmetTA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.BILINEAR);
		dt_helmetTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dt_helmetTA, activity, "dt_helmet.png", 0, 0);
		dt_helmetTA.load();

		dt_jetpackTA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.BILINEAR);
		dt_jetpackTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dt_jetpackTA, activity, "dt_jetpack.png", 0, 0);
		dt_jetpackTA.load();

		dt_keyTA = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.BILINEAR);
		dt_keyTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dt_keyTA, activity, "dt_key.png", 0, 0);
		dt_keyTA.load();

		smallRaysTA = new BitmapTextureAtlas(activity.getTextureManager(), 62, 62, TextureOptions.BILINEAR);
		smallRaysTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(smallRaysTA, activity, "smallRays.png", 0, 0);
		smallRaysTA.load();

		bonusBgTA = new BitmapTextureAtlas(activity.getTextureManager(), 800, 400, TextureOptions.BILINEAR);
		// A 2x2 grid: 800x400 gives four 400x200 frames.
		bonusBgTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bonusBgTA, activity, "bonusBg.png", 0, 0, 2, 2);
		bonusBgTA.load();

		achievementIconTA = new BitmapTextureAtlas(activity.getTextureManager(), 50, 50, TextureOptions.BILINEAR);
		achievementIconTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(achievementIconTA, activity, "achievementIcon.png", 0, 0);
		achievementIconTA.load();

		leaderboardiconTA = new BitmapTextureAtlas(activity.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		leaderboardiconTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(leaderboardiconTA, activity, "leaderboardicon.png", 0, 0);
		leaderboardiconTA.load();

		dm_frameTA = new BitmapTextureAtlas(activity.getTextureManager(), 242, 242, TextureOptions.BILINEAR);
		// The dm_ images below are all single regions, with sizes from 50x50 to 380x68.
		dm_frameTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dm_frameTA, activity, "dm_frame.png", 0, 0);
		dm_frameTA.load();

		dm_frametopTA = new BitmapTextureAtlas(activity.getTextureManager(), 162, 48, TextureOptions.BILINEAR);
		dm_frametopTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dm_frametopTA, activity, "dm_frametop.png", 0, 0);
		dm_frametopTA.load();

		dm_ribbionTA = new BitmapTextureAtlas(activity.getTextureManager(), 380, 68, TextureOptions.BILINEAR);
		dm_ribbionTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dm_ribbionTA, activity, "dm_ribbion.png", 0, 0);
		dm_ribbionTA.load();

		dm_surpriseGiftTA = new BitmapTextureAtlas(activity.getTextureManager(), 214, 214, TextureOptions.BILINEAR);
		dm_surpriseGiftTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dm_surpriseGiftTA, activity, "dm_surpriseGift.png", 0, 0);
		dm_surpriseGiftTA.load();

		dm_frameselectedTA = new BitmapTextureAtlas(activity.getTextureManager(), 50, 50, TextureOptions.BILINEAR);
		dm_frameselectedTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dm_frameselectedTA, activity, "dm_frameselected.png", 0, 0);
		dm_frameselectedTA.load();
		// tick
		tickTA = new BitmapTextureAtlas(activity.getTextureManager(), 75, 60, TextureOptions.BILINEAR);
		tickTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tickTA, activity, "tick.png", 0, 0);
		tickTA.load();

		BlackGradientTA = new BitmapTextureAtlas(activity.getTextureManager(), 200, 127, TextureOptions.BILINEAR);
		BlackGradientTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BlackGradientTA, activity, "BlackGradient.png", 0, 0);
		BlackGradientTA.load();

		// dt_coinTR
		dt_coinTA = new BitmapTextureAtlas(activity.getTextureManager(), 520, 38, TextureOptions.BILINEAR);
		// Four frames across: 520x38 gives four 130x38 frames.
		dt_coinTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(dt_coinTA, activity, "dt_coin.png", 0, 0, 4, 1);
		dt_coinTA.load();

		// dt_dayTR
		dt_dayTA = new BitmapTextureAtlas(activity.getTextureManager(), 780, 44, TextureOptions.BILINEAR);
		// Six frames across: 780x44 gives six 130x44 frames, the same frame width as dt_coin.
		dt_dayTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(dt_dayTA, activity, "dt_day.png", 0, 0, 6, 1);
		dt_dayTA.load();

		topScoretextTA = new BitmapTextureAtlas(activity.getTextureManager(), 170, 42, TextureOptions.BILINEAR);
		topScoretextTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(topScoretextTA, activity, "topScoretext.png", 0, 0);
		topScoretextTA.load();

		achievementTextTA = new BitmapTextureAtlas(activity.getTextureManager(), 205, 42, TextureOptions.BILINEAR);
		achievementTextTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(achievementTextTA, activity, "achievementText.png", 0, 0);
		achievementTextTA.load();

		menuNameTA = new BitmapTextureAtlas(activity.getTextureManager(), 625, 52, TextureOptions.BILINEAR);
		// Five frames across: 625x52 gives five 125x52 frames.
		menuNameTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuNameTA, activity, "menuName.png", 0, 0, 5, 1);
		menuNameTA.load();

		upgradeTxtTA = new BitmapTextureAtlas(activity.getTextureManager(), 230, 39, TextureOptions.BILINEAR);
		// Two frames across: 230x39 gives two 115x39 frames. moreBulletTxt below gives two 157x33
		// frames from 314x33.
		upgradeTxtTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTxtTA, activity, "upgradeTxt.png", 0, 0, 2, 1);
		upgradeTxtTA.load();

		moreBulletTxtTA = new BitmapTextureAtlas(activity.getTextureManager(), 314, 33, TextureOptions.BILINEAR);
		moreBulletTxtTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(moreBulletTxtTA, activity, "moreBulletTxt.png", 0, 0, 2, 1);
		moreBulletTxtTA.load();

		notificationGunUnlockTA = new BitmapTextureAtlas(activity.getTextureManager(), 437, 53, TextureOptions.BILINEAR);
		notificationGunUnlockTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(notificationGunUnlockTA, activity, "notificationGunUnlock.png", 0, 0);
		notificationGunUnlockTA.load();

		notificationHandTA = new BitmapTextureAtlas(activity.getTextureManager(), 40, 180, TextureOptions.BILINEAR);
		// One column by three rows, so 40x180 is cut vertically into three 40x60 frames.
		notificationHandTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(notificationHandTA, activity, "notificationHand.png", 0, 0, 1, 3);
		notificationHandTA.load();

		charTrailBGTA = new BitmapTextureAtlas(activity.getTextureManager(), 340, 312, TextureOptions.BILINEAR);
		charTrailBGTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(charTrailBGTA, activity, "charTrailBG.png", 0, 0);
		charTrailBGTA.load();

		rideFreeTxtTA = new BitmapTextureAtlas(activity.getTextureManager(), 170, 37, TextureOptions.BILINEAR);
		rideFreeTxtTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rideFreeTxtTA, activity, "rideFreeTxt.png", 0, 0);
		rideFreeTxtTA.load();

		FirstHelpTA = new BitmapTextureAtlas(activity.getTextureManager(), 500, 300, TextureOptions.BILINEAR);
		// The last atlas created. unloadGameResources releases it first.
		FirstHelpTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(FirstHelpTA, activity, "FirstHelp.png", 0, 0);
		FirstHelpTA.load();
	}

	/**
	 * Calls unload on the game atlases, the splash atlases and every font from loadGameFonts.
	 * Sounds and music are left loaded. Fields are not cleared, so regions and fonts still point
	 * at unloaded textures until loadGameResources and loadSplashResources run again. Both loaders
	 * must have run before this is called, since the first atlas field that is still null throws a
	 * NullPointerException.
	 */
	public void unloadGameResources() {

		FirstHelpTA.unload();
		rideFreeTxtTA.unload();
		charTrailBGTA.unload();
		notificationGunUnlockTA.unload();
		notificationHandTA.unload();
		menuNameTA.unload();
		upgradeTxtTA.unload();
		moreBulletTxtTA.unload();

		// The tiled dt_ atlases are released before the single-image dt_ atlases further down.
		// Each atlas is independent, so the order between them is only grouping.
		dt_dayTA.unload();
		dt_coinTA.unload();

		BlackGradientTA.unload();
		dm_frameselectedTA.unload();
		tickTA.unload();
		dm_frameTA.unload();
		dm_frametopTA.unload();
		dm_ribbionTA.unload();
		dm_surpriseGiftTA.unload();

		achievementIconTA.unload();
		leaderboardiconTA.unload();
		bonusBgTA.unload();

		// The ten 80x80 dt_ atlases created together in loadGameGraphics are released together
		// here.
		dt_armorTA.unload();
		dt_axeTA.unload();
		dt_bladeTA.unload();
		dt_boxTA.unload();
		dt_diamondTA.unload();
		dt_diceTA.unload();
		dt_hammerTA.unload();
		dt_helmetTA.unload();
		dt_jetpackTA.unload();
		dt_keyTA.unload();
		smallRaysTA.unload();

		tutorialTA.unload();
		lockTA.unload();
		handTA.unload();
		settingsIconsTA.unload();

		// The animation atlases for dying, rebirth and the blasts are grouped here, next to the
		// score and ribbon images.
		die1TA.unload();
		die2TA.unload();
		MissionCompleteRibbionTA.unload();

		rebirth2TA.unload();
		rebirth1TA.unload();
		FishBlastTA.unload();
		cometBlastTA.unload();
		PlayMenuTA.unload();
		scoreBGTA.unload();
		drumFirstSceneTA.unload();
		ScoreBoardOverlapTA.unload();
		levelCompleteTA.unload();
		scoreBoardTA.unload();
		// Scene3 atlases are released in two places: the two back-last images here and the other
		// three further down.
		SCENE3BGBACKLAST1TA1.unload();
		SCENE3BGBACKLAST2TA2.unload();

		// Night, moon and gradient atlases belong to the first stage backgrounds. The other
		// first-stage layers are unloaded further down.
		BGMOONTA.unload();
		BGNIGHTTA.unload();
		GRADIENTTA.unload();
		angelRingTA.unload();
		arrowTA.unload();
		avtaarDetailUITA.unload();
		powerBGAnimatedTA.unload();

		flameEnemy1TA.unload();

		powerFrontUIBaseTA.unload();

		dummyPlayerTA.unload();
		scoreBGTA.unload();

		powerbulletPackTA.unload();
		socialBtnSetTA.unload();
		cometAlert2TA.unload();
		cometAlert1TA.unload();

		gasPumpBlastTA.unload();
		gearBalstTA.unload();
		boxingblastTA.unload();
		machineBlastTA.unload();
		redBallBlastTA.unload();

		mc_ob_redFanObstacleTA.unload();
		mc_ob_electricshockTA.unload();
		gas_pipeTA.unload();
		gas_pumpTA.unload();
		buyPowerBgTA.unload();

		// SCENE3BGBACKTA1 is public, so code outside this class may also have unloaded it. This
		// call still runs on the same object.
		SCENE3BGBACKTA1.unload();
		SCENE3BGBACKTA2.unload();
		SCENE3FRONTTA.unload();
		mc_ob_standTA.unload();
		mc_ob_machinebaseTA.unload();
		mc_ob_craneHookTA.unload();
		mc_ob_blueGearTA.unload();
		mc_ob_baseTA.unload();
		mc_ob_ballSpikesTA.unload();

		SCREEN1TA.unload();
		pausedButtonTA.unload();

		freeTA.unload();
		BestScoreTA.unload();
		cloudTA.unload();
		shine2TA.unload();
		commetTA.unload();
		starTA.unload();
		BACKFRONT1TA.unload();
		BGSUNTA.unload();
		BGBACK1TA.unload();
		BGBACK2TA.unload();
		BGBACK3TA.unload();

		playTA.unload();
		// The five tiled avtaar atlases and their five Empty counterparts are released as two
		// groups.
		avtaarTA1.unload();
		avtaarTA2.unload();
		avtaarTA3.unload();
		avtaarTA4.unload();
		avtaarTA5.unload();

		avtaarEmptyTA1.unload();
		avtaarEmptyTA2.unload();
		avtaarEmptyTA3.unload();
		avtaarEmptyTA4.unload();
		avtaarEmptyTA5.unload();

		mBulletTA.unload();
		musicTA.unload();
		soundTA.unload();

		// Enemy, flame, shot and shadow atlases for gameplay are released together.
		flyEnemy1TA.unload();
		flyEnemy2TA.unload();
		sleepingEnemyTA.unload();
		flyEnemy1BackTA.unload();
		flyEnemy2BackTA.unload();
		walkEnemyTA.unload();
		walkEnemySCTA.unload();
		enemyFlameTA.unload();
		gunShootTA.unload();
		shadowTA.unload();
		powerEffectTA.unload();
		powerOverTA.unload();

		SCENE2FRONTTA.unload();
		SCENE2BACKTA.unload();
		SANDEFFECTTA.unload();

		caveInsideTA.unload();
		caveFrontTA.unload();
		bgMenuTA.unload();
		fishTA.unload();

		bgRightMenuTA.unload();
		menuScenePlateTA.unload();

		// Font unloads are mixed in with atlas unloads. Each font has its own texture from
		// loadGameFonts, so no atlas released here is shared with a font. mFontMedium at this
		// point is the stroked size-48 font; the splash font was unloaded when it was replaced.
		mFontSmall.unload();
		mFontMedium.unload();
		mFontLarge.unload();

		homeIconmenuTA.unload();
		powerIconmenuTA.unload();
		settingIconmenuTA.unload();
		missionIconmenuTA.unload();
		inAppTA.unload();
		coinTA.unload();
		boxTA.unload();

		charIconmenuTA.unload();
		menuTileTA.unload();

		powerHeadStartTA.unload();
		powershieldTA.unload();
		powerdoublerCoinTA.unload();
		powergunTA.unload();
		powerMagnetTA.unload();
		starTiledTA.unload();
		progressBarTA.unload();
		shadowLineTA.unload();
		buttonCyanTA.unload();
		// The Y, B, Blue and Gray fonts are all released in this run, along with the remaining
		// base fonts.
		mFontSmallY.unload();
		mFontMediumY.unload();
		mFontLargeY.unload();
		mFontExtraLargeY.unload();
		mFontSamllMediumY.unload();
		mFontExtraLarge.unload();
		mFontSamllMedium.unload();
		mFontSmallMediumB.unload();
		mFontMediumBlue.unload();
		mFontSmallMediumGray.unload();
		mFontLargeGray.unload();
		inAppFrameTA.unload();
		plusCrossTA.unload();
		mFontExtraSmall.unload();
		inAppIconTA.unload();
		mFontExtraSmallY.unload();
		smallCoinTA.unload();

		ob2TA.unload();
		// The seven bullet atlases, then the seven gun atlases further down, are each released one
		// by one, matching how they were created.
		bullet1TA.unload();
		bullet2TA.unload();
		bullet3TA.unload();
		bullet4TA.unload();
		bullet5TA.unload();
		bullet6TA.unload();
		bullet7TA.unload();

		powerBgTA.unload();
		powerShiledEffectBgTA.unload();
		powerHeadStartEffectBgTA.unload();
		// The scene2 background atlases are released here, apart from the scene2 front and back
		// atlases unloaded earlier.
		SCENE2BGBACKTA1.unload();
		SCENE2BGBACKTA2.unload();
		SCENE2BGFRONTTA.unload();
		coinTiledTA.unload();
		// The player atlas and the tiled blast and fire atlases are released here. Any animated
		// sprite still using these regions has no texture behind it afterwards.
		turkeyTA.unload();
		turkeyCloseTA.unload();
		pumpkinTrainTA.unload();
		powerUpgradeEffectTA.unload();
		walkingEnemyBlastTA.unload();
		boxBlastTA.unload();
		pumpkinBlastTA.unload();
		flyingEnemyBlastTA.unload();
		fireBlast1TA.unload();
		fireBlast2TA.unload();
		fireBlast3TA.unload();
		fireBlastBazookaTA.unload();

		gun1TA.unload();
		gun2TA.unload();
		gun3TA.unload();
		gun4TA.unload();
		gun5TA.unload();
		gun6TA.unload();
		gun7TA.unload();

		mainscreeniconTA.unload();
		scorePanelTA.unload();

		// ms_ atlases, including the 170x125 ms_machine atlas that replaced the first one during
		// loading.
		ms_tubeTA.unload();
		ms_beltTA.unload();
		ms_alienTA.unload();
		ms_machinefillTA.unload();
		ms_plateTA.unload();
		ms_machineTA.unload();
		powerShowBgTA.unload();
		raysTA.unload();
		// The three splash atlases from loadSplashResources are released here too. This throws if
		// loadSplashResources never ran, and the splash images cannot be drawn again until it runs
		// again.
		splashBGGradientTA.unload();
		splashLogoTA.unload();
		logoTA.unload();
		charScreenBaseMenuTA.unload();
		charHighlightTA.unload();
		gearBaseTA.unload();
		gearTA.unload();
		missionCheckTA.unload();

		// The last group covers images loaded near the end of loadGameGraphics. No sound or music
		// field is touched anywhere in this method.
		safeTA.unload();
		avtaarUnlockTA.unload();
		AdStickerTA.unload();
		bulletButtonTA.unload();
		mc_ob_bouncingPeddalTA.unload();
		giftTA.unload();
		toastTA.unload();
		toastGlowTA.unload();
		treasureTA.unload();
		topScoretextTA.unload();
		achievementTextTA.unload();
	}

	/**
	 * Stores the four engine objects on the single instance through getInstance. It must be called
	 * before any loader. Calling it again swaps the references used by later loads, while objects
	 * already created keep the managers they were built with.
	 */
	public static void prepareManager(final Engine engine, final GameActivityMain activity, final SmoothCamera camera, final VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	/**
	 * Returns the one instance created when the class initialises. It is never null and is the
	 * same object on every call, so all callers share the same fields.
	 */
	public static ResourcesManager getInstance() {
		return INSTANCE;
	}
}
