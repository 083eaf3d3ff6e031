/*
 * Empty class whose private constructor leaves no way to create instances.
 */
package app.res;

public final class ResRoot {
  private ResRoot() {}
}
