/*
 * Separates binary data from a JSON tree and puts it back. toPlaceholderJson builds a copy in
 * which each byte array becomes {"_placeholder":true,"num":n} and is appended to buffers, where n
 * is its index there. restoreBinaryFromPlaceholders edits a tree in place and swaps each such
 * object for buffers[num]. For example, [A, {"x": B}] with byte arrays A and B and an empty list
 * gives [{num 0}, {"x": {num 1}}] and buffers [A, B]. A JSONException makes either call return
 * null for the whole tree.
 */
package core.json.packets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBinaryConverter {

  public final static Logger LOGGER = Logger.getLogger(JsonBinaryConverter.class.getName());

  public static Object toPlaceholderJson(Object src, ArrayList buffers) {

    if (src == null) {
      return null;
    }

    if (src instanceof byte[]) {
      JSONObject placeholder = new JSONObject();

      try {
        placeholder.put("_placeholder", true);
        // The size is read before the add, so num equals the index the bytes are about to take in
        // buffers.
        placeholder.put("num", buffers.size());
      } catch (JSONException e) {
        LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
        return null;
      }

      buffers.add((byte[]) src);

      return placeholder;
    }

    if (src instanceof JSONArray) {
      JSONArray arr = new JSONArray();
      JSONArray _arr = (JSONArray) src;

      for (int i = 0, l = _arr.length(); i < l; i += 1) {
        try {
          // Recursion shares one buffers list, so placeholder numbers keep rising across nested
          // arrays and objects in visiting order.
          arr.put(i, toPlaceholderJson(_arr.get(i), buffers));
        } catch (JSONException e) {
          LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
          return null;
        }
      }

      return arr;
    }

    if (src instanceof JSONObject) {
      JSONObject obj = new JSONObject();
      JSONObject _obj = (JSONObject) src;

      for (Iterator<String> it = _obj.keys(); it.hasNext(); ) {
        String key = it.next();
        try {
          obj.put(key, toPlaceholderJson(_obj.get(key), buffers));
        } catch (JSONException e) {
          LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
          return null;
        }
      }

      return obj;
    }

    // Strings, numbers and other leaf values are returned as they are, not copied.
    return src;
  }

  public static Object restoreBinaryFromPlaceholders(Object src, byte[][] buffers) {
    if (src instanceof JSONArray) {
      JSONArray _arr = (JSONArray) src;

      for (int i = 0, l = _arr.length(); i < l; i += 1) {
        try {
          // Unlike the forward direction, this writes into the given array, so the caller's tree
          // changes.
          _arr.put(i, restoreBinaryFromPlaceholders(_arr.get(i), buffers));
        } catch (JSONException e) {
          LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
          return null;
        }
      }

      return _arr;
    }

    if (src instanceof JSONObject) {
      JSONObject _obj = (JSONObject) src;

      if (_obj.optBoolean("_placeholder")) {
        int num = _obj.optInt("num", -1);
        // A missing num (read as -1) or one past the end of buffers yields null instead of
        // throwing.
        return ((num >= 0 && num < buffers.length) ? buffers[num] : null);
      } else {
        for (Iterator<String> it = _obj.keys(); it.hasNext(); ) {
          String key = it.next();
          try {
            _obj.put(key, restoreBinaryFromPlaceholders(_obj.get(key), buffers));
          } catch (JSONException e) {
            LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
            return null;
          }
        }
      }
    }

    return src;
  }
}
