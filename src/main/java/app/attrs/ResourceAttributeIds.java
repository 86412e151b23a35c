/*
 * Holds fixed tables of integer attribute ids, grouped into public static arrays that callers pass
 * when reading styled attributes from views or themes. Nothing here runs logic; the arrays are
 * only data, and several share ids, for instance attrsSwitch and attrsCheck list the same six
 * values. Each array is in ascending numeric order, which Android requires of ids passed to
 * obtainStyledAttributes, and the value for the id at position i comes back at index i of the
 * returned TypedArray. Adding or reordering an entry therefore changes the index of every later
 * entry, so any caller that reads results by numeric index must change with it.
 */
package app.attrs;

// Attribute id arrays used when reading styled attributes.
public abstract class ResourceAttributeIds {
    public static int unusedCounter;

    /**
     * Twenty-nine ids, read by position: the value for 2130968657 comes back at index 0 and the
     * one for 2130970012 at index 28. Five of its ids also appear in attrsToolbar, but the arrays
     * are separate objects, so editing one leaves the other unchanged.
     */
    public static int[] attrsMain = {
            2130968657,
            2130968664,
            2130968665,
            2130968902,
            2130968903,
            2130968904,
            2130968905,
            2130968906,
            2130968907,
            2130968949,
            2130968978,
            2130968979,
            2130969016,
            2130969167,
            2130969175,
            2130969183,
            2130969184,
            2130969206,
            2130969226,
            2130969250,
            2130969387,
            2130969590,
            2130969680,
            2130969688,
            2130969689,
            2130969859,
            2130969863,
            2130969998,
            2130970012
    };


    /**
     * One id, so a read with it yields a single value at index 0; attrsTitle starts with the same
     * id, so in both arrays it sits at index 0.
     */
    public static int[] attrsOrientation = {
            16842931
    };

    /**
     * One id, read at index 0.
     */
    public static int[] attrsEnabled = {16843071};
    /**
     * Zero-length, so a read with it asks for no attributes and no index of the result refers to
     * an attribute.
     */
    public static int[] attrsEmpty = {};


    /**
     * Six ids, five of which also sit in attrsMain; 2130968817, at index 2 here, is the only one
     * that does not.
     */
    public static int[] attrsToolbar = {
            2130968657,
            2130968664,
            2130968817,
            2130969167,
            2130969863,
            2130970012
    };

    /**
     * Two ids, read at indices 0 and 1.
     */
    public static int[] attrsDivider = {
            2130969049,
            2130969233
    };

    /**
     * Eight ids; 16842994 is index 0 here but index 1 in attrsExtra, so the same attribute is read
     * at a different index depending on which array was passed.
     */
    public static int[] attrsPadding = {
            16842994,
            2130968730,
            2130968733,
            2130969376,
            2130969377,
            2130969585,
            2130969793,
            2130969802
    };

    /**
     * Same six ids in the same order as attrsCheck, so an index valid for one reads the same
     * attribute in the other; they are still two arrays, and a change to one is not seen through
     * the other.
     */
    public static int[] attrsSwitch = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    /**
     * Two ids; 16843161 is index 1 here, index 0 of attrsRadio and the only entry of attrsSwipe.
     */
    public static int[] attrsLabel = {
            16842960,
            16843161
    };

    /**
     * Four ids, with 16843161 at index 0 and the three ids after it at indices 1 to 3.
     */
    public static int[] attrsRadio = {
            16843161,
            16843849,
            16843850,
            16843851
    };

    /**
     * Four ids; the first, 16843033, is read at index 0 and the three larger ones at indices 1 to
     * 3.
     */
    public static int[] attrsSearch = {
            16843033,
            2130969827,
            2130969995,
            2130969996
    };

    /**
     * Four ids; 16843074 is index 0 here and index 2 in attrsNavigation.
     */
    public static int[] attrsTextColor = {
            16843074,
            2130969989,
            2130969990,
            2130969991
    };

