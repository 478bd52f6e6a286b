/*
 * Hosts a cocos2d-x game surface and layers AdMob banners, an AdMob interstitial, Chartboost ads
 * and an exit dialog over it. The static entry points post Messages to the static _handler or use
 * the static selfRef, and both are set in onCreate, so onCreate must run before any of them is
 * called. The handler runs on the UI thread and calls instance methods that build the top and
 * bottom banner layouts on first use and only toggle their visibility afterwards. Each activity
 * lifecycle step is forwarded to Chartboost. showAd counts calls and asks for the interstitial on
 * every fourth one.
 */
package com.ixmelin.runninggameprincesses;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bannerad.WebServiceBannerSystem;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class RadioActiveRun extends Cocos2dxActivity{
	
	private RelativeLayout		    _topAdLayout		= null;
	private RelativeLayout		    _bottomAdLayout		= null;
	
	private static final int HANDLER_RATE_APP	  = 1;
	private static final int HANDLER_SHOW_AD		  = 2;
	private static final int HANDLER_HIDE_AD		  = 3;
	private static final int HANDLER_KEY_BACK		  = 4;
	private static final String TOP_AD_BANNER_ID  = "TOP_AD_BANNER";
	private static final String BOTTOM_AD_BANNER_ID = "BOTTOM_AD_BANNER";
	private static final String TOP_REVMOB_BANNER_ID     = "TOP_REVMOB_BANNER";
	private static final String BOTTOM_REVMOB_BANNER_ID = "BOTTOM_REVMOB_BANNER";
	/**
	 * Null until onCreate runs. The static senders below call sendMessage on it without a null
	 * check.
	 */
	private static Handler			_handler	= null;
	/**
	 * Holds the latest created activity so that static methods can reach resources and
	 * runOnUiThread.
	 */
	private static RadioActiveRun selfRef = null;
	private static final String kCB_APP_ID = "";
	private static final String kCB_APP_SIGN = "";
	
	private static final String kADMOB_INTERSTITIAL_UNITID = "";
	public boolean isFirstAdRequest;
	
	private InterstitialAd interstitialAd = null;
	//ADMOB
	private static final String kADMOB_UNITID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; 

	static {
		// Runs once when the class loads, before any instance exists, so the native game code is
		// present before the surface is created.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		selfRef = this;
		
		// Built inside onCreate with no Looper argument, so it binds to the main thread's looper.
		// Banner view work requested from any thread therefore runs on the UI thread.
		_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HANDLER_RATE_APP:
					break;
				case HANDLER_SHOW_AD:
					// arg1 carries the side: 1 means top and any other value means bottom.
					_showAdBannerAtTopSide(1 == msg.arg1);
					break;
				case HANDLER_HIDE_AD:
					_hideAdBannerAtTopSide(1 == msg.arg1);
					break;
				case HANDLER_KEY_BACK:
					showExitGameConfirmDialog();
					break;
				}
				
			}
		};
		
		WebServiceBannerSystem onlineBanner = new WebServiceBannerSystem(this);
		onlineBanner.getPackageName();
		onlineBanner.initInterstitial();
		onlineBanner.setInterstitialLandscape();
		onlineBanner.setRepeat(true);
		onlineBanner.setRepeatTime(60);
		
		Chartboost.startWithAppId(this, kCB_APP_ID, kCB_APP_SIGN);
		Chartboost.setDelegate(_chartboostDelegate);
		Chartboost.onCreate(this);
		
		isFirstAdRequest = true;

		// Called directly instead of through the handler because onCreate already runs on the UI
		// thread.
		_showAdBannerAtTopSide(true);
		
		//ADMOB 
		interstitialAd = new InterstitialAd(this);    
		interstitialAd.setAdUnitId(kADMOB_INTERSTITIAL_UNITID);
		interstitialAd.setAdListener(new AdListener() {
		      
			// Shows the ad as soon as it loads, so every loadAd call on this interstitial ends in
			// a display once loading succeeds.
			public void onAdLoaded() {
				interstitialAd.show();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Toast.makeText(getApplicationContext(),"Interstitial Ads loading failed", Toast.LENGTH_SHORT).show();
			}
		});
		// This first call only raises mAdCount from 0 to 1, so nothing is shown at startup.
		showAd();
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
	
	/**
	 * Posts the same message as onBackPressed, so both routes open the confirm dialog on the UI
	 * thread.
	 */
	public static void onKeyBackClicked() {
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
	}

	private void showExitGameConfirmDialog() {
		AlertDialog.Builder alert_box = new AlertDialog.Builder(this)
		.setIcon(R.drawable.ic_launcher)
		.setTitle("Exit the Game")
		.setMessage("Are you sure?")
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		})
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Kills the process, and System.exit follows in case the process is still running.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
			}
		});
		alert_box.create().show();
	}

	@Override
	protected void onResume(){
		  super.onResume();
		  Chartboost.onResume(this);
	 }


	 @Override
	 protected void onPause(){
		 super.onPause();
		 Chartboost.onPause(this);
	 }
	 
	 @Override
		public void onBackPressed() {
				Message msg = new Message();
				msg.what = HANDLER_KEY_BACK;
				_handler.sendMessage(msg);
	    }
	    
	 @Override
		protected void onStart() {
			super.onStart();
			Chartboost.onStart(this);
		}

		@Override
		protected void onStop() {
			super.onStop();
			Chartboost.onStop(this);
		}
		@Override
	    protected void onDestroy() {
	        super.onDestroy();
	        Chartboost.onDestroy(this);
	    }
		/**
		 * Shared by every caller of showAd. It cycles from 0 to 3 and resets on the next call.
		 */
		static int mAdCount = 0;
		
		/**
		 * Trace from 0: calls one to three raise the count to 1, 2 and 3. The fourth call finds 3,
		 * resets it to 0 and requests the interstitial, so one request is made per four calls. It
		 * needs selfRef to be set.
		 */
		public static void showAd() {
			if (mAdCount < 3) {
				mAdCount ++;
			} else {
				mAdCount = 0;
				selfRef.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						selfRef.showAdmobInterstitial();
					}
				});
			}
		}
		
		public static void showAdBannerAtTopSide(boolean isTopSide) {
			Message msg = new Message();
			msg.what = HANDLER_SHOW_AD;
			msg.arg1 = isTopSide ? 1 : 0;
			_handler.sendMessage(msg);
		}
		
		public static void hideAdBannerAtTopSide(boolean isTopSide) {
			Message msg = new Message();
			msg.what = HANDLER_HIDE_AD;
			msg.arg1 = isTopSide ? 1 : 0;
			_handler.sendMessage(msg);
		}
		/**
		 * Masks screenLayout down to its size class. Large and xlarge screens return 90 and
		 * smaller ones return 50.
		 */
		public static int bannerHeight() {
			boolean isTablet = (selfRef.getResources().getConfiguration().screenLayout
			    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			return isTablet ? 90 : 50;
		}

		/**
		 * On the first call for a side, this builds a full-screen RelativeLayout whose gravity
		 * pins content to that side, adds a SMART_BANNER AdView and starts loading it. Later calls
		 * only make the existing layout visible again.
		 */
		private void _showAdBannerAtTopSide(boolean isTopSide) {
			RelativeLayout adlayout = isTopSide ? _topAdLayout : _bottomAdLayout;
			//ADMOB 
			if(adlayout == null){
			   adlayout = new RelativeLayout(this);
			   RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			   this.addContentView(adlayout, params);
			   if (isTopSide){
				   _topAdLayout =  adlayout;
				   adlayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			   }else{
				   _bottomAdLayout =  adlayout;
				   adlayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			   }
			
				// Raises the layout above the GL surface added earlier, so the banner draws over
				// the game.
				adlayout.bringToFront();
				
				if(isTopSide){
					AdView adView = new AdView(this);
		               
		            adView.setAdUnitId(kADMOB_UNITID);
				    adView.setAdSize(AdSize.SMART_BANNER);
				    adView.setTag(TOP_AD_BANNER_ID);
				    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				            RelativeLayout.LayoutParams.WRAP_CONTENT,
				            RelativeLayout.LayoutParams.WRAP_CONTENT);
				    adView.setLayoutParams(adParams);
				    _topAdLayout.addView(adView);
				    
				    // The listener re-lays out the wrap_content layout once the ad has its size.
				    adView.setAdListener(_topAdListener);
				    AdRequest adRequest = new AdRequest.Builder().build();
				    adView.loadAd(adRequest);
				}
				else{
					AdView adView = new AdView(this);  
	               
		            adView.setAdUnitId(kADMOB_UNITID);
				    adView.setAdSize(AdSize.SMART_BANNER);
				    adView.setTag(BOTTOM_AD_BANNER_ID);
				    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				            RelativeLayout.LayoutParams.WRAP_CONTENT,
				            RelativeLayout.LayoutParams.WRAP_CONTENT);
				    adView.setLayoutParams(adParams);
				    _bottomAdLayout.addView(adView);
				    
				    adView.setAdListener(_bottomAdListener);
				    AdRequest adRequest = new AdRequest.Builder().build();
				    adView.loadAd(adRequest);
				}
			}
			else{
				adlayout.setVisibility(View.VISIBLE);
			}
		}
		
		private AdListener _topAdListener = new AdListener() {
		    @Override
		    public void onAdFailedToLoad(int errorCode) {
		        
		    }

		    @Override
		    public void onAdLoaded() {
		    	// The AdView is wrap_content, so a fresh layout pass lets it take the size of the
		    	// loaded banner.
		    	_topAdLayout.requestLayout();
		    }
		};
		
		private AdListener _bottomAdListener = new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
			
			@Override
			public void onAdLoaded() {
				_bottomAdLayout.requestLayout();
			}
		};
		private void _hideAdBannerAtTopSide(boolean isTopSide) {
			// Sets the layout to GONE but keeps it and its AdView, so a later show reuses the
			// loaded banner without a new request. This does nothing if that side was never shown.
			RelativeLayout layout = isTopSide ? _topAdLayout : _bottomAdLayout;
			if (layout != null) {
				layout.setVisibility(View.GONE);
			}
		}
		//ADMOB AD ENd
		
		private ChartboostDelegate _chartboostDelegate 	= new ChartboostDelegate() {
			
			@Override
			public void didDismissInterstitial(String location) {	
					// Caches a new interstitial for the same location so the next show has one
					// ready.
					Chartboost.cacheInterstitial(location);	
			}
			public void didDismissMoreApps(String location) {
					// Opens the more-apps page again at the same location each time it is
					// dismissed.
					Chartboost.showMoreApps(location);
			}
			
			public void didDismissRewardedVideo(String location) {
				Chartboost.cacheRewardedVideo(location);
			}
		};
		
		/**
		 * Both Chartboost helpers use the "Default" location.
		 */
		public void showCBMoreApp(){
			Chartboost.showMoreApps("Default");
		}
		
		public void showCBInterstitial(){
			Chartboost.showInterstitial("Default");
		}
		
		public void showAdmobInterstitial(){
			
			// If no ad is loaded, this starts a load, and the listener set in onCreate shows the
			// ad when it arrives. The call must run on the UI thread, which is why showAd wraps it
			// in runOnUiThread.
			if (interstitialAd.isLoaded()){
				interstitialAd.show();
			}
			else{
				AdRequest interstitialAdRequest = new AdRequest.Builder().build();    
				interstitialAd.loadAd(interstitialAdRequest);
			}
		}
}
