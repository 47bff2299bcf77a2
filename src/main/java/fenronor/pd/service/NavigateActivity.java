package fenronor.pd.service;

import fenronor.pd.internal.EventReporter;
import fenronor.pd.internal.ServiceHelper;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Calendar;

/**
 * Shows one list row per entry of the titles extra; tapping a row launches that row's URI with
 * that row's action, and long-pressing shows that row's message.
 */
public class NavigateActivity extends ListActivity {

	/**
	 * Every displayed and extra-key string is rebuilt from this table at run time, so changing any
	 * byte changes those strings.
	 */
	private static final byte[] encodedData = {26, -115, -65, 31, 15, 12, 26, -1, 26, 12, 14, 29, 1, 18, 11, 17, 13, 10, 3,
            17, 5, 14, 11, 2, 9, 36, 1, 16, 4, 13, 9, 31, -2, 24, 3, 7, 9, 36, 0, 25, 9, 13, -3, 9, 36, -6, 11, 22, 3,
            26, -3, 9, 36, 45, 9, 31, -2, -11, 46, -1, 11, 17, 6, 29, 1, 18, 11, -66, 58, 45, 17, 1, 9, 15, 6, 10, 31,
            1, 18, 11, -18, 46, -1, 26, 12, -2, 11, 24, 10, 12, 0, 25, 2, 27, 13, -4, 26, -3, 9, 36, -6, 31, 13, 9, -2,
            9, 36, 45, 9, 31, -2, -11, 46, -1, 11, 17, 6, 29, 1, 18, 11, -66, 65, 42, -2, 25, -19, 30, 19, 5, 10, 29,
            -3, 11, -20, 45, 26, 13, 1, 17, -1, 31, 1, 18, 11, -66, 13, 26, 13, 1, 17, -1, 31, 1, 18, 11, 17, -8, 33, 1,
            23, 4, 5, 14, 5, 2, 9, 36};
	private static int baseOffset = 86;

	NavigateActivity activity;
	private ServiceHelper helper;
	private EventReporter reporter;
	private Thread worker = null;
	private String[] uris = null;
	String[] titles = null;
	private String[] actions = null;
	String[] messages = null;
	private ArrayAdapter<String> adapter = null;	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        helper = new ServiceHelper(activity);
        reporter = new EventReporter(helper.source, MobilityService.sharedConfig);
        
        // The resource name is assembled at run time and resolved with getIdentifier; if no such
        // string resource exists, the id is 0 and getString throws.
        String resourceName = getApplicationContext().getPackageName() + decodeString((short) 159, encodedData[38], encodedData[68]) + decodeString((short) 147, encodedData[20], encodedData[12]) + decodeString((short) 159, encodedData[38], (byte) (encodedData[38] | 0x45)) + decodeString(encodedData[15], encodedData[15], encodedData[27]);
        setTitle(getResources().getString(getApplicationContext().getResources().getIdentifier(resourceName, null, null)));
        setTitleColor(Color.GRAY);
        
        // With no extras nothing is loaded, no adapter is set and no long-click listener is
        // attached, so the list stays empty.
        if (getIntent().getExtras()==null)
        {
        }
        else
        {
        
        // The string arrays are indexed by list position, so they must all be at least as long as
        // titles.
        uris = getIntent().getExtras().getStringArray(decodeString((short) 76, encodedData[35], encodedData[15]));
        messages = getIntent().getExtras().getStringArray(decodeString((short) 134, encodedData[28], encodedData[27]));
        actions = getIntent().getExtras().getStringArray(decodeString((short) 153, encodedData[62], encodedData[128]));
        titles = getIntent().getExtras().getStringArray(decodeString((short) 159, encodedData[62], encodedData[128]));
        // A missing time extra reads as 0, so the title then shows the epoch time in the local
        // time zone.
        long location_time = getIntent().getExtras().getLong(decodeString((short) 137, encodedData[18], encodedData[38]));
        
        Calendar cal=Calendar.getInstance();
        cal.setTimeInMillis(location_time);
	      int currentHour = cal.get(Calendar.HOUR_OF_DAY);
	      int currentMinute = cal.get(Calendar.MINUTE);
	      int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
	      String dayName = null;
	      // DAY_OF_WEEK always returns one of the seven cases, so dayName is set before it is used
	      // below.
	      switch(dayOfWeek) {
	        case Calendar.SUNDAY:
	            dayName = decodeString(encodedData[38], encodedData[20], encodedData[158]);
	            break;
	        case Calendar.MONDAY:
	            dayName = decodeString((short) 142, encodedData[20], (byte) (encodedData[20] | 0x22));
	            break;
	        case Calendar.TUESDAY:
	        	dayName = decodeString((short) 69, encodedData[62], (byte) (encodedData[158] - 1));
	            break;
	        case Calendar.WEDNESDAY:
	        	dayName = decodeString((short) (baseOffset | 0x20), (byte) -encodedData[157], encodedData[11]);
	            break;
	        case Calendar.THURSDAY:
	        	dayName = decodeString((short) 125, encodedData[35], (byte) (encodedData[158] - 1));
	            break;
	        case Calendar.FRIDAY:
	        	dayName = decodeString((short) 130, encodedData[20], encodedData[58]);
	            break;
	        case Calendar.SATURDAY:
	        	dayName = decodeString((short) 63, encodedData[35], encodedData[158]);
	            break;
	    }
	      
	      // This replaces the resource title set above. Hour and minute are not zero-padded, so
	      // 9:05 shows as "9" and "5".
	      this.setTitle(dayName + decodeString((short) 159, encodedData[38], (byte) (encodedData[38] | 0x54)) + currentHour + decodeString((short) 159, encodedData[38], encodedData[68]) + currentMinute);
	      
        // An adapter is set only when all three arrays are present; messages may be null without
        // blocking the list.
        if ((uris == null)||(titles == null)||(actions == null)){} else
        {
        reporter.lastEvent = decodeString((short) 110, (short) 34, (short) 48);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles);
        setListAdapter(adapter);
        }
        
        // The listener is attached even when no adapter was set; it only acts when messages is not
        // null.
        getListView().setOnItemLongClickListener(new NavigateActivity$5(this));
        }
    }
    
    /**
     * Clicks can only come from rows of an adapter over titles, so position is a valid index into
     * titles; uris and actions must be at least as long.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) 
    {
        super.onListItemClick(l, v, position, id);
        String uriStr = null;
        uriStr = uris[position];
        String actionName = null;
        actionName = actions[position];
        
        reporter.lastEvent = decodeString((short) 56, (short) 39, (short) 48) + titles[position];
        
        // A null URI or action for the row closes the activity without launching anything.
        if (uriStr == null)
        {
        	this.finish();
        }
        else if (actionName == null)
        {
        	this.finish();
        }
        else{
        Intent intent = new Intent(actionName, Uri.parse(uriStr));
        // NEW_TASK plus CLEAR_TOP let the target start in its own task; this activity finishes
        // right after in every branch.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent); 
        this.finish();
        }
    }

    // Rebuilds a string from the encoded table.
    private static String decodeString(short start, short size, short seed) {
        byte[] data = encodedData;
        int offset = 162 - start;
        int length = size + 1;
        byte[] decodedBytes = new byte[length];
        int currentValue = 116 - seed;
        int count = 0;
        while (true) {
            offset++;
            decodedBytes[count++] = (byte) currentValue;
            if (count == length) {
                return new String(decodedBytes, 0).intern();
            }
            currentValue = currentValue + data[offset] - 12;
        }
    }
}
