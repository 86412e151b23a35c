/*
 * Holds thirteen int identifiers named by their hex values in the 0x7F09 block. The first,
 * 0x7F090000, equals the block base 2131296256 exactly, and the rest run to 0x7F090016
 * (2131296278). Gaps fall at 0x02 to 0x06 and at 0x0C to 0x10.
 */
package app.attrs2;

public abstract class ResourceIds7f09 {
  public static int res_7f090000 = 2131296256;
  public static int res_7f090001 = 2131296257;
  public static int res_7f090007 = 2131296263;
  public static int res_7f090008 = 2131296264;
  public static int res_7f090009 = 2131296265;
  public static int res_7f09000a = 2131296266;
  public static int res_7f09000b = 2131296267;
  public static int res_7f090011 = 2131296273;
  public static int res_7f090012 = 2131296274;
  public static int res_7f090013 = 2131296275;
  public static int res_7f090014 = 2131296276;
  public static int res_7f090015 = 2131296277;
  public static int res_7f090016 = 2131296278;
}
