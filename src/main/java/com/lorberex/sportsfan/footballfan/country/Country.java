/*
 * Describes the countries the phone code picker offers and finds them by ISO code or dialling
 * code. all() builds a fresh list from CODES on every call, and the lookups scan it in table
 * order.
 */
package com.lorberex.sportsfan.footballfan.country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** One entry of the country code picker: ISO name code, dialling code and display name. */
public class Country {

    /** ISO 3166 name code and dialling code of the countries the picker offers. */
    private static final String[][] CODES = {
            {"ar", "54"}, {"au", "61"}, {"at", "43"}, {"be", "32"}, {"br", "55"}, {"ca", "1"}, {"cl", "56"},
            {"cn", "86"}, {"co", "57"}, {"hr", "385"}, {"cz", "420"}, {"dk", "45"}, {"eg", "20"}, {"fi", "358"},
            {"fr", "33"}, {"de", "49"}, {"gh", "233"}, {"gr", "30"}, {"in", "91"}, {"id", "62"}, {"ie", "353"},
            {"it", "39"}, {"jp", "81"}, {"ke", "254"}, {"mx", "52"}, {"ma", "212"}, {"nl", "31"}, {"nz", "64"},
            {"ng", "234"}, {"no", "47"}, {"pl", "48"}, {"pt", "351"}, {"sa", "966"}, {"sn", "221"}, {"rs", "381"},
            {"za", "27"}, {"kr", "82"}, {"es", "34"}, {"se", "46"}, {"ch", "41"}, {"tr", "90"}, {"ae", "971"},
            {"gb", "44"}, {"us", "1"}, {"uy", "598"}
    };

    public final String code;
    public final String dialCode;
    public final String name;

    public Country(String code, String dialCode, String name) {
        this.code = code;
        this.dialCode = dialCode;
        this.name = name;
    }

    /** No flag images are bundled: 0 leaves the flag view empty. */
    public int flagResource() {
        return 0;
    }

    /** Whether the search text is part of the name, name code or dialling code. */
    public boolean matches(String query) {
        String q = query.toLowerCase(Locale.ROOT);
        // The code is lowercase in CODES, so lowering the query is enough. A leading "+" is
        // dropped only for the dialling code, so "+44" finds the United Kingdom. An empty query
        // matches every country.
        return name.toLowerCase(Locale.ROOT).contains(q) || code.contains(q) || dialCode.contains(q.replace("+", ""));
    }

    public static List<Country> all() {
        List<Country> list = new ArrayList<>();
        for (String[] c : CODES) {
            // The display name comes from the platform locale data, in English, for the two-letter
            // region code.
            list.add(new Country(c[0], c[1], new Locale("", c[0]).getDisplayCountry(Locale.ENGLISH)));
        }
        return list;
    }

    public static Country forNameCode(String nameCode) {
        // Matches case-insensitively, so "US" and "us" both find the United States. An unknown
        // code returns null.
        for (Country c : all()) {
            if (c.code.equalsIgnoreCase(nameCode)) {
                return c;
            }
        }
        return null;
    }

    public static Country forPhoneCode(int phoneCode) {
        // Returns the first match in table order. Canada and the United States both have dialling
        // code 1, so forPhoneCode(1) yields Canada.
        for (Country c : all()) {
            if (c.dialCode.equals(String.valueOf(phoneCode))) {
                return c;
            }
        }
        return null;
    }
}
