package ixvilor.movil.simto;

import android.location.LocationManager;

import java.util.Vector;

public final class Constants {

	/**
	 * Constantes generales del sistema
	 */
	// *** INFORMACION GENERAL ***
	public final static 	String SYS_APP_NAME 		= "SIMTO";			// *** identificador de aplicacion
	/**
	 * All three server URLs below are built from HOST, so changing it redirects every upload.
	 */
	public final static  	String HOST 				= "muestreo-server.example";
	public final static		String SYS_URL 				= "http://"+HOST+"/android.php/"+SYS_APP_NAME+"/guarda";
	public final static		String SYS_URL_UF 			= "http://"+HOST+"/android.php/"+SYS_APP_NAME+"/uploadFile";
	public final static		String SYS_URL_UPDTABLE		= "http://"+HOST+"/android.php/"+SYS_APP_NAME+"/updateTable";

	public  static final Float  MIN_ACCURACY 		= 30f;
	public  static 		 long   mTimeInterval 		= 10000;			// *** tiempo entre cada escaneo para obtener la posicion (milisegundos)
	public  static 		 double lastLatitud 		= -9999;			// *** se inicializan con un valor para detectar que nunca se actualizaron con datos de un GPS
	public  static 		 double lastLongitud 		= -9999;			// *** se inicializan con un valor para detectar que nunca se actualizaron con datos de un GPS
	public  static 		 double lastAccuracy 		= -9999;			// *** se inicializan con un valor para detectar que nunca se actualizaron con datos de un GPS
	public  static final String GPSProv 			= LocationManager.GPS_PROVIDER;
	
	/**
	 * Generales para el manejo de SQLite
	 */
	public  static final String SQLITE_DB_NAME 		  = "db_SIMTO";		// *** nombre del archivo local sqlite
	/**
	 * Raising this makes DBHelper.onUpgrade drop and recreate the tables, which discards every
	 * stored record.
	 */
	public  static final int 	SQLITE_DB_VERSION     = 2;				// *** usar siempre valores enteros

	/**
	 * Especificos del sistema
	 */
	
	public static final String table1					 = "muestreo_trips";
	/**
	 * These column names must match the NameValuePair names passed to DBHelper.insertar and
	 * modificar. An unknown name makes the insert return -1.
	 */
	public static final String CreateQry				 = "CREATE TABLE IF NOT EXISTS " + table1 + "(" +
															"id integer primary key autoincrement," +
															"imei text," +
															"fecha text," +
															"fechaHora text," +
															"lon real," +
															"lat real," +
															"accuracy real," +
															"updated text," +
															"status int," +					// *** estado del registro
															"campo_id int," +
															"superficie real," +
															"fenologia text," +
															"produccion real," +
															"recomendacion int," +
															"organo text," +
															"insectos_encontrados int," +
															"insectos text," +
															"lat_muestreos text," +
															"lon_muestreos text," +
															"acc_muestreos text," +
															"ind_muestreos text," +
															"organos_muestreados int," +
															"organos_infestados int," +
															"pct_infestacion real)";
			
	/**
	 * Both arrays below are sized by this value, so their indexes run from 0 to 23.
	 */
	public  static final 	  int    SYS_PARAM_NUMBER 	 = 24;				// *** Total de parametros del sistema
	public  static final 	  int    SYS_PARAM_DEFAULT_NUMBER = 9;			// *** Total de parametros POR DEFAULT del sistema
	/**
	 * SYS_FIELDS names the columns of CreateQry in table order, the order in which SubirDatos reads
	 * and posts them. final only fixes the array references: SYS_VALUES starts as null, and any
	 * class can overwrite the slots of both.
	 */
	public  static final String[] SYS_FIELDS 			 = { "id", "imei", "fecha", "fechaHora", "lon", "lat", "accuracy", "updated",
															 "status", "campo_id", "superficie", "fenologia", "produccion", "recomendacion",
															 "organo", "insectos_encontrados", "insectos", "lat_muestreos", "lon_muestreos",
															 "acc_muestreos", "ind_muestreos", "organos_muestreados", "organos_infestados",
															 "pct_infestacion" };
	public  static final String[] SYS_VALUES 			 = new String[SYS_PARAM_NUMBER];

	/**
	 * These lists are static and shared by the whole app. Vector synchronizes each single call,
	 * but a sequence of calls across several lists is not atomic.
	 */
	public static final Vector<String> vLat = new Vector<String>();
	public static final Vector<String> vLon = new Vector<String>();
	public static final Vector<String> vAcc = new Vector<String>();
	public static final Vector<String> vOrganos = new Vector<String>();
	public static final Vector<String> vInsectos = new Vector<String>();


	public static float valorReferencia = 35;							// valor default del método de referencia-organización

	private Constants() { }
}
