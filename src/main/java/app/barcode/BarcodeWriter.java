package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

/**
 * Encodes text into a barcode.
 */
public interface BarcodeWriter {

  /**
   * Encode a barcode.
   * @param contents The contents to encode in the barcode
   * @param format The barcode format to generate
   * @param hints Additional parameters to supply to the encoder
   * @return A matrix representing the encoded barcode
   */
  BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) 
      throws BarcodeWriterException;
}
