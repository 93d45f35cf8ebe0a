/*
 * Local HTTP stub for HttpSend: a JDK HttpServer, started once per JVM, that records each request
 * URI and answers by path with JSON whose status defaults to 1 and becomes 0 for unknown paths,
 * missing entries or empty fields. The time path answers plain seconds, not JSON, and prop counts
 * persist across tests, keyed by IMSI.
 */
package example.kefuserver;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's server at app.kefu-server.example:9448, which can't be had here: an in-process server
 * on 127.0.0.1:9448 (stubs/hosts points the name at it). It answers each request as the game expects, logs it
 * and keeps it in requests.
 */
public class KefuServer {
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private static final Map<String, String> probabilities = new HashMap<String, String>() {
		{
			put("ZP", "10,20,30,40");
			put("ZD", "25,25,25,25");
			put("SJ", "40,30,20,10");
			put("DJ", "5,15,30,50");
		}
	};
	/** Award codes: type, num. */
	private static final Map<String, int[]> codes = new HashMap<String, int[]>() {
		{
			put("GIFT2026", new int[] { 2, 5 });
			put("VIP888", new int[] { 3, 1 });
		}
	};
	private static final Map<String, Integer> propCounts = new HashMap<String, Integer>();
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9448), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				URI uri = exchange.getRequestURI();
				Log.i("KefuServer", "GET " + uri);
				requests.add(uri.toString());
				byte[] body = answer(uri.getPath(), query(uri)).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
	}

	private static Map<String, String> query(URI uri) {
		Map<String, String> query = new HashMap<String, String>();
		if (uri.getRawQuery() != null) {
			for (String pair : uri.getRawQuery().split("&")) {
				String[] parts = pair.split("=", 2);
				query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	private static boolean empty(Map<String, String> query, String key) {
		return query.get(key) == null || query.get(key).isEmpty();
	}

	private static synchronized String answer(String path, Map<String, String> query) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("status", 1);
		switch (path) {
		case "/getMillisecond.php":
			return String.valueOf(System.currentTimeMillis() / 1000);
		case "/complain/link.php":
			reply.put("phone", "4001234567");
			reply.put("QQ", "20000002");
			reply.put("email", "service@kefu-mail.example");
			break;
		case "/activity.php":
			if (probabilities.containsKey(query.get("type"))) {
				reply.put("probability", probabilities.get(query.get("type")));
			} else {
				reply.put("status", 0);
			}
			break;
		case "/propcnt.php":
			propCounts.put(query.get("IMSI"), Integer.parseInt(query.get("cnt")));
			break;
		case "/rank.php":
			Integer own = propCounts.get(query.get("IMSI"));
			int rank = 1;
			for (int count : propCounts.values()) {
				if (count > (own == null ? 0 : own)) {
					rank++;
				}
			}
			reply.put("rank", rank);
			break;
		case "/exchange.php":
			if (empty(query, "phone") || empty(query, "name") || empty(query, "address")) {
				reply.put("status", 0);
				reply.put("msg", "请填写完整的领奖信息");
			}
			break;
		case "/code.php":
			int[] award = codes.get(query.get("code"));
			if (award == null) {
				reply.put("status", 0);
				reply.put("msg", "兑换码无效");
			} else {
				reply.put("type", award[0]);
				reply.put("num", award[1]);
			}
			break;
		case "/feedback.php":
			reply.put("status", empty(query, "content") ? 0 : 1);
			break;
		case "/award.php":
		case "/stat.php":
			break;
		default:
			reply.put("status", 0);
		}
		return new JSONObject(reply).toString();
	}
}
