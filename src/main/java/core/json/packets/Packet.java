/*
 * Holds one packet's fields; type and index start at -1 until set, and the JSONArray constructor
 * stores the array as the payload through an unchecked cast.
 */
package core.json.packets;

import org.json.JSONArray;

public final class Packet<T> {

  public int type = -1;

  public int index = -1;

  public int count;

  public String name;

  public String label;

  public T payload;

  public Packet() {
  }

  public Packet(int type) {
    this.type = type;
  }

  public Packet(int type, JSONArray jsonArray) {
    this.type = type;
    //noinspection unchecked
    this.payload = (T) jsonArray;
  }
}