    /**
     * Seven ids; 16842804 at index 0 also opens attrsCardStyle and attrsMenu.
     */
    public static int[] attrsMargin = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };

    /**
     * Twenty-two ids; 2130969143, 2130969152, 2130969907 and 2130969962 sit at indices 16, 17, 20
     * and 21 here, while attrsFont holds the same four at indices 12 to 15, so an index copied
     * from one array does not fit the other.
     */
    public static int[] attrsCardStyle = {
            16842804,
            2130968651,
            2130968652,
            2130968653,
            2130968654,
            2130968655,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969001,
            2130969002,
            2130969003,
            2130969004,
            2130969020,
            2130969105,
            2130969143,
            2130969152,
            2130969279,
            2130969369,
            2130969907,
            2130969962
    };

    /**
     * The largest table; ids from 2130968583 at index 2 up to 2130968615 run nearly consecutively
     * but skip 2130968596, so an index in that stretch cannot be found by subtracting 2130968583
     * from the id once past the gap.
     */
    public static int[] attrsThemeMisc = {
            16842839,
            16842926,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968612,
            2130968613,
            2130968614,
            2130968615,
            2130968620,
            2130968623,
            2130968624,
            2130968625,
            2130968626,
            2130968649,
            2130968703,
            2130968722,
            2130968723,
            2130968724,
            2130968725,
            2130968726,
            2130968735,
            2130968736,
            2130968763,
            2130968774,
            2130968830,
            2130968831,
            2130968832,
            2130968834,
            2130968835,
            2130968836,
            2130968837,
            2130968862,
            2130968864,
            2130968886,
            2130968918,
            2130968975,
            2130968976,
            2130968977,
            2130968985,
            2130968990,
            2130969008,
            2130969009,
            2130969012,
            2130969013,
            2130969014,
            2130969183,
            2130969219,
            2130969372,
            2130969373,
            2130969374,
            2130969375,
            2130969378,
            2130969379,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969618,
            2130969619,
            2130969620,
            2130969679,
            2130969681,
            2130969696,
            2130969704,
            2130969705,
            2130969706,
            2130969745,
            2130969753,
            2130969756,
            2130969757,
            2130969815,
            2130969816,
            2130969870,
            2130969930,
            2130969932,
            2130969933,
            2130969934,
            2130969936,
            2130969937,
            2130969938,
            2130969939,
            2130969950,
            2130969951,
            2130970016,
            2130970017,
            2130970019,
            2130970020,
            2130970079,
            2130970093,
            2130970094,
            2130970095,
            2130970096,
            2130970097,
            2130970098,
            2130970099,
            2130970100,
            2130970101,
            2130970102
    };


    /**
     * One id, read at index 0.
     */
    public static int[] attrsSingle = {
            2130968631
    };

    /**
     * Five ids; 16843173 at index 0 is also index 0 of attrsRating.
     */
    public static int[] attrsPreference = {
            16843173,
            16843551,
            16844359,
            2130968632,
            2130969273
    };

    /**
     * Four ids, one below 2130968727 and three above it, read at indices 0 to 3.
     */
    public static int[] attrsSpinner = {
            16843015,
            2130968727,
            2130968737,
            2130968738
    };

    /**
     * Eight ids, read at indices 0 to 7 in the order listed.
     */
    public static int[] attrsScroll = {
            2130968645,
            2130968646,
            2130968683,
            2130968829,
            2130969000,
            2130969158,
            2130969814,
            2130969974
    };

    /**
     * Seven consecutive ids from 2130969144 to 2130969150, so here the index equals the id minus
     * 2130969144, e.g. 2130969147 is at index 3; this holds only while the run stays unbroken.
     */
    public static int[] attrsAnimation = {
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150
    };

    /**
     * Ten ids; 2130969152 at index 7 also appears in attrsCardStyle and attrsFont at other
     * indices.
     */
    public static int[] attrsSearchView = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969142,
            2130969151,
            2130969152,
            2130969153,
            2130970049
    };


    /**
     * Twelve ids, read at indices 0 to 11.
     */
    public static int[] attrsTextAppearance = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    /**
     * Two ids, shared in part with attrsPreference through 16843173 at index 0.
     */
    public static int[] attrsRating = {
            16843173,
            16844052
    };

    /**
     * Nine ids; 16842927 at index 0 is also index 0 of attrsTab.
     */
    public static int[] attrsSlider = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968979,
            2130968988,
            2130969474,
            2130969788
    };

    /**
     * Four ids, with 16842931 at index 0 as in attrsOrientation.
     */
    public static int[] attrsTitle = {
            16842931,
            16842996,
            16842997,
            16843137
    };

    /**
     * Two consecutive ids at indices 0 and 1.
     */
    public static int[] attrsSize = {
            16843436,
            16843437
    };

    /**
     * Six ids; the first five also appear in attrsDialog at other indices, e.g. 16843156 is index
     * 2 here and index 4 there, while 16843232 is not in attrsDialog.
     */
    public static int[] attrsProgress = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };

    /**
     * Twenty-three ids, thirteen below 2130968596 and ten from it upward.
     */
    public static int[] attrsDialog = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968596,
            2130968616,
            2130968618,
            2130968633,
            2130968901,
            2130969212,
            2130969213,
            2130969599,
            2130969783,
            2130970022
    };
    /**
     * Nine ids; 16842926 at index 0 also appears in attrsThemeMisc at index 1.
     */
    public static int[] attrsChip = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969685,
            2130969852
    };

    /**
     * Three ids; 16843126 at index 0 is index 1 of attrsImage.
     */
    public static int[] attrsButton = {
            16843126,
            16843465,
            2130969608
    };

    public static int[] attrsCompat = {
            2130969838
    };

    /**
     * Two ids, read at indices 0 and 1.
     */
    public static int[] attrsBadge = {
            2130969610,
            2130969616
    };

    /**
     * Twenty-seven ids, seven below 2130968637 and twenty from it upward.
     */
    public static int[] attrsMenu = {
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130968637,
            2130968638,
            2130968650,
            2130968810,
            2130968891,
            2130968965,
            2130969160,
            2130969166,
            2130969174,
            2130969214,
            2130969282,
            2130969693,
            2130969694,
            2130969741,
            2130969742,
            2130969744,
            2130969857,
            2130969867,
            2130970070,
            2130970085
    };

    /**
     * Five ids; 2130969680 at index 4 also appears in attrsMain and attrsTab.
     */
    public static int[] attrsImage = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969680
    };

    /**
     * Identical in content and order to attrsSwitch; see that array for the shared indices.
     */
    public static int[] attrsCheck = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    public static int[] attrsSwipe = {
            16843161
    };

    /**
     * Fourteen ids; read by position, so 2130969792 is at index 3.
     */
    public static int[] attrsNavigation = {
            16843044,
            16843045,
            16843074,
            2130969792,
            2130969821,
            2130969868,
            2130969869,
            2130969871,
            2130969983,
            2130969984,
            2130969985,
            2130970027,
            2130970037,
            2130970038
    };

    /**
     * Sixteen ids, twelve below 2130969143 and four from it upward.
     */
    public static int[] attrsFont = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969143,
            2130969152,
            2130969907,
            2130969962
    };

    /**
     * Thirty ids; the six consecutive entries 2130968902 to 2130968907 sit at indices 5 to 10 here
     * and at 3 to 8 in attrsMain.
     */
    public static int[] attrsTab = {
            16842927,
            16843072,
            2130968728,
            2130968818,
            2130968819,
            2130968902,
            2130968903,
            2130968904,
            2130968905,
            2130968906,
            2130968907,
            2130969387,
            2130969389,
            2130969466,
            2130969475,
            2130969587,
            2130969588,
            2130969680,
            2130969859,
            2130969861,
            2130969862,
            2130969998,
            2130970002,
            2130970003,
            2130970004,
            2130970005,
            2130970006,
            2130970007,
            2130970009,
            2130970010
    };

    public static int[] attrsLocale = {
            2130970107
    };


    /**
     * Five ids, read at indices 0 to 4.
     */
    public static int[] attrsCollapse = {
            16842752,
            16842970,
            2130969612,
            2130969615,
            2130969973
    };

    /**
     * Three ids; 16842964 at index 0, the other two at 1 and 2.
     */
    public static int[] attrsCursor = {
            16842964,
            2130968666,
            2130968667
    };

    /**
     * Three ids; 16842960 at index 0 also appears in attrsLabel, attrsProgress and attrsDialog.
     */
    public static int[] attrsExtra = {
            16842960,
            16842994,
            16842995
    };
}
