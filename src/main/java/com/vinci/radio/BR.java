package com.vinci.radio;

/**
 * Ids of the layout variables, as the bindings pass them to notifyPropertyChanged and as
 * setVariable receives them. Some ids serve variables of several layouts under one name.
 */
public class BR {
    public static final int _all = 0;
    public static final int audioApp = 1;
    public static final int label = 3;
    public static final int category = 4;
    public static final int contents = 5;
    public static final int message = 6;
    public static final int subtitle = 8;
    public static final int glide = 9;
    public static final int icon = 10;
    public static final int index = 11;
    public static final int info = 12;
    public static final int isFavorite = 13;
    public static final int listener = 14;
    public static final int progress = 15;
    public static final int mediaInfo = 16;
    public static final int hint = 17;
    public static final int name = 18;
    public static final int playlist = 19;
    public static final int podcast = 20;
    public static final int replay = 21;
    public static final int superAlert = 22;
    public static final int title = 23;
    public static final int track = 24;
    public static final int viewModel = 25;
    public static final int webRadio = 26;
    public static final int zone = 27;
    public static final int selected = 28;
}
