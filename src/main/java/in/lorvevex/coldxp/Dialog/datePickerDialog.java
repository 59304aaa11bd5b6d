/*
 * Shows a date picker for a text field and writes the picked date back into that field as
 * dd/MM/yyyy. setEditText must be called before the dialog is shown, because it stores both the
 * field and its view id. onCreateDialog opens the picker on the date already in the field, or on
 * today when the field is blank. onDateSet formats the chosen date and writes it into the same
 * field, which getEditText finds again by id if the fragment was recreated.
 */
package in.lorvevex.coldxp.Dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class datePickerDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private EditText editText;

    private EditText getEditText() {
        // A fragment that the framework recreated (after a rotation, say) finds its field again
        // in the new activity by the id kept in its arguments.
        if (editText == null) {
            editText = getActivity().findViewById(getArguments().getInt("editTextId"));
        }
        return editText;
    }

    /**
     * Keeps the field's id in the fragment arguments, which the framework keeps across recreation,
     * so the field must have an id for getEditText to find it again later.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        Bundle args = new Bundle();
        args.putInt("editTextId", editText.getId());
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar mCalender = Calendar.getInstance();
        int YEAR = mCalender.get(Calendar.YEAR);
        int MONTH = mCalender.get(Calendar.MONTH);
        int DAY = mCalender.get(Calendar.DAY_OF_MONTH);
        // Non-empty text must be three slash-separated integers, day first; anything else makes
        // split or parseInt throw here.
        String strdt=getEditText().getText().toString().trim();
        if(!strdt.equals("")){
            String dt[] =strdt.split("/");
            DAY=Integer.parseInt(dt[0]);
            // The text holds months as 1 to 12, while Calendar and DatePickerDialog count from 0,
            // so a month field of 11 becomes MONTH 10.
            MONTH=Integer.parseInt(dt[1])-1;
            YEAR=Integer.parseInt(dt[2]);
        }
        return new DatePickerDialog(getActivity(), this, YEAR, MONTH, DAY);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar mCalender = Calendar.getInstance();
        mCalender.set(Calendar.YEAR, year);
        mCalender.set(Calendar.MONTH, month);
        mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String myFormat = "dd/MM/yyyy";
        // A fixed locale keeps the output from depending on the device locale, so the split and
        // parseInt in onCreateDialog can read it back.
        SimpleDateFormat sdformat = new SimpleDateFormat(myFormat, Locale.US);
        String selectedDate = sdformat.format(mCalender.getTime());
        editText=getEditText();
        editText.setText(selectedDate);
    }
}
