/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package core.json.packets;

public final class PacketException extends RuntimeException {

  public PacketException(String msg) {
    super(msg);
  }
}
