// Stand-in for the CountryCodePicker view of the rilixtech country code picker library: shows the
// selected calling code ("+1"), lets a tap pick another from a list, and joins it with the digits
// of a registered phone number field. It starts from the device locale's country.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CountryCodePicker extends AppCompatTextView {
    /** ISO country, name and calling code of each country, by name. */
    private static final String[] COUNTRIES = {
            "AF,Afghanistan,93", "AL,Albania,355", "DZ,Algeria,213", "AD,Andorra,376",
            "AO,Angola,244", "AG,Antigua and Barbuda,1268", "AR,Argentina,54", "AM,Armenia,374",
            "AU,Australia,61", "AT,Austria,43", "AZ,Azerbaijan,994", "BS,Bahamas,1242",
            "BH,Bahrain,973", "BD,Bangladesh,880", "BB,Barbados,1246", "BY,Belarus,375",
            "BE,Belgium,32", "BZ,Belize,501", "BJ,Benin,229", "BT,Bhutan,975",
            "BO,Bolivia,591", "BA,Bosnia and Herzegovina,387", "BW,Botswana,267", "BR,Brazil,55",
            "BN,Brunei,673", "BG,Bulgaria,359", "BF,Burkina Faso,226", "BI,Burundi,257",
            "KH,Cambodia,855", "CM,Cameroon,237", "CA,Canada,1", "CV,Cape Verde,238",
            "CF,Central African Republic,236", "TD,Chad,235", "CL,Chile,56", "CN,China,86",
            "CO,Colombia,57", "KM,Comoros,269", "CG,Congo,242", "CR,Costa Rica,506",
            "CI,Cote d'Ivoire,225", "HR,Croatia,385", "CU,Cuba,53", "CY,Cyprus,357",
            "CZ,Czechia,420", "CD,DR Congo,243", "DK,Denmark,45", "DJ,Djibouti,253",
            "DM,Dominica,1767", "DO,Dominican Republic,1809", "EC,Ecuador,593", "EG,Egypt,20",
            "SV,El Salvador,503", "GQ,Equatorial Guinea,240", "ER,Eritrea,291", "EE,Estonia,372",
            "SZ,Eswatini,268", "ET,Ethiopia,251", "FJ,Fiji,679", "FI,Finland,358",
            "FR,France,33", "GA,Gabon,241", "GM,Gambia,220", "GE,Georgia,995",
            "DE,Germany,49", "GH,Ghana,233", "GR,Greece,30", "GD,Grenada,1473",
            "GT,Guatemala,502", "GN,Guinea,224", "GW,Guinea-Bissau,245", "GY,Guyana,592",
            "HT,Haiti,509", "HN,Honduras,504", "HK,Hong Kong,852", "HU,Hungary,36",
            "IS,Iceland,354", "IN,India,91", "ID,Indonesia,62", "IR,Iran,98",
            "IQ,Iraq,964", "IE,Ireland,353", "IL,Israel,972", "IT,Italy,39",
            "JM,Jamaica,1876", "JP,Japan,81", "JO,Jordan,962", "KZ,Kazakhstan,7",
            "KE,Kenya,254", "KI,Kiribati,686", "XK,Kosovo,383", "KW,Kuwait,965",
            "KG,Kyrgyzstan,996", "LA,Laos,856", "LV,Latvia,371", "LB,Lebanon,961",
            "LS,Lesotho,266", "LR,Liberia,231", "LY,Libya,218", "LI,Liechtenstein,423",
            "LT,Lithuania,370", "LU,Luxembourg,352", "MO,Macau,853", "MG,Madagascar,261",
            "MW,Malawi,265", "MY,Malaysia,60", "MV,Maldives,960", "ML,Mali,223",
            "MT,Malta,356", "MH,Marshall Islands,692", "MR,Mauritania,222", "MU,Mauritius,230",
            "MX,Mexico,52", "FM,Micronesia,691", "MD,Moldova,373", "MC,Monaco,377",
            "MN,Mongolia,976", "ME,Montenegro,382", "MA,Morocco,212", "MZ,Mozambique,258",
            "MM,Myanmar,95", "NA,Namibia,264", "NR,Nauru,674", "NP,Nepal,977",
            "NL,Netherlands,31", "NZ,New Zealand,64", "NI,Nicaragua,505", "NE,Niger,227",
            "NG,Nigeria,234", "KP,North Korea,850", "MK,North Macedonia,389", "NO,Norway,47",
            "OM,Oman,968", "PK,Pakistan,92", "PW,Palau,680", "PS,Palestine,970",
            "PA,Panama,507", "PG,Papua New Guinea,675", "PY,Paraguay,595", "PE,Peru,51",
            "PH,Philippines,63", "PL,Poland,48", "PT,Portugal,351", "PR,Puerto Rico,1787",
            "QA,Qatar,974", "RO,Romania,40", "RU,Russia,7", "RW,Rwanda,250",
            "KN,Saint Kitts and Nevis,1869", "LC,Saint Lucia,1758",
            "VC,Saint Vincent and the Grenadines,1784", "WS,Samoa,685", "SM,San Marino,378",
            "ST,Sao Tome and Principe,239", "SA,Saudi Arabia,966", "SN,Senegal,221",
            "RS,Serbia,381", "SC,Seychelles,248", "SL,Sierra Leone,232", "SG,Singapore,65",
            "SK,Slovakia,421", "SI,Slovenia,386", "SB,Solomon Islands,677", "SO,Somalia,252",
            "ZA,South Africa,27", "KR,South Korea,82", "SS,South Sudan,211", "ES,Spain,34",
            "LK,Sri Lanka,94", "SD,Sudan,249", "SR,Suriname,597", "SE,Sweden,46",
            "CH,Switzerland,41", "SY,Syria,963", "TW,Taiwan,886", "TJ,Tajikistan,992",
            "TZ,Tanzania,255", "TH,Thailand,66", "TL,Timor-Leste,670", "TG,Togo,228",
            "TO,Tonga,676", "TT,Trinidad and Tobago,1868", "TN,Tunisia,216", "TR,Turkey,90",
            "TM,Turkmenistan,993", "TV,Tuvalu,688", "UG,Uganda,256", "UA,Ukraine,380",
            "AE,United Arab Emirates,971", "GB,United Kingdom,44", "US,United States,1",
            "UY,Uruguay,598", "UZ,Uzbekistan,998", "VU,Vanuatu,678", "VA,Vatican City,39",
            "VE,Venezuela,58", "VN,Vietnam,84", "YE,Yemen,967", "ZM,Zambia,260",
            "ZW,Zimbabwe,263",
    };

    private int selected;
    private EditText numberField;
    private boolean formatAsYouType;

    public CountryCodePicker(Context context) {
        super(context);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        String country = Locale.getDefault().getCountry();
        int start = 0;
        for (int i = 0; i < COUNTRIES.length; i++) {
            if (field(i, 0).equalsIgnoreCase(country)) {
                start = i;
                break;
            }
        }
        select(start);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    /**
     * Sets whether the registered number field is formatted as the user types. The field is left
     * unformatted, digits only, either way; only the setting is kept.
     */
    public void b(boolean formatAsYouType) {
        this.formatAsYouType = formatAsYouType;
    }

    public void registerPhoneNumberTextView(EditText numberField) {
        this.numberField = numberField;
    }

    /** The selected calling code followed by the digits of the registered field, e.g. "15551234". */
    public String getFullNumber() {
        String number = numberField == null ? "" : digitsOf(numberField.getText().toString());
        return field(selected, 2) + number;
    }

    public String getFullNumberWithPlus() {
        return "+" + getFullNumber();
    }

    /**
     * Splits a full number at its longest leading calling code, which is selected, and puts the
     * rest into the registered field. Of the countries sharing that code, the selected one is
     * kept if it has it, else the first in the table is taken. With no known code the selection
     * stays and the whole number goes into the field.
     */
    public void setFullNumber(String fullNumber) {
        String digits = digitsOf(fullNumber == null ? "" : fullNumber);
        String rest = digits;
        for (int length = digits.length(); length > 0; length--) {
            int match = countryWithCode(digits.substring(0, length));
            if (match >= 0) {
                select(match);
                rest = digits.substring(length);
                break;
            }
        }
        if (numberField != null) {
            numberField.setText(rest);
        }
    }

    private int countryWithCode(String code) {
        if (field(selected, 2).equals(code)) {
            return selected;
        }
        for (int i = 0; i < COUNTRIES.length; i++) {
            if (field(i, 2).equals(code)) {
                return i;
            }
        }
        return -1;
    }

    private void showPicker() {
        String[] labels = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            labels[i] = field(i, 1) + " (+" + field(i, 2) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(which);
                    }
                })
                .show();
    }

    private void select(int index) {
        selected = index;
        setText("+" + field(index, 2));
    }

    /** Field 0 is the ISO country, 1 the name, 2 the calling code. */
    private static String field(int index, int field) {
        return COUNTRIES[index].split(",")[field];
    }

    private static String digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }
}
