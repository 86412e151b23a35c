/*
 * Holds int identifiers whose field names spell their own values in hex: res_7f060022 stores
 * 2131099682, which is 0x7F060022. Every value here lies in the 0x7F06 block, which starts at
 * 2131099648. The fields run in ascending order, with gaps between them.
 */
package app.attrs2;

/**
 * The class is abstract, so it cannot be created with new and is read only through its static
 * fields. The fields are static but not final, so javac does not inline them into callers. Each
 * read loads the current value, and any assignment changes what every later reader sees.
 */
public abstract class ResourceIds7f06 {
  public static int res_7f060022 = 2131099682;
  public static int res_7f060023 = 2131099683;
  public static int res_7f060028 = 2131099688;
  public static int res_7f060039 = 2131099705;
  public static int res_7f06003c = 2131099708;
  public static int res_7f060046 = 2131099718;
  public static int res_7f060055 = 2131099733;
  public static int res_7f060056 = 2131099734;
  public static int res_7f060089 = 2131099785;
  public static int res_7f06008b = 2131099787;
  public static int res_7f060091 = 2131099793;
  public static int res_7f060098 = 2131099800;
  public static int res_7f060099 = 2131099801;
  public static int res_7f06009b = 2131099803;
  public static int res_7f06009c = 2131099804;
  public static int res_7f06009e = 2131099806;
  /**
   * The jump from 0x7F06009E to 0x7F06023D skips 414 identifiers: 2131100221 − 2131099806 = 415.
   */
  public static int res_7f06023d = 2131100221;
  public static int res_7f06023e = 2131100222;
  public static int res_7f06032c = 2131100460;
  public static int res_7f060330 = 2131100464;
  public static int res_7f060337 = 2131100471;
  public static int res_7f06033e = 2131100478;
  public static int res_7f06033f = 2131100479;
  public static int res_7f060340 = 2131100480;
  public static int res_7f060345 = 2131100485;
  public static int res_7f060346 = 2131100486;
  public static int res_7f060347 = 2131100487;
  public static int res_7f060348 = 2131100488;
  public static int res_7f060349 = 2131100489;
  public static int res_7f06034e = 2131100494;
  public static int res_7f06034f = 2131100495;
  public static int res_7f060354 = 2131100500;
  public static int res_7f060359 = 2131100505;
  public static int res_7f060364 = 2131100516;
  public static int res_7f060367 = 2131100519;
  public static int res_7f060371 = 2131100529;
  public static int res_7f060372 = 2131100530;
  public static int res_7f060373 = 2131100531;
  public static int res_7f060374 = 2131100532;
  public static int res_7f06037b = 2131100539;
  public static int res_7f06037c = 2131100540;
  public static int res_7f060381 = 2131100545;
  public static int res_7f060383 = 2131100547;
  public static int res_7f060385 = 2131100549;
  public static int res_7f0603a1 = 2131100577;
}
