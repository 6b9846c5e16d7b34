/*
 * Keeps an EditText to digits and dashes, at most 15 characters, and reformats it into 5-7-rest
 * digit groups as the user types. The constructor installs the input filters on the given field.
 * When the text changes, onTextChanged strips the dashes, counts the digits and rewrites the text
 * if a dash is missing at index 5 or 13, then moves the cursor to the end.
 */
package helpers;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

public class CnicTextWatcher implements TextWatcher {

    private EditText editText = null;

    public CnicTextWatcher(EditText editText) {
        this.editText = editText;
        this.editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {
                        // Rejects the whole inserted chunk if any character is neither a digit nor
                        // a dash. Returning "" drops the insertion; returning null accepts it
                        // unchanged.
                        for (int i = start; i < end; i++) {
                            if (!Character.isDigit(source.charAt(i)) && !(source.charAt(i) == '-')) {
                                return "";
                            }
                        }
                        return null;
                    }
                }, new InputFilter.LengthFilter(15)}

        );
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String cardNumRaw = editText.getText().toString().trim();
            // Counting digits without dashes decides the layout, e.g. raw "12345-1234567-8" gives
            // 13 digits.
            String cardNo = cardNumRaw.replaceAll("-", "").trim();

            // Formats the number as 5-7-rest digits, inserting dashes as the user types
            if (cardNo.length() >= 13 && (cardNumRaw.length() <= cardNo.length() || cardNumRaw.charAt(13) != '-')) {
                // 1234512345678 becomes 12345-1234567-8. charAt(13) is read only when the raw text
                // holds a dash and so is at least 14 long. setText calls this method again, but
                // that pass finds both dashes in place and changes nothing, which ends the
                // recursion.
                editText.setText(cardNo.substring(0, 5) + "-"
                        + cardNo.substring(5, 12) + "-"
                        + cardNo.substring(12));
                // setText puts the cursor at the start, so it is moved back to the end to let
                // typing continue.
                editText.setSelection(editText.getText().toString().length());
            } else if (cardNo.length() >= 6 && cardNumRaw.charAt(5) != '-') {
                // Covers 6 to 12 digits with no dash at index 5, e.g. 123456 becomes 12345-6.
                editText.setText(cardNo.substring(0, 5) + "-"
                        + cardNo.substring(5));
                editText.setSelection(editText.getText().toString().length());
            }

        } catch (Exception ex) {
            // Any failure is only printed; the text stays as it was.
            ex.printStackTrace();
        }
    }
}
