/*
 * Gives integer resource ids readable static names inside one abstract holder that has no methods
 * and is used only through its fields. The first and largest block assigns plain int literals
 * whose names are res_ followed by a hex number, and in every case traced below that hex equals
 * the assigned value. The later blocks copy ids out of app.R.string, app.R.drawable and app.R.id,
 * mostly under the same name. A nested class string holds three more string ids. No field is
 * final; the outer initializers run in textual order on first use, and the nested class's run on
 * its own first use.
 */
package app.graphql;

/**
 * Resource identifiers, each field named after its resource id in hex.
 */
public abstract class ResourceIds {
  /**
   * A worked example of the naming: 0x7F14007E splits into 0x7F140000, which is 2132017152, plus
   * 0x7E, which is 126. 2132017152 + 126 = 2132017278, the literal assigned here. Because the
   * value is a literal, no other class has to be loaded to produce it, unlike the app.R copies
   * further down.
   */
  public static int res_7f14007e = 2132017278;

  /**
   * Static but not final, so this is not a compile-time constant: javac does not fold 2132017348
   * (2132017152 + 0xC4, that is + 196) into the classes that read it. Each read fetches the field
   * at run time, and the first such read triggers initialization of ResourceIds.
   */
  public static int res_7f1400c4 = 2132017348;

  /**
   * Neighbouring names differ only in their last hex digits, and so do the values. 0x117 is 279,
   * giving 2132017431, which is 83 above the previous field; 83 is exactly 0x117 minus 0xC4. Gaps
   * between ids can therefore be read off the names without converting the whole number.
   */
  public static int res_7f140117 = 2132017431;

  /**
   * The leading 0x7F is below 0x80, so the sign bit of these 32-bit ints is clear and the values
   * are positive. Here 0x14D = 333 gives 2132017485. Even 0x7F14FFFF, the highest value with this
   * prefix, is 2132082687, below Integer.MAX_VALUE of 2147483647, so no literal with this prefix
   * overflows int.
   */
  public static int res_7f14014d = 2132017485;

  /**
   * The field is public and assignable, so any code can store a different number here. Every later
   * read in the same class loader then sees that number instead of 2132017616 (2132017152 + 0x1D0,
   * that is + 464), and nothing in the class puts the original back.
   */
  public static int res_7f1401d0 = 2132017616;

  /**
   * Name and literal are kept in step by hand: editing the number without renaming would leave the
   * hex in the name describing a different id. For this entry they agree, since 0x1F2 = 498 and
   * 2132017152 + 498 = 2132017650.
   */
  public static int res_7f1401f2 = 2132017650;

  /**
   * 0x269 = 617, so 2132017152 + 617 = 2132017769. In this first run the hex parts keep rising,
   * from 0x7E at the top through 0x269 here to 0x9F1 at the end, so inside the run each field's
   * value is above the one before it.
   */
  public static int res_7f140269 = 2132017769;

  public static int res_7f1402a2 = 2132017826;

  public static int res_7f14030f = 2132017935;

  public static int res_7f140382 = 2132018050;

  /**
   * 0x410 = 1040 gives 2132018192. All initializers in this block are literals, so their textual
   * order has no effect on the values. Moving a field up or down changes only the layout of the
   * source, not what any reader gets.
   */
  public static int res_7f140410 = 2132018192;

  public static int res_7f140482 = 2132018306;

  public static int res_7f1404d7 = 2132018391;

  public static int res_7f140502 = 2132018434;

  /**
   * The step from the previous field is 2132018497 − 2132018434 = 63, the same as 0x541 − 0x502.
   * Ids in a run are spread out rather than consecutive, so one id cannot be computed from its
   * neighbour by adding one.
   */
  public static int res_7f140541 = 2132018497;

  public static int res_7f14059b = 2132018587;

  public static int res_7f1405db = 2132018651;

  public static int res_7f1406a4 = 2132018852;

  public static int res_7f140722 = 2132018978;

  public static int res_7f1407a3 = 2132019107;

  public static int res_7f1407e4 = 2132019172;

  public static int res_7f14083f = 2132019263;

  public static int res_7f140886 = 2132019334;

  public static int res_7f1408d5 = 2132019413;

  public static int res_7f14092c = 2132019500;

  public static int res_7f1409a5 = 2132019621;

  /**
   * Last field of the first run of 27, which climbs from res_7f14007e to here. 0x9F1 = 2545 gives
   * 2132019697. The next field, res_7f140084, falls back to a small hex part, so the block as a
   * whole is not in numeric order.
   */
  public static int res_7f1409f1 = 2132019697;

  /**
   * Starts a second run of the same length. 0x84 = 132 gives 2132017284, only 6 above
   * res_7f14007e, even though 27 fields separate them. Finding an id in this block therefore means
   * searching by name, not by position.
   */
  public static int res_7f140084 = 2132017284;

  public static int res_7f1400c5 = 2132017349;

  public static int res_7f140118 = 2132017432;

  public static int res_7f14014e = 2132017486;

  public static int res_7f1401d1 = 2132017617;

  /**
   * The sixth field of this run is 7 above its counterpart res_7f1401f2 in the first run: 0x1F9 =
   * 505 against 498, giving 2132017657 against 2132017650.
   */
  public static int res_7f1401f9 = 2132017657;

  public static int res_7f14026a = 2132017770;

  public static int res_7f1402a3 = 2132017827;

  public static int res_7f140311 = 2132017937;

  /**
   * 0x38C = 908 gives 2132018060. This run skips straight from 0x311 (785) to here, so many ids
   * between those two values have no field in this run.
   */
  public static int res_7f14038c = 2132018060;

  public static int res_7f140411 = 2132018193;

  public static int res_7f140485 = 2132018309;

  public static int res_7f1404d9 = 2132018393;

  public static int res_7f140505 = 2132018437;

  public static int res_7f140542 = 2132018498;

  public static int res_7f14059d = 2132018589;

  public static int res_7f1405dc = 2132018652;

  public static int res_7f1406a6 = 2132018854;

  /**
   * 0x72B = 1835 gives 2132018987. That is 9 above res_7f140722 in the first run (2132018978 =
   * 2132017152 + 1826), matching 0x72B − 0x722 = 9.
   */
  public static int res_7f14072b = 2132018987;

  public static int res_7f1407a4 = 2132019108;

  public static int res_7f1407e5 = 2132019173;

  public static int res_7f140841 = 2132019265;

  public static int res_7f140888 = 2132019336;

  public static int res_7f1408d7 = 2132019415;

  public static int res_7f14092e = 2132019502;

  public static int res_7f1409a6 = 2132019622;

  /**
   * Closes the second run. 0x9F3 = 2547 gives 2132019699, two above the first run's last value,
   * 2132019697 from 0x9F1.
   */
  public static int res_7f1409f3 = 2132019699;

  /**
   * The third run opens with 0x85 = 133, giving 2132017285, exactly one above res_7f140084 at the
   * start of the previous run. Ids that differ by one can sit many fields apart in this block.
   */
  public static int res_7f140085 = 2132017285;

  public static int res_7f1400c6 = 2132017350;

  public static int res_7f140119 = 2132017433;

  public static int res_7f14014f = 2132017487;

  public static int res_7f1401d2 = 2132017618;

  public static int res_7f1401fb = 2132017659;

  public static int res_7f14026b = 2132017771;

  public static int res_7f1402a4 = 2132017828;

  public static int res_7f140313 = 2132017939;

  /**
   * 0x399 = 921 gives 2132018073. The check works backwards too: 2132018073 − 2132017152 = 921,
   * which is 0x399 in hex, the tail of the name. That makes it quick to confirm a new entry before
   * adding it.
   */
  public static int res_7f140399 = 2132018073;

  public static int res_7f140412 = 2132018194;

  public static int res_7f140486 = 2132018310;

  public static int res_7f1404da = 2132018394;

  public static int res_7f140506 = 2132018438;

  public static int res_7f140543 = 2132018499;

  public static int res_7f14059e = 2132018590;

  public static int res_7f1405dd = 2132018653;

  /**
   * 0x6AF = 1711 gives 2132018863. The enclosing class is abstract, so new ResourceIds() does not
   * compile, and the field is reached through the class name, as ResourceIds.res_7f1406af.
   */
  public static int res_7f1406af = 2132018863;

  public static int res_7f14072d = 2132018989;

  public static int res_7f1407a5 = 2132019109;

  public static int res_7f1407e6 = 2132019174;

  public static int res_7f140842 = 2132019266;

  public static int res_7f140889 = 2132019337;

  public static int res_7f1408da = 2132019418;

  public static int res_7f140930 = 2132019504;

  public static int res_7f1409a7 = 2132019623;

  public static int res_7f1409f4 = 2132019700;

  /**
   * 0x87 = 135 gives 2132017287 and starts the fourth run. As a bare int, the value records
   * nothing about which kind of resource it names, so passing it where another kind of id is
   * expected still compiles.
   */
  public static int res_7f140087 = 2132017287;

  public static int res_7f1400c9 = 2132017353;

  public static int res_7f14011a = 2132017434;

  public static int res_7f140150 = 2132017488;

  public static int res_7f1401d4 = 2132017620;

  public static int res_7f1401fd = 2132017661;

  public static int res_7f14026c = 2132017772;

  public static int res_7f1402a5 = 2132017829;

  public static int res_7f140314 = 2132017940;

  /**
   * 0x3A5 = 933 gives 2132018085. That is 12 above res_7f140399 from the previous run
   * (2132018073), matching 0x3A5 − 0x399 = 12.
   */
  public static int res_7f1403a5 = 2132018085;

  public static int res_7f140414 = 2132018196;

  public static int res_7f140487 = 2132018311;

  public static int res_7f1404db = 2132018395;

  public static int res_7f140507 = 2132018439;

  public static int res_7f140544 = 2132018500;

  public static int res_7f14059f = 2132018591;

  public static int res_7f1405de = 2132018654;

  public static int res_7f1406b0 = 2132018864;

  public static int res_7f14072f = 2132018991;

  public static int res_7f1407a6 = 2132019110;

  public static int res_7f1407e7 = 2132019175;

  public static int res_7f140844 = 2132019268;

  public static int res_7f14088a = 2132019338;

  public static int res_7f1408db = 2132019419;

  public static int res_7f140931 = 2132019505;

  public static int res_7f1409a8 = 2132019624;

  public static int res_7f1409f5 = 2132019701;

  /**
   * The fifth run starts at 0x89 = 137, value 2132017289. The runs up to and including this one
   * each hold 27 fields, the same count as the first.
   */
  public static int res_7f140089 = 2132017289;

  public static int res_7f1400d2 = 2132017362;

  public static int res_7f14011b = 2132017435;

  public static int res_7f140151 = 2132017489;

  public static int res_7f1401d5 = 2132017621;

  public static int res_7f140200 = 2132017664;

  public static int res_7f14026d = 2132017773;

  public static int res_7f1402a6 = 2132017830;

  public static int res_7f140316 = 2132017942;

  public static int res_7f1403a6 = 2132018086;

  /**
   * 0x41C = 1052 gives 2132018204. To find this field from the decimal value alone, convert back:
   * 2132018204 − 2132017152 = 1052 = 0x41C, so the name is res_7f14041c.
   */
  public static int res_7f14041c = 2132018204;

  public static int res_7f140488 = 2132018312;

  public static int res_7f1404dc = 2132018396;

  public static int res_7f140508 = 2132018440;

  public static int res_7f140545 = 2132018501;

  public static int res_7f1405a0 = 2132018592;

  /**
   * 0x60C = 1548 gives 2132018700. That is a step of 108 from the field before it, whose value
   * 2132018592 comes from 0x5A0 = 1440.
   */
  public static int res_7f14060c = 2132018700;

  public static int res_7f1406b1 = 2132018865;

  public static int res_7f140730 = 2132018992;

  public static int res_7f1407a7 = 2132019111;

  public static int res_7f1407ea = 2132019178;

  public static int res_7f140845 = 2132019269;

  public static int res_7f14088b = 2132019339;

  public static int res_7f1408dc = 2132019420;

  public static int res_7f140932 = 2132019506;

  public static int res_7f1409a9 = 2132019625;

  /**
   * 0x9FC = 2556 gives 2132019708. This run ends 9 ids higher than the second run's last field,
   * 0x9F3 = 2547.
   */
  public static int res_7f1409fc = 2132019708;

  public static int res_7f14008b = 2132017291;

  public static int res_7f1400d4 = 2132017364;

  public static int res_7f14011c = 2132017436;

  public static int res_7f140152 = 2132017490;

  public static int res_7f1401d6 = 2132017622;

  public static int res_7f140201 = 2132017665;

  public static int res_7f140270 = 2132017776;

  public static int res_7f1402a7 = 2132017831;

  /**
   * 0x329 = 809 gives 2132017961. As a non-final int this field cannot serve as a case label in a
   * switch statement, so code that picks behaviour by id has to compare with == or if chains.
   */
  public static int res_7f140329 = 2132017961;

  public static int res_7f1403b8 = 2132018104;

  public static int res_7f14041e = 2132018206;

  public static int res_7f140489 = 2132018313;

  public static int res_7f1404dd = 2132018397;

  public static int res_7f14050c = 2132018444;

  public static int res_7f140546 = 2132018502;

  public static int res_7f1405a1 = 2132018593;

  public static int res_7f140610 = 2132018704;

  public static int res_7f1406b4 = 2132018868;

  public static int res_7f140732 = 2132018994;

  public static int res_7f1407a8 = 2132019112;

  public static int res_7f1407ec = 2132019180;

  public static int res_7f140846 = 2132019270;

  public static int res_7f14088c = 2132019340;

  public static int res_7f1408dd = 2132019421;

  public static int res_7f140933 = 2132019507;

  public static int res_7f1409aa = 2132019626;

  /**
   * 0xA03 = 2563 gives 2132019715. The tail has passed 0x9FF but still fits in the four hex digits
   * after 0x7F14, so the name keeps its eight hex characters.
   */
  public static int res_7f140a03 = 2132019715;

  public static int res_7f14008d = 2132017293;

  public static int res_7f1400d7 = 2132017367;

  public static int res_7f14011d = 2132017437;

  public static int res_7f140153 = 2132017491;

  public static int res_7f1401d7 = 2132017623;

  public static int res_7f140202 = 2132017666;

  public static int res_7f140271 = 2132017777;

  public static int res_7f1402a8 = 2132017832;

  public static int res_7f14032a = 2132017962;

  public static int res_7f1403b9 = 2132018105;

  public static int res_7f14041f = 2132018207;

  public static int res_7f14048a = 2132018314;

  public static int res_7f1404de = 2132018398;

  public static int res_7f14050d = 2132018445;

  public static int res_7f140547 = 2132018503;

  public static int res_7f1405a3 = 2132018595;

  public static int res_7f140611 = 2132018705;

  public static int res_7f1406b6 = 2132018870;

  public static int res_7f140733 = 2132018995;

  public static int res_7f1407a9 = 2132019113;

  public static int res_7f1407ed = 2132019181;

  public static int res_7f140847 = 2132019271;

  public static int res_7f14088d = 2132019341;

  /**
   * 0x8E3 = 2275 gives 2132019427. Class.getFields on ResourceIds would list this public field,
   * but the Java API does not promise any order for that array, so reflective code cannot rely on
   * it matching the source order.
   */
  public static int res_7f1408e3 = 2132019427;

  public static int res_7f140942 = 2132019522;

  public static int res_7f1409ab = 2132019627;

  public static int res_7f140a06 = 2132019718;

  public static int res_7f14008f = 2132017295;

  public static int res_7f1400d8 = 2132017368;

  public static int res_7f14011e = 2132017438;

  public static int res_7f140154 = 2132017492;

  public static int res_7f1401da = 2132017626;

  public static int res_7f140203 = 2132017667;

  public static int res_7f140272 = 2132017778;

  public static int res_7f1402a9 = 2132017833;

  public static int res_7f14032b = 2132017963;

  public static int res_7f1403ba = 2132018106;

  public static int res_7f140422 = 2132018210;

  public static int res_7f14048b = 2132018315;

  public static int res_7f1404df = 2132018399;

  public static int res_7f14050e = 2132018446;

  public static int res_7f140548 = 2132018504;

  public static int res_7f1405a4 = 2132018596;

  public static int res_7f140612 = 2132018706;

  public static int res_7f1406b7 = 2132018871;

  public static int res_7f140734 = 2132018996;

  public static int res_7f1407aa = 2132019114;

  public static int res_7f1407ee = 2132019182;

  public static int res_7f140848 = 2132019272;

  public static int res_7f14088e = 2132019342;

  /**
   * 0x8E8 = 2280 gives 2132019432, five above res_7f1408e3 in the run before (2132019427).
   */
  public static int res_7f1408e8 = 2132019432;

  public static int res_7f140943 = 2132019523;

  public static int res_7f1409ac = 2132019628;

  public static int res_7f140a07 = 2132019719;

  public static int res_7f140090 = 2132017296;

  public static int res_7f1400db = 2132017371;

  public static int res_7f14011f = 2132017439;

  public static int res_7f140160 = 2132017504;

  public static int res_7f1401db = 2132017627;

  public static int res_7f140204 = 2132017668;

  public static int res_7f140274 = 2132017780;

  public static int res_7f1402aa = 2132017834;

  /**
   * 0x317 = 791 gives 2132017943. That is lower than the ninth field of the previous run,
   * res_7f14032b (2132017963 from 811), so values at the same position do not always grow from run
   * to run.
   */
  public static int res_7f140317 = 2132017943;

  public static int res_7f1403bb = 2132018107;

  public static int res_7f140428 = 2132018216;

  public static int res_7f14048c = 2132018316;

  public static int res_7f1404e0 = 2132018400;

  public static int res_7f14050f = 2132018447;

  public static int res_7f140549 = 2132018505;

