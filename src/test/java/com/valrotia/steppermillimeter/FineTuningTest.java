/*
 * Checks the fine-tuning screen that rescales a steps/mm value S by A / B. The value can arrive as
 * an intent extra, which prefills S and shows a passed-value line, and each calculation writes its
 * result back into S, so repeated clicks compound. Bad input yields a toast and leaves the result
 * empty.
 */
package com.valrotia.steppermillimeter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FineTuningTest {

    private FineTuning open(Intent intent) {
        return Robolectric.buildActivity(FineTuning.class, intent).setup().get();
    }

    /**
     * Fills the three inputs, then presses calculate.
     */
    private void calculate(FineTuning activity, String s, String a, String b) {
        ((EditText) activity.findViewById(R.id.valueSInput)).setText(s);
        ((EditText) activity.findViewById(R.id.valueAInput)).setText(a);
        ((EditText) activity.findViewById(R.id.valueBInput)).setText(b);
        activity.findViewById(R.id.calculateBtn).performClick();
    }

    private String text(FineTuning activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rescalesPassedValueAgainAndAgain() {
        Locale locale = Locale.getDefault();
        // The default locale is swapped so that the dot-separated results asserted below show the
        // output ignores the locale's comma; the finally block restores it so later tests see the
        // old default.
        Locale.setDefault(Locale.GERMANY); // a comma as the decimal separator
        try {
            FineTuning activity = open(new Intent(RuntimeEnvironment.getApplication(), FineTuning.class)
                    .putExtra(Constants.INTENT_STEPS_MM, 80.0));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.passedParameterTV).getVisibility());
            assertEquals("80.0", text(activity, R.id.valueSInput));

            calculate(activity, "80.0", "100", "98");
            // 80.0 × 100 / 98 = 81.632…, shown with two decimals.
            assertEquals("81.63", text(activity, R.id.resultTV));
            assertEquals("81.63", text(activity, R.id.valueSInput));
            // No new input: the click rescales the written-back 81.63, giving 81.63 × 100 / 98 =
            // 83.296…, shown as "83.30".
            activity.findViewById(R.id.calculateBtn).performClick();
            assertEquals("83.30", text(activity, R.id.resultTV));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void hidesPassedLineAndReportsBadInput() {
        FineTuning activity = open(new Intent(RuntimeEnvironment.getApplication(), FineTuning.class));
        assertEquals(View.GONE, activity.findViewById(R.id.passedParameterTV).getVisibility());

        calculate(activity, "x", "100", "98");
        assertEquals("Error: Value S not a number or decimal number", ShadowToast.getTextOfLatestToast());
        calculate(activity, "80", "100", "y");
        assertEquals("Error: Either value A or value B not number or decimal number", ShadowToast.getTextOfLatestToast());
        // Neither failed calculation wrote a result, so the text stays empty.
        assertEquals("", text(activity, R.id.resultTV));
    }
}
