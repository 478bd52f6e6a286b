/*
 * Runs RadioActiveRun inside Robolectric as a text-driven session and prints one "screen:" line
 * per handled step. main runs the single play test through JUnitCore and turns its outcome into an
 * exit code. play starts the activity and prints its first screen. It then reads standard input
 * line by line. The first word of each line either names a public RadioActiveRun method, invoked
 * reflectively, or is "yes", "no" or "dismiss", which act on the topmost showing dialog; after
 * each handled line the main looper is idled and the screen is printed again.
 */
package com.ixmelin.runninggameprincesses;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: RadioActiveRun in Robolectric, with the game's calls read from standard input (see README). */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	public static void main(String[] args) {
		Result result = new JUnitCore().run(Launcher.class);
		// Traces go to standard error so they stay apart from the screen lines on standard output;
		// a failed run exits with 2.
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 2);
	}

	@Test
	public void play() throws Exception {
		// Log output from the game and the stubs then appears on standard output, interleaved with
		// the screen lines.
		ShadowLog.stream = System.out;
		ActivityController<RadioActiveRun> controller = Robolectric.buildActivity(RadioActiveRun.class).setup();
		RadioActiveRun activity = controller.get();
		screen(activity, null);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			// An empty line splits to a single empty word, which matches no method and no keyword,
			// so it is reported as unknown.
			String[] words = line.trim().split("\\s+");
			// The dialog is taken before any call, so "yes", "no" and "dismiss" act on the dialog
			// that was showing when the line arrived.
			Dialog dialog = top();
			Method call = null;
			// getMethods also returns inherited public and static methods, so any such name can be
			// called. When several share the name and parameter count, the last one in the array
			// wins.
			for (Method method : RadioActiveRun.class.getMethods()) {
				if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
					call = method;
				}
			}
			Object value = null;
			if (call != null) {
				// Only a single argument is passed, parsed as a boolean: "showAdBannerAtTopSide
				// true" passes true, and any word other than "true" passes false. For a static
				// method, the activity receiver is ignored.
				value = words.length > 1 ? call.invoke(activity, Boolean.parseBoolean(words[1])) : call.invoke(activity);
			} else if (dialog instanceof AlertDialog && (line.equals("yes") || line.equals("no"))) {
				((AlertDialog) dialog).getButton(line.equals("yes") ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE).performClick();
			} else if (dialog != null && line.equals("dismiss")) {
				dialog.dismiss();
			} else {
				System.out.println("unknown: " + line);
				// An unknown line skips both the idle and the screen print.
				continue;
			}
			// Runs the work the call posted to the main thread, such as ad answers, before the
			// screen is read.
			shadowOf(Looper.getMainLooper()).idle();
			screen(activity, value);
		}
		controller.pause().stop().destroy();
	}

	/**
	 * Lists each direct child of the content view by class name, with the tag of its first child
	 * when it has one. INVISIBLE is printed as "gone" too. The latest toast stays set, so once a
	 * toast appears it is repeated on every later line.
	 */
	private static void screen(RadioActiveRun activity, Object value) {
		StringBuilder line = new StringBuilder("screen:");
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View view = content.getChildAt(i);
			line.append(' ').append(view.getClass().getSimpleName());
			if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
				line.append('(').append(((ViewGroup) view).getChildAt(0).getTag()).append(')');
			}
			line.append(view.getVisibility() == View.VISIBLE ? " visible;" : " gone;");
		}
		Dialog dialog = top();
		if (dialog != null) {
			line.append(" dialog \"").append(shadowOf(dialog).getTitle()).append("\";");
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			line.append(" toast \"").append(ShadowToast.getTextOfLatestToast()).append("\";");
		}
		if (value != null) {
			line.append(" value ").append(value);
		}
		System.out.println(line);
	}

	private static Dialog top() {
		Dialog top = null;
		// The shown list still holds dismissed dialogs, so only showing ones count; the last one
		// that shows wins, and null means none.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				top = dialog;
			}
		}
		return top;
	}
}
