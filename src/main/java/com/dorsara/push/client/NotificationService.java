/*
 * Keeps at most one PollThread: onStartCommand starts it when none is alive, and onDestroy shuts
 * it down. The thread calls registerAccount once, then loops on poll. poll reads server and login
 * from the shared store on every round, so values written by ServiceManager take effect at the
 * next request. Each answer is parsed with a builder that refuses DOCTYPEs and external entities,
 * and each notification element becomes one broadcast limited to this package. The connection in
 * flight sits in a volatile field so shutdown, called from the main thread, can break a blocked
 * read.
 */
package com.dorsara.push.client;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.dorsara.platform.tools.JEREHCommonStrTools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The push client. While it runs, a worker thread logs in to the push server with the account in
 * "client_preferences" (XMPP_HOST, XMPP_PORT, XMPP_USERNAME, XMPP_PASSWORD) by long polling
 * GET http://HOST:PORT/push/poll?username=U&amp;password=P (the server holds the request until a
 * notification is queued or about 20 s pass) and turns each &lt;notification&gt; of the answer into
 * the SHOW_NOTIFICATION broadcast that NotificationReceiver reads.
 * With no username stored, it first registers a new account (random username and password), as
 * the autoRegister setting of R.raw.androidpn asks. A refused login (401) stops the service; a
 * network failure is retried after 10 s.
 */
public class NotificationService extends Service {

	private static final String LOGTAG = LogUtil.makeLogTag(NotificationService.class);

	/**
	 * Action of each broadcast; setPackage limits delivery to receivers in this app.
	 */
	public static final String ACTION_SHOW_NOTIFICATION = "com.dorsara.liugong.push.client.SHOW_NOTIFICATION";

	private static final int RECONNECT_WAIT = 10000;

	private SharedPreferences sharedPrefs;

	/**
	 * Read and written only from onStartCommand and onDestroy on the main thread.
	 */
	private PollThread pollThread;

