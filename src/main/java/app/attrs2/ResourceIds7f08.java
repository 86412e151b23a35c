/*
 * Lists 245 int identifiers in ascending order, each field named by its value in hex, from
 * 0x7F0801B3 (2131231155) to 0x7F0802CB (2131231435). All values share the high half 0x7F08, whose
 * base is 2131230720. A field's low half is therefore its value minus that base: 2131231155 −
 * 2131230720 = 435 = 0x1B3. Long stretches are contiguous, so neighbouring fields in them differ
 * by exactly one.
 */
package app.attrs2;

/**
 * The class is abstract and has no members except fields. The fields are public, static and not
 * final, so callers read them at run time instead of having the numbers inlined, and any code can
 * reassign one for every later reader.
 */
public abstract class ResourceIds7f08 {
  /**
   * This is the first value, 0x7F0801B3, and it pairs with 0x7F0801B4. Identifiers 0x7F0801B5
   * through 0x7F0801B7 are absent, so the next value is four higher.
   */
  public static int res_7f0801b3 = 2131231155;
  public static int res_7f0801b4 = 2131231156;
  /**
   * Five consecutive values, 2131231160 through 2131231164 (0x7F0801B8 to 0x7F0801BC), follow.
   * After them, five identifiers, 0x1BD to 0x1C1, are skipped.
   */
  public static int res_7f0801b8 = 2131231160;
  public static int res_7f0801b9 = 2131231161;
  public static int res_7f0801ba = 2131231162;
  public static int res_7f0801bb = 2131231163;
  public static int res_7f0801bc = 2131231164;
  /**
   * Four consecutive values, 0x7F0801C2 to 0x7F0801C5 (2131231170 to 2131231173). Only 0x7F0801C6
   * is missing before the next run.
   */
  public static int res_7f0801c2 = 2131231170;
  public static int res_7f0801c3 = 2131231171;
  public static int res_7f0801c4 = 2131231172;
  public static int res_7f0801c5 = 2131231173;
  /**
   * Starts a 28-value run that ends at 0x7F0801E2 (2131231202): 0x1E2 − 0x1C7 = 27, plus one for
   * the first entry.
   */
  public static int res_7f0801c7 = 2131231175;
  public static int res_7f0801c8 = 2131231176;
  public static int res_7f0801c9 = 2131231177;
  public static int res_7f0801ca = 2131231178;
  public static int res_7f0801cb = 2131231179;
  public static int res_7f0801cc = 2131231180;
  public static int res_7f0801cd = 2131231181;
  public static int res_7f0801ce = 2131231182;
  public static int res_7f0801cf = 2131231183;
  public static int res_7f0801d0 = 2131231184;
  public static int res_7f0801d1 = 2131231185;
  public static int res_7f0801d2 = 2131231186;
  public static int res_7f0801d3 = 2131231187;
  public static int res_7f0801d4 = 2131231188;
  public static int res_7f0801d5 = 2131231189;
  public static int res_7f0801d6 = 2131231190;
  /**
   * 0x7F0801D6 sits 0x1D6 = 470 above the class base: 2131230720 + 470 = 2131231190.
   */
  public static int res_7f0801d7 = 2131231191;
  public static int res_7f0801d8 = 2131231192;
  public static int res_7f0801d9 = 2131231193;
  public static int res_7f0801da = 2131231194;
  public static int res_7f0801db = 2131231195;
  public static int res_7f0801dc = 2131231196;
  public static int res_7f0801dd = 2131231197;
  public static int res_7f0801de = 2131231198;
  public static int res_7f0801df = 2131231199;
  public static int res_7f0801e0 = 2131231200;
  public static int res_7f0801e1 = 2131231201;
  public static int res_7f0801e2 = 2131231202;
  /**
   * 0x7F0801E3 is not declared, so the value steps by two here, from 2131231202 to 2131231204.
   * This entry opens the longest run in the class: 149 consecutive values up to 0x7F080278.
   */
  public static int res_7f0801e4 = 2131231204;
  public static int res_7f0801e5 = 2131231205;
  public static int res_7f0801e6 = 2131231206;
  public static int res_7f0801e7 = 2131231207;
  public static int res_7f0801e8 = 2131231208;
  public static int res_7f0801e9 = 2131231209;
  public static int res_7f0801ea = 2131231210;
  public static int res_7f0801eb = 2131231211;
  public static int res_7f0801ec = 2131231212;
  public static int res_7f0801ed = 2131231213;
  public static int res_7f0801ee = 2131231214;
  public static int res_7f0801ef = 2131231215;
  /**
   * 0x7F0801F0 is 2131231216. Counting up by one per line from 2131231204 reaches it after twelve
   * steps, a quick check that an edit to this run has not shifted a value.
   */
  public static int res_7f0801f0 = 2131231216;
  public static int res_7f0801f1 = 2131231217;
  public static int res_7f0801f2 = 2131231218;
  public static int res_7f0801f3 = 2131231219;
  public static int res_7f0801f4 = 2131231220;
  public static int res_7f0801f5 = 2131231221;
  public static int res_7f0801f6 = 2131231222;
  public static int res_7f0801f7 = 2131231223;
  public static int res_7f0801f8 = 2131231224;
  public static int res_7f0801f9 = 2131231225;
  public static int res_7f0801fa = 2131231226;
  public static int res_7f0801fb = 2131231227;
  public static int res_7f0801fc = 2131231228;
  public static int res_7f0801fd = 2131231229;
  public static int res_7f0801fe = 2131231230;
  public static int res_7f0801ff = 2131231231;
  /**
   * The low half here is 0x200 = 512, and 2131230720 + 512 = 2131231232, so this field starts the
   * next 256-wide slice of the block.
   */
  public static int res_7f080200 = 2131231232;
  public static int res_7f080201 = 2131231233;
  public static int res_7f080202 = 2131231234;
  public static int res_7f080203 = 2131231235;
  public static int res_7f080204 = 2131231236;
  public static int res_7f080205 = 2131231237;
  public static int res_7f080206 = 2131231238;
  public static int res_7f080207 = 2131231239;
  public static int res_7f080208 = 2131231240;
  public static int res_7f080209 = 2131231241;
  public static int res_7f08020a = 2131231242;
  public static int res_7f08020b = 2131231243;
  public static int res_7f08020c = 2131231244;
  public static int res_7f08020d = 2131231245;
  public static int res_7f08020e = 2131231246;
  public static int res_7f08020f = 2131231247;
  /**
   * 0x7F080210 to 0x7F08021F keep the same step of one: 2131231248 + 15 = 2131231263.
   */
  public static int res_7f080210 = 2131231248;
  public static int res_7f080211 = 2131231249;
  public static int res_7f080212 = 2131231250;
  public static int res_7f080213 = 2131231251;
  public static int res_7f080214 = 2131231252;
  public static int res_7f080215 = 2131231253;
  public static int res_7f080216 = 2131231254;
  public static int res_7f080217 = 2131231255;
  public static int res_7f080218 = 2131231256;
  public static int res_7f080219 = 2131231257;
  public static int res_7f08021a = 2131231258;
  public static int res_7f08021b = 2131231259;
  public static int res_7f08021c = 2131231260;
  public static int res_7f08021d = 2131231261;
  public static int res_7f08021e = 2131231262;
  public static int res_7f08021f = 2131231263;
  /**
   * 0x7F080220 = 2131231264, which is 2131231232 + 32, i.e. 0x20 past 0x7F080200.
   */
  public static int res_7f080220 = 2131231264;
  public static int res_7f080221 = 2131231265;
  public static int res_7f080222 = 2131231266;
  public static int res_7f080223 = 2131231267;
  public static int res_7f080224 = 2131231268;
  public static int res_7f080225 = 2131231269;
  public static int res_7f080226 = 2131231270;
  public static int res_7f080227 = 2131231271;
  public static int res_7f080228 = 2131231272;
  public static int res_7f080229 = 2131231273;
  public static int res_7f08022a = 2131231274;
  public static int res_7f08022b = 2131231275;
  public static int res_7f08022c = 2131231276;
  public static int res_7f08022d = 2131231277;
  public static int res_7f08022e = 2131231278;
  public static int res_7f08022f = 2131231279;
  public static int res_7f080230 = 2131231280;
  public static int res_7f080231 = 2131231281;
  public static int res_7f080232 = 2131231282;
  public static int res_7f080233 = 2131231283;
  public static int res_7f080234 = 2131231284;
  public static int res_7f080235 = 2131231285;
  public static int res_7f080236 = 2131231286;
  public static int res_7f080237 = 2131231287;
  public static int res_7f080238 = 2131231288;
  public static int res_7f080239 = 2131231289;
  public static int res_7f08023a = 2131231290;
  public static int res_7f08023b = 2131231291;
  public static int res_7f08023c = 2131231292;
  public static int res_7f08023d = 2131231293;
  public static int res_7f08023e = 2131231294;
  public static int res_7f08023f = 2131231295;
  /**
   * 0x7F080240 = 2131231296. At this point the run has climbed 92 values from its start at
   * 0x7F0801E4 (2131231204).
   */
  public static int res_7f080240 = 2131231296;
  public static int res_7f080241 = 2131231297;
  public static int res_7f080242 = 2131231298;
  public static int res_7f080243 = 2131231299;
  public static int res_7f080244 = 2131231300;
  public static int res_7f080245 = 2131231301;
  public static int res_7f080246 = 2131231302;
  public static int res_7f080247 = 2131231303;
  public static int res_7f080248 = 2131231304;
  public static int res_7f080249 = 2131231305;
  public static int res_7f08024a = 2131231306;
  public static int res_7f08024b = 2131231307;
  public static int res_7f08024c = 2131231308;
  public static int res_7f08024d = 2131231309;
  public static int res_7f08024e = 2131231310;
  public static int res_7f08024f = 2131231311;
  public static int res_7f080250 = 2131231312;
  public static int res_7f080251 = 2131231313;
  public static int res_7f080252 = 2131231314;
  public static int res_7f080253 = 2131231315;
  public static int res_7f080254 = 2131231316;
  public static int res_7f080255 = 2131231317;
  public static int res_7f080256 = 2131231318;
  public static int res_7f080257 = 2131231319;
  public static int res_7f080258 = 2131231320;
  public static int res_7f080259 = 2131231321;
  public static int res_7f08025a = 2131231322;
  public static int res_7f08025b = 2131231323;
  public static int res_7f08025c = 2131231324;
  public static int res_7f08025d = 2131231325;
  public static int res_7f08025e = 2131231326;
  public static int res_7f08025f = 2131231327;
  /**
   * 0x7F080260 = 2131231328: the base 2131230720 plus 0x260, which is 608.
   */
  public static int res_7f080260 = 2131231328;
  public static int res_7f080261 = 2131231329;
  public static int res_7f080262 = 2131231330;
  public static int res_7f080263 = 2131231331;
  public static int res_7f080264 = 2131231332;
  public static int res_7f080265 = 2131231333;
  public static int res_7f080266 = 2131231334;
  public static int res_7f080267 = 2131231335;
  public static int res_7f080268 = 2131231336;
  public static int res_7f080269 = 2131231337;
  public static int res_7f08026a = 2131231338;
  public static int res_7f08026b = 2131231339;
  public static int res_7f08026c = 2131231340;
  public static int res_7f08026d = 2131231341;
  public static int res_7f08026e = 2131231342;
  public static int res_7f08026f = 2131231343;
  public static int res_7f080270 = 2131231344;
  public static int res_7f080271 = 2131231345;
  public static int res_7f080272 = 2131231346;
  public static int res_7f080273 = 2131231347;
  public static int res_7f080274 = 2131231348;
  public static int res_7f080275 = 2131231349;
  public static int res_7f080276 = 2131231350;
  public static int res_7f080277 = 2131231351;
  /**
   * This is the last value of the 149-value run. 0x7F080279 and 0x7F08027A are absent, so the next
   * field is three higher (2131231352 to 2131231355).
   */
  public static int res_7f080278 = 2131231352;
  /**
   * Opens a 50-value contiguous run that ends at 0x7F0802AC (2131231404): 0x2AC − 0x27B = 49, plus
   * one.
   */
  public static int res_7f08027b = 2131231355;
  public static int res_7f08027c = 2131231356;
  public static int res_7f08027d = 2131231357;
  public static int res_7f08027e = 2131231358;
  public static int res_7f08027f = 2131231359;
  /**
   * 0x7F080280 = 2131231360, which equals 2131230720 + 640, since 0x280 is 640.
   */
  public static int res_7f080280 = 2131231360;
  public static int res_7f080281 = 2131231361;
  public static int res_7f080282 = 2131231362;
  public static int res_7f080283 = 2131231363;
  public static int res_7f080284 = 2131231364;
  public static int res_7f080285 = 2131231365;
  public static int res_7f080286 = 2131231366;
  public static int res_7f080287 = 2131231367;
  public static int res_7f080288 = 2131231368;
  public static int res_7f080289 = 2131231369;
  public static int res_7f08028a = 2131231370;
  public static int res_7f08028b = 2131231371;
  public static int res_7f08028c = 2131231372;
  public static int res_7f08028d = 2131231373;
  public static int res_7f08028e = 2131231374;
  public static int res_7f08028f = 2131231375;
  public static int res_7f080290 = 2131231376;
  public static int res_7f080291 = 2131231377;
  public static int res_7f080292 = 2131231378;
  public static int res_7f080293 = 2131231379;
  public static int res_7f080294 = 2131231380;
  public static int res_7f080295 = 2131231381;
  public static int res_7f080296 = 2131231382;
  public static int res_7f080297 = 2131231383;
  public static int res_7f080298 = 2131231384;
  public static int res_7f080299 = 2131231385;
  public static int res_7f08029a = 2131231386;
  public static int res_7f08029b = 2131231387;
  public static int res_7f08029c = 2131231388;
  public static int res_7f08029d = 2131231389;
  public static int res_7f08029e = 2131231390;
  public static int res_7f08029f = 2131231391;
  /**
   * 0x7F0802A0 = 2131231392, which is 32 above 0x7F080280.
   */
  public static int res_7f0802a0 = 2131231392;
  public static int res_7f0802a1 = 2131231393;
  public static int res_7f0802a2 = 2131231394;
  public static int res_7f0802a3 = 2131231395;
  public static int res_7f0802a4 = 2131231396;
  public static int res_7f0802a5 = 2131231397;
  public static int res_7f0802a6 = 2131231398;
  public static int res_7f0802a7 = 2131231399;
  public static int res_7f0802a8 = 2131231400;
  public static int res_7f0802a9 = 2131231401;
  public static int res_7f0802aa = 2131231402;
  public static int res_7f0802ab = 2131231403;
  public static int res_7f0802ac = 2131231404;
  /**
   * After 0x7F0802AC, seven identifiers (0x2AD to 0x2B3) are missing, so this value is eight above
   * the previous one: 2131231404 + 8 = 2131231412.
   */
  public static int res_7f0802b4 = 2131231412;
  public static int res_7f0802b5 = 2131231413;
  /**
   * From here to the end the list is sparse: 0x2BA, then 0x2BC and 0x2BD, then 0x2CA and 0x2CB. No
   * run here is longer than two.
   */
  public static int res_7f0802ba = 2131231418;
  public static int res_7f0802bc = 2131231420;
  public static int res_7f0802bd = 2131231421;
  /**
   * 0x7F0802CA follows 0x7F0802BD after twelve missing identifiers (0x2BE to 0x2C9), so the value
   * rises by 13, from 2131231421 to 2131231434.
   */
  public static int res_7f0802ca = 2131231434;
  /**
   * This is the largest value in the class. 2131231435 is still below Integer.MAX_VALUE
   * (2147483647), as is every 0x7F-prefixed int, so it stays positive.
   */
  public static int res_7f0802cb = 2131231435;
}
