/*
 * Robolectric tests of the app set ID client and two parcel types. One test checks that a new
 * client's task has already succeeded, in the app scope, with a non-empty ID that a second client
 * returns again. The others write a parcel, read it back through CREATOR and compare the result.
 * One also builds a parcel by hand with SafeParcelWriter to show that a reader skips a field it
 * does not know.
 */
package app.setid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdTest {

    @Test
    public void clientGivesOneKeptIdInTheAppScope() {
        Context context = RuntimeEnvironment.getApplication();
        // The task is checked without waiting, so getAppSetIdInfo must return an already completed
        // task.
        Task<AppSetIdInfo> first = AppSetIdClientFactory.createClient(context).getAppSetIdInfo();
        assertTrue(first.isSuccessful());
        assertEquals(AppSetIdInfo.SCOPE_APP, first.getResult().getScope());
        assertTrue(first.getResult().getId().length() > 0);
        // A second client on the same context must return the same ID.
        assertEquals(first.getResult().getId(), AppSetIdClientFactory.createClient(context).getAppSetIdInfo().getResult().getId());
    }

    /**
     * Writes with flags 0 and rewinds to position 0 so a reader starts at the beginning.
     */
    static Parcel written(android.os.Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void appSetIdParcelReadsBackItsFields() {
        Parcel original = written(new AppSetIdParcel("id-1", "app"));
        AppSetIdParcel copy = AppSetIdParcel.CREATOR.createFromParcel(original);
        // Comparing the marshalled bytes covers every written field without naming any of them.
        assertArrayEquals(original.marshall(), written(copy).marshall());
    }

    @Test
    public void namedCountParcelReadsBackAndSkipsUnknownFields() {
        NamedCountParcel copy = NamedCountParcel.CREATOR.createFromParcel(written(new NamedCountParcel("channels", 42)));
        assertEquals("channels", copy.getName());
        assertEquals(42, copy.getCount());

        // a writer with a field this reader does not know
        Parcel parcel = Parcel.obtain();
        // Fields are written out of ID order, and one uses ID 9, which the reader does not know.
        // The reader must match fields by ID, skip 9, and still find count 2 and name 1.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, 7);
        SafeParcelWriter.writeString(parcel, 9, "extra", false);
        SafeParcelWriter.writeString(parcel, 1, "name", false);
        // finishObjectHeader fills in the object's total length, which lets a reader find the
        // object's end.
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        copy = NamedCountParcel.CREATOR.createFromParcel(parcel);
        assertEquals("name", copy.getName());
        assertEquals(7, copy.getCount());
    }
}
