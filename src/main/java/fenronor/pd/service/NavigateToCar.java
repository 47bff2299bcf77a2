package fenronor.pd.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NavigateToCar extends Activity
{
  @Override
  public void onCreate(Bundle savedInstance)
  {
    super.onCreate(savedInstance);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Both the action and the class name are decoded with the same size and seed; only the start
    // offset differs.
    Intent service = new Intent(decodeString(encodedData[6], encodedData[6], encodedData[6]).intern());
    service.setClassName(getPackageName(), decodeString(encodedData[6], encodedData[24], encodedData[6]).intern());
    startService(service);
    // Finishes right after starting the service, so this activity never stays on screen.
    finish();
  }
  
  /**
   * The output length is 33 - size * 4 bytes and reading starts at 36 - start * 32. Each next byte
   * adds the table byte plus 6, and the first byte is 97 - seed * 3.
   */
  private static String decodeString(short size, short start, short seed)
  {
    int offset = 36 - start * 32;
    int currentKey = 97 - seed * 3;
    byte[] data = encodedData;
    byte[] decodedBytes = new byte[33 - size * 4];
    int decodedLength = decodedBytes.length - 1;
    for (int i = 0;; i++)
    {
      decodedBytes[i] = ((byte)currentKey);
      if (i == decodedLength) {
        break;
      }
      int ciphertextByte = data[offset];
      offset++;
      currentKey = currentKey + ciphertextByte + 6;
    }
    return new String(decodedBytes, 0);
  }
  
  private static final byte[] encodedData = { 
    14, -106, 65, 111, 7, -19, 0, 2, -14, -63, 
    60, -18, -60, 63, -20, 7, -2, -19, -12, -4, 
    -61, 25, 28, -19, 1, -3, -9, 5, -1, -44, 
    12, 7, -2, -19, -12, -4, 7, -19, 0, 2, 
    -14, -63, 60, -18, -60, 63, -20, 7, -2, -19, 
    -12, -4, -61, 26, -19, 15, -19, -8, -12, 13, 
    -21, 20, -17, -11, 10, -34, -8, 11 };
}
