/*
 * A Parcelable value that pairs a MusicApp with a display name, a logo int and two flags, so a
 * settings list entry can be passed between Android components. Every field except isChecked is
 * final. equals, hashCode and toString all cover the same five fields.
 */
package com.lanrilor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.MusicApp;

import kotlin.jvm.internal.Intrinsics;

public final class AudioAppsSettingsItem implements Parcelable {

    public final MusicApp musicApp;
    public final String name;
    public final int logo;
    public final boolean isInstalled;
    /**
     * Because isChecked is part of equals and hashCode, flipping it changes both, so an item
     * should leave any hash-based set or map before it is toggled.
     */
    public boolean isChecked;

    public AudioAppsSettingsItem(MusicApp musicApp, String name, int logo, boolean isInstalled, boolean isChecked) {
        Intrinsics.checkNotNullParameter(musicApp, "musicApp");
        Intrinsics.checkNotNullParameter(name, "name");
        this.musicApp = musicApp;
        this.name = name;
        this.logo = logo;
        this.isInstalled = isInstalled;
        this.isChecked = isChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof AudioAppsSettingsItem)) {
            return false;
        }

        AudioAppsSettingsItem item = (AudioAppsSettingsItem) other;

        // Compared by reference, which works because MusicApp values travel through the parcel as
        // enum constant names.
        if (this.musicApp != item.musicApp)
            return false;

        if (!Intrinsics.areEqual(this.name, item.name))
            return false;

        if (this.logo != item.logo)
            return false;

        if (this.isInstalled != item.isInstalled)
            return false;

        return this.isChecked == item.isChecked;
    }

    @Override
    public int hashCode() {
        int hashCode = this.musicApp.hashCode() * 31;
        // With musicApp hash 1, name hash 2, logo 3, installed true and checked false, the steps
        // give 31, then 1026, then 31806, then 31807, and finally 986017; int overflow wraps
        // silently.
        hashCode = ((hashCode + this.name.hashCode()) * 31 + this.logo) * 31;
        hashCode = (hashCode + (this.isInstalled ? 1 : 0)) * 31;
        return hashCode + (this.isChecked ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AudioAppsSettingsItem(musicApp=");
        builder.append(this.musicApp);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", logo=");
        builder.append(this.logo);
        builder.append(", isInstalled=");
        builder.append(this.isInstalled);
        builder.append(", isChecked=");
        builder.append(this.isChecked);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order here (app, name, logo, installed, checked) is the read order in
        // createFromParcel, and the two must change together.
        out.writeString(this.musicApp.name());
        out.writeString(this.name);
        out.writeInt(this.logo);
        out.writeInt(this.isInstalled ? 1 : 0);
        out.writeInt(this.isChecked ? 1 : 0);
    }

    public static final Parcelable.Creator<AudioAppsSettingsItem> CREATOR = new Parcelable.Creator<AudioAppsSettingsItem>() {
        @Override
        public AudioAppsSettingsItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the reads follow the write order;
            // valueOf throws if the parcel holds a name that matches no MusicApp constant.
            return new AudioAppsSettingsItem(MusicApp.valueOf(parcel.readString()), parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public AudioAppsSettingsItem[] newArray(int size) {
            return new AudioAppsSettingsItem[size];
        }
    };
}
