/*
 * Shows a dialog with two text fields and, when OK is pressed, hands both texts to the activity it
 * is attached to. onAttach stores the host as the listener, and the platform calls onAttach before
 * onCreateDialog, so the OK handler finds the listener already set. The host activity therefore
 * has to implement ExampleDialogListener.
 */
package com.example.aylinaryan.IranKidsApp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.widget.EditText;

public class ExampleDialog extends AppCompatDialogFragment {
    private EditText editText, editButton;
    private ExampleDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog, null);
        editText = view.findViewById(R.id.edit_text);
        editButton = view.findViewById(R.id.edit_button);
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.applyTexts(editText.getText().toString(), editButton.getText().toString());
                    }
                })
                .create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement the listener
        // interface, so the dialog cannot be attached to such an activity.
        listener = (ExampleDialogListener) context;
    }

    public interface ExampleDialogListener {
        void applyTexts(String edittext, String editbutton);
    }
}
