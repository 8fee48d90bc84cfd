/*
 * Robolectric tests of SubirDatos against SimtoServer, reached through the JVM proxy setting. They
 * cover sending pending records, sending the database file, and the messages for no records,
 * refused records, a stopped server and no network.
 */
package ixvilor.movil.simto;

import static ixvilor.movil.simto.Datos.IMEI;
import static ixvilor.movil.simto.Datos.alerta;
import static ixvilor.movil.simto.Datos.registro;
import static ixvilor.movil.simto.Datos.status;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.SimtoServer;

@RunWith(RobolectricTestRunner.class)
public class SubirDatosTest {
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();
	SimtoServer servidor;

	@Before
	public void setUp() throws Exception {
		servidor = Datos.servidor(carpeta.getRoot().toPath());
		// AsyncTasks run at once on the calling thread, so each upload has finished when the test
		// reads the toast.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		servidor.http.stop(0);
	}

	/**
	 * Presses the send button and returns the latest toast once the main looper has run.
	 */
	static String enviar(SubirDatos sd) {
		sd.findViewById(R.id.btnCargar).performClick();
		return alerta();
	}

	@Test
	public void uploadsThePendingRecords() {
		long[] ids = { registro(IMEI, 2, 11, "2026-05-01"), registro(IMEI, 2, 12, "2026-05-02"), registro(IMEI, 2, 13, "2026-05-03") };
		// Status 3 marks a record already sent; it is neither sent again nor changed.
		long subido = registro(IMEI, 3, 14, "2026-05-04");
		SubirDatos sd = Robolectric.buildActivity(SubirDatos.class).setup().get();

		assertEquals("3 Registros insertados correctamente", enviar(sd));
		assertEquals(3, servidor.registros.size());
		for (int i = 0; i < ids.length; i++) {
			// The server keys records by IMEI and local id, so campo_id 11, 12 and 13 match ids in
			// order; each sent record becomes status 1.
			assertEquals("" + (11 + i), servidor.registros.get(IMEI + "/" + ids[i]).get("campo_id"));
			assertEquals(1, status(ids[i]));
		}
		assertEquals(3, status(subido));
		assertEquals("Hay un total de 0 registros sin subir", ((TextView) sd.findViewById(R.id.lblConteo)).getText().toString());
	}

	@Test
	public void uploadsTheDatabaseFile() throws Exception {
		registro(IMEI, 2, 11, "2026-05-01");
		SubirDatos sd = Robolectric.buildActivity(SubirDatos.class).setup().get();
		shadowOf(sd).clickMenuItem(R.id.optSubirArchivo);

		assertEquals(sd.getString(R.string.msg_ok_file_upload), alerta());
		Path copia = carpeta.getRoot().toPath().resolve(IMEI).resolve(Constants.SQLITE_DB_NAME);
		// The server saves the file in a folder named by the IMEI, and its bytes must equal the
		// local database file.
		assertArrayEquals(Files.readAllBytes(sd.getDatabasePath(Constants.SQLITE_DB_NAME).toPath()), Files.readAllBytes(copia));
	}

	@Test
	public void failsWithoutRecordsServerOrNetwork() {
		SubirDatos sd = Robolectric.buildActivity(SubirDatos.class).setup().get();
		assertEquals(sd.getString(R.string.msg_error_cero_registros), enviar(sd));

		// The server refuses a record with an empty IMEI, so none is counted and the record stays
		// at status 2.
		long sinImei = registro("", 2, 11, "2026-05-01");
		assertEquals("0 Registros insertados correctamente", enviar(sd));
		assertEquals(2, status(sinImei));
		assertEquals(0, servidor.registros.size());

		servidor.http.stop(0);
		shadowOf(sd).clickMenuItem(R.id.optSubirArchivo);
		assertEquals(sd.getString(R.string.msg_error_file_upload), alerta());

		// With no active network, the no-connection message is shown instead of the server error.
		Datos.offline();
		assertEquals(sd.getString(R.string.msg_error_no_connection), enviar(sd));
	}
}
