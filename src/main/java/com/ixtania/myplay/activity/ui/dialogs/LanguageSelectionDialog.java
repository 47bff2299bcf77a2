/*
 * Shows a list of category names in a dialog fragment and reports the choice through a
 * StringCallback: the tapped name, or null when the back key closes it. The caller passes the
 * categories and the callback through setData before showing. If no categories were given,
 * loadCategories falls back to category JSON stored in preferences. A tap sets itemClicked, so
 * onDismiss can tell a pick from other dismissals and notify the dismiss listener only for the
 * latter.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonSyntaxException;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MusicCategoriesResponse;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.ui.StringCallback;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageSelectionDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    private StringListAdapter adapter;
    private ListView listView;
    private MusicCategoriesResponse categoriesResponse;
    private List<String> items;
    protected DataManager dataManager;
    StringCallback itemListener;
    Context context;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * True once a row has been picked since the view was created.
     */
    private boolean itemClicked = false;

    public static LanguageSelectionDialog newInstance() {
        LanguageSelectionDialog fragment = new LanguageSelectionDialog();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * An exception from the fragment's dismiss is reported rather than thrown to the caller.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /*
	 * Overridden methods
	 */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Change the style of this to be blank dialog.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog);

    }

    /**
     * Builds and fills the list at once, so listView is assigned before loadCategories needs it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language_dialog, container);
        AppUtils2.setupView(view, getActivity());
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        listView = (ListView) view.findViewById(R.id.list_view);

        listView.setOnItemClickListener(this);
        // Load the categories into the list.
        loadCategories();
        // Handle back button.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Every key event is consumed, including the back key's down and up events. Only
                // the up event dismisses and sends null.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    if (itemListener != null) {
                        itemListener.onResult(null);
                    }
                }
                // Disable any click/touch that may go through the dialog fade layout to underlying
                // layout elements.
                return true;
            }
        });

        // Reset for each new view, so a pick made in an earlier showing does not hide a later
        // dismissal from the listener.
        itemClicked = false;
        return view;
    }

    /**
     * The dismiss listener hears only dismissals that did not come from picking a row.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!itemClicked && dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * The flag is set before dismiss so onDismiss sees the pick. The callback then gets the name
     * at the tapped position, which matches the row because the adapter reads the same list.
     * Exceptions are only printed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            itemClicked = true;
            dismiss();
            if (itemListener != null) {
                itemListener.onResult(items.get(position));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the items from setData when there are any. Otherwise the "response" object inside the
     * stored JSON is converted by Gson into a MusicCategoriesResponse, and its categories become
     * items.
     */
    public void loadCategories() {
        dataManager = DataManager.getInstance(getActivity());
        if (items != null && items.size() > 0) {
            showItems();
        } else {
            // Used only when setData gave no categories, as in a dialog made again by the system.
            // No stored codes or invalid JSON leaves items null, and then the list is neither
            // filled nor hidden.
            String js = dataManager.getPreferences().getLanguageCodes();
            if (js == null) {
                return;
            }

            try {
                categoriesResponse = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON_TYPE)
                        .fromJson(new JSONObject(js).getJSONObject("response").toString(), MusicCategoriesResponse.class);
                items = categoriesResponse.getCategories();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            if (items != null) {
                showItems();
            }
        }
    }

    /**
     * Must be called before the view is created for the items to appear. A null response leaves
     * items as they were, so loadCategories then tries the stored JSON.
     */
    public void setData(Context context, MusicCategoriesResponse categoriesResponse, StringCallback itemListener) {
        this.categoriesResponse = categoriesResponse;
        this.itemListener = itemListener;
        this.context = context;

        if (categoriesResponse != null) {
            items = categoriesResponse.getCategories();
        }
    }

    /**
     * An empty list hides the list view instead of showing an empty adapter.
     */
    public void showItems() {
        if (items != null && !items.isEmpty()) {

            adapter = new StringListAdapter(getActivity());
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps no list of its own: the count and the rows come from the outer items field, and a null
     * list gives zero rows.
     */
    public class StringListAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public StringListAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        public long getItemId(int position) {
            return position;
        }

        class ListItemViewHolder {
            TextView label;
        }

        /**
         * Rows are recycled. A row is inflated and its label cached in a holder tag only when no
         * old view is passed in; otherwise the cached label is reused.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            ListItemViewHolder holder;

            if (view == null) {
                view = inflater.inflate(R.layout.itemable_row_item, parent, false);

                holder = new ListItemViewHolder();

                holder.label = (TextView) view.findViewById(R.id.row_item_name);

                view.setTag(holder);
            } else {
                holder = (ListItemViewHolder) view.getTag();
            }

            // Set music category item data.
            holder.label.setText(items.get(position));

            // return the list item.
            return view;
        }
    }
}
