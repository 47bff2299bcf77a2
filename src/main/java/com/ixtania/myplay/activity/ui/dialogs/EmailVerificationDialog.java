/*
 * Runs the code-entry step of an email-based signup or login. It shows which address the code went
 * to, counts down before a new code may be requested, and submits the entered code through
 * DataManager.login. setSignupData must be called before the dialog is shown, because onCreate
 * reads the email for its message and the register button writes into the stored signup map. Each
 * request uses this dialog as the ResponseListener: onStart creates the loading popup, onFailure
 * and onSuccess react to transaction 200451, and a successful non-resend response goes to the
 * VerificationCallback before the dialog closes. The countdown runs on a java.util.Timer thread
 * and posts every view change through timerText.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaLoginType;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaSignupField;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.ui.widgets.otpview.OnOtpCompletionListener;
import com.ixtania.myplay.activity.ui.widgets.otpview.OtpView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.LanguageConfig;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EmailVerificationDialog extends Dialog implements ResponseListener {

    public interface VerificationCallback {
        void onSuccess(int transactionId, Map<String, Object> responseObjects);
    }

    public Context context;
    private List<IxtaniaSignupField> signupFields;
    private Map<String, Object> signupData;
    private String email;
    private IxtaniaLoginType loginType;
    private LoadingPopup loadingDialog;
    private VerificationCallback verificationCallback;
    /**
     * Seconds left before the resend link appears. It is decremented on the Timer thread and reset
     * on the UI thread.
     */
    private int secondsRemaining;
    private OtpView otpView;
    private LanguageTextView timerText;
    private LanguageTextView editEmailText;
    private LanguageTextView resendText;
    /**
     * Number of code resends already requested while this dialog exists; compared against
     * LanguageConfig.columnCount.
     */
    private int resendCount = 0;

    public EmailVerificationDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Uses the singular for any value of 1 or less: 5 gives "5 seconds", 1 gives "1 second", and 0
     * gives "0 second".
     */
    private String formatSecondsLabel() {
        if (secondsRemaining > 1) {
            return secondsRemaining + " seconds";
        } else {
            return secondsRemaining + " second";
        }
    }

    /**
     * Each call makes a new Timer whose task first fires after one second and then every second.
     * Each tick decrements secondsRemaining and posts the new label, so secondsRemaining and
     * timerText must be set before the first tick.
     */
    private void startCountdown() {
        final Timer timer = new Timer();
        TimerTask delay = new TimerTask()
        {

            @Override
            public void run()
            {
                secondsRemaining--;
                timerText.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        timerText.setText(getContext().getString(R.string.dialog_text_timer_email_verification,
                                formatSecondsLabel()));
                    }
                });
                // When the count reaches zero, the resend link replaces the timer and the timer
                // is cancelled along with its thread.
                if (secondsRemaining <= 0)
                {
                    // Both posts go to the same view's queue in order, so the final "0 second"
                    // label is set before the timer text is hidden and the resend link shown.
                    timerText.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            timerText.setVisibility(View.GONE);
                            resendText.setVisibility(View.VISIBLE);
                        }
                    });
                    this.cancel();
                    timer.cancel();
                }
            }
        };

        // For example, with a start of 30 the thirtieth tick, about thirty seconds in, brings the
        // count to 0 and swaps the timer for the resend link.
        secondsRemaining = LanguageConfig.maxItems;
        timer.schedule(delay, 1000, 1000);
    }

    /**
     * Does nothing when no popup exists. Clearing the field lets the next onStart create a fresh
     * popup, and an exception from dismissing is reported rather than thrown.
     */
    public void hideLoading() {
        try {

            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.email_verification_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        LanguageTextView message = (LanguageTextView) findViewById(R.id.text_message);
        // Uses the address chosen in setSignupData. If no email or username field was found, it is
        // formatted with null.
        message.setText(getContext().getString(R.string.dialog_message_email_verification, email));

        // Start countdown timer.
        secondsRemaining = LanguageConfig.maxItems;
        // The label is filled here with the starting value so it shows at once; the first tick
        // comes one second later.
        timerText = (LanguageTextView) findViewById(R.id.text_timer);
        timerText.setText(getContext().getString(R.string.dialog_text_timer_email_verification,
                formatSecondsLabel()));

        editEmailText = (LanguageTextView) findViewById(R.id.text_edit_email);
        // Underline text.
        editEmailText.setPaintFlags(editEmailText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Just closes the dialog. No request is sent and verificationCallback is not called.
        editEmailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        resendText = (LanguageTextView) findViewById(R.id.text_resend);
        // Underline text.
        resendText.setPaintFlags(resendText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        otpView = (OtpView) findViewById(R.id.otp_view);
        // The completion listener is empty, so finishing the code does not submit it; only the
        // register button does.
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
            }
        });
        otpView.setAnimationEnable(true);// start animation when adding text

        findViewById(R.id.button_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run on the trimmed text: an empty code gives the empty-code toast, 1 to 3
                // characters give the invalid-code toast, and 4 or more are submitted.
                if (TextUtils.isEmpty(otpView.getText().toString().trim())) {
                    // Show error to enter code.
                    AppUtils2.makeToast(getContext(),
                            getContext().getString(R.string.dialog_error_empty_code), Toast.LENGTH_SHORT).show();
                } else if (otpView.getText().toString().trim().length() < 4) {
                    AppUtils2.makeToast(getContext(),
                            getContext().getString(R.string.dialog_error_invalid_code), Toast.LENGTH_SHORT).show();
                } else {
                    // The pin is written into the same map object stored by setSignupData, so it
                    // stays there for later requests, resends included. The login then uses the
                    // loginType given there.
                    signupData.put("pin", otpView.getText().toString().trim()); // Set pin in signup data.
                    // Proceed with signup request.
                    DataManager.getInstance(getContext()).login(EmailVerificationDialog.this, signupData, loginType);
                }
            }
        });

        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows LanguageConfig.columnCount resends in total. Once resendCount reaches
                // that value, a tap shows only the resend-limit toast and sends nothing.
                if (resendCount < LanguageConfig.columnCount) {
                    // Request for new pin.
                    DataManager.getInstance(getContext()).login(EmailVerificationDialog.this, signupData,
                            IxtaniaLoginType.generate_pin);
                    // Reset countdown timer.
                    secondsRemaining = LanguageConfig.maxItems;
                    // The count is reset and the full label shown at once, and then a new Timer
                    // starts the next countdown.
                    timerText.setText(getContext().getString(R.string.dialog_text_timer_email_verification,
                            formatSecondsLabel()));
                    timerText.setVisibility(View.VISIBLE);
                    resendText.setVisibility(View.GONE);
                    startCountdown();
                    resendCount++;
                } else {
                    AppUtils2.makeToast(getContext(),
                            getContext().getString(R.string.dialog_error_resend_limit), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The first countdown starts as soon as the views are set up, before any code is entered.
        startCountdown();
    }

    /**
     * Only transaction 200451 is handled here: the failure is shown as an invalid code and the
     * loading popup is removed. Other transaction ids are ignored.
     */
    @Override
    public void onFailure(int transactionId, ApiClient.ErrorType error, String message) {
        switch (transactionId) {
            case 200451:
                AppUtils2.makeToast(context, getContext().getString(R.string.dialog_error_invalid_code),
                        Toast.LENGTH_LONG).show();
                hideLoading();
                break;
        }
    }

    /**
     * Runs for every request started with this listener, resends included.
     */
    @Override
    public void onStart(int transactionId) {
        showLoading("");
    }

    /**
     * For 200451, a response whose login type is generate_pin shows the server message if there is
     * one and returns early. Any other login type is passed to verificationCallback. Every other
     * path, including transaction ids not listed, ends by removing the popup and dismissing the
     * dialog.
     */
    @Override
    public void onSuccess(int transactionId, Map<String, Object> responseObjects) {

        switch (transactionId) {
            case 200451:
                IxtaniaLoginType type = (IxtaniaLoginType) responseObjects.get("response_key_object_login_type");

                if (type == IxtaniaLoginType.generate_pin) {
                    hideLoading();
                    String msg = (String) responseObjects.get("message");
                    if (!TextUtils.isEmpty(msg)) {
                        AppUtils2.makeToast(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                    // A new pin was sent; keep the dialog open.
                    return;
                } else {
                    if (verificationCallback != null) {
                        verificationCallback.onSuccess(transactionId, responseObjects);
                    }
                }
                break;
        }

        hideLoading();
        dismiss();
    }

    public void setVerificationCallback(VerificationCallback callback) {
        this.verificationCallback = callback;
    }

    /**
     * Stores the three references as given and picks the address shown in the message. The first
     * field named "email" (any case) wins, then the first named "username"; if neither exists,
     * email keeps its earlier value. signupFields must not be null.
     */
    public void setSignupData(List<IxtaniaSignupField> signupFields, IxtaniaLoginType loginType, Map<String, Object> signupData) {
        this.signupFields = signupFields;
        this.signupData = signupData;
        this.loginType = loginType;

        boolean emailFound = false;
        for (IxtaniaSignupField field : signupFields) {
            if (field.getName().equalsIgnoreCase("email")) {
                this.email = field.getValue();
                emailFound = true;
                break;
            }
        }

        if (!emailFound) {
            // Check username as fallback.
            for (IxtaniaSignupField field : signupFields) {
                if (field.getName().equalsIgnoreCase("username")) {
                    this.email = field.getValue();
                    break;
                }
            }
        }
    }

    /**
     * Creates a LoadingPopup only when a context exists and none is held yet, so repeated onStart
     * calls reuse one instance until hideLoading clears it.
     */
    public void showLoading(String message) {
        try {

            if (context != null && loadingDialog == null) {
                loadingDialog = new LoadingPopup(context);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }
}
