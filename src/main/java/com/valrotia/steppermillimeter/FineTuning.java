/*
 * Scales a steps-per-millimetre value S by the ratio A / B and shows the result with two decimals.
 * The starting S comes from an intent extra and prefills the S field when it is nonzero. Pressing
 * calculate parses S, and then calculate() parses A and B and computes A / B * S. The result is
 * shown and also written back into S, so each further press compounds on the last result. Example:
 * S 80, A 100, B 98 gives 81.6327, shown as "81.63".
 */
package com.valrotia.steppermillimeter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class FineTuning extends AppCompatActivity {

    private Button calculateBtn;
    private EditText valueSInput, valueAInput, valueBInput;
    private TextView resultTV, titleTV, passedParameterTV;
    /**
     * Always at least one integer digit and exactly two decimals with a point, e.g. 0.5 becomes
     * "0.50", in every locale, so that Double.parseDouble reads the value written back into S.
     */
    private NumberFormat numberFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fine_tuning);

        // Liitä käliin
        titleTV = findViewById(R.id.titleTV);
        passedParameterTV = findViewById(R.id.passedParameterTV);
        valueSInput = findViewById(R.id.valueSInput);
        valueAInput = findViewById(R.id.valueAInput);
        valueBInput = findViewById(R.id.valueBInput);
        resultTV = findViewById(R.id.resultTV);
        calculateBtn = findViewById(R.id.calculateBtn);

        // Hae intentti
        Intent intent = getIntent();
        // getDoubleExtra returns 0 when the extra is absent. A passed value of exactly 0 is
        // therefore handled the same as no value, and the label is hidden.
        Double passedSteps = intent.getDoubleExtra(Constants.INTENT_STEPS_MM, 0);
        if (passedSteps != 0) {
            passedParameterTV.setVisibility(View.VISIBLE);
            // String.valueOf keeps the double's full text, for example "80.0", which
            // Double.parseDouble reads back from S.
            String passedStepsStr = String.valueOf(passedSteps);
            passedParameterTV.setText("Passed parameter: " + passedStepsStr + " steps/mm");
            // Laita arvo käyttäjän käliin
            valueSInput.setText(passedStepsStr);
        } else {
            passedParameterTV.setVisibility(View.GONE);
        }

        //Kutsutaan typeface-metodia ja asetetaan sille lähde
        setTypeFaces(Typeface.createFromAsset(getAssets(),"fonts/roboto_light.ttf"));

        calculateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a bad S reaches this catch. calculate() has its own try, so bad A or B
                // values get their own message.
                try {
                    Double valueS = Double.parseDouble(valueSInput.getText().toString());
                    calculate(valueS);
                } catch (Exception e) {
                    Toast.makeText(FineTuning.this, "Error: Value S not a number or decimal number", Toast.LENGTH_SHORT).show();
                }

            }
        });



    }

    private void calculate(Double valueS) {
        try {
            Double valueA = Double.parseDouble(valueAInput.getText().toString());
            Double valueB = Double.parseDouble(valueBInput.getText().toString());
            // A zero B gives an infinite or NaN result rather than an exception, so it is
            // formatted and shown like any other value.
            Double calculation = (valueA / valueB) * valueS;
            String calculationStr = numberFormat.format(calculation);
            resultTV.setText(calculationStr);

            // Laita lasketut askeleet myös takaisin ylös
            valueSInput.setText(calculationStr);

            Toast.makeText(this, "Done...", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Error: Either value A or value B not number or decimal number", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Setup typefaces
     */
    private void setTypeFaces(Typeface tf) {
        // Only the title gets the custom font.
        titleTV.setTypeface(tf);
    }


}
