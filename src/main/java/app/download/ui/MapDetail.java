/*
 * Holds one map entry, which Gson reads from stored JSON and which is passed between screens as a
 * Parcelable. Gson fills the fields through their short serialized keys. The parcel constructor
 * and writeToParcel move the same five fields by hand.
 */
package app.download.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MapDetail implements Parcelable {

    // Keys under which Gson reads these fields from the stored JSON
    @SerializedName("a") public ArrayList<String> images;
    @SerializedName("c") public String title;
    @SerializedName("b") public String description;
    @SerializedName("e") public String[] tags;
    @SerializedName("d") public String folder;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every value that follows.
     */
    private MapDetail(Parcel in) {
        images = in.createStringArrayList();
        title = in.readString();
        description = in.readString();
        tags = in.createStringArray();
        folder = in.readString();
    }

    public MapDetail(ArrayList<String> images, String title, String description, String[] tags, String folder) {
        this.images = images;
        this.title = title;
        this.description = description;
        this.tags = tags;
        this.folder = folder;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public static final Creator<MapDetail> CREATOR = new Creator<MapDetail>() {
        @Override
        public MapDetail createFromParcel(Parcel in) {
            return new MapDetail(in);
        }

        @Override
        public MapDetail[] newArray(int size) {
            return new MapDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel holds only strings and string lists, with no file descriptors, so no content
        // flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Image list, title, description, tags, then folder: this sequence is the parcel format
        // that the private constructor expects.
        parcel.writeStringList(images);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeStringArray(tags);
        parcel.writeString(folder);
    }
}
