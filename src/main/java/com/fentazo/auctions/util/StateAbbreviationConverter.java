package com.fentazo.auctions.util;

import android.content.Context;

import com.fentazo.auctions.R;

/**
 * Maps US states or Canadian provinces between their full names and postal abbreviations, which
 * stand at the same index of the paired arrays.
 */
public class StateAbbreviationConverter {

    private final String[] states;
    private final String[] abbreviations;

    public StateAbbreviationConverter(Context context, boolean isCanada) {
        states = context.getResources().getStringArray(isCanada ? R.array.states_canada : R.array.states);
        abbreviations = context.getResources().getStringArray(
                isCanada ? R.array.states_canada_abbreviations : R.array.states_abbreviations);
    }

    /**
     * @return the full name for the abbreviation, or null when there is none
     */
    public String getState(String abbreviation) {
        return lookUp(abbreviation, abbreviations, states);
    }

    /**
     * @return the abbreviation for the full name, or null when there is none
     */
    public String getAbbreviation(String fullName) {
        return lookUp(fullName, states, abbreviations);
    }

    private static String lookUp(String value, String[] from, String[] to) {
        for (int i = 0; i < from.length; i++) {
            if (from[i].equalsIgnoreCase(value)) {
                return to[i];
            }
        }
        return null;
    }
}
