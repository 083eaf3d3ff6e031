/*
 * Uninstantiable holder for a single compile-time int constant, 0x7f090000.
 */
package app.res;

public final class MenuRes {
  private MenuRes() {}

  public static final int MENU_A_LOWER = 0x7f090000;
}
