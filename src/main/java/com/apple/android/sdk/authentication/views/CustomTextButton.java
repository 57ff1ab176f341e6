/*
 * Button that takes an asset font path from the customFont attribute of the CustomTextView
 * styleable and loads it through the shared typeface cache in class a.
 */
package com.apple.android.sdk.authentication.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.vinci.radio.R;

public class CustomTextButton extends AppCompatButton {


    public CustomTextButton(Context context) {
        this(context, null);
    }

    public CustomTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Buttons built without an AttributeSet keep the default typeface.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.CustomTextView);
            String fontName = array.getString(R.styleable.CustomTextView_customFont);
            array.recycle();

            // isInEditMode is true in the layout editor preview, so no asset font is loaded there;
            // unlike CustomTextView, a missing attribute also leaves the default typeface.
            if(!isInEditMode()){
                if (fontName != null) {
                    Typeface myTypeface = a.a(context, fontName);
                    setTypeface(myTypeface);
                }
            }
        }
    }
}
