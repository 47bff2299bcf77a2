/*
 * Shows the app languages as a radio list and reports the user's choice to a
 * LanguageSelectListener. The constructor builds the view and starts a DataManager request with
 * this dialog as the ResponseListener; only callbacks with request type 200459 are handled. A
 * successful response fills the RecyclerView with a LanguageAdapter that marks the language stored
 * in UserPreferences. Tapping a row's text or its radio button sends the row's code, name and
 * native name to the listener, then closes the dialog.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.LocalLanguage;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

import java.util.List;
import java.util.Map;

public class LanguageDialog extends Dialog implements ResponseListener {

    private Context context;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private LanguageSelectListener listener;
    private LanguageAdapter adapter;

    public LanguageDialog(Context context) {
        super(context);
        this.context = context;
        // Layout and request are set up in the constructor rather than onCreate, so loading begins
        // as soon as the dialog is built, before show is called.
        getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_language_layout);
        initViews();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.app_language_recycleView);
        progressBar = findViewById(R.id.progressbar);
        // The response is delivered to onStart, onSuccess and onFailure below, which act only on
        // request type 200459.
        DataManager.getInstance(context).fetchNotifications(context, this);
    }

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onFailure(int requestType, ApiClient.ErrorType errorType, String errorMessage) {
        // A failure only hides the spinner; the list stays empty and the dialog stays open.
        if (requestType == 200459) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart(int requestType) {
        if (requestType == 200459) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int requestType, Map<String, Object> data) {
        if (requestType == 200459) {
            // If the result key is missing, no adapter is set and the list stays empty, but the
            // spinner is still hidden below.
            if (data.containsKey("result_key_object_language_items")) {
                List<LocalLanguage> languageList = (List<LocalLanguage>) data.get("result_key_object_language_items");
                adapter = new LanguageAdapter(context, languageList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    public interface LanguageSelectListener {
        void onLanguageSelected(String languageName, String englishName, String nativeCode);
    }


    /**
     * Also serves as the click listener for every row's text view, so all selections go through
     * one onClick.
     */
    private class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        private List<LocalLanguage> languages;
        private String selectedCode;
        private Context context;

        public LanguageAdapter(Context context, List<LocalLanguage> languages) {
            this.context = context;
            this.languages = languages;
            // Read once when the adapter is built; the checked row is the one whose code equals
            // this value.
            selectedCode = UserPreferences.getInstance(context).getLanguageCode();
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if (viewHolder instanceof LanguageViewHolder) {
                LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
                // The language code is both the row label and the value compared with the saved
                // code.
                String languageName = languages.get(position).getCode();
                if (selectedCode.equals(languageName)) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
                holder.textView.setText(languageName);
                // The tags carry the code and position to onClick, which receives only the clicked
                // view.
                holder.textView.setTag(R.id.view_tag_object, languageName);
                holder.textView.setTag(R.id.view_tag_position, position);
                holder.textView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.radio_txt:
                    if (listener != null) {
                        String languageCode = (String) view.getTag(R.id.view_tag_object);
                        int pos = (int) view.getTag(R.id.view_tag_position);
                        // The position tag picks the row's English and native names from the same
                        // list the adapter was built with.
                        listener.onLanguageSelected(languageCode, languages.get(pos).getName(), languages.get(pos).getNativeName());

                    }
                    // Closes the dialog after any row tap, even when no listener was set.
                    LanguageDialog.this.dismiss();
                    break;
            }
        }

        public class LanguageViewHolder extends RecyclerView.ViewHolder {

            LanguageTextView textView;
            RadioButton radioButton;

            public LanguageViewHolder(View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.radio_button);
                textView = itemView.findViewById(R.id.radio_txt);
                LinearLayout linearLayout = itemView.findViewById(R.id.llmain);
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // isPressed limits this to user taps, so setChecked calls made while
                        // binding rows do not trigger a selection.
                        if (buttonView.isPressed()) {
                            if (isChecked) {
                                // Sends a radio tap through the text view's click handler, so both
                                // controls use the same selection path.
                                textView.performClick();
                            }
                        }
                    }

                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without a parent, so the row's root layout params from XML are not applied.
            View v = LayoutInflater.from(context).inflate(R.layout.list_app_language_item, null);
            return new LanguageViewHolder(v);
        }
    }
}
