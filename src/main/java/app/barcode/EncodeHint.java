package app.barcode;

/**
 * Hints that may be passed to writers to control how a barcode is encoded.
 */
public enum EncodeHint {

  /**
   * Each constant is only a key; the writer that reads the hints map decides what value type it
   * expects.
   */
  ERROR_CORRECTION,

  CHARACTER_SET,

  DATA_MATRIX_SHAPE,

  MIN_SIZE,

  MAX_SIZE,

  MARGIN,

  PDF417_COMPACT,

  PDF417_COMPACTION,

  PDF417_DIMENSIONS,

  AZTEC_LAYERS,

  QR_VERSION,

  GS1_FORMAT,

}
