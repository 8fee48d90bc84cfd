/*
 * Drives Registro's menu end to end: the upload screen's pending count, the record list in
 * cargarArchivo, and the label filled in from the record picked there.
 */
package ixvilor.movil.simto;

import static ixvilor.movil.simto.Datos.registro;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RegistroTest {

	@Test
	public void startsAndOpensItsScreens() {
		// One record has status 2 and two have status 3; SubirDatos counts only the first as
		// pending.
		registro(Datos.IMEI, 2, 10, "2026-01-10");
		registro(Datos.IMEI, 3, 20, "2026-02-20");
		registro(Datos.IMEI, 3, 30, "2026-03-30");
		Registro reg = Robolectric.buildActivity(Registro.class).setup().get();
		RoboMenu menu = new RoboMenu(reg);
		reg.onCreateOptionsMenu(menu);
		assertEquals("Abrir", menu.findItem(R.id.optAbrir).getTitle());

		shadowOf(reg).clickMenuItem(R.id.optSubir);
		Intent subir = shadowOf(reg).getNextStartedActivity();
		SubirDatos sd = Robolectric.buildActivity(SubirDatos.class, subir).setup().get();
		assertEquals("Hay un total de 1 registros sin subir", ((TextView) sd.findViewById(R.id.lblConteo)).getText().toString());

		shadowOf(reg).clickMenuItem(R.id.optAbrir);
		ShadowActivity.IntentForResult abrir = shadowOf(reg).getNextStartedActivityForResult();
		cargarArchivo ca = Robolectric.buildActivity(cargarArchivo.class, abrir.intent).setup().get();
		ListView lv = ca.findViewById(R.id.listArchivos);
		// The list holds two entries, matching the two status-3 records.
		assertEquals(2, lv.getAdapter().getCount());
		// Position 1 is the campo 30 record, whose id goes back to Registro in the result intent.
		shadowOf(lv).performItemClick(1);
		// cargarArchivo's result code and intent are passed to Registro, which runs
		// onActivityResult.
		shadowOf(reg).receiveResult(abrir.intent, shadowOf(ca).getResultCode(), shadowOf(ca).getResultIntent());
		assertEquals("Campo: 30  Fecha: 2026-03-30", reg.lblInfo.getText().toString());
	}
}
