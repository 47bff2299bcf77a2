/*
 * A ListView adapter for a settings screen in which each row is a label and a switch. A row's
 * switch is on when its entry in the states map is 1. Labels show as given when the language index
 * is 0 and are localized otherwise. Tapping anywhere on a row clicks its switch. Changes go to the
 * fragment, which is used as the switches' checked-change listener, and each switch is tagged with
 * its label string so the fragment can tell them apart.
 */
package com.ixtania.myplay.activity.ui.homelisting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.List;
import java.util.Map;

public class SettingsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<String> items;
	private Context context;
    /**
     * Maps each label to 1 for on and any other value for off. Every label needs an entry, because
     * a missing key gives null, which fails when unboxed for the comparison.
     */
    private Map<String,Integer> switchStates;
	/**
	 * User preferences from the DataManager, read for the language index on every row.
	 */
	private UserPreferences languageManager;
	private DataManager settings;
    private Fragment fragment;


    public SettingsAdapter(Context context, List<String> items, Map<String, Integer> switchStates, Fragment fragment, DataManager settings) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items    = items;
        this.switchStates =  switchStates;
        this.context = context;
        this.settings = settings;
        this.fragment = fragment;
		languageManager = settings.getPreferences();
    }

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		SettingRowHolder holder = null;

        if(convertView == null) {
			convertView = inflater.inflate(R.layout.setting_row_layout_new, parent, false);
            holder = new SettingRowHolder();
			holder.titleText = (LanguageTextView) convertView.findViewById(R.id.property);
            holder.toggleSwitch = (Switch) convertView.findViewById(R.id.switch_button);
            convertView.setTag(holder);

		} else {
            holder = (SettingRowHolder) convertView.getTag();
		}

        try
        {
            // The listener is removed before setChecked below, so restoring a recycled row's
            // stored state is not reported to the fragment as a user change.
            holder.toggleSwitch.setOnCheckedChangeListener(null);

        }catch (Exception e){
            e.printStackTrace();
        }

		final String item = items.get(position);

		// Index 0 uses the label as stored. Any other index looks up localized text for it.
		if (languageManager.getLanguageIndex() == 0)
			holder.titleText.setText(item);
		else
			AppUtils2.setLocalizedText(context, holder.titleText, item);

        final SettingRowHolder row = holder;
        // A tap on the row clicks the switch, which toggles it and so reaches the fragment's
        // listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                row.toggleSwitch.performClick();
            }
        });

        holder.toggleSwitch.setTag(item);
        // The switch is checked only for the value 1, so 0 or 2 both leave it off.
        holder.toggleSwitch.setChecked(switchStates.get(item)==1? true:false);

        try {
            // The fragment must implement CompoundButton.OnCheckedChangeListener. If it does not,
            // the cast throws, the exception is printed and the switch is left without a listener.
            holder.toggleSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) fragment);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

		return convertView;
	}

	private static class SettingRowHolder {
        Switch toggleSwitch;
        LanguageTextView titleText;
	}

}
