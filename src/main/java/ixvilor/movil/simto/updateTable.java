/*
 * Replaces a local table's rows with rows supplied by the server. update() posts the app name,
 * table name, device id and response format to the update URL. On a reply with success 1 and msg
 * "OK", it deletes every row of the table and runs the returned qry statement, both inside one
 * transaction. It returns true only on that path; every failure shows an alert and returns false.
 */
package ixvilor.movil.simto;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class updateTable 
{
	private String tabla;
	private DBHelper dbH;
	private Registro act;
	private FuncionesGenerales func;
	
	/**
	 * Declared void, so this is an ordinary method, not a constructor. It must be called before
	 * update(), which dereferences act.
	 */
	public void updateTable(String t, Registro _act)
	{
		tabla = t;
		act = _act;
	}
	public boolean update()
	{
		JSONObject res;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		dbH = new DBHelper(act.getApplicationContext(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
		func = new FuncionesGenerales(act.getApplicationContext());
		TelephonyManager telephonyManager = (TelephonyManager)act.getSystemService(Context.TELEPHONY_SERVICE);
		
		//GENERAL
		params.add(new BasicNameValuePair("app", Constants.SYS_APP_NAME));
		params.add(new BasicNameValuePair("tabla", tabla));
		params.add(new BasicNameValuePair("imei", telephonyManager.getDeviceId()));
		params.add(new BasicNameValuePair("response", "JSON"));
		
		//Query a todos los datos SIMTO
		String url = Constants.SYS_URL_UPDTABLE;
		
		try
		{	
			if(func.isOnline())
			{
				// The reply is accepted only when success is 1 and msg is exactly "OK"; anything
				// else alerts and returns false.
				if((res = func.getJSONFromUrl(url, params))!= null && 
						res.has("success") && 
						!res.isNull("success") && 
						res.getInt("success") == 1 &&
						res.has("msg") &&
						!res.isNull("success") &&
						res.getString("msg").compareTo("OK")==0)
				{
					// The server sends SQL text, which is executed as-is after the table is
					// emptied.
					String qry = res.getString("qry");
					
					//VACIAR TABLA
					dbH.getWritableDatabase().beginTransaction();
					try
					{
						if(dbH.execute("DELETE FROM "+tabla))
						{
							//INSERTAR NUEVAS
							if(dbH.execute(qry))
							{
								dbH.getWritableDatabase().setTransactionSuccessful();
								func.alert("Tabla "+tabla+" actualizada");
								dbH.selectFromTabla(tabla);
							}
							else
							{
								func.alert("Hubo un error al actualizar, intente de nuevo...");
								return false;
							}
						}
						else
						{
							func.alert("Hubo un error al limpiar la tabla, intente de nuevo...");
							return false;
						}
							
					}
					catch(SQLiteException e)
					{
						func.alert(e.getMessage());
						return false;
					}
					finally
					{
						dbH.getWritableDatabase().endTransaction();
					}
				}
				else
				{
					func.alert("Hubo un error al obtener los datos, intente de nuevo");
					return false;
				}
			}
			else
			{
				func.alert("Por favor compruebe su conexion a Internet");
				return false;
			}
			
		}
		catch(JSONException e)
		{
			// A missing or mistyped field in the reply lands here and returns false without
			// touching the table.
			func.alert(e.getMessage());
			return false;
		}
		return true;
	}
}
