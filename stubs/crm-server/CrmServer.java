package crmserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.binary.Base32;
import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the CRM cloud service and the log feedback server, for runs and tests on this
 * machine: JDK HttpServer on 127.0.0.1. It speaks the app's wire format (see {@link #handle}) and
 * computes every answer from the request and its state ({@link CrmState}), loaded from
 * seed.json beside this file.
 *
 * <pre>java ... crmserver.CrmServer [folder]</pre>
 */
public class CrmServer {
    /** The fixed key of the pay gateway's AES (RsaRequest, SecretCallback). */
    private static final byte[] PAY_KEY = Base64.decodeBase64("ezBGRjFDNDU3LUZCMUMtNA==");

    private final File folder;
    private final CrmState state;
    private HttpServer crm;
    private HttpServer feedback;

    public CrmServer(File folder) throws IOException {
        this.folder = folder;
        this.state = new CrmState(new String(Files.readAllBytes(new File(folder, "seed.json").toPath()), StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws Exception {
        CrmServer server = new CrmServer(new File(args.length > 0 ? args[0] : "stubs/crm-server"));
        server.start();
        System.out.println("CRM stand-in: http://127.0.0.1:" + server.getPort() + "/api/crm/  mctag "
                + server.state.seed.mctag + "  register code " + server.state.seed.registerCode
                + "  feedback port " + server.feedback.getAddress().getPort());
    }

    public void start() throws IOException {
        crm = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("crm.port", state.seed.port)), 0);
        crm.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                CrmServer.this.handle(exchange);
            }
        });
        crm.start();
        feedback = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("crm.feedbackPort", state.seed.feedbackPort)), 0);
        feedback.createContext("/cy7server/dbi/feedback/uploadlogfeedback", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleFeedback(exchange);
            }
        });
        feedback.start();
    }

    public void stop() {
        crm.stop(0);
        feedback.stop(0);
    }

    public int getPort() {
        return crm.getAddress().getPort();
    }

    public CrmState getState() {
        return state;
    }

    /** Where received feedback is stored. */
    public File getFeedbackFolder() {
        return new File(System.getProperty("crm.data", "target/crm-server"), "feedback");
    }

    /**
     * POST .../crm/X.htm: form fields data (AES of the JSON, key = register code read as Base32 with
     * the hex alphabet) and systype (mctag), plain JSON back. POST .../tcsl/X.htm: data is Base64 of
     * AES with the pay gateway's fixed key, and so is the answer, except GetAppUpdateInfo.htm whose
     * data is plain JSON. POST .../InsertDeviceSn.htm: a JSON body. GET /download/NAME: a file of
     * this folder. Anything else is the 404 page of a Java web server.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/download/")) {
                File file = new File(folder, name);
                if (!file.isFile()) {
                    send(exchange, 404, "text/html", notFound(path));
                } else {
                    send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            byte[] body = read(exchange.getRequestBody());
            if (path.endsWith("/InsertDeviceSn.htm")) {
                sendJson(exchange, state.insertSn(new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class)));
                return;
            }
            Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
            if (path.contains("/tcsl/") && "GetAppUpdateInfo.htm".equals(name)) {
                JsonObject answer = state.updateInfo("http://127.0.0.1:" + getPort() + "/download/");
                sendJson(exchange, answer);
            } else if (path.contains("/tcsl/")) {
                String json = new String(aes(Cipher.DECRYPT_MODE, PAY_KEY, Base64.decodeBase64(form.get("data"))), StandardCharsets.UTF_8);
                JsonObject answer = state.answer(name, new Gson().fromJson(json, JsonObject.class));
                if (answer == null) {
                    send(exchange, 404, "text/html", notFound(path));
                } else {
                    byte[] sealed = aes(Cipher.ENCRYPT_MODE, PAY_KEY, answer.toString().getBytes(StandardCharsets.UTF_8));
                    send(exchange, 200, "text/plain", Base64.encodeBase64(sealed));
                }
            } else if (path.contains("/crm/")) {
                JsonObject answer;
                JsonObject request = null;
                if (!state.seed.mctag.equals(form.get("systype"))) {
                    answer = CrmState.error("401", "商户标识错误");
                } else {
                    try {
                        byte[] key = new Base32(true).decode(state.seed.registerCode);
                        byte[] plain = aes(Cipher.DECRYPT_MODE, key, new Base32(true).decode(form.get("data")));
                        request = new Gson().fromJson(new String(plain, StandardCharsets.UTF_8), JsonObject.class);
                    } catch (Exception e) {
                        request = null;
                    }
                    answer = request == null ? CrmState.error("401", "请检查注册码是否正确") : state.answer(name, request);
                }
                if (answer == null) {
                    send(exchange, 404, "text/html", notFound(path));
                } else {
                    sendJson(exchange, answer);
                }
            } else {
                send(exchange, 404, "text/html", notFound(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, CrmState.error("500", "服务器错误：" + e));
        }
    }

    /** The body is form field logFeedBack: Base64 of a Java-serialized LogFeedBack. */
    private void handleFeedback(HttpExchange exchange) throws IOException {
        try {
            String data = form(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)).get("logFeedBack");
            File stored = FeedbackStore.store(getFeedbackFolder(), Base64.decodeBase64(data));
            send(exchange, 200, "text/plain", ("saved " + stored.getName()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] notFound(String path) {
        return ("<html><head><title>Apache Tomcat - Error report</title></head><body><h1>HTTP Status 404 - "
                + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static void sendJson(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, 200, "application/json;charset=utf-8", new GsonBuilder().create().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
