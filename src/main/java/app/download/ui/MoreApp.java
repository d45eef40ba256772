/*
 * Holds one promoted app entry: an image URL, a title and a package id. Gson fills the fields
 * through short serialized keys, and the entry is passed between components as a Parcelable.
 */
package app.download.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MoreApp implements Parcelable {

    // Keys under which Gson reads these fields from the stored JSON
    @SerializedName("a") public String imageUrl;
    @SerializedName("b") public String title;
    @SerializedName("c") public String packageId;

    public MoreApp(String image, String title, String packageId){
        // imageUrl is handed to Glide exactly as given, so it must already be a complete address.
        imageUrl = image;
        this.title = title;
        this.packageId = packageId;
    }

    /**
     * Reads the three fields in the same order writeToParcel writes them, and the two orders must
     * stay matched.
     */
    private MoreApp(Parcel in) {
        imageUrl = in.readString();
        title = in.readString();
        packageId = in.readString();
    }

    public static final Creator<MoreApp> CREATOR = new Creator<MoreApp>() {
        @Override
        public MoreApp createFromParcel(Parcel in) {
            return new MoreApp(in);
        }

        @Override
        public MoreApp[] newArray(int size) {
            return new MoreApp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imageUrl);
        parcel.writeString(title);
        parcel.writeString(packageId);
    }
}
