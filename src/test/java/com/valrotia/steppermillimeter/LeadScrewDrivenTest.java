/*
 * Drives the lead-screw screen: step angle, microstepping, a pitch preset or typed pitch, and a
 * two-part gear ratio lead to a results dialog whose neutral button opens FineTuning with the
 * computed steps/mm. The second test checks the order of its input refusals.
 */
package com.valrotia.steppermillimeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeadScrewDrivenTest {

    private final LeadScrewDriven activity = Robolectric.setupActivity(LeadScrewDriven.class);

    private void pick(int groupId, int index) {
        ((RadioGroup) activity.findViewById(groupId)).getChildAt(index).performClick();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void computesStepsPerMmAndOpensFineTuning() {
        pick(R.id.radiogroup1, 1); // 1.8°
        pick(R.id.radiogroup2, 4); // 1/16
        // Choosing the first preset fills the pitch field with 1.25, checked on the next line.
        pick(R.id.radiogroup3, 0); // 1.25 (M8)
        assertEquals("1.25", ((EditText) activity.findViewById(R.id.leadscrewpitchinput)).getText().toString());
        type(R.id.ratiofirst, "1");
        type(R.id.ratiosecond, "2");
        activity.findViewById(R.id.resultsBtn).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // 200 full steps × 16 = 3200 microsteps per turn; 3200 / 1.25 mm = 2560, and the 1 : 2
        // ratio doubles it to 5120.
        assertEquals("Results: 5120.0 steps/mm", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Lets the posted dialog click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FineTuning.class.getName(), next.getComponent().getClassName());
        assertEquals(5120.0, next.getDoubleExtra(Constants.INTENT_STEPS_MM, 0), 0);
    }

    @Test
    public void refusesMissingInput() {
        // Only microstepping is picked and the ratio is blank, yet the number error wins, so the
        // fields are checked before the selections.
        pick(R.id.radiogroup2, 4);
        type(R.id.leadscrewpitchinput, "1.25");
        activity.findViewById(R.id.resultsBtn).performClick();
        assertEquals("Error: Lead screw pitch or gear ratio not a number or decimal number",
                ShadowToast.getTextOfLatestToast());

        type(R.id.ratiofirst, "1");
        type(R.id.ratiosecond, "2");
        activity.findViewById(R.id.resultsBtn).performClick();

        assertEquals("Step angle or driver microstepping not selected!", ShadowToast.getTextOfLatestToast());
        // Neither refusal opened a results dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
