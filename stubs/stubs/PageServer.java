// Stand-in for the bank's page server, for tests and local runs only: it answers the app's
// requests with the pages in stubs/pages/ and records what it received.
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.util.encoders.Hex;

import app.crypto.StringCipher;

public final class PageServer
{
	static final String CONFIG = "src/main/assets/appConfig/conf_en.properties";
	static final Path PAGES = Paths.get("stubs", "pages");
	static final Path IMAGES = Paths.get("src", "main", "res", "drawable");

	// A form submit's answer page, chosen by the first entry whose field (and value, if given) is
	// in the body: the pressed button sends <buttonName>=<label>. LoginScreen is taken from config.
	static final String[][] NEXT_PAGE = {
		{ "__LOGOUT__", "LoginScreen" },
		{ "DeactivateUser=Yes", "Android_DeactivateDone" },
		{ "__AUTHENTICATE__=Continue", "Android_SMSOTPRq" },
		{ "__AUTHENTICATE__", "Android_Accounts" },
		{ "ActivateBtn", "Android_SMSOTPRq" },
		{ "Submit_SMSOTP", "Android_SetMPINRq" },
		{ "Set_MPIN", "Android_SetMPINDone" },
		{ "Change_MPIN", "Android_ChangeMPINDone" },
		{ "DeactivateSubmit", "Android_MorePage" },
		{ "SubmitBtn", "Android_FormResult" },
		{ "AccountBtn", "Android_AccountResult" },
		{ "requestFor=gps", "Android_NearByATMBranchList" },
	};

	/** One request as received: its path, query parameters and form fields (URL-decoded). */
	public static final class Request
	{
		public final String path;
		public final Map<String, String> query;
		public final Map<String, String> form;

		Request(String path, Map<String, String> query, Map<String, String> form)
		{
			this.path = path;
			this.query = query;
			this.form = form;
		}

		public String toString()
		{
			return path + " " + query + " " + form;
		}
	}

	private static HttpServer server;
	private static Properties config;
	private static final List<Request> received = new ArrayList<Request>();
	/** Milliseconds to wait before each answer, for the slow-server path. */
	public static volatile long delayMillis = 0;
	/** HTTP status to answer every request with instead of a page (0: answer normally), for the server-error path. */
	public static volatile int failStatus = 0;

	private PageServer()
	{
	}

	/** Starts the server on the port of the config's HTTP_URL. */
	public static synchronized void start() throws IOException
	{
		if (server != null)
			return;
		config = new Properties();
		InputStream in = new FileInputStream(CONFIG);
		try {
			config.load(in);
		} finally {
			in.close();
		}
		URL base = new URL(config.getProperty("HTTP_URL").trim());
		server = HttpServer.create(new InetSocketAddress("localhost", base.getPort() == -1 ? 80 : base.getPort()), 0);
		server.createContext("/", PageServer::handle);
		server.start();
	}

	public static synchronized void stop()
	{
		if (server != null)
			server.stop(0);
		server = null;
	}

	/** The requests received since the last clear, oldest first. */
	public static List<Request> requests()
	{
		synchronized (received) {
			return new ArrayList<Request>(received);
		}
	}

	public static Request lastRequest()
	{
		synchronized (received) {
			return received.isEmpty() ? null : received.get(received.size() - 1);
		}
	}

	public static void clearRequests()
	{
		synchronized (received) {
			received.clear();
		}
	}

