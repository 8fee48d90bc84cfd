/*
 * Lists the rows with status 3 by the text in their column 9. Tapping an entry returns that row's
 * column-0 id as the "id_registro" extra with RESULT_OK and closes the activity. If there are no
 * such rows, it shows an alert and the list stays empty.
 */
package ixvilor.movil.simto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class cargarArchivo extends Activity
{
	FuncionesGenerales func;
	DBHelper dbH;
	ListView lv;
	String datos[];
	int ids[];
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cargar_archivo);
		
		func = new FuncionesGenerales(getApplicationContext());
		dbH = new DBHelper(getApplicationContext(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
		lv = findViewById(R.id.listArchivos);
		
		Cursor c = dbH.selectClavesPorStatus(3);
		int n = 0;
		if(c.moveToFirst())
		{
			// Both arrays are sized from the cursor count and filled at the same index, so list
			// position pos maps straight to ids[pos].
			datos = new String[c.getCount()];
			ids = new int[c.getCount()];
			do
			{
				datos[n] = c.getString(9);
				ids[n] = c.getInt(0);
				n++;
			} while (c.moveToNext());
			
			lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, datos));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View v,
						int pos, long lpos) 
				{
					Intent resultData = new Intent();
					resultData.putExtra("id_registro", ids[pos]);
					setResult(Activity.RESULT_OK, resultData);
					finish();
				}	
			});
		}
		else
		{
			// With no rows, no adapter or click listener is set and the activity stays open.
			func.alert(getString(R.string.msg_error_cero_registros));
		}
		c.close();
	}
	
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Returns true without inflating anything, so the options menu stays empty.
		return true;
	}
}
