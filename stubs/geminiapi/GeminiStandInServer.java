/*
 * Stand-in for the Gemini REST API, for runs and tests. It is a plain stand-in, not a model: a JDK
 * HttpServer on 127.0.0.1 (a free port) serving the three calls the app makes, with
 * GeminiClient.baseUrl pointed at url():
 * - POST /v1beta/models/{model}:generateContent answers with text taken from the request itself:
 *   the text the prompt gives to work on (after its last "In:" or "TEXT:" line, or after "one
 *   word:"), returned as is; for an inlineData part, a line naming its type and byte count.
 * - GET /v1beta/models lists the catalog below. HEAD /generate_204 answers 204.
 * Both API calls check x-goog-api-key against the key given to start(): a wrong key gets the API's
 * 400 INVALID_ARGUMENT (API_KEY_INVALID), a missing one 403 PERMISSION_DENIED. A model outside the
 * catalog, or one without generateContent, gets 404; a model without thinking refuses a
 * thinkingConfig with 400. failModel makes a model answer with a given error status, so that
 * fallbacks and retries can be exercised.
 */
package geminiapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GeminiStandInServer {
    // name, supported methods, whether it thinks
    private static final String[][] CATALOG = {
        {"gemini-2.5-flash", "generateContent,countTokens", "thinking"},
        {"gemini-2.5-flash-lite", "generateContent,countTokens", "thinking"},
        {"gemini-2.5-pro", "generateContent,countTokens", "thinking"},
        {"gemini-2.0-flash", "generateContent,countTokens", ""},
        {"gemini-2.0-flash-lite", "generateContent,countTokens", ""},
        {"gemini-flash-latest", "generateContent,countTokens", "thinking"},
        {"gemini-2.5-flash-preview-tts", "generateContent", ""},
        {"text-embedding-004", "embedContent", ""},
    };
    private static final Pattern SUBJECT = Pattern.compile("(?m)^(?:In:|TEXT:)\\s*|one word:\\s*");

    private final String apiKey;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "gemini-stand-in");
        t.setDaemon(true);
        return t;
    });
    // model -> {status, remaining answers (negative: until stop)}
    private final Map<String, int[]> failures = new ConcurrentHashMap<>();

    private GeminiStandInServer(String apiKey) throws IOException {
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server that accepts only apiKey. */
    public static GeminiStandInServer start(String apiKey) throws IOException {
        return new GeminiStandInServer(apiKey);
    }

    /** The base URL, e.g. http://127.0.0.1:40123. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Makes model answer every generateContent with the API's error for status. */
    public void failModel(String model, int status) {
        failModel(model, status, -1);
    }

    /** Makes model answer its next `times` generateContent calls with the API's error for status. */
    public void failModel(String model, int status, int times) {
        failures.put(model, new int[] {status, times});
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/generate_204")) {
                ex.sendResponseHeaders(204, -1);
                return;
            }
            String key = ex.getRequestHeaders().getFirst("x-goog-api-key");
            if (key == null || key.isEmpty()) {
                error(ex, 403, "Method doesn't allow unregistered callers (callers without established identity). Please use API Key or other form of API consumer identity to call this API.", null);
            } else if (!key.equals(apiKey)) {
                error(ex, 400, "API key not valid. Please pass a valid API key.", "API_KEY_INVALID");
            } else if (method.equals("GET") && path.equals("/v1beta/models")) {
                send(ex, 200, listModels());
            } else if (method.equals("POST") && path.startsWith("/v1beta/models/") && path.endsWith(":generateContent")) {
                String model = path.substring("/v1beta/models/".length(), path.length() - ":generateContent".length());
                generate(ex, model, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } else {
                error(ex, 404, "Method not found.", null);
            }
        } catch (JSONException e) {
            error(ex, 400, "Invalid JSON payload received. " + e.getMessage(), null);
        } finally {
            ex.close();
        }
    }

    private JSONObject listModels() throws JSONException {
        JSONArray models = new JSONArray();
        for (String[] m : CATALOG) {
            models.put(new JSONObject().put("name", "models/" + m[0]).put("displayName", m[0])
                .put("supportedGenerationMethods", new JSONArray(m[1].split(","))));
        }
        return new JSONObject().put("models", models);
    }

    private void generate(HttpExchange ex, String model, String body) throws IOException, JSONException {
        String[] entry = null;
        for (String[] m : CATALOG) if (m[0].equals(model)) entry = m;
        int[] failure = failures.get(model);
        if (failure != null && failure[1] != 0) {
            if (failure[1] > 0) failure[1]--;
            error(ex, failure[0], "The model " + model + " answered " + failure[0] + " (set by failModel).", null);
            return;
        }
        if (entry == null || !entry[1].contains("generateContent")) {
            error(ex, 404, "models/" + model + " is not found for API version v1beta, or is not supported for generateContent. Call ListModels to see the list of available models and their supported methods.", null);
            return;
        }
        JSONObject request = new JSONObject(body);
        JSONObject config = request.optJSONObject("generationConfig");
        if (config != null && config.has("thinkingConfig") && entry[2].isEmpty()) {
            error(ex, 400, "Thinking is not supported by this model.", null);
            return;
        }
        StringBuilder prompt = new StringBuilder();
        String audio = null;
        JSONArray contents = request.getJSONArray("contents");
        for (int i = 0; i < contents.length(); i++) {
            JSONArray parts = contents.getJSONObject(i).getJSONArray("parts");
            for (int j = 0; j < parts.length(); j++) {
                JSONObject part = parts.getJSONObject(j);
                JSONObject inline = part.optJSONObject("inlineData");
                if (inline != null) {
                    int bytes = Base64.getDecoder().decode(inline.getString("data")).length;
                    audio = "Audio " + inline.getString("mimeType") + ", " + bytes + " bytes";
                } else {
                    prompt.append(part.optString("text"));
                }
            }
        }
        String text = audio != null ? audio : subject(prompt.toString());
        JSONObject content = new JSONObject().put("role", "model")
            .put("parts", new JSONArray().put(new JSONObject().put("text", text)));
        send(ex, 200, new JSONObject().put("modelVersion", model).put("candidates", new JSONArray()
            .put(new JSONObject().put("content", content).put("finishReason", "STOP").put("index", 0))));
    }

    /** The text after the prompt's last "In:" / "TEXT:" line or "one word:", else the whole prompt. */
    private static String subject(String prompt) {
        Matcher m = SUBJECT.matcher(prompt);
        int start = 0;
        while (m.find()) start = m.end();
        return prompt.substring(start).trim();
    }

    private static void error(HttpExchange ex, int code, String message, String reason) throws IOException {
        String status;
        switch (code) {
            case 400: status = "INVALID_ARGUMENT"; break;
            case 403: status = "PERMISSION_DENIED"; break;
            case 404: status = "NOT_FOUND"; break;
            case 429: status = "RESOURCE_EXHAUSTED"; break;
            case 500: status = "INTERNAL"; break;
            case 503: status = "UNAVAILABLE"; break;
            case 504: status = "DEADLINE_EXCEEDED"; break;
            default: status = "UNKNOWN";
        }
        try {
            JSONObject err = new JSONObject().put("code", code).put("message", message).put("status", status);
            if (reason != null) {
                err.put("details", new JSONArray().put(new JSONObject()
                    .put("@type", "type.googleapis.com/google.rpc.ErrorInfo")
                    .put("reason", reason).put("domain", "googleapis.com")));
            }
            send(ex, code, new JSONObject().put("error", err));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange ex, int code, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
