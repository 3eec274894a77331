/*
 * Drives the belt-driven screen through its widgets under Robolectric: radio picks and typed
 * fields feed the results button, whose dialog reports steps/mm and, through its neutral button,
 * hands that value to FineTuning; a view labelled Clear resets the choices.
 */
package com.valrotia.steppermillimeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BeltDrivenTest {

    private final BeltDriven activity = Robolectric.setupActivity(BeltDriven.class);

    /**
     * Clicks the radio button at a child position; the indexes used depend on the layout's order,
     * labelled in the trailing comments.
     */
    private void pick(int groupId, int index) {
        ((RadioGroup) activity.findViewById(groupId)).getChildAt(index).performClick();
    }

    @Test
    public void computesStepsPerMmAndOpensFineTuning() {
        pick(R.id.radiogroup1, 1); // 1.8°
        pick(R.id.radiogroup2, 4); // 1/16
        pick(R.id.radiogroup3, 0); // 2mm GT2
        EditText pitch = activity.findViewById(R.id.beltpitchinput);
        assertEquals("2", pitch.getText().toString());
        ((EditText) activity.findViewById(R.id.pulleytoothcountinput)).setText("20");
        activity.findViewById(R.id.resultsBtn).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // 1.8° gives 200 full steps, times 16 microsteps is 3200 per turn; a 2 mm pitch times 20
        // teeth moves 40 mm per turn, so 3200 / 40 = 80 steps/mm, and 1000 µm / 80 = 12.5 microns
        // per step.
        assertEquals("Results: 80.0 steps/mm with resolution of: 12.5 microns",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Lets the posted dialog click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FineTuning.class.getName(), next.getComponent().getClassName());
        assertEquals(80.0, next.getDoubleExtra(Constants.INTENT_STEPS_MM, 0), 0);

        ArrayList<View> clear = new ArrayList<>();
        // Clear is found by its label; afterwards every group must report no checked button (-1).
        activity.getWindow().getDecorView().findViewsWithText(clear, "Clear", View.FIND_VIEWS_WITH_TEXT);
        clear.get(0).performClick();
        for (int id : new int[] {R.id.radiogroup1, R.id.radiogroup2, R.id.radiogroup3}) {
            assertEquals(-1, ((RadioGroup) activity.findViewById(id)).getCheckedRadioButtonId());
        }
    }

    @Test
    public void refusesMissingInput() {
        // Microstepping stays unselected too, yet the number error is shown, so the fields are
        // checked before the selections.
        pick(R.id.radiogroup1, 1);
        ((EditText) activity.findViewById(R.id.beltpitchinput)).setText("2");
        activity.findViewById(R.id.resultsBtn).performClick();
        assertEquals("Error: Belt pitch or pulley tooth count not a number or decimal number",
                ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.pulleytoothcountinput)).setText("20");
        activity.findViewById(R.id.resultsBtn).performClick();

        assertEquals("Step angle or driver microstepping not selected!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
