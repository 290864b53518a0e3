/*
 * Carries one story row (title, content and the text favorite flag) between the database and
 * screens, and can travel in a Parcel. writeToParcel and the Parcel constructor must keep the same
 * order (title, content, flag), because Parcel strings are read back by position.
 */
package com.melvetor.novelfifty;

import android.os.Parcel;
import android.os.Parcelable;

public class Story_Headers implements Parcelable {
    private String content;
    private String is_favorite;

    /**
     * Rebuilds an object from a Parcel in the exact order writeToParcel wrote it.
     */
    protected Story_Headers(Parcel in) {
        title = in.readString();
        content = in.readString();
        is_favorite = in.readString();
    }

    public Story_Headers(String title, String content, String is_favorite) {
        this.title = title;
        this.content = content;
        this.is_favorite = is_favorite;
    }

    public Story_Headers() {
    }

    /**
     * Declared below the constructors but still assigned by them.
     */
    private String title;

    /**
     * Lets Android recreate Story_Headers objects and arrays from a Parcel.
     */
    public static final Creator<Story_Headers> CREATOR = new Creator<Story_Headers>() {
        @Override
        public Story_Headers createFromParcel(Parcel in) {
            return new Story_Headers(in);
        }

        @Override
        public Story_Headers[] newArray(int size) {
            return new Story_Headers[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(is_favorite);
    }
}
