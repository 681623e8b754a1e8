/*
 * Holds a single compile-time integer constant, named appTheme.
 */
package app.theme;

public final class ThemeIds {
  public static final int appTheme = 2131952700;
}
