/*
 * Six consecutive int constants, 0x7f060000 through 0x7f060005, one per letter A to F; the private
 * constructor prevents instances.
 */
package app.res;

public final class DimenRes {
  private DimenRes() {}

  public static final int DIMEN_A_LOWER = 0x7f060000;

  public static final int DIMEN_B_LOWER = 0x7f060001;

  public static final int DIMEN_C_LOWER = 0x7f060002;

  public static final int DIMEN_D_LOWER = 0x7f060003;

  public static final int DIMEN_E_LOWER = 0x7f060004;

  public static final int DIMEN_F_LOWER = 0x7f060005;
}
