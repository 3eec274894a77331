/*
 * Computes stepper motor steps per millimetre for a belt and pulley drive, plus the travel per
 * step in microns. The radio handlers store the chosen step angle and microstepping, and count how
 * many of those two choices have been made. The preset handlers write a belt pitch into the pitch
 * field. results() parses pitch and tooth count and needs that count to be 2. It then shows a
 * dialog whose "Fine tune" button opens FineTuning with the result. onClear resets the choices, so
 * both must be picked again.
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

public class BeltDriven extends AppCompatActivity {

    //Deklaroidaan tarvittavat muuttujat
    private double angle, pulleytooth;
    private double beltpitch;
    private double microstepping;
    private EditText beltpitchinput, pulleytoothcountinput;
    private double tulos;
    private String beltpresets;
    /**
     * Counts the required choices made so far, step angle and microstepping. eka and toka each let
     * their group add 1 only once, so the count stays between 0 and 2.
     */
    private double tarkastusluku;
    private Boolean eka, toka;
    private double resolution;
    private RadioGroup radiogroup1, radiogroup2, radiogroup3;

    //Koodi ajetaan automaattisesti aktiviteetin käynnistyessä
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belt_driven);

        //Kutsutaan metodia typeface ja asetetaan sille lähde
        setTypeFaces(Typeface.createFromAsset(getAssets(),"fonts/roboto_light.ttf"));

        beltpitchinput = findViewById(R.id.beltpitchinput);
        pulleytoothcountinput = findViewById(R.id.pulleytoothcountinput);
        Button resultsbtn = findViewById(R.id.resultsBtn);

        radiogroup1 = findViewById(R.id.radiogroup1);
        radiogroup2 = findViewById(R.id.radiogroup2);
        radiogroup3 = findViewById(R.id.radiogroup3);

        // Clearing the groups at start keeps the screen in step with the zero counter, so no
        // button looks selected while results() still reports nothing chosen.
        radiogroup1.clearCheck();
        radiogroup2.clearCheck();
        radiogroup3.clearCheck();
        //Se asignan unos valores iniciales
        eka = false;
        toka = false;

        resultsbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                results(); //Kutsutaan laskemetodia
            }
        });

    }

    /**
     * After this, results() shows the selection toast until one angle and one microstepping are
     * picked again. The stored angle and microstepping values are kept, but they are used only
     * once the counter is back at 2.
     */
    public void onClear (View v){

        radiogroup1.clearCheck();
        radiogroup2.clearCheck();
        radiogroup3.clearCheck();
        tarkastusluku = 0;
        eka = false;
        toka = false;

    }

    //Laskumetodi
    public void results() {

        //Parsitaan Stringit Doubleksi
        try {
            // An empty or non-numeric field throws NumberFormatException. Both fields are parsed
            // before the selection check, so this message takes priority over the selection one.
            beltpitch = Double.parseDouble(beltpitchinput.getText().toString());
            pulleytooth = Double.parseDouble(pulleytoothcountinput.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Error: Belt pitch or pulley tooth count not a number or decimal number", Toast.LENGTH_SHORT).show();
            return;
        }

                if(tarkastusluku==2){

        // Example: a 1.8 degree angle gives 200 full steps per turn, and with 16 microsteps that
        // is 3200. Pitch 2 times 20 teeth moves 40 mm per turn, so 3200 / 40 = 80 steps/mm. A zero
        // pitch or tooth count gives Infinity here rather than an exception.
        tulos = (360 / angle * microstepping) / (beltpitch * pulleytooth);
        //Resolución por paso en micras: 1 mm = 1000 um
        resolution = 1 / (tulos) * 1000;

                final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("Results");
                alertDialog.setMessage("Results: " + tulos + " steps/mm" + " with resolution of: " + resolution + " microns");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // Passes tulos as a double extra under the key FineTuning reads, so that screen
                // opens with S prefilled.
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Fine tune", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent openTuning = new Intent(BeltDriven.this, FineTuning.class);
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


    /*** Radiobuttondit ***/

    public void rb1(View v) {

        // Each angle handler overwrites the angle but adds to the counter only on the first choice
        // in this group, so switching between buttons never pushes it past 2.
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
        // The microstepping handlers follow the same rule. The chosen value multiplies the full
        // steps per revolution in results().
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
    public void rb16(View v) {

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

    /*** Loppu radiobuttondit ***/


    public void rb10(View v) {

        // Presets only fill the pitch field. results() parses whatever the field holds at that
        // moment, so the user can still edit it, and the counter is not touched.
        beltpresets = "2mm GT2";
        beltpitchinput.setText("2");
    }
    public void rb11(View v) {

        beltpresets = "2.03mm MXL";
        beltpitchinput.setText("2.03");

    }
    public void rb12(View v) {

        beltpresets= "2.5mm T2.5";
        beltpitchinput.setText("2.5");

    }
    public void rb13(View v) {

        beltpresets = "3mm GT2, HTD";
        beltpitchinput.setText("3");

    }
    public void rb14(View v) {

        beltpresets = "5mm T5, GT2, HTD";
        beltpitchinput.setText("5");

    }
    public void rb15(View v) {

        beltpresets = "5.08mm 0.2 inch XL";
        beltpitchinput.setText("5.08");

    }

    /**
     * Must run after setContentView, because it looks the labels up in the inflated layout.
     */
    private void setTypeFaces(Typeface tf){

        ((TextView)findViewById(R.id.stepAngleTV)).setTypeface(tf);
        ((TextView)findViewById(R.id.microSteppingTV)).setTypeface(tf);
        ((TextView)findViewById(R.id.beltPitchTV)).setTypeface(tf);
        ((TextView)findViewById(R.id.beltPresetsTV)).setTypeface(tf);
        ((TextView)findViewById(R.id.toothCountTV)).setTypeface(tf);
    }

}
