/*
 * Holds compile-time int constants with upper half 0x7f03 and unique low halves, in a class with
 * only a private constructor. Because the values are constant expressions, classes that read them
 * embed the numbers at compile time and must be rebuilt after any change. Numeric order is
 * lowercase-suffixed A to Z, plain A to Z, then the A0 to Q0 variants.
 */
package app.res;

public final class LayoutRes {
  private LayoutRes() {}

  /**
   * Lowercase-suffixed letters fill low halves 0x00 to 0x19, with letter index n mapping to n.
   */
  public static final int LAYOUT_A_LOWER = 0x7f030000;

  /**
   * The 0 variants begin at 0x34, just past plain Z; only A through Q have one.
   */
  public static final int LAYOUT_A0_LOWER = 0x7f030034;

  public static final int LAYOUT_B_LOWER = 0x7f030001;

  public static final int LAYOUT_B0_LOWER = 0x7f030035;

  public static final int LAYOUT_C_LOWER = 0x7f030002;

  public static final int LAYOUT_C0_LOWER = 0x7f030036;

  public static final int LAYOUT_D_LOWER = 0x7f030003;

  public static final int LAYOUT_D0_LOWER = 0x7f030037;

  public static final int LAYOUT_E_LOWER = 0x7f030004;

  public static final int LAYOUT_E0_LOWER = 0x7f030038;

  public static final int LAYOUT_F_LOWER = 0x7f030005;

  public static final int LAYOUT_F0_LOWER = 0x7f030039;

  public static final int LAYOUT_G_LOWER = 0x7f030006;

  public static final int LAYOUT_G0_LOWER = 0x7f03003a;

  public static final int LAYOUT_H_LOWER = 0x7f030007;

  public static final int LAYOUT_H0_LOWER = 0x7f03003b;

  public static final int LAYOUT_I_LOWER = 0x7f030008;

  public static final int LAYOUT_I0_LOWER = 0x7f03003c;

  public static final int LAYOUT_J_LOWER = 0x7f030009;

  public static final int LAYOUT_J0_LOWER = 0x7f03003d;

  public static final int LAYOUT_K_LOWER = 0x7f03000a;

  public static final int LAYOUT_K0_LOWER = 0x7f03003e;

  public static final int LAYOUT_L_LOWER = 0x7f03000b;

  public static final int LAYOUT_L0_LOWER = 0x7f03003f;

  public static final int LAYOUT_M_LOWER = 0x7f03000c;

  public static final int LAYOUT_M0_LOWER = 0x7f030040;

  public static final int LAYOUT_N_LOWER = 0x7f03000d;

  public static final int LAYOUT_N0_LOWER = 0x7f030041;

  public static final int LAYOUT_O_LOWER = 0x7f03000e;

  public static final int LAYOUT_O0_LOWER = 0x7f030042;

  public static final int LAYOUT_P_LOWER = 0x7f03000f;

  public static final int LAYOUT_P0_LOWER = 0x7f030043;

  public static final int LAYOUT_Q_LOWER = 0x7f030010;

  /**
   * Last 0 variant: Q is letter index 16, so Q0 is 0x34 + 16 = 0x44.
   */
  public static final int LAYOUT_Q0_LOWER = 0x7f030044;

  /**
   * From R onward the lowercase-suffixed letters stand alone; R_LOWER is 0x11, which is 17.
   */
  public static final int LAYOUT_R_LOWER = 0x7f030011;

  public static final int LAYOUT_S_LOWER = 0x7f030012;

  public static final int LAYOUT_T_LOWER = 0x7f030013;

  public static final int LAYOUT_U_LOWER = 0x7f030014;

  public static final int LAYOUT_V_LOWER = 0x7f030015;

  public static final int LAYOUT_W_LOWER = 0x7f030016;

  public static final int LAYOUT_X_LOWER = 0x7f030017;

  public static final int LAYOUT_Y_LOWER = 0x7f030018;

  /**
   * Z_LOWER at 0x19 is the top of the first group; the plain group picks up at 0x1a.
   */
  public static final int LAYOUT_Z_LOWER = 0x7f030019;

  /**
   * Plain letters take 0x1a to 0x33; for example G is 0x1a + 6 = 0x20.
   */
  public static final int LAYOUT_A = 0x7f03001a;

  public static final int LAYOUT_B = 0x7f03001b;

  public static final int LAYOUT_C = 0x7f03001c;

  public static final int LAYOUT_D = 0x7f03001d;

  public static final int LAYOUT_E = 0x7f03001e;

  public static final int LAYOUT_F = 0x7f03001f;

  public static final int LAYOUT_G = 0x7f030020;

  public static final int LAYOUT_H = 0x7f030021;

  public static final int LAYOUT_I = 0x7f030022;

  public static final int LAYOUT_J = 0x7f030023;

  public static final int LAYOUT_K = 0x7f030024;

  public static final int LAYOUT_L = 0x7f030025;

  public static final int LAYOUT_M = 0x7f030026;

  public static final int LAYOUT_N = 0x7f030027;

  public static final int LAYOUT_O = 0x7f030028;

  public static final int LAYOUT_P = 0x7f030029;

  public static final int LAYOUT_Q = 0x7f03002a;

  public static final int LAYOUT_R = 0x7f03002b;

  public static final int LAYOUT_S = 0x7f03002c;

  public static final int LAYOUT_T = 0x7f03002d;

  public static final int LAYOUT_U = 0x7f03002e;

  public static final int LAYOUT_V = 0x7f03002f;

  public static final int LAYOUT_W = 0x7f030030;

  public static final int LAYOUT_X = 0x7f030031;

  public static final int LAYOUT_Y = 0x7f030032;

  /**
   * With Z at 0x33 and Q0 at 0x44, no two constants here share a value.
   */
  public static final int LAYOUT_Z = 0x7f030033;
}
