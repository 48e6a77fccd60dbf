package com.lt.voicechanger.audiosoundeffects.dialog;

import android.app.Activity;

/**
 * Holds the builder's settings; the activity is static, so the most recently built dialog's
 * activity is what it keeps.
 */
public final class InputDialog
{
    private static Activity activity;

    /**
     * Public mutable fields; the caller sets whatever is needed before building.
     */
    public static final class InputDialogBuilder
    {
        public boolean cancelable;
        public String extra;
        public String initialText;
        public String hint;
        public String negativeLabel;
        public String neutralLabel;
        public TextCallback onSubmit;
        public TextCallback onOption;
        public String positiveLabel;
        public String title;
        public Activity activity;
        public InputDialogBuilder(Activity activity)
        {
            this.activity = activity;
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
     * The byte parameter only distinguishes this public constructor from the private one.
     */
    public InputDialog(InputDialogBuilder builder, byte unused) {
        this(builder);
    }

}
