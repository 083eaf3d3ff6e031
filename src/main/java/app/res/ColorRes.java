/*
 * Two int constants, numbered consecutively from 0x7f070000; never instantiated.
 */
package app.res;

public final class ColorRes {
  private ColorRes() {}

  public static final int COLOR_A_LOWER = 0x7f070000;

  public static final int COLOR_B_LOWER = 0x7f070001;
}
