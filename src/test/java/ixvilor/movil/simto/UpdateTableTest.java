/*
 * Robolectric tests of the catalog refresh started from Registro's menu, checked against the rows
 * that SimtoServer serves from stubs/catalogos.txt. They also check what a failed or offline
 * refresh leaves in the tables.
 */
package ixvilor.movil.simto;

import static ixvilor.movil.simto.Datos.alerta;
import static ixvilor.movil.simto.Datos.base;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.SimtoServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTableTest {
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();
	SimtoServer servidor;
	Registro reg;

	@Before
	public void setUp() throws Exception {
		servidor = Datos.servidor(carpeta.getRoot().toPath());
		reg = Robolectric.buildActivity(Registro.class).setup().get();
	}

	@After
	public void tearDown() {
		servidor.http.stop(0);
	}

	@Test
	public void refreshesTheCatalogsFromTheServer() throws Exception {
		// The server does not send this row, so its absence afterwards shows that a refresh
		// replaces the table rather than adding to it.
		base().execute("INSERT INTO catOrganos (id, name) VALUES (9, 'Raiz')");
		shadowOf(reg).clickMenuItem(R.id.optActualizar);
		// catRecomendaciones is the last of the three tables refreshed, so its message is the
		// latest toast.
		assertEquals("Tabla catRecomendaciones actualizada", alerta());

		List<String> lineas = Files.readAllLines(Paths.get("stubs", "catalogos.txt"));
		for (String linea : lineas) {
			// Each line is tabla;id;name.
			String[] f = linea.split(";");
			assertEquals(f[1], base().getIDPorValor(f[0], f[2]));
			assertEquals(f[2], base().getValorPorID(f[0], f[1]));
		}
		int total = 0;
		for (String tabla : new String[] { "catFenologias", "catOrganos", "catRecomendaciones" })
			total += base().selectFromTabla(tabla).getCount();
		// Equal totals mean no row beyond the served lines remains in any of the three tables.
		assertEquals(lineas.size(), total);
		assertEquals("", base().getIDPorValor("catOrganos", "Raiz"));
	}

	@Test
	public void keepsTheTableWhenTheServerOrNetworkFails() {
		long id = Datos.registro(Datos.IMEI, 2, 11, "2026-05-01");
		updateTable u = new updateTable();
		u.updateTable(Constants.table1, reg);
		// A refresh that fails returns false, shows the error toast and leaves the records table
		// untouched.
		assertFalse(u.update());
		assertEquals("Hubo un error al obtener los datos, intente de nuevo", alerta());
		assertEquals(2, Datos.status(id));

		base().execute("INSERT INTO catOrganos (id, name) VALUES (9, 'Raiz')");
		Datos.offline();
		// Offline, the refresh leaves catOrganos with its single local row.
		shadowOf(reg).clickMenuItem(R.id.optActualizar);
		assertEquals("Por favor compruebe su conexion a Internet", alerta());
		assertEquals(1, base().selectFromTabla("catOrganos").getCount());
		assertEquals("Raiz", base().getValorPorID("catOrganos", "9"));
	}
}
