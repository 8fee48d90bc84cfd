/*
 * Shows how many table rows are waiting with status 2 and, when online, posts each of them to the
 * server in the background. onCreate counts the pending rows for the legend. fnCargarDatos opens a
 * cursor over the status-2 rows, already on its first row, and hands it to CargarDatos. That task
 * copies each row's columns into SYS_VALUES, pairs them with SYS_FIELDS as POST parameters, marks
 * accepted rows status 1 and advances a progress dialog. When it ends, the count and legend are
 * refreshed. A menu item uploads the whole SQLite database file, tagged with the device id.
 */
package ixvilor.movil.simto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SubirDatos extends Activity 
{
	/***
	 * PROGRESS BAR VARS
	 * */
	  
	int delay = 40;
    int maxBarValue = 200;
    int typeBar = 1;
    
    /**
     * Cached count of status-2 rows, read in onCreate and again after each upload run. It feeds
     * the legend and maxBarValue.
     */
    private int NUM_REG; //NUMERO DE REGISTROS A SUBIR
    private FuncionesGenerales func;
    private DBHelper dbH;
    private int RegInsertados = 0;
    TextView lblConteo;
    /**
     * SYS_FIELDS and SYS_VALUES are parallel: the value at index i is sent under the name at index
     * i.
     */
    private String[] SYS_FIELDS;
    private String[] SYS_VALUES;
    /**
     * Holds the server reply for the row currently being sent; it is reset to null before each
     * request.
     */
    private JSONObject res;

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_sd);
		// Must run before any upload, because doInBackground writes into SYS_VALUES by index.
		setDefaults();
		//INICIALIZAR CLASES
		func = new FuncionesGenerales(getApplicationContext());
		dbH = new DBHelper(getApplicationContext(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
		NUM_REG = getNumRegistrosPorStatus(2);
		updateLegend();
	}
	
	/**
	* @method fnCargarDatos
	* @description Carga los registros con status 2 (Por enviar)
	* 			   Y los envía al servidor si hay conexión
	* @param View view
	* */
	public void fnCargarDatos(View view)
	{
		// When offline, only an alert is shown and the database is not touched.
		if(func.isOnline())
		{
			try
			{
				dbH = new DBHelper(getApplicationContext(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
				dbH.getReadableDatabase();
				// On the upload path this cursor is not closed here; ownership passes to
				// CargarDatos, which closes it after its loop.
				Cursor c = dbH.selectClavesPorStatus(2);
				maxBarValue = NUM_REG;
				if(c.getCount() > 0)
				{
					// The task's do-while loop reads the current row before advancing, so the
					// cursor must already sit on the first row.
					if(c.moveToFirst())
					{
						new CargarDatos().execute(c);
					}
					else
					{
						c.close();
						func.alert(getString(R.string.msg_error_cero_registros));
					}
				}
				else
				{
					c.close();
					func.alert(getString(R.string.msg_error_cero_registros));
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				func.alert(getString(R.string.msg_error_insertar));
			}
		}
		else
		{
			func.alert(getString(R.string.msg_error_no_connection));
		}
	}
	
	/**
	* Devuelve el número de registros con el status indicado
	* */
	public int getNumRegistrosPorStatus(int status)
	{
		// COUNT returns one row, so num is normally that count and stays 0 only if the cursor is
		// empty.
		String q = "SELECT COUNT(id) from "+Constants.table1+" Where Status = "+status;
		//AbrirBD
		dbH = new DBHelper(getApplicationContext(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
		SQLiteDatabase bd = dbH.getReadableDatabase();
		Cursor c = bd.rawQuery(q, null);
		int num=0;
		if(c.moveToFirst())
		{
			num = c.getInt(0);
		}
		c.close();
		dbH.close();
		
		return num;
	}
	
	/**
	* @method setDefaults
	* @description Carga parametros iniciales de configuración
	* */
	public void setDefaults()
	{
		SYS_VALUES = new String[Constants.SYS_PARAM_NUMBER];
		
		SYS_FIELDS = Constants.SYS_FIELDS;
		
		for(int i=0;i<Constants.SYS_FIELDS.length;i++)
		{
			// Seeds every value with an empty string, so any slot the task does not fill is sent
			// as "" rather than null.
			SYS_VALUES[i] = "";

		}
	}
	
	/**
	* Actualiza el texto indicando el número de capturas sin subir
	* */
	public void updateLegend()
	{
		lblConteo = findViewById(R.id.lblConteo);
		// For example, NUM_REG = 5 gives "Hay un total de 5 registros sin subir".
		lblConteo.setText("Hay un total de "+NUM_REG+" registros sin subir");
	}
	
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	} 
	
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.sd_menu, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean retornOp = false;
		TelephonyManager telephonyManager = (TelephonyManager)
	            getSystemService(Context.TELEPHONY_SERVICE);
		
		switch(item.getItemId())
		{
			case R.id.optSubirArchivo:
				//AbrirBD
				dbH = new DBHelper(getApplicationContext(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
				SQLiteDatabase bd = dbH.getReadableDatabase();
				// The path of the open database file is what gets uploaded, so the server receives
				// the entire local database rather than selected rows.
				String f = bd.getPath();
				
				if(func.subirArchivo(f, telephonyManager.getDeviceId().toString()))
				{
					func.alert(getString(R.string.msg_ok_file_upload));
				}
				else
				{
					func.alert(getString(R.string.msg_error_file_upload));
				}
				retornOp = true;
				break;
			default:
				 retornOp = super.onOptionsItemSelected(item);
				break;
		}
		
		return retornOp;
	}
	/**
	* @class CargarDatos(extends AsyncTask)
	* @method onPreExecute
	* @method onProgressUpdate
	* @method onPostExecute
	* @method doInBackground
	* @description Sube informacion al servidor (vía POST Y JSON) En segundo plano
	* */
	private class CargarDatos extends AsyncTask<Cursor, Integer, String>
	{
		Cursor c;	
		ProgressDialog dialog;
		/**
		 * Evaluated when the task object is built in fnCargarDatos, so the dialog's maximum equals
		 * the pending count at that moment.
		 */
		int MAX_VAL = getNumRegistrosPorStatus(2);
		
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(SubirDatos.this);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setMax(MAX_VAL);
			dialog.show();
			RegInsertados = 0;
			super.onPreExecute();
		}
		protected void onProgressUpdate(Integer ...values)
		{
			// Each accepted row publishes 1, so the bar reaches MAX_VAL only if every row is
			// accepted.
			dialog.incrementProgressBy(values[0]);
			super.onProgressUpdate(values);
		}
		protected void onPostExecute(String n)
		{
			func.alert(RegInsertados+" Registros insertados correctamente");
			// Rows marked status 1 drop out of this recount; rejected or skipped rows stay
			// pending.
			NUM_REG = getNumRegistrosPorStatus(2);
			updateLegend();
			super.onPostExecute(n);
		}
		protected String doInBackground(Cursor... _c) 
		{	
			c = _c[0];
			int i=0;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
		
				do
				{	
					//NUEVO METODO .... GENERAL DE TODOS LOS CAMPOS (SYS_FIELDS)
					i=0;
					params.clear();
					SYS_VALUES[i] = ""+c.getLong(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getFloat(i);
					i++;
					SYS_VALUES[i] = ""+c.getFloat(i);
					i++;
					SYS_VALUES[i] = ""+c.getFloat(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getInt(i);
					i++;
					SYS_VALUES[i] = ""+c.getInt(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getInt(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					SYS_VALUES[i] = ""+c.getString(i);
					i++;
					
					//GUARDA TODOS LOS PARAMETROS EN GENERAL
					for(i=0;i<Constants.SYS_PARAM_NUMBER;i++)
					{
						params.add(new BasicNameValuePair(SYS_FIELDS[i], SYS_VALUES[i]));
					}
					try
					{
						// Sends the value of the field named "id" again as id_bd_cel. If "id" is
						// not in SYS_FIELDS, indexOf gives -1 and the index throws, which the
						// outer catch handles.
						params.add(new BasicNameValuePair("id_bd_cel", ""+ SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf("id")]));
						res = null;
						
						// Connectivity is checked per row; a row sent while offline is skipped
						// with its status unchanged.
						if(func.isOnline())
						{
							try {
								res = func.getJSONFromUrl(Constants.SYS_URL, params);
							
								// A row counts as accepted only when success is 1 and msg is
								// exactly "Insertado"; any other reply leaves it pending and adds
								// no progress.
								if(res != null &&
									res.has("success") && 
									!res.isNull("success") && 
									res.getInt("success") == 1 &&
									res.has("msg") &&
									!res.isNull("success") &&
									res.getString("msg").compareTo("Insertado")==0)
								{
										List<NameValuePair> pp = new ArrayList<NameValuePair>();
										pp.add(new BasicNameValuePair("status", "1"));
										// Column 0 is the row key, narrowed to int for modificar.
										if(dbH.modificar((int)c.getLong(0), pp))
										{
											this.publishProgress(1);
											RegInsertados++;
										}
									
								}
							}catch (JSONException e) {
								e.printStackTrace();
								List<NameValuePair> pp = new ArrayList<NameValuePair>();
								pp.add(new BasicNameValuePair("status", "2"));
								
								if(dbH.modificar((int) c.getLong(0), pp))
								{
									func.alert(getString(R.string.msg_error_insertar));
									dialog.dismiss();
								}
							}
						}
					} 
					catch ( Exception e )
					{
						e.printStackTrace();
									
						List<NameValuePair> pp = new ArrayList<NameValuePair>();
						pp.add(new BasicNameValuePair("status", "2"));
						
						if(dbH.modificar((int)c.getLong(0), pp))
						{
							func.alert(getString(R.string.msg_error_insertar));
							dialog.dismiss();
						}
					}
					
				} while(c.moveToNext());
			// Closes the cursor handed over by fnCargarDatos once every row has been visited.
			dialog.dismiss();
			if (!c.isClosed()) 
			{
				c.close();
			}
			
			return null;
		}
	}
}
