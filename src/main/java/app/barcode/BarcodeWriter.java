package app.barcode;

import app.bits.BarcodeMatrix;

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
  BarcodeMatrix encode(String contents, BarcodeFormat format, EnumMap hints) 
      throws BarcodeWriterException;
}
