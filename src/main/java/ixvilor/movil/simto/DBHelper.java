package ixvilor.movil.simto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Every method opens the database through getWritableDatabase. On first use that runs onCreate,
 * and when SQLITE_DB_VERSION rises it runs onUpgrade.
 */
public class DBHelper extends SQLiteOpenHelper {

	Context context;
	
	public DBHelper(Context context, String nombre, SQLiteDatabase.CursorFactory factory, int version) {
		
		super(context, nombre, factory, version);
		this.context = context;
	}

	/**
	 * Runs only when the database file does not exist yet. IF NOT EXISTS keeps each statement
	 * harmless if the table is already there.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		String qry = "";
		
		// ***** BODYS *****
		qry = Constants.CreateQry;				
		db.execSQL(qry);
		
		// ***** GENERAL *****
		qry = "CREATE TABLE IF NOT EXISTS catFenologias (";
		qry += "id integer primary key,";
		qry += "name text)";
		db.execSQL(qry);
		
		qry = "CREATE TABLE IF NOT EXISTS catOrganos (";
		qry += "id integer primary key,";
		qry += "name text)";
		db.execSQL(qry);

		qry = "CREATE TABLE IF NOT EXISTS catRecomendaciones (";
		qry += "id integer primary key,";
		qry += "name text)";
		db.execSQL(qry);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnte, int versionNue) {
	
		String qry = "";
		
		// Only the main table and two catalogs are dropped, so every pending trip record is lost
		// on upgrade. catRecomendaciones is kept, and IF NOT EXISTS below leaves its rows intact.
		db.execSQL("drop table if exists " + Constants.table1 + ";");
		db.execSQL("drop table if exists catFenologias;");
		db.execSQL("drop table if exists catOrganos;");
		
		// ***** BODYS *****
		qry = Constants.CreateQry;				
		db.execSQL(qry);

		// ***** GENERAL *****
		qry = "CREATE TABLE IF NOT EXISTS catFenologias (";
		qry += "id integer primary key,";
		qry += "name text)";
		db.execSQL(qry);
		
		qry = "CREATE TABLE IF NOT EXISTS catOrganos (";
		qry += "id integer primary key,";
		qry += "name text)";
		db.execSQL(qry);

		qry = "CREATE TABLE IF NOT EXISTS catRecomendaciones (";
		qry += "id integer primary key,";
		qry += "name text)";
		db.execSQL(qry);
	}
	
	/**
	 * Inserta un registro en la tabla definida en la clase Constants
	 * @param params
	 * @return ID del registro insertado o -1 si ocurrió un error
	 */
	public long insertar(List<NameValuePair> params) {

		long insert;

	    try {
			
			SQLiteDatabase bd = this.getWritableDatabase();
			ContentValues rec = new ContentValues();

			for(int i = 0; i < params.size(); i++) {
				// Every value is stored as text via toString. A null name or value throws, is
				// caught below and yields -1. Column affinity still converts numeric strings for
				// int and real columns.
				rec.put(params.get(i).getName().toString(), params.get(i).getValue().toString());
			}	
			
			insert = bd.insert(Constants.table1, null, rec);
			
			bd.close();
	    }
	    catch(Exception ex) {
			
	    	ex.printStackTrace();
	    	insert = -1;
	    }
		
		return insert;
	}

	public boolean modificar(int idx, List<NameValuePair> params) {

		boolean result = false;
		
	    try {
			
			SQLiteDatabase bd = this.getWritableDatabase();
			ContentValues rec = new ContentValues();
			
			for(int i = 0; i < params.size(); i++) {
				
				rec.put(params.get(i).getName().toString(), params.get(i).getValue().toString());
			}	
			
			// idx is an int, so the clause is a numeric literal such as " id=7". Returns true only
			// when exactly one row changed, so an unknown id gives false.
			int filas = bd.update(Constants.table1, rec, " id=" + idx, null);
			
			bd.close();
			
			if(filas == 1)
				result = true;
	    }
	    catch(Exception ex) {
			
	    	ex.printStackTrace();
	    }
		
		return result;
	}

