package com.ixtania.myplay.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionPlan;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionResponse;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The older generation's payment screen, opened by the upgrade buttons (membership, downloads,
 * the home's remove-ads) with "Source", where the upgrade was tapped. It lists the plans the
 * backend offers (DataManager.fetchPaymentOptions); a chosen plan is sent to be paid and
 * subscribed (DataManager.submitSubscription). The backend subscribes only once the payment went
 * through (code "1"): then the user is subscribed and the screen closes with RESULT_OK; otherwise
 * the user is told why and the screen stays.
 */
public class IxtaniaPayActivity extends AppCompatActivity implements ResponseListener, AdapterView.OnItemClickListener {

    private final List<SubscriptionPlan> plans = new ArrayList<>();
    private TextView messageView;
    private ListView plansView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixtania_pay);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle(R.string.ixtania_pay_title);
        messageView = findViewById(R.id.ixtania_pay_message);
        plansView = findViewById(R.id.ixtania_pay_plans);
        plansView.setOnItemClickListener(this);
        DataManager.getInstance(this).fetchPaymentOptions(this, null, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubscriptionPlan plan = plans.get(position);
        String source = getIntent().getStringExtra("Source");
        String mobile = UserPreferences.getInstance(this).getPhoneNumber();
        DataManager.getInstance(this).submitSubscription(plan.getPlanName(), mobile == null ? "" : mobile, null, this,
                null, null, plan.getPlanCode(), false, source, null, null, source);
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestId, Map<String, Object> data) {
        if (requestId == 200065) {
            List<SubscriptionPlan> offered = (List<SubscriptionPlan>) data.get("response_key_payment_options");
            plans.clear();
            List<String> rows = new ArrayList<>();
            if (offered != null) {
                for (SubscriptionPlan plan : offered) {
                    plans.add(plan);
                    rows.add(plan.getPlanName() + " – " + plan.getPlanTitle());
                }
            }
            messageView.setText(plans.isEmpty() ? R.string.ixtania_pay_no_plans : R.string.ixtania_pay_choose);
            plansView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } else if (requestId == 200061) {
            SubscriptionResponse response = (SubscriptionResponse) data.get("response_key_subscription");
            if (response != null && "1".equals(response.getCode())) {
                UserPreferences.getInstance(this).setSubscribed(true);
                setResult(RESULT_OK);
                finish();
            } else {
                String message = response != null && response.getMessage() != null ? response.getMessage()
                        : getString(R.string.ixtania_pay_failed);
                AppUtils2.makeToast(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage) {
        if (requestId == 200065) {
            messageView.setText(R.string.ixtania_pay_no_plans);
        } else {
            AppUtils2.makeToast(this, getString(R.string.ixtania_pay_failed), Toast.LENGTH_LONG).show();
        }
    }
}
