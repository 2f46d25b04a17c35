/*
 * Button that swaps in a font loaded from assets through FontCache; each of the three constructors
 * sets it, so the font applies whether the button is built in code or inflated from XML, with or
 * without a default style attribute.
 */
package com.callevex.describendrawgame;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

    Typeface normalTypeface;
    public CustomButton(Context context) {
        super(context);
        normalTypeface = FontCache.get("fonts/KGTenThousandReasons.ttf",getContext());
        setTypeface(normalTypeface );
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalTypeface = FontCache.get("fonts/KGTenThousandReasons.ttf",getContext());
        setTypeface(normalTypeface );
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalTypeface = FontCache.get("fonts/KGTenThousandReasons.ttf",getContext());
        setTypeface(normalTypeface );
    }

}
