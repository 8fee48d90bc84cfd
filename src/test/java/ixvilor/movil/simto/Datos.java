package ixvilor.movil.simto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.SimtoServer;

/** Test data: records in the app's database, the phone's state and the server stand-in. */
class Datos {
	static final String IMEI = "356938035643809";

	static DBHelper base() {
		return new DBHelper(RuntimeEnvironment.getApplication(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
	}

	static long registro(String imei, int status, int campo, String fecha) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		p.add(new BasicNameValuePair("imei", imei));
		p.add(new BasicNameValuePair("status", "" + status));
		p.add(new BasicNameValuePair("campo_id", "" + campo));
		p.add(new BasicNameValuePair("fecha", fecha));
		return base().insertar(p);
	}

	/** The record's status, or -1 when it is gone. */
	static int status(long id) {
		Cursor c = base().selectRecordFromID("" + id);
		return c.moveToFirst() ? c.getInt(8) : -1;
	}

	/** The phone with its IMEI, and the server stand-in behind the JVM's proxy setting. */
	static SimtoServer servidor(Path archivos) throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		SimtoServer s = new SimtoServer(0, archivos);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + s.http.getAddress().getPort());
		return s;
	}

	static void offline() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The latest alert, once the main looper has shown what was posted to it. */
	static String alerta() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}
}