  public static int res_7f1405a5 = 2132018597;

  public static int res_7f140613 = 2132018707;

  public static int res_7f1406bb = 2132018875;

  public static int res_7f140735 = 2132018997;

  public static int res_7f1407ab = 2132019115;

  public static int res_7f1407ef = 2132019183;

  public static int res_7f140849 = 2132019273;

  public static int res_7f14088f = 2132019343;

  public static int res_7f1408e9 = 2132019433;

  public static int res_7f140946 = 2132019526;

  public static int res_7f1409ad = 2132019629;

  /**
   * 0xA1A = 2586 gives 2132019738. The JVM's class-initialization lock makes this initial value
   * visible to every thread. A value assigned later is not volatile, so other threads may not see
   * it without synchronization of their own.
   */
  public static int res_7f140a1a = 2132019738;

  public static int res_7f140091 = 2132017297;

  public static int res_7f1400dc = 2132017372;

  public static int res_7f140120 = 2132017440;

  public static int res_7f140162 = 2132017506;

  public static int res_7f1401dc = 2132017628;

  public static int res_7f140205 = 2132017669;

  public static int res_7f140275 = 2132017781;

  public static int res_7f1402ab = 2132017835;

  public static int res_7f140318 = 2132017944;

  public static int res_7f1403bc = 2132018108;

  public static int res_7f140429 = 2132018217;

  public static int res_7f14048d = 2132018317;

  public static int res_7f1404e1 = 2132018401;

  public static int res_7f140513 = 2132018451;

  public static int res_7f14054a = 2132018506;

  public static int res_7f1405a6 = 2132018598;

  public static int res_7f140614 = 2132018708;

  public static int res_7f1406be = 2132018878;

  public static int res_7f140736 = 2132018998;

  public static int res_7f1407ad = 2132019117;

  public static int res_7f1407f0 = 2132019184;

  public static int res_7f14084a = 2132019274;

  public static int res_7f140890 = 2132019344;

  public static int res_7f1408ea = 2132019434;

  /**
   * 0x952 = 2386 gives 2132019538. Reading the field with getStatic through the class, as any Java
   * access does, initializes ResourceIds first, so the literal is always in place before the first
   * read returns.
   */
  public static int res_7f140952 = 2132019538;

  public static int res_7f1409ae = 2132019630;

  public static int res_7f140a1b = 2132019739;

  public static int res_7f140092 = 2132017298;

  public static int res_7f1400dd = 2132017373;

  public static int res_7f140121 = 2132017441;

  public static int res_7f140166 = 2132017510;

  public static int res_7f1401dd = 2132017629;

  public static int res_7f140206 = 2132017670;

  /**
   * 0x254 = 596 gives 2132017748. That is below the seventh field of the previous run,
   * res_7f140275 (2132017781), another case of the column order not being monotone.
   */
  public static int res_7f140254 = 2132017748;

  public static int res_7f1402ac = 2132017836;

  public static int res_7f140319 = 2132017945;

  public static int res_7f1403bd = 2132018109;

  public static int res_7f14042a = 2132018218;

  public static int res_7f14048e = 2132018318;

  public static int res_7f1404e2 = 2132018402;

  public static int res_7f140514 = 2132018452;

  public static int res_7f14054b = 2132018507;

  public static int res_7f1405a7 = 2132018599;

  public static int res_7f140615 = 2132018709;

  public static int res_7f1406bf = 2132018879;

  public static int res_7f140737 = 2132018999;

  public static int res_7f1407af = 2132019119;

  public static int res_7f1407f1 = 2132019185;

  public static int res_7f14084b = 2132019275;

  public static int res_7f140891 = 2132019345;

  public static int res_7f1408eb = 2132019435;

  public static int res_7f140953 = 2132019539;

  public static int res_7f1409af = 2132019631;

  public static int res_7f140a1c = 2132019740;

  public static int res_7f140093 = 2132017299;

  public static int res_7f1400df = 2132017375;

  public static int res_7f140122 = 2132017442;

  public static int res_7f140164 = 2132017508;

  public static int res_7f1401de = 2132017630;

  public static int res_7f140207 = 2132017671;

  public static int res_7f140277 = 2132017783;

  public static int res_7f1402ad = 2132017837;

  public static int res_7f14032d = 2132017965;

  public static int res_7f1403bf = 2132018111;

  public static int res_7f14042d = 2132018221;

  public static int res_7f14048f = 2132018319;

  public static int res_7f1404e3 = 2132018403;

  public static int res_7f140515 = 2132018453;

  public static int res_7f14054f = 2132018511;

  public static int res_7f1405a8 = 2132018600;

  public static int res_7f140616 = 2132018710;

  /**
   * 0x6D1 = 1745 gives 2132018897, a step of 186 from res_7f140616 just before it (2132018710,
   * from 0x616 = 1558).
   */
  public static int res_7f1406d1 = 2132018897;

  public static int res_7f140738 = 2132019000;

  public static int res_7f1407b0 = 2132019120;

  public static int res_7f1407f6 = 2132019190;

  public static int res_7f14084d = 2132019277;

  public static int res_7f140893 = 2132019347;

  public static int res_7f1408ec = 2132019436;

  public static int res_7f140963 = 2132019555;

  public static int res_7f1409b0 = 2132019632;

  /**
   * 0xA20 = 2592 gives 2132019744. Only a few fields have a hex part at or above 0xA00; they
   * mostly sit at the end of a run.
   */
  public static int res_7f140a20 = 2132019744;

  public static int res_7f140094 = 2132017300;

  public static int res_7f1400e2 = 2132017378;

  public static int res_7f140123 = 2132017443;

  public static int res_7f140167 = 2132017511;

  public static int res_7f1401df = 2132017631;

  public static int res_7f140209 = 2132017673;

  public static int res_7f140278 = 2132017784;

  public static int res_7f1402af = 2132017839;

  public static int res_7f14031d = 2132017949;

  public static int res_7f1403c0 = 2132018112;

  public static int res_7f14042e = 2132018222;

  public static int res_7f140490 = 2132018320;

  public static int res_7f1404e4 = 2132018404;

  public static int res_7f140516 = 2132018454;

  public static int res_7f140550 = 2132018512;

  public static int res_7f1405a9 = 2132018601;

  public static int res_7f140617 = 2132018711;

  public static int res_7f1406d2 = 2132018898;

  public static int res_7f140739 = 2132019001;

  public static int res_7f1407b1 = 2132019121;

  public static int res_7f1407f8 = 2132019192;

  public static int res_7f14084f = 2132019279;

  public static int res_7f140894 = 2132019348;

  public static int res_7f1408ee = 2132019438;

  public static int res_7f140964 = 2132019556;

  public static int res_7f1409b1 = 2132019633;

  /**
   * 0xA22 = 2594 gives 2132019746 and closes a run of 27. The next field starts a shorter run.
   */
  public static int res_7f140a22 = 2132019746;

  /**
   * Opens a run of 26 fields, one fewer than the runs above, ending at res_7f1409b2. Here 0x97 =
   * 151 gives 2132017303. Run length has no bearing on any value; it only shapes the layout of the
   * source.
   */
  public static int res_7f140097 = 2132017303;

  public static int res_7f1400e3 = 2132017379;

  public static int res_7f140124 = 2132017444;

  public static int res_7f14016b = 2132017515;

  public static int res_7f1401e1 = 2132017633;

  public static int res_7f14020a = 2132017674;

  public static int res_7f140279 = 2132017785;

  public static int res_7f1402b0 = 2132017840;

  public static int res_7f140321 = 2132017953;

  public static int res_7f1403c1 = 2132018113;

  public static int res_7f14042f = 2132018223;

  public static int res_7f140491 = 2132018321;

  public static int res_7f1404e5 = 2132018405;

  public static int res_7f140517 = 2132018455;

  /**
   * 0x54C = 1356 gives 2132018508. Its neighbours in this run are 0x517 (2132018455) and 0x5AA
   * (2132018602), so the run still rises across it.
   */
  public static int res_7f14054c = 2132018508;

  public static int res_7f1405aa = 2132018602;

  public static int res_7f140618 = 2132018712;

  public static int res_7f1406d3 = 2132018899;

  public static int res_7f14073a = 2132019002;

  public static int res_7f1407b3 = 2132019123;

  public static int res_7f1407f9 = 2132019193;

  public static int res_7f140850 = 2132019280;

  public static int res_7f140895 = 2132019349;

  public static int res_7f1408f0 = 2132019440;

  public static int res_7f140965 = 2132019557;

  /**
   * Last field of the 26-field run. 0x9B2 = 2482 gives 2132019634, with no 0xA.. entry after it,
   * unlike the runs before.
   */
  public static int res_7f1409b2 = 2132019634;

  public static int res_7f140098 = 2132017304;

  public static int res_7f1400e4 = 2132017380;

  public static int res_7f140125 = 2132017445;

  public static int res_7f14016c = 2132017516;

  public static int res_7f1401e2 = 2132017634;

  public static int res_7f14020c = 2132017676;

  public static int res_7f14027a = 2132017786;

  public static int res_7f1402b1 = 2132017841;

  public static int res_7f14032f = 2132017967;

  public static int res_7f1403c3 = 2132018115;

  public static int res_7f140435 = 2132018229;

  public static int res_7f140492 = 2132018322;

  public static int res_7f1404e6 = 2132018406;

  public static int res_7f14051c = 2132018460;

  /**
   * 0x58E = 1422 gives 2132018574. Field names of this form are valid Java identifiers only
   * because they start with a letter; a name made of the hex alone would not compile.
   */
  public static int res_7f14058e = 2132018574;

  public static int res_7f1405ab = 2132018603;

  public static int res_7f140619 = 2132018713;

  public static int res_7f1406d7 = 2132018903;

  public static int res_7f14073b = 2132019003;

  public static int res_7f1407b4 = 2132019124;

  public static int res_7f1407fa = 2132019194;

  public static int res_7f140852 = 2132019282;

  public static int res_7f140897 = 2132019351;

  public static int res_7f1408f1 = 2132019441;

  public static int res_7f140967 = 2132019559;

  public static int res_7f1409b4 = 2132019636;

  public static int res_7f140099 = 2132017305;

  public static int res_7f1400e5 = 2132017381;

  public static int res_7f140126 = 2132017446;

  public static int res_7f140172 = 2132017522;

  public static int res_7f1401e4 = 2132017636;

  public static int res_7f14020e = 2132017678;

  public static int res_7f14027b = 2132017787;

  public static int res_7f1402b2 = 2132017842;

  public static int res_7f140322 = 2132017954;

  public static int res_7f1403c4 = 2132018116;

  public static int res_7f140436 = 2132018230;

  /**
   * 0x4A8 = 1192 gives 2132018344. As with every literal here, changing the number changes the id
   * that callers pass on, with no check that such a resource exists.
   */
  public static int res_7f1404a8 = 2132018344;

  public static int res_7f1404e7 = 2132018407;

  /**
   * 0x585 = 1413 gives 2132018565. The next field, res_7f14058f, is 10 higher at 2132018575 (from
   * 1423), so two nearby ids sit side by side here.
   */
  public static int res_7f140585 = 2132018565;

  public static int res_7f14058f = 2132018575;

  public static int res_7f1405ac = 2132018604;

  public static int res_7f14065f = 2132018783;

  public static int res_7f1406db = 2132018907;

  public static int res_7f14073e = 2132019006;

  public static int res_7f1407b5 = 2132019125;

  public static int res_7f1407fb = 2132019195;

  public static int res_7f140853 = 2132019283;

  public static int res_7f140898 = 2132019352;

  public static int res_7f1408f2 = 2132019442;

  public static int res_7f140968 = 2132019560;

  public static int res_7f1409b6 = 2132019638;

  public static int res_7f14009a = 2132017306;

  public static int res_7f1400e6 = 2132017382;

  public static int res_7f140127 = 2132017447;

  public static int res_7f140173 = 2132017523;

  public static int res_7f1401e5 = 2132017637;

  /**
   * 0x238 = 568 gives 2132017720. The sixth position of this run jumps from 0x20E in the previous
   * run to 0x238, a difference of 42.
   */
  public static int res_7f140238 = 2132017720;

  public static int res_7f14027d = 2132017789;

  public static int res_7f1402b3 = 2132017843;

  public static int res_7f140323 = 2132017955;

  public static int res_7f1403c5 = 2132018117;

  public static int res_7f140438 = 2132018232;

  public static int res_7f1404aa = 2132018346;

  public static int res_7f1404e8 = 2132018408;

  public static int res_7f140587 = 2132018567;

  public static int res_7f140590 = 2132018576;

  public static int res_7f1405ad = 2132018605;

  public static int res_7f140661 = 2132018785;

  public static int res_7f1406e4 = 2132018916;

  public static int res_7f140742 = 2132019010;

  public static int res_7f1407b6 = 2132019126;

  public static int res_7f1407fd = 2132019197;

  public static int res_7f140854 = 2132019284;

  public static int res_7f140899 = 2132019353;

  public static int res_7f1408f3 = 2132019443;

  public static int res_7f140969 = 2132019561;

  public static int res_7f1409b7 = 2132019639;

  public static int res_7f14009b = 2132017307;

  public static int res_7f1400e7 = 2132017383;

  public static int res_7f140128 = 2132017448;

  public static int res_7f140174 = 2132017524;

  public static int res_7f1401e6 = 2132017638;

  public static int res_7f140239 = 2132017721;

  public static int res_7f14027e = 2132017790;

  public static int res_7f1402b4 = 2132017844;

  /**
   * 0x332 = 818 gives 2132017970. The hex digits in names are lower case, matching the usual
   * output of Integer.toHexString, so generating a name from a value needs no case change.
   */
  public static int res_7f140332 = 2132017970;

  public static int res_7f1403c9 = 2132018121;

  public static int res_7f140439 = 2132018233;

  public static int res_7f1404ab = 2132018347;

  public static int res_7f1404e9 = 2132018409;

  public static int res_7f14051e = 2132018462;

  public static int res_7f140591 = 2132018577;

  public static int res_7f1405ae = 2132018606;

  public static int res_7f140662 = 2132018786;

  public static int res_7f1406e5 = 2132018917;

  public static int res_7f140744 = 2132019012;

  public static int res_7f1407b7 = 2132019127;

  public static int res_7f1407fe = 2132019198;

  public static int res_7f140855 = 2132019285;

  public static int res_7f14089a = 2132019354;

  public static int res_7f1408f4 = 2132019444;

  public static int res_7f14096a = 2132019562;

  public static int res_7f1409b8 = 2132019640;

  public static int res_7f14009c = 2132017308;

  public static int res_7f1400e8 = 2132017384;

  public static int res_7f140129 = 2132017449;

  public static int res_7f140175 = 2132017525;

  public static int res_7f1401e7 = 2132017639;

  public static int res_7f14023a = 2132017722;

  public static int res_7f14027f = 2132017791;

  public static int res_7f1402b5 = 2132017845;

  public static int res_7f140333 = 2132017971;

  public static int res_7f1403ca = 2132018122;

  public static int res_7f14043a = 2132018234;

  public static int res_7f1404ac = 2132018348;

  public static int res_7f1404ea = 2132018410;

  public static int res_7f140522 = 2132018466;

  /**
   * 0x54D = 1357 gives 2132018509, exactly one above res_7f14054c (2132018508) from an earlier
   * run.
   */
  public static int res_7f14054d = 2132018509;

  public static int res_7f1405af = 2132018607;

  public static int res_7f140663 = 2132018787;

  public static int res_7f1406e6 = 2132018918;

  public static int res_7f140745 = 2132019013;

  public static int res_7f1407b8 = 2132019128;

  public static int res_7f1407ff = 2132019199;

  public static int res_7f140857 = 2132019287;

  public static int res_7f14089c = 2132019356;

  public static int res_7f1408f5 = 2132019445;

  public static int res_7f14096b = 2132019563;

  public static int res_7f1409b9 = 2132019641;

  public static int res_7f14009e = 2132017310;

  public static int res_7f1400eb = 2132017387;

  public static int res_7f14012a = 2132017450;

  /**
   * 0x17F = 383 gives 2132017535. Values this low still carry the full 0x7F140000 base; only the
   * last hex digits change.
   */
  public static int res_7f14017f = 2132017535;

  public static int res_7f1401ea = 2132017642;

  public static int res_7f140210 = 2132017680;

  public static int res_7f140280 = 2132017792;

  public static int res_7f1402b6 = 2132017846;

  public static int res_7f140334 = 2132017972;

  public static int res_7f1403cb = 2132018123;

  public static int res_7f140442 = 2132018242;

  public static int res_7f1404ad = 2132018349;

  public static int res_7f1404eb = 2132018411;

  public static int res_7f140523 = 2132018467;

  public static int res_7f14054e = 2132018510;

  public static int res_7f1405b0 = 2132018608;

  public static int res_7f140664 = 2132018788;

  public static int res_7f1406e9 = 2132018921;

  public static int res_7f140747 = 2132019015;

  public static int res_7f1407ba = 2132019130;

  public static int res_7f140800 = 2132019200;

  public static int res_7f140858 = 2132019288;

  public static int res_7f14089d = 2132019357;

  public static int res_7f1408f6 = 2132019446;

  public static int res_7f14096f = 2132019567;

  public static int res_7f1409ba = 2132019642;

  /**
   * 0xA0 = 160 gives 2132017312 and starts a run whose fields are not all in ascending order, as
   * the next few entries show.
   */
  public static int res_7f1400a0 = 2132017312;

  public static int res_7f1400ed = 2132017389;

  public static int res_7f14012b = 2132017451;

  public static int res_7f140181 = 2132017537;

  public static int res_7f140217 = 2132017687;

