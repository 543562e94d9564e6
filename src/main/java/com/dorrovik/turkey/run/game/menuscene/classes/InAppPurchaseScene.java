/*
 * Builds the coin shop, a CameraScene shown over the main menu, and sells six coin packs through
 * an IabHelper. setInAppPurchase must run first, because it creates the scene, the buy buttons and
 * the price labels that the billing callbacks later touch. inAppImplementaion sets up billing and
 * fills the price labels. A buy tap unregisters the pack buttons and launches a purchase with a
 * fresh random payload. A successful purchase is looked up in the inventory and consumed, coins
 * are credited through addCoins only when the payload matches developerString, and the buttons are
 * registered again. Three extra buttons in the same panel pass taps to ad and offer helpers
 * reached through Configuration or the activity.
 */
package com.dorrovik.turkey.run.game.menuscene.classes;

import android.app.Activity;
import android.util.Log;

import com.dorrovik.turkey.run.game.GameActivityMain;
import com.dorrovik.turkey.run.game.buycoin.BuyCoinItem;
import com.dorrovik.turkey.run.game.buycoin.BuyCoinSet;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.inappbilling.util.Base64;
import com.dorrovik.turkey.run.game.inappbilling.util.IabHelper;
import com.dorrovik.turkey.run.game.inappbilling.util.IabResult;
import com.dorrovik.turkey.run.game.inappbilling.util.Inventory;
import com.dorrovik.turkey.run.game.inappbilling.util.Purchase;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

