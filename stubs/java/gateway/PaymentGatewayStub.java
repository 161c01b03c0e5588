/*
 * Stand-in for the payment gateway that the embedded payment SDK (com.ralvolix.sdk) talks to; the
 * real gateway can't be had here. It serves the SDK's paths on 127.0.0.1 and answers from what it
 * is sent: /auth hands out and drops bearer tokens, /payment checks and records a payment, /query
 * reports recorded payments, /paymethod lists the methods for a currency, /order/mempay issues a
 * member pay token. Request and answer payloads are base64 JSON in "data", as the SDK sends them;
 * data that can't be decoded is answered with the text "Tag mismatch!". An Alipay app payment is
 * answered with the Alipay order string in "errMsg" (none for a refused one). A web view payment is
 * answered with the address of /hosted, the page that shows the recorded payment with Pay and
 * Cancel buttons, which report to the app's "jbridge" JS interface.
 *
 * Run: mvn -q compile exec:java -Dexec.mainClass=gateway.PaymentGatewayStub [-Dexec.args=PORT] (default 18089).
 */
package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PaymentGatewayStub {
    public static final int DEFAULT_PORT = 18089;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> payments = new ConcurrentHashMap<>();
    private final AtomicLong payRefs = new AtomicLong(100000);

    public PaymentGatewayStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/auth", this::auth);
        server.createContext("/payment", exchange -> withToken(exchange,
                request -> payment(request, exchange.getRequestHeaders().getFirst("Host"))));
        server.createContext("/hosted", this::hosted);
        server.createContext("/query", exchange -> withToken(exchange, this::query));
        server.createContext("/paymethod", exchange -> withToken(exchange, this::payMethods));
        server.createContext("/order/mempay", exchange -> withToken(exchange, this::memberToken));
    }

    public static void main(String[] args) throws IOException {
        PaymentGatewayStub stub = new PaymentGatewayStub(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        stub.start();
        System.out.println("Payment gateway stand-in on http://127.0.0.1:" + stub.getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private interface Handler {
        Object handle(JsonObject request) throws GatewayError;
    }

    private static class GatewayError extends Exception {
        final int status;

        GatewayError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void auth(HttpExchange exchange) throws IOException {
        if ("DELETE".equals(exchange.getRequestMethod())) {
            String token = bearer(exchange);
            boolean known = token != null && tokens.remove(token) != null;
            reply(exchange, known ? 200 : 401, known ? Map.of("result", "logged out") : error(exchange, 401, "Unknown token"));
            return;
        }
        JsonObject body = gson.fromJson(read(exchange), JsonObject.class);
        String user = body != null && body.has("user") && !body.get("user").isJsonNull() ? body.get("user").getAsString() : "";
        if (user.isEmpty() || user.endsWith("-null")) {
            reply(exchange, 400, error(exchange, 400, "Merchant is required"));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        reply(exchange, 200, Map.of("token", token));
    }

    private void withToken(HttpExchange exchange, Handler handler) throws IOException {
        String token = bearer(exchange);
        if (token == null || !tokens.containsKey(token)) {
            reply(exchange, 401, error(exchange, 401, "Invalid or missing token"));
            return;
        }
        try {
            JsonObject envelope = gson.fromJson(read(exchange), JsonObject.class);
            byte[] raw;
            try {
                raw = Base64.getDecoder().decode(envelope.get("data").getAsString());
            } catch (IllegalArgumentException e) {
                // Data that can't be opened fails its integrity check, as an AES-GCM payload would.
                reply(exchange, 200, "Tag mismatch!");
                return;
            }
            String data = new String(raw, StandardCharsets.UTF_8);
            Object answer = handler.handle(gson.fromJson(data, JsonObject.class));
            String encoded = Base64.getEncoder().encodeToString(gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            reply(exchange, 200, Map.of("data", encoded));
        } catch (GatewayError e) {
            reply(exchange, e.status, error(exchange, e.status, e.getMessage()));
        } catch (RuntimeException e) {
            reply(exchange, 400, error(exchange, 400, "Malformed request"));
        }
    }

    private Object payment(JsonObject request, String host) throws GatewayError {
        String merchantId = text(request, "merchantId");
        String orderRef = text(request, "ord");
        if (merchantId.isEmpty() || orderRef.isEmpty()) {
            throw new GatewayError(400, "Merchant and order reference are required");
        }
        boolean accepted;
        try {
            accepted = new BigDecimal(text(request, "amount")).signum() > 0;
        } catch (NumberFormatException e) {
            accepted = false;
        }
        Map<String, String> result = new LinkedHashMap<>();
        result.put("ord", orderRef);
        result.put("amt", text(request, "amount"));
        result.put("cur", text(request, "currCode"));
        result.put("payMethod", text(request, "payMethod"));
        result.put("payRef", String.valueOf(payRefs.incrementAndGet()));
        result.put("prc", accepted ? "0" : "1");
        result.put("src", accepted ? "0" : "1003");
        result.put("successCode", accepted ? "0" : "1");
        result.put("resultCode", accepted ? "0" : "1");
        if (text(request, "payMethod").matches("ALIPAY(HK|CN)APP")) {
            // The app pays the order in Alipay: errMsg carries Alipay's order string.
            result.put("errMsg", accepted ? alipayOrder(orderRef, result.get("amt"), result.get("cur")) : "");
        } else {
            result.put(accepted ? "successMsg" : "errMsg", accepted ? "Transaction completed" : "Invalid amount");
        }
        payments.put(merchantId + "/" + orderRef, result);
        if (!"DIRECT".equals(text(request, "channel"))) {
            Map<String, Object> hosted = new HashMap<>();
            hosted.put("url", "http://" + host + "/hosted");
            hosted.put("param", Map.of("orderRef", orderRef, "payRef", result.get("payRef")));
            return hosted;
        }
        return result;
    }

    private String alipayOrder(String orderRef, String amount, String currency) {
        Map<String, String> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", orderRef);
        biz.put("total_amount", amount);
        biz.put("currency", currency);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        // Alipay's app payment API takes an order string that also carries app_id, timestamp,
        // sign_type and sign, and this one has none of them, so it only shows the order, amount
        // and currency.
        return "method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content="
                + URLEncoder.encode(gson.toJson(biz), StandardCharsets.UTF_8);
    }

    /** The hosted payment page for the posted orderRef and payRef. */
    private void hosted(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : read(exchange).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        Map<String, String> payment = payments.values().stream()
                .filter(p -> p.get("ord").equals(form.get("orderRef")) && p.get("payRef").equals(form.get("payRef")))
                .findFirst().orElse(null);
        if (payment == null) {
            reply(exchange, 404, error(exchange, 404, "Unknown payment"));
            return;
        }
        Map<String, String> result = new LinkedHashMap<>();
        for (String key : new String[] {"successCode", "ord", "payRef", "amt", "cur"}) {
            result.put(key, payment.get(key));
        }
        Map<String, String> cancelled = new LinkedHashMap<>(result);
        cancelled.put("successCode", "1");
        cancelled.put("errMsg", "Payment cancelled");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>"
                + "<p>Order " + html(payment.get("ord")) + "</p><p>" + html(payment.get("amt")) + " " + html(payment.get("cur")) + "</p>"
                + "<button onclick='window.jbridge." + ("0".equals(payment.get("successCode")) ? "txSuccess" : "txFail")
                + "(JSON.stringify(" + gson.toJson(result) + "))'>Pay</button> "
                + "<button onclick='window.jbridge.txCancel(JSON.stringify(" + gson.toJson(cancelled) + "))'>Cancel</button>"
                + "</body></html>";
        send(exchange, 200, "text/html", page);
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Object query(JsonObject request) {
        Map<String, String> payment = payments.get(text(request, "merchantId") + "/" + text(request, "orderRef"));
        Map<String, Object> status = new HashMap<>();
        List<Map<String, String>> detail = new ArrayList<>();
        if (payment != null) {
            Map<String, String> row = new HashMap<>(payment);
            row.put("merchantId", text(request, "merchantId"));
            row.put("orderStatus", "0".equals(payment.get("successCode")) ? "Accepted" : "Rejected");
            detail.add(row);
        }
        status.put("resultCode", payment != null ? "0" : "-1");
        status.put("errMsg", payment != null ? "" : "Transaction not found");
        status.put("detail", detail);
        return status;
    }

    private Object payMethods(JsonObject request) throws GatewayError {
        String currency = text(request, "currCode");
        if (currency.isEmpty()) {
            throw new GatewayError(400, "Currency is required");
        }
        List<Map<String, String>> card = List.of(Map.of("mth", "VISA", "bnk", ""), Map.of("mth", "MASTER", "bnk", ""));
        List<Map<String, String>> other = new ArrayList<>();
        if ("HKD".equals(currency)) {
            other.add(Map.of("mth", "ALIPAYHK", "bnk", ""));
            other.add(Map.of("mth", "FPS", "bnk", ""));
        }
        Map<String, Object> methods = new HashMap<>();
        methods.put("card", card);
        methods.put("netbanking", List.of());
        methods.put("other", other);
        return Map.of("methods", methods);
    }

    private Object memberToken(JsonObject request) throws GatewayError {
        String merchantId = text(request, "merchantId");
        String memberId = text(request, "memberId");
        if (memberId.isEmpty()) {
            throw new GatewayError(400, "Member is required");
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("responseCode", "0");
        answer.put("responseMsg", "OK");
        answer.put("token", sha256(merchantId + "|" + memberId + "|" + UUID.randomUUID()));
        answer.put("time", String.valueOf(System.currentTimeMillis()));
        answer.put("timeout", "900");
        return answer;
    }

    private static String text(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private static Map<String, Object> error(HttpExchange exchange, int status, String message) {
        Map<String, Object> error = new HashMap<>();
        error.put("error", status == 401 ? "Unauthorized" : "Bad Request");
        error.put("message", message);
        error.put("status", status);
        error.put("path", exchange.getRequestURI().getPath());
        error.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return error;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void reply(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json", gson.toJson(body));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