  /**
   * Breaks the rise within this run: 0x211 = 529 gives 2132017681, six below the field just before
   * it (2132017687, from 0x217 = 535). Within a run the ids are therefore not guaranteed to
   * ascend.
   */
  public static int res_7f140211 = 2132017681;

  public static int res_7f140281 = 2132017793;

  public static int res_7f1402b7 = 2132017847;

  public static int res_7f140335 = 2132017973;

  public static int res_7f1403cd = 2132018125;

  public static int res_7f140443 = 2132018243;

  public static int res_7f1404ae = 2132018350;

  public static int res_7f1404ec = 2132018412;

  public static int res_7f140525 = 2132018469;

  public static int res_7f140592 = 2132018578;

  public static int res_7f1405b1 = 2132018609;

  public static int res_7f140665 = 2132018789;

  public static int res_7f1406ec = 2132018924;

  public static int res_7f14074a = 2132019018;

  public static int res_7f1407bb = 2132019131;

  public static int res_7f140803 = 2132019203;

  public static int res_7f14085a = 2132019290;

  public static int res_7f14089e = 2132019358;

  public static int res_7f1408f9 = 2132019449;

  public static int res_7f140970 = 2132019568;

  public static int res_7f1409bb = 2132019643;

  public static int res_7f1400a2 = 2132017314;

  public static int res_7f1400f2 = 2132017394;

  public static int res_7f14012c = 2132017452;

  public static int res_7f140182 = 2132017538;

  public static int res_7f140218 = 2132017688;

  public static int res_7f140212 = 2132017682;

  public static int res_7f140284 = 2132017796;

  public static int res_7f1402b8 = 2132017848;

  public static int res_7f140336 = 2132017974;

  public static int res_7f1403ce = 2132018126;

  public static int res_7f140446 = 2132018246;

  public static int res_7f1404b0 = 2132018352;

  public static int res_7f1404ed = 2132018413;

  public static int res_7f140526 = 2132018470;

  public static int res_7f140551 = 2132018513;

  public static int res_7f1405b2 = 2132018610;

  public static int res_7f140666 = 2132018790;

  public static int res_7f1406ed = 2132018925;

  public static int res_7f14074b = 2132019019;

  public static int res_7f1407be = 2132019134;

  public static int res_7f140806 = 2132019206;

  public static int res_7f14085e = 2132019294;

  public static int res_7f1408a0 = 2132019360;

  public static int res_7f1408fa = 2132019450;

  public static int res_7f140971 = 2132019569;

  public static int res_7f1409bc = 2132019644;

  public static int res_7f1400a3 = 2132017315;

  public static int res_7f1400f6 = 2132017398;

  public static int res_7f14012d = 2132017453;

  public static int res_7f140183 = 2132017539;

  public static int res_7f140219 = 2132017689;

  public static int res_7f140213 = 2132017683;

  public static int res_7f140285 = 2132017797;

  public static int res_7f1402b9 = 2132017849;

  public static int res_7f140338 = 2132017976;

  public static int res_7f1403cf = 2132018127;

  public static int res_7f140447 = 2132018247;

  public static int res_7f1404b1 = 2132018353;

  public static int res_7f1404ee = 2132018414;

  public static int res_7f140527 = 2132018471;

  public static int res_7f140593 = 2132018579;

  public static int res_7f1405b4 = 2132018612;

  public static int res_7f140667 = 2132018791;

  public static int res_7f1406f1 = 2132018929;

  public static int res_7f14074c = 2132019020;

  public static int res_7f1407bf = 2132019135;

  public static int res_7f14080a = 2132019210;

  public static int res_7f14085f = 2132019295;

  public static int res_7f1408a1 = 2132019361;

  public static int res_7f1408fb = 2132019451;

  public static int res_7f140973 = 2132019571;

  public static int res_7f1409bd = 2132019645;

  public static int res_7f1400a5 = 2132017317;

  public static int res_7f1400fa = 2132017402;

  public static int res_7f14012e = 2132017454;

  public static int res_7f140184 = 2132017540;

  public static int res_7f14021a = 2132017690;

  public static int res_7f140214 = 2132017684;

  public static int res_7f140286 = 2132017798;

  public static int res_7f1402ba = 2132017850;

  public static int res_7f140339 = 2132017977;

  public static int res_7f1403d3 = 2132018131;

  public static int res_7f140448 = 2132018248;

  public static int res_7f1404b5 = 2132018357;

  public static int res_7f1404ef = 2132018415;

  /**
   * 0x588 = 1416 gives 2132018568. The next field drops to 0x552.
   */
  public static int res_7f140588 = 2132018568;

  /**
   * 0x552 = 1362 gives 2132018514, which is 54 below the field before it (2132018568). This is one
   * more spot where the source order is not numeric.
   */
  public static int res_7f140552 = 2132018514;

  public static int res_7f1405b5 = 2132018613;

  public static int res_7f140668 = 2132018792;

  public static int res_7f1406f2 = 2132018930;

  public static int res_7f14074d = 2132019021;

  public static int res_7f1407c0 = 2132019136;

  public static int res_7f14080b = 2132019211;

  public static int res_7f140860 = 2132019296;

  /**
   * 0x8C6 = 2246 gives 2132019398. The same column held 0x8A0 (2132019360) two runs earlier, a
   * rise of 38.
   */
  public static int res_7f1408c6 = 2132019398;

  public static int res_7f140903 = 2132019459;

  public static int res_7f140974 = 2132019572;

  public static int res_7f1409be = 2132019646;

  public static int res_7f1400a6 = 2132017318;

  public static int res_7f1400fb = 2132017403;

  public static int res_7f14012f = 2132017455;

  public static int res_7f140189 = 2132017545;

  public static int res_7f14021b = 2132017691;

  public static int res_7f14023b = 2132017723;

  public static int res_7f140287 = 2132017799;

  public static int res_7f1402bd = 2132017853;

  public static int res_7f14033b = 2132017979;

  public static int res_7f1403d4 = 2132018132;

  public static int res_7f14044e = 2132018254;

  public static int res_7f1404b7 = 2132018359;

  public static int res_7f1404f0 = 2132018416;

  public static int res_7f140589 = 2132018569;

  public static int res_7f140553 = 2132018515;

  public static int res_7f1405b6 = 2132018614;

  public static int res_7f140669 = 2132018793;

  public static int res_7f1406f5 = 2132018933;

  public static int res_7f14074e = 2132019022;

  public static int res_7f1407c1 = 2132019137;

  public static int res_7f14080c = 2132019212;

  public static int res_7f140861 = 2132019297;

  public static int res_7f1408c7 = 2132019399;

  public static int res_7f140905 = 2132019461;

  public static int res_7f140977 = 2132019575;

  public static int res_7f1409bf = 2132019647;

  public static int res_7f1400a7 = 2132017319;

  public static int res_7f1400fc = 2132017404;

  public static int res_7f140130 = 2132017456;

  public static int res_7f14018a = 2132017546;

  public static int res_7f14021d = 2132017693;

  public static int res_7f14023d = 2132017725;

  public static int res_7f140288 = 2132017800;

  public static int res_7f1402c0 = 2132017856;

  public static int res_7f14033c = 2132017980;

  public static int res_7f1403d5 = 2132018133;

  public static int res_7f140453 = 2132018259;

  public static int res_7f1404b8 = 2132018360;

  public static int res_7f1404f1 = 2132018417;

  public static int res_7f14058a = 2132018570;

  public static int res_7f140554 = 2132018516;

  public static int res_7f1405b7 = 2132018615;

  public static int res_7f14066a = 2132018794;

  public static int res_7f1406f7 = 2132018935;

  public static int res_7f14074f = 2132019023;

  public static int res_7f1407c4 = 2132019140;

  public static int res_7f14080d = 2132019213;

  public static int res_7f140862 = 2132019298;

  public static int res_7f1408c8 = 2132019400;

  public static int res_7f140906 = 2132019462;

  public static int res_7f140979 = 2132019577;

  /**
   * 0x9C0 = 2496 gives 2132019648 and closes the run. The next field falls back to a very small
   * hex part.
   */
  public static int res_7f1409c0 = 2132019648;

  /**
   * 0x23 = 35 gives 2132017187, far below the fields just before it. Small hex parts such as this
   * appear late in the block, another sign that the order is not numeric.
   */
  public static int res_7f140023 = 2132017187;

  public static int res_7f1400a8 = 2132017320;

  public static int res_7f1400fd = 2132017405;

  public static int res_7f140131 = 2132017457;

  public static int res_7f14018e = 2132017550;

  public static int res_7f14021e = 2132017694;

  public static int res_7f14023e = 2132017726;

  public static int res_7f140289 = 2132017801;

  public static int res_7f1402d8 = 2132017880;

  public static int res_7f14033d = 2132017981;

  public static int res_7f1403d8 = 2132018136;

  public static int res_7f140454 = 2132018260;

  public static int res_7f1404b9 = 2132018361;

  public static int res_7f1404f2 = 2132018418;

  public static int res_7f140529 = 2132018473;

  public static int res_7f140555 = 2132018517;

  public static int res_7f1405b8 = 2132018616;

  public static int res_7f14066b = 2132018795;

  public static int res_7f1406fa = 2132018938;

  public static int res_7f14075f = 2132019039;

  public static int res_7f1407c5 = 2132019141;

  public static int res_7f14080e = 2132019214;

  public static int res_7f140867 = 2132019303;

  public static int res_7f1408a3 = 2132019363;

  public static int res_7f140907 = 2132019463;

  public static int res_7f14097a = 2132019578;

  public static int res_7f1409c1 = 2132019649;

  public static int res_7f140024 = 2132017188;

  public static int res_7f1400a9 = 2132017321;

  public static int res_7f1400fe = 2132017406;

  public static int res_7f140132 = 2132017458;

  public static int res_7f140191 = 2132017553;

  public static int res_7f140220 = 2132017696;

  public static int res_7f14023f = 2132017727;

  /**
   * 0x2AE = 686 gives 2132017838. It sits just below res_7f1402af (2132017839) from an earlier
   * run, so consecutive ids can be scattered across the block.
   */
  public static int res_7f1402ae = 2132017838;

  public static int res_7f1402e3 = 2132017891;

  public static int res_7f14033e = 2132017982;

  public static int res_7f1403d9 = 2132018137;

  public static int res_7f140455 = 2132018261;

  public static int res_7f1404ba = 2132018362;

  public static int res_7f1404f3 = 2132018419;

  public static int res_7f14052a = 2132018474;

  public static int res_7f140556 = 2132018518;

  public static int res_7f1405b9 = 2132018617;

  public static int res_7f14066c = 2132018796;

  public static int res_7f140700 = 2132018944;

  public static int res_7f140760 = 2132019040;

  public static int res_7f1407c6 = 2132019142;

  public static int res_7f14080f = 2132019215;

  public static int res_7f140863 = 2132019299;

  public static int res_7f1408a5 = 2132019365;

  public static int res_7f140908 = 2132019464;

  public static int res_7f14097b = 2132019579;

  /**
   * 0x9D4 = 2516 gives 2132019668. This run ends higher than the surrounding runs, whose last
   * fields are near 0x9C0 to 0x9C4.
   */
  public static int res_7f1409d4 = 2132019668;

  public static int res_7f140025 = 2132017189;

  public static int res_7f1400ab = 2132017323;

  public static int res_7f1400ff = 2132017407;

  public static int res_7f140133 = 2132017459;

  public static int res_7f14018f = 2132017551;

  public static int res_7f140223 = 2132017699;

  public static int res_7f140242 = 2132017730;

  public static int res_7f14028a = 2132017802;

  public static int res_7f1402e4 = 2132017892;

  public static int res_7f14033f = 2132017983;

  public static int res_7f1403da = 2132018138;

  public static int res_7f140456 = 2132018262;

  public static int res_7f1404bb = 2132018363;

  public static int res_7f1404f4 = 2132018420;

  public static int res_7f14052b = 2132018475;

  public static int res_7f140557 = 2132018519;

  public static int res_7f1405ba = 2132018618;

  public static int res_7f14066d = 2132018797;

  public static int res_7f140702 = 2132018946;

  public static int res_7f140761 = 2132019041;

  public static int res_7f1407c8 = 2132019144;

  public static int res_7f140811 = 2132019217;

  public static int res_7f140864 = 2132019300;

  public static int res_7f1408a6 = 2132019366;

  public static int res_7f140909 = 2132019465;

  public static int res_7f14097c = 2132019580;

  public static int res_7f1409c2 = 2132019650;

  /**
   * 0x55 = 85 gives 2132017237. From here on, the runs open with hex parts between 0x55 and 0x7A.
   */
  public static int res_7f140055 = 2132017237;

  public static int res_7f1400ac = 2132017324;

  public static int res_7f140100 = 2132017408;

  public static int res_7f140134 = 2132017460;

  public static int res_7f14019b = 2132017563;

  public static int res_7f140224 = 2132017700;

  public static int res_7f140243 = 2132017731;

  public static int res_7f14028b = 2132017803;

  public static int res_7f1402e5 = 2132017893;

  public static int res_7f140340 = 2132017984;

  public static int res_7f1403dd = 2132018141;

  public static int res_7f14045a = 2132018266;

  public static int res_7f1404bc = 2132018364;

  public static int res_7f1404f5 = 2132018421;

  public static int res_7f14052c = 2132018476;

  public static int res_7f140558 = 2132018520;

  public static int res_7f1405bb = 2132018619;

  public static int res_7f14066e = 2132018798;

  public static int res_7f140703 = 2132018947;

  public static int res_7f140762 = 2132019042;

  public static int res_7f1407ca = 2132019146;

  public static int res_7f140812 = 2132019218;

  public static int res_7f140866 = 2132019302;

  public static int res_7f1408a9 = 2132019369;

  public static int res_7f14090a = 2132019466;

  public static int res_7f14097d = 2132019581;

  public static int res_7f1409c4 = 2132019652;

  public static int res_7f140056 = 2132017238;

  public static int res_7f1400ad = 2132017325;

  public static int res_7f140101 = 2132017409;

  public static int res_7f140135 = 2132017461;

  public static int res_7f14019c = 2132017564;

  public static int res_7f140225 = 2132017701;

  public static int res_7f140245 = 2132017733;

  public static int res_7f14028c = 2132017804;

  public static int res_7f1402f2 = 2132017906;

  public static int res_7f140341 = 2132017985;

  public static int res_7f1403de = 2132018142;

  public static int res_7f140466 = 2132018278;

  public static int res_7f1404bd = 2132018365;

  public static int res_7f1404f6 = 2132018422;

  public static int res_7f14052d = 2132018477;

  public static int res_7f140559 = 2132018521;

  public static int res_7f1405bc = 2132018620;

  public static int res_7f140670 = 2132018800;

  public static int res_7f140707 = 2132018951;

  public static int res_7f140763 = 2132019043;

  public static int res_7f1407cb = 2132019147;

  public static int res_7f140813 = 2132019219;

  public static int res_7f14086a = 2132019306;

  public static int res_7f1408aa = 2132019370;

  public static int res_7f14090c = 2132019468;

  public static int res_7f14097e = 2132019582;

  public static int res_7f1409c5 = 2132019653;

  public static int res_7f140057 = 2132017239;

  public static int res_7f1400af = 2132017327;

  public static int res_7f140102 = 2132017410;

  public static int res_7f140136 = 2132017462;

  /**
   * 0x190 = 400 gives 2132017552. It lies between res_7f14018f and res_7f140191 elsewhere in the
   * block, which shows that adjacent ids are not kept next to each other.
   */
  public static int res_7f140190 = 2132017552;

  public static int res_7f140226 = 2132017702;

  public static int res_7f140246 = 2132017734;

  public static int res_7f14028d = 2132017805;

  public static int res_7f1402f3 = 2132017907;

  public static int res_7f140342 = 2132017986;

  public static int res_7f1403df = 2132018143;

  public static int res_7f140467 = 2132018279;

  public static int res_7f1404be = 2132018366;

  public static int res_7f1404f7 = 2132018423;

  public static int res_7f14052e = 2132018478;

  public static int res_7f14055a = 2132018522;

  public static int res_7f1405bd = 2132018621;

  public static int res_7f140671 = 2132018801;

  public static int res_7f140709 = 2132018953;

  public static int res_7f140764 = 2132019044;

  public static int res_7f1407cc = 2132019148;

  public static int res_7f140815 = 2132019221;

  public static int res_7f14086b = 2132019307;

  public static int res_7f1408ac = 2132019372;

  public static int res_7f14090d = 2132019469;

  public static int res_7f14097f = 2132019583;

  public static int res_7f1409c8 = 2132019656;

  public static int res_7f140058 = 2132017240;

  public static int res_7f1400b0 = 2132017328;

  public static int res_7f140103 = 2132017411;

  public static int res_7f140137 = 2132017463;

  public static int res_7f14019d = 2132017565;

  public static int res_7f140227 = 2132017703;

  public static int res_7f140247 = 2132017735;

  public static int res_7f14028e = 2132017806;

  public static int res_7f1402f5 = 2132017909;

  public static int res_7f140343 = 2132017987;

  public static int res_7f1403e0 = 2132018144;

  public static int res_7f140468 = 2132018280;

  public static int res_7f1404bf = 2132018367;

  public static int res_7f1404f8 = 2132018424;

  public static int res_7f14052f = 2132018479;

  public static int res_7f14055b = 2132018523;

  public static int res_7f1405be = 2132018622;

  public static int res_7f140672 = 2132018802;

  public static int res_7f14070a = 2132018954;

  public static int res_7f140765 = 2132019045;

  public static int res_7f1407cd = 2132019149;

  /**
   * 0x808 = 2056 gives 2132019208, lower than the same column one run earlier (0x815 = 2069). So
   * again a column value is not always higher than the one above it.
   */
  public static int res_7f140808 = 2132019208;

  public static int res_7f14086c = 2132019308;

