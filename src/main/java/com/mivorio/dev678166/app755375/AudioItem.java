package com.mivorio.dev678166.app755375;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The item the audio service was playing, as it comes with its broadcast.
 */
public class AudioItem implements Parcelable {
    /**
     * Nothing is written or read, so every unparcelled item is a fresh, empty AudioItem.
     */
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
