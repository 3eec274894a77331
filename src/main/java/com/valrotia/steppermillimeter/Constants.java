/*
 * Holds the intent extra key shared by the calculators and FineTuning.
 */
package com.valrotia.steppermillimeter;

public class Constants {
    public static final String INTENT_STEPS_MM = "INTENT_STEPS_MM";

}
