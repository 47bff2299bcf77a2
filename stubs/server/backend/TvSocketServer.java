package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the TV of the TV login (a device that isn't here): a small socket.io server
 * (Engine.IO 4 over WebSocket, Socket.IO 5 packets, the default namespace) on this machine. The TV
 * shows a code (on screen and in its QR code); a "check-status" event whose {@code qrcode} is a code
 * the TV shows and whose {@code user_id} names a user signs that user in on the TV and answers
 * "status-response" {status: success}; any other answers {status: failed, message}.
 * The app reaches it through the setting {@code ixtania.tv}.
 */
public final class TvSocketServer implements AutoCloseable {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket server;
    /** The codes the TV shows, each with the user signed in with it (empty until then). */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    public TvSocketServer(Set<String> shownCodes) throws IOException {
        server = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        for (String code : shownCodes) codes.put(code, "");
        Thread accept = new Thread(this::acceptLoop, "tv-socket");
        accept.setDaemon(true);
        accept.start();
    }

    /** The address the app's setting points at. */
    public String address() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** The user signed in on the TV with [code], or "" while none is. */
    public String userSignedInWith(String code) {
        return codes.getOrDefault(code, "");
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread t = new Thread(() -> serve(client), "tv-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            String key = null;
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            if (key == null) return;
            String accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.UTF_8)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            send(out, "0{\"sid\":\"tv" + client.getPort() + "\",\"upgrades\":[],\"pingInterval\":25000,"
                    + "\"pingTimeout\":20000,\"maxPayload\":1000000}");
            DataInputStream frames = new DataInputStream(in);
            for (String text; (text = readText(frames)) != null; ) {
                if (text.equals("2")) send(out, "3");
                else if (text.startsWith("40")) send(out, "40{\"sid\":\"s" + client.getPort() + "\"}");
                else if (text.startsWith("42")) answer(out, (List<?>) Json.parse(text.substring(2)));
                else if (text.startsWith("41") || text.equals("1")) return;
            }
        } catch (Exception e) {
            // the app closed the connection
        }
    }

    private void answer(OutputStream out, List<?> event) throws IOException {
        if (!"check-status".equals(event.get(0))) return;
        Map<?, ?> request = (Map<?, ?>) event.get(1);
        String code = String.valueOf(request.get("qrcode"));
        String userId = request.get("user_id") == null ? "" : String.valueOf(request.get("user_id"));
        String reply;
        if (!codes.containsKey(code)) {
            reply = "{\"status\":\"failed\",\"message\":\"This code is not shown on any TV\"}";
        } else if (userId.isEmpty()) {
            reply = "{\"status\":\"failed\",\"message\":\"No user to sign in\"}";
        } else {
            codes.put(code, userId);
            reply = "{\"status\":\"success\",\"message\":\"\"}";
        }
        send(out, "42[\"status-response\"," + reply + "]");
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) if (c != '\r') line.append((char) c);
        return line.toString();
    }

    /** The next text frame's payload (client frames are masked), or null at a close frame or the end. */
    private static String readText(DataInputStream in) throws IOException {
        while (true) {
            int b0 = in.read();
            if (b0 < 0) return null;
            int b1 = in.readUnsignedByte();
            long length = b1 & 0x7f;
            if (length == 126) length = in.readUnsignedShort();
            else if (length == 127) length = in.readLong();
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) in.readFully(mask);
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            int opcode = b0 & 0x0f;
            if (opcode == 8) return null;
            if (opcode == 1) return new String(payload, StandardCharsets.UTF_8);
        }
    }

    private static synchronized void send(OutputStream out, String text) throws IOException {
        byte[] payload = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x81);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }
}
