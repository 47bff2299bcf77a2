package network;

import android.os.Handler;
import android.os.Looper;

import api.ApiException;
import api.ApiRequest;
import api.RequestListener;
import api.ResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The gamification SDK's request executor (GmActionsClient sends through TrackDao.executor): each
 * request goes out on a background thread over HttpURLConnection (method 1 GET, 2 POST with the
 * request's JSON body); its parser reads the reply, and the listener hears onSuccess with the
 * parser, or onFailure, on the main thread. The request is released after.
 */
public final class TrackDao {
    public static final TrackDao executor = new TrackDao();

    private final ExecutorService threads = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void execute(ApiRequest request) throws RequestException {
        if (request == null) {
            throw new RequestException("no request");
        }
        threads.execute(() -> run(request));
    }

    private void run(ApiRequest request) {
        boolean parsed = false;
        ResponseParser parser = request.getResponseParser();
        try {
            request.prepare();
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod(request.getMethod() == 2 ? "POST" : "GET");
            Map<?, ?> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<?, ?> header : headers.entrySet()) {
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            String body = request.getBody();
            if (request.getMethod() == 2 && body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String reply = in == null ? "" : read(in);
            connection.disconnect();
            parsed = parser != null && parser.parse(status, reply);
        } catch (ApiException | java.io.IOException | RuntimeException e) {
            e.printStackTrace();
        }
        final boolean success = parsed;
        mainHandler.post(() -> {
            RequestListener listener = request.getListener();
            if (listener != null) {
                if (success) {
                    listener.onSuccess(request.getRequestId(), parser);
                } else {
                    listener.onFailure(request.getRequestId());
                }
            }
            request.release();
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
