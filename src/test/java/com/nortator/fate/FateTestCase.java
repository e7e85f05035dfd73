package com.nortator.fate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts SDKFate as Android does and records what the stand-ins print: "lua NAME VALUE" is what
 * the game's Lua receives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FateTestCase {
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	protected SDKFate activity;

	@Before
	public void startGame() {
		System.setOut(new PrintStream(out, true));
		activity = Robolectric.buildActivity(SDKFate.class).setup().get();
	}

	@After
	public void restore() {
		System.setOut(stdout);
		System.clearProperty("sfonline.uid");
		System.clearProperty("sfonline.channel");
	}

	/** Runs the main looper, then gives what was printed since the last call. */
	protected String printed() {
		shadowOf(Looper.getMainLooper()).idle();
		String s = new String(out.toByteArray(), StandardCharsets.UTF_8);
		out.reset();
		return s;
	}
}