import java.security.SecureRandom;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class InAppPurchaseScene {
	
	/**
	 * Per-pack listener pairs, assigned only in inAppImplementaion. Each inventory listener finds
	 * that pack's purchase and hands it to the matching consume listener, which credits the coins.
	 */
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener20000; 
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener20000;
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener12500; 
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener12500;
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener6000; 
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener6000;
	
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener50000; 
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener50000;
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener100000; 
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener100000;
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener250000; 
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener250000;
	
	/**
	 * Created in inAppImplementaion and null before it; the buyClick methods test for null before
	 * using it.
	 */
	private IabHelper mHelper;
    /**
     * Holds the payload from the most recent setDeveloperPayload call, so every consume listener
     * compares against the payload of the last launched purchase; each new buy tap overwrites it.
     */
    private String developerString;
    private String base64EncodedPublicKey;
    SmoothCamera camera;
	private Activity activity;
    /**
     * Read once from the camera in the constructor and used for the background size and for the
     * positions that depend on screen width.
     */
    private float CAMERA_WIDTH;
    private float CAMERA_HEIGHT;
	/**
	 * Parent of the shop panel, pack frames, buy buttons, price labels and free-coin buttons. It
	 * is hidden when built and again by the back button, and callers show it through
	 * getInAppLeftgroup.
	 */
	private Entity inAppLeftgroup;
	/**
	 * Created in setInAppPurchase; every touch area in this class is registered or unregistered on
	 * it.
	 */
	private CameraScene inAppPurchaseScene;
	private TiledSprite freeCoins;
	private TiledSprite freeCoinsLeft;
	private TiledSprite freeCoinsRight;
	/**
	 * Price labels that show "   -   " until the SKU query writes the store price strings into
	 * them through getItemPrice.
	 */
	private Text price6000;
    private Text price12500;
    private Text price20000;
    private Text price50000;
    private Text price100000;
    private Text price250000;
    /**
     * SKU list built in the setup callback and passed to the price query.
     */
    private ArrayList<String> additionalSkuList;
    /**
     * Set by getItemPrice through setArrayListOfItemPrice.
     */
    private ArrayList<String> mitemPriceSkuList;
    /**
     * Read from the field inside the setup callback rather than captured when startSetup is
     * called, so the query uses whatever value the field holds when setup finishes.
     */
    private IabHelper.QueryInventoryFinishedListener mQueryFinishedListener;
    /**
     * Purchase listeners, one per pack, handed to launchPurchaseFlow by the matching buyClick
     * method.
     */
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener6000;
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener12500;
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener20000;
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener50000;
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener100000;
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener250000;
	/**
	 * Taken from the ResourcesManager singleton rather than from a constructor argument; the
	 * buyClick methods use it to post work to the update thread.
	 */
	private Engine engine;
    /**
     * Back button background. It is a touch area only while registered: enableInAppPurchaseButtons
     * registers it and its own release handler unregisters it.
     */
    private TiledSprite backBG;
    /**
     * Buy buttons. Each one unregisters all six buy buttons when tapped, and the billing callbacks
     * register them again.
     */
    private TiledSprite buyCoin6000;
    private TiledSprite buyCoin12500; 
    private TiledSprite buyCoin20000;  
    private TiledSprite buyCoin50000;  
    private TiledSprite buyCoin100000;  
    private TiledSprite buyCoin250000; 
    /**
     * Set through setMainMenuInstance; the back button needs it, so it must be set before the shop
     * can be closed.
     */
    MainMenuScene mainMenuScene;
    ResourcesManager resourcesManager;
    VertexBufferObjectManager vbom;
    /**
     * SKU strings used for the price query, the purchase launch, the SKU check in the purchase
     * listeners and the inventory lookup before consuming, so changing one changes all four steps
     * for that pack.
     */
    static final String ITEM_SKU_COINS6000 = "coins6000";
    static final String ITEM_SKU_COINS12500 = "coins12500";
    static final String ITEM_SKU_COINS20000 = "coins20000"; 
    static final String ITEM_SKU_COINS50000 = "coins50000"; 
    static final String ITEM_SKU_COINS100000 = "coins100000"; 
    static final String ITEM_SKU_COINS250000 = "coins250000"; 
    private static final String TAG = "com.dorrovik.turkey.run.game.inappbilling";

	
	/**
	 * Only stores references and caches the camera size. No scene objects exist until
	 * setInAppPurchase runs, and billing does not start until inAppImplementaion runs.
	 */
	public InAppPurchaseScene(ResourcesManager pResourcesManager, VertexBufferObjectManager vbom, SmoothCamera camera, Activity activity, GameActivityMain gameActivityInstance) {
		
		this.resourcesManager = pResourcesManager;
		this.vbom = vbom;
		this.camera = camera;
		this.activity = activity;
   	 	this.CAMERA_WIDTH = camera.getWidth();
        this.CAMERA_HEIGHT = camera.getHeight();        
        // Comes from the singleton, so the engine argument path is not used here.
        this.engine = ResourcesManager.getInstance().engine;
			
	}
	
	/**
	 * Top-left positioning puts the backdrop over the whole camera. The 135-high plate starts 177
	 * above the bottom, so on a 720-high camera it spans y 543 to 678 and ends 42 above the bottom
	 * edge.
	 */
	private void createBackground(CameraScene inAppPurchaseScene) {
		Sprite bgSp = new Sprite(0, 0,resourcesManager.caveInsideTR, vbom);
		bgSp.setWidth(CAMERA_WIDTH);bgSp.setHeight(CAMERA_HEIGHT);
		inAppPurchaseScene.attachChild(bgSp);
		
        Sprite menuScenePlate = new Sprite(0, CAMERA_HEIGHT-177,resourcesManager.menuScenePlateTR, vbom);
        menuScenePlate.setHeight(135);menuScenePlate.setWidth(CAMERA_WIDTH);
        inAppPurchaseScene.attachChild(menuScenePlate);
		
	}
	
	/**
	 * Starts asynchronous billing setup and assigns every listener field. Call it after
	 * setInAppPurchase, because the callbacks write to price labels and touch areas built there.
	 */
	public void inAppImplementaion(){
		base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		
		// The helper is built from the activity and the key string held in base64EncodedPublicKey.
		mHelper = new IabHelper(activity, base64EncodedPublicKey);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
		{
			public void onIabSetupFinished(IabResult result) 
			{
				// A failed setup registers the buy buttons and the back button again so the scene
				// stays usable.
				if (!result.isSuccess())  
				{
					enableInAppPurchaseButtons();
				}
				// Asks for SKU details (the first argument is true) for all six packs, so the
				// inventory passed to mQueryFinishedListener carries price strings.
				if ( mHelper != null)
				{
					Log.d(TAG, "successfully implemented: " + result);
					
					additionalSkuList =  new ArrayList<String>();
					
					additionalSkuList.add(ITEM_SKU_COINS6000);
					additionalSkuList.add(ITEM_SKU_COINS12500);
					additionalSkuList.add(ITEM_SKU_COINS20000);
					additionalSkuList.add(ITEM_SKU_COINS50000);
					additionalSkuList.add(ITEM_SKU_COINS100000);
					additionalSkuList.add(ITEM_SKU_COINS250000);

					mHelper.queryInventoryAsync(true, additionalSkuList, mQueryFinishedListener);
				}
			}
		});
		
		
		/*Show the price of each in-app product on its button*/
		mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() 
		{
		   public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
		   {
			   // On failure, or when the helper has been cleared, nothing is written, so the
			   // labels keep showing "   -   ".
			   if (mHelper == null || result.isFailure())
			   {} 
			   else 
			   {
				   getItemPrice(inventory);
		    	   
			   }
		   }
		
		};
		 
		
		/*Purchase button 6000
		purchase finished listener, called when the purchase of the in-app item finishes*/
		mPurchaseFinishedListener6000 = new IabHelper.OnIabPurchaseFinishedListener() 
		{
		    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		    {
		        // A failed or cancelled purchase grants nothing and re-registers the buttons so
		        // the user can try again.
		        if (result.isFailure()) 
		        {
		        	enableInAppPurchaseButtons();
		        }
		        else if (purchase.getSku().equals(ITEM_SKU_COINS6000)) 
		        {
		        	//provide the in-app item to user.	
		        	consumeItem6000();  
		        }      
		     
		    }
		};
		
		
		
		/*Purchase button 12500
		purchase finished listener, called when the purchase of the in-app item finishes*/
		mPurchaseFinishedListener12500 = new IabHelper.OnIabPurchaseFinishedListener() 
		{
		    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		    {
		        if (result.isFailure()) 
		        {
		        	// Unlike the 6000 listener, this failure path also logs the result.
		        	Log.d(TAG, "Error purchasing: " + result);
		        	enableInAppPurchaseButtons();
		        }
		        else if (purchase.getSku().equals(ITEM_SKU_COINS12500)) 
		        {
		        	//provide the in-app item to user.	
		        	consumeItem12500();  
		        }      
		     
		    }
		};
		
		
		/*Purchase button 20000
		purchase finished listener, called when the purchase of the in-app item finishes*/
		mPurchaseFinishedListener20000 = new IabHelper.OnIabPurchaseFinishedListener() 
		{
		    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		    {
		        if (result.isFailure()) 
		        {
		        	Log.d(TAG, "Error purchasing: " + result);
		        	enableInAppPurchaseButtons();
		        }
		        else if (purchase.getSku().equals(ITEM_SKU_COINS20000)) 
		        {
		        	//provide the in-app item to user.	
		        	consumeItem20000();  
		        }      
		     
		    }
		};
		
		
		
		/*Purchase button 50000
		purchase finished listener, called when the purchase of the in-app item finishes*/
		mPurchaseFinishedListener50000 = new IabHelper.OnIabPurchaseFinishedListener() 
		{
		    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		    {
		        if (result.isFailure()) 
		        {
		        	Log.d(TAG, "Error purchasing: " + result);
		        	enableInAppPurchaseButtons();
		        }
		        else if (purchase.getSku().equals(ITEM_SKU_COINS50000)) 
		        {
		        	//provide the in-app item to user.	
		        	consumeItem50000();  
		        }      
		     
		    }
		};
		
		
		/*Purchase button 100000
		purchase finished listener, called when the purchase of the in-app item finishes*/
		mPurchaseFinishedListener100000 = new IabHelper.OnIabPurchaseFinishedListener() 
		{
		    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		    {
		        if (result.isFailure()) 
		        {
		        	Log.d(TAG, "Error purchasing: " + result);
		        	enableInAppPurchaseButtons();
		        }
		        else if (purchase.getSku().equals(ITEM_SKU_COINS100000)) 
		        {
		        	//provide the in-app item to user.	
		        	consumeItem100000();  
		        }      
		     
		    }
		};
		
		
		
		/*Purchase button 250000
		purchase finished listener, called when the purchase of the in-app item finishes*/
		mPurchaseFinishedListener250000 = new IabHelper.OnIabPurchaseFinishedListener() 
		{
		    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		    {
		        if (result.isFailure()) 
		        {
		        	Log.d(TAG, "Error purchasing: " + result);
		        	enableInAppPurchaseButtons();
		        }
		        else if (purchase.getSku().equals(ITEM_SKU_COINS250000)) 
		        {
		        	//provide the in-app item to user.	
		        	consumeItem250000();  
		        }      
		     
		    }
		};
		
		
		
		//Consume 6000 item 
		// Called when the inventory query finishes; consumes the purchased item
		mGotInventoryListener6000 = new IabHelper.QueryInventoryFinishedListener() 
		{
		   public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
		   {
			   if (result.isFailure()) 
			   {
			   } 
			   else 
			   {
				   // Takes this pack's Purchase from the owned inventory and consumes it;
				   // consuming is what lets the same pack be bought again.
				   mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU_COINS6000), mConsumeFinishedListener6000);
		    	   
			   }
		   }
		};
		
		
		// Called when consumption is complete
		// confirmation of the in-app purchase
		mConsumeFinishedListener6000 = new IabHelper.OnConsumeFinishedListener() 
		{
		   public void onConsumeFinished(Purchase purchase, IabResult result) 
		   {
			   // Coins are granted only when consumption succeeded and the purchase carries the
			   // payload most recently produced by setDeveloperPayload.
			   if (result.isSuccess()) 
			   {
				   
				   //item successfully purchased
				 
				   if(purchase.getDeveloperPayload().equals(developerString))
				   {
					   addCoins(6000);
					   
				   }
	
			   } 
			   // Runs whether or not the consume succeeded, so the shop is always usable again
			   // once this callback fires.
			   enableInAppPurchaseButtons(); 
		   }
		};
		
		
	
		
		//Consume 12500 item 
		// Called when the inventory query finishes; consumes the purchased item
		mGotInventoryListener12500 = new IabHelper.QueryInventoryFinishedListener() 
		{
		   public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
		   {
			   if (result.isFailure()) 
			   {
			   } 
			   else 
			   {
				   // Same lookup and consume as the 6000 pack, keyed by coins12500.
				   mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU_COINS12500), mConsumeFinishedListener12500);
		    	   
			   }
		   }
		};
		
		
		// Called when consumption is complete
		// confirmation of the in-app purchase
		mConsumeFinishedListener12500 = new IabHelper.OnConsumeFinishedListener() 
		{
		   public void onConsumeFinished(Purchase purchase, IabResult result) 
		   {
			   if (result.isSuccess()) 
			   {
				   
				   //item successfully purchased
				   if(purchase.getDeveloperPayload().equals(developerString))
				   {
					   // For example, a balance of 800 becomes 13300.
					   addCoins(12500);
				   }
				  	 
	
			   } 
			   // Re-registered on every outcome, as in the 6000 pack.
			   enableInAppPurchaseButtons(); 
		   }
		};

		
		
		//Consume 20000 item 
		// Called when the inventory query finishes; consumes the purchased item
		mGotInventoryListener20000 = new IabHelper.QueryInventoryFinishedListener() 
		{
		   public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
		   {
			   if (result.isFailure()) 
			   {
			   } 
			   else 
			   {
				   // Consumes the coins20000 purchase from the inventory.
				   mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU_COINS20000), mConsumeFinishedListener20000);
		    	   
			   }
		   }
		};
		
		
		// Called when consumption is complete
		// confirmation of the in-app purchase
		mConsumeFinishedListener20000 = new IabHelper.OnConsumeFinishedListener() 
		{
		   public void onConsumeFinished(Purchase purchase, IabResult result) 
		   {
			   if (result.isSuccess()) 
			   {
				   
				   //item successfully purchased
				   if(purchase.getDeveloperPayload().equals(developerString))
				   {
					   // For example, a balance of 1500 becomes 21500.
					   addCoins(20000);
				   }
					  	 
	
			   } 
			   enableInAppPurchaseButtons(); 
		   }
		};

		
		
		//Consume 50000 item 
		// Called when the inventory query finishes; consumes the purchased item
		mGotInventoryListener50000 = new IabHelper.QueryInventoryFinishedListener() 
		{
		   public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
		   {
			   if (result.isFailure()) 
			   {
			   } 
			   else 
			   {
				   // Consumes the coins50000 purchase from the inventory.
				   mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU_COINS50000), mConsumeFinishedListener50000);
		    	   
			   }
		   }
		};
		
		
		// Called when consumption is complete
		// confirmation of the in-app purchase
		mConsumeFinishedListener50000 = new IabHelper.OnConsumeFinishedListener() 
		{
		   public void onConsumeFinished(Purchase purchase, IabResult result) 
		   {
			   if (result.isSuccess()) 
			   {
				   
				   //item successfully purchased
				   if(purchase.getDeveloperPayload().equals(developerString))
				   {
					   // The credit goes through addCoins, which updates the database, the
					   // in-memory balance, the sound and the alert together.
					   addCoins(50000);
				   }
				  	 
	
			   } 
			   enableInAppPurchaseButtons(); 
		   }
		};

		
		
		//Consume 100000 item 
		// Called when the inventory query finishes; consumes the purchased item
		mGotInventoryListener100000 = new IabHelper.QueryInventoryFinishedListener() 
		{
		   public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
		   {
			   if (result.isFailure()) 
			   {
			   } 
			   else 
			   {
				   // Consumes the coins100000 purchase from the inventory.
				   mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU_COINS100000), mConsumeFinishedListener100000);
		    	   
			   }
		   }
		};
		
		
		// Called when consumption is complete
		// confirmation of the in-app purchase
		mConsumeFinishedListener100000 = new IabHelper.OnConsumeFinishedListener() 
		{
		   public void onConsumeFinished(Purchase purchase, IabResult result) 
		   {
			   if (result.isSuccess()) 
			   {
				   
				   //item successfully purchased
				   if(purchase.getDeveloperPayload().equals(developerString))
				   {
					   // Grants 100000 only when the payload matches.
					   addCoins(100000);
				   }
	
			   } 
			   enableInAppPurchaseButtons(); 
		   }
		};

		
		
		//Consume 250000 item 
		// Called when the inventory query finishes; consumes the purchased item
		mGotInventoryListener250000 = new IabHelper.QueryInventoryFinishedListener() 
		{
		   public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
		   {
			   if (result.isFailure()) 
			   {
			   } 
			   else 
			   {
				   // Consumes the coins250000 purchase from the inventory.
				   mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU_COINS250000), mConsumeFinishedListener250000);
		    	   
			   }
		   }
		};
		
		
		// Called when consumption is complete
		// confirmation of the in-app purchase
		mConsumeFinishedListener250000 = new IabHelper.OnConsumeFinishedListener() 
		{
		   public void onConsumeFinished(Purchase purchase, IabResult result) 
		   {
			   if (result.isSuccess()) 
			   {
				   
				   //item successfully purchased
				   if(purchase.getDeveloperPayload().equals(developerString))
				   {
					   // Largest pack; a balance of 0 becomes 250000.
					   addCoins(250000); 
				   }
					  	 
	
			   } 
			   enableInAppPurchaseButtons(); 
		   }
		};
		
	}
	
	// Add in-app item coins to coins count
	protected void addCoins(int earnedAmount) 
	{
		// Reads the current balance, adds the earned amount, and writes the total both to the
		// database and to Configuration so the two agree. For example, 1500 plus 6000 gives 7500
		// in both.
		int coins = Configuration.getInstance().getCoin();
		int totalCoins = coins+earnedAmount;
		
		SetConfiguration.db.updateCoin(totalCoins);
	
		Configuration.getInstance().setCoin(totalCoins);

		// The sound and the alert follow the store update, so they play only once the new total
		// has been written.
		SFXManager.playSound(resourcesManager.coinSound);

		showNotificationOnAddCoins(earnedAmount);
		
	}
	
	private void showNotificationOnAddCoins(int earnedAmount) {
		
			// The shown amount is the pack size passed in, not the new total.
			ResourcesManager.getInstance().activity.showCustomAlert("You recieved " + earnedAmount +  " coins");				
	}

	

	// get item price 
	protected void getItemPrice(Inventory inventory)
	{
		// getSkuDetails returns the details for SKUs included in the earlier query; getPrice gives
		// the store's formatted price string.
		String item1 = inventory.getSkuDetails(ITEM_SKU_COINS6000).getPrice();
		String item2 = inventory.getSkuDetails(ITEM_SKU_COINS12500).getPrice();
		String item3 = inventory.getSkuDetails(ITEM_SKU_COINS20000).getPrice();
		String item4 = inventory.getSkuDetails(ITEM_SKU_COINS50000).getPrice();
		String item5 = inventory.getSkuDetails(ITEM_SKU_COINS100000).getPrice();
		String item6 = inventory.getSkuDetails(ITEM_SKU_COINS250000).getPrice();

		// This list holds the six literal labels item1 to item6, not the price strings; only the
		// Text objects receive the prices.
		ArrayList<String> itemPriceSkuList = new ArrayList<String>();
		
	 	itemPriceSkuList.add("item1");
	 	itemPriceSkuList.add("item2");
	 	itemPriceSkuList.add("item3");
	 	itemPriceSkuList.add("item4");
	 	itemPriceSkuList.add("item5");
	 	itemPriceSkuList.add("item6");

	 	// Concatenating with an empty string turns a null price into the text null.
	 	price6000.setText("" + item1);
	 	price12500.setText("" + item2);
	 	price20000.setText("" + item3);
	 	price50000.setText("" + item4);
	 	price100000.setText("" + item5);
	 	price250000.setText("" + item6);

	 	setArrayListOfItemPrice(itemPriceSkuList);
	 	
	}

	private void setArrayListOfItemPrice(ArrayList<String> itemPriceSkuList) {
		mitemPriceSkuList = itemPriceSkuList;
	}
	
	/**
	 * Returns the list last stored by getItemPrice, or null before any price query has succeeded.
	 */
	private ArrayList<String> getArrayListOfItemPrice(){
		return mitemPriceSkuList;
	}

	
	/**
	 * Builds the whole shop scene. Order matters: the group and the scene must exist before
	 * coinPriceButtons attaches to and registers on them, and the group is attached to the scene
	 * hidden.
	 */
	public void setInAppPurchase(){
		
        inAppLeftgroup = new Entity(0, 0);
		
        final Sprite bgleft = new Sprite(35, 110, resourcesManager.bgMenuTR, vbom);
        bgleft.setWidth(1190);bgleft.setHeight(580);
        inAppLeftgroup.attachChild(bgleft);
        
    	final Text inAppTitle = new Text(450, 35, resourcesManager.mFontLargeY, "Get More Coins", new TextOptions(HorizontalAlign.CENTER), vbom);
    	inAppLeftgroup.attachChild(inAppTitle); 

		
    	// Must be created before coinPriceButtons, which registers the buy buttons on this scene.
    	inAppPurchaseScene = new CameraScene(camera);

    	createBackground(inAppPurchaseScene);
    	BuyCoinSet buyCoinset = new BuyCoinSet();
    	
    	// One frame per BuyCoinItem, indices 0 to 5, matching the six SKUs. Icons, the coin symbol
    	// and the titles are placed at fixed offsets from each item's position.
    	for(int i=0;i<6;i++){
    		BuyCoinItem buyCoinItem = buyCoinset.getBuyCoinItem(i);
    		
    		final Sprite bgTop = new Sprite(buyCoinItem.getxPos(), buyCoinItem.getyPos(), resourcesManager.inAppFrameTR, vbom);
		    inAppLeftgroup.attachChild(bgTop);   
    		

    		final TiledSprite inappIcon = new TiledSprite(buyCoinItem.getxPos()+15, buyCoinItem.getyPos()+55, buyCoinItem.getInAppIconTR(), vbom);
    		// Tile i of the item's icon texture picks the picture for pack i.
    		inappIcon.setCurrentTileIndex(i);
    		inAppLeftgroup.attachChild(inappIcon);    
    		
    		final Sprite coinIcon = new Sprite(buyCoinItem.getxPos()+120, buyCoinItem.getyPos()+7,resourcesManager.smallCoinTR, vbom);
    		inAppLeftgroup.attachChild(coinIcon);    		

    		final Text coinTitle = new Text(buyCoinItem.getxPos()+15, buyCoinItem.getyPos()+5, resourcesManager.mFontExtraSmallY, buyCoinItem.getBuyCoinTitle(), new TextOptions(HorizontalAlign.CENTER), vbom);
    		inAppLeftgroup.attachChild(coinTitle); 
    		
    	}

        // Called after the loop, so the buttons and prices are attached after the frames and draw
        // above them.
        coinPriceButtons();
        
        Entity entity = new Entity(0, 0);
        final AnimatedSprite freeIcon = new AnimatedSprite(0, 0,resourcesManager.freeTR, vbom);
        freeIcon.animate(200);  
        // Pressing shows tile 1 and releasing shows tile 0, giving a pressed look.
        freeCoins = new TiledSprite(0, 0,resourcesManager.playTR, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				boolean isTapTouch = false;
				switch(pSceneTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					freeCoins.setCurrentTileIndex(1);
					isTapTouch = true;
					break;
				case TouchEvent.ACTION_UP:
					freeCoins.setCurrentTileIndex(0);
					SFXManager.playSound(resourcesManager.buttonClickSound);	
					
					// If the configuration reports no connection, the activity is asked to
					// configure one. The next test is a separate if, so a connection made by that
					// call shows the offers on the same tap.
					if(Configuration.getInstance().isTapjoyConnected() == false)
					{
				   		ResourcesManager.getInstance().activity.ConfigureTapjoy();
				  	}
					if(Configuration.getInstance().isTapjoyConnected() == true)
					{
					ResourcesManager.getInstance().activity.getMyTapjoy().callShowOffers();
					}
					
					isTapTouch = true;
					break;
				default:
					break;
				}
				// Returns true only for press and release, so other actions such as moves are not
				// consumed.
				return isTapTouch;
			}
		};
        freeCoins.setScaleX(1.5f);
        freeCoins.setScaleY(1.6f);        
		// Centred on the camera width, shifted 20 left, on the same row (y 520) as the side
		// buttons.
		freeCoins.setPosition((CAMERA_WIDTH-freeCoins.getWidth())/2-20, 520);
		// The animated icon sits 35 left of its button and 5 lower; the label goes 10 to the right
		// of the icon.
		freeIcon.setPosition(freeCoins.getX()-35, freeCoins.getY()+5);
		freeCoins.setCurrentTileIndex(0);
		inAppPurchaseScene.registerTouchArea(freeCoins);	
		entity.attachChild(freeCoins);
		entity.attachChild(freeIcon); 
		
		final Text freeCoinTxt = new Text(0, 0, resourcesManager.mFontSmallMediumB, "More Coins", new TextOptions(HorizontalAlign.CENTER), vbom);	
		freeCoinTxt.setPosition(freeIcon.getX()+freeIcon.getWidth()+10, freeCoins.getY()+15);
		entity.attachChild(freeCoinTxt);
		
		inAppLeftgroup.attachChild(entity);
        
		Entity entityLeft = new Entity(0, 0);
        final AnimatedSprite freeIconLeft = new AnimatedSprite(0, 0,resourcesManager.freeTR, vbom);
        freeIconLeft.animate(200);  
        // Handles only release, so there is no pressed tile; a release plays the click and asks
        // Configuration's ad helper to show, with the argument 5.
        freeCoinsLeft = new TiledSprite(0, 0,resourcesManager.playTR, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				boolean isTapTouch = false;
				switch(pSceneTouchEvent.getAction()){
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);	
					Configuration.getInstance().getMyUnityAd().showUnityAd(5);
					isTapTouch = true;
					break;
				default:
					break;
				}
				return isTapTouch;
			}
		};
		freeCoinsLeft.setScaleX(1.5f);
		freeCoinsLeft.setScaleY(1.6f);        
		// Left button of the row, at a fixed x of 190.
		freeCoinsLeft.setPosition(190, 520);
		freeIconLeft.setPosition(freeCoinsLeft.getX()-35, freeCoinsLeft.getY()+5);
		freeCoinsLeft.setCurrentTileIndex(0);
		inAppPurchaseScene.registerTouchArea(freeCoinsLeft);	
		entityLeft.attachChild(freeCoinsLeft);
		entityLeft.attachChild(freeIconLeft); 
		
		final Text freeCoinTxtLeft = new Text(0, 0, resourcesManager.mFontSmallMediumB, "Surprise", new TextOptions(HorizontalAlign.CENTER), vbom);	
		freeCoinTxtLeft.setPosition(freeIconLeft.getX()+freeIconLeft.getWidth()+10, freeCoinsLeft.getY()+15);
		entityLeft.attachChild(freeCoinTxtLeft);
		
		inAppLeftgroup.attachChild(entityLeft);
		
		Entity entityRight = new Entity(0, 0);
        final AnimatedSprite freeIconRight = new AnimatedSprite(0, 0,resourcesManager.freeTR, vbom);
        freeIconRight.animate(200);  
        // Right button, at a fixed x of 850; a release calls the video loader on Configuration's
        // helper with the argument 2.
        freeCoinsRight = new TiledSprite(0, 0,resourcesManager.playTR, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				boolean isTapTouch = false;
				switch(pSceneTouchEvent.getAction()){
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);	
					Configuration.getInstance().getMyChartBoost().onLoadVideoClick(2);
					isTapTouch = true;
					break;
				default:
					break;
				}
				return isTapTouch;
			}
		};
		freeCoinsRight.setScaleX(1.5f);
		freeCoinsRight.setScaleY(1.6f);        
		freeCoinsRight.setPosition(850, 520);
		freeIconRight.setPosition(freeCoinsRight.getX()-35, freeCoinsRight.getY()+5);
		freeCoinsRight.setCurrentTileIndex(0);
		inAppPurchaseScene.registerTouchArea(freeCoinsRight);	
		entityRight.attachChild(freeCoinsRight);
		entityRight.attachChild(freeIconRight); 
		
		final Text freeCoinTxtRight = new Text(0, 0, resourcesManager.mFontSmallMediumB, "200 Coins", new TextOptions(HorizontalAlign.CENTER), vbom);	
		freeCoinTxtRight.setPosition(freeIconRight.getX()+freeIconRight.getWidth()+10, freeCoinsRight.getY()+15);
		entityRight.attachChild(freeCoinTxtRight);
		
		inAppLeftgroup.attachChild(entityRight);
        
		// Shifts the whole panel 20 to the right.
		inAppLeftgroup.setPosition(20,0);
		inAppPurchaseScene.attachChild(inAppLeftgroup);
		
		// Starts hidden; the back button hides it again, and showing it is left to the caller
		// through getInAppLeftgroup.
		inAppLeftgroup.setVisible(false);

            
        // Places the close control near the top-right corner, 125 in from the right edge.
        Entity entityClose = new Entity(CAMERA_WIDTH - 125, 25);
 
	 	backBG = new TiledSprite( 0, 0,resourcesManager.powerShowBgTR, vbom){
	 		@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				boolean isTapTouch = false;
				switch(pSceneTouchEvent.getAction()) {
				  // On release it unregisters itself, hides the panel, removes the shop from the
				  // main menu and restores the submenu highlight. It is registered again only by
				  // enableInAppPurchaseButtons, which getInAppPurchaseScene calls.
				  case TouchEvent.ACTION_UP:
					inAppPurchaseScene.unregisterTouchArea(backBG);
					getInAppLeftgroup().setVisible(false);
					getMainMenuScene().clearChildScene();
					getMainMenuScene().getSubMenuScene().highLightSubMenuAfterCloseCharcterScene();
				    isTapTouch = true;
				    break;
				  // The click sounds on press here, while the buy buttons sound on release.
				  case TouchEvent.ACTION_DOWN:
					  SFXManager.playSound(resourcesManager.buttonClickSound);
					  isTapTouch = true;
					 break;
				 default:
				}
			return isTapTouch;	
			}
		};
		backBG.setScale(1.2f);
		backBG.setCurrentTileIndex(0);
		entityClose.attachChild(backBG);
		
	   // Drawn on top of backBG but never registered as a touch area, so it is only a picture.
	   final TiledSprite closeSp = new TiledSprite(20, 20,resourcesManager.plusCrossTR, vbom);
	   closeSp.setWidth(45);closeSp.setHeight(45);
	   closeSp.setCurrentTileIndex(1);
	   entityClose.attachChild(closeSp);
	   
	   inAppPurchaseScene.attachChild(entityClose);

				
	}
	
	/**
	 * Creates six buy buttons, each 160 by 70 and placed 190 below its frame, with a price label
	 * 200 below the frame. On release each one plays a click, launches its pack's purchase and
	 * unregisters all six buy buttons; the back button stays active.
	 */
	private void coinPriceButtons(){
		BuyCoinSet buyCoinset = new BuyCoinSet();
		
		BuyCoinItem buyCoinItem6000 = buyCoinset.getBuyCoinItem(0);
		
		    buyCoin6000 = new TiledSprite(buyCoinItem6000.getxPos(), buyCoinItem6000.getyPos()+190,resourcesManager.playTR, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				boolean isTapTouch = false;
				switch(pSceneTouchEvent.getAction()) {
				  case TouchEvent.ACTION_UP:		
					SFXManager.playSound(resourcesManager.buttonClickSound);
					buyClick6000();	
					// The purchase launch is only queued on the update thread, so the buttons are
					// already unregistered before the flow starts.
					disableInAppPurchaseButtons();
				    isTapTouch = true;
				    break;
				 default:
				}
			return isTapTouch;	
			}
		};
		
		buyCoin6000.setWidth(160);buyCoin6000.setHeight(70);
		buyCoin6000.setCurrentTileIndex(0);
		inAppPurchaseScene.registerTouchArea(buyCoin6000);
		inAppLeftgroup.attachChild(buyCoin6000);
		
		// The blank initial string fixes how many characters this Text can hold (18 here), because
		// AndEngine sizes a Text's buffer from its first string; later prices must fit within it.
		price6000 = new Text(buyCoinItem6000.getxPos()+25, buyCoinItem6000.getyPos()+200,resourcesManager.mFontSmallMediumB, "                  ", new TextOptions(HorizontalAlign.CENTER), vbom);
		price6000.setText("   -   ");
		inAppLeftgroup.attachChild(price6000);	
		
		
		BuyCoinItem buyCoinItem12500 = buyCoinset.getBuyCoinItem(1);
		
		buyCoin12500 = new TiledSprite(buyCoinItem12500.getxPos(), buyCoinItem12500.getyPos()+190,resourcesManager.playTR, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				boolean isTapTouch = false;
				switch(pSceneTouchEvent.getAction()) {
				  case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
				    buyClick12500();				    
					disableInAppPurchaseButtons();
				    isTapTouch = true;
				    break;
				 default:
				}
			return isTapTouch;	
			}
		};
		
		buyCoin12500.setWidth(160);buyCoin12500.setHeight(70);
		buyCoin12500.setCurrentTileIndex(0);
		inAppPurchaseScene.registerTouchArea(buyCoin12500);
		inAppLeftgroup.attachChild(buyCoin12500);
		
		price12500 = new Text(buyCoinItem12500.getxPos()+25, buyCoinItem12500.getyPos()+200,resourcesManager.mFontSmallMediumB, "                  ", new TextOptions(HorizontalAlign.CENTER), vbom);
		price12500.setText("   -   ");
		inAppLeftgroup.attachChild(price12500);	
		
		
		BuyCoinItem buyCoinItem20000 = buyCoinset.getBuyCoinItem(2);
		
		buyCoin20000 = new TiledSprite(buyCoinItem20000.getxPos(), buyCoinItem20000.getyPos()+190,resourcesManager.playTR, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				boolean isTapTouch = false;
				switch(pSceneTouchEvent.getAction()) {
				  case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					buyClick20000();
					disableInAppPurchaseButtons();
				    isTapTouch = true;
				    break;
				 default:
				}
			return isTapTouch;	
			}
		};
		
		buyCoin20000.setWidth(160);buyCoin20000.setHeight(70);
		buyCoin20000.setCurrentTileIndex(0);
		inAppPurchaseScene.registerTouchArea(buyCoin20000);
		inAppLeftgroup.attachChild(buyCoin20000);
		
		price20000 = new Text(buyCoinItem20000.getxPos()+25, buyCoinItem20000.getyPos()+200,resourcesManager.mFontSmallMediumB, "                  ", new TextOptions(HorizontalAlign.CENTER), vbom);
		price20000.setText("   -   ");
		inAppLeftgroup.attachChild(price20000);	
		
		
		BuyCoinItem buyCoinItem50000 = buyCoinset.getBuyCoinItem(3);
		
		buyCoin50000 = new TiledSprite(buyCoinItem50000.getxPos(), buyCoinItem50000.getyPos()+190,resourcesManager.playTR, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				boolean isTapTouch = false;
				switch(pSceneTouchEvent.getAction()) {
				  case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					buyClick50000();
					disableInAppPurchaseButtons();
				    isTapTouch = true;
				    break;
				 default:
				}
			return isTapTouch;	
			}
		};
		
		buyCoin50000.setWidth(160);buyCoin50000.setHeight(70);
		buyCoin50000.setCurrentTileIndex(0);
		inAppPurchaseScene.registerTouchArea(buyCoin50000);
		inAppLeftgroup.attachChild(buyCoin50000);
		
		price50000 = new Text(buyCoinItem50000.getxPos()+25, buyCoinItem50000.getyPos()+200,resourcesManager.mFontSmallMediumB, "                   ", new TextOptions(HorizontalAlign.CENTER), vbom);
		price50000.setText("   -   ");
		inAppLeftgroup.attachChild(price50000);	
		
		BuyCoinItem buyCoinItem100000 = buyCoinset.getBuyCoinItem(4);
		
		buyCoin100000 = new TiledSprite(buyCoinItem100000.getxPos(), buyCoinItem100000.getyPos()+190,resourcesManager.playTR, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				boolean isTapTouch = false;
				switch(pSceneTouchEvent.getAction()) {
				  case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					buyClick100000();
					disableInAppPurchaseButtons();
				    isTapTouch = true;
				    break;
				 default:
				}
			return isTapTouch;	
			}
		};
		
	    
		buyCoin100000.setWidth(160);buyCoin100000.setHeight(70);
		buyCoin100000.setCurrentTileIndex(0);
		inAppPurchaseScene.registerTouchArea(buyCoin100000);
		inAppLeftgroup.attachChild(buyCoin100000);
		
		// The larger packs get a longer blank buffer (24 characters) and a 20 offset instead of
		// 25.
		price100000 = new Text(buyCoinItem100000.getxPos()+20, buyCoinItem100000.getyPos()+200,resourcesManager.mFontSmallMediumB, "                        ", new TextOptions(HorizontalAlign.CENTER), vbom);
		price100000.setText("   -   ");
		inAppLeftgroup.attachChild(price100000);	
		

		BuyCoinItem buyCoinItem250000 = buyCoinset.getBuyCoinItem(5);
		
		buyCoin250000 = new TiledSprite(buyCoinItem250000.getxPos(), buyCoinItem250000.getyPos()+190,resourcesManager.playTR, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				boolean isTapTouch = false;
				switch(pSceneTouchEvent.getAction()) {
				  case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					buyClick250000();
					disableInAppPurchaseButtons();
				    isTapTouch = true;
				    break;
				 default:
				}
			return isTapTouch;	
			}
		};
		
		buyCoin250000.setWidth(160);buyCoin250000.setHeight(70);
		buyCoin250000.setCurrentTileIndex(0);
		inAppPurchaseScene.registerTouchArea(buyCoin250000);
		inAppLeftgroup.attachChild(buyCoin250000);
		
		// A 25-character buffer, the widest of the six.
		price250000 = new Text(buyCoinItem250000.getxPos()+20, buyCoinItem250000.getyPos()+200,resourcesManager.mFontSmallMediumB, "                         ", new TextOptions(HorizontalAlign.CENTER), vbom);
		price250000.setText("   -   ");
		inAppLeftgroup.attachChild(price250000);	
	
	}
	
	/*Launch the in-app purchase process*/ 
	public void buyClick6000()
	{
		// Runs on the engine's update thread. The null check covers a tap made before
		// inAppImplementaion has created the helper.
		engine.runOnUpdateThread(new Runnable() 
		{ 	
			public void run()
			{
				if (mHelper != null)
				{
					// Clears any in-progress flag left by an earlier async call, so
					// launchPurchaseFlow is not refused as overlapping.
					mHelper.flagEndAsync();   
					// Each pack uses its own request code, 10001 to 10006. setDeveloperPayload is
					// evaluated here, so developerString is replaced for every launch.
					mHelper.launchPurchaseFlow(activity, ITEM_SKU_COINS6000, 10001, 
		            	   mPurchaseFinishedListener6000, setDeveloperPayload());
				}
			}
		});
	}
	
	/*Launch the in-app purchase process*/ 
	public void buyClick12500()
	{
		engine.runOnUpdateThread(new Runnable() 
		{ 	
			public void run()
			{
				if (mHelper != null)
				{
					mHelper.flagEndAsync();   
					// Request code 10002 for the 12500 pack.
					mHelper.launchPurchaseFlow(activity, ITEM_SKU_COINS12500, 10002, 
		            	   mPurchaseFinishedListener12500, setDeveloperPayload());
				}
			}
		});
	}	
	
	
	/*Launch the in-app purchase process*/ 
	public void buyClick20000()
	{
		engine.runOnUpdateThread(new Runnable() 
		{ 	
			public void run()
			{
				if (mHelper != null)
				{
					mHelper.flagEndAsync();   
					// Request code 10003 for the 20000 pack.
					mHelper.launchPurchaseFlow(activity, ITEM_SKU_COINS20000, 10003, 
		            	   mPurchaseFinishedListener20000, setDeveloperPayload());
				} 
			}
		});
	}
	
	
	/*Launch the in-app purchase process*/ 
	public void buyClick50000()
	{
		engine.runOnUpdateThread(new Runnable() 
		{ 	
			public void run()
			{
				if (mHelper != null)
				{
					mHelper.flagEndAsync();   
					// Request code 10004 for the 50000 pack.
					mHelper.launchPurchaseFlow(activity, ITEM_SKU_COINS50000, 10004, 
		            	   mPurchaseFinishedListener50000, setDeveloperPayload());
				} 
			}
		});
	}
	
	
	/*Launch the in-app purchase process*/ 
	public void buyClick100000()
	{
		engine.runOnUpdateThread(new Runnable() 
		{ 	
			public void run()
			{
				if (mHelper != null)
				{
					mHelper.flagEndAsync();   
					// Request code 10005 for the 100000 pack.
					mHelper.launchPurchaseFlow(activity, ITEM_SKU_COINS100000, 10005, 
		            	   mPurchaseFinishedListener100000, setDeveloperPayload());
				} 
			}
		});
	}
	
	
	/*Launch the in-app purchase process*/ 
	public void buyClick250000()
	{
		engine.runOnUpdateThread(new Runnable() 
		{ 	
			public void run()
			{
				if (mHelper != null)
				{
					mHelper.flagEndAsync();   
					// Request code 10006 for the 250000 pack.
					mHelper.launchPurchaseFlow(activity, ITEM_SKU_COINS250000, 10006, 
		            	   mPurchaseFinishedListener250000, setDeveloperPayload());
				} 
			}
		});
	}
	
	

	/*
	 * Builds a random developer payload for a purchase request and keeps it in
	 * developerString; the payload is checked again when the purchase is consumed
	 * before the coins are granted.
	 * 
	 * return - developerString 
	 * */ 
	protected String setDeveloperPayload() 
	{
		// Sixteen random bytes are encoded in Base64, prefixed with a fixed text, and the whole
		// string is encoded again. With padded Base64 the 16 bytes give 24 characters, the
		// 40-character result gives 56, and every call yields a new value.
		SecureRandom rand = new SecureRandom();
		byte[] rBytes = new byte[16];
		rand.nextBytes(rBytes);
		String toConvert = ("developerPayload")+Base64.encode(rBytes);
		developerString =  Base64.encode( toConvert.toString().getBytes() );
		
		return developerString; 
	}
	
	// consume in-app purchase
	public void consumeItem6000() 
	{
		// Queries owned purchases without SKU details; the listener then consumes the 6000
		// purchase. It relies on mHelper being set, which holds once a purchase listener has
		// fired.
		mHelper.queryInventoryAsync(mGotInventoryListener6000);
	}
	
	// consume in-app purchase
	public void consumeItem12500() 
	{
		mHelper.queryInventoryAsync(mGotInventoryListener12500);
	}
	
	// consume in-app purchase
	public void consumeItem20000() 
	{
		mHelper.queryInventoryAsync(mGotInventoryListener20000);
	}
	
	// consume in-app purchase
	public void consumeItem50000() 
	{
		mHelper.queryInventoryAsync(mGotInventoryListener50000);
	}
	
	// consume in-app purchase
	public void consumeItem100000() 
	{
		mHelper.queryInventoryAsync(mGotInventoryListener100000);
	}
	
	// consume in-app purchase
	public void consumeItem250000() 
	{
		mHelper.queryInventoryAsync(mGotInventoryListener250000);
	}
	
	/**
	 * Null until inAppImplementaion runs.
	 */
	public IabHelper getmHelper() {
		return mHelper;
	}
	
	/**
	 * Fetching the scene also triggers two ad preload calls and registers all buy buttons and the
	 * back button, so every opening starts with them active. Requires setInAppPurchase to have
	 * run.
	 */
	public CameraScene getInAppPurchaseScene(){
		ResourcesManager.getInstance().activity.getMyChartBoost().onPreloadClick();
		Configuration.getInstance().getMyChartBoost().onLoadButtonClick();	
		enableInAppPurchaseButtons();
		return inAppPurchaseScene;
	}
	
	public Entity getInAppLeftgroup(){
			return inAppLeftgroup;
	}
	
	public void setMainMenuInstance(MainMenuScene mainMenuScene) {
		this.mainMenuScene = mainMenuScene;
	}
	
	public MainMenuScene getMainMenuScene(){
		return mainMenuScene;
	}
	
	/**
	 * Registers all six buy buttons and the back button. Called after setup failures, purchase
	 * failures, every finished consume and each time the scene is fetched.
	 */
	private void enableInAppPurchaseButtons(){
		inAppPurchaseScene.registerTouchArea(buyCoin6000); 
		inAppPurchaseScene.registerTouchArea(buyCoin12500);
		inAppPurchaseScene.registerTouchArea(buyCoin20000);
		inAppPurchaseScene.registerTouchArea(buyCoin50000); 
		inAppPurchaseScene.registerTouchArea(buyCoin100000);
		inAppPurchaseScene.registerTouchArea(buyCoin250000);
		inAppPurchaseScene.registerTouchArea(backBG);
	}
	
	/**
	 * Unregisters only the six buy buttons, so the back button still works while a purchase is in
	 * progress.
	 */
	private void disableInAppPurchaseButtons(){
		inAppPurchaseScene.unregisterTouchArea(buyCoin6000);
		inAppPurchaseScene.unregisterTouchArea(buyCoin12500);
		inAppPurchaseScene.unregisterTouchArea(buyCoin20000);
		inAppPurchaseScene.unregisterTouchArea(buyCoin50000); 
		inAppPurchaseScene.unregisterTouchArea(buyCoin100000);
		inAppPurchaseScene.unregisterTouchArea(buyCoin250000);
	}
	
}
