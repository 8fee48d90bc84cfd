package ixvilor.movil.simto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Funciones generales: estado de la red, avisos y comunicacion con el servidor
 */
public class FuncionesGenerales
{
	Context cntxt;
	Handler handler;

	public FuncionesGenerales(Context c)
	{
		cntxt = c;
		handler = new Handler(cntxt.getMainLooper());
	}

	/**
	 * @return 'true' si hay una red activa y conectada
	 */
	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager)cntxt.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * Muestra un Toast; se publica en el hilo principal, asi que puede llamarse desde segundo plano
	 */
	public void alert(final String msg)
	{
		handler.post(new Runnable()
		{
			public void run()
			{
				Toast.makeText(cntxt, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Envia 'params' por POST (application/x-www-form-urlencoded, UTF-8) y lee la respuesta JSON
	 * @return la respuesta; null si la peticion falla
	 * @throws JSONException si la respuesta no es JSON
	 */
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) throws JSONException
	{
		StringBuilder body = new StringBuilder();
		String respuesta;

		try
		{
			for(NameValuePair p : params)
			{
				if(body.length() > 0)
					body.append('&');
				body.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
			}
			respuesta = enviar(url, "application/x-www-form-urlencoded; charset=UTF-8", body.toString().getBytes("UTF-8"));
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}

		return new JSONObject(respuesta);
	}

	/**
	 * Sube el archivo 'path' y el imei del equipo (multipart/form-data) a Constants.SYS_URL_UF
	 * @return 'true' si el servidor responde success 1
	 */
	public boolean subirArchivo(String path, String imei)
	{
		String limite = "SIMTO" + System.currentTimeMillis();

		try
		{
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			body.write(("--" + limite + "\r\nContent-Disposition: form-data; name=\"imei\"\r\n\r\n" + imei + "\r\n"
					+ "--" + limite + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + new File(path).getName() + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			copiar(new FileInputStream(path), body);
			body.write(("\r\n--" + limite + "--\r\n").getBytes("UTF-8"));

			JSONObject res = new JSONObject(enviar(Constants.SYS_URL_UF, "multipart/form-data; boundary=" + limite, body.toByteArray()));
			return res.optInt("success") == 1;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private String enviar(String url, String tipo, byte[] datos) throws IOException
	{
		HttpURLConnection con = (HttpURLConnection)new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", tipo);
		OutputStream os = con.getOutputStream();
		os.write(datos);
		os.close();

		ByteArrayOutputStream respuesta = new ByteArrayOutputStream();
		copiar(con.getInputStream(), respuesta);
		con.disconnect();
		return respuesta.toString("UTF-8");
	}

	private static void copiar(InputStream in, OutputStream out) throws IOException
	{
		byte[] buf = new byte[8192];
		int n;
		while((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
		in.close();
	}
}
