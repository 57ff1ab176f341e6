package app.media.library;

import com.lanrilor.RVAApplication;

public final class ResourceUris {
    public static final String artUriPrefix;

    static {
        String platformUri = "android.resource://";
        StringBuilder sb = new StringBuilder(platformUri);
        sb.append(RVAApplication.getInstance().getPackageName());
        sb.append("/drawable/");

        artUriPrefix = sb.toString();
    }
}
