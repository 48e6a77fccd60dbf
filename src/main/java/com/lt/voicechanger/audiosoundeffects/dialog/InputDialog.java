/*
 * Builds a one-line text input dialog from public builder fields: title, hint, initial text and
 * the labels of positive, optional neutral and negative buttons. The builder's show() reads these
 * fields only once, when it builds the views, so they must all be set before it is called. It
 * passes the builder itself to the positive and neutral button listeners. It then returns an
 * InputDialog that copies the settings but holds no reference to the Dialog.
 */
package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lt.voicechanger.audiosoundeffects.R;

/**
 * Holds the builder's settings, the activity among them, for as long as the dialog is kept.
 */
public final class InputDialog
{
    private Activity activity;

    public static final class InputDialogBuilder
    {
        /**
         * Passed to Dialog.setCancelable; false stops back presses and outside touches from
         * closing the dialog.
         */
        public boolean cancelable;
        public String extra;
        public String initialText;
        public String hint;
        public String negativeLabel;
        public String neutralLabel;
        /**
         * Neither callback is read by show() itself; show() hands the whole builder to
         * SubmitClickListener and OptionClickListener.
         */
        public TextCallback onSubmit;
        public TextCallback onOption;
        public String positiveLabel;
        public String title;
        public Activity activity;
        public InputDialogBuilder(Activity activity)
        {
            this.activity = activity;
        }

        /**
         * Submit goes through SubmitClickListener and the option button, shown only with a label,
         * through OptionClickListener; the negative button dismisses.
         */
        public final InputDialog show()
        {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.dialog_input);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            EditText text = (EditText) dialog.findViewById(R.id.inputtext);
            text.setHint(hint);
            text.setText(initialText);
            Button positive = (Button) dialog.findViewById(R.id.positive);
            positive.setText(positiveLabel);
            positive.setOnClickListener(new SubmitClickListener(this, text, dialog));
            // A null neutral label leaves the neutral button with whatever visibility the layout
            // gives it, and without a listener.
            if (neutralLabel != null) {
                Button neutral = (Button) dialog.findViewById(R.id.neutral);
                neutral.setText(neutralLabel);
                neutral.setVisibility(View.VISIBLE);
                neutral.setOnClickListener(new OptionClickListener(this, dialog));
            }
            Button negative = (Button) dialog.findViewById(R.id.negative);
            negative.setText(negativeLabel);
            negative.setOnClickListener(new DismissClickListener(dialog));
            dialog.show();
            // The byte argument only selects the public constructor; the returned object cannot
            // dismiss the dialog it describes.
            return new InputDialog(this, (byte) 0);
        }

    }


    private String title;
    private String hint;
    private String initialText;
    private String positiveLabel;
    private String neutralLabel;
    private String negativeLabel;
    private TextCallback onSubmit;
    private TextCallback onOption;
    private boolean cancelable;

    /**
     * Copies every builder field except extra and the builder itself.
     */
    private InputDialog(InputDialogBuilder builder) {
        title = builder.title;
        hint = builder.hint;
        activity = builder.activity;
        onSubmit = builder.onSubmit;
        onOption = builder.onOption;
        negativeLabel = builder.negativeLabel;
        neutralLabel = builder.neutralLabel;
        initialText = builder.initialText;
        positiveLabel = builder.positiveLabel;
        cancelable = builder.cancelable;
    }

    /**
     * The byte parameter is ignored; it exists only to offer a public way to reach the private
     * constructor.
     */
    public InputDialog(InputDialogBuilder builder, byte unused) {
        this(builder);
    }

}
