/*
 * StubServer: stands in for the app's backend ("bbs service"), which cannot be reached here.
 *
 * It is a small working replacement, not a recording: a JDK HTTP server that
 *  - takes the app's API call: POST (any path, e.g. /bbs/service) with the form field "data" holding
 *    <root><Serializable_Object><reuqest_name_space/><reuqest_method/><serial_object>..</serial_object>..,
 *    dispatches on (namespace, method) and answers a gzip-compressed
 *    <root><Serializable_Result_Object><result_code/><result_message/><last_update_date/><total_count/>
 *    <serial_object><Bbs_X>..</Bbs_X>..</serial_object></Serializable_Result_Object></root>;
 *  - keeps records per entity tag (Bbs_Member_Self, Bbs_Member_Zatan, ...), field names as the app
 *    writes them; the seed data (areas, base codes, product types, news, products, dealers, gifts,
 *    club info, loader query models, the app version) is loaded from seed.xml in the same format;
 *  - keeps uploaded files (sent inline, Base64, in the *IOS fields) under the sender and serves them,
 *    and serves files for the app's fixed *.example URLs when the JVM's http.proxyHost/http.proxyPort
 *    point here (absolute URI in the request line); placeholder bytes are made in code;
 *  - offers the push channel: GET /push/poll?username=U&password=P (held up to 20 s) and
 *    GET|POST /push/send?username=U&title=..&message=..&uri=..
 *
 * Use in-process: new StubServer().start(port) ... stop(); or run alone: java com.dorsara.stub.StubServer [port] [seed.xml]
 * Result codes are the app's Constans.CodeFactroy values: "1" success, "0" failure, "-1" server error.
 */