  public static int res_7f1408ad = 2132019373;

  public static int res_7f14090f = 2132019471;

  public static int res_7f140980 = 2132019584;

  public static int res_7f1409c9 = 2132019657;

  public static int res_7f14005a = 2132017242;

  public static int res_7f1400b1 = 2132017329;

  public static int res_7f140104 = 2132017412;

  public static int res_7f140138 = 2132017464;

  public static int res_7f14019e = 2132017566;

  public static int res_7f140228 = 2132017704;

  public static int res_7f140249 = 2132017737;

  public static int res_7f14028f = 2132017807;

  public static int res_7f1402f6 = 2132017910;

  public static int res_7f140344 = 2132017988;

  public static int res_7f1403e1 = 2132018145;

  public static int res_7f140469 = 2132018281;

  public static int res_7f1404c0 = 2132018368;

  public static int res_7f1404f9 = 2132018425;

  public static int res_7f140530 = 2132018480;

  public static int res_7f14055c = 2132018524;

  public static int res_7f1405bf = 2132018623;

  public static int res_7f140680 = 2132018816;

  public static int res_7f14070b = 2132018955;

  public static int res_7f140766 = 2132019046;

  public static int res_7f1407ce = 2132019150;

  public static int res_7f140816 = 2132019222;

  public static int res_7f14086d = 2132019309;

  public static int res_7f1408c9 = 2132019401;

  public static int res_7f140910 = 2132019472;

  public static int res_7f140981 = 2132019585;

  public static int res_7f1409ca = 2132019658;

  public static int res_7f14005d = 2132017245;

  public static int res_7f1400b2 = 2132017330;

  public static int res_7f140105 = 2132017413;

  public static int res_7f140139 = 2132017465;

  public static int res_7f14019f = 2132017567;

  public static int res_7f140229 = 2132017705;

  public static int res_7f14024b = 2132017739;

  public static int res_7f140290 = 2132017808;

  public static int res_7f1402f7 = 2132017911;

  public static int res_7f140345 = 2132017989;

  public static int res_7f1403e2 = 2132018146;

  public static int res_7f14046a = 2132018282;

  public static int res_7f1404c1 = 2132018369;

  public static int res_7f1404fb = 2132018427;

  /**
   * 0x58B = 1419 gives 2132018571. Only the 0x7F14 prefix is common to all literal fields here;
   * any four-digit tail can appear.
   */
  public static int res_7f14058b = 2132018571;

  public static int res_7f14055d = 2132018525;

  public static int res_7f1405c0 = 2132018624;

  public static int res_7f140681 = 2132018817;

  public static int res_7f14070d = 2132018957;

  public static int res_7f140767 = 2132019047;

  public static int res_7f1407cf = 2132019151;

  public static int res_7f140818 = 2132019224;

  public static int res_7f14086e = 2132019310;

  public static int res_7f1408b2 = 2132019378;

  public static int res_7f140911 = 2132019473;

  public static int res_7f140982 = 2132019586;

  public static int res_7f1409cb = 2132019659;

  public static int res_7f140060 = 2132017248;

  public static int res_7f1400b3 = 2132017331;

  public static int res_7f140106 = 2132017414;

  public static int res_7f14013a = 2132017466;

  public static int res_7f1401a0 = 2132017568;

  public static int res_7f14022a = 2132017706;

  public static int res_7f14024d = 2132017741;

  public static int res_7f140291 = 2132017809;

  public static int res_7f1402f9 = 2132017913;

  public static int res_7f140346 = 2132017990;

  public static int res_7f1403e5 = 2132018149;

  public static int res_7f14046b = 2132018283;

  public static int res_7f1404c2 = 2132018370;

  public static int res_7f1404fc = 2132018428;

  public static int res_7f14058d = 2132018573;

  public static int res_7f14055e = 2132018526;

  public static int res_7f1405c1 = 2132018625;

  public static int res_7f140683 = 2132018819;

  public static int res_7f14070e = 2132018958;

  public static int res_7f140769 = 2132019049;

  public static int res_7f1407d0 = 2132019152;

  public static int res_7f140819 = 2132019225;

  public static int res_7f14086f = 2132019311;

  public static int res_7f1408b3 = 2132019379;

  public static int res_7f140912 = 2132019474;

  public static int res_7f140983 = 2132019587;

  public static int res_7f1409cc = 2132019660;

  public static int res_7f140061 = 2132017249;

  public static int res_7f1400b4 = 2132017332;

  public static int res_7f140107 = 2132017415;

  public static int res_7f14013b = 2132017467;

  public static int res_7f1401a1 = 2132017569;

  public static int res_7f14022b = 2132017707;

  public static int res_7f14024e = 2132017742;

  public static int res_7f140292 = 2132017810;

  public static int res_7f1402fb = 2132017915;

  public static int res_7f140347 = 2132017991;

  public static int res_7f1403e6 = 2132018150;

  public static int res_7f14046c = 2132018284;

  public static int res_7f1404c3 = 2132018371;

  public static int res_7f1404fd = 2132018429;

  public static int res_7f140531 = 2132018481;

  public static int res_7f14055f = 2132018527;

  public static int res_7f1405c2 = 2132018626;

  public static int res_7f14068d = 2132018829;

  public static int res_7f14070f = 2132018959;

  public static int res_7f14076c = 2132019052;

  public static int res_7f1407d1 = 2132019153;

  public static int res_7f14081a = 2132019226;

  public static int res_7f140870 = 2132019312;

  public static int res_7f1408cc = 2132019404;

  public static int res_7f140913 = 2132019475;

  public static int res_7f140984 = 2132019588;

  public static int res_7f1409cd = 2132019661;

  public static int res_7f140064 = 2132017252;

  public static int res_7f1400b5 = 2132017333;

  public static int res_7f140108 = 2132017416;

  public static int res_7f14013c = 2132017468;

  public static int res_7f1401a2 = 2132017570;

  public static int res_7f14022c = 2132017708;

  public static int res_7f14024f = 2132017743;

  public static int res_7f140293 = 2132017811;

  public static int res_7f1402fe = 2132017918;

  public static int res_7f140349 = 2132017993;

  public static int res_7f1403e7 = 2132018151;

  public static int res_7f14046e = 2132018286;

  public static int res_7f1404c4 = 2132018372;

  public static int res_7f1404ff = 2132018431;

  public static int res_7f140532 = 2132018482;

  public static int res_7f140560 = 2132018528;

  public static int res_7f1405c5 = 2132018629;

  public static int res_7f14068e = 2132018830;

  public static int res_7f140710 = 2132018960;

  public static int res_7f14076d = 2132019053;

  public static int res_7f1407d2 = 2132019154;

  public static int res_7f14081b = 2132019227;

  public static int res_7f140871 = 2132019313;

  public static int res_7f1408b4 = 2132019380;

  public static int res_7f140914 = 2132019476;

  public static int res_7f14098f = 2132019599;

  public static int res_7f1409ce = 2132019662;

  public static int res_7f140065 = 2132017253;

  public static int res_7f1400b6 = 2132017334;

  public static int res_7f140109 = 2132017417;

  public static int res_7f14013d = 2132017469;

  public static int res_7f1401a3 = 2132017571;

  public static int res_7f14022d = 2132017709;

  public static int res_7f140250 = 2132017744;

  public static int res_7f140294 = 2132017812;

  public static int res_7f1402ff = 2132017919;

  public static int res_7f14034a = 2132017994;

  public static int res_7f1403e8 = 2132018152;

  public static int res_7f140473 = 2132018291;

  public static int res_7f1404c5 = 2132018373;

  /**
   * 0x56B = 1387 gives 2132018539. The field that follows, 0x533 (2132018483), is lower by 56.
   */
  public static int res_7f14056b = 2132018539;

  public static int res_7f140533 = 2132018483;

  public static int res_7f140561 = 2132018529;

  public static int res_7f1405c6 = 2132018630;

  public static int res_7f14068f = 2132018831;

  public static int res_7f140711 = 2132018961;

  public static int res_7f14076f = 2132019055;

  public static int res_7f1407d4 = 2132019156;

  public static int res_7f14081c = 2132019228;

  public static int res_7f140872 = 2132019314;

  public static int res_7f1408b5 = 2132019381;

  public static int res_7f140915 = 2132019477;

  public static int res_7f140990 = 2132019600;

  public static int res_7f1409cf = 2132019663;

  public static int res_7f140067 = 2132017255;

  public static int res_7f1400b7 = 2132017335;

  public static int res_7f14010a = 2132017418;

  public static int res_7f14013f = 2132017471;

  public static int res_7f1401a6 = 2132017574;

  public static int res_7f14022e = 2132017710;

  public static int res_7f140252 = 2132017746;

  public static int res_7f140295 = 2132017813;

  public static int res_7f140301 = 2132017921;

  public static int res_7f14034d = 2132017997;

  public static int res_7f1403ea = 2132018154;

  public static int res_7f140474 = 2132018292;

  public static int res_7f1404c6 = 2132018374;

  public static int res_7f140500 = 2132018432;

  public static int res_7f140534 = 2132018484;

  public static int res_7f140562 = 2132018530;

  public static int res_7f1405c8 = 2132018632;

  public static int res_7f140691 = 2132018833;

  public static int res_7f140712 = 2132018962;

  public static int res_7f140770 = 2132019056;

  public static int res_7f1407d6 = 2132019158;

  public static int res_7f14081d = 2132019229;

  public static int res_7f140874 = 2132019316;

  public static int res_7f1408b6 = 2132019382;

  public static int res_7f140916 = 2132019478;

  public static int res_7f140991 = 2132019601;

  public static int res_7f1409d0 = 2132019664;

  public static int res_7f140068 = 2132017256;

  public static int res_7f1400b8 = 2132017336;

  public static int res_7f14010b = 2132017419;

  public static int res_7f140141 = 2132017473;

  public static int res_7f1401a7 = 2132017575;

  public static int res_7f14022f = 2132017711;

  public static int res_7f140255 = 2132017749;

  public static int res_7f140296 = 2132017814;

  /**
   * 0x300 = 768 gives 2132017920, one below res_7f140301 (2132017921) from the previous run.
   */
  public static int res_7f140300 = 2132017920;

  public static int res_7f14034f = 2132017999;

  public static int res_7f1403eb = 2132018155;

  public static int res_7f140475 = 2132018293;

  public static int res_7f1404c7 = 2132018375;

  public static int res_7f140570 = 2132018544;

  public static int res_7f140535 = 2132018485;

  public static int res_7f140563 = 2132018531;

  public static int res_7f1405cb = 2132018635;

  public static int res_7f140692 = 2132018834;

  public static int res_7f140715 = 2132018965;

  public static int res_7f140771 = 2132019057;

  public static int res_7f1407d7 = 2132019159;

  public static int res_7f140828 = 2132019240;

  public static int res_7f140875 = 2132019317;

  public static int res_7f1408bb = 2132019387;

  public static int res_7f140917 = 2132019479;

  public static int res_7f140994 = 2132019604;

  public static int res_7f1409d1 = 2132019665;

  public static int res_7f14006a = 2132017258;

  public static int res_7f1400b9 = 2132017337;

  public static int res_7f14010c = 2132017420;

  public static int res_7f140142 = 2132017474;

  public static int res_7f1401a9 = 2132017577;

  public static int res_7f140230 = 2132017712;

  public static int res_7f140256 = 2132017750;

  public static int res_7f140297 = 2132017815;

  public static int res_7f140302 = 2132017922;

  public static int res_7f14035a = 2132018010;

  public static int res_7f1403ee = 2132018158;

  public static int res_7f140476 = 2132018294;

  public static int res_7f1404c8 = 2132018376;

  public static int res_7f140571 = 2132018545;

  public static int res_7f140536 = 2132018486;

  public static int res_7f140564 = 2132018532;

  public static int res_7f1405cc = 2132018636;

  public static int res_7f140693 = 2132018835;

  public static int res_7f140716 = 2132018966;

  public static int res_7f140772 = 2132019058;

  public static int res_7f1407d8 = 2132019160;

  public static int res_7f140831 = 2132019249;

  public static int res_7f140877 = 2132019319;

  public static int res_7f1408bd = 2132019389;

  public static int res_7f140918 = 2132019480;

  public static int res_7f140995 = 2132019605;

  public static int res_7f1409d2 = 2132019666;

  public static int res_7f14006c = 2132017260;

  public static int res_7f1400ba = 2132017338;

  public static int res_7f14010d = 2132017421;

  public static int res_7f140143 = 2132017475;

  public static int res_7f1401ad = 2132017581;

  public static int res_7f140231 = 2132017713;

  public static int res_7f140257 = 2132017751;

  public static int res_7f140298 = 2132017816;

  public static int res_7f140303 = 2132017923;

  public static int res_7f14035b = 2132018011;

  public static int res_7f1403ef = 2132018159;

  public static int res_7f140477 = 2132018295;

  public static int res_7f1404c9 = 2132018377;

  public static int res_7f140573 = 2132018547;

  public static int res_7f140537 = 2132018487;

  public static int res_7f140565 = 2132018533;

  public static int res_7f1405cf = 2132018639;

  public static int res_7f140695 = 2132018837;

  public static int res_7f140717 = 2132018967;

  /**
   * 0x798 = 1944 gives 2132019096. Its neighbour id 0x799 (2132019097) appears two runs later
   * rather than next to it.
   */
  public static int res_7f140798 = 2132019096;

  public static int res_7f1407d9 = 2132019161;

  public static int res_7f140832 = 2132019250;

  public static int res_7f140879 = 2132019321;

  public static int res_7f1408cd = 2132019405;

  public static int res_7f140919 = 2132019481;

  public static int res_7f140996 = 2132019606;

  public static int res_7f1409d3 = 2132019667;

  public static int res_7f14006e = 2132017262;

  public static int res_7f1400bb = 2132017339;

  public static int res_7f14010e = 2132017422;

  public static int res_7f140144 = 2132017476;

  public static int res_7f1401b0 = 2132017584;

  public static int res_7f140232 = 2132017714;

  public static int res_7f140258 = 2132017752;

  public static int res_7f140299 = 2132017817;

  public static int res_7f140304 = 2132017924;

  public static int res_7f14035c = 2132018012;

  public static int res_7f1403f1 = 2132018161;

  public static int res_7f140478 = 2132018296;

  public static int res_7f1404ca = 2132018378;

  public static int res_7f140575 = 2132018549;

  public static int res_7f140538 = 2132018488;

  public static int res_7f140566 = 2132018534;

  public static int res_7f1405d0 = 2132018640;

  public static int res_7f140697 = 2132018839;

  public static int res_7f140718 = 2132018968;

  public static int res_7f14079a = 2132019098;

  public static int res_7f1407db = 2132019163;

  public static int res_7f140833 = 2132019251;

  public static int res_7f14087a = 2132019322;

  public static int res_7f1408bf = 2132019391;

  public static int res_7f14091d = 2132019485;

  public static int res_7f140999 = 2132019609;

  public static int res_7f1409d6 = 2132019670;

  public static int res_7f14006f = 2132017263;

  public static int res_7f1400bc = 2132017340;

  public static int res_7f14010f = 2132017423;

  public static int res_7f140145 = 2132017477;

  public static int res_7f1401c7 = 2132017607;

  public static int res_7f140233 = 2132017715;

  public static int res_7f140259 = 2132017753;

  public static int res_7f14029a = 2132017818;

  public static int res_7f140305 = 2132017925;

  public static int res_7f140365 = 2132018021;

  public static int res_7f1403f2 = 2132018162;

  public static int res_7f140479 = 2132018297;

  public static int res_7f1404cb = 2132018379;

  public static int res_7f140578 = 2132018552;

  public static int res_7f140539 = 2132018489;

  public static int res_7f140567 = 2132018535;

  public static int res_7f1405d1 = 2132018641;

  public static int res_7f140698 = 2132018840;

  public static int res_7f140719 = 2132018969;

  /**
   * 0x799 = 1945 gives 2132019097, one above res_7f140798 from two runs back.
   */
  public static int res_7f140799 = 2132019097;

  public static int res_7f1407dc = 2132019164;

  public static int res_7f140834 = 2132019252;

  public static int res_7f14087d = 2132019325;

  public static int res_7f1408c0 = 2132019392;

  public static int res_7f14091a = 2132019482;

  public static int res_7f14099a = 2132019610;

  public static int res_7f1409db = 2132019675;

  public static int res_7f140070 = 2132017264;

  public static int res_7f1400bd = 2132017341;

  public static int res_7f140110 = 2132017424;

  public static int res_7f140146 = 2132017478;

  public static int res_7f1401c8 = 2132017608;

  public static int res_7f140234 = 2132017716;

  public static int res_7f14025a = 2132017754;

  public static int res_7f14029b = 2132017819;

  public static int res_7f140306 = 2132017926;

  public static int res_7f140366 = 2132018022;

  public static int res_7f1403f8 = 2132018168;

  public static int res_7f14047b = 2132018299;

  public static int res_7f1404cc = 2132018380;

  public static int res_7f140579 = 2132018553;

  public static int res_7f14053a = 2132018490;

  public static int res_7f140568 = 2132018536;

  public static int res_7f1405d4 = 2132018644;

  public static int res_7f140699 = 2132018841;

  public static int res_7f14071b = 2132018971;

  public static int res_7f14079c = 2132019100;

  public static int res_7f1407dd = 2132019165;

  public static int res_7f140836 = 2132019254;

  public static int res_7f14087e = 2132019326;

  public static int res_7f1408c1 = 2132019393;

  public static int res_7f14091b = 2132019483;

  public static int res_7f14099e = 2132019614;

  public static int res_7f1409dc = 2132019676;

  public static int res_7f140071 = 2132017265;

  public static int res_7f1400be = 2132017342;

  public static int res_7f140111 = 2132017425;

  public static int res_7f140147 = 2132017479;