	private static void handle(HttpExchange exchange) throws IOException
	{
		try {
			if (failStatus != 0) {
				exchange.sendResponseHeaders(failStatus, -1);
				return;
			}
			boolean image = exchange.getRequestURI().getPath().endsWith(".png");
			byte[] answer = image ? image(exchange) : answer(exchange).getBytes(StandardCharsets.UTF_8);
			if (delayMillis > 0)
				Thread.sleep(delayMillis);
			exchange.getResponseHeaders().set("Content-Type", image ? "image/png"
					: ("GET".equals(exchange.getRequestMethod()) ? "text/html" : "text/plain") + "; charset=UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private static String answer(HttpExchange exchange) throws Exception
	{
		String uri = exchange.getRequestURI().toString();
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		Map<String, String> form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
		synchronized (received) {
			received.add(new Request(exchange.getRequestURI().getRawPath(), query, form));
		}
		// The in-app browser panel loads its URL with GET.
		if ("GET".equals(exchange.getRequestMethod()))
			return "<html><body><h1>Help</h1><p>Stand-in help page.</p></body></html>";

		Map<String, String> values = new LinkedHashMap<String, String>(query);
		values.putAll(form);
		values.put("HTTP_URL", config.getProperty("HTTP_URL").trim());
		String page = query.get("page");
		if (uri.contains("serviceType=Dynamic") || form.containsKey("__LOGOUT__"))
			page = nextPage(form);
		else if (page == null || page.isEmpty())
			page = config.getProperty("HomeScreen").trim();
		if (form.containsKey("SMSOTP"))
			putLicense(values, form.get("CorpId"), form.get("SMSOTP"));

		String text = readPage(page, form.get("language"));
		if (text == null) {
			values.put("page", String.valueOf(page));
			text = readPage("Android_ErrorMessages", form.get("language"));
		}
		return fill(text, values);
	}

	// A page image by its file name: the app's own drawables stand in for the bank's images.
	private static byte[] image(HttpExchange exchange) throws IOException
	{
		synchronized (received) {
			received.add(new Request(exchange.getRequestURI().getRawPath(), parse(exchange.getRequestURI().getRawQuery()),
					new LinkedHashMap<String, String>()));
		}
		return Files.readAllBytes(IMAGES.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString()));
	}

	private static String nextPage(Map<String, String> form)
	{
		for (String[] entry : NEXT_PAGE) {
			String[] field = entry[0].split("=", 2);
			if (form.containsKey(field[0]) && (field.length == 1 || field[1].equals(form.get(field[0]))))
				return config.getProperty(entry[1], entry[1]).trim();
		}
		return null;
	}

	// The License_Data of the Set MPIN page: user id, client id and a fresh HOTP seed (hex of a
	// 20-byte secret and an 8-byte counter) encrypted with the app's StringCipher under the SMS
	// OTP. The OTP is not checked.
	private static void putLicense(Map<String, String> values, String userId, String otp) throws Exception
	{
		SecureRandom random = new SecureRandom();
		byte[] secret = new byte[20];
		random.nextBytes(secret);
		StringBuilder seed = new StringBuilder(Hex.toHexString(secret)).append("0000000000000000");
		values.put("LICENSE_USER", userId == null ? "" : userId.toUpperCase());
		values.put("LICENSE_CLIENT", String.valueOf(100000000 + random.nextInt(900000000)));
		values.put("LICENSE_KEY", new String(new StringCipher(otp).encrypt(seed.toString().getBytes(StandardCharsets.US_ASCII)), StandardCharsets.US_ASCII));
	}

	// pages/<language>/<page>.txt if there is one, else pages/<page>.txt; null for an unknown page.
	private static String readPage(String page, String language) throws IOException
	{
		if (page == null || page.isEmpty() || page.contains("/") || page.contains("\\") || page.startsWith("."))
			return null;
		Path file = PAGES.resolve(language == null ? "" : language).resolve(page + ".txt");
		if (!Files.isRegularFile(file))
			file = PAGES.resolve(page + ".txt");
		return Files.isRegularFile(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : null;
	}

	// Replaces each ${Name} with the value received under that name ("-" when missing or empty),
	// kept free of the token separator.
	private static String fill(String text, Map<String, String> values)
	{
		Matcher m = Pattern.compile("\\$\\{([A-Za-z0-9_.]+)\\}").matcher(text);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			String value = values.get(m.group(1));
			if (value == null || value.trim().isEmpty())
				value = "-";
			m.appendReplacement(out, Matcher.quoteReplacement(value.replace("$$", "$").replaceAll("[\r\n]+", " ")));
		}
		m.appendTail(out);
		return out.toString();
	}

	private static Map<String, String> parse(String text) throws IOException
	{
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (text == null)
			return map;
		for (String pair : text.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			map.put(decode(eq == -1 ? pair : pair.substring(0, eq)), eq == -1 ? "" : decode(pair.substring(eq + 1)));
		}
		return map;
	}

	// Names are sent unencoded, so a stray '%' is kept as it is.
	private static String decode(String text) throws IOException
	{
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	/** Runs the server until the process is stopped. */
	public static void main(String[] args) throws Exception
	{
		start();
		System.out.println("Page server at " + config.getProperty("HTTP_URL").trim());
	}
}
