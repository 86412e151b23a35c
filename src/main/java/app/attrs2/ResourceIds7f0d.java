/*
 * Holds fifteen int identifiers from 0x7F0D01C8 (2131558856) to 0x7F0D01D8 (2131558872), each
 * named by its hex value. The span covers seventeen identifiers; only 0x1CC and 0x1D7 are absent.
 */
package app.attrs2;

public abstract class ResourceIds7f0d {
  public static int res_7f0d01c8 = 2131558856;
  public static int res_7f0d01c9 = 2131558857;
  public static int res_7f0d01ca = 2131558858;
  public static int res_7f0d01cb = 2131558859;
  public static int res_7f0d01cd = 2131558861;
  public static int res_7f0d01ce = 2131558862;
  public static int res_7f0d01cf = 2131558863;
  public static int res_7f0d01d0 = 2131558864;
  public static int res_7f0d01d1 = 2131558865;
  public static int res_7f0d01d2 = 2131558866;
  public static int res_7f0d01d3 = 2131558867;
  public static int res_7f0d01d4 = 2131558868;
  public static int res_7f0d01d5 = 2131558869;
  public static int res_7f0d01d6 = 2131558870;
  public static int res_7f0d01d8 = 2131558872;
}
