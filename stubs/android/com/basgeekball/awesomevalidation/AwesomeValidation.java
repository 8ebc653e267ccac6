// Stand-in for com.basgeekball:awesome-validation (not served here): regex rules on EditTexts, errors shown with setError.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final List<Rule> rules = new ArrayList<>();

    /** BASIC is the only style: errors go to EditText.setError. */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        rules.add(new Rule(editText, Pattern.compile(regex), errMsg));
    }

    /** Checks every rule (whole text must match), marks or clears each field, true only if all pass. */
    public boolean validate() {
        boolean valid = true;
        for (Rule rule : rules) {
            boolean ok = rule.pattern.matcher(String.valueOf(rule.editText.getText())).matches();
            rule.editText.setError(ok ? null : rule.errMsg);
            valid &= ok;
        }
        return valid;
    }

    private static class Rule {
        final EditText editText;
        final Pattern pattern;
        final String errMsg;

        Rule(EditText editText, Pattern pattern, String errMsg) {
            this.editText = editText;
            this.pattern = pattern;
            this.errMsg = errMsg;
        }
    }
}
