/*
 * Holds 35 int identifiers in ascending order, each named by its value in hex within the 0x7F0A
 * block (base 2131361792). They spread sparsely from 0x7F0A013E (2131362110) to 0x7F0A084A
 * (2131363914), so most neighbouring fields are not one apart.
 */
package app.attrs2;

public abstract class ResourceIds7f0a {
  public static int res_7f0a013e = 2131362110;
  public static int res_7f0a0143 = 2131362115;
  public static int res_7f0a0144 = 2131362116;
  public static int res_7f0a0149 = 2131362121;
  public static int res_7f0a014a = 2131362122;
  public static int res_7f0a0164 = 2131362148;
  public static int res_7f0a01cd = 2131362253;
  public static int res_7f0a01d0 = 2131362256;
  public static int res_7f0a01d7 = 2131362263;
  /**
   * 0x7F0A025E sits 0x25E = 606 above the base: 2131361792 + 606 = 2131362398.
   */
  public static int res_7f0a025e = 2131362398;
  public static int res_7f0a0398 = 2131362712;
  public static int res_7f0a04bb = 2131363003;
  public static int res_7f0a051f = 2131363103;
  public static int res_7f0a0588 = 2131363208;
  public static int res_7f0a0589 = 2131363209;
  public static int res_7f0a058b = 2131363211;
  public static int res_7f0a058c = 2131363212;
  public static int res_7f0a0603 = 2131363331;
  /**
   * A dense cluster from 0x7F0A079B to 0x7F0A07AA covers 16 identifiers. 0x79E, 0x7A3 and 0x7A8
   * are missing from it, which leaves 13 fields.
   */
  public static int res_7f0a079b = 2131363739;
  public static int res_7f0a079c = 2131363740;
  public static int res_7f0a079d = 2131363741;
  public static int res_7f0a079f = 2131363743;
  public static int res_7f0a07a0 = 2131363744;
  public static int res_7f0a07a1 = 2131363745;
  public static int res_7f0a07a2 = 2131363746;
  public static int res_7f0a07a4 = 2131363748;
  public static int res_7f0a07a5 = 2131363749;
  public static int res_7f0a07a6 = 2131363750;
  public static int res_7f0a07a7 = 2131363751;
  public static int res_7f0a07a9 = 2131363753;
  public static int res_7f0a07aa = 2131363754;
  public static int res_7f0a07bc = 2131363772;
  public static int res_7f0a07be = 2131363774;
  public static int res_7f0a081a = 2131363866;
  public static int res_7f0a084a = 2131363914;
}
