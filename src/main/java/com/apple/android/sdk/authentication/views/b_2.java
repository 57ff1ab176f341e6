/*
 * Holds the single typeface cache instance, created at class initialization.
 */
package com.apple.android.sdk.authentication.views;

public class b_2 {
    public final static a a;
    static {

        a = new a();
    }
}
