/*
 * Robolectric tests of local storage: the text-file helpers in AndroidFileFunctions, the DBHelper
 * record and catalog queries, and the page interface that Registro gives its WebView. Records are
 * written by Datos.registro into the same database file that base() opens.
 */
package ixvilor.movil.simto;

import static ixvilor.movil.simto.Datos.IMEI;
import static ixvilor.movil.simto.Datos.base;
import static ixvilor.movil.simto.Datos.registro;
import static ixvilor.movil.simto.Datos.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatosLocalesTest {

	/**
	 * One-column change list for modificar that sets only status.
	 */
	static List<NameValuePair> conStatus(int s) {
		return List.<NameValuePair>of(new BasicNameValuePair("status", "" + s));
	}

	/**
	 * Id of the first row, read from column 0, or -1 when the cursor is empty.
	 */
	static long id(Cursor c) {
		return c.moveToFirst() ? c.getLong(0) : -1;
	}

	@Test
	public void filesGiveBackWhatWasWritten() {
		Context app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(AndroidFileFunctions.setFileValue("notas.txt", "anterior", app));
		// A second setFileValue replaces "anterior" rather than adding to it.
		assertTrue(AndroidFileFunctions.setFileValue("notas.txt", "a\nb", app));
		assertTrue(AndroidFileFunctions.appendFileValue("notas.txt", "\nc", app));
		assertEquals("a\nb\nc", AndroidFileFunctions.getFileValue("notas.txt", app));

		AndroidFileFunctions.deleteFile("notas.txt", app);
		assertNull(AndroidFileFunctions.getFileValue("notas.txt", app));
		// After deletion, a write with MODE_PRIVATE is expected to report false and leave nothing
		// to read.
		assertFalse(AndroidFileFunctions.writeToFile("notas.txt", "x", app, Context.MODE_PRIVATE));
		assertNull(AndroidFileFunctions.getFileValue("notas.txt", app));
	}

	@Test
	public void dbHelperStoresChangesAndFindsRecords() {
		DBHelper dbH = base();
		long a = registro(IMEI, 2, 5, "2026-06-01");
		long b = registro(IMEI, 3, 6, "2026-06-02");
		// Ids are handed out in sequence, so the second insert gets the first id plus one.
		assertEquals(a + 1, b);
		// An unknown column makes insertar return -1.
		assertEquals(-1, dbH.insertar(List.<NameValuePair>of(new BasicNameValuePair("no_existe", "1"))));

		assertTrue(dbH.modificar((int) a, conStatus(3)));
		assertFalse(dbH.modificar(999, conStatus(3)));
		assertEquals(2, dbH.selectClavesPorStatus(3).getCount());
		assertEquals(a, id(dbH.getIDFechaCampo("2026-06-01", "5")));
		assertEquals(a, id(dbH.getIDFechaCampo("2026-06-01", "5", "3")));
		// The three-argument form also filters by status, and a is no longer at 2.
		assertEquals(-1, id(dbH.getIDFechaCampo("2026-06-01", "5", "2")));
		assertEquals(a, id(dbH.selectRecordFromClave("" + a)));
		// regresarTodos sets every record back to status 2, so a and b both count again.
		assertTrue(dbH.regresarTodos());
		assertEquals(2, dbH.selectClavesPorStatus(2).getCount());

		assertTrue(dbH.eliminar((int) a));
		assertFalse(dbH.eliminar((int) a));
		assertEquals(-1, status(a));
		assertEquals(2, status(b));

		assertTrue(dbH.execute("INSERT INTO catOrganos (id, name) VALUES (1, 'Hoja')"));
		assertEquals("1", dbH.getIDPorValor("catOrganos", "Hoja"));
		// Catalog lookups give "" for a missing value and "-1" for a missing table.
		assertEquals("", dbH.getIDPorValor("catOrganos", "Flor"));
		assertEquals("-1", dbH.getIDPorValor("catNoExiste", "Hoja"));
		assertEquals("Hoja", dbH.getValorPorID("catOrganos", "1"));
		assertEquals("", dbH.getValorPorID("catOrganos", "2"));
		assertEquals("-1", dbH.getValorPorID("catNoExiste", "1"));
		assertFalse(dbH.execute("INSERT INTO catNoExiste VALUES (1)"));
	}

	@Test
	public void thePageDeletesARecord() {
		long id = registro(IMEI, 2, 5, "2026-06-01");
		// Building Registro puts the "Android" interface on its WebView; the test then calls it
		// straight from Java instead of from a page script.
		Registro reg = Robolectric.buildActivity(Registro.class).setup().get();
		((WebAppInterface) shadowOf(reg.webView).getJavascriptInterface("Android")).eliminar((int) id);
		assertEquals(-1, status(id));
	}
}