	@Override
	public void onCreate() {
		super.onCreate();
		sharedPrefs = getSharedPreferences("client_preferences", MODE_PRIVATE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Repeated start commands reuse a live thread; one that has ended is replaced.
		if (pollThread == null || !pollThread.isAlive()) {
			pollThread = new PollThread();
			pollThread.start();
		}
		// START_STICKY lets the system recreate a killed service and call onStartCommand again,
		// which starts polling anew.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (pollThread != null) {
			pollThread.shutdown();
			pollThread = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Stores a new random account when none is stored.
	 */
	private void registerAccount() {
		// Runs on the poll thread before the first poll. A blank username gets a new username and
		// password with ISREGISTER false; poll sets ISREGISTER true after the first 200. commit
		// writes at once, so the first poll reads the new values.
		String username = sharedPrefs.getString("XMPP_USERNAME", "");
		if (JEREHCommonStrTools.getFormatStr(username).trim().equalsIgnoreCase("")) {
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putString("XMPP_USERNAME", JEREHCommonStrTools.createUUID(true));
			editor.putString("XMPP_PASSWORD", JEREHCommonStrTools.createUUID(true));
			editor.putBoolean("XMPP_USERNAME_ISREGISTER", false);
			editor.commit();
		}
	}

	/**
	 * Each extra comes from the first element of that name inside the notification, and a missing
	 * one becomes "".
	 */
	private void showNotification(Element notification) {
		Intent intent = new Intent(ACTION_SHOW_NOTIFICATION);
		intent.setPackage(getPackageName());
		intent.putExtra("NOTIFICATION_ID", childText(notification, "id"));
		intent.putExtra("NOTIFICATION_API_KEY", childText(notification, "api_key"));
		intent.putExtra("NOTIFICATION_TITLE", childText(notification, "title"));
		intent.putExtra("NOTIFICATION_MESSAGE", childText(notification, "message"));
		intent.putExtra("NOTIFICATION_URI", childText(notification, "uri"));
		sendBroadcast(intent);
	}

	/**
	 * A new builder for every answer. Parsing fails with SAXException on any DOCTYPE where the
	 * parser supports that feature, and on any external entity through the resolver, so an answer
	 * cannot make the parser read other files or URLs.
	 */
	private static DocumentBuilder newPollAnswerBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setExpandEntityReferences(false);
		try {
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// feature not supported by this parser; external entities are still refused below
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
				throw new SAXException("external entities are not allowed");
			}
		});
		return builder;
	}

	/**
	 * getElementsByTagName searches all descendants in document order, not only direct children.
	 * getTextContent joins the text of every node beneath the match; for example, a title element
	 * holding A gives "A".
	 */
	private static String childText(Element parent, String name) {
		NodeList list = parent.getElementsByTagName(name);
		if (list.getLength() == 0) {
			return "";
		}
		return list.item(0).getTextContent();
	}

	private class PollThread extends Thread {

		/**
		 * Written by shutdown on the main thread and read by the poll thread, hence volatile.
		 */
		private volatile boolean running = true;

		private volatile HttpURLConnection conn;

		/**
		 * The flag ends the loop, interrupt ends a sleep, and disconnect aborts a blocked connect
		 * or read so poll throws. The local copy is needed because poll may set conn to null in
		 * between.
		 */
		public void shutdown() {
			running = false;
			interrupt();
			HttpURLConnection c = conn;
			if (c != null) {
				c.disconnect();
			}
		}

		@Override
		public void run() {
			registerAccount();
			while (running) {
				try {
					// False only on a 401. stopSelf ends the service, whose onDestroy then calls
					// shutdown on this thread as it returns.
					if (!poll()) {
						Log.w(LOGTAG, "login refused, push client stopped");
						stopSelf();
						return;
					}
				} catch (Exception e) {
					// An exception after shutdown comes from the disconnect, so the thread leaves
					// without logging or waiting.
					if (!running) {
						return;
					}
					Log.w(LOGTAG, "push server unreachable: " + e.getMessage());
					try {
						// Waits 10 s before the next try; an interrupt from shutdown ends the
						// thread instead.
						Thread.sleep(RECONNECT_WAIT);
					} catch (InterruptedException ie) {
						return;
					}
				}
			}
		}

		/**
		 * One long poll. Returns false when the server refuses the login.
		 */
		private boolean poll() throws Exception {
			String host = sharedPrefs.getString("XMPP_HOST", "localhost");
			int port = sharedPrefs.getInt("XMPP_PORT", 8080);
			String username = sharedPrefs.getString("XMPP_USERNAME", "");
			String password = sharedPrefs.getString("XMPP_PASSWORD", "");
			// Username and password are URL-encoded so that characters such as & or spaces cannot
			// break the query.
			URL url = new URL("http://" + host + ":" + port + "/push/poll?username="
					+ URLEncoder.encode(JEREHCommonStrTools.getFormatStr(username), "UTF-8")
					+ "&password="
					+ URLEncoder.encode(JEREHCommonStrTools.getFormatStr(password), "UTF-8"));
			conn = (HttpURLConnection) url.openConnection();
			try {
				conn.setConnectTimeout(30000);
				// The 60 s read timeout must stay above the time the server holds a poll, or every
				// idle poll ends in a timeout followed by the 10 s wait.
				conn.setReadTimeout(60000);
				int status = conn.getResponseCode();
				if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
					return false;
				}
				// Any status other than 401 or 200 becomes an IOException, which run handles with
				// a wait and a retry.
				if (status != HttpURLConnection.HTTP_OK) {
					throw new java.io.IOException("HTTP status " + status);
				}
				// The first accepted login marks the account as registered; after that the flag is
				// only read.
				if (!sharedPrefs.getBoolean("XMPP_USERNAME_ISREGISTER", false)) {
					sharedPrefs.edit().putBoolean("XMPP_USERNAME_ISREGISTER", true).commit();
				}
				InputStream in = conn.getInputStream();
				Document doc;
				try {
					doc = newPollAnswerBuilder().parse(in);
				} finally {
					in.close();
				}
				NodeList list = doc.getElementsByTagName("notification");
				// Checks running between notifications, so shutdown stops delivery partway through
				// an answer.
				for (int i = 0; i < list.getLength() && running; i++) {
					Node node = list.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						showNotification((Element) node);
					}
				}
				return true;
			} finally {
				// Clearing conn means a shutdown after this round has no finished connection to
				// disconnect.
				conn.disconnect();
				conn = null;
			}
		}
	}
}
