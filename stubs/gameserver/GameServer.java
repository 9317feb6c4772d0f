// Stand-in for the game server that AdReqUtils talks to (not rebuilt): goods, orders, events and ad
// records, on 127.0.0.1. Goods and new orders answer {"code":200,"data":"<AES>"}; an unknown action code 404.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GameServer {
	private static final String KEY = "xy0game0server16";
	private static final AtomicInteger orderCount = new AtomicInteger();
	private final HttpServer server;
	/* action code -> {"name","goodsDesc","price"} (price in fen) */
	public final Map<String, JSONObject> goods = new ConcurrentHashMap<>();
	/* orderSn -> status (0 new, 1 paid, 4 consumed) */
	public final Map<String, Integer> orders = new ConcurrentHashMap<>();
	/* "/event {json}" and "/record {json}" */
	public final List<String> received = new CopyOnWriteArrayList<>();
	public final JSONObject platform = new JSONObject();

	public GameServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String answer;
				try {
					String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
					answer = answer(exchange.getRequestURI().getPath(), new JSONObject(body));
				} catch (Exception e) {
					answer = "{\"code\":500}";
				}
				byte[] bytes = answer.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private String answer(String path, JSONObject request) throws Exception {
		JSONObject answer = new JSONObject().put("code", 200);
		if (path.equals("/event") || path.equals("/record")) {
			received.add(path + " " + request);
		} else if (path.equals("/platform")) {
			answer.put("data", platform);
		} else if (path.equals("/orderStatus")) {
			orders.replace(request.getString("orderSn"), request.getInt("status"));
		} else if (!goods.containsKey(request.optString("actionCode"))) {
			answer.put("code", 404);
		} else if (path.equals("/goods")) {
			answer.put("data", encode(goods.get(request.getString("actionCode")).toString()));
		} else if (path.equals("/order")) {
			String orderSn = "SN" + System.currentTimeMillis() + "_" + orderCount.incrementAndGet();
			orders.put(orderSn, 0);
			answer.put("data", encode(new JSONObject().put("orderSn", orderSn).toString()));
		}
		return answer.toString();
	}

	private static String encode(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
	}
}
