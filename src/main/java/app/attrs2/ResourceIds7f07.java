/*
 * Stores nine int identifiers, each named by its own hex value, e.g. 2131165355 is 0x7F0700AB. All
 * of them share the 0x7F07 block, whose base is 2131165184.
 */
package app.attrs2;

public abstract class ResourceIds7f07 {
  public static int res_7f0700ab = 2131165355;
  public static int res_7f0700ad = 2131165357;
  public static int res_7f0700af = 2131165359;
  public static int res_7f0700b1 = 2131165361;
  public static int res_7f0700b2 = 2131165362;
  public static int res_7f0700b6 = 2131165366;
  public static int res_7f070362 = 2131166050;
  public static int res_7f070363 = 2131166051;
  public static int res_7f070364 = 2131166052;
}
