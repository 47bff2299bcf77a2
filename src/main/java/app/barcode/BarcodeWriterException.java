/*
 * Checked exception for barcode encoding failures, created with no detail, with a message, or
 * wrapping a character-encoding failure as its cause.
 */
package app.barcode;

import java.io.UnsupportedEncodingException;

/**
 * Signals a failure while encoding a barcode.
 */
@SuppressWarnings("serial")
public final class BarcodeWriterException extends Exception {

  public BarcodeWriterException() {
    super();
  }

  public BarcodeWriterException(UnsupportedEncodingException cause) {
    super(cause);
  }

  public BarcodeWriterException(String msg) {
    super(msg);
  }
}
