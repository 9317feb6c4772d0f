package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import gameserver.GameServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/* Starts the game server stand-in on the manifest's address before Android creates CmgameApplication. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * There is one server per test class, and its maps and received list keep entries across that
	 * class's tests.
	 */
	static GameServer server;
	/**
	 * This is a process-wide singleton, so resetMi clears only the login code and paid flag.
	 * Logins and reports keep counting, so tests compare against counts taken first.
	 */
	static final MiCommplatform mi = MiCommplatform.getInstance();
	Application app;

	@BeforeClass
	public static void startServer() throws Exception {
		// The port has to match the game_server meta-data address that AdReqUtils.init reads.
		server = new GameServer(18765);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void resetMi() {
		app = RuntimeEnvironment.getApplication();
		mi.setLoginCode(0);
		mi.setPaid(false);
	}

	protected static GameMain start() {
		// setup() runs onCreate, onStart and onResume, so getPay().init() has run by the time this
		// returns.
		return Robolectric.buildActivity(GameMain.class).setup().get();
	}

	/* runs the delayed start of the pay (initial.time seconds) */
	static void passSeconds(int seconds) {
		// Runs main-looper work posted with a delay of up to the given seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/* waits for the HTTP round trips, running what they post to the main thread */
	protected static boolean settle(BooleanSupplier done) throws InterruptedException {
		// Polls up to 100 times at 20 ms, about 2 s. A false result means the condition never held
		// in that time, which the assertFalse checks rely on.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	protected static boolean received(String text) {
		// Matches any substring of the logged "/event" or "/record" lines.
		return server.received.stream().anyMatch(s -> s.contains(text));
	}
}
