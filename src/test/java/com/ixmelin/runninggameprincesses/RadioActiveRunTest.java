/*
 * Checks RadioActiveRun under Robolectric. Each test starts the activity through setup(), idles
 * the main looper after calls whose effects are posted, and then checks views, dialogs, toasts or
 * log lines. Tests that depend on how many ads were asked for reset the static mAdCount first.
 */
package com.ixmelin.runninggameprincesses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import java.util.List;
import java.util.stream.Collectors;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RadioActiveRunTest {
	private static RadioActiveRun start() {
		return Robolectric.buildActivity(RadioActiveRun.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static RelativeLayout banner(RadioActiveRun activity, String tag) {
		// The tag marks the banner view itself; its parent RelativeLayout holds the gravity that
		// places the banner.
		return (RelativeLayout) activity.getWindow().getDecorView().findViewWithTag(tag).getParent();
	}

	@Test
	public void startShowsTheGameViewAndTheTopBannerButNoInterstitial() {
		RadioActiveRun.mAdCount = 0;
		RadioActiveRun activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, banner(activity, "TOP_AD_BANNER").getGravity());
		// No dialog right after start means no interstitial is shown at startup.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backKeyAndGameOpenTheExitDialogAndNoClosesIt() {
		RadioActiveRun activity = start();
		activity.onBackPressed();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Exit the Game", shadowOf(dialog).getTitle());
		assertEquals("Are you sure?", shadowOf(dialog).getMessage());
		// "No" must close the dialog without killing the process, checked through ShadowProcess on
		// the test's own pid.
		dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		RadioActiveRun.onKeyBackClicked();
		idle();
		// The static entry point builds a fresh dialog rather than reshowing the old one.
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void everyFourthShowAdShowsAnInterstitialAndAFailedLoadToasts() {
		RadioActiveRun.mAdCount = 0;
		RadioActiveRun activity = start();
		// Starting from 0, the first two calls show nothing and the third shows an interstitial.
		// Calls four to six add none, and the seventh shows a new one.
		RadioActiveRun.showAd();
		RadioActiveRun.showAd();
		idle();
		assertNull(ShadowDialog.getLatestDialog());
		RadioActiveRun.showAd();
		idle();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		for (int i = 0; i < 3; i++) {
			RadioActiveRun.showAd();
		}
		idle();
		assertSame(first, ShadowDialog.getLatestDialog());
		RadioActiveRun.showAd();
		idle();
		assertNotSame(first, ShadowDialog.getLatestDialog());
		// Without an active network, the stub ad request answers with a failure, and the game
		// turns that into a toast.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		activity.showAdmobInterstitial();
		idle();
		assertEquals("Interstitial Ads loading failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBannerSideIsBuiltOnceThenHiddenAndShownAgain() {
		RadioActiveRun activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The false argument addresses the bottom side. Hiding a side that was never built adds no
		// view, so content keeps only the game view and the top banner.
		RadioActiveRun.hideAdBannerAtTopSide(false);
		idle();
		assertEquals(2, content.getChildCount());
		RadioActiveRun.showAdBannerAtTopSide(false);
		idle();
		RelativeLayout bottom = banner(activity, "BOTTOM_AD_BANNER");
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, bottom.getGravity());
		RadioActiveRun.hideAdBannerAtTopSide(false);
		idle();
		assertEquals(View.GONE, bottom.getVisibility());
		RadioActiveRun.showAdBannerAtTopSide(false);
		idle();
		assertEquals(View.VISIBLE, bottom.getVisibility());
		// Showing the bottom banner again only toggles its visibility: it keeps one ad view, and
		// content keeps three children.
		assertEquals(1, bottom.getChildCount());
		assertEquals(3, content.getChildCount());
	}

	@Test
	public void bannerHeightIs50OnANormalScreenAnd90OnALargeOne() {
		start();
		assertEquals(50, RadioActiveRun.bannerHeight());
		RuntimeEnvironment.setQualifiers("large");
		// A new activity is started after the qualifier change, so the height is read under the
		// large configuration.
		start();
		assertEquals(90, RadioActiveRun.bannerHeight());
	}

	@Test
	public void chartboostHearsTheLifecycleAndDismissedAdsAtDefault() {
		ActivityController<RadioActiveRun> controller = Robolectric.buildActivity(RadioActiveRun.class).setup();
		controller.get().showCBInterstitial();
		// Dismissing the interstitial placeholder reaches the game's delegate, which logs "cache
		// interstitial at Default".
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		controller.get().showCBMoreApp();
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		// Dismissing the more-apps placeholder makes the delegate show more apps again, so a
		// dialog is still showing.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		controller.pause().stop().destroy();
		// The expected list pins the order of lifecycle forwarding, shows and caches, ending with
		// pause, stop and destroy.
		List<String> said = ShadowLog.getLogsForTag("Chartboost").stream().map(log -> log.msg).collect(Collectors.toList());
		assertEquals(List.of("start", "onCreate", "onStart", "onResume", "show interstitial at Default",
				"cache interstitial at Default", "show more apps at Default", "show more apps at Default",
				"onPause", "onStop", "onDestroy"), said);
	}
}
