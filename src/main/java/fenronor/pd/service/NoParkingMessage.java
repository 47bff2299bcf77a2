package fenronor.pd.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class NoParkingMessage extends Activity
{
  @Override
  public void onCreate(Bundle savedInstance)
  {
    super.onCreate(savedInstance);
    // Title, message and button text are all decoded from the table below, so its bytes are tied
    // to the argument formulas here.
    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    alertDialog.setTitle(decodeString(encodedData[20], (byte)58, (short)(encodedData[20] - 1)).intern());
    byte messageSeed = (byte)(encodedData[20] - 1);
    byte messageSize = messageSeed;
    // Seed and size are the same value here, so the key passed is that value OR 0xB9.
    alertDialog.setMessage(decodeString(messageSeed, messageSize, (short)(messageSize | 0xB9)).intern());
    byte buttonSeed = encodedData[167];
    alertDialog.setButton(decodeString(buttonSeed, (byte)(buttonSeed | 0x39), (short)encodedData[20]).intern(), new NoParkingMessage$2(this));
    alertDialog.show();
  }
  
  /**
   * The output length is 185 - length * 3 and the first byte is index * 3 + 67. Each next byte
   * adds the table byte, starting at index 189 - currentKey.
   */
  private static String decodeString(int index, byte length, short currentKey)
  {
    byte[] data = encodedData;
    byte[] decodedBytes = new byte[185 - length * 3];
    int length2 = decodedBytes.length - 1;
    int currentKeyIncrement = index * 3 + 67;
    int offset = 189 - currentKey;
    int i = 0;
    for (;;)
    {
      decodedBytes[i] = ((byte)currentKeyIncrement);
      if (i == length2) {
        break;
      }
      i++;
      currentKeyIncrement = currentKeyIncrement + data[offset];
      offset++;
    }
    return new String(decodedBytes, 0);
  }
  
  private static final byte[] encodedData = { 
    107, -63, -44, -26, 30, 17, -82, 76, 3, -12, 
    -2, 19, -11, 6, -1, -78, 73, 10, -83, 78, 
    1, 5, -84, 65, 21, -21, 8, 3, -11, 1, 
    10, -7, -69, -19, -3, 63, 37, -78, 79, 3, 
    -14, 1, 13, -82, 84, -5, -79, 69, 9, -13, 
    1, 10, -7, -69, 65, 20, -1, -5, -2, -12, 
    19, -11, -6, -67, 67, -2, 17, -82, 70, 3, 
    5, -10, 5, 5, -7, -59, -12, 80, -4, -7, 
    -4, 18, -14, -69, 77, -12, 10, -6, -69, 83, 
    2, -3, -13, -69, 39, 9, 3, -51, 65, 13, 
    -10, -68, 46, 23, 15, 3, -8, 3, -7, -75, 
    76, 3, -12, -2, 19, -11, 6, -1, -78, 65, 
    17, -13, -69, 69, 9, -13, 1, 10, -7, -1, 
    -54, -33, -3, 70, 28, -7, -4, 18, -14, -69, 
    84, -2, 7, -89, 65, 6, -6, 8, 5, -78, 
    65, 5, 14, -15, 13, -82, 84, -12, -3, -69, 
    78, -9, 19, -4, -84, 84, -11, 4, -8, -69, 
    89, -10, 6, -85, 80, -15, 17, -7, -75, 89, 
    -10, 6, -3, -82, 67, -2, 17, -68, 28, 35, 
    5, -10, -68, 45, 44, -89, 35, 30, 17
  };
}
