/*
 * Radio button that can take its tint from Material theme colors. The constructor wraps the
 * context in a theme overlay and applies an explicit buttonTint if the attributes give one. It
 * also records the useMaterialThemeColors flag. On attach, if that flag is set and the view has no
 * button tint, it applies a tint list built once from the theme's primary and on-surface colors.
 * That list covers the four enabled and checked combinations. setUseMaterialThemeColors turns this
 * tint on or off at any time.
 */
package material.radiobutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;


public class MaterialRadioButton extends AppCompatRadioButton {
    private static final int DEFAULT_STYLE;
    private static final int[][] STATE_COLORS;
    /**
     * Built on first use and reused afterwards, so theme colors that change after that point are
     * not picked up.
     */
    private ColorStateList materialThemeColorList;
    private boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The overlay must be applied inside the super call, before any attribute lookup. From
        // then on getContext() returns the wrapped context, which is why the attributes below are
        // read through it.
        super(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, DEFAULT_STYLE), attributeSet, defStyleAttr);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, R.styleable.MaterialRadioButton, defStyleAttr, DEFAULT_STYLE);
        // An explicit tint makes the tint list non-null, so the attach step later leaves it in
        // place.
        if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialRadioButton_buttonTint));
        }
        // Defaults to false, so theme colors apply only when the attributes or the setter ask for
        // them.
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // TypedArray instances are pooled, so this one must be recycled and not touched
        // afterwards.
        attributes.recycle();
    }


    private ColorStateList getMaterialThemeColorsTintList() {
        // Resolves colors from this view's themed context on first call only.
        if (this.materialThemeColorList == null) {
            int colorOnSurfaceVariant = MaterialColors.getColor(this, R.attr.colorOnSurfaceVariant);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorPrimary = MaterialColors.getColor(this, R.attr.colorPrimary);
            int[] colors = new int[STATE_COLORS.length];
            // Each entry layers the second color over colorPrimary at the given alpha, in the same
            // row order as STATE_COLORS. The two disabled rows use identical inputs, so a disabled
            // button looks the same checked or unchecked.
            colors[0] = MaterialColors.layer(colorPrimary, colorOnSurfaceVariant, MaterialColors.ALPHA_FULL);
            colors[1] = MaterialColors.layer(colorPrimary, colorOnSurface, MaterialColors.ALPHA_MEDIUM);
            colors[2] = MaterialColors.layer(colorPrimary, colorOnSurface, MaterialColors.ALPHA_DISABLED);
            colors[3] = MaterialColors.layer(colorPrimary, colorOnSurface, MaterialColors.ALPHA_DISABLED);
            this.materialThemeColorList = new ColorStateList(STATE_COLORS, colors);
        }
        return this.materialThemeColorList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied on attach only while the flag is set and the view has no button
        // tint of its own.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing true replaces any current tint, including one from buttonTint. Passing false clears
     * the button tint to null, which also drops a tint set from the attributes.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    static {
        DEFAULT_STYLE = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
        // Combinations of state_enabled and state_checked
        STATE_COLORS = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    }
}
