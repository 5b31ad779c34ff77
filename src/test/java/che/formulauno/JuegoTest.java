/*
 * Drives the quiz activity for topic 1 under Robolectric and queries the question database helper
 * directly. visit builds the activity with extra valor1 set to 1. answer clicks choices A to D,
 * using the activity's Respuesta field as the right choice. The tests take topic 1 to hold three
 * questions, p1 to p3. The score test depends on the best score written by one visit being read
 * back by a later visit within the same test.
 */
package che.formulauno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

	/**
	 * Choice n maps to ANSWERS[n - 1], so index 0 is answer A.
	 */
	private static final int[] ANSWERS = {R.id.button2, R.id.button3, R.id.button4, R.id.button5};

	private static Juego visit() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Juego.class).putExtra("valor1", 1);
		return Robolectric.buildActivity(Juego.class, intent).setup().get();
	}

	private static String text(Juego juego, int id) {
		return ((TextView) juego.findViewById(id)).getText().toString();
	}

	private static String string(Juego juego, String name) {
		// Looks a string resource up by name, so names such as p2 or prb2 can be built from a
		// prefix and a question number.
		return juego.getString(juego.getResources().getIdentifier(name, "string", "che.formulauno"));
	}

	/** Clicks answer A to D (1 to 4), as the player does. */
	private static void answer(Juego juego, int choice) {
		juego.findViewById(ANSWERS[choice - 1]).performClick();
	}

	@Test
	public void opensWithAQuestionOfTopicOneAndItsAnswers() {
		Juego juego = visit();
		String question = text(juego, R.id.pregunta);
		int shown = 0;
		// Finds which of p1 to p3 is shown, so the four answer texts can be checked against the
		// same number.
		for (int cod = 1; cod <= 3; cod++) {
			if (question.equals(string(juego, "p" + cod))) {
				shown = cod;
			}
		}
		assertNotEquals("not a question of topic 1: " + question, 0, shown);
		String[] prefixes = {"pra", "prb", "prc", "prd"};
		for (int i = 0; i < 4; i++) {
			assertEquals(string(juego, prefixes[i] + shown), text(juego, ANSWERS[i]));
		}
		// The counter reads right answers over answered ones, and textView3 starts with a best of
		// 0.
		assertEquals("0/0", text(juego, R.id.button1));
		assertEquals("0/250", text(juego, R.id.textView3));
		assertEquals(View.INVISIBLE, juego.findViewById(R.id.button6).getVisibility());
	}

	@Test
	public void answersCountAndTheBestScoreLastsUntilTheQuestionsRunOut() {
		Juego juego = visit();
		answer(juego, juego.Respuesta);
		assertEquals("1/1", text(juego, R.id.button1));
		assertEquals("1/250", text(juego, R.id.textView3));
		// Respuesta % 4 + 1 is the next choice, wrapping 4 to 1, so it is always wrong: Respuesta
		// 3 clicks 4, Respuesta 4 clicks 1.
		answer(juego, juego.Respuesta % 4 + 1);
		assertEquals("1/2", text(juego, R.id.button1));
		assertEquals("1/250", text(juego, R.id.textView3));
		answer(juego, juego.Respuesta);
		assertEquals("2/3", text(juego, R.id.button1));
		assertEquals("2/250", text(juego, R.id.textView3));

		// After three answers every question of the topic has been asked, so all choices are
		// disabled and the exit button appears.
		for (int id : ANSWERS) {
			assertFalse(juego.findViewById(id).isEnabled());
		}
		Button salir = juego.findViewById(R.id.button6);
		assertEquals(View.VISIBLE, salir.getVisibility());
		salir.performClick();
		assertTrue(juego.isFinishing());

		// The next visit shows the stored best, asks every question again and keeps the best on a
		// lower score.
		Juego next = visit();
		assertEquals("2/250", text(next, R.id.textView3));
		assertEquals(View.INVISIBLE, next.findViewById(R.id.button6).getVisibility());
		answer(next, next.Respuesta);
		// One right answer is below the stored best of 2, so the best stays; a third right answer
		// later raises it to 3.
		assertEquals("2/250", text(next, R.id.textView3));
		answer(next, next.Respuesta);
		answer(next, next.Respuesta);
		assertEquals("3/250", text(next, R.id.textView3));
	}

	@Test
	public void leerTemaLeavesOutAskedQuestionsAndOtherTopics() {
		UsuariosSQLiteHelper helper = new UsuariosSQLiteHelper(RuntimeEnvironment.getApplication());
		ContentValues otherTopic = new ContentValues();
		// A row whose mat is 2 and whose ya is 0, so only its topic keeps it out of the result.
		otherTopic.put("cod", "9");
		otherTopic.put("codi", 9);
		otherTopic.put("mat", 2);
		otherTopic.put("bue", 1);
		otherTopic.put("ya", 0);
		helper.getWritableDatabase().insert("plantas", null, otherTopic);
		ContentValues asked = new ContentValues();
		// Setting ya to 1 on codi 2 marks that question as asked, which must drop it from the
		// result.
		asked.put("ya", 1);
		helper.getWritableDatabase().update("plantas", asked, "codi=?", new String[] {"2"});

		Cursor cursor = helper.leerTema(1);
		StringBuilder cods = new StringBuilder();
		while (cursor.moveToNext()) {
			cods.append(cursor.getString(0));
		}
		cursor.close();
		// Column 0 is read as cod, and only questions 1 and 3 remain, in that order.
		assertEquals("13", cods.toString());
	}
}
