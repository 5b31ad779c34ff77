/*
 * Checks the start activity under Robolectric. It covers the menu labels, and that the play button
 * starts the quiz activity for topic 1. It checks that the web button opens a view intent for the
 * address in nombreweb, and starts nothing when that address is empty. It also checks that Back
 * and Menu end the process while other keys are left unhandled.
 */
package che.formulauno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InicialTest {

	/**
	 * JUnit makes a new test instance for each method, so each test drives its own activity,
	 * already taken through creation, start and resume by setup.
	 */
	private final Inicial inicial = Robolectric.buildActivity(Inicial.class).setup().get();

	@Test
	public void startsWithItsMenu() {
		Button jugar = inicial.findViewById(R.id.button1);
		assertEquals("Jugar", jugar.getText().toString());
		assertSame(inicial.findViewById(R.id.button5), inicial.webButton);
	}

	@Test
	public void lanzaStartsTheQuizForTopicOne() {
		inicial.findViewById(R.id.button1).performClick();
		Intent started = shadowOf(inicial).getNextStartedActivity();
		assertEquals(Juego.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("valor1", 0));
	}

	@Test
	public void epoca4OpensTheStorePageOnlyWithAnAddress() {
		inicial.webButton.performClick();
		Intent started = shadowOf(inicial).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(inicial.nombreweb, started.getDataString());

		// With an empty address the click must start nothing, so the next started activity is
		// null.
		inicial.nombreweb = "";
		inicial.webButton.performClick();
		assertNull(shadowOf(inicial).getNextStartedActivity());
	}

	@Test
	public void backAndMenuEndTheProcessOtherKeysFallThrough() {
		SecurityManager before = System.getSecurityManager();
		// System.exit becomes a SecurityException that carries the status, so the test sees the
		// exit and the test process keeps running. checkPermission is overridden to allow every
		// other call, including restoring the old manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU}) {
				try {
					inicial.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
					// Reached only if onKeyUp returned without calling System.exit.
					fail("no exit for key " + key);
				} catch (SecurityException exit) {
					assertEquals("exit 0", exit.getMessage());
				}
			}
			// Any other key must return false, leaving the event to the default handling.
			assertFalse(inicial.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		} finally {
			// Restored even when an assertion fails, so later tests do not run under the exit
			// check.
			System.setSecurityManager(before);
		}
	}
}
