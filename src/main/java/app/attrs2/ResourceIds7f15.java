/*
 * Holds three int identifiers, each named by its value in hex within 0x7F15.
 */
package app.attrs2;

public abstract class ResourceIds7f15 {
  public static int res_7f150189 = 2132083081;
  public static int res_7f15018a = 2132083082;
  public static int res_7f15018c = 2132083084;
}
