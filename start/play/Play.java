package play;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.Button;
import android.widget.Toast;

import com.nortator.fate.SDKFate;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches SDKFate as Android would, then plays the game's Lua side from the calls file
 * -Dcalls, one line a call: "Class.method" or "Class.method argument" (classes of
 * com.nortator.fate), "tap LABEL" (press that button of the open dialog) or "alarm" (the
 * repeating alarm delivers its broadcast). After each line it prints what the screen then shows.
 * Settings: -Dsfonline.channel, -Dsfonline.uid (channel SDK), -Dclock (ISO time of the device
 * clock, else now), -Dserve.port (serves this folder on 127.0.0.1 for downloads).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private static final int[] BUTTONS = { DialogInterface.BUTTON_POSITIVE,
			DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL };
	private Application app;
	private Toast lastToast;
	private AlertDialog lastDialog;
	private int notificationCount;

	@Test
	public void play() throws Exception {
		String clock = System.getProperty("clock");
		SystemClock.setCurrentTimeMillis(clock == null ? System.currentTimeMillis()
				: OffsetDateTime.parse(clock).toInstant().toEpochMilli());
		String port = System.getProperty("serve.port");
		HttpServer server = port == null ? null : FileServer.start(new File("."), Integer.parseInt(port));
		app = RuntimeEnvironment.getApplication();
		// the device's own id, as Android gives each device one
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
				Long.toHexString(new SecureRandom().nextLong()));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("> start " + launch.getComponent().getClassName());
		Robolectric.buildActivity(SDKFate.class, launch).setup();
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		showScreen();
		for (String line : Files.readAllLines(new File(System.getProperty("calls")).toPath())) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			try {
				play(line);
			} catch (Exception e) {
				System.out.println("throws " + (e.getCause() == null ? e : e.getCause()));
			}
			showScreen();
		}
		// bounded wait for work that a call started on another thread
		long end = System.nanoTime() + 30_000_000_000L;
		boolean busy = true;
		while (busy && System.nanoTime() < end) {
			busy = false;
			for (Thread t : Thread.getAllStackTraces().keySet())
				busy |= t.isAlive() && !t.isDaemon() && !before.contains(t);
			Thread.sleep(50);
			showScreen();
		}
		if (server != null)
			server.stop(0);
	}

	private void play(String line) throws Exception {
		String[] words = line.split(" ", 2);
		if (words[0].equals("tap")) {
			for (int which : BUTTONS) {
				Button button = lastDialog == null ? null : lastDialog.getButton(which);
				if (button != null && button.getText().toString().equals(words[1]))
					button.performClick();
			}
		} else if (words[0].equals("alarm")) {
			AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
			shadowOf(am).peekNextScheduledAlarm().operation.send();
		} else {
			int dot = words[0].lastIndexOf('.');
			Class<?> c = Class.forName("com.nortator.fate." + words[0].substring(0, dot));
			Method m = words.length == 1 ? c.getMethod(words[0].substring(dot + 1))
					: c.getMethod(words[0].substring(dot + 1), String.class);
			Object ret = words.length == 1 ? m.invoke(null) : m.invoke(null, words[1]);
			if (m.getReturnType() != void.class)
				System.out.println("returns " + ret);
		}
	}

	/** Lets the main looper run, then prints what is new on the screen. */
	private void showScreen() {
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.getLatestToast() != lastToast) {
			lastToast = ShadowToast.getLatestToast();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != lastDialog) {
			lastDialog = dialog;
			String buttons = "";
			for (int which : BUTTONS) {
				Button button = dialog.getButton(which);
				if (button != null && button.getText().length() > 0)
					buttons += " [" + button.getText() + "]";
			}
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + buttons);
		}
		for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null;)
			System.out.println("activity: " + started.getAction() + " " + started.getData());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(nm).getAllNotifications();
		for (; notificationCount < all.size(); notificationCount++)
			System.out.println("notification: " + all.get(notificationCount).extras.get(Notification.EXTRA_TITLE)
					+ " / " + all.get(notificationCount).extras.get(Notification.EXTRA_TEXT));
	}
}
