/*
 * Holds 39 int identifiers in the 0x7F14 block (base 2132017152), listed in ascending order. Each
 * field is named by its own value in hex: 2132017361 − 2132017152 = 209 = 0xD1.
 */
package app.attrs2;

public abstract class ResourceIds7f14 {
  public static int res_7f1400d1 = 2132017361;
  public static int res_7f1402bc = 2132017852;
  public static int res_7f1402be = 2132017854;
  public static int res_7f1402bf = 2132017855;
  public static int res_7f1402c1 = 2132017857;
  public static int res_7f1403d6 = 2132018134;
  public static int res_7f1403f4 = 2132018164;
  public static int res_7f14042f = 2132018223;
  /**
   * 0x7F140673 to 0x7F14067F form a near-run of ten fields. 0x674, 0x675 and 0x67E are absent from
   * it.
   */
  public static int res_7f140673 = 2132018803;
  public static int res_7f140676 = 2132018806;
  public static int res_7f140677 = 2132018807;
  public static int res_7f140678 = 2132018808;
  public static int res_7f140679 = 2132018809;
  public static int res_7f14067a = 2132018810;
  public static int res_7f14067b = 2132018811;
  public static int res_7f14067c = 2132018812;
  public static int res_7f14067d = 2132018813;
  public static int res_7f14067f = 2132018815;
  public static int res_7f1406ad = 2132018861;
  public static int res_7f1406b8 = 2132018872;
  public static int res_7f14072c = 2132018988;
  public static int res_7f14082a = 2132019242;
  public static int res_7f1408de = 2132019422;
  public static int res_7f1408e2 = 2132019426;
  public static int res_7f1408e4 = 2132019428;
  public static int res_7f1408e5 = 2132019429;
  public static int res_7f1408e6 = 2132019430;
  public static int res_7f1408e7 = 2132019431;
  public static int res_7f140934 = 2132019508;
  public static int res_7f140947 = 2132019527;
  public static int res_7f140948 = 2132019528;
  public static int res_7f14094a = 2132019530;
  /**
   * 0x7F1409FF (2132019711) and 0x7F140A00 (2132019712) are adjacent even though a hex digit rolls
   * over, because 0x9FF + 1 = 0xA00.
   */
  public static int res_7f1409ff = 2132019711;
  public static int res_7f140a00 = 2132019712;
  public static int res_7f140a01 = 2132019713;
  public static int res_7f140a02 = 2132019714;
  public static int res_7f140a23 = 2132019747;
  public static int res_7f140a24 = 2132019748;
  /**
   * This is the highest value here: 0x7F140A26 = 2132017152 + 2598 = 2132019750.
   */
  public static int res_7f140a26 = 2132019750;
}
