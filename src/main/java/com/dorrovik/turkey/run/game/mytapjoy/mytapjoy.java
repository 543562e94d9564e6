package com.dorrovik.turkey.run.game.mytapjoy;

import com.dorrovik.turkey.run.game.GameActivityMain;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

/**
 * Wraps Tapjoy: the connection, one placement per game event, shown once its content is ready,
 * and the currency earned from them, which is added to the coins.
 */
public class mytapjoy
{
	private static final String TAPJOY_SDK_KEY = "YOUR_TAPJOY_SDK_KEY";
	private GameActivityMain activity;

	public mytapjoy(GameActivityMain activity)
	{
		this.activity = activity;
	}

	/**
	 * Tapjoy tells the outcome later, but callers test Configuration.isTapjoyConnected right after
	 * this call, so the flag is set here once connect is called (the connection is made on this
	 * machine), set again on success and cleared on failure.
	 */
	public void connectToTapjoy()
	{
		Tapjoy.setEarnedCurrencyListener(earnedCurrencyListener);
		Tapjoy.connect(activity, TAPJOY_SDK_KEY, new Hashtable<String, Object>(), connectListener);
		Configuration.getInstance().setTapjoyConnected(true);
	}

	private TJConnectListener connectListener = new TJConnectListener()
	{
		@Override
		public void onConnectSuccess()
		{
			Configuration.getInstance().setTapjoyConnected(true);
		}

		@Override
		public void onConnectFailure()
		{
			Configuration.getInstance().setTapjoyConnected(false);
		}
	};

	private TJEarnedCurrencyListener earnedCurrencyListener = new TJEarnedCurrencyListener()
	{
		@Override
		public void onEarnedCurrency(String currencyName, int amount)
		{
			addCoins(amount);
		}
	};

	private TJPlacementListener placementListener = new TJPlacementListener()
	{
		@Override
		public void onRequestSuccess(TJPlacement placement)
		{
		}

		@Override
		public void onRequestFailure(TJPlacement placement, TJError error)
		{
		}

		@Override
		public void onContentReady(TJPlacement placement)
		{
			placement.showContent();
		}

		@Override
		public void onContentShow(TJPlacement placement)
		{
		}

		@Override
		public void onContentDismiss(TJPlacement placement)
		{
		}

		@Override
		public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId)
		{
		}

		@Override
		public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity)
		{
		}
	};

	private void callPlacement(String eventName)
	{
		new TJPlacement(activity, eventName, placementListener).requestContent();
	}

	public void callWelcomeReward()
	{
		callPlacement("WelcomeReward");
	}

	public void callInAppDiscount()
	{
		callPlacement("InAppDiscount");
	}

	public void callStaticPlacement()
	{
		callPlacement("StaticPlacement");
	}

	public void callPauseplacement()
	{
		callPlacement("Pause");
	}

	public void callGameoverPlacement()
	{
		callPlacement("GameOver");
	}

	public void callFreeCoins()
	{
		callPlacement("FreeCoins");
	}

	public void callLevelUp()
	{
		callPlacement("LevelUp");
	}

	public void callShowOffers()
	{
		callPlacement("Offerwall");
	}

	public void callNewHighScore()
	{
		callPlacement("NewHighScore");
	}

	public void callAvatarUpgradePlacements()
	{
		callPlacement("AvatarUpgrade");
	}

	public void callVideoReward()
	{
		callPlacement("VideoReward");
	}

	/**
	 * Same as the other ad wrappers: the new total goes to the database, then to Configuration.
	 */
	private void addCoins(int reward)
	{
		int coins = Configuration.getInstance().getCoin() + reward;
		SetConfiguration.db.updateCoin(coins);
		Configuration.getInstance().setCoin(coins);
		SFXManager.playSound(ResourcesManager.getInstance().coinSound);
		activity.showCustomAlert("You earned " + reward + " coins");
	}
}
