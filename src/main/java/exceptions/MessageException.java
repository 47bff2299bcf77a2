package exceptions;

import errors.BaseException;

/**
 * Failure described only by a message.
 */
public final class MessageException extends BaseException {

  /**
   * Carries only the message text, with no cause attached.
   */
  public MessageException(String msg) {
    super(msg);
  }
}