package com.dorsara.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class StubServer {

	public static final String CODE_SUCCESS = "1";
	public static final String CODE_FAILURE = "0";
	public static final String CODE_SERVER_ERROR = "-1";

	static final String MEMBER = "Bbs_Member_Self";
	static final String ZATAN = "Bbs_Member_Zatan";
	static final String OPLOG = "Bbs_Member_Op_Logs";
	static final String PUB_RES = "Bbs_Public_Resource";
	static final String RES = "Bbs_Resource";
	static final String NEWS = "Bbs_Common_News";
	static final String GIFT = "Bbs_Gift";
	static final String SNS = "Stub_Sns_Binding"; // server-internal, never sent
	static final long PUSH_HOLD_MS = 20000;

	private volatile HttpServer server;
	private ExecutorService executor;
	private final Map<String, List<Rec>> store = new HashMap<String, List<Rec>>();
	private final Map<String, Integer> lastIds = new HashMap<String, Integer>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<String, List<String>> pushQueue = new HashMap<String, List<String>>();
	private int pushId = 0;

	public StubServer() {
		this(null);
	}

	/** seedFile null: the seed.xml found beside the sources (see findSeed). */
	public StubServer(String seedFile) {
		loadSeed(seedFile);
	}

	// ------------------------------------------------------------------ lifecycle

	/** Starts on 127.0.0.1:port (0 picks a free port, see getPort()). */
	public StubServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				try {
					route(ex);
				} catch (Exception e) {
					if (server != null && !(e instanceof InterruptedException)) { // else: stopped while a poll waited
						e.printStackTrace();
						try {
							send(ex, 500, "text/plain", bytes(String.valueOf(e)), false);
						} catch (IOException ignored) {
							// the client is gone
						}
					}
				} finally {
					ex.close();
				}
			}
		});
		server.start();
		return this;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
		synchronized (pushQueue) {
			pushQueue.notifyAll();
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StubServer s = new StubServer(args.length > 1 ? args[1] : null).start(port);
		System.out.println("StubServer listening on http://127.0.0.1:" + s.getPort() + "/bbs/service");
	}

	// ------------------------------------------------------------------ records

	/** One record: ordered fields (by normalised name) and child lists (e.g. resource_list). */
	static class Rec {
		String tag;
		final LinkedHashMap<String, String[]> f = new LinkedHashMap<String, String[]>();
		final LinkedHashMap<String, Object[]> lists = new LinkedHashMap<String, Object[]>();

		Rec(String tag) {
			this.tag = tag;
		}

		String s(String name) {
			String[] v = f.get(norm(name));
			return v == null || v[1] == null ? "" : v[1];
		}

		boolean has(String name) {
			return f.containsKey(norm(name));
		}

		int i(String name) {
			return (int) d(name);
		}

		double d(String name) {
			String v = s(name).trim();
			if (v.length() == 0) return 0;
			if (v.equalsIgnoreCase("true")) return 1;
			if (v.equalsIgnoreCase("false")) return 0;
			try {
				return Double.parseDouble(v);
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		Rec set(String name, Object value) {
			String k = norm(name);
			String[] v = f.get(k);
			if (v == null) f.put(k, new String[] { snake(name), String.valueOf(value) });
			else v[1] = String.valueOf(value);
			return this;
		}

		void remove(String name) {
			f.remove(norm(name));
		}

		@SuppressWarnings("unchecked")
		List<Rec> list(String name) {
			Object[] v = lists.get(norm(name));
			return v == null ? new ArrayList<Rec>() : (List<Rec>) v[1];
		}

		void setList(String name, List<Rec> l) {
			lists.put(norm(name), new Object[] { snake(name), l });
		}

		Rec copy() {
			Rec r = new Rec(tag);
			for (Map.Entry<String, String[]> e : f.entrySet())
				r.f.put(e.getKey(), new String[] { e.getValue()[0], e.getValue()[1] });
			for (Map.Entry<String, Object[]> e : lists.entrySet())
				r.lists.put(e.getKey(), new Object[] { e.getValue()[0], e.getValue()[1] });
			return r;
		}

		/** Copies the other record's fields over these, except the named ones. */
		void merge(Rec o, String... except) {
			outer: for (Map.Entry<String, String[]> e : o.f.entrySet()) {
				for (String x : except)
					if (norm(x).equals(e.getKey())) continue outer;
				set(e.getValue()[0], e.getValue()[1]);
			}
		}

		void write(StringBuilder sb) {
			sb.append('<').append(tag).append('>');
			for (String[] v : f.values()) {
				if (norm(v[0]).equals("serialversionuid") || norm(v[0]).equals("machinetypeids")) continue; // not entity fields
				sb.append('<').append(v[0]).append('>');
				if (v[1] != null && v[1].length() > 0) sb.append(cdata(v[1]));
				sb.append("</").append(v[0]).append('>');
			}
			for (Object[] v : lists.values()) {
				sb.append('<').append(v[0]).append('>');
				@SuppressWarnings("unchecked")
				List<Rec> l = (List<Rec>) v[1];
				for (Rec r : l)
					r.write(sb);
				sb.append("</").append(v[0]).append('>');
			}
			sb.append("</").append(tag).append('>');
		}
	}

	/** Field names compare without case and underscores: user_name == userName == USER_NAME. */
	static String norm(String name) {
		return name.replace("_", "").toLowerCase();
	}

	/** camelCase to the app's element form (an underscore before each capital, lower case). */
	static String snake(String name) {
		if (name.indexOf('_') >= 0 || name.equals(name.toLowerCase())) return name;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isUpperCase(c) && i > 0) sb.append('_');
			sb.append(Character.toLowerCase(c));
		}
		return sb.toString();
	}

	static String cdata(String v) {
		return "<![CDATA[" + v.replace("]]>", "]]]]><![CDATA[>") + "]]>";
	}

	/** An element with element children becomes a list of records, otherwise a text field. */
	static Rec toRec(Element e) {
		Rec r = new Rec(e.getTagName());
		NodeList ch = e.getChildNodes();
		for (int i = 0; i < ch.getLength(); i++) {
			Node n = ch.item(i);
			if (n.getNodeType() != Node.ELEMENT_NODE) continue;
			Element c = (Element) n;
			List<Rec> sub = new ArrayList<Rec>();
			NodeList cc = c.getChildNodes();
			for (int j = 0; j < cc.getLength(); j++)
				if (cc.item(j).getNodeType() == Node.ELEMENT_NODE) sub.add(toRec((Element) cc.item(j)));
			if (!sub.isEmpty()) r.setList(c.getTagName(), sub);
			else r.set(c.getTagName(), c.getTextContent());
		}
		return r;
	}

	synchronized List<Rec> all(String tag) {
		List<Rec> l = store.get(tag);
		if (l == null) {
			l = new ArrayList<Rec>();
			store.put(tag, l);
		}
		return l;
	}

	/** Stores the record under its tag, giving it an id when it has none. */
	synchronized Rec add(Rec r) {
		int id = r.i("id");
		Integer last = lastIds.get(r.tag);
		int max = last == null ? (MEMBER.equals(r.tag) ? 1000 : 0) : last.intValue();
		if (id <= 0) {
			id = max + 1;
			r.set("id", id);
		}
		lastIds.put(r.tag, Math.max(max, id));
		all(r.tag).add(r);
		return r;
	}

	/** The values one field has in the records of a tag, in stored order (for tests and inspection). */
	public synchronized List<String> values(String tag, String field) {
		List<String> out = new ArrayList<String>();
		for (Rec r : all(tag))
			out.add(r.s(field));
		return out;
	}

	synchronized Rec byId(String tag, int id) {
		for (Rec r : all(tag))
			if (r.i("id") == id) return r;
		return null;
	}

	synchronized Rec find(String tag, String field, String value) {
		for (Rec r : all(tag))
			if (r.s(field).equalsIgnoreCase(value)) return r;
		return null;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** Stamps a posted record as stored by the server. */
	Rec stamp(Rec r, int userId) {
		String t = now();
		if (r.s("create_date").length() == 0) r.set("create_date", t);
		r.set("last_modify_date", t);
		if (r.s("uuid").length() == 0) r.set("uuid", UUID.randomUUID().toString().replace("-", ""));
		if (userId > 0 && r.i("create_user_id") == 0) r.set("create_user_id", userId);
		int uid = r.i("create_user_id");
		Rec m = byId(MEMBER, uid);
		if (m != null) {
			r.set("create_user_name", displayName(m));
			if (m.s("user_face").length() > 0) r.set("create_user_face", m.s("user_face"));
		}
		return r;
	}

	static String displayName(Rec m) {
		return m.s("nickname").length() > 0 ? m.s("nickname") : m.s("username");
	}

	// ------------------------------------------------------------------ seed

	private void loadSeed(String seedFile) {
		try {
			InputStream in = findSeed(seedFile);
			if (in == null) {
				System.err.println("StubServer: no seed.xml found, starting empty");
				return;
			}
			Document doc = parse(in);
			NodeList ch = doc.getDocumentElement().getChildNodes();
			for (int i = 0; i < ch.getLength(); i++)
				if (ch.item(i).getNodeType() == Node.ELEMENT_NODE) add(toRec((Element) ch.item(i)));
		} catch (Exception e) {
			throw new RuntimeException("StubServer: cannot load seed", e);
		}
		// placeholder files for the fixed URLs and the files the seed names
		putFile("/upload/21/image/welcome_img.jpg", placeholder("/upload/21/image/welcome_img.jpg"));
		for (List<Rec> l : store.values())
			for (Rec r : l)
				for (String[] v : r.f.values())
					if (v[1] != null && v[1].startsWith("/") && v[1].matches("/[\\w/.-]+\\.\\w{2,4}")) putFile(v[1], placeholder(v[1]));
	}

	private InputStream findSeed(String seedFile) throws IOException {
		String p = seedFile != null ? seedFile : System.getProperty("stub.seed");
		if (p != null) return new FileInputStream(p);
		InputStream in = StubServer.class.getResourceAsStream("seed.xml");
		if (in != null) return in;
		File f = new File("stubs/server/seed.xml");
		if (f.exists()) return new FileInputStream(f);
		try { // from target/test-classes (or wherever the class is) up to the project root
			File d = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			for (int i = 0; d != null && i < 6; i++, d = d.getParentFile()) {
				f = new File(d, "stubs/server/seed.xml");
				if (f.exists()) return new FileInputStream(f);
			}
		} catch (Exception e) {
			// fall through
		}
		return null;
	}

	static Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
		fac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		fac.setCoalescing(true);
		DocumentBuilder b = fac.newDocumentBuilder();
		return b.parse(in);
	}

	// ------------------------------------------------------------------ files

	/** A plain 480×240 PNG in one solid colour taken from the path, so that pictures can be told apart. */
	static byte[] png(String path) {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(480, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
		int rgb = java.awt.Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.8f);
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return out.toByteArray();
	}

	/** Small stand-in bytes for a file the real server would host. */
	static byte[] placeholder(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")) return png(path);
		if (p.endsWith(".apk")) return bytes("PK\u0003\u0004 placeholder update package");
		if (p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".flv")) return bytes("\u0000\u0000\u0000\u0018ftypmp42 placeholder video");
		return bytes("placeholder " + path);
	}

	synchronized void putFile(String path, byte[] data) {
		files.put(path, data);
	}

	synchronized byte[] getFile(String path) {
		return files.get(path);
	}

	/** Keeps an uploaded file (Base64 text) under the sender; returns the path it is served at. */
	String saveUpload(String content, int userId, String nameHint, String defExt) {
		byte[] data;
		try {
			data = Base64.getMimeDecoder().decode(content.trim());
		} catch (IllegalArgumentException e) {
			data = bytes(content);
		}
		String ext = defExt;
		int dot = nameHint == null ? -1 : nameHint.lastIndexOf('.');
		if (dot >= 0 && nameHint.length() - dot <= 5) ext = nameHint.substring(dot);
		String path = "/upload/21/member/" + userId + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
		putFile(path, data);
		return path;
	}

	/** Replaces file contents sent inline (fields ending in IOS) by the path of the kept file. */
	void keepFiles(Rec r, int userId) {
		for (String k : new ArrayList<String>(r.f.keySet())) {
			if (!k.endsWith("ios")) continue;
			String content = r.f.get(k)[1];
			if (content == null || content.length() == 0) continue;
			String[] targets;
			String def = ".jpg";
			if (k.equals("resourcefileforios")) targets = new String[] { "resource_address", "img_small" };
			else if (k.equals("resourcefileios") && r.tag.equals("Bbs_Member_New_Message")) targets = new String[] { "file_address", "file_small_address" };
			else if (k.equals("resourcefileios")) targets = new String[] { "resource_file_address" };
			else if (k.equals("voicefileios")) {
				targets = new String[] { "voice_file_name" };
				def = ".amr";
			} else if (k.equals("contentvoicefileforios")) {
				targets = new String[] { "content_voice" };
				def = ".amr";
			} else targets = new String[] { k.replace("forios", "").replace("ios", "") };
			String hint = r.s(targets[0]).length() > 0 ? r.s(targets[0]) : r.s("file_name");
			String path = saveUpload(content, userId, hint, def);
			for (String t : targets)
				r.set(t, path);
			r.f.get(k)[1] = "";
		}
		for (Object[] l : r.lists.values()) {
			@SuppressWarnings("unchecked")
			List<Rec> sub = (List<Rec>) l[1];
			for (Rec c : sub)
				keepFiles(c, userId);
		}
	}

	// ------------------------------------------------------------------ HTTP

	private void route(HttpExchange ex) throws Exception {
		URI uri = ex.getRequestURI();
		String path = uri.getPath() == null ? "/" : uri.getPath();
		String method = ex.getRequestMethod();
		if (uri.getHost() != null && !isLoopback(uri.getHost())) { // proxied request for a fixed host
			serveFile(ex, path);
		} else if (path.equals("/push/poll")) {
			pushPoll(ex, query(ex));
		} else if (path.equals("/push/send")) {
			pushSend(ex, query(ex));
		} else if (method.equalsIgnoreCase("POST")) {
			api(ex);
		} else {
			serveFile(ex, path);
		}
	}

	static boolean isLoopback(String host) {
		return host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]") || host.equals("::1");
	}

	private void serveFile(HttpExchange ex, String path) throws IOException {
		byte[] data = getFile(path);
		if (data == null) {
			send(ex, 404, "text/plain", bytes("not found: " + path), false);
			return;
		}
		String p = path.toLowerCase();
		String type = p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/png"
				: p.endsWith(".apk") ? "application/vnd.android.package-archive"
				: p.endsWith(".mp4") || p.endsWith(".3gp") ? "video/mp4" : "application/octet-stream";
		if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
			ex.sendResponseHeaders(200, -1);
			return;
		}
		send(ex, 200, type, data, false);
	}

	static void send(HttpExchange ex, int status, String type, byte[] body, boolean gzip) throws IOException {
		if (gzip) {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			GZIPOutputStream gz = new GZIPOutputStream(bo);
			gz.write(body);
			gz.close();
			body = bo.toByteArray();
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		}
	}

	static byte[] bytes(String s) {
		try {
			return s.getBytes("UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			bo.write(buf, 0, n);
		return bo.toByteArray();
	}

	static Map<String, String> form(String s) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		if (s == null) return m;
		for (String part : s.split("&")) {
			int eq = part.indexOf('=');
			if (eq < 0) continue;
			m.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
		}
		return m;
	}

	static Map<String, String> query(HttpExchange ex) throws IOException {
		Map<String, String> m = form(ex.getRequestURI().getRawQuery());
		if (ex.getRequestMethod().equalsIgnoreCase("POST")) m.putAll(form(new String(readAll(ex.getRequestBody()), "UTF-8")));
		return m;
	}

	// ------------------------------------------------------------------ push

	static String pushKey(String username) {
		return username.startsWith("21_") ? username.substring(3) : username;
	}

	private void pushPoll(HttpExchange ex, Map<String, String> q) throws Exception {
		String user = q.get("username");
		String pass = q.get("password");
		if (user == null || user.trim().length() == 0 || pass == null || pass.trim().length() == 0
				|| find(MEMBER, "username", pushKey(user)) == null) {
			send(ex, 401, "text/plain", bytes("login refused"), false);
			return;
		}
		String key = pushKey(user);
		List<String> got = new ArrayList<String>();
		long end = System.currentTimeMillis() + PUSH_HOLD_MS;
		synchronized (pushQueue) {
			while (server != null) {
				List<String> l = pushQueue.get(key);
				if (l != null && !l.isEmpty()) {
					got.addAll(l);
					l.clear();
					break;
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) break;
				pushQueue.wait(left);
			}
		}
		StringBuilder sb = new StringBuilder("<notifications>");
		for (String n : got)
			sb.append(n);
		sb.append("</notifications>");
		send(ex, 200, "text/xml; charset=UTF-8", bytes(sb.toString()), false);
	}

	private void pushSend(HttpExchange ex, Map<String, String> q) throws Exception {
		String user = q.get("username");
		if (user == null || user.length() == 0) {
			send(ex, 400, "text/plain", bytes("username missing"), false);
			return;
		}
		String id = queuePush(user, q.get("title"), q.get("message"), q.get("uri"));
		send(ex, 200, "text/plain", bytes(id), false);
	}

	/** Queues a notification for a user (with or without the "21_" prefix); returns its id. */
	public String queuePush(String username, String title, String message, String uri) {
		synchronized (pushQueue) {
			String id = String.valueOf(++pushId);
			String n = "<notification><id>" + id + "</id><api_key>1234567890</api_key><title>" + esc(title)
					+ "</title><message>" + esc(message) + "</message><uri>" + esc(uri) + "</uri></notification>";
			String key = pushKey(username);
			List<String> l = pushQueue.get(key);
			if (l == null) {
				l = new ArrayList<String>();
				pushQueue.put(key, l);
			}
			l.add(n);
			pushQueue.notifyAll();
			return id;
		}
	}

	/** A stored record as field (named as the app writes it) -> value, or null; for tests and tools. */
	public synchronized Map<String, String> record(String tag, String field, String value) {
		Rec r = find(tag, field, value);
		if (r == null) return null;
		Map<String, String> m = new HashMap<String, String>();
		for (String[] v : r.f.values())
			m.put(v[0], v[1]);
		return m;
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ------------------------------------------------------------------ API

	/** What one call answers. */
	static class Reply {
		String code = CODE_SUCCESS;
		String msg = "操作成功";
		List<Rec> items = new ArrayList<Rec>();
		int total = -1;

		static Reply fail(String msg) {
			Reply r = new Reply();
			r.code = CODE_FAILURE;
			r.msg = msg;
			return r;
		}

		static Reply ok(String msg) {
			Reply r = new Reply();
			r.msg = msg;
			return r;
		}

		static Reply of(Rec... recs) {
			Reply r = new Reply();
			for (Rec x : recs)
				r.items.add(x);
			return r;
		}
	}

	private void api(HttpExchange ex) throws Exception {
		String body = new String(readAll(ex.getRequestBody()), "UTF-8");
		String data = form(body).get("data");
		Reply reply;
		int ns = 0, m = 0;
		try {
			Element so = parse(new ByteArrayInputStream(bytes(data))).getDocumentElement();
			if (!so.getTagName().equals("Serializable_Object")) so = firstChild(so, "Serializable_Object");
			ns = Integer.parseInt(text(so, "reuqest_name_space").trim());
			m = Integer.parseInt(text(so, "reuqest_method").trim());
			Element payload = firstChild(firstChild(so, "serial_object"), null);
			Rec p = payload == null ? new Rec("Serializable_Value_Object") : toRec(payload);
			reply = dispatch(ns, m, p);
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.fail("服务器错误");
			reply.code = CODE_SERVER_ERROR;
		}
		StringBuilder sb = new StringBuilder("<root><Serializable_Result_Object>");
		sb.append("<result_code>").append(reply.code).append("</result_code>");
		sb.append("<result_message>").append(cdata(reply.msg)).append("</result_message>");
		sb.append("<last_update_date>").append(now()).append("</last_update_date>");
		int total = reply.total >= 0 ? reply.total : reply.items.size();
		sb.append("<total_count>").append(total).append("</total_count>");
		sb.append("<serial_object>");
		for (Rec r : reply.items)
			r.write(sb);
		sb.append("</serial_object></Serializable_Result_Object></root>");
		String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
		send(ex, 200, "text/xml; charset=UTF-8", bytes(sb.toString()), accept == null || accept.contains("gzip"));
	}

	static Element firstChild(Element e, String tag) {
		if (e == null) return null;
		NodeList ch = e.getChildNodes();
		for (int i = 0; i < ch.getLength(); i++)
			if (ch.item(i).getNodeType() == Node.ELEMENT_NODE && (tag == null || ((Element) ch.item(i)).getTagName().equals(tag)))
				return (Element) ch.item(i);
		return null;
	}

	static String text(Element e, String tag) {
		Element c = firstChild(e, tag);
		return c == null ? "" : c.getTextContent();
	}

	/** The pairs a job of the app reaches, and only those. */
	Reply dispatch(int ns, int m, Rec p) {
		int user = p.i("user_id");
		switch (ns * 1000 + m) {
		// Base
		case 1023: return listOf(p, "Bbs_Comm_Base_Code_Detail", new Filter() {
				public boolean ok(Rec r) { return r.s("type_no").startsWith("CD4002"); } }, false);
		case 1022: { final String typeNo = p.s("redundancy_str1");
			return listOf(p, "Bbs_Comm_Base_Code_Detail", new Filter() {
				public boolean ok(Rec r) { return r.s("type_no").equalsIgnoreCase(typeNo); } }, false); }
		case 1021: synchronized (this) { // crash reports, kept under the server's own ids
			for (Rec e : p.list("serial_object")) { e.set("id", 0); add(e); }
			return Reply.of(); }
		case 1018: { final String uuid = p.s("redundancy_str1");
			return listOf(p, PUB_RES, new Filter() {
				public boolean ok(Rec r) { return r.s("parent_uuid").equalsIgnoreCase(uuid); } }, false); }
		case 1012: { final int appId = p.i("redundancy1"); final String cat = p.s("redundancy_str1");
			return listOf(p, RES, new Filter() {
				public boolean ok(Rec r) { return r.i("parent_id") == appId
						&& (cat.length() == 0 || r.s("info_catalog_no").length() == 0 || r.s("info_catalog_no").equalsIgnoreCase(cat)); } }, false); }
		// Op
		case 2001: return opInsert(p, false);
		case 2004: return opInsert(p, true);
		case 2002: return opList(p);
		case 2006: return opMyList(p);
		case 2007: return opUpdateStatus(p);
		case 2008: return opMyUnreadList(p);
		// UserAccount
		case 4001: return login(p);
		case 4002: return register(p);
		case 4003: return tempAccount(p);
		case 4004: return checkSns(p);
		case 4005: return snsRegister(p);
		case 4007: return bindSns(p);
		case 4008: return changeLastAddress(p);
		case 4009: return forgetPassword(p);
		// UserInfo
		case 5003: return modifyInfo(p, user);
		case 5011: return signIn(p);
		case 5017: return identity(p, user);
		case 5019: return modifyPostInfo(p, user);
		case 5020: return storePost(payload(p), user, "感谢您的反馈");
		// PublicAccount
		case 12004: return attention(p, user);
		// ZaTan
		case 14001: return zatanSave(p);
		case 14002: return zatanList(p);
		case 14007: return zatanSingle(p);
		case 14008: return clubInfo(p);
		// Nearby
		case 15004: return listOf(p, "Bbs_Resources_Project", null, true);
		case 15007: return jobs(p);
		case 15012: return outlets(p, false);
		case 15014: return outlets(p, true);
		case 17002: return storePost(p, p.i("create_user_id"), "发布成功");
		case 17003: return storePost(p, p.i("create_user_id"), "发布成功");
		// BBS
		case 19004: return collectList(p);
		// Plug
		case 23003: case 23002: { Rec s = byId("Bbs_Mobile_Soft", p.i("redundancy1"));
			return s == null ? Reply.fail("没有找到该应用") : Reply.of(s.copy()); }
		case 23006: { Rec g = byId(GIFT, p.i("redundancy1"));
			return g == null ? Reply.fail("没有找到该礼品") : Reply.of(g.copy()); }
		case 23007: return convertGift(p);
		case 23008: { final int type = p.i("redundancy1");
			return listOf(p, GIFT, new Filter() {
				public boolean ok(Rec r) { return type == 0 || r.i("type_id") == type; } }, true); }
		// News
		case 24003: return newsList(p);
		case 24004: return newsDetail(p);
		// PublicUser
		case 26031: return listOf(p, "Bbs_Comm_Product_Type", null, false);
		case 26032: return products(p);
		case 26016: { Rec r = byId("Bbs_Public_Product", p.i("redundancy1"));
			return r == null ? Reply.fail("没有找到该产品") : Reply.of(r.copy()); }
		case 26026: return storePost(p, p.i("create_user_id"), "提交成功，我们会尽快与您联系");
		case 26027: return myMessages(p);
		case 26028: return myBaoxiu(p);
		case 26005: return storePost(p, p.i("create_user_id"), "提交成功");
		// CallCenter
		case 27001: return storePost(p, p.i("create_user_id"), "报修成功，我们会尽快与您联系");
		// OwnMachineCenter
		case 28001: { final String card = p.s("redundancy_str1");
			return listOf(p, "Bbs_Member_Machine", new Filter() {
				public boolean ok(Rec r) { return card.length() > 0 && r.s("card_id").equalsIgnoreCase(card); } }, true); }
		case 28004: return changeWorkHour(p);
		// Chat
		case 30002: return chatSend(p);
		// LGQueryCenter
		case 36001: return listOf(p, "Bbs_Query_Model", null, false);
		case 36002: return queryTermOptions(p);
		case 36005: { final String model = p.s("redundancy_str1");
			return listOf(p, "Bbs_Query_Accessory", new Filter() {
				public boolean ok(Rec r) { return r.s("product_model").equalsIgnoreCase(model); } }, false); }
		case 36003: return queryProducts(p);
		default:
			Reply r = Reply.fail("不支持的请求 " + ns + "/" + m);
			r.code = CODE_SERVER_ERROR;
			return r;
		}
	}

	/** The entity inside a value object (its serial_object), or null. */
	static Rec payload(Rec vo) {
		List<Rec> l = vo.list("serial_object");
		return l.isEmpty() ? null : l.get(0);
	}

	// ------------------------------------------------------------------ lists

	interface Filter {
		boolean ok(Rec r);
	}

	/**
	 * Filters the records of a tag, adds the distance from the caller when both have coordinates,
	 * matches the key word against every text field, sorts (newest first, or nearest first) and
	 * returns page page_index (1-based) of page_size rows, total_count on the first item.
	 */
	Reply listOf(Rec p, String tag, Filter filter, boolean byKeyword) {
		List<Rec> out = new ArrayList<Rec>();
		String kw = byKeyword ? p.s("key_word").trim() : "";
		double lon = p.d("longitude"), lat = p.d("latitude");
		synchronized (this) {
			for (Rec r : all(tag)) {
				if (filter != null && !filter.ok(r)) continue;
				if (kw.length() > 0 && !matches(r, kw)) continue;
				Rec c = r.copy();
				double rlon = r.d("area_longitude") != 0 ? r.d("area_longitude") : r.d("longitude");
				double rlat = r.d("area_latitude") != 0 ? r.d("area_latitude") : r.d("latitude");
				if (lon != 0 && lat != 0 && rlon != 0 && rlat != 0) c.set("distance", Math.round(km(lon, lat, rlon, rlat) * 100) / 100.0);
				out.add(c);
			}
		}
		Collections.sort(out, new Comparator<Rec>() {
			public int compare(Rec a, Rec b) {
				int c = b.s("last_modify_date").compareTo(a.s("last_modify_date"));
				if (c != 0) return c;
				c = Double.compare(a.d("show_order"), b.d("show_order"));
				if (c == 0) c = Double.compare(a.d("orderno"), b.d("orderno"));
				if (c != 0) return c;
				// posts: newest id first; reference data (no dates): in id order
				return a.has("last_modify_date") ? Double.compare(b.d("id"), a.d("id")) : Double.compare(a.d("id"), b.d("id"));
			}
		});
		return page(p, out);
	}

	static Reply page(Rec p, List<Rec> out) {
		int size = p.i("page_size");
		int index = Math.max(1, p.i("page_index"));
		Reply r = new Reply();
		r.total = out.size();
		if (size <= 0) r.items = out;
		else {
			int from = Math.min(out.size(), (index - 1) * size);
			r.items = new ArrayList<Rec>(out.subList(from, Math.min(out.size(), from + size)));
		}
		if (!r.items.isEmpty()) r.items.get(0).set("total_count", r.total);
		r.msg = r.items.isEmpty() ? "暂无数据" : "操作成功";
		return r;
	}

	static boolean matches(Rec r, String kw) {
		String k = kw.toLowerCase();
		for (String[] v : r.f.values())
			if (v[1] != null && v[1].toLowerCase().contains(k)) return true;
		return false;
	}

	static double km(double lon1, double lat1, double lon2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	Reply jobs(Rec p) {
		final int type = p.i("redundancy1"), employment = p.i("redundancy2"), machine = p.i("redundancy3");
		return listOf(p, "Bbs_Resources_Job", new Filter() {
			public boolean ok(Rec r) {
				if (type != 0 && r.i("job_type_id") != type) return false;
				if (employment == 1 && r.i("is_qiuzhi") != 1) return false;
				if (employment == 2 && r.i("is_qiuzhi") != 0) return false;
				return machine == 0 || r.i("machine_type_id") == machine;
			}
		}, true);
	}

	/** Dealers: by area (the area's node path holds it), type, distance; by machine type (s1) nearest first. */
	Reply outlets(Rec p, final boolean byMachineType) {
		final int area = p.i("redundancy1"), type = p.i("redundancy2");
		final double dist = p.d("redundancy_double1");
		final String machine = p.s("redundancy_str1").trim();
		Reply full = listOf(withoutPaging(p), "Bbs_Sales_Outlets", new Filter() {
			public boolean ok(Rec o) {
				if (area != 0) {
					Rec a = find("Bbs_Common_Area", "area_id", o.s("area_id"));
					if (o.i("area_id") != area && (a == null || !a.s("node_path").contains(String.valueOf(area)))) return false;
				}
				if (type > 0 && o.i("type_id") != type) return false;
				return !byMachineType || machine.length() == 0 || ("," + o.s("machine_type_ids") + ",").contains("," + machine + ",");
			}
		}, true);
		List<Rec> l = new ArrayList<Rec>();
		for (Rec o : full.items)
			if (dist <= 0 || !o.has("distance") || o.d("distance") <= dist) l.add(o);
		Collections.sort(l, new Comparator<Rec>() {
			public int compare(Rec a, Rec b) {
				return Double.compare(a.has("distance") ? a.d("distance") : Double.MAX_VALUE, b.has("distance") ? b.d("distance") : Double.MAX_VALUE);
			}
		});
		for (Rec o : l)
			o.remove("total_count");
		return page(p, l);
	}

	static Rec withoutPaging(Rec p) {
		Rec c = p.copy();
		c.set("page_size", 0);
		c.set("page_index", 1);
		return c;
	}

	/** Products: r1 product, r2 machine type (0 = any); r3 1 or 2 = top (new) products only, as the app's own
	 *  cached query (MachineControlService.getDBMachineList) reads it for the 新品 lists (NearByProductTypeView,
	 *  NewNearByProductActivity1's first tab); above 2 = the machine's tonnage, as the machine search sends its
	 *  CD00003 tonnage (3, 5, 9 tons). Besides it the search sends only its keyword, empty when none is typed, so
	 *  the older centre's other tabs (3 to 5), whose requests are the same, read as tonnages too. */
	Reply products(Rec p) {
		final int product = p.i("redundancy1"), machine = p.i("redundancy2"), r3 = p.i("redundancy3");
		return listOf(p, "Bbs_Public_Product", new Filter() {
			public boolean ok(Rec r) {
				if (product != 0 && r.i("product_id") != product) return false;
				if (machine != 0 && r.i("machine_type_id") != machine) return false;
				if (r3 > 2) return r.i("ton_id") == r3;
				return r3 <= 0 || r.i("is_top") == 1;
			}
		}, true);
	}

	Reply newsList(Rec p) {
		final String catalog = p.s("redundancy_str1");
		final int second = p.i("redundancy1"), product = p.i("redundancy2"), machine = p.i("redundancy3"), tem = p.i("redundancy5");
		return listOf(p, NEWS, new Filter() {
			public boolean ok(Rec r) {
				if (catalog.length() > 0 && !r.s("catalog_no").equalsIgnoreCase(catalog)) return false;
				if (second != 0 && r.i("news_type_id") != second) return false;
				if (product != 0 && r.i("product_id") != product) return false;
				if (machine != 0 && r.i("machine_type_id") != machine) return false;
				return tem == 0 || r.i("tem") == tem;
			}
		}, true);
	}

	/** The detail of a news item: a stored detail record, else one built from the news record. */
	Reply newsDetail(Rec p) {
		int id = p.i("redundancy1");
		Rec d = byId("Bbs_Common_News_Detail", id);
		if (d != null) return Reply.of(d.copy());
		Rec n = find(NEWS, "news_id", String.valueOf(id));
		if (n == null) n = byId(NEWS, id);
		if (n == null) return Reply.fail("没有找到该资讯");
		d = new Rec("Bbs_Common_News_Detail");
		d.set("id", id);
		for (String f : new String[] { "catalog_no", "title", "summary", "create_date", "create_user_name", "news_type_name", "last_modify_date" })
			d.set(f, n.s(f));
		d.set("img", n.s("img_url"));
		d.set("remark", n.s("summary"));
		d.set("reply_count", n.i("reply_count")); // counted by opInsert, whatever catalog the detail sent
		return Reply.of(d);
	}

	synchronized int countOps(int parentId, String catalog, String flag) {
		int n = 0;
		for (Rec o : all(OPLOG))
			if (o.i("parent_id") == parentId && o.s("info_catalog_no").equalsIgnoreCase(catalog) && o.s("op_catalog_no").equalsIgnoreCase(flag)) n++;
		return n;
	}

	/** News the caller marked as favourite (FAVORITE operations). */
	Reply collectList(Rec p) {
		final int user = p.i("user_id");
		final List<Integer> ids = new ArrayList<Integer>();
		synchronized (this) {
			for (Rec o : all(OPLOG))
				if (o.i("user_id") == user && o.s("op_catalog_no").equalsIgnoreCase("FAVORITE")) ids.add(o.i("parent_id"));
		}
		Reply r = listOf(p, NEWS, new Filter() {
			public boolean ok(Rec n) { return ids.contains(n.i("id")) || ids.contains(n.i("news_id")); } }, true);
		for (Rec n : r.items)
			n.set("is_favourite", 1);
		return r;
	}

	Reply myMessages(Rec p) {
		final int user = p.i("user_id"), publicType = p.i("redundancy1"), orderType = p.i("redundancy2"), accept = p.i("redundancy3");
		return listOf(p, "Bbs_Resources_Message", new Filter() {
			public boolean ok(Rec r) {
				if (r.i("create_user_id") != user) return false;
				if (publicType != 0 && r.i("parent_type") != publicType) return false;
				if (orderType != 0 && r.i("type_id") != orderType) return false;
				return accept == 0 || r.i("is_accept") == accept;
			}
		}, true);
	}

	Reply myBaoxiu(Rec p) {
		final int user = p.i("user_id"), accept = p.i("redundancy1");
		return listOf(p, "Bbs_Bao_Xiu", new Filter() {
			public boolean ok(Rec r) { return r.i("create_user_id") == user && (accept == 0 || r.i("is_accept") == accept); } }, true);
	}

	// ------------------------------------------------------------------ loader query

	static final String[] TERM_FIELDS = { null, "fdj", "bsx", "qdq", "yyxt", "kongtiao", "yinxiang", "jzrh", "gzzz" };

	synchronized Rec model(String name) {
		return find("Bbs_Query_Model", "name", name);
	}

	/** The options of a model's query terms: the distinct values its products have per term. */
	Reply queryTermOptions(Rec p) {
		String modelName = p.s("redundancy_str1");
		Rec model = model(modelName);
		List<Rec> out = new ArrayList<Rec>();
		int id = 0;
		synchronized (this) {
			for (int q = 1; q < TERM_FIELDS.length; q++) {
				List<String> seen = new ArrayList<String>();
				for (Rec prod : all("Bbs_Query_Product")) {
					if (!ofModel(prod, model, modelName)) continue;
					String v = prod.s(TERM_FIELDS[q]);
					if (v.length() == 0 || seen.contains(v)) continue;
					seen.add(v);
					Rec o = new Rec("Bbs_Query_Term_Option");
					o.set("id", ++id).set("query_id", q).set("name", v).set("orderno", seen.size()).set("pid", q <= 4 ? 1 : q <= 7 ? 2 : 3)
							.set("is_optional", q >= 5 && q <= 7 ? 1 : 0).set("is_accessory", 0).set("option_id", 0);
					out.add(o);
				}
			}
		}
		Reply r = new Reply();
		r.items = out;
		return r;
	}

	static boolean ofModel(Rec prod, Rec model, String modelName) {
		if (model != null && prod.i("model_id") == model.i("id")) return true;
		return prod.s("model_name").equalsIgnoreCase(modelName) || prod.s("product_model").equalsIgnoreCase(modelName);
	}

	/** Products of the model matching the chosen options (filter XML in s1) and accessory. */
	Reply queryProducts(Rec p) {
		final Map<String, String> terms = new HashMap<String, String>();
		try {
			Element q = firstChild(parse(new ByteArrayInputStream(bytes(p.s("redundancy_str1")))).getDocumentElement(), null);
			if (q != null) {
				Rec t = toRec(q);
				for (String[] v : t.f.values()) {
					String val = v[1] == null ? "" : v[1].trim();
					if (val.length() > 0 && !val.equals("null") && !val.equals("不限")) terms.put(v[0], val);
				}
			}
		} catch (Exception e) {
			// no filter
		}
		final String modelName = p.s("redundancy_str2");
		final Rec model = model(modelName);
		Rec acc = payload(p);
		final int accessory = acc == null ? 0 : acc.i("id");
		return listOf(withoutPaging(p), "Bbs_Query_Product", new Filter() {
			public boolean ok(Rec r) {
				if (modelName.length() > 0 && !ofModel(r, model, modelName)) return false;
				if (accessory != 0 && r.i("accessory_id") != accessory) return false;
				for (Map.Entry<String, String> t : terms.entrySet())
					if (!r.s(t.getKey()).equalsIgnoreCase(t.getValue())) return false;
				return true;
			}
		}, false);
	}

	// ------------------------------------------------------------------ members

	static Rec member(Rec p) {
		Rec m = payload(p);
		return m != null ? m : p;
	}

	static String newUuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	Reply login(Rec p) {
		Rec sent = member(p);
		Rec m = find(MEMBER, "username", sent.s("username"));
		if (m == null) return Reply.fail("用户不存在");
		if (!m.s("password").equals(sent.s("password"))) return Reply.fail("密码错误");
		touchLogin(m, sent);
		return Reply.of(m.copy());
	}

	void touchLogin(Rec m, Rec sent) {
		synchronized (this) {
			for (String f : new String[] { "last_device_id", "last_device_no", "last_login_latitude", "last_login_longitude", "last_login_address" })
				if (sent.has(f)) m.set(f, sent.s(f));
			m.set("last_login_time", now());
			m.set("login_count", m.i("login_count") + 1);
		}
	}

	/** A new member from what the form sent (id, score and flags are the server's). */
	Rec newMember(Rec sent, boolean temp) {
		Rec m = new Rec(MEMBER);
		m.merge(sent, "id", "score", "is_temp", "status", "login_count", "bbs_member_post_info");
		if (m.s("uuid").length() == 0) m.set("uuid", newUuid());
		if (m.s("nickname").length() == 0) m.set("nickname", m.s("username"));
		m.set("is_temp", temp ? 1 : 0);
		m.set("score", temp ? 0 : 100); // registration bonus: points to redeem gifts with
		m.set("status", 1);
		m.set("reg_date", now());
		m.set("reg_device_no", sent.s("last_device_no"));
		m.set("reg_address", sent.s("last_login_address"));
		m.set("platform_id", 21);
		m.set("last_login_time", now());
		m.set("login_count", 1);
		return add(m);
	}

	Reply register(Rec p) {
		Rec sent = member(p);
		String name = sent.s("username").trim();
		if (name.length() == 0) return Reply.fail("用户名不能为空");
		synchronized (this) {
			if (find(MEMBER, "username", name) != null) return Reply.fail("该用户名已被注册");
			return withMsg(Reply.of(newMember(sent, false).copy()), "注册成功");
		}
	}

	/** The device's account: its username is the device number; created on first use. */
	Reply tempAccount(Rec p) {
		Rec sent = member(p);
		String device = sent.s("username").length() > 0 ? sent.s("username") : sent.s("last_device_no");
		synchronized (this) {
			Rec m = find(MEMBER, "username", device);
			if (m == null) {
				sent.set("username", device);
				m = newMember(sent, true);
			} else touchLogin(m, sent);
			return Reply.of(m.copy());
		}
	}

	Reply changeLastAddress(Rec p) {
		Rec sent = member(p);
		Rec m = byId(MEMBER, sent.i("id"));
		if (m == null) return Reply.fail("用户不存在");
		touchLogin(m, sent);
		return Reply.ok("操作成功");
	}

	Reply forgetPassword(Rec p) {
		Rec sent = member(p);
		Rec m = find(MEMBER, "username", sent.s("username"));
		if (m == null || m.i("is_temp") == 1) return Reply.fail("该账号不存在");
		return Reply.ok("密码已发送至 " + (m.s("phone").length() > 0 ? m.s("phone") : m.s("username")) + "，请注意查收");
	}

	synchronized Rec snsMember(String snsId, int flag) {
		for (Rec b : all(SNS))
			if (b.s("sns_id").equals(snsId) && b.i("flag") == flag) return byId(MEMBER, b.i("member_id"));
		return null;
	}

	synchronized void bind(String snsId, int flag, Rec m) {
		for (Rec b : all(SNS))
			if (b.s("sns_id").equals(snsId) && b.i("flag") == flag) {
				b.set("member_id", m.i("id"));
				return;
			}
		add(new Rec(SNS).set("sns_id", snsId).set("flag", flag).set("member_id", m.i("id")));
		if (flag == 1) m.set("qq_uid", snsId);
	}

	Reply checkSns(Rec p) {
		Rec m = snsMember(p.s("redundancy_str1"), p.i("redundancy1"));
		if (m == null) return Reply.fail("该账号尚未绑定");
		return Reply.of(m.copy());
	}

	Reply snsRegister(Rec p) {
		String snsId = p.s("redundancy_str1");
		int flag = p.i("redundancy1");
		String oldName = p.s("redundancy_str2"), name = p.s("redundancy_str3");
		synchronized (this) {
			Rec taken = find(MEMBER, "username", name);
			Rec old = oldName.length() > 0 ? find(MEMBER, "username", oldName) : null;
			if (name.length() == 0) return Reply.fail("用户名不能为空");
			if (taken != null && taken != old) return Reply.fail("该用户名已被注册");
			Rec m = old;
			if (m == null) {
				Rec sent = new Rec(MEMBER).set("username", name).set("last_device_no", p.s("device_no")).set("last_login_address", p.s("address"));
				m = newMember(sent, false);
			}
			m.set("username", name).set("password", p.s("redundancy_str4")).set("nickname", p.s("redundancy_str5"))
					.set("area_id", p.i("redundancy2")).set("is_temp", p.i("redundancy4")).set("intro", p.s("redundancy_str6"))
					.set("sex", p.i("redundancy5"));
			bind(snsId, flag, m);
			return withMsg(Reply.of(m.copy()), "注册成功");
		}
	}

	Reply bindSns(Rec p) {
		Rec m = find(MEMBER, "username", p.s("redundancy_str2"));
		if (m == null) return Reply.fail("用户不存在");
		if (!m.s("password").equals(p.s("redundancy_str3"))) return Reply.fail("密码错误");
		bind(p.s("redundancy_str1"), p.i("redundancy1"), m);
		return withMsg(Reply.of(m.copy()), "绑定成功");
	}

	static Reply withMsg(Reply r, String msg) {
		r.msg = msg;
		return r;
	}

	Reply modifyInfo(Rec p, int user) {
		Rec sent = member(p);
		Rec m = byId(MEMBER, sent.i("id") != 0 ? sent.i("id") : user);
		if (m == null) return Reply.fail("用户不存在");
		synchronized (this) {
			if (sent != p) m.merge(sent, "id", "score", "password", "username", "uuid", "is_temp", "reg_date", "login_count", "bbs_member_post_info");
			String face = p.s("redundancy_str1");
			if (face.length() > 0) {
				String path = saveUpload(face, m.i("id"), ".jpg", ".jpg");
				m.set("user_face", path).set("user_face_center", path).set("user_face_small", path);
			}
			return withMsg(Reply.of(m.copy()), "修改成功");
		}
	}

	Reply identity(Rec p, int user) {
		Rec sent = member(p);
		Rec m = byId(MEMBER, sent.i("id") != 0 ? sent.i("id") : user);
		if (m == null) return Reply.fail("用户不存在");
		synchronized (this) {
			if (sent != p) m.merge(sent, "id", "score", "password", "username", "uuid", "is_temp", "reg_date", "login_count", "bbs_member_post_info");
			String photo = p.s("redundancy_str1");
			if (photo.length() > 0) add(new Rec("Stub_Identity_Photo").set("member_id", m.i("id")).set("path", saveUpload(photo, m.i("id"), ".jpg", ".jpg")));
		}
		return Reply.ok("认证资料已提交");
	}

	Reply modifyPostInfo(Rec p, int user) {
		Rec info = payload(p);
		if (info == null) return Reply.fail("没有邮寄信息");
		int memberId = info.i("member_id") != 0 ? info.i("member_id") : user;
		Rec m = byId(MEMBER, memberId);
		if (m == null) return Reply.fail("用户不存在");
		synchronized (this) {
			Rec old = find("Bbs_Member_Post_Info", "member_id", String.valueOf(memberId));
			if (old != null) old.merge(info, "id");
			else {
				info.set("member_id", memberId);
				old = add(info);
			}
			m.set("post_id", old.i("id")).set("post_member_id", memberId).set("post_receiver_name", old.s("receiver_name"))
					.set("post_area_id", old.i("area_id")).set("post_address", old.s("address")).set("post_code", old.s("post_code"))
					.set("post_link_tel", old.s("link_tel"));
		}
		return Reply.ok("修改成功");
	}

	/** Daily sign-in: once a day, 10 points. */
	Reply signIn(Rec p) {
		Rec info = member(p);
		Rec m = byId(MEMBER, info.i("member_id"));
		if (m == null) return Reply.fail("用户不存在");
		synchronized (this) {
			for (Rec r : all("Bbs_Member_Registration_Type_Info"))
				if (r.i("member_id") == m.i("id") && r.s("create_date").startsWith(today())) return Reply.fail("今天已经签到过了");
			info.set("create_date", now());
			add(info);
			m.set("score", m.i("score") + 10);
		}
		return Reply.ok("签到成功，积分+10");
	}

	Reply attention(Rec p, int user) {
		int account = p.i("redundancy1");
		synchronized (this) {
			Rec a = null;
			for (Rec r : all("Bbs_Public_Attention"))
				if (r.i("member_id") == user && r.i("public_account_id") == account) a = r;
			if (a == null) a = add(new Rec("Bbs_Public_Attention").set("member_id", user).set("public_account_id", account));
			a.set("is_attention", p.i("redundancy2")).set("last_modify_date", now());
		}
		return Reply.ok("操作成功");
	}

	// ------------------------------------------------------------------ posts

	/** Stores a posted entity (from a value object or sent directly) with its files and resources. */
	Reply storePost(Rec p, int user, String msg) {
		Rec e = p.tag.equals("Serializable_Value_Object") ? payload(p) : p;
		if (e == null) return Reply.fail("提交内容为空");
		if (user == 0) user = p.i("user_id");
		synchronized (this) {
			keepFiles(e, user);
			stamp(e, user);
			add(e);
			storeResources(e, user);
		}
		return withMsg(Reply.of(e.copy()), msg);
	}

	/** The resources posted with a record are kept under their own tag too, by parent uuid. */
	void storeResources(Rec e, int user) {
		for (Object[] l : e.lists.values()) {
			@SuppressWarnings("unchecked")
			List<Rec> sub = (List<Rec>) l[1];
			for (Rec r : sub) {
				if (!r.tag.equals(PUB_RES) && !r.tag.equals(RES)) continue;
				if (r.s("parent_uuid").length() == 0) r.set("parent_uuid", e.s("uuid"));
				r.set("is_show", 1);
				stamp(r, user);
				add(r);
			}
		}
	}

	Reply zatanSave(Rec p) {
		synchronized (this) {
			Reply r = storePost(p, p.i("create_user_id"), "发布成功");
			if (!r.code.equals(CODE_SUCCESS)) return r;
			Rec z = byId(ZATAN, r.items.get(0).i("id"));
			z.set("like_count", 0).set("reply_count", 0).set("is_like", 0);
			return r;
		}
	}

	/** A post as its reader sees it: its pictures, its replies, whether the reader likes it. */
	synchronized Rec zatanView(Rec z, int reader) {
		Rec c = z.copy();
		List<Rec> res = new ArrayList<Rec>();
		for (Rec r : all(PUB_RES))
			if (r.s("parent_uuid").equalsIgnoreCase(z.s("uuid"))) res.add(r.copy());
		c.setList("resource_list", res);
		List<Rec> replies = new ArrayList<Rec>();
		boolean liked = false;
		for (Rec o : all(OPLOG)) {
			if (o.i("parent_id") != z.i("id") || !o.s("info_catalog_no").equalsIgnoreCase("MEMBER_ZATAN")) continue;
			if (o.s("op_catalog_no").equalsIgnoreCase("REPLY")) replies.add(o.copy());
			if (o.s("op_catalog_no").equalsIgnoreCase("LIKE") && o.i("user_id") == reader) liked = true;
		}
		c.setList("oplogs_list", replies);
		c.set("is_like", liked ? 1 : 0);
		return c;
	}

	Reply zatanList(Rec p) {
		final int owner = p.i("redundancy1");
		Reply r = listOf(p, ZATAN, new Filter() {
			public boolean ok(Rec z) { return owner == 0 || z.i("create_user_id") == owner; } }, false);
		for (int i = 0; i < r.items.size(); i++) {
			Rec v = zatanView(r.items.get(i), p.i("user_id"));
			if (i == 0) v.set("total_count", r.total);
			r.items.set(i, v);
		}
		return r;
	}

	Reply zatanSingle(Rec p) {
		Rec z = byId(ZATAN, p.i("redundancy1"));
		if (z == null) return Reply.fail("该内容已删除");
		return Reply.of(zatanView(z, p.i("user_id")));
	}

	Reply clubInfo(Rec p) {
		synchronized (this) {
			List<Rec> l = all("Bbs_Club_Info");
			Rec c = l.isEmpty() ? new Rec("Bbs_Club_Info").set("id", 1) : l.get(0).copy();
			List<Integer> posters = new ArrayList<Integer>();
			for (Rec z : all(ZATAN))
				if (!posters.contains(z.i("create_user_id"))) posters.add(z.i("create_user_id"));
			c.set("zatan_count", c.i("zatan_count") + all(ZATAN).size());
			c.set("part_in_count", c.i("part_in_count") + posters.size());
			return Reply.of(c);
		}
	}

	static String parentTag(String catalog) {
		String c = catalog.toUpperCase();
		if (c.equals("MEMBER_ZATAN")) return ZATAN;
		if (c.equals("PROJECT")) return "Bbs_Resources_Project";
		if (c.equals("JOBS") || c.equals("JOB")) return "Bbs_Resources_Job";
		if (c.equals("MACHINE") || c.equals("PRODUCT")) return "Bbs_Public_Product";
		if (c.equals("GIFT")) return GIFT;
		if (c.equals("MOBILESOFT") || c.equals("APP")) return "Bbs_Mobile_Soft";
		return NEWS;
	}

	/** Like / favourite / share / reply: kept, counted on the item, replies told to its owner. */
	Reply opInsert(Rec p, boolean topic) {
		Rec o = payload(p);
		if (o == null) return Reply.fail("提交内容为空");
		int user = o.i("user_id") != 0 ? o.i("user_id") : p.i("user_id");
		String flag = o.s("op_catalog_no").toUpperCase();
		synchronized (this) {
			Rec parent = byId(parentTag(o.s("info_catalog_no")), o.i("parent_id"));
			if (flag.equals("LIKE") || flag.equals("FAVORITE")) {
				for (Rec x : all(OPLOG))
					if (x.i("user_id") == user && x.i("parent_id") == o.i("parent_id") && x.s("op_catalog_no").equalsIgnoreCase(flag)
							&& x.s("info_catalog_no").equalsIgnoreCase(o.s("info_catalog_no")))
						return Reply.fail(flag.equals("LIKE") ? "您已喜欢过了" : "您已收藏过了");
			}
			o.set("user_id", user);
			keepFiles(o, user);
			stamp(o, user);
			o.set("oplog_date", now());
			o.set("is_show", 1);
			Rec m = byId(MEMBER, user);
			if (m != null) {
				o.set("user_name", displayName(m));
				o.set("user_face", m.s("user_face"));
			}
			if (o.s("oplog_content_mobile").length() == 0) o.set("oplog_content_mobile", o.s("oplog_content"));
			if (o.i("logs_user_id") == 0 && parent != null) o.set("logs_user_id", parent.i("create_user_id"));
			add(o);
			storeResources(o, user);
			if (parent != null) {
				String counter = flag.equals("REPLY") ? "reply_count" : flag.equals("LIKE") ? "like_count" : flag.equals("SHARE") ? "share_count"
						: flag.equals("VIEW") ? "view_count" : flag.equals("FAVORITE") ? "favorite_count" : null;
				if (counter != null) parent.set(counter, parent.i(counter) + 1);
			}
		}
		String msg = flag.equals("REPLY") || topic ? "回复成功" : flag.equals("FAVORITE") ? "收藏成功" : flag.equals("LIKE") ? "喜欢成功" : "操作成功";
		return withMsg(Reply.of(o.copy()), msg);
	}

	Reply opList(Rec p) {
		final int parent = p.i("redundancy1");
		final String catalog = p.s("redundancy_str1"), flag = p.s("redundancy_str2");
		return listOf(p, OPLOG, new Filter() {
			public boolean ok(Rec o) {
				return o.i("parent_id") == parent && o.s("info_catalog_no").equalsIgnoreCase(catalog)
						&& (flag.length() == 0 || o.s("op_catalog_no").equalsIgnoreCase(flag));
			}
		}, false);
	}

	/** Operations of others on the caller's items (e.g. replies to my posts). */
	Reply opMyList(Rec p) {
		final int user = p.i("user_id");
		final String catalog = p.s("redundancy_str1"), flag = p.s("redundancy_str2");
		return listOf(p, OPLOG, new Filter() {
			public boolean ok(Rec o) {
				return o.i("logs_user_id") == user && o.i("user_id") != user && o.s("info_catalog_no").equalsIgnoreCase(catalog)
						&& (flag.length() == 0 || o.s("op_catalog_no").equalsIgnoreCase(flag));
			}
		}, false);
	}

	/** The caller's unread (or read) messages: opMyList with the status asked for in redundancy3. */
	Reply opMyUnreadList(Rec p) {
		final int user = p.i("user_id"), status = p.i("redundancy3");
		final String catalog = p.s("redundancy_str1"), flag = p.s("redundancy_str2");
		return listOf(p, OPLOG, new Filter() {
			public boolean ok(Rec o) {
				return o.i("logs_user_id") == user && o.i("user_id") != user && o.s("info_catalog_no").equalsIgnoreCase(catalog)
						&& (flag.length() == 0 || o.s("op_catalog_no").equalsIgnoreCase(flag)) && o.i("status") == status;
			}
		}, false);
	}

	/** Sets the status of the caller's messages listed (as a <root> of op logs) in redundancy_str1. */
	Reply opUpdateStatus(Rec p) {
		int user = p.i("user_id");
		NodeList logs;
		try {
			logs = parse(new ByteArrayInputStream(bytes(p.s("redundancy_str1")))).getDocumentElement().getChildNodes();
		} catch (Exception e) {
			return Reply.fail("提交内容有误");
		}
		synchronized (this) {
			List<Rec[]> changes = new ArrayList<Rec[]>();
			for (int i = 0; i < logs.getLength(); i++) {
				if (logs.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
				Rec sent = toRec((Element) logs.item(i));
				Rec o = byId(OPLOG, sent.i("id"));
				if (o == null || o.i("logs_user_id") != user) return Reply.fail("没有找到该消息");
				changes.add(new Rec[] { o, sent });
			}
			for (Rec[] c : changes)
				c[0].set("status", c[1].i("status"));
		}
		return Reply.ok("操作成功");
	}

	/** Redeems a gift: spends its points from the member's score; too few points fail. */
	Reply convertGift(Rec p) {
		synchronized (this) {
			Rec g = byId(GIFT, p.i("redundancy1"));
			if (g == null) g = find(GIFT, "uuid", p.s("redundancy_str1"));
			if (g == null) return Reply.fail("没有找到该礼品");
			Rec m = byId(MEMBER, p.i("user_id"));
			if (m == null || m.i("is_temp") == 1) return Reply.fail("请先登录");
			int cost = g.i("score");
			if (m.i("score") < cost) return Reply.fail("积分不足，兑换需要" + cost + "积分，您当前有" + m.i("score") + "积分");
			m.set("score", m.i("score") - cost);
			Rec o = new Rec(OPLOG).set("user_id", m.i("id")).set("parent_id", g.i("id")).set("info_catalog_no", "GIFT").set("op_catalog_no", "CONVERT")
					.set("oplog_content", g.s("gift_name"));
			stamp(o, m.i("id"));
			add(o);
			g.set("convert_count", g.i("convert_count") + 1);
			return Reply.ok("兑换成功，剩余" + m.i("score") + "积分");
		}
	}

	/** The new hours go on the member's machine record, the one OWNMACHINE_LIST lists. */
	Reply changeWorkHour(Rec p) {
		Rec sent = member(p);
		synchronized (this) {
			Rec m = byId("Bbs_Member_Machine", sent.i("id"));
			if (m == null) {
				sent.tag = "Bbs_Member_Machine";
				stamp(sent, p.i("user_id"));
				add(sent);
			} else {
				m.set("work_hour", sent.s("work_hour"));
				m.set("last_modify_date", now());
			}
		}
		return Reply.ok("修改成功");
	}

	/** A chat message is kept for its receiver and pushed to him. */
	Reply chatSend(Rec p) {
		Rec msg = member(p);
		int sender = msg.i("create_user_id");
		Rec out;
		synchronized (this) {
			keepFiles(msg, sender);
			msg.set("create_date", now());
			msg.set("flag", 1);
			Rec s = byId(MEMBER, sender);
			if (s != null) {
				if (msg.s("create_user_name").length() == 0) msg.set("create_user_name", displayName(s));
				if (msg.s("create_user_face").length() == 0) msg.set("create_user_face", s.s("user_face"));
			}
			Rec kept = msg.copy();
			kept.remove("id"); // the app's own id is a uuid; the server numbers its copies
			kept.set("message_id", msg.s("id"));
			add(kept);
			out = msg.copy();
		}
		Rec receiver = byId(MEMBER, msg.i("member_id"));
		if (receiver != null) {
			StringBuilder sb = new StringBuilder("<root>");
			out.write(sb);
			sb.append("</root>");
			queuePush("21_" + receiver.s("username"), out.s("create_user_name"), out.s("text_message"), sb.toString());
		}
		return Reply.ok("发送成功");
	}
}
