/*
 * Holds one compile-time int constant; the private constructor blocks instantiation.
 */
package app.res;

public final class AttrRes {
  private AttrRes() {}

  public static final int ATTR_A_LOWER = 0x7f010000;
}
