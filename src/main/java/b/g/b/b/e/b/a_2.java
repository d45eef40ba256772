/*
 * Converts between Java booleans and the ints a Parcel carries: writes always use 1, and any
 * nonzero int reads back as true.
 */
package b.g.b.b.e.b;

import android.os.Parcel;

/**
 * Booleans in the int form that Parcel gives them: 1 is true, 0 is false.
 */
public class a_2 {

    // Reads the boolean a reply carries
    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    // Writes the boolean true into a request
    public static void writeTrue(Parcel parcel) {
        parcel.writeInt(1);
    }
}
