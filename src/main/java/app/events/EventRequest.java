/*
 * Describes one HTTP POST that uploads a single stored event row to the "/event" path of the
 * service URL. The row's JSON is the body, and the row id travels in the parser so EventUploader
 * can delete that row once the response arrives.
 */
package app.events;

import java.util.Map;

import app.util.ApiConfig;
import app.network.HttpMethod;
import app.network.Request2;
import app.network.RequestException;
import app.network.ResponseCallback;
import app.network.ResponseParser;

final class EventRequest implements Request2 {
    private int id;
    private String data;
    private ResponseCallback uploader;
    private String baseUrl;


    EventRequest(ResponseCallback uploader, int id, String data, String baseUrl) {
        this.id = id;
        this.data = data;
        this.baseUrl = baseUrl;
        this.uploader = uploader;
    }

    @Override
    public boolean shouldRetry() {
        return false;
    }

    @Override
    public String getBody() {
        return data;
    }

    @Override
    public ResponseParser createParser() {
        return new EventAck(id);
    }

    @Override
    public ResponseCallback getCallback() {
        return uploader;
    }

    @Override
    public int getCode() {
        // EventUploader's callbacks act only on this code, which marks the response as belonging
        // to an event upload.
        return 1002;
    }

    @Override
    public String getUrl() {
        return ApiConfig.buildUrl(baseUrl, "/event");
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiConfig.getHeaders();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public void release() {
        this.uploader = null;
    }

    public class EventAck implements ResponseParser {
        int id;

        private EventAck(int id) {
            this.id = id;
        }

        @Override
        public boolean parse(int code, String data) throws RequestException {
            // Only status 200 counts as a successful parse; the id is carried along for
            // EventUploader to read back.
            return code == 200;
        }
    }
}
