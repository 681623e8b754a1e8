package material.radiobutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.d_2;

import com.google.android.material.internal.m_2;

import material.attrs.Attr;
import material.attrs.Style;
import material.attrs.Styleable;
import material.color.ThemeColors;
import material.content.ColorResources;
import material.theme.ThemeOverlayWrapper;

public class MaterialRadioButton extends AppCompatRadioButton {
    private static final int DEFAULT_STYLE;
    private static final int[][] STATE_COLORS;
    private ColorStateList materialThemeColorList;
    private boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, Attr.RADIO_BUTTON_STYLE);
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The context is wrapped with a theme overlay before super. getContext() below therefore
        // returns the wrapped context, and attributes must be read from it.
        super(ThemeOverlayWrapper.wrap(context, attributeSet, defStyleAttr, DEFAULT_STYLE), attributeSet, defStyleAttr);
        Context context2 = getContext();
        TypedArray loadStyledAttributes = m_2.i(context2, attributeSet, Styleable.MATERIAL_RADIO_BUTTON, defStyleAttr, DEFAULT_STYLE);
        int i = Styleable.BUTTON_TINT;
        // An inherited tint is replaced only when buttonTint is explicitly present.
        if (loadStyledAttributes.hasValue(i)) {
            d_2.d(this, ColorResources.getColorStateList(context2, loadStyledAttributes, i));
        }
        // Only the flag is stored here. Material theme colors default to off, and the tint itself
        // is applied later.
        this.useMaterialThemeColors = loadStyledAttributes.getBoolean(Styleable.USE_MATERIAL_THEME_COLORS, false);
        loadStyledAttributes.recycle();
    }


    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once and cached, so a theme change after the first call is not picked
        // up.
        if (this.materialThemeColorList == null) {
            int resolveColor = ThemeColors.resolveColor(this, Attr.COLOR_ON_SURFACE_VARIANT);
            int resolveColor2 = ThemeColors.resolveColor(this, Attr.COLOR_ON_SURFACE);
            int resolveColor3 = ThemeColors.resolveColor(this, Attr.COLOR_PRIMARY);
            // Colors pair with STATE_COLORS by index. Reordering one without the other gives
            // states the wrong color.
            int[][] iArr = STATE_COLORS;
            int[] iArr2 = new int[iArr.length];
            iArr2[0] = ThemeColors.blendColors(resolveColor3, resolveColor, 1.0f);
            iArr2[1] = ThemeColors.blendColors(resolveColor3, resolveColor2, 0.54f);
            iArr2[2] = ThemeColors.blendColors(resolveColor3, resolveColor2, 0.38f);
            iArr2[3] = ThemeColors.blendColors(resolveColor3, resolveColor2, 0.38f);
            this.materialThemeColorList = new ColorStateList(iArr, iArr2);
        }
        return this.materialThemeColorList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied on attach only while the flag is set and d_2.b returns null
        // for this view.
        if (this.useMaterialThemeColors && d_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        // Passing false clears the tint with null rather than restoring an earlier one.
        d_2.d(this, z ? getMaterialThemeColorsTintList() : null);
    }

    static {
        DEFAULT_STYLE = Style.DEFAULT_STYLE;
        // Combinations of state_enabled and state_checked
        STATE_COLORS = new int[][]{new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
    }
}
