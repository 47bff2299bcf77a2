/*
 * Decides whether a view holds sensitive user input: a password, a card number, a person's name, a
 * postal address, a phone number or an e-mail address. isSensitiveInput tries these checks in that
 * order and returns true on the first match. It reads the TextView's input type, and for card
 * numbers and e-mail also its text. Each check runs only while CrashShieldRegistry does not report
 * the class or instance as shielded. Any throwable is passed to the registry and counted as a
 * non-match, so the methods return false instead of throwing.
 */
package input.validation;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import kotlin.text.Regex;

import app.crash.CrashShieldRegistry;

public final class InputValidator {
    public static final InputValidator INSTANCE = new InputValidator();

    public static final boolean isSensitiveInput(View view) {
        InputValidator validator = INSTANCE;
        // Returns false without inspecting the view when the registry reports the class as
        // shielded.
        if (CrashShieldRegistry.isShielded(InputValidator.class)) {
            return false;
        }
        try {
            if (!(view instanceof TextView)) {
                return false;
            }
            TextView textView = (TextView) view;

            // 128: password text variation
            boolean password = false;
            if (!CrashShieldRegistry.isShielded(validator)) {
                try {
                    // This test compares the whole input type for equality. A type that carries
                    // other bits besides the value does not match it.
                    password = textView.getInputType() == 128
                            || textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                } catch (Throwable e) {
                    CrashShieldRegistry.handleThrowable(validator, e);
                    password = false;
                }
            }
            if (password || validator.isCardNumber(textView)) {
                return true;
            }

            // 96: person name text variation
            boolean personName = false;
            if (!CrashShieldRegistry.isShielded(validator)) {
                try {
                    // Masking with the class and variation masks drops flag bits, so the type
                    // still matches when flags are set. Example: 0x2061 (text, person name,
                    // cap-words flag) & 0xFFF is 0x61, which is 1 | 96 = 97.
                    personName = (textView.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT | 96);
                } catch (Throwable e) {
                    CrashShieldRegistry.handleThrowable(validator, e);
                    personName = false;
                }
            }
            if (personName) {
                return true;
            }

            // 112: postal address text variation
            boolean postalAddress = false;
            if (!CrashShieldRegistry.isShielded(validator)) {
                try {
                    postalAddress = (textView.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT | 112);
                } catch (Throwable e) {
                    CrashShieldRegistry.handleThrowable(validator, e);
                    postalAddress = false;
                }
            }
            if (postalAddress) {
                return true;
            }

            // 3: phone input class
            boolean phone = false;
            if (!CrashShieldRegistry.isShielded(validator)) {
                try {
                    // Unlike the masked checks, this needs the whole type to equal 3, so a phone
                    // class with any flag or variation set does not match.
                    phone = textView.getInputType() == 3;
                } catch (Throwable e) {
                    CrashShieldRegistry.handleThrowable(validator, e);
                    phone = false;
                }
            }
            if (phone) {
                return true;
            }

            // 32: e-mail address text variation, or text that looks like an e-mail address
            boolean email = false;
            if (!CrashShieldRegistry.isShielded(validator)) {
                try {
                    if ((textView.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT | 32)) {
                        email = true;
                    } else {
                        // This text fallback applies whatever the input type is. Empty or null
                        // text is never treated as an address.
                        String text = ViewTextUtils.getText(textView);
                        if (text != null && text.length() != 0) {
                            email = Patterns.EMAIL_ADDRESS.matcher(text).matches();
                        }
                    }
                } catch (Throwable e) {
                    CrashShieldRegistry.handleThrowable(validator, e);
                    email = false;
                }
            }
            return email;
        } catch (Throwable e) {
            CrashShieldRegistry.handleThrowable(InputValidator.class, e);
            return false;
        }
    }

    /**
     * Strips all whitespace from the view's text, then accepts 12 to 19 characters that are all
     * digits and pass the Luhn checksum. Any other character makes the result false. A thrown
     * error goes to the registry and also gives false.
     */
    public final boolean isCardNumber(TextView view) {
        if (CrashShieldRegistry.isShielded(this)) {
            return false;
        }
        try {
            String text = ViewTextUtils.getText(view);
            String digits = new Regex("\\s").replace(text, "");
            int length = digits.length();
            if (length < 12 || length > 19) {
                return false;
            }
            // Luhn checksum, starting from the rightmost digit
            int sum = 0;
            boolean doubleDigit = false;
            for (int i = length - 1; i >= 0; i--) {
                char c = digits.charAt(i);
                if (!Character.isDigit(c)) {
                    return false;
                }
                int digit = Character.digit((int) c, 10);
                if (digit < 0) {
                    throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
                }
                // Every second digit from the right is doubled, and a two-digit result is reduced
                // by adding its digits: 7 becomes 14, then 14 % 10 + 1 = 5.
                if (doubleDigit) {
                    digit *= 2;
                    if (digit > 9) {
                        digit = digit % 10 + 1;
                    }
                }
                sum += digit;
                doubleDigit = !doubleDigit;
            }
            // Example: 4111 1111 1111 1111 has 16 digits. The undoubled positions sum to 8 and the
            // doubled ones to 7 × 2 + 8 = 22, for a total of 30, so it passes.
            return sum % 10 == 0;
        } catch (Throwable e) {
            CrashShieldRegistry.handleThrowable(this, e);
            return false;
        }
    }
}
