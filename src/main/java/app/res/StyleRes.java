/*
 * Two consecutive int constants, 0x7f050000 and 0x7f050001; no instances possible.
 */
package app.res;

public final class StyleRes {
  private StyleRes() {}

  public static final int STYLE_A_LOWER = 0x7f050000;

  public static final int STYLE_B_LOWER = 0x7f050001;
}
