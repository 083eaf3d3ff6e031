/*
 * Holds compile-time int constants with the upper half 0x7f04 and distinct low halves, in a class
 * that cannot be instantiated. These values are copied into reading classes at compile time, so
 * edits require recompiling them. Numerically the lowercase-suffixed letters come first, then
 * plain letters, then the lowercase-suffixed 0 variants, with ID_A0 last; the source interleaves
 * them instead.
 */
package app.res;

public final class IdRes {
  private IdRes() {}

  /**
   * Lowercase-suffixed letters run 0x00 through 0x19 in alphabet order, so letter index n gives
   * low half n.
   */
  public static final int ID_A_LOWER = 0x7f040000;

  /**
   * Every lowercase-suffixed letter here has a 0 partner, numbered from 0x34; for example M0 is
   * 0x34 + 12 = 0x40.
   */
  public static final int ID_A0_LOWER = 0x7f040034;

  public static final int ID_B_LOWER = 0x7f040001;

  public static final int ID_B0_LOWER = 0x7f040035;

  public static final int ID_C_LOWER = 0x7f040002;

  public static final int ID_C0_LOWER = 0x7f040036;

  public static final int ID_D_LOWER = 0x7f040003;

  public static final int ID_D0_LOWER = 0x7f040037;

  public static final int ID_E_LOWER = 0x7f040004;

  public static final int ID_E0_LOWER = 0x7f040038;

  public static final int ID_F_LOWER = 0x7f040005;

  public static final int ID_F0_LOWER = 0x7f040039;

  public static final int ID_G_LOWER = 0x7f040006;

  public static final int ID_G0_LOWER = 0x7f04003a;

  public static final int ID_H_LOWER = 0x7f040007;

  public static final int ID_H0_LOWER = 0x7f04003b;

  public static final int ID_I_LOWER = 0x7f040008;

  public static final int ID_I0_LOWER = 0x7f04003c;

  public static final int ID_J_LOWER = 0x7f040009;

  public static final int ID_J0_LOWER = 0x7f04003d;

  public static final int ID_K_LOWER = 0x7f04000a;

  public static final int ID_K0_LOWER = 0x7f04003e;

  public static final int ID_L_LOWER = 0x7f04000b;

  public static final int ID_L0_LOWER = 0x7f04003f;

  public static final int ID_M_LOWER = 0x7f04000c;

  public static final int ID_M0_LOWER = 0x7f040040;

  public static final int ID_N_LOWER = 0x7f04000d;

  public static final int ID_N0_LOWER = 0x7f040041;

  public static final int ID_O_LOWER = 0x7f04000e;

  public static final int ID_O0_LOWER = 0x7f040042;

  public static final int ID_P_LOWER = 0x7f04000f;

  public static final int ID_P0_LOWER = 0x7f040043;

  public static final int ID_Q_LOWER = 0x7f040010;

  public static final int ID_Q0_LOWER = 0x7f040044;

  public static final int ID_R_LOWER = 0x7f040011;

  public static final int ID_R0_LOWER = 0x7f040045;

  public static final int ID_S_LOWER = 0x7f040012;

  public static final int ID_S0_LOWER = 0x7f040046;

  public static final int ID_T_LOWER = 0x7f040013;

  public static final int ID_T0_LOWER = 0x7f040047;

  public static final int ID_U_LOWER = 0x7f040014;

  public static final int ID_U0_LOWER = 0x7f040048;

  public static final int ID_V_LOWER = 0x7f040015;

  public static final int ID_V0_LOWER = 0x7f040049;

  public static final int ID_W_LOWER = 0x7f040016;

  public static final int ID_W0_LOWER = 0x7f04004a;

  public static final int ID_X_LOWER = 0x7f040017;

  public static final int ID_X0_LOWER = 0x7f04004b;

  public static final int ID_Y_LOWER = 0x7f040018;

  public static final int ID_Y0_LOWER = 0x7f04004c;

  public static final int ID_Z_LOWER = 0x7f040019;

  /**
   * Last of the 0 partners: Z0 is 0x34 + 25 = 0x4d.
   */
  public static final int ID_Z0_LOWER = 0x7f04004d;

  /**
   * Plain letters start right after Z_LOWER (0x19) at 0x1a and end with Z at 0x33.
   */
  public static final int ID_A = 0x7f04001a;

  /**
   * ID_A0 takes 0x4e, the first value past Z0_LOWER, so it sits above every other constant here
   * rather than next to ID_A.
   */
  public static final int ID_A0 = 0x7f04004e;

  /**
   * Plain letters other than A have no 0 partner; ID_B is 0x1a + 1 = 0x1b.
   */
  public static final int ID_B = 0x7f04001b;

  public static final int ID_C = 0x7f04001c;

  public static final int ID_D = 0x7f04001d;

  public static final int ID_E = 0x7f04001e;

  public static final int ID_F = 0x7f04001f;

  public static final int ID_G = 0x7f040020;

  public static final int ID_H = 0x7f040021;

  public static final int ID_I = 0x7f040022;

  public static final int ID_J = 0x7f040023;

  public static final int ID_K = 0x7f040024;

  public static final int ID_L = 0x7f040025;

  public static final int ID_M = 0x7f040026;

  public static final int ID_N = 0x7f040027;

  public static final int ID_O = 0x7f040028;

  public static final int ID_P = 0x7f040029;

  public static final int ID_Q = 0x7f04002a;

  public static final int ID_R = 0x7f04002b;

  public static final int ID_S = 0x7f04002c;

  public static final int ID_T = 0x7f04002d;

  public static final int ID_U = 0x7f04002e;

  public static final int ID_V = 0x7f04002f;

  public static final int ID_W = 0x7f040030;

  public static final int ID_X = 0x7f040031;

  public static final int ID_Y = 0x7f040032;

  /**
   * Plain Z at 0x33 leaves exactly one step to the 0 group starting at 0x34, so no value here is
   * shared.
   */
  public static final int ID_Z = 0x7f040033;
}
