/*
 * Typeface cache keyed by asset path. The static lookup always goes through the single instance
 * held in views.b_2, so all custom views share one map.
 */
package com.apple.android.sdk.authentication.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

public class a {

    /**
     * Maps asset path strings to Typeface objects; ConcurrentHashMap allows lookups and insertions
     * from several threads.
     */
    public ConcurrentHashMap a;

    public a() {
        a = new ConcurrentHashMap();
    }

    // Returns the typeface for the given asset path, loading and caching it on first use.
    public static Typeface a(Context context, String name)
    {
        a fc;
        fc = b_2.a;
        Typeface typeface = null;
        if(fc.a!=null) {
            typeface = (Typeface) fc.a.get(name);
            if(typeface==null) {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
                if(typeface!=null) {
                    fc.a.put(name, typeface);
                }
            }
        }
        return typeface;

    }
}
