// Stand-in for UMP's FormError (not served): a form or update failure with its message; the
// stand-in's forms and updates never fail, so it makes none.
package com.google.android.ump;

public abstract class FormError {
    public abstract String getMessage();
}
