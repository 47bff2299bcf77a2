/*
 * Asks for a code sent to an email address and checks it through DataManager.login with the
 * validate_pin type, while a one-second countdown gates a link that requests a new code with the
 * generate_otp type. The dialog is its own ResponseListener: onStart shows a LoadingPopup, and
 * onSuccess or onFailure hides it, shows server messages and, on a login code of 200, passes the
 * response to the VerificationListener. setEmail must be called before the dialog is shown,
 * because onCreate puts the address into the message. The countdown Timer is cancelled when the
 * dialog stops and begun again when it starts.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaLoginType;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.ui.widgets.LanguageButton;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;
import com.ixtania.myplay.activity.ui.widgets.otpview.OnOtpCompletionListener;
import com.ixtania.myplay.activity.ui.widgets.otpview.OtpView;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.LanguageConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EmailVerificationDialog2 extends Dialog implements ResponseListener {
    /**
     * Used to create the LoadingPopup and for toasts.
     */
    public Context context;
    /**
     * At most one popup exists at a time; null when none is showing.
     */
    private LoadingPopup loadingPopup;
    private String email;
    /**
     * Decremented on the Timer's background thread and read on the UI thread through posted
     * runnables.
     */
    private int secondsLeft;
    /**
     * Resend requests made by this instance; compared against LanguageConfig.columnCount.
     */
    private int resendCount = 0;
    private OtpView otpView;
    private LanguageTextView timerText;
    private LanguageTextView resendText;
    private LanguageTextView editEmailText;
    private VerificationListener verificationListener;
    /**
     * The only live Timer; startCountdown cancels the previous one before replacing it.
     */
    private Timer countdownTimer;
    /**
     * Set in onStop when time was still left, telling onStart to begin a new countdown.
     */
    private boolean resumeCountdown;

    public interface VerificationListener {
        /**
         * Receives the request code and the full server response after a pin is accepted.
         */
        void onSuccess(int i, Map<String, Object> map);
    }

    public void showLoading(String message) {
        try {
            // Creating the LoadingPopup shows it at once; while one already exists further calls
            // do nothing.
            if (this.context != null && this.loadingPopup == null) {
                this.loadingPopup = new LoadingPopup(this.context);
            }
        } catch (Exception e2) {
            AppLogger.reportException(e2);
        }
    }

    public void hideLoading() {
        try {
            if (this.loadingPopup != null) {
                this.loadingPopup.dismiss();
                // Clearing the field lets the next showLoading create a new popup.
                this.loadingPopup = null;
            }
        } catch (Exception e2) {
            AppLogger.reportException(e2);
        }
    }

    public EmailVerificationDialog2(Context context) {
        super(context);
        this.context = context;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVerificationListener(VerificationListener listener) {
        this.verificationListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE, requested before setContentView as the platform requires.
        requestWindowFeature(1);
        // A transparent window background leaves only the layout's own shape visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.email_verification_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ((LanguageTextView) findViewById(R.id.text_message)).setText(getContext().getString(R.string.dialog_message_email_verification, this.email));
        // The countdown length in seconds is LanguageConfig.maxItems.
        this.secondsLeft = LanguageConfig.maxItems;
        LanguageTextView textViewTimer = (LanguageTextView) findViewById(R.id.text_timer);
        this.timerText = textViewTimer;
        textViewTimer.setText(getContext().getString(R.string.dialog_text_timer_email_verification, formatTimeLeft()));
        LanguageTextView languageTextView = (LanguageTextView) findViewById(R.id.text_edit_email);
        this.editEmailText = languageTextView;
        // Adding 8, Paint.UNDERLINE_TEXT_FLAG, underlines the text so it reads as a link.
        languageTextView.setPaintFlags(languageTextView.getPaintFlags() | 8);
        this.editEmailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without sending any request.
                EmailVerificationDialog2.this.dismiss();
            }
        });
        LanguageTextView languageTextView2 = (LanguageTextView) findViewById(R.id.text_resend);
        this.resendText = languageTextView2;
        languageTextView2.setPaintFlags(languageTextView2.getPaintFlags() | 8);
        OtpView otpView = (OtpView) findViewById(R.id.otp_view);
        this.otpView = otpView;
        // The completion callback is empty, so a code is sent only when the button is pressed.
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
            }
        });
        this.otpView.setAnimationEnable(true);
        ((LanguageButton) findViewById(R.id.button_register)).setText(R.string.redeem_email_verification_button);
        findViewById(R.id.button_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "" shows the empty-code toast, "12" the invalid-code toast, and "1234"
                // sends a request with email, pin and the stored user id.
                if (TextUtils.isEmpty(EmailVerificationDialog2.this.otpView.getText().toString().trim())) {
                    AppUtils2.makeToast(EmailVerificationDialog2.this.getContext(), EmailVerificationDialog2.this.getContext().getString(R.string.dialog_error_empty_code), 0).show();
                } else if (EmailVerificationDialog2.this.otpView.getText().toString().trim().length() < 4) {
                    AppUtils2.makeToast(EmailVerificationDialog2.this.getContext(), EmailVerificationDialog2.this.getContext().getString(R.string.dialog_error_invalid_code), 0).show();
                } else {
                    DataManager dataManager = DataManager.getInstance(EmailVerificationDialog2.this.getContext());
                    Map<String, Object> emailData = new HashMap<>();
                    emailData.put("email", EmailVerificationDialog2.this.email);
                    emailData.put("pin", EmailVerificationDialog2.this.otpView.getText().toString().trim());
                    emailData.put("uid", dataManager.getPreferences().getUserId());
                    // The result comes back to this dialog's onSuccess or onFailure, with
                    // validate_pin as the login type.
                    dataManager.login(EmailVerificationDialog2.this, emailData, IxtaniaLoginType.validate_pin);
                }
            }
        });
        this.resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a limit of N, N resend requests are allowed; the next tap only shows the
                // limit toast.
                if (EmailVerificationDialog2.this.resendCount < LanguageConfig.columnCount) {
                    DataManager dataManager = DataManager.getInstance(EmailVerificationDialog2.this.getContext());
                    Map<String, Object> emailData2 = new HashMap<>();
                    emailData2.put("email", EmailVerificationDialog2.this.email);
                    emailData2.put("uid", dataManager.getPreferences().getUserId());
                    DataManager.getInstance(EmailVerificationDialog2.this.getContext()).login(EmailVerificationDialog2.this, emailData2, IxtaniaLoginType.generate_otp);
                    // Hides the resend link and shows the timer again, so another code cannot be
                    // asked for until the countdown ends.
                    EmailVerificationDialog2.this.secondsLeft = LanguageConfig.maxItems;
                    EmailVerificationDialog2.this.timerText.setText(EmailVerificationDialog2.this.getContext().getString(R.string.dialog_text_timer_email_verification, EmailVerificationDialog2.this.formatTimeLeft()));
                    EmailVerificationDialog2.this.timerText.setVisibility(0);
                    EmailVerificationDialog2.this.resendText.setVisibility(8);
                    EmailVerificationDialog2.this.startCountdown();
                    // Counted once the request is sent, whether or not the server accepts it.
                    EmailVerificationDialog2.this.resendCount++;
                    return;
                }
                AppUtils2.makeToast(EmailVerificationDialog2.this.getContext(), EmailVerificationDialog2.this.getContext().getString(R.string.dialog_error_resend_limit), 0).show();
            }
        });
        startCountdown();
    }

    private String formatTimeLeft() {
        // Example: 5 gives "5 seconds", while 1 and 0 both give the singular form.
        if (this.secondsLeft > 1) {
            return this.secondsLeft + " seconds";
        }
        return this.secondsLeft + " second";
    }

    // Counts down once per second; when it ends the resend link replaces the timer.
    private void startCountdown() {
        final Timer timer = new Timer();
        TimerTask countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, so view changes are posted to the UI thread.
                EmailVerificationDialog2.this.secondsLeft--;
                EmailVerificationDialog2.this.timerText.post(new Runnable() {
                    @Override
                    public void run() {
                        EmailVerificationDialog2.this.timerText.setText(EmailVerificationDialog2.this.getContext().getString(R.string.dialog_text_timer_email_verification, EmailVerificationDialog2.this.formatTimeLeft()));
                    }
                });
                // At zero the Timer cancels itself so no further ticks run; the hide-and-show
                // runnable is posted after that tick's text update, so it runs after it.
                if (EmailVerificationDialog2.this.secondsLeft <= 0) {
                    EmailVerificationDialog2.this.timerText.post(new Runnable() {
                        @Override
                        public void run() {
                            EmailVerificationDialog2.this.timerText.setVisibility(8);
                            EmailVerificationDialog2.this.resendText.setVisibility(0);
                        }
                    });
                    timer.cancel();
                }
            }
        };
        // Every start begins from the full length; a countdown stopped by onStop begins again from
        // the top.
        this.secondsLeft = LanguageConfig.maxItems;
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        this.countdownTimer = timer;
        // First tick after one second, then one each second.
        timer.schedule(countdownTask, 1000, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared first, so one stop-and-start pair begins a countdown only once.
        if (this.resumeCountdown) {
            this.resumeCountdown = false;
            startCountdown();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
            // Resume only when time was left; after the countdown ended the resend link stays in
            // place.
            this.resumeCountdown = this.secondsLeft > 0;
        }
    }

    @Override
    public void onStart(int code) {
        showLoading("");
    }

    @Override
    public void onSuccess(int code, Map<String, Object> response) {
        // Only responses with code 200451 are examined; any other code falls through to hide the
        // popup and close the dialog.
        if (code == 200451) {
            IxtaniaLoginType loginType = (IxtaniaLoginType) response.get("response_key_object_login_type");
            // A fresh code keeps the dialog open: the early return skips the dismiss below.
            if (loginType == IxtaniaLoginType.generate_otp) {
                hideLoading();
                String message = (String) response.get("message");
                if (!TextUtils.isEmpty(message)) {
                    AppUtils2.makeToast(getContext(), message, 0).show();
                    return;
                }
                return;
            } else if (loginType == IxtaniaLoginType.validate_pin) {
                String loginCode = (String) response.get("response_key_object_login_code");
                // A login code of "200" means the pin was accepted and the listener gets the
                // response; otherwise the server message, if any, is toasted. Both paths then
                // close the dialog.
                if (!TextUtils.isEmpty(loginCode) && loginCode.equals("200")) {
                    if (this.verificationListener != null) {
                        this.verificationListener.onSuccess(code, response);
                    }
                } else {
                    hideLoading();
                    String message2 = (String) response.get("message");
                    if (!TextUtils.isEmpty(message2)) {
                        AppUtils2.makeToast(getContext(), message2, 0).show();
                    }
                }
            }
        }
        // A second hideLoading does nothing once the popup field is null.
        hideLoading();
        dismiss();
    }

    @Override
    public void onFailure(int code, ApiClient.ErrorType errorType, String response) {
        // Only code 200451 is handled: the invalid-code message is shown and the popup hidden.
        if (code == 200451) {
            AppUtils2.makeToast(this.context, getContext().getString(R.string.dialog_error_invalid_code), 1).show();
            hideLoading();
        }
    }
}
