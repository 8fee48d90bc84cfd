/*
 * Stand-in for the SIMTO server (its android.php endpoints), which can't be had here: a small
 * working replacement written from the app's callers, JDK only. Run from the project's root:
 *   java stubs/SimtoServer.java PORT
 * and point the app's HTTP at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SimtoServer {

	/** Rows of the catalogs that updateTable serves: tabla;id;name, one a line. */
	static final Path CATALOGOS = Paths.get("stubs", "catalogos.txt");

	/** Records stored by guarda, keyed "imei/id_bd_cel". */
	public final Map<String, Map<String, String>> registros = new ConcurrentHashMap<>();
	/** Where uploadFile saves files, in a folder per imei. */
	public final Path archivos;
	public final HttpServer http;

	public SimtoServer(int port, Path archivos) throws IOException {
		this.archivos = archivos;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/android.php/SIMTO/guarda", this::guarda);
		http.createContext("/android.php/SIMTO/uploadFile", this::uploadFile);
		http.createContext("/android.php/SIMTO/updateTable", this::updateTable);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		SimtoServer s = new SimtoServer(Integer.parseInt(args[0]), Paths.get("uploads"));
		System.out.println("SIMTO server on 127.0.0.1:" + s.http.getAddress().getPort());
	}

	void guarda(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex);
		String imei = form.get("imei"), id = form.get("id_bd_cel");
		if (imei == null || imei.isEmpty() || id == null || id.isEmpty()) {
			answer(ex, "{\"success\":0,\"msg\":\"Faltan imei o id_bd_cel\"}");
			return;
		}
		registros.put(imei + "/" + id, form);
		System.out.println("guarda " + form);
		answer(ex, "{\"success\":1,\"msg\":\"Insertado\"}");
	}

	void uploadFile(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] body = ex.getRequestBody().readAllBytes();
		String imei = null, nombre = null;
		byte[] datos = null;
		if (type != null && type.contains("boundary=")) {
			byte[] limite = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
			int at = indexOf(body, limite, 0);
			while (at >= 0) {
				int start = at + limite.length + 2, next = indexOf(body, limite, start);
				int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				if (next < 0 || headEnd < 0 || headEnd > next)
					break;
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				byte[] part = Arrays.copyOfRange(body, headEnd + 4, next - 2);
				if (head.contains("filename=\"")) {
					nombre = Paths.get(value(head, "filename=\"")).getFileName().toString();
					datos = part;
				} else if ("imei".equals(value(head, "name=\""))) {
					imei = new String(part, StandardCharsets.UTF_8);
				}
				at = next;
			}
		}
		if (datos == null || imei == null || imei.isEmpty() || nombre.isEmpty()) {
			answer(ex, "{\"success\":0,\"msg\":\"No se recibio el archivo\"}");
			return;
		}
		Path folder = archivos.resolve(Paths.get(imei).getFileName());
		Files.createDirectories(folder);
		Files.write(folder.resolve(nombre), datos);
		System.out.println("uploadFile " + folder.resolve(nombre) + " (" + datos.length + " bytes)");
		answer(ex, "{\"success\":1,\"msg\":\"OK\"}");
	}

	void updateTable(HttpExchange ex) throws IOException {
		String tabla = form(ex).get("tabla");
		StringBuilder values = new StringBuilder();
		for (String line : Files.readAllLines(CATALOGOS, StandardCharsets.UTF_8)) {
			String[] f = line.split(";", 3);
			if (f.length == 3 && f[0].equals(tabla))
				values.append(values.length() == 0 ? "" : ", ")
					.append("(").append(Long.parseLong(f[1].trim())).append(", '").append(f[2].replace("'", "''")).append("')");
		}
		if (values.length() == 0) {
			answer(ex, "{\"success\":0,\"msg\":\"Tabla desconocida\"}");
			return;
		}
		String qry = "INSERT INTO " + tabla + " (id, name) VALUES " + values;
		answer(ex, "{\"success\":1,\"msg\":\"OK\",\"qry\":\"" + qry.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
	}

	/** The form-encoded body; a field that comes twice keeps its first value. */
	static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	static String value(String head, String key) {
		int from = head.indexOf(key) + key.length();
		return head.substring(from, head.indexOf('"', from));
	}

	static int indexOf(byte[] data, byte[] what, int from) {
		for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
			int j = 0;
			while (j < what.length && data[i + j] == what[j])
				j++;
			if (j == what.length)
				return i;
		}
		return -1;
	}

	static void answer(HttpExchange ex, String json) throws IOException {
		byte[] out = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
