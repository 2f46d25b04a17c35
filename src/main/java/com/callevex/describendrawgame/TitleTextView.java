package com.callevex.describendrawgame;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Single-line text view that shrinks its text size until the text fits
 * within the view width.
 *
 */
public class TitleTextView extends TextView {


    // Text size the view was created with
    private float mDesiredTextSize;


    public static final String TAG = "AutoFitTextView";

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tp = Typeface.createFromAsset(context.getAssets(), "fonts/KGTenThousandReasons.ttf");
        this.setTypeface(tp);
        init();
    }

    public TitleTextView(Context context) {
        super(context);

        Typeface tp = Typeface.createFromAsset(context.getAssets(), "fonts/KGTenThousandReasons.ttf");
        this.setTypeface(tp);
        init();
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        // Captures the size from XML or the default before any shrinking. Each text change
        // restarts from this size.
        mDesiredTextSize= this.getTextSize();

        // Single line with an end ellipsis makes the layout report an ellipsis count on overflow,
        // and that count triggers the shrinking.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);

    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        Log.i("myapp","ontextchanged"+mDesiredTextSize);
        super.onTextChanged(text, start, before, after);

        // Zero size, null text or empty text leaves the size untouched.
        if (mDesiredTextSize <= 0 || text == null || text.length() <= 0) {
            return;
        }

        // Reset the text size to the original size
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX,mDesiredTextSize);
        // A size change clears the layout; a view already laid out rebuilds it at its own width
        if (getLayout() == null && getWidth() > 0) {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        }
        // Get the text view's layout
        final Layout layout = getLayout();


        // The layout is null before the first measure, so text set before layout is not shrunk.
        if (layout == null) {
            return;
        }

        final int lineCount = layout.getLineCount();
        if (lineCount <= 0) {
            return;
        }


        // In single-line mode the last line is the only line.
        final int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
        if (ellipsisCount > 0) {
            boolean tooWide = true;
            // Continue to re-calculate the text size until it fits
            while (tooWide) {

                // Measures the full text, not the ellipsized text, and lowers the size by 1px per
                // pass. For example, a 48px title that first fits at 44px takes four passes.
                float textWidth = this.getPaint().measureText(this.getText().toString());
                if(textWidth <= this.getWidth()){
                    tooWide =false;

                }else{
                    float textsize = this.getTextSize();
                    Log.i("myapp","size="+textsize);
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize-1);
                }

            }
        }


    }
}
