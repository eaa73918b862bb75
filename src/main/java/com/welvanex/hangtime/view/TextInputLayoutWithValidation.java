package com.welvanex.hangtime.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.welvanex.hangtime.R;

/**
 * TextInputLayout for a required form field. isError checks the field: an empty (or blank) text
 * shows the "field required" error under it and reports an error; otherwise the error is cleared.
 * A layout that is not visible is never in error, so fields hidden for the chosen country do not
 * block the form.
 */
public class TextInputLayoutWithValidation extends TextInputLayout {

    public TextInputLayoutWithValidation(Context context) {
        super(context);
    }

    public TextInputLayoutWithValidation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayoutWithValidation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isError() {
        if (getVisibility() != View.VISIBLE || getEditText() == null) {
            setError(null);
            return false;
        }
        boolean empty = TextUtils.isEmpty(getEditText().getText().toString().trim());
        setError(empty ? getContext().getString(R.string.error_field_required) : null);
        return empty;
    }
}
