/*
 * Drives the resend countdown on EmailOTPVarifyActivity. It is a three-minute timer that ticks
 * each second. Each tick keeps canResend false and writes the remaining minutes and seconds into
 * txtResend2 in a dim colour and light font. On finish it sets canResend true and switches
 * txtResend2 to the resend prompt in white with the regular font. Both callbacks write the same
 * shared flag and the same two text views, so the latest callback decides what the user sees.
 */
package com.ixtania.music.ui.main.view.activity;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.ixtania.myplay.activity.R;

import java.text.DecimalFormat;

public final class EmailOtpCountDownTimer extends CountDownTimer {

    public final EmailOTPVarifyActivity activity;

    public EmailOtpCountDownTimer(EmailOTPVarifyActivity activity) {
        // 180000 ms in total with a 1000 ms interval: three minutes, one tick per second.
        super(180000L, 1000L);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Resend becomes allowed only here, once the full interval has run out.
        this.activity.canResend = true;
        ((TextView) this.activity.findCachedViewById(R.id.txtResend)).setText(this.activity.getString(R.string.login_str_44));
        ((TextView) this.activity.findCachedViewById(R.id.txtResend2)).setText(this.activity.getString(R.string.login_str_43));
        ((TextView) this.activity.findCachedViewById(R.id.txtResend2)).setTextColor(ContextCompat.getColor(this.activity, R.color.colorWhite));
        Typeface typeface = ResourcesCompat.getFont(this.activity, R.font.sf_pro_text);
        ((TextView) this.activity.findCachedViewById(R.id.txtResend2)).setTypeface(typeface);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Example with 125000 ms left: the day and hour remainders stay 125000, so minutes =
        // 125000 / 60000 = 2. The minute remainder is 5000, which gives 5 seconds, shown as "02 :
        // 05". Integer division truncates, so 59999 ms shows "00 : 59".
        long dayRemainder = millisUntilFinished % 86400000;
        long hourMillis = 3600000;
        long hourRemainder = dayRemainder % hourMillis;
        long minuteRemainder = hourRemainder % 60000;
        long secondMillis = 1000;
        String minutes = new DecimalFormat("00").format(hourRemainder / 60000);
        String seconds = new DecimalFormat("00").format(minuteRemainder / secondMillis);
        // Set on every tick, so a resend stays blocked for the whole countdown.
        this.activity.canResend = false;
        ((TextView) this.activity.findCachedViewById(R.id.txtResend)).setText(this.activity.getString(R.string.login_str_44));
        ((TextView) this.activity.findCachedViewById(R.id.txtResend2)).setText(this.activity.getString(R.string.login_str_33) + " " + minutes + " : " + seconds);
        ((TextView) this.activity.findCachedViewById(R.id.txtResend2)).setTextColor(ContextCompat.getColor(this.activity, R.color.item_sub_title_color));
        // The light font marks the countdown state; onFinish restores sf_pro_text.
        Typeface typeface = ResourcesCompat.getFont(this.activity, R.font.sf_pro_text_light);
        ((TextView) this.activity.findCachedViewById(R.id.txtResend2)).setTypeface(typeface);
    }
}
