/*
 * Holds compile-time int constants that share the upper half 0x7f02, each with a distinct low
 * half, in a class that cannot be instantiated. As static final ints with constant initializers,
 * they are copied into any class that reads them when that class is compiled, so changing a value
 * means rebuilding those classes too. Declaration order interleaves the groups; numeric order runs
 * lowercase-suffixed A to Z, then plain A to Z, then the A0 to J0 group.
 */
package app.res;

public final class DrawableRes {
  private DrawableRes() {}

  /**
   * Lowercase-suffixed letters take low halves 0x00 to 0x19, one per letter in alphabet order.
   */
  public static final int DRAWABLE_A_LOWER = 0x7f020000;

  /**
   * The A0 to J0 group continues after DRAWABLE_Z at 0x33: A0 is 0x34, and J0 is 0x34 + 9 = 0x3d.
   */
  public static final int DRAWABLE_A0_LOWER = 0x7f020034;

  public static final int DRAWABLE_B_LOWER = 0x7f020001;

  public static final int DRAWABLE_B0_LOWER = 0x7f020035;

  public static final int DRAWABLE_C_LOWER = 0x7f020002;

  public static final int DRAWABLE_C0_LOWER = 0x7f020036;

  public static final int DRAWABLE_D_LOWER = 0x7f020003;

  public static final int DRAWABLE_D0_LOWER = 0x7f020037;

  public static final int DRAWABLE_E_LOWER = 0x7f020004;

  public static final int DRAWABLE_E0_LOWER = 0x7f020038;

  public static final int DRAWABLE_F_LOWER = 0x7f020005;

  public static final int DRAWABLE_F0_LOWER = 0x7f020039;

  public static final int DRAWABLE_G_LOWER = 0x7f020006;

  public static final int DRAWABLE_G0_LOWER = 0x7f02003a;

  public static final int DRAWABLE_H_LOWER = 0x7f020007;

  public static final int DRAWABLE_H0_LOWER = 0x7f02003b;

  public static final int DRAWABLE_I_LOWER = 0x7f020008;

  public static final int DRAWABLE_I0_LOWER = 0x7f02003c;

  public static final int DRAWABLE_J_LOWER = 0x7f020009;

  public static final int DRAWABLE_J0_LOWER = 0x7f02003d;

  /**
   * From K onward the lowercase-suffixed group has no 0 partner; K_LOWER is 0x0a, letter index 10.
   */
  public static final int DRAWABLE_K_LOWER = 0x7f02000a;

  public static final int DRAWABLE_L_LOWER = 0x7f02000b;

  public static final int DRAWABLE_M_LOWER = 0x7f02000c;

  public static final int DRAWABLE_N_LOWER = 0x7f02000d;

  public static final int DRAWABLE_O_LOWER = 0x7f02000e;

  public static final int DRAWABLE_P_LOWER = 0x7f02000f;

  public static final int DRAWABLE_Q_LOWER = 0x7f020010;

  public static final int DRAWABLE_R_LOWER = 0x7f020011;

  public static final int DRAWABLE_S_LOWER = 0x7f020012;

  public static final int DRAWABLE_T_LOWER = 0x7f020013;

  public static final int DRAWABLE_U_LOWER = 0x7f020014;

  public static final int DRAWABLE_V_LOWER = 0x7f020015;

  public static final int DRAWABLE_W_LOWER = 0x7f020016;

  public static final int DRAWABLE_X_LOWER = 0x7f020017;

  public static final int DRAWABLE_Y_LOWER = 0x7f020018;

  public static final int DRAWABLE_Z_LOWER = 0x7f020019;

  /**
   * Plain letters follow the lowercase-suffixed Z at 0x19, starting at 0x1a; Z lands at 0x1a + 25
   * = 0x33.
   */
  public static final int DRAWABLE_A = 0x7f02001a;

  public static final int DRAWABLE_B = 0x7f02001b;

  public static final int DRAWABLE_C = 0x7f02001c;

  public static final int DRAWABLE_D = 0x7f02001d;

  public static final int DRAWABLE_E = 0x7f02001e;

  public static final int DRAWABLE_F = 0x7f02001f;

  public static final int DRAWABLE_G = 0x7f020020;

  public static final int DRAWABLE_H = 0x7f020021;

  public static final int DRAWABLE_I = 0x7f020022;

  public static final int DRAWABLE_J = 0x7f020023;

  public static final int DRAWABLE_K = 0x7f020024;

  public static final int DRAWABLE_L = 0x7f020025;

  public static final int DRAWABLE_M = 0x7f020026;

  public static final int DRAWABLE_N = 0x7f020027;

  public static final int DRAWABLE_O = 0x7f020028;

  public static final int DRAWABLE_P = 0x7f020029;

  public static final int DRAWABLE_Q = 0x7f02002a;

  public static final int DRAWABLE_R = 0x7f02002b;

  public static final int DRAWABLE_S = 0x7f02002c;

  public static final int DRAWABLE_T = 0x7f02002d;

  public static final int DRAWABLE_U = 0x7f02002e;

  public static final int DRAWABLE_V = 0x7f02002f;

  public static final int DRAWABLE_W = 0x7f020030;

  public static final int DRAWABLE_X = 0x7f020031;

  public static final int DRAWABLE_Y = 0x7f020032;

  /**
   * Highest low half in the plain group; the next unused value after J0 is 0x3e.
   */
  public static final int DRAWABLE_Z = 0x7f020033;
}
