/*
 * Launcher screen that opens the app database and exposes a WebAppInterface to the WebView's
 * scripts as "Android". Its menu can open SubirDatos, or open cargarArchivo for a result whose
 * chosen record is then shown in lblInfo. It can also refresh the three catalog tables in turn on
 * the main thread.
 */
package ixvilor.movil.simto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Actividad principal (LAUNCHER): pagina web con la interfaz "Android" y el menu que abre las
 * demas pantallas y actualiza los catalogos
 */
public class Registro extends Activity
{
	DBHelper dbH;
	TextView lblInfo;
	WebView webView;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//SubirDatos y updateTable llaman al servidor desde el hilo principal
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);

		dbH = new DBHelper(getApplicationContext(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
		lblInfo = findViewById(R.id.lblInfo);
		webView = findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new WebAppInterface(this, webView), "Android");
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case R.id.optSubir:
				startActivity(new Intent(this, SubirDatos.class));
				return true;
			case R.id.optAbrir:
				startActivityForResult(new Intent(this, cargarArchivo.class), 1);
				return true;
			case R.id.optActualizar:
				// Each table gets a fresh updateTable, and the result of update() is ignored, so
				// one failed table does not skip the rest.
				for(String t : new String[] { "catFenologias", "catOrganos", "catRecomendaciones" })
				{
					updateTable u = new updateTable();
					u.updateTable(t, this);
					u.update();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK)
		{
			//REGISTRO ELEGIDO EN cargarArchivo
			Cursor c = dbH.selectRecordFromID("" + data.getIntExtra("id_registro", 0));
			// A missing "id_registro" extra gives id 0; when no row matches, the label keeps its
			// old text.
			if(c.moveToFirst())
			{
				// Column 9 is the field and column 2 the date, so a record with campo 30 and fecha
				// 2026-03-30 shows "Campo: 30  Fecha: 2026-03-30".
				lblInfo.setText("Campo: " + c.getString(9) + "  Fecha: " + c.getString(2));
			}
			c.close();
		}
	}
}
