/*
 * Text view that sets a typeface from the asset path in its customFont attribute, loaded through
 * the shared cache in class a.
 */
package com.apple.android.sdk.authentication.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.vinci.radio.R;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A view created without an AttributeSet keeps the default typeface.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.CustomTextView);
            String fontName = array.getString(R.styleable.CustomTextView_customFont);
            array.recycle();

            // A missing attribute falls back to Roboto Regular from the assets, so every view
            // inflated from XML gets an asset font, even in edit mode.
            if(fontName == null){
                fontName = "fonts/Roboto-Regular.ttf";
            }

            Typeface myTypeface = a.a(context, fontName);
            setTypeface(myTypeface);
        }
    }
}