	public boolean regresarTodos() {

		boolean result = false;

	    try {

			SQLiteDatabase bd = this.getWritableDatabase();
	    	// There is no WHERE clause, so every row gets status 2. Returns true even when the
	    	// table is empty.
	    	bd.execSQL("UPDATE " + Constants.table1 + " SET status = 2 ");

			result = true;
	    } catch (Exception ex) { ex.printStackTrace(); }
		
		return result;
	}

	/**
	 * Elimina un registro en la tabla definida en la clase Constants
	 * @param idx ID del registro a eliminar
	 * @return util para verificar la operacion de borrado
	 */
	public boolean eliminar(int idx) {
		
		boolean result = false;
		int filas      = 0;
		
		try {
			
			SQLiteDatabase bd = this.getWritableDatabase();			
			// As in modificar, returns true only if exactly one row was deleted.
			filas = bd.delete(Constants.table1, " id=" + idx, null);			
			bd.close();
			
			if(filas == 1)
				result = true; 
		} 
		catch(Exception ex) {
			
			ex.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Obtiene cursor que contiene los valores id, name de la tabla 't'
	 * @param t nombre de la tabla sobre la que se realiza la consulta
	 * @return cursor de la consutla de datos
	 * **************************************************************************************************** */
	public Cursor selectFromTabla(String t) {
		Cursor crs = null;
		
		try{
			SQLiteDatabase bd = this.getWritableDatabase();
			// The table name is concatenated, so it must name a table with id and name columns.
			// Rows are sorted by name. Returns null on SQLiteException, and the caller must close
			// the cursor.
			crs = bd.rawQuery("SELECT id, name from " + t + " order by 2", null);
		} 
		catch(SQLiteException ex) {
			ex.printStackTrace();
		}
		
		return crs;
	}

	/**
	 * Obtiene cursor que contiene el registro con clave = key
	 * @param key clave del registro a seleccionar
	 * @return todos los valores asociados al registro seleccionado
	 * **************************************************************************************************** */
	public Cursor selectRecordFromClave(String key) {
		Cursor crs = null;
		
		try{
			SQLiteDatabase bd = this.getWritableDatabase();
			crs = bd.rawQuery("SELECT * FROM " + Constants.table1 + " WHERE id = ?", new String[] { String.valueOf(key) }); 
		} 
		catch(SQLiteException ex) {
			ex.printStackTrace();
		}
		
		return crs;
	}
	
	public Cursor selectRecordFromID(String key) {
		Cursor crs = null;
		
		try{
			SQLiteDatabase bd = this.getWritableDatabase();
			crs = bd.rawQuery("SELECT * FROM " + Constants.table1 + " WHERE id = ?", new String[] { String.valueOf(key) }); 
		} 
		catch(SQLiteException ex) {
			ex.printStackTrace();
		}
		
		return crs;
	}
	
	/**
	 * Obtiene todos los registros de una tabla que tengan el status = x
	 * @param x el status con que deben coincidir los registros
	 * @return cursor con los registros que obtuvieron coincidencia en el status
	 * **************************************************************************************************** */
	public Cursor selectClavesPorStatus(int x) {
		Cursor crs = null;
		
		try{
			SQLiteDatabase bd = this.getWritableDatabase();
			// x is an int, so the clause becomes a numeric literal such as "status = 2". Returns
			// null on SQLiteException.
			crs = bd.rawQuery("SELECT * FROM " + Constants.table1 + " WHERE status = " + x, null); 
		} 
		catch(SQLiteException ex) {
			ex.printStackTrace();
		}
		
		return crs;
	}
	
	/**
	 * Obtiene el ID a partir de la fecha y el id del Campo
	 * @param Fecha
	 * @param IDCampo
	 * @return cursor con el ID del registro
	 * **************************************************************************************************** */
	public Cursor getIDFechaCampo(String Fecha, String IDCampo) {

		Cursor crs = null;
		
		try{
			SQLiteDatabase bd = this.getWritableDatabase();
			// Values are bound as text. campo_id has integer affinity, so "5" still matches 5. A
			// null argument binds the text "null", not SQL NULL.
			crs = bd.rawQuery("SELECT id from " + Constants.table1 + " WHERE fecha = ? AND campo_id = ?",
					new String[] { String.valueOf(Fecha), String.valueOf(IDCampo) });
		} 
		catch(SQLiteException ex) {
			ex.printStackTrace();
		}
		
		return crs;
	}
	
	/**
	 * Obtiene el ID a partir de la fecha y el id del Campo
	 * @param Fecha
	 * @param IDCampo
	 * @return cursor con el ID del registro con el status correspondiente
	 * **************************************************************************************************** */
	public Cursor getIDFechaCampo(String Fecha, String IDCampo, String Status) {

		Cursor crs = null;
		
		try{
			SQLiteDatabase bd = this.getWritableDatabase();
			crs = bd.rawQuery("SELECT id from " + Constants.table1 + " WHERE fecha = ? AND campo_id = ? AND status = ?",
					new String[] { String.valueOf(Fecha), String.valueOf(IDCampo), String.valueOf(Status) });
		} 
		catch(SQLiteException ex) {
			ex.printStackTrace();
		}
		
		return crs;
	}
	
	/**
	 * Obtiene el ID a partir de un nombre (texto); si no existe el dato retorna cadena vacia y si ocurre un error retorna -1
	 * @param Tabla
	 * @param Valor
	 * @return ID encontrado
	 */
	public String getIDPorValor(String Tabla, String Valor) {
		String ret = "";
		
		try{
			SQLiteDatabase bd = this.getWritableDatabase();
			// LIMIT 1 means the loop reads at most one row. Returns "" when no name matches and
			// "-1" on error, so callers must tell both apart from a real id.
			Cursor crs 		  = bd.rawQuery("SELECT id from " + Tabla + " WHERE name = ? LIMIT 1 ", new String[] { String.valueOf(Valor) });
			
			if(crs.moveToFirst()) {
				do {
					ret = crs.getString(0);
				} while(crs.moveToNext());
			}
			crs.close();
		} 
		catch(SQLiteException ex) {
			ex.printStackTrace();
			ret = "-1";
		}
		
		return ret;
	}
	
	public String getValorPorID(String Tabla, String Valor) {
		String ret = "";
		
		try{
			SQLiteDatabase bd = this.getWritableDatabase();
			// This is the reverse lookup and returns the name for an id. It uses the same "" for
			// no match and "-1" for error.
			Cursor crs 		  = bd.rawQuery("SELECT name from " + Tabla + " WHERE id = ? LIMIT 1 ", new String[] { String.valueOf(Valor) });
			
			if(crs.moveToFirst()) {
				do {
					ret = crs.getString(0);
				} while(crs.moveToNext());
			}
			crs.close();
		} 
		catch(SQLiteException ex) {
			ex.printStackTrace();
			ret = "-1";
		}
		
		return ret;
	}
	
	public boolean execute(String qry) {
		boolean result = true;
		
		try{
			SQLiteDatabase bd = this.getWritableDatabase();
			// Runs the statement exactly as given, with no bound parameters. Returns false only on
			// SQLiteException.
			bd.execSQL(qry);
		} 
		catch(SQLiteException ex) {
			ex.printStackTrace();
			result = false;
		}
		
		return result;
	}
	
	public Cursor selectFromTable(String t) {
		Cursor crs = null;
		
		try{
			SQLiteDatabase bd = this.getWritableDatabase();
			crs = bd.rawQuery("SELECT id, name from " + t + " order by 2", null);
		} 
		catch(SQLiteException ex) {
			ex.printStackTrace();
		}
		
		return crs;
	}
}