  public static int res_7f1401c9 = 2132017609;

  public static int res_7f140235 = 2132017717;

  public static int res_7f14025b = 2132017755;

  public static int res_7f14029c = 2132017820;

  public static int res_7f140307 = 2132017927;

  public static int res_7f140367 = 2132018023;

  public static int res_7f1403f9 = 2132018169;

  /**
   * 0x483 = 1155 gives 2132018307, one above res_7f140482 (2132018306) in the very first run.
   */
  public static int res_7f140483 = 2132018307;

  public static int res_7f1404cd = 2132018381;

  public static int res_7f14057a = 2132018554;

  public static int res_7f14053b = 2132018491;

  public static int res_7f140569 = 2132018537;

  public static int res_7f1405d5 = 2132018645;

  public static int res_7f14069a = 2132018842;

  public static int res_7f14071c = 2132018972;

  public static int res_7f14079d = 2132019101;

  public static int res_7f1407de = 2132019166;

  public static int res_7f140837 = 2132019255;

  public static int res_7f14087f = 2132019327;

  public static int res_7f1408c2 = 2132019394;

  public static int res_7f14091c = 2132019484;

  public static int res_7f14099f = 2132019615;

  public static int res_7f1409dd = 2132019677;

  public static int res_7f140072 = 2132017266;

  public static int res_7f1400bf = 2132017343;

  public static int res_7f140112 = 2132017426;

  public static int res_7f140148 = 2132017480;

  public static int res_7f1401ca = 2132017610;

  public static int res_7f140236 = 2132017718;

  public static int res_7f14025c = 2132017756;

  public static int res_7f14029d = 2132017821;

  public static int res_7f140308 = 2132017928;

  public static int res_7f140368 = 2132018024;

  public static int res_7f1403fa = 2132018170;

  public static int res_7f14047d = 2132018301;

  public static int res_7f1404ce = 2132018382;

  public static int res_7f14057b = 2132018555;

  public static int res_7f14053c = 2132018492;

  public static int res_7f140594 = 2132018580;

  public static int res_7f1405d6 = 2132018646;

  public static int res_7f14069d = 2132018845;

  public static int res_7f14071d = 2132018973;

  public static int res_7f14079e = 2132019102;

  public static int res_7f1407df = 2132019167;

  public static int res_7f140838 = 2132019256;

  public static int res_7f140881 = 2132019329;

  public static int res_7f1408c3 = 2132019395;

  public static int res_7f140921 = 2132019489;

  public static int res_7f1409a0 = 2132019616;

  public static int res_7f1409df = 2132019679;

  public static int res_7f140073 = 2132017267;

  public static int res_7f1400c0 = 2132017344;

  public static int res_7f140113 = 2132017427;

  public static int res_7f140149 = 2132017481;

  public static int res_7f1401cc = 2132017612;

  public static int res_7f140237 = 2132017719;

  public static int res_7f14025d = 2132017757;

  public static int res_7f14029e = 2132017822;

  public static int res_7f140309 = 2132017929;

  public static int res_7f14036a = 2132018026;

  public static int res_7f140405 = 2132018181;

  public static int res_7f14047e = 2132018302;

  public static int res_7f1404d1 = 2132018385;

  public static int res_7f14057c = 2132018556;

  public static int res_7f14053d = 2132018493;

  public static int res_7f140597 = 2132018583;

  public static int res_7f1405d7 = 2132018647;

  public static int res_7f14069e = 2132018846;

  public static int res_7f14071e = 2132018974;

  public static int res_7f14079f = 2132019103;

  public static int res_7f1407e0 = 2132019168;

  public static int res_7f140839 = 2132019257;

  public static int res_7f140882 = 2132019330;

  public static int res_7f1408c4 = 2132019396;

  public static int res_7f140924 = 2132019492;

  public static int res_7f1409a1 = 2132019617;

  public static int res_7f1409e5 = 2132019685;

  public static int res_7f140074 = 2132017268;

  public static int res_7f1400c1 = 2132017345;

  public static int res_7f140114 = 2132017428;

  public static int res_7f14014a = 2132017482;

  public static int res_7f1401cd = 2132017613;

  /**
   * 0x1EE = 494 gives 2132017646. It is lower than res_7f1401f2 (498) in the first run at the same
   * position.
   */
  public static int res_7f1401ee = 2132017646;

  public static int res_7f14025e = 2132017758;

  public static int res_7f14029f = 2132017823;

  public static int res_7f14030a = 2132017930;

  public static int res_7f14036e = 2132018030;

  public static int res_7f140406 = 2132018182;

  public static int res_7f14047f = 2132018303;

  public static int res_7f1404d2 = 2132018386;

  public static int res_7f14057d = 2132018557;

  public static int res_7f14053e = 2132018494;

  public static int res_7f140599 = 2132018585;

  public static int res_7f1405d8 = 2132018648;

  public static int res_7f1406a1 = 2132018849;

  public static int res_7f14071f = 2132018975;

  public static int res_7f1407a0 = 2132019104;

  public static int res_7f1407e1 = 2132019169;

  public static int res_7f14083a = 2132019258;

  public static int res_7f140883 = 2132019331;

  public static int res_7f1408c5 = 2132019397;

  public static int res_7f140925 = 2132019493;

  public static int res_7f1409a2 = 2132019618;

  public static int res_7f1409e6 = 2132019686;

  public static int res_7f140079 = 2132017273;

  public static int res_7f1400c2 = 2132017346;

  public static int res_7f140115 = 2132017429;

  public static int res_7f14014b = 2132017483;

  public static int res_7f1401ce = 2132017614;

  public static int res_7f1401f0 = 2132017648;

  public static int res_7f14025f = 2132017759;

  public static int res_7f1402a0 = 2132017824;

  public static int res_7f14030b = 2132017931;

  public static int res_7f14036f = 2132018031;

  public static int res_7f140407 = 2132018183;

  public static int res_7f140480 = 2132018304;

  public static int res_7f1404d5 = 2132018389;

  public static int res_7f14057e = 2132018558;

  public static int res_7f14053f = 2132018495;

  public static int res_7f14059a = 2132018586;

  public static int res_7f1405d9 = 2132018649;

  public static int res_7f1406a2 = 2132018850;

  public static int res_7f140720 = 2132018976;

  public static int res_7f1407a1 = 2132019105;

  public static int res_7f1407e2 = 2132019170;

  public static int res_7f14083b = 2132019259;

  public static int res_7f140884 = 2132019332;

  public static int res_7f1408cf = 2132019407;

  public static int res_7f140928 = 2132019496;

  public static int res_7f1409a3 = 2132019619;

  public static int res_7f1409e7 = 2132019687;

  public static int res_7f14007a = 2132017274;

  public static int res_7f1400c3 = 2132017347;

  public static int res_7f140116 = 2132017430;

  public static int res_7f14014c = 2132017484;

  public static int res_7f1401cf = 2132017615;

  public static int res_7f1401f1 = 2132017649;

  public static int res_7f140260 = 2132017760;

  public static int res_7f1402a1 = 2132017825;

  /**
   * 0x327 = 807 gives 2132017959. Any edit to a literal here must be matched by a rename, or the
   * hex naming stops matching the value.
   */
  public static int res_7f140327 = 2132017959;

  public static int res_7f140381 = 2132018049;

  public static int res_7f14040c = 2132018188;

  public static int res_7f140481 = 2132018305;

  public static int res_7f1404d6 = 2132018390;

  public static int res_7f140580 = 2132018560;

  public static int res_7f140540 = 2132018496;

  public static int res_7f14059c = 2132018588;

  public static int res_7f1405da = 2132018650;

  public static int res_7f1406a3 = 2132018851;

  public static int res_7f140721 = 2132018977;

  public static int res_7f1407a2 = 2132019106;

  public static int res_7f1407e3 = 2132019171;

  public static int res_7f14083c = 2132019260;

  public static int res_7f140885 = 2132019333;

  public static int res_7f1408d4 = 2132019412;

  public static int res_7f140929 = 2132019497;

  public static int res_7f1409a4 = 2132019620;

  /**
   * Last literal field. 0x9F0 = 2544 gives 2132019696, one below res_7f1409f1 at the end of the
   * first run. The fields after this one copy their values from app.R instead of holding literals.
   */
  public static int res_7f1409f0 = 2132019696;

  /** Section titles of the contact lists, one per contact type. */
  public static int appUsersTitle = app.R.string.appUsersTitle;
  /**
   * Like the field above it, this takes its value from app.R.string, not from a literal. If that
   * app.R field is a compile-time constant, javac copies its number into this class when building.
   * Otherwise the value is read from app.R while ResourceIds initializes, so app.R.string must
   * load first.
   */
  public static int loanOfficersTitle = app.R.string.loanOfficersTitle;
  public static int partnersTitle = app.R.string.partnersTitle;
  public static int phoneContactsTitle = app.R.string.phoneContactsTitle;
  public static int teamTitle = app.R.string.teamTitle;
  public static int borrowersTitle = app.R.string.borrowersTitle;
  public static int prospectsTitle = app.R.string.prospectsTitle;

  /** Sign-in and payment form texts. */
  public static int strippedMarker = app.R.string.strippedMarker;
  /**
   * From here on most fields keep their app.R name one for one, so ResourceIds.inputEmailTitle and
   * app.R.string.inputEmailTitle name the same id. Renaming a resource means editing both sides of
   * the line.
   */
  public static int inputEmailTitle = app.R.string.inputEmailTitle;
  public static int inputEmailButtonText = app.R.string.inputEmailButtonText;
  public static int noError = app.R.string.noError;
  /**
   * The next twelve fields hold message ids for input checks (card number, expiry, amount,
   * security code, ZIP, required field, name, routing number). This class only supplies the ids;
   * the checks that choose among them are elsewhere.
   */
  public static int cardNumberLength = app.R.string.cardNumberLength;
  public static int invalidCardNumber = app.R.string.invalidCardNumber;
  public static int invalidExpirationDate = app.R.string.invalidExpirationDate;
  public static int expirationDateInPast = app.R.string.expirationDateInPast;
  public static int amountRequired = app.R.string.amountRequired;
  public static int amountZero = app.R.string.amountZero;
  public static int amountTooHigh = app.R.string.amountTooHigh;
  public static int securityCodeLength = app.R.string.securityCodeLength;
  public static int zipCodeInvalid = app.R.string.zipCodeInvalid;
  public static int requiredFieldError = app.R.string.requiredFieldError;
  public static int invalidNameError = app.R.string.invalidNameError;
  public static int invalidRoutingNumberError = app.R.string.invalidRoutingNumberError;
  /**
   * F1 and the eight fields after it, through N1, read from app.R.drawable, not app.R.string. Both
   * kinds are plain int, so passing one where the other is expected compiles; only the right-hand
   * side shows the kind.
   */
  public static int F1 = app.R.drawable.F1;
  public static int z = app.R.drawable.z;
  public static int O1 = app.R.drawable.O1;
  public static int C = app.R.drawable.C;
  public static int R1 = app.R.drawable.R1;
  public static int o0 = app.R.drawable.o0;
  public static int Y1 = app.R.drawable.Y1;
  public static int s = app.R.drawable.s;
  public static int N1 = app.R.drawable.N1;
  /**
   * Back to app.R.string after the drawable fields. The kind switches field by field, so which
   * group a field sits in says nothing about its kind.
   */
  public static int statusTitle = app.R.string.statusTitle;
  public static int statusDescription = app.R.string.statusDescription;
  /**
   * The provider labels, and the run-button labels below, come in default, primary and secondary
   * sets of three. Each is its own app.R.string field, so a caller picks one by name, not by
   * index.
   */
  public static int defaultProvider = app.R.string.defaultProvider;
  public static int primaryProvider = app.R.string.primaryProvider;
  public static int secondaryProvider = app.R.string.secondaryProvider;
  public static int defaultRunButton = app.R.string.defaultRunButton;
  public static int primaryRunButton = app.R.string.primaryRunButton;
  public static int secondaryRunButton = app.R.string.secondaryRunButton;
  public static int ltr_or_rtl_combined = app.R.string.ltr_or_rtl_combined;
  public static int play = app.R.string.play;
  public static int label_title = app.R.string.label_title;
  public static int label_caption = app.R.string.label_caption;
  /**
   * Three ids for assignment text, a count, a none case and a label. Choosing between count and
   * none is left to the caller.
   */
  public static int assignments_count = app.R.string.assignments_count;
  public static int assignments_none = app.R.string.assignments_none;
  public static int assignments_label = app.R.string.assignments_label;
  public static int edit_assignments = app.R.string.edit_assignments;
  public static int error_image_description = app.R.string.error_image_description;
  public static int error_button_label = app.R.string.error_button_label;
  public static int provider_label = app.R.string.provider_label;
  public static int date_picker_title = app.R.string.date_picker_title;
  public static int access_request_sent = app.R.string.access_request_sent;
  public static int auth_action_url = app.R.string.auth_action_url;
  /**
   * buyerAgentLabel and sellerAgentLabel have updatedBuyerAgentLabel and updatedSellerAgentLabel
   * counterparts a few lines down, each read from its own app.R.string field.
   */
  public static int buyerAgentLabel = app.R.string.buyerAgentLabel;
  public static int contact_support = app.R.string.contact_support;
  public static int generic_error_message = app.R.string.generic_error_message;
  public static int loading = app.R.string.loading;
  public static int loanPartnerLabel = app.R.string.loanPartnerLabel;
  public static int not_available_on_mobile_message = app.R.string.not_available_on_mobile_message;
  public static int not_available_on_mobile_title = app.R.string.not_available_on_mobile_title;
  public static int offline_action = app.R.string.offline_action;
  /**
   * Java names are case-sensitive, so ok here and OK further down are two different fields. Each
   * is copied from its own app.R.string entry and may hold a different number.
   */
  public static int ok = app.R.string.ok;
  public static int sellerAgentLabel = app.R.string.sellerAgentLabel;
  /**
   * unknown_error_title and unknown_error_action here, plus unknown_error in the next group, are
   * three separate resources, not one string reused.
   */
  public static int unknown_error_action = app.R.string.unknown_error_action;
  public static int unknown_error_title = app.R.string.unknown_error_title;
  public static int updatedBuyerAgentLabel = app.R.string.updatedBuyerAgentLabel;
  public static int updatedSellerAgentLabel = app.R.string.updatedSellerAgentLabel;
  /**
   * Eleven shortcut fields: long and short labels for calculator, loans, my_loan, scanner and
   * share, plus one disabled message. Each pair must be updated together if a shortcut is renamed.
   */
  public static int shortcut_calculator_long_label = app.R.string.shortcut_calculator_long_label;
  public static int shortcut_calculator_short_label = app.R.string.shortcut_calculator_short_label;
  public static int shortcut_disabled_message = app.R.string.shortcut_disabled_message;
  public static int shortcut_loans_long_label = app.R.string.shortcut_loans_long_label;
  public static int shortcut_loans_short_label = app.R.string.shortcut_loans_short_label;
  public static int shortcut_my_loan_long_label = app.R.string.shortcut_my_loan_long_label;
  public static int shortcut_my_loan_short_label = app.R.string.shortcut_my_loan_short_label;
  public static int shortcut_scanner_long_label = app.R.string.shortcut_scanner_long_label;
  public static int shortcut_scanner_short_label = app.R.string.shortcut_scanner_short_label;
  public static int shortcut_share_long_label = app.R.string.shortcut_share_long_label;
  public static int shortcut_share_short_label = app.R.string.shortcut_share_short_label;

  /** Messages of the loan requests screen. */
  public static int status_loading = app.R.string.status_loading;
  /**
   * This group mixes loading, success and failure texts. Which outcome maps to which id is decided
   * by the code that reads these fields.
   */
  public static int requests_completed_count = app.R.string.requests_completed_count;
  public static int load_requests_failed = app.R.string.load_requests_failed;
  public static int reject_request_failed = app.R.string.reject_request_failed;
  /**
   * Success and failure ids pair up for documents: document_deleted with delete_document_failed,
   * document_renamed with rename_document_failed. The two folder failures have no success id of
   * their own in this class.
   */
  public static int document_deleted = app.R.string.document_deleted;
  public static int delete_document_failed = app.R.string.delete_document_failed;
  public static int delete_folder_failed = app.R.string.delete_folder_failed;
  public static int document_renamed = app.R.string.document_renamed;
  public static int rename_document_failed = app.R.string.rename_document_failed;
  public static int rename_folder_failed = app.R.string.rename_folder_failed;
  public static int actions = app.R.string.actions;
  public static int empty = app.R.string.empty;
  public static int form_request_submitted = app.R.string.form_request_submitted;
  public static int log_in_to_send_document = app.R.string.log_in_to_send_document;
  public static int startup_error = app.R.string.startup_error;
  /**
   * not_a_pdf here and NOT_A_PDF_ERROR in the uppercase block read different app.R.string fields,
   * so they may hold different numbers.
   */
  public static int not_a_pdf = app.R.string.not_a_pdf;
  public static int file_access_denied = app.R.string.file_access_denied;
  public static int unknown_error = app.R.string.unknown_error;
  public static int supportEmailChooserTitle = app.R.string.supportEmailChooserTitle;
  /**
   * Three sso ids, not_configured, login_error and login_failed, sit in this group. login_failed
   * comes a little later, after web_page_error.
   */
  public static int sso_not_configured = app.R.string.sso_not_configured;
  public static int sso_login_error = app.R.string.sso_login_error;
  public static int web_page_error = app.R.string.web_page_error;
  public static int sso_login_failed = app.R.string.sso_login_failed;

