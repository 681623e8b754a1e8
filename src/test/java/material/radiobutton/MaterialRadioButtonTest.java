/*
 * Checks that turning on a radio button's material theme colors gives its button a tint list with
 * a color for each of three enabled/checked state sets, and that turning the option off clears the
 * tint list again.
 */
package material.radiobutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;

import androidx.core.widget.CompoundButtonCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.theme.ThemeIds;

@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {

    @Test
    public void themeColorsTintTheStates() {
        // The app theme is wrapped around the application context so the button's theme colors are
        // looked up in that theme.
        MaterialRadioButton button = new MaterialRadioButton(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), ThemeIds.appTheme), null);
        button.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        // the theme's colorOnSurfaceVariant when checked; its black colorOnSurface over its primary
        // #1565C0 at 54 % when unchecked and 38 % when disabled
        assertEquals(0xFF49454F, tint.getColorForState(new int[]{enabled, checked}, 0));
        assertEquals(0xFF092E58, tint.getColorForState(new int[]{enabled}, 0));
        // Leaving state_enabled out of the set selects the disabled entry, here for a checked
        // button.
        assertEquals(0xFF0D3E76, tint.getColorForState(new int[]{checked}, 0));

        button.setUseMaterialThemeColors(false);
        // With the option off, no tint list remains on the button, so null is read back.
        assertNull(CompoundButtonCompat.getButtonTintList(button));
    }
}
