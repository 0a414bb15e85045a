/*
 * Abstract EditText base for spinner-style controls: subclasses supply the selected position and
 * key, and the key's display text defaults to empty.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public abstract class UIBaseSpinner extends EditText {

    public UIBaseSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    
    public abstract int getSpinnerSelectedPosistion();
    
    public abstract Object getSpinnerKey();
    
    public String getSpinnerKeyValue(){
        return "";
    }
}