  /**
   * These four read app.R.drawable under snake_case names while the Java field uses camelCase;
   * iconArchived reads icon_archived. A text search for one spelling will not find the other.
   */
  public static int iconArchived = app.R.drawable.icon_archived;
  public static int iconDefault = app.R.drawable.icon_default;
  public static int iconInProgress = app.R.drawable.icon_in_progress;
  public static int iconReady = app.R.drawable.icon_ready;
  /**
   * These four come from app.R.id, not string or drawable. In Android such ids name views in
   * layouts, so they suit view lookups, not text lookups.
   */
  public static int busy_indicator = app.R.id.busy_indicator;
  public static int doc_type_categories = app.R.id.doc_type_categories;
  public static int doc_type_search = app.R.id.doc_type_search;
  public static int filter_drawer_content = app.R.id.filter_drawer_content;
  /**
   * From here to the end of the outer class, the names follow character-code order. Capitalised
   * names such as Ae through Xe therefore come before acceptButtonLabel. Putting a new field in
   * its sorted place keeps the list easy to scan.
   */
  public static int Ae = app.R.string.Ae;
  public static int Be = app.R.string.Be;
  public static int Bk = app.R.string.Bk;
  public static int CALL_CELL_TEXT = app.R.string.CALL_CELL_TEXT;
  public static int CALL_OFFICE_TEXT = app.R.string.CALL_OFFICE_TEXT;
  public static int F0 = app.R.string.F0;
  /**
   * Several near-identical names read different resources: GENERIC_ERROR, genericError,
   * generic_error, error_generic and generic_error_message. Pick the one whose resource is wanted;
   * they are not interchangeable.
   */
  public static int GENERIC_ERROR = app.R.string.GENERIC_ERROR;
  public static int H3 = app.R.string.H3;
  public static int I3 = app.R.string.I3;
  public static int J0 = app.R.string.J0;
  public static int NOT_A_PDF_ERROR = app.R.string.NOT_A_PDF_ERROR;
  /**
   * OK sorts between NOT_A_PDF_ERROR and Ph because 'O' (0x4F) falls between 'N' (0x4E) and 'P'
   * (0x50).
   */
  public static int OK = app.R.string.OK;
  public static int Ph = app.R.string.Ph;
  public static int S8 = app.R.string.S8;
  public static int SECURITY_ERROR = app.R.string.SECURITY_ERROR;
  public static int Uc = app.R.string.Uc;
  public static int Uk = app.R.string.Uk;
  public static int V2 = app.R.string.V2;
  public static int W8 = app.R.string.W8;
  public static int Xe = app.R.string.Xe;
  /**
   * First lowercase name. 'a' (0x61) is above 'X' (0x58) of Xe, which is why the whole uppercase
   * block comes before it.
   */
  public static int acceptButtonLabel = app.R.string.acceptButtonLabel;
  public static int accountDetailsTitle = app.R.string.accountDetailsTitle;
  public static int accountNameLabel = app.R.string.accountNameLabel;
  public static int accountOwnerLabel = app.R.string.accountOwnerLabel;
  public static int accountTypeLabel = app.R.string.accountTypeLabel;
  public static int actionButtonSubtitle = app.R.string.actionButtonSubtitle;
  public static int actionButtonText = app.R.string.actionButtonText;
  public static int actionButtonTitle = app.R.string.actionButtonTitle;
  public static int actionNone = app.R.string.actionNone;
  public static int actionsTitleFormat = app.R.string.actionsTitleFormat;
  public static int addLinkLabel = app.R.string.addLinkLabel;
  public static int addNoteButton = app.R.string.addNoteButton;
  public static int addToContactsLabel = app.R.string.addToContactsLabel;
  /**
   * addToContactsLabel sorts before add_partner_title because 'T' (0x54) is below '_' (0x5F).
   * Underscore names therefore fall after camelCase names that share a prefix.
   */
  public static int add_partner_title = app.R.string.add_partner_title;
  public static int additional_info = app.R.string.additional_info;
  public static int address = app.R.string.address;
  public static int addressLabel = app.R.string.addressLabel;
  public static int addressPlaceholder = app.R.string.addressPlaceholder;
  public static int addressTitle = app.R.string.addressTitle;
  public static int af_pro_tip_body = app.R.string.af_pro_tip_body;
  public static int af_pro_tip_title = app.R.string.af_pro_tip_title;
  public static int af_tasks_title = app.R.string.af_tasks_title;
  public static int agent_note = app.R.string.agent_note;
  public static int app_name = app.R.string.app_name;
  public static int appraisalUnavailable = app.R.string.appraisalUnavailable;
  public static int appraisal_group_title = app.R.string.appraisal_group_title;
  public static int appraisal_view_image = app.R.string.appraisal_view_image;
  public static int appraisedValueLabel = app.R.string.appraisedValueLabel;
  public static int articles = app.R.string.articles;
  public static int articlesDescription = app.R.string.articlesDescription;
  public static int articlesTitle = app.R.string.articlesTitle;
  public static int assignmentLabelFormat = app.R.string.assignmentLabelFormat;
  public static int ausSummaryTitle = app.R.string.ausSummaryTitle;
  public static int authHeaderFormat = app.R.string.authHeaderFormat;
  public static int authSuccessAction = app.R.string.authSuccessAction;
  public static int authSuccessHeader = app.R.string.authSuccessHeader;
  public static int authSuccessText = app.R.string.authSuccessText;
  public static int availableBalanceLabel = app.R.string.availableBalanceLabel;
  public static int balanceLabel = app.R.string.balanceLabel;
  public static int basicTermsConsent = app.R.string.basicTermsConsent;
  /**
   * A true/false label pair. Both are separate resources, so a caller turns a boolean into text by
   * choosing one of the two fields.
   */
  public static int booleanFalseLabel = app.R.string.booleanFalseLabel;
  public static int booleanTrueLabel = app.R.string.booleanTrueLabel;
  public static int borrowerCardTitle = app.R.string.borrowerCardTitle;
  /**
   * Two role labels, borrower and co-borrower. They are separate from borrowerTitle and
   * coBorrowerTitle, which read other resources.
   */
  public static int borrowerRoleBorrower = app.R.string.borrowerRoleBorrower;
  public static int borrowerRoleCoBorrower = app.R.string.borrowerRoleCoBorrower;
  public static int borrowerTitle = app.R.string.borrowerTitle;
  public static int borrower_name_format = app.R.string.borrower_name_format;
  public static int borrower_pair_title = app.R.string.borrower_pair_title;
  public static int bureauLabel = app.R.string.bureauLabel;
  public static int button_label = app.R.string.button_label;
  public static int buyer_agent_option = app.R.string.buyer_agent_option;
  public static int calculatorSubject = app.R.string.calculatorSubject;
  public static int calculatorTitle = app.R.string.calculatorTitle;
  public static int call = app.R.string.call;
  public static int callBorrower = app.R.string.callBorrower;
  public static int callNumberLabel = app.R.string.callNumberLabel;
  public static int call_borrower = app.R.string.call_borrower;
  public static int callerId = app.R.string.callerId;
  public static int callerIdDirectoryType = app.R.string.callerIdDirectoryType;
  public static int callerIdLabel = app.R.string.callerIdLabel;
  public static int cameraCropError = app.R.string.cameraCropError;
  public static int cameraImageError = app.R.string.cameraImageError;
  public static int cameraPermissionDenied = app.R.string.cameraPermissionDenied;
  /**
   * Four cancel ids exist: cancel, cancelButton, cancelButtonLabel and, further down,
   * dialogCancel. Each reads its own resource.
   */
  public static int cancel = app.R.string.cancel;
  public static int cancelButton = app.R.string.cancelButton;
  public static int cancelButtonLabel = app.R.string.cancelButtonLabel;
  public static int cashToCloseLabel = app.R.string.cashToCloseLabel;
  public static int cellPhoneLabel = app.R.string.cellPhoneLabel;
  public static int channelNameFormat = app.R.string.channelNameFormat;
  public static int chargeAmountRequired = app.R.string.chargeAmountRequired;
  public static int chargeNameRequired = app.R.string.chargeNameRequired;
  public static int chatWithName = app.R.string.chatWithName;
  public static int chat_preview_placeholder = app.R.string.chat_preview_placeholder;
  public static int chooseFromGallery = app.R.string.chooseFromGallery;
  public static int choosePhotoLabel = app.R.string.choosePhotoLabel;
  public static int choose_photo = app.R.string.choose_photo;
  public static int cityLabel = app.R.string.cityLabel;
  public static int clear = app.R.string.clear;
  public static int clickActionLabel = app.R.string.clickActionLabel;
  public static int coBorrowerTitle = app.R.string.coBorrowerTitle;
  public static int companyLabel = app.R.string.companyLabel;
  public static int comparisonColumnHeader = app.R.string.comparisonColumnHeader;
  public static int completedLoanTasksTitle = app.R.string.completedLoanTasksTitle;
  public static int completed_tasks = app.R.string.completed_tasks;
  public static int confirm = app.R.string.confirm;
  public static int confirmButtonLabel = app.R.string.confirmButtonLabel;
  /**
   * A full set for a confirm dialog: message, a Format variant of the message, No, Title and Yes.
   * The Format variant is a separate resource from the plain message.
   */
  public static int confirmDialogMessage = app.R.string.confirmDialogMessage;
  public static int confirmDialogMessageFormat = app.R.string.confirmDialogMessageFormat;
  public static int confirmDialogNo = app.R.string.confirmDialogNo;
  public static int confirmDialogTitle = app.R.string.confirmDialogTitle;
  public static int confirmDialogYes = app.R.string.confirmDialogYes;
  public static int confirmPhoneLabel = app.R.string.confirmPhoneLabel;
  public static int confirmPhoneMismatch = app.R.string.confirmPhoneMismatch;
  /**
   * confirm_button_label and confirmButtonLabel, two lines apart in spelling only, are different
   * fields with different sources.
   */
  public static int confirm_button_label = app.R.string.confirm_button_label;
  public static int consentRequiredWarning = app.R.string.consentRequiredWarning;
  public static int contactAction = app.R.string.contactAction;
  public static int contactInfoSelectTitle = app.R.string.contactInfoSelectTitle;
  public static int contactInfoTitle = app.R.string.contactInfoTitle;
  public static int contactPhoneLabel = app.R.string.contactPhoneLabel;
  public static int contact_name_fallback = app.R.string.contact_name_fallback;
  public static int contacts_permission_description = app.R.string.contacts_permission_description;
  public static int contacts_permission_title = app.R.string.contacts_permission_title;
  public static int contentText = app.R.string.contentText;
  public static int countFormat = app.R.string.countFormat;
  public static int countPlaceholder = app.R.string.countPlaceholder;
  public static int countryInvalid = app.R.string.countryInvalid;
  public static int countryLabel = app.R.string.countryLabel;
  public static int createNewBorrower = app.R.string.createNewBorrower;
  public static int createNewPartner = app.R.string.createNewPartner;
  public static int created_at_format = app.R.string.created_at_format;
  public static int credit_reports = app.R.string.credit_reports;
  public static int credit_reports_desc = app.R.string.credit_reports_desc;
  public static int credit_reports_ready = app.R.string.credit_reports_ready;
  public static int cropConfirm = app.R.string.cropConfirm;
  public static int cropHint = app.R.string.cropHint;
  public static int cropImageDescription = app.R.string.cropImageDescription;
  /**
   * Crop tips are numbered 1 and 2, each with a text and a title field. Adding a third tip means
   * adding both fields.
   */
  public static int cropTipText1 = app.R.string.cropTipText1;
  public static int cropTipText2 = app.R.string.cropTipText2;
  public static int cropTipTitle1 = app.R.string.cropTipTitle1;
  public static int cropTipTitle2 = app.R.string.cropTipTitle2;
  public static int cropTitle = app.R.string.cropTitle;
  public static int crop_progress_message = app.R.string.crop_progress_message;
  public static int customPaymentDescription = app.R.string.customPaymentDescription;
  public static int custom_form_subtitle = app.R.string.custom_form_subtitle;
  public static int customizeDescription = app.R.string.customizeDescription;
  public static int customizeHeader = app.R.string.customizeHeader;
  /**
   * d2 sorts before dateOfBirthLabel because '2' (0x32) is below 'a' (0x61).
   */
  public static int d2 = app.R.string.d2;
  public static int dateOfBirthLabel = app.R.string.dateOfBirthLabel;
  public static int defaultContactLabel = app.R.string.defaultContactLabel;
  public static int defaultDocName = app.R.string.defaultDocName;
  public static int defaultHeadline = app.R.string.defaultHeadline;
  public static int defaultTitle = app.R.string.defaultTitle;
  public static int delete = app.R.string.delete;
  /**
   * Confirm, message and title ids for deleting a contact. deleteLoanApp has its own set of four a
   * few lines below.
   */
  public static int deleteContactConfirm = app.R.string.deleteContactConfirm;
  public static int deleteContactMessage = app.R.string.deleteContactMessage;
  public static int deleteContactTitle = app.R.string.deleteContactTitle;
  public static int deleteDraftMessage = app.R.string.deleteDraftMessage;
  public static int deleteFailedMessage = app.R.string.deleteFailedMessage;
  public static int deleteLoanAppConfirmation = app.R.string.deleteLoanAppConfirmation;
  public static int deleteLoanAppFailed = app.R.string.deleteLoanAppFailed;
  public static int deleteLoanAppMessage = app.R.string.deleteLoanAppMessage;
  public static int deleteLoanAppTitle = app.R.string.deleteLoanAppTitle;
  /**
   * dialogCancel, dialogNoButton and dialogPositiveButton are a separate set from confirmDialogNo
   * and confirmDialogYes above.
   */
  public static int dialogCancel = app.R.string.dialogCancel;
  public static int dialogNoButton = app.R.string.dialogNoButton;
  public static int dialogPositiveButton = app.R.string.dialogPositiveButton;
  public static int disabled_label = app.R.string.disabled_label;
  public static int disclaimerTitle = app.R.string.disclaimerTitle;
  public static int disconnectedConfirmButton = app.R.string.disconnectedConfirmButton;
  public static int disconnectedMessage = app.R.string.disconnectedMessage;
  public static int disconnectedTitle = app.R.string.disconnectedTitle;
  public static int dismissLabel = app.R.string.dismissLabel;
  public static int dobHint = app.R.string.dobHint;
  public static int documentName = app.R.string.documentName;
  public static int document_portal_empty_message = app.R.string.document_portal_empty_message;
  public static int document_portal_empty_title = app.R.string.document_portal_empty_title;
  public static int document_status = app.R.string.document_status;
  public static int document_submit_error = app.R.string.document_submit_error;
  public static int download_permission_error = app.R.string.download_permission_error;
  public static int duFindingsTitle = app.R.string.duFindingsTitle;
  public static int dueDateFormat = app.R.string.dueDateFormat;
  public static int edit = app.R.string.edit;
  public static int editButtonLabel = app.R.string.editButtonLabel;
  public static int editIconDescription = app.R.string.editIconDescription;
  public static int editLoanApp = app.R.string.editLoanApp;
  public static int edit_partner_title = app.R.string.edit_partner_title;
  public static int eligibleLabel = app.R.string.eligibleLabel;
  public static int email = app.R.string.email;
  public static int emailBody = app.R.string.emailBody;
  public static int emailBorrower = app.R.string.emailBorrower;
  public static int emailChooserTitle = app.R.string.emailChooserTitle;
  public static int emailIconDescription = app.R.string.emailIconDescription;
  public static int emailLabel = app.R.string.emailLabel;
  public static int emailLoginTab = app.R.string.emailLoginTab;
  public static int emailOption = app.R.string.emailOption;
  public static int emailPlaceholder = app.R.string.emailPlaceholder;
  public static int emailSentMessage = app.R.string.emailSentMessage;
  public static int emailSubject = app.R.string.emailSubject;
  public static int email_on_completion = app.R.string.email_on_completion;
  public static int emptyNotesImageDescription = app.R.string.emptyNotesImageDescription;
  public static int emptyNotesMessage = app.R.string.emptyNotesMessage;
  public static int emptyNotesTitle = app.R.string.emptyNotesTitle;
  public static int emptyStateDescription = app.R.string.emptyStateDescription;
  public static int empty_chat_list = app.R.string.empty_chat_list;
  public static int empty_chat_list_no_create = app.R.string.empty_chat_list_no_create;
  public static int empty_message = app.R.string.empty_message;
  public static int empty_state_label = app.R.string.empty_state_label;
  public static int entriesTitle = app.R.string.entriesTitle;
  /**
   * A message and title pair for an auth failure. Both names start with err_, which places them
   * before the errorLoadingPdf group in the sort.
   */
  public static int err_auth_failure_msg = app.R.string.err_auth_failure_msg;
  public static int err_auth_failure_title = app.R.string.err_auth_failure_title;
  public static int errorLoadingPdf = app.R.string.errorLoadingPdf;
  public static int errorMessage = app.R.string.errorMessage;
  public static int errorTitle = app.R.string.errorTitle;
  /**
   * error_creating_partner and error_updating_partner pair with partner_created and
   * partner_updated further down.
   */
  public static int error_creating_partner = app.R.string.error_creating_partner;
  public static int error_generic = app.R.string.error_generic;
  public static int error_label = app.R.string.error_label;
  public static int error_loading_links = app.R.string.error_loading_links;
  public static int error_network_message = app.R.string.error_network_message;
  public static int error_saving_links = app.R.string.error_saving_links;
  public static int error_updating_partner = app.R.string.error_updating_partner;
  public static int esignUnavailableMessage = app.R.string.esignUnavailableMessage;
  public static int esignUnavailableTitle = app.R.string.esignUnavailableTitle;
  public static int evidence_of_insurance_subtitle = app.R.string.evidence_of_insurance_subtitle;
  public static int evidence_of_insurance_title = app.R.string.evidence_of_insurance_title;
  public static int exit_dialog_dismiss = app.R.string.exit_dialog_dismiss;
  public static int exit_dialog_exit = app.R.string.exit_dialog_exit;
  public static int exit_dialog_title = app.R.string.exit_dialog_title;
  /**
   * Six expert chooser ids and, below, four for the expert info dialog. Their shared prefixes keep
   * each set together in the sort.
   */
  public static int expert_chooser_continue = app.R.string.expert_chooser_continue;
  public static int expert_chooser_empty_message = app.R.string.expert_chooser_empty_message;
  public static int expert_chooser_empty_title = app.R.string.expert_chooser_empty_title;
  public static int expert_chooser_info_button = app.R.string.expert_chooser_info_button;
  public static int expert_chooser_search_hint = app.R.string.expert_chooser_search_hint;
  public static int expert_chooser_title = app.R.string.expert_chooser_title;
  public static int expert_info_dialog_assign_default = app.R.string.expert_info_dialog_assign_default;
  public static int expert_info_dialog_dismiss = app.R.string.expert_info_dialog_dismiss;
  public static int expert_info_dialog_message = app.R.string.expert_info_dialog_message;
  public static int expert_info_dialog_title = app.R.string.expert_info_dialog_title;
  public static int exportContactLabel = app.R.string.exportContactLabel;
  /**
   * f1 here and F1 near the top differ in case and in source: f1 reads app.R.string.f1, while F1
   * reads app.R.drawable.F1.
   */
  public static int f1 = app.R.string.f1;
  public static int findingTitleFormat = app.R.string.findingTitleFormat;
  public static int findingsErrorMessage = app.R.string.findingsErrorMessage;
  public static int findingsTitle = app.R.string.findingsTitle;
  public static int firstNameLabel = app.R.string.firstNameLabel;
  public static int first_name_required = app.R.string.first_name_required;
  /**
   * fo sorts before footerTitle because a name that is a prefix of another comes first.
   */
  public static int fo = app.R.string.fo;
  public static int footerTitle = app.R.string.footerTitle;
  public static int form_request_load_error = app.R.string.form_request_load_error;
  public static int form_request_status = app.R.string.form_request_status;
  public static int form_save_error = app.R.string.form_save_error;
  public static int galleryCropError = app.R.string.galleryCropError;
  public static int genericError = app.R.string.genericError;
  public static int generic_error = app.R.string.generic_error;
  public static int get_started = app.R.string.get_started;
  public static int gg = app.R.string.gg;
  public static int glossaryDescription = app.R.string.glossaryDescription;
  public static int glossaryTitle = app.R.string.glossaryTitle;
  public static int got_it = app.R.string.got_it;
  public static int gp = app.R.string.gp;
  public static int groupChatTitle = app.R.string.groupChatTitle;
  public static int hard_credit_check = app.R.string.hard_credit_check;
  public static int headerImageDescription = app.R.string.headerImageDescription;
  public static int headerSectionTitle = app.R.string.headerSectionTitle;
  public static int headerText = app.R.string.headerText;
  public static int headerTitle = app.R.string.headerTitle;
  public static int hidden_action_label = app.R.string.hidden_action_label;
  public static int historyLog = app.R.string.historyLog;
  public static int hp = app.R.string.hp;
  public static int iconContentDescription = app.R.string.iconContentDescription;
  public static int iconDescription = app.R.string.iconDescription;
  /**
   * icon_content_description and iconContentDescription, two lines up, read different app.R.string
   * fields.
   */
  public static int icon_content_description = app.R.string.icon_content_description;
  public static int icon_label = app.R.string.icon_label;
  public static int imageUploadError = app.R.string.imageUploadError;
  public static int institutionLabel = app.R.string.institutionLabel;
  public static int invalidDateError = app.R.string.invalidDateError;
  /**
   * Phone validation has at least three ids: invalidPhoneNumber, invalid_phone and, later,
   * phoneInvalid. Each reads a different resource.
   */
  public static int invalidPhoneNumber = app.R.string.invalidPhoneNumber;
  public static int invalidSsnError = app.R.string.invalidSsnError;
  public static int invalid_email = app.R.string.invalid_email;
  public static int invalid_phone = app.R.string.invalid_phone;
  public static int itemsCountMessage = app.R.string.itemsCountMessage;
  public static int labelText = app.R.string.labelText;
  public static int label_is_required = app.R.string.label_is_required;
  public static int lastNameLabel = app.R.string.lastNameLabel;
  public static int lastUpdatedFormat = app.R.string.lastUpdatedFormat;
  public static int lastUpdatedLabel = app.R.string.lastUpdatedLabel;
  public static int last_name_required = app.R.string.last_name_required;
  public static int letters = app.R.string.letters;
  public static int liabilitiesLoading = app.R.string.liabilitiesLoading;
  public static int liabilityType = app.R.string.liabilityType;
  public static int licenseInfo = app.R.string.licenseInfo;
  public static int licenseInfoLabel = app.R.string.licenseInfoLabel;
  public static int licenseLabel = app.R.string.licenseLabel;
  public static int licenses = app.R.string.licenses;
  public static int licensesLabel = app.R.string.licensesLabel;
  public static int licenses_for_name = app.R.string.licenses_for_name;
  public static int linkTitleHint = app.R.string.linkTitleHint;
  public static int linkUrlHint = app.R.string.linkUrlHint;
  public static int linksTitleFormat = app.R.string.linksTitleFormat;
  public static int load_messages_error = app.R.string.load_messages_error;
  public static int load_progress_message = app.R.string.load_progress_message;
  public static int loadingFindingsTitle = app.R.string.loadingFindingsTitle;
  public static int loadingMessage = app.R.string.loadingMessage;
  public static int loadingText = app.R.string.loadingText;
  public static int loan = app.R.string.loan;
  public static int loanAccessConsentIntro = app.R.string.loanAccessConsentIntro;
  /**
   * loanAmountLabel and loan_amount_format read different resources, a label and a Format-named
   * string.
   */
  public static int loanAmountLabel = app.R.string.loanAmountLabel;
  public static int loanAppDeleted = app.R.string.loanAppDeleted;
  public static int loanAppDetailsTitle = app.R.string.loanAppDetailsTitle;
  public static int loanAppUnavailable = app.R.string.loanAppUnavailable;
  public static int loanContextTip = app.R.string.loanContextTip;
  public static int loanDocsDate = app.R.string.loanDocsDate;
  public static int loanDocsNoDate = app.R.string.loanDocsNoDate;
  public static int loanDocsTitle = app.R.string.loanDocsTitle;
  public static int loanNumberFormat = app.R.string.loanNumberFormat;
  public static int loanPurposeLabel = app.R.string.loanPurposeLabel;
  public static int loan_amount_format = app.R.string.loan_amount_format;
  public static int loan_details = app.R.string.loan_details;
  public static int loan_id_format = app.R.string.loan_id_format;
  public static int loan_label = app.R.string.loan_label;
  public static int loan_officer_label = app.R.string.loan_officer_label;
  public static int loan_progress = app.R.string.loan_progress;
  public static int loan_request_failed = app.R.string.loan_request_failed;
  public static int loan_request_sent = app.R.string.loan_request_sent;
  /**
   * Four loan type labels, conventional, fha, other and va. No array or map links them here, so
   * choosing among them is done field by field in the caller.
   */
  public static int loan_type_conventional = app.R.string.loan_type_conventional;
  public static int loan_type_fha = app.R.string.loan_type_fha;
  public static int loan_type_other = app.R.string.loan_type_other;
  public static int loan_type_va = app.R.string.loan_type_va;
  public static int loans_label = app.R.string.loans_label;
  public static int loginPrimaryActionLabel = app.R.string.loginPrimaryActionLabel;
  public static int loginSecondaryActionLabel = app.R.string.loginSecondaryActionLabel;
  public static int loginTab = app.R.string.loginTab;
  public static int login_required = app.R.string.login_required;
  public static int lpaFindingsTitle = app.R.string.lpaFindingsTitle;
  public static int ltvLabel = app.R.string.ltvLabel;
  public static int ltvValuesFormat = app.R.string.ltvValuesFormat;
  public static int makeDefaultServicerConfirm = app.R.string.makeDefaultServicerConfirm;
  public static int makeDefaultServicerPrompt = app.R.string.makeDefaultServicerPrompt;
  /**
   * max_selected_format here and min_selected_format a little below are separate resources for the
   * two bounds.
   */
  public static int max_selected_format = app.R.string.max_selected_format;
  public static int me = app.R.string.me;
  /**
   * meSuffix sorts before me_social_email_body because 'S' (0x53) is below '_' (0x5F).
   */
  public static int meSuffix = app.R.string.meSuffix;
  public static int me_social_email_body = app.R.string.me_social_email_body;
  public static int me_social_email_subject = app.R.string.me_social_email_subject;
  public static int merchant_required = app.R.string.merchant_required;
  public static int messageBorrower = app.R.string.messageBorrower;
  /**
   * messageNotDelivered and message_not_delivered, a few lines apart, read different resources
   * despite the matching words.
   */
  public static int messageDelivered = app.R.string.messageDelivered;
  public static int messageNotDelivered = app.R.string.messageNotDelivered;
  public static int messagePrefix = app.R.string.messagePrefix;
  public static int message_not_delivered = app.R.string.message_not_delivered;
  public static int message_send_failed = app.R.string.message_send_failed;
  public static int message_sent = app.R.string.message_sent;
  public static int milestone_complete_format = app.R.string.milestone_complete_format;
  public static int milestone_current_format = app.R.string.milestone_current_format;
  public static int min_selected_format = app.R.string.min_selected_format;
  public static int missingChannelMessage = app.R.string.missingChannelMessage;
  public static int missingLoan = app.R.string.missingLoan;
  public static int missing_owner_guid = app.R.string.missing_owner_guid;
  public static int missing_owner_type = app.R.string.missing_owner_type;
  public static int mobilePhoneLabel = app.R.string.mobilePhoneLabel;
  public static int moreChatsTitle = app.R.string.moreChatsTitle;
  public static int nameLabel = app.R.string.nameLabel;
  public static int nameRequired = app.R.string.nameRequired;
  public static int newScanTitle = app.R.string.newScanTitle;
  public static int new_loan_app_prompt = app.R.string.new_loan_app_prompt;
  public static int new_share_success = app.R.string.new_share_success;
  public static int news = app.R.string.news;
  public static int newsDescription = app.R.string.newsDescription;
  public static int newsTitle = app.R.string.newsTitle;
  public static int nextButton = app.R.string.nextButton;
  public static int no = app.R.string.no;
  public static int noCaseFileId = app.R.string.noCaseFileId;
  public static int noCaseFileMessage = app.R.string.noCaseFileMessage;
  public static int noCaseFileTitle = app.R.string.noCaseFileTitle;
  public static int noContactsAppMessage = app.R.string.noContactsAppMessage;
  public static int noFindingsMessage = app.R.string.noFindingsMessage;
  public static int noItemsMessage = app.R.string.noItemsMessage;
  public static int no_email_client = app.R.string.no_email_client;
  public static int no_internet_connection = app.R.string.no_internet_connection;
  public static int no_partner_tasks = app.R.string.no_partner_tasks;
  public static int nonRejectableDocName = app.R.string.nonRejectableDocName;
  public static int none_selected = app.R.string.none_selected;
  public static int notSignedLabel = app.R.string.notSignedLabel;
  public static int noteScreenTitle = app.R.string.noteScreenTitle;
  public static int notes = app.R.string.notes;
  public static int notifications = app.R.string.notifications;
  public static int nsfCountLabel = app.R.string.nsfCountLabel;
  public static int officePhoneLabel = app.R.string.officePhoneLabel;
  public static int oo = app.R.string.oo;
  public static int openButtonLabel = app.R.string.openButtonLabel;
  public static int orderConfirmButton = app.R.string.orderConfirmButton;
  public static int orderConfirmMessage = app.R.string.orderConfirmMessage;
  public static int orderConfirmTitle = app.R.string.orderConfirmTitle;
  public static int orderCredit = app.R.string.orderCredit;
  public static int orderErrorMessage = app.R.string.orderErrorMessage;
  public static int orderErrorTitle = app.R.string.orderErrorTitle;
  public static int orderFailedTitle = app.R.string.orderFailedTitle;
  public static int order_new_report = app.R.string.order_new_report;
  public static int otherPhoneLabel = app.R.string.otherPhoneLabel;
  public static int other_hint_format = app.R.string.other_hint_format;
  public static int other_partner_header = app.R.string.other_partner_header;
  public static int pageOfTotal = app.R.string.pageOfTotal;
  public static int page_position_format = app.R.string.page_position_format;
  public static int partner_create_button = app.R.string.partner_create_button;
  public static int partner_created = app.R.string.partner_created;
  public static int partner_tasks_progress = app.R.string.partner_tasks_progress;
  public static int partner_update_button = app.R.string.partner_update_button;
  public static int partner_updated = app.R.string.partner_updated;
  /**
   * Passcode ids come in camelCase and snake_case pairs, such as passcodeRequiredTitle and
   * passcode_required_title, each with its own resource.
   */
  public static int passcodeDisabledLabel = app.R.string.passcodeDisabledLabel;
  public static int passcodeEnabledLabel = app.R.string.passcodeEnabledLabel;
  public static int passcodeRequiredMessage = app.R.string.passcodeRequiredMessage;
  public static int passcodeRequiredTitle = app.R.string.passcodeRequiredTitle;
  public static int passcode_required_message = app.R.string.passcode_required_message;
  public static int passcode_required_title = app.R.string.passcode_required_title;
  public static int passwordIconDescription = app.R.string.passwordIconDescription;
  public static int pay_for_borrower = app.R.string.pay_for_borrower;
  public static int payment_details_title = app.R.string.payment_details_title;
  public static int pdfReportTitle = app.R.string.pdfReportTitle;
  public static int pendingDateFormat = app.R.string.pendingDateFormat;
  public static int pendingDetailFormat = app.R.string.pendingDetailFormat;
  public static int pendingStatusTitle = app.R.string.pendingStatusTitle;
  public static int pendingSubtitleFormat = app.R.string.pendingSubtitleFormat;
  public static int pending_authorization_confirm = app.R.string.pending_authorization_confirm;
  public static int pending_authorization_message = app.R.string.pending_authorization_message;
  public static int pending_authorization_title = app.R.string.pending_authorization_title;
  public static int pending_finishing = app.R.string.pending_finishing;
  public static int pending_form_request_message = app.R.string.pending_form_request_message;
  public static int pending_form_request_message_value = app.R.string.pending_form_request_message_value;
  public static int pending_pricing = app.R.string.pending_pricing;
  public static int pending_rate_lock = app.R.string.pending_rate_lock;
  public static int pending_status_message = app.R.string.pending_status_message;
  public static int pending_status_title = app.R.string.pending_status_title;
  /**
   * Four persona labels: client, loan officer, partner and prospect.
   */
  public static int personaClient = app.R.string.personaClient;
  public static int personaLoanOfficer = app.R.string.personaLoanOfficer;
  public static int personaPartner = app.R.string.personaPartner;
  public static int personaProspect = app.R.string.personaProspect;
  public static int phoneChooserTitle = app.R.string.phoneChooserTitle;
  public static int phoneInvalid = app.R.string.phoneInvalid;
  public static int phoneLabel = app.R.string.phoneLabel;
  public static int phonePlaceholder = app.R.string.phonePlaceholder;
  public static int pickerTitle = app.R.string.pickerTitle;
  public static int po = app.R.string.po;
  public static int postalCodeLabel = app.R.string.postalCodeLabel;
  public static int preview_image_description = app.R.string.preview_image_description;
  public static int previous_reports = app.R.string.previous_reports;
  public static int primaryActionLabel = app.R.string.primaryActionLabel;
  public static int primaryButtonLabel = app.R.string.primaryButtonLabel;
  public static int primaryQuestion = app.R.string.primaryQuestion;
  public static int primary_share_option = app.R.string.primary_share_option;
  public static int privacyPolicyLink = app.R.string.privacyPolicyLink;
  public static int profile = app.R.string.profile;
  public static int profileCardTitle = app.R.string.profileCardTitle;
  public static int profileSectionTitle = app.R.string.profileSectionTitle;
  public static int profileSubtitle = app.R.string.profileSubtitle;
  public static int profileTitleLabel = app.R.string.profileTitleLabel;
  public static int prospectDateLabel = app.R.string.prospectDateLabel;
  public static int ratiosFormat = app.R.string.ratiosFormat;
  public static int ratiosLabel = app.R.string.ratiosLabel;
  public static int recommendationLabel = app.R.string.recommendationLabel;
  public static int refreshDu = app.R.string.refreshDu;
  public static int refreshLpa = app.R.string.refreshLpa;
  public static int regionLabel = app.R.string.regionLabel;
  /**
   * Reject outcomes come as action and message pairs for success and failure, plus rejectDocError
   * as a separate id.
   */
  public static int rejectDocError = app.R.string.rejectDocError;
  public static int rejectFailedAction = app.R.string.rejectFailedAction;
  public static int rejectFailedMessage = app.R.string.rejectFailedMessage;
  public static int rejectSuccessAction = app.R.string.rejectSuccessAction;
  public static int rejectSuccessMessage = app.R.string.rejectSuccessMessage;
  public static int reject_document_message = app.R.string.reject_document_message;
  public static int reject_reason_hint = app.R.string.reject_reason_hint;
  public static int rejected = app.R.string.rejected;
  public static int rejection_reason = app.R.string.rejection_reason;
  public static int relationship_warning_message = app.R.string.relationship_warning_message;
  public static int relationship_warning_negative = app.R.string.relationship_warning_negative;
  public static int relationship_warning_positive = app.R.string.relationship_warning_positive;
  public static int relationship_warning_title = app.R.string.relationship_warning_title;
  public static int removed_label_text = app.R.string.removed_label_text;
  public static int renameFailedMessage = app.R.string.renameFailedMessage;
  public static int reorder_credit = app.R.string.reorder_credit;
  public static int reply = app.R.string.reply;
  public static int reportApprovedOn = app.R.string.reportApprovedOn;
  public static int reportReadyOn = app.R.string.reportReadyOn;
  public static int reportTypeLabel = app.R.string.reportTypeLabel;
  /**
   * Two report type labels, primary and secondary, are separate from report names such as
   * credit_reports.
   */
  public static int report_type_primary = app.R.string.report_type_primary;
  public static int report_type_secondary = app.R.string.report_type_secondary;
  public static int requestActionLabel = app.R.string.requestActionLabel;
  public static int requestRevisions = app.R.string.requestRevisions;
  public static int requestTitle = app.R.string.requestTitle;
  public static int request_payment = app.R.string.request_payment;
  public static int requestedDocsTitle = app.R.string.requestedDocsTitle;
  public static int resendButton = app.R.string.resendButton;
  public static int resendInviteLabel = app.R.string.resendInviteLabel;
  public static int reservesLabel = app.R.string.reservesLabel;
  public static int reshare_title = app.R.string.reshare_title;
  public static int restart = app.R.string.restart;
  public static int retryLabel = app.R.string.retryLabel;
  public static int returnLoanApp = app.R.string.returnLoanApp;
  public static int return_loan_app_message = app.R.string.return_loan_app_message;
  public static int reviewTipText = app.R.string.reviewTipText;
  public static int reviewTipTitle = app.R.string.reviewTipTitle;
  public static int revisionHeaderEnd = app.R.string.revisionHeaderEnd;
  public static int revisionHeaderStart = app.R.string.revisionHeaderStart;
  public static int revisionInfo = app.R.string.revisionInfo;
  public static int revisionRequestLabel = app.R.string.revisionRequestLabel;
  public static int revisionTitle = app.R.string.revisionTitle;
  public static int revision_request_failed = app.R.string.revision_request_failed;
  public static int revision_requested = app.R.string.revision_requested;
  public static int revisions = app.R.string.revisions;
  /**
   * Four risk labels: approved, referral, rejected and unknown. Mapping a result to one of them is
   * left to the reader of these fields.
   */
  public static int risk_approved = app.R.string.risk_approved;
  public static int risk_referral = app.R.string.risk_referral;
  public static int risk_rejected = app.R.string.risk_rejected;
  public static int risk_unknown = app.R.string.risk_unknown;
  /**
   * Save has three ids, saveButton, saveButtonLabel and save_button, each from its own resource.
   */
  public static int saveButton = app.R.string.saveButton;
  public static int saveButtonLabel = app.R.string.saveButtonLabel;
  public static int saveChangesMessage = app.R.string.saveChangesMessage;
  public static int saveChangesTitle = app.R.string.saveChangesTitle;
  public static int save_button = app.R.string.save_button;
  /**
   * Scan filters 1 to 3 each have a description and a title field. scanFilterLabel is a single id
   * for the group.
   */
  public static int scanFilter1Description = app.R.string.scanFilter1Description;
  public static int scanFilter1Title = app.R.string.scanFilter1Title;
  public static int scanFilter2Description = app.R.string.scanFilter2Description;
  public static int scanFilter2Title = app.R.string.scanFilter2Title;
  public static int scanFilter3Description = app.R.string.scanFilter3Description;
  public static int scanFilter3Title = app.R.string.scanFilter3Title;
  public static int scanFilterLabel = app.R.string.scanFilterLabel;
  public static int scanTipIntroText = app.R.string.scanTipIntroText;
  public static int scanTipIntroTitle = app.R.string.scanTipIntroTitle;
  /**
   * Scan tips 1 to 3 each have a text and a title, with a separate intro text and title above
   * them.
   */
  public static int scanTipText1 = app.R.string.scanTipText1;
  public static int scanTipText2 = app.R.string.scanTipText2;
  public static int scanTipText3 = app.R.string.scanTipText3;
  public static int scanTipTitle1 = app.R.string.scanTipTitle1;
  public static int scanTipTitle2 = app.R.string.scanTipTitle2;
  public static int scanTipTitle3 = app.R.string.scanTipTitle3;
  public static int scannerBackTitle = app.R.string.scannerBackTitle;
  public static int scanner_page_title = app.R.string.scanner_page_title;
  public static int scanner_processing_error = app.R.string.scanner_processing_error;
  public static int screenTitle = app.R.string.screenTitle;
  public static int searchHint = app.R.string.searchHint;
  public static int secondaryButtonLabel = app.R.string.secondaryButtonLabel;
  public static int secondaryQuestion = app.R.string.secondaryQuestion;
  public static int secondary_label = app.R.string.secondary_label;
  public static int secondary_share_option = app.R.string.secondary_share_option;
  public static int selectFileLabel = app.R.string.selectFileLabel;
  public static int selectImageTitle = app.R.string.selectImageTitle;
  public static int selectStateOption = app.R.string.selectStateOption;
  public static int select_file = app.R.string.select_file;
  public static int select_merchant = app.R.string.select_merchant;
  public static int select_pdf_title = app.R.string.select_pdf_title;
  public static int select_title = app.R.string.select_title;
  public static int seller_agent_option = app.R.string.seller_agent_option;
  public static int send = app.R.string.send;
  public static int sendFailedMessage = app.R.string.sendFailedMessage;
  public static int sendRequestLabel = app.R.string.sendRequestLabel;
  public static int sendRevisionRequest = app.R.string.sendRevisionRequest;
  public static int send_message_title = app.R.string.send_message_title;
  public static int servicer_label = app.R.string.servicer_label;
  public static int services = app.R.string.services;
  public static int session_clear_error = app.R.string.session_clear_error;
  public static int share = app.R.string.share;
  public static int shareAction = app.R.string.shareAction;
  public static int shareAppTitle = app.R.string.shareAppTitle;
  public static int shareButton = app.R.string.shareButton;
  public static int shareChooseRecipient = app.R.string.shareChooseRecipient;
  public static int shareCompleteMessage = app.R.string.shareCompleteMessage;
  public static int shareCompleteTitle = app.R.string.shareCompleteTitle;
  public static int shareDescription = app.R.string.shareDescription;
  public static int shareFlowLabel = app.R.string.shareFlowLabel;
  public static int shareLinkLabel = app.R.string.shareLinkLabel;
  public static int shareLinksHeader = app.R.string.shareLinksHeader;
  public static int shareSettings = app.R.string.shareSettings;
  public static int shareWithAPartner = app.R.string.shareWithAPartner;
  public static int shareWithThisPartner = app.R.string.shareWithThisPartner;
  /**
   * Borrower and partner share fields form matching sets of info, label and name_error ids.
   * Partner also has a status_match id.
   */
  public static int share_borrower_info = app.R.string.share_borrower_info;
  public static int share_borrower_label = app.R.string.share_borrower_label;
  public static int share_borrower_name_error = app.R.string.share_borrower_name_error;
  public static int share_email_chooser_title = app.R.string.share_email_chooser_title;
  public static int share_email_failed = app.R.string.share_email_failed;
  public static int share_email_hint = app.R.string.share_email_hint;
  public static int share_html_chooser_title = app.R.string.share_html_chooser_title;
  public static int share_name_hint = app.R.string.share_name_hint;
  public static int share_no_app_found = app.R.string.share_no_app_found;
  public static int share_note_hint = app.R.string.share_note_hint;
  public static int share_partner_info = app.R.string.share_partner_info;
  public static int share_partner_label = app.R.string.share_partner_label;
  public static int share_partner_name_error = app.R.string.share_partner_name_error;
  public static int share_partner_status_match = app.R.string.share_partner_status_match;
  public static int share_pdf_chooser_title = app.R.string.share_pdf_chooser_title;
  public static int share_phone_hint = app.R.string.share_phone_hint;
  public static int share_send = app.R.string.share_send;
  public static int share_title = app.R.string.share_title;
  public static int showDialogLabel = app.R.string.showDialogLabel;
  public static int signInTitle = app.R.string.signInTitle;
  public static int signOut = app.R.string.signOut;
  public static int signedLabel = app.R.string.signedLabel;
  public static int sixtyDayAverageBalanceLabel = app.R.string.sixtyDayAverageBalanceLabel;
  public static int smsBody = app.R.string.smsBody;
  public static int sms_msg = app.R.string.sms_msg;
  public static int sms_negative_button = app.R.string.sms_negative_button;
  public static int sms_positive_button = app.R.string.sms_positive_button;
  public static int sms_title = app.R.string.sms_title;
  public static int soft_credit_check = app.R.string.soft_credit_check;
  public static int sortScreenTitle = app.R.string.sortScreenTitle;
  public static int ssnHint = app.R.string.ssnHint;
  public static int ssnLabel = app.R.string.ssnLabel;
  public static int start = app.R.string.start;
  public static int startNewFormat = app.R.string.startNewFormat;
  public static int stateLabel = app.R.string.stateLabel;
  public static int statePlaceholder = app.R.string.statePlaceholder;
  /**
   * Seven status labels in camelCase, then three in snake_case below. The two sets read different
   * resources.
   */
  public static int statusApproved = app.R.string.statusApproved;
  public static int statusFailed = app.R.string.statusFailed;
  public static int statusRefer = app.R.string.statusRefer;
  public static int statusRejected = app.R.string.statusRejected;
  public static int statusSubmitted = app.R.string.statusSubmitted;
  public static int statusSubmitting = app.R.string.statusSubmitting;
  public static int statusUnknown = app.R.string.statusUnknown;
  public static int status_accepted = app.R.string.status_accepted;
  public static int status_rejected = app.R.string.status_rejected;
  public static int status_requested = app.R.string.status_requested;
  /**
   * Three street ids: street1Label, street2Label and streetLabel, each a separate resource.
   */
  public static int street1Label = app.R.string.street1Label;
  public static int street2Label = app.R.string.street2Label;
  public static int streetLabel = app.R.string.streetLabel;
  /**
   * Submit has several ids: submit, submitButton, submitLabel and the submitAndClose and
   * submitLoanApp sets. Each reads its own resource.
   */
  public static int submit = app.R.string.submit;
  public static int submitAndCloseMessage = app.R.string.submitAndCloseMessage;
  public static int submitAndCloseTitle = app.R.string.submitAndCloseTitle;
  public static int submitButton = app.R.string.submitButton;
  public static int submitLabel = app.R.string.submitLabel;
  public static int submitLoanAppMessage = app.R.string.submitLoanAppMessage;
  public static int submitLoanAppTitle = app.R.string.submitLoanAppTitle;
  public static int submitting = app.R.string.submitting;
  public static int subtitleLabel = app.R.string.subtitleLabel;
  public static int summaryActionLabel = app.R.string.summaryActionLabel;
  public static int supportPhoneFormat = app.R.string.supportPhoneFormat;
  public static int support_email_default = app.R.string.support_email_default;
  public static int support_hours_default = app.R.string.support_hours_default;
  public static int support_phone_default = app.R.string.support_phone_default;
  public static int switchBorrower = app.R.string.switchBorrower;
  public static int tabBorrower = app.R.string.tabBorrower;
  public static int tabCoBorrower = app.R.string.tabCoBorrower;
  /**
   * takePhoto, takePictureLabel and take_photo read three different resources.
   */
  public static int takePhoto = app.R.string.takePhoto;
  public static int takePictureLabel = app.R.string.takePictureLabel;
  public static int take_photo = app.R.string.take_photo;
  public static int tasksTitle = app.R.string.tasksTitle;
  public static int teamMemberPhoneLabel = app.R.string.teamMemberPhoneLabel;
  public static int termsAndConditionsConsent = app.R.string.termsAndConditionsConsent;
  public static int termsHeader = app.R.string.termsHeader;
  public static int termsLinkIntro = app.R.string.termsLinkIntro;
  public static int termsLinkLabel = app.R.string.termsLinkLabel;
  public static int termsLinkLenderSuffix = app.R.string.termsLinkLenderSuffix;
  public static int text = app.R.string.text;
  public static int textCellPhoneLabel = app.R.string.textCellPhoneLabel;
  public static int textContactPhoneLabel = app.R.string.textContactPhoneLabel;
  public static int textNumberLabel = app.R.string.textNumberLabel;
  public static int textOption = app.R.string.textOption;
  public static int textPhoneLabel = app.R.string.textPhoneLabel;
  public static int tipsDoneLabel = app.R.string.tipsDoneLabel;
  public static int tipsNextLabel = app.R.string.tipsNextLabel;
  public static int totalDebtLabel = app.R.string.totalDebtLabel;
  public static int totalIncomeLabel = app.R.string.totalIncomeLabel;
  public static int transactionsLabel = app.R.string.transactionsLabel;
  public static int twoFactorMessage = app.R.string.twoFactorMessage;
  public static int twoFactorTitle = app.R.string.twoFactorTitle;
  public static int unavailableMessage = app.R.string.unavailableMessage;
  public static int unavailableTitle = app.R.string.unavailableTitle;
  public static int unified_share_flow_notifications_title = app.R.string.unified_share_flow_notifications_title;
  public static int unknown_owner_type = app.R.string.unknown_owner_type;
  public static int untitled_pdf_doc = app.R.string.untitled_pdf_doc;
  public static int updateErrorMessage = app.R.string.updateErrorMessage;
  public static int updateSuccessMessage = app.R.string.updateSuccessMessage;
  public static int updated_at_format = app.R.string.updated_at_format;
  public static int uploadLogo = app.R.string.uploadLogo;
  public static int uploadProfilePhoto = app.R.string.uploadProfilePhoto;
  /**
   * v1 sorts before value_is_required because '1' (0x31) is below 'a' (0x61).
   */
  public static int v1 = app.R.string.v1;
  public static int value_is_required = app.R.string.value_is_required;
  public static int valuesColumnHeader = app.R.string.valuesColumnHeader;
  public static int viewAllFindings = app.R.string.viewAllFindings;
  public static int viewCreditReports = app.R.string.viewCreditReports;
  public static int viewPdfReport = app.R.string.viewPdfReport;
  public static int viewProfileButton = app.R.string.viewProfileButton;
  public static int view_full_report = app.R.string.view_full_report;
  /**
   * The voa ids start here and run to the end of the group. They are sorted by name, not grouped
   * by screen, so related messages may sit apart.
   */
  public static int voaCheckFailed = app.R.string.voaCheckFailed;
  public static int voaLoadError = app.R.string.voaLoadError;
  public static int voaUnavailable = app.R.string.voaUnavailable;
  public static int voa_fix_link_sent = app.R.string.voa_fix_link_sent;
  /**
   * The invalid credentials ids come in two forms, one with a message and title and one no_action
   * set with a footer and title.
   */
  public static int voa_invalid_credentials_message = app.R.string.voa_invalid_credentials_message;
  public static int voa_invalid_credentials_no_action_footer = app.R.string.voa_invalid_credentials_no_action_footer;
  public static int voa_invalid_credentials_no_action_title = app.R.string.voa_invalid_credentials_no_action_title;
  public static int voa_invalid_credentials_title = app.R.string.voa_invalid_credentials_title;
  public static int voa_mfa_message = app.R.string.voa_mfa_message;
  public static int voa_mfa_title = app.R.string.voa_mfa_title;
  public static int voa_needs_user_action_message = app.R.string.voa_needs_user_action_message;
  public static int voa_needs_user_action_title = app.R.string.voa_needs_user_action_title;
  public static int voa_refresh_error_footer = app.R.string.voa_refresh_error_footer;
  public static int voa_refresh_error_message = app.R.string.voa_refresh_error_message;
  public static int voa_refresh_error_page_title = app.R.string.voa_refresh_error_page_title;
  public static int voa_refresh_error_title = app.R.string.voa_refresh_error_title;
  public static int voa_refresh_period_expired_footer = app.R.string.voa_refresh_period_expired_footer;
  public static int voa_refresh_period_expired_title = app.R.string.voa_refresh_period_expired_title;
  public static int voa_request_confirmation_message = app.R.string.voa_request_confirmation_message;
  public static int voa_request_failed = app.R.string.voa_request_failed;
  public static int voa_request_submitted = app.R.string.voa_request_submitted;
  public static int voa_retriable_refresh_error_message = app.R.string.voa_retriable_refresh_error_message;
  /**
   * voie ids: a title, order contact and order done labels, and ordered and previously ordered
   * messages.
   */
  public static int voieTitle = app.R.string.voieTitle;
  public static int voie_order_contact = app.R.string.voie_order_contact;
  public static int voie_order_done = app.R.string.voie_order_done;
  public static int voie_ordered_message = app.R.string.voie_ordered_message;
  public static int voie_previously_ordered_message = app.R.string.voie_previously_ordered_message;
  public static int websiteLabel = app.R.string.websiteLabel;
  /**
   * y3 sorts before yes because '3' (0x33) is below 'e' (0x65).
   */
  public static int y3 = app.R.string.y3;
  public static int yes = app.R.string.yes;
  /**
   * Last field of the outer class. zipLabel differs from zipCodeInvalid in the validation group
   * near the top; each reads its own app.R.string field.
   */
  public static int zipLabel = app.R.string.zipLabel;
  /**
   * A nested static class named like app.R.string, reached as ResourceIds.string followed by the
   * field name. Its initializers run on its own first use, not when ResourceIds initializes.
   * Reading one of its fields does not initialize the outer class.
   */
  public static final class string {
    /**
     * Read from app.R.string when the nested class initializes, or copied at build time if that
     * app.R field is a compile-time constant.
     */
    public static int save_address_error_message = app.R.string.save_address_error_message;
    /**
     * validation_error_message and validation_secondary_error_message on the next line are two
     * separate resources, one for the main error and one for a secondary one.
     */
    public static int validation_error_message = app.R.string.validation_error_message;
    public static int validation_secondary_error_message = app.R.string.validation_secondary_error_message;
  }
}
