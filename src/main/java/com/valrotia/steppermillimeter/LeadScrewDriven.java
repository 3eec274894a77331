/*
 * Computes stepper motor steps per millimetre for a lead screw drive with an optional gear
 * reduction. The radio handlers store step angle and microstepping, and count the two required
 * choices through the eka and toka flags. The preset handlers fill in the screw pitch. results()
 * parses pitch and both ratio fields, requires the count to be 2, and shows the result in a
 * dialog. Its "Fine tune" button opens FineTuning with that value under Constants.INTENT_STEPS_MM.
 */
package com.valrotia.steppermillimeter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class LeadScrewDriven extends AppCompatActivity {

    //Deklaroidaan tarvittavat muuttujat
    private double angle, leadscrewpitch, ratio, ratio2;
    private double microstepping;
    private EditText leadscrewpitchinput, ratiofirst, ratiosecond;
    private double tulos;
    private Boolean eka, toka;
    /**
     * Rises to 2 once both groups have had a choice. No method in this class lowers it or resets
     * the flags, so later choices only change the stored values.
     */
    private double tarkastusluku;
    private RadioGroup radiogroup1, radiogroup2, radiogroup3;

    //Koodi ajetaan automaattisesti aktiviteetin käynnistyessä
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leads_crew_driven);

        //Kutsutaan metodia typeface ja asetetaan sille lähde
        setTypeFaces(Typeface.createFromAsset(getAssets(),"fonts/roboto_light.ttf"));

        leadscrewpitchinput = findViewById(R.id.leadscrewpitchinput);
        ratiofirst = findViewById(R.id.ratiofirst);
        ratiosecond = findViewById(R.id.ratiosecond);

        radiogroup1 = findViewById(R.id.radiogroup1);
        radiogroup2 = findViewById(R.id.radiogroup2);
        radiogroup3 = findViewById(R.id.radiogroup3);

        Button resultsbtn = findViewById(R.id.resultsBtn);

        // The Boolean objects must be set before any handler negates them, since unboxing null
        // would throw.
        eka = false;
        toka = false;

        // Starting with no buttons checked matches the counter, which starts at 0.
        radiogroup1.clearCheck();
        radiogroup2.clearCheck();
        radiogroup3.clearCheck();

        resultsbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                results(); //Kutsutaan laskumetodia
            }
        });
    }

    /*** Laskumetodi ***/

    private void results() {

        //Parsitaan Stringit Doubleksi
        try {
            // All three fields must parse, so even a 1:1 reduction needs both ratio fields filled.
            // Any failure shows the toast and leaves the previous tulos unchanged.
            leadscrewpitch = Double.parseDouble(leadscrewpitchinput.getText().toString());
            ratio = Double.parseDouble(ratiofirst.getText().toString());
            ratio2 = Double.parseDouble(ratiosecond.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Error: Lead screw pitch or gear ratio not a number or decimal number", Toast.LENGTH_SHORT).show();
            return;
        }

        //Tarkistetaan, että molemmat radiobuttonit on valittu tarvittaville riveille, laukaistaan muuten error
        if(tarkastusluku==2) {

            // Example: a 1.8 degree angle with 16 microsteps gives 3200 steps per turn. At pitch 8
            // that is 400 steps/mm, and with ratiofirst 1 and ratiosecond 2 it doubles to 800. A
            // zero pitch or ratiofirst yields Infinity, not an exception.
            tulos = (360. / angle * microstepping) / (leadscrewpitch) * (ratio2 / ratio);
            //Luodaan alertdialog

            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Results");
            alertDialog.setMessage("Results: " + tulos + " steps/mm");

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Fine tune", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent openTuning = new Intent(LeadScrewDriven.this, FineTuning.class);
                    // FineTuning reads this extra with a default of 0, so a real result prefills
                    // its S field.
                    openTuning.putExtra(Constants.INTENT_STEPS_MM, tulos);
                    startActivity(openTuning);
                }
            });
            alertDialog.setIcon(R.mipmap.logo);
            alertDialog.show();

        }else{

            Toast.makeText(getApplicationContext(), "Step angle or driver microstepping not selected!", Toast.LENGTH_SHORT).show();
        }
    }

    /*** RadioButton metodit ***/

    public void rb1(View v) {

        // Each angle handler overwrites the angle but counts only the first choice in this group.
        angle = 7.5;
        if (!eka) {
            tarkastusluku += 1;
            eka = true;
        }
    }
    public void rb2(View v) {
        angle = 1.8;
        if (!eka) {
            tarkastusluku += 1;
            eka = true;
        }
    }
    public void rb3(View v) {
        angle = 0.9;
        if (!eka) {
            tarkastusluku += 1;
            eka = true;
        }

    }
    public void rb4(View v) {
        // The microstepping handlers count only the first choice in their group, and the value
        // multiplies the steps per revolution.
        microstepping = 1;
        if (!toka) {
            tarkastusluku+=1;
            toka =true;
        }

    }
    public void rb5(View v) {

        microstepping = 2;
        if (!toka) {
            tarkastusluku+=1;
            toka =true;
        }
    }
    public void rb6(View v) {

        microstepping = 4;
        if (!toka) {
            tarkastusluku+=1;
            toka =true;
        }
    }
    public void rb7(View v) {

        microstepping = 8;
        if (!toka) {
            tarkastusluku+=1;
            toka =true;
        }
    }
    public void rb8(View v) {

        microstepping = 16;
        if (!toka) {
            tarkastusluku+=1;
            toka =true;
        }
    }
    public void rb19(View v) {

        microstepping = 32;
        if (!toka) {
            tarkastusluku+=1;
            toka =true;
        }
    }
    public void rb9(View v) {

        microstepping = 64;
        if (!toka) {
            tarkastusluku+=1;
            toka =true;
        }
    }
    public void uStepOneTwoEight(View v){

        microstepping = 128;
        if (!toka) {
            tarkastusluku+=1;
            toka =true;
        }

    }

    /*** Leadscrew pitch preset napit ***/
    public void rb10(View v) {
        // Each preset writes a fixed pitch string. It is parsed only when results() runs, so the
        // user can still edit it first.
        leadscrewpitchinput.setText("1.25");
    }
    public void rb11(View v) {
        leadscrewpitchinput.setText("1");
    }
    public void rb12(View v) {
        leadscrewpitchinput.setText("0.8");
    }
    public void rb13(View v) {
        leadscrewpitchinput.setText("12");
    }
    public void rb14(View v) {
        leadscrewpitchinput.setText("16");
    }
    public void rb15(View v) {
        leadscrewpitchinput.setText("25");
    }
    public void rb16(View v) {
        leadscrewpitchinput.setText("1.41111");
    }
    public void rb17(View v) {
        leadscrewpitchinput.setText("1.270");
    }
    public void rb18(View v) {
        leadscrewpitchinput.setText("1.5875");
    }

    /**
     * Asetetaan tekstille fontti
     */
    private void setTypeFaces(Typeface tf){

        ((TextView)findViewById(R.id.motorStepAngleTV)).setTypeface(tf);
        ((TextView)findViewById(R.id.driverMicroSteppingTV)).setTypeface(tf);
        ((TextView)findViewById(R.id.leadsScrewPitchTV)).setTypeface(tf);
        ((TextView)findViewById(R.id.pitchPresetsTV)).setTypeface(tf);
        ((TextView)findViewById(R.id.gearRatioTV)).setTypeface(tf);
    }

}
