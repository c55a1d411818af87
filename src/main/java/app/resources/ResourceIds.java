/*
 * Holds fixed tables of integer attribute IDs as int arrays named ATTRS_1 to ATTRS_143, plus int
 * constants that give positions inside some of those arrays. Nothing here computes. A caller reads
 * an array and, where an ATTRS_N_INDEX_k constant exists, uses it as the subscript into that same
 * ATTRS_N, so ATTRS_N[ATTRS_N_INDEX_k] yields the ID at position k. Every index constant shown
 * equals the number in its own name, so array order is the shared contract: reordering or
 * inserting into an array shifts the ID that each of its constants reaches. All members are
 * static, so the whole program shares one copy of each table and no instance is needed.
 */
package app.resources;

/**
 * Attribute resource ID arrays and the indices into them.
 */
public abstract class ResourceIds {
    /**
     * ATTRS_1 holds 29 IDs in ascending order and has no index constants, so any reader of it
     * supplies its own positions. The field is final only as a reference: a write such as
     * ATTRS_1[0] = x still compiles and runs, and every class that reads the array afterwards sees
     * the new value. Five of the six values of ATTRS_5 (2130968651, 2130968658, 2130969154,
     * 2130969713 and 2130969871) also appear here, each as a separate literal.
     */
    public static final int[] ATTRS_1 = {
            2130968651, 2130968658, 2130968659, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921,
            2130968922, 2130968963, 2130968992, 2130968993, 2130969027, 2130969154, 2130969162, 2130969169,
            2130969170, 2130969174, 2130969206, 2130969232, 2130969369, 2130969501, 2130969556, 2130969575,
            2130969576, 2130969709, 2130969713, 2130969857, 2130969871
    };
    /**
     * ATTRS_2 and ATTRS_3 each hold one ID, so 0 is the only valid subscript and 1 or higher
     * throws ArrayIndexOutOfBoundsException. The value of ATTRS_2, 16842931, also opens ATTRS_44,
     * ATTRS_69 and ATTRS_102, but each array has its own literal, so editing one leaves the others
     * unchanged.
     */
    public static final int[] ATTRS_2 = {
            16842931
    };
    /**
     * The single value 16843071 here is also the first entry of ATTRS_27, position 3 of ATTRS_133
     * and position 4 of ATTRS_136, each a separate copy.
     */
    public static final int[] ATTRS_3 = {
            16843071
    };
    /**
     * ATTRS_4 has length 0: a loop over it runs zero times and any subscript, even 0, throws
     * ArrayIndexOutOfBoundsException. ATTRS_14 is a second, distinct empty array, so ATTRS_4 ==
     * ATTRS_14 is false even though Arrays.equals reports the two as equal.
     */
    public static final int[] ATTRS_4 = {};
    /**
     * ATTRS_5 keeps ascending order; the value at its position 2, 2130968823, is the one value
     * here that ATTRS_1 does not contain.
     */
    public static final int[] ATTRS_5 = {
            2130968651, 2130968658, 2130968823, 2130969154, 2130969713, 2130969871
    };
    public static final int[] ATTRS_6 = {
            2130969058, 2130969213
    };
    /**
     * The smaller ID 16842994 comes first, ahead of the block that starts at 2130968729; ATTRS_11,
     * ATTRS_30 and ATTRS_133 also put their smaller IDs before the larger ones.
     */
    public static final int[] ATTRS_7 = {
            16842994, 2130968729, 2130968732, 2130969358, 2130969359, 2130969497, 2130969647, 2130969656
    };
    /**
     * ATTRS_8 and ATTRS_124 hold the same six values in the same order, yet they are two separate
     * objects. A write through one leaves the other as it was, and code that compares them must
     * use Arrays.equals, because == is false for them.
     */
    public static final int[] ATTRS_8 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * 16843161, the last value here, is also the first value of ATTRS_10 and the only value of
     * ATTRS_125.
     */
    public static final int[] ATTRS_9 = {
            16842960, 16843161
    };
    public static final int[] ATTRS_10 = {
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * ATTRS_11 has 9 entries, and ATTRS_11_INDEX_0 through ATTRS_11_INDEX_8 name every position
     * from 0 to 8. For example, ATTRS_11[ATTRS_11_INDEX_3] reads position 3, which holds
     * 2130969027. That is the first value after the three smaller IDs 16842964, 16843919 and
     * 16844096.
     */
    public static final int[] ATTRS_11 = {
            16842964, 16843919, 16844096, 2130969027, 2130969059, 2130969347, 2130969348, 2130969349,
            2130969697
    };
    /**
     * Each INDEX constant is a compile-time constant, so javac copies its value into every class
     * that uses it. A change here reaches those classes only after they are recompiled too, while
     * array contents are read at run time when the class is initialized.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_11_INDEX_7 = 7;
    public static final int ATTRS_11_INDEX_8 = 8;
    public static final int[] ATTRS_12 = {
            2130969688, 2130969689, 2130969693, 2130969694
    };
    /**
     * ATTRS_13 holds three consecutive values, 2130969343 to 2130969345, and all three positions
     * are named, so ATTRS_13[ATTRS_13_INDEX_2] gives 2130969345.
     */
    public static final int[] ATTRS_13 = {
            2130969343, 2130969344, 2130969345
    };
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_13_INDEX_2 = 2;
    public static final int[] ATTRS_14 = {};
    public static final int[] ATTRS_15 = {
            16843033, 2130969677, 2130969853, 2130969854
    };
    public static final int[] ATTRS_16 = {
            16843074, 2130969847, 2130969848, 2130969849
    };
    /**
     * ATTRS_17 holds seven values, all between 16842804 and 16843667. Its first value, 16842804,
     * also opens ATTRS_18, ATTRS_30, ATTRS_87, ATTRS_114, ATTRS_115, ATTRS_134 and ATTRS_136.
     */
    public static final int[] ATTRS_17 = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * ATTRS_18 has 22 entries and no index constants. Its last four values, 2130969130,
     * 2130969140, 2130969763 and 2130969818, are also the last four of ATTRS_131, where they sit
     * at positions 12 to 15.
     */
    public static final int[] ATTRS_18 = {
            16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130969005, 2130969006,
            2130969007, 2130969008, 2130969010, 2130969011, 2130969012, 2130969013, 2130969031, 2130969092,
            2130969130, 2130969140, 2130969272, 2130969351, 2130969763, 2130969818
    };
    /**
     * ATTRS_19 holds 127 IDs and has no index constants, so a caller counts positions by hand, and
     * an insertion near the front shifts every later slot. A position can't be found by
     * subtracting the first value: two smaller IDs fill positions 0 and 1, 2130968578 to
     * 2130968590 fill positions 2 to 14, and 2130968591 is skipped, so 2130968592 sits at position
     * 15.
     */
    public static final int[] ATTRS_19 = {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968615, 2130968618, 2130968619, 2130968620, 2130968621, 2130968642,
            2130968702, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968734, 2130968735,
            2130968765, 2130968776, 2130968836, 2130968837, 2130968838, 2130968840, 2130968841, 2130968842,
            2130968843, 2130968868, 2130968870, 2130968892, 2130968932, 2130968983, 2130968988, 2130968989,
            2130968995, 2130969000, 2130969018, 2130969019, 2130969023, 2130969024, 2130969026, 2130969169,
            2130969200, 2130969354, 2130969355, 2130969356, 2130969357, 2130969360, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969532, 2130969533,
            2130969534, 2130969555, 2130969557, 2130969583, 2130969585, 2130969586, 2130969587, 2130969613,
            2130969618, 2130969620, 2130969621, 2130969668, 2130969669, 2130969726, 2130969786, 2130969788,
            2130969789, 2130969790, 2130969792, 2130969793, 2130969794, 2130969795, 2130969806, 2130969807,
            2130969879, 2130969880, 2130969882, 2130969883, 2130969923, 2130969938, 2130969939, 2130969940,
            2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947
    };
    /**
     * ATTRS_20 has 27 entries, and INDEX_0 to INDEX_26 name every one. The values run almost in
     * sequence from 2130968662 at position 2, but 2130968667 is absent. So
     * ATTRS_20[ATTRS_20_INDEX_7] is 2130968668, not the 2130968667 that counting on from position
     * 2 would give.
     */
    public static final int[] ATTRS_20 = {
            2130968640, 2130968652, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968668,
            2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676,
            2130968677, 2130968678, 2130969171, 2130969172, 2130969271, 2130969427, 2130969431, 2130969509,
            2130969511, 2130969921, 2130969922
    };
    /**
     * The highest constant, ATTRS_20_INDEX_26, reaches 2130969922, the final entry of the
     * 27-element array; a subscript of 27 or more throws ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_20_INDEX_9 = 9;
    public static final int ATTRS_20_INDEX_10 = 10;
    public static final int ATTRS_20_INDEX_11 = 11;
    public static final int ATTRS_20_INDEX_12 = 12;
    public static final int ATTRS_20_INDEX_13 = 13;
    public static final int ATTRS_20_INDEX_14 = 14;
    public static final int ATTRS_20_INDEX_15 = 15;
    public static final int ATTRS_20_INDEX_16 = 16;
    public static final int ATTRS_20_INDEX_17 = 17;
    public static final int ATTRS_20_INDEX_18 = 18;
    public static final int ATTRS_20_INDEX_19 = 19;
    public static final int ATTRS_20_INDEX_20 = 20;
    public static final int ATTRS_20_INDEX_21 = 21;
    public static final int ATTRS_20_INDEX_22 = 22;
    public static final int ATTRS_20_INDEX_23 = 23;
    public static final int ATTRS_20_INDEX_24 = 24;
    public static final int ATTRS_20_INDEX_25 = 25;
    public static final int ATTRS_20_INDEX_26 = 26;
    /**
     * ATTRS_21 has 9 entries, and its constants start at position 1. That leaves 16843065 at
     * position 0 unnamed, while ATTRS_21[ATTRS_21_INDEX_1] gives 2130969159 and INDEX_8 gives the
     * last value, 2130969899.
     */
    public static final int[] ATTRS_21 = {
            16843065, 2130969159, 2130969207, 2130969441, 2130969639, 2130969641, 2130969891, 2130969894,
            2130969899
    };
    public static final int ATTRS_21_INDEX_1 = 1;
    public static final int ATTRS_21_INDEX_2 = 2;
    public static final int ATTRS_21_INDEX_3 = 3;
    public static final int ATTRS_21_INDEX_4 = 4;
    public static final int ATTRS_21_INDEX_5 = 5;
    public static final int ATTRS_21_INDEX_6 = 6;
    public static final int ATTRS_21_INDEX_7 = 7;
    public static final int ATTRS_21_INDEX_8 = 8;
    /**
     * ATTRS_22 has 17 entries and no constants. Its values 2130969524, 2130969526 and 2130969527
     * also sit at positions 17 to 19 of ATTRS_24 and 3 to 5 of ATTRS_61.
     */
    public static final int[] ATTRS_22 = {
            2130968616, 2130968660, 2130969027, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081,
            2130969082, 2130969083, 2130969163, 2130969436, 2130969500, 2130969524, 2130969526, 2130969527,
            2130969597
    };
    /**
     * The last two values here, 2130969625 and 2130969633, form a pair that also sits at adjacent
     * positions in ATTRS_24, ATTRS_30, ATTRS_50, ATTRS_75, ATTRS_79, ATTRS_84, ATTRS_117,
     * ATTRS_118, ATTRS_121 and ATTRS_133.
     */
    public static final int[] ATTRS_23 = {
            16843072, 2130968905, 2130969226, 2130969625, 2130969633
    };
    /**
     * ATTRS_24 has 24 entries, positions 0 to 23, and its constants name 0 to 21 and 23.
     * ATTRS_24[ATTRS_24_INDEX_23] returns the last entry, 2130969638, while position 22, holding
     * 2130969633, has no name. Inserting a value at or before position 22 would make INDEX_23
     * reach 2130969633 instead.
     */
    public static final int[] ATTRS_24 = {
            16843039, 16843040, 16843840, 2130968660, 2130968685, 2130968686, 2130968687, 2130968688,
            2130968689, 2130968691, 2130968692, 2130968693, 2130968694, 2130969148, 2130969374, 2130969375,
            2130969376, 2130969524, 2130969526, 2130969527, 2130969531, 2130969625, 2130969633, 2130969638
    };
    /**
     * INDEX_0 to INDEX_2 reach the three smaller IDs 16843039, 16843040 and 16843840; from INDEX_3
     * on, the constants land in the larger block, starting with 2130968660.
     */
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_4 = 4;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_24_INDEX_6 = 6;
    public static final int ATTRS_24_INDEX_7 = 7;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_24_INDEX_9 = 9;
    public static final int ATTRS_24_INDEX_10 = 10;
    public static final int ATTRS_24_INDEX_11 = 11;
    public static final int ATTRS_24_INDEX_12 = 12;
    public static final int ATTRS_24_INDEX_13 = 13;
    public static final int ATTRS_24_INDEX_14 = 14;
    public static final int ATTRS_24_INDEX_15 = 15;
    public static final int ATTRS_24_INDEX_16 = 16;
    public static final int ATTRS_24_INDEX_17 = 17;
    public static final int ATTRS_24_INDEX_18 = 18;
    public static final int ATTRS_24_INDEX_19 = 19;
    public static final int ATTRS_24_INDEX_20 = 20;
    public static final int ATTRS_24_INDEX_21 = 21;
    public static final int ATTRS_24_INDEX_23 = 23;
    public static final int[] ATTRS_25 = {
            2130968625
    };
    public static final int[] ATTRS_26 = {
            2130969582, 2130969636
    };
    /**
     * ATTRS_27 has 13 entries but only one named position, INDEX_3, which reaches 2130968739. The
     * two smaller IDs 16843071 and 16843072 at positions 0 and 1 push the block that starts at
     * 2130968738 to position 2.
     */
    public static final int[] ATTRS_27 = {
            16843071, 16843072, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743, 2130968744,
            2130968923, 2130968924, 2130968926, 2130968927, 2130968929
    };
    public static final int ATTRS_27_INDEX_3 = 3;
    /**
     * ATTRS_28 is 11 consecutive values, 2130968746 to 2130968756, so here position k does hold
     * 2130968746 + k for k from 0 to 10. Only position 0 has a constant.
     */
    public static final int[] ATTRS_28 = {
            2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753,
            2130968754, 2130968755, 2130968756
    };
    public static final int ATTRS_28_INDEX_0 = 0;
    public static final int[] ATTRS_29 = {
            16843016, 2130968761, 2130968762, 2130968763
    };
    /**
     * ATTRS_30 has 42 entries, positions 0 to 41. Seven smaller IDs fill positions 0 to 6, so the
     * first larger ID, 2130968768, is at position 7, and ATTRS_30[ATTRS_30_INDEX_7] returns it.
     * The constants leave out positions 2 (16842904) and 38 (2130969633). The last constant,
     * INDEX_41, reaches 2130969823.
     */
    public static final int[] ATTRS_30 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968768, 2130968769,
            2130968773, 2130968774, 2130968777, 2130968778, 2130968779, 2130968781, 2130968782, 2130968783,
            2130968784, 2130968785, 2130968786, 2130968787, 2130968792, 2130968793, 2130968794, 2130968796,
            2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130969045,
            2130969160, 2130969175, 2130969180, 2130969600, 2130969625, 2130969633, 2130969643, 2130969808,
            2130969823
    };
    /**
     * Every constant here must stay below 42, the length of ATTRS_30. INDEX_0 reaches 16842804,
     * and INDEX_6 reaches 16843237, the last of the smaller IDs.
     */
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_9 = 9;
    public static final int ATTRS_30_INDEX_10 = 10;
    public static final int ATTRS_30_INDEX_11 = 11;
    public static final int ATTRS_30_INDEX_12 = 12;
    public static final int ATTRS_30_INDEX_13 = 13;
    public static final int ATTRS_30_INDEX_14 = 14;
    public static final int ATTRS_30_INDEX_15 = 15;
    public static final int ATTRS_30_INDEX_16 = 16;
    public static final int ATTRS_30_INDEX_17 = 17;
    public static final int ATTRS_30_INDEX_18 = 18;
    public static final int ATTRS_30_INDEX_19 = 19;
    public static final int ATTRS_30_INDEX_20 = 20;
    public static final int ATTRS_30_INDEX_21 = 21;
    public static final int ATTRS_30_INDEX_22 = 22;
    public static final int ATTRS_30_INDEX_23 = 23;
    public static final int ATTRS_30_INDEX_24 = 24;
    public static final int ATTRS_30_INDEX_25 = 25;
    public static final int ATTRS_30_INDEX_26 = 26;
    public static final int ATTRS_30_INDEX_27 = 27;
    public static final int ATTRS_30_INDEX_28 = 28;
    public static final int ATTRS_30_INDEX_29 = 29;
    public static final int ATTRS_30_INDEX_30 = 30;
    public static final int ATTRS_30_INDEX_31 = 31;
    public static final int ATTRS_30_INDEX_32 = 32;
    public static final int ATTRS_30_INDEX_33 = 33;
    public static final int ATTRS_30_INDEX_34 = 34;
    public static final int ATTRS_30_INDEX_35 = 35;
    public static final int ATTRS_30_INDEX_36 = 36;
    public static final int ATTRS_30_INDEX_37 = 37;
    /**
     * After INDEX_37 the next constant is INDEX_39: ATTRS_30[37] is 2130969625 and ATTRS_30[39] is
     * 2130969643.
     */
    public static final int ATTRS_30_INDEX_39 = 39;
    public static final int ATTRS_30_INDEX_40 = 40;
    public static final int ATTRS_30_INDEX_41 = 41;
    /**
     * ATTRS_31 has 7 entries, all named. The first four values are 2130968767 and then 2130968788
     * to 2130968790, so INDEX_4 reads 2130969622. ATTRS_76 also holds 2130969622 and 2130969659,
     * at its positions 2 and 3.
     */
    public static final int[] ATTRS_31 = {
            2130968767, 2130968788, 2130968789, 2130968790, 2130969622, 2130969657, 2130969659
    };
    public static final int ATTRS_31_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_1 = 1;
    public static final int ATTRS_31_INDEX_2 = 2;
    public static final int ATTRS_31_INDEX_3 = 3;
    public static final int ATTRS_31_INDEX_4 = 4;
    public static final int ATTRS_31_INDEX_5 = 5;
    public static final int ATTRS_31_INDEX_6 = 6;
    public static final int[] ATTRS_32 = {
            2130969208, 2130969210, 2130969211
    };
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_1 = 1;
    public static final int ATTRS_32_INDEX_2 = 2;
    public static final int[] ATTRS_33 = {
            2130968812, 2130968815
    };
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_1 = 1;
    /**
     * ATTRS_34[1] is 2130969405, which is also the only value of ATTRS_108. So
     * ATTRS_34[ATTRS_34_INDEX_1] and ATTRS_108[ATTRS_108_INDEX_0] give the same number through
     * different arrays and different subscripts.
     */
    public static final int[] ATTRS_34 = {
            2130968813, 2130969405, 2130969623
    };
    public static final int ATTRS_34_INDEX_0 = 0;
    public static final int ATTRS_34_INDEX_1 = 1;
    public static final int ATTRS_34_INDEX_2 = 2;
    public static final int[] ATTRS_35 = {
            2130968827, 2130968828, 2130968829, 2130968930, 2130969061, 2130969062, 2130969063, 2130969064,
            2130969065, 2130969066, 2130969067, 2130969068, 2130969076, 2130969142, 2130969430, 2130969607,
            2130969609, 2130969698, 2130969857, 2130969859, 2130969860, 2130969867, 2130969870, 2130969878
    };
    public static final int[] ATTRS_36 = {
            2130969281, 2130969282
    };
    public static final int[] ATTRS_37 = {
            16843173, 16843551, 16844359, 2130968626, 2130969256
    };
    /**
     * The values 16843015, 2130968726 and 2130968736 also appear in ATTRS_80, at positions 0, 1
     * and 5. ATTRS_38 holds its own copy, so its order and length are independent of ATTRS_80.
     */
    public static final int[] ATTRS_38 = {
            16843015, 2130968726, 2130968736, 2130968737
    };
    /**
     * ATTRS_39, ATTRS_40, ATTRS_42 and ATTRS_67 are long lists that share a run of
     * near-consecutive values from 2130969283 onward. None of the four holds 2130969329,
     * 2130969339 or 2130969340, which appear in ATTRS_44. Within the run, ATTRS_42 also lacks
     * 2130969301 and 2130969324, and ATTRS_67 lacks 2130969317. The same ID therefore sits at a
     * different position in each list.
     */
    public static final int[] ATTRS_39 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968632,
            2130968680, 2130968681, 2130968682, 2130968759, 2130968912, 2130968913, 2130969004, 2130969110,
            2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969122, 2130969124, 2130969125, 2130969126, 2130969127,
            2130969128, 2130969150, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
            2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969341, 2130969346, 2130969491, 2130969492, 2130969540, 2130969548, 2130969553,
            2130969577, 2130969578, 2130969579, 2130969902, 2130969904, 2130969906, 2130969928
    };
    /**
     * ATTRS_40 holds values that none of the other three long lists has, such as 2130968800 to
     * 2130968804 and 2130969342. It has no index constants, so any position in it is counted from
     * the literal.
     */
    public static final int[] ATTRS_40 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968680, 2130968681, 2130968682,
            2130968759, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968909, 2130968912,
            2130968913, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116,
            2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969124, 2130969125,
            2130969126, 2130969127, 2130969128, 2130969150, 2130969275, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
            2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969327, 2130969328, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969342, 2130969346
    };
    public static final int[] ATTRS_41 = {
            2130968915, 2130969552
    };
    public static final int[] ATTRS_42 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968629, 2130968632, 2130968680, 2130968681, 2130968682, 2130968759, 2130968908, 2130968912,
            2130968913, 2130968981, 2130969004, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
            2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
            2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969150, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338, 2130969341, 2130969346, 2130969491, 2130969492, 2130969540,
            2130969548, 2130969553, 2130969579, 2130969904, 2130969906
    };
    public static final int[] ATTRS_43 = {
            2130969255, 2130969696
    };
    /**
     * ATTRS_44 starts with 16842931, the lone value of ATTRS_2, followed by 2130969278 to
     * 2130969280 and then the run values 2130969329, 2130969339 and 2130969340.
     */
    public static final int[] ATTRS_44 = {
            16842931, 2130969278, 2130969279, 2130969280, 2130969329, 2130969339, 2130969340
    };
    public static final int[] ATTRS_45 = {
            2130968639, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968964,
            2130968965, 2130968966, 2130969438
    };
    public static final int[] ATTRS_46 = {
            2130968637, 2130968638, 2130968679, 2130968835, 2130969009, 2130969147, 2130969667, 2130969829
    };
    /**
     * ATTRS_47 holds only 2130969027, a value that recurs in at least ten other arrays, among them
     * ATTRS_1, ATTRS_11 at position 3, ATTRS_50 at position 4, ATTRS_75 at position 9 and
     * ATTRS_121 at position 6.
     */
    public static final int[] ATTRS_47 = {
            2130969027
    };
    public static final int[] ATTRS_48 = {
            2130968826, 2130969027, 2130969069, 2130969070, 2130969160, 2130969643, 2130969648
    };
    public static final int[] ATTRS_49 = {
            2130968683, 2130968684
    };
    public static final int ATTRS_49_INDEX_0 = 0;
    public static final int ATTRS_49_INDEX_1 = 1;
    /**
     * ATTRS_50 has 17 entries, and its constants name positions 0 to 12, 15 and 16. Positions 13
     * and 14 hold 2130969625 and 2130969633 and have no name. ATTRS_50[ATTRS_50_INDEX_15] is
     * 2130969643, and INDEX_16 reaches 2130969914, the last entry.
     */
    public static final int[] ATTRS_50 = {
            16842766, 2130968660, 2130968661, 2130968701, 2130969027, 2130969045, 2130969084, 2130969085,
            2130969160, 2130969173, 2130969429, 2130969574, 2130969600, 2130969625, 2130969633, 2130969643,
            2130969914
    };
    public static final int ATTRS_50_INDEX_0 = 0;
    public static final int ATTRS_50_INDEX_1 = 1;
    public static final int ATTRS_50_INDEX_2 = 2;
    public static final int ATTRS_50_INDEX_3 = 3;
    public static final int ATTRS_50_INDEX_4 = 4;
    public static final int ATTRS_50_INDEX_5 = 5;
    public static final int ATTRS_50_INDEX_6 = 6;
    public static final int ATTRS_50_INDEX_7 = 7;
    public static final int ATTRS_50_INDEX_8 = 8;
    public static final int ATTRS_50_INDEX_9 = 9;
    public static final int ATTRS_50_INDEX_10 = 10;
    public static final int ATTRS_50_INDEX_11 = 11;
    public static final int ATTRS_50_INDEX_12 = 12;
    public static final int ATTRS_50_INDEX_15 = 15;
    public static final int ATTRS_50_INDEX_16 = 16;
    public static final int[] ATTRS_51 = {
            2130968683
    };
    /**
     * ATTRS_51_INDEX_0 and ATTRS_49_INDEX_0 are both 0 and both reach 2130968683, but through
     * different arrays. ATTRS_49 has a second slot, 2130968684, that ATTRS_51 lacks, so using
     * ATTRS_49_INDEX_1 as a subscript on ATTRS_51 throws ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_51_INDEX_0 = 0;
    public static final int[] ATTRS_52 = {
            2130969243, 2130969352
    };
    public static final int ATTRS_52_INDEX_0 = 0;
    public static final int ATTRS_52_INDEX_1 = 1;
    /**
     * ATTRS_53 holds eight consecutive values, so position k holds 2130969131 + k for k from 0 to
     * 7.
     */
    public static final int[] ATTRS_53 = {
            2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138
    };
    public static final int[] ATTRS_54 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969129, 2130969139, 2130969140, 2130969141,
            2130969911
    };
    public static final int[] ATTRS_55 = {
            16843017, 16843264, 2130969144
    };
    public static final int ATTRS_55_INDEX_0 = 0;
    public static final int ATTRS_55_INDEX_1 = 1;
    public static final int ATTRS_55_INDEX_2 = 2;
    public static final int[] ATTRS_56 = {
            16842755, 16842960, 16842961
    };
    /**
     * ATTRS_57 is ATTRS_56 without its middle value 16842960, so 16842961 is at position 2 in
     * ATTRS_56 but at position 1 in ATTRS_57.
     */
    public static final int[] ATTRS_57 = {
            16842755, 16842961
    };
    public static final int[] ATTRS_58 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] ATTRS_59 = {
            16843173, 16844052
    };
    public static final int[] ATTRS_60 = {
            2130968628, 2130968696, 2130968720, 2130968931, 2130968952, 2130969201, 2130969202, 2130969203,
            2130969204, 2130969522, 2130969602, 2130969603, 2130969604, 2130969930
    };
    /**
     * ATTRS_61's first six values match ATTRS_24's positions 14 to 19 in the same order. It then
     * holds 2130969529 before 2130969531, whereas in ATTRS_24 the value 2130969531 follows
     * 2130969527 directly, at position 20.
     */
    public static final int[] ATTRS_61 = {
            2130969374, 2130969375, 2130969376, 2130969524, 2130969526, 2130969527, 2130969529, 2130969531
    };
    public static final int[] ATTRS_62 = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968956, 2130969146, 2130969491, 2130969493, 2130969902, 2130969904,
            2130969906
    };
    public static final int[] ATTRS_63 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968956, 2130969146, 2130969491, 2130969493, 2130969904, 2130969906, 2130969932,
            2130969933, 2130969934, 2130969935, 2130969936
    };
    public static final int[] ATTRS_64 = {
            2130968956, 2130969004, 2130969146, 2130969253, 2130969493, 2130969540, 2130969542, 2130969543,
            2130969544, 2130969545, 2130969660, 2130969904
    };
    /**
     * ATTRS_63 and ATTRS_65 have 21 entries each and agree on their first 16. They differ only in
     * the tail, where ATTRS_65 runs 2130969931 to 2130969935 and ATTRS_63 runs 2130969932 to
     * 2130969936, so each shared tail value sits one position earlier in ATTRS_63.
     */
    public static final int[] ATTRS_65 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968956, 2130969146, 2130969491, 2130969493, 2130969904, 2130969906, 2130969931,
            2130969932, 2130969933, 2130969934, 2130969935
    };
    public static final int[] ATTRS_66 = {
            2130969146, 2130969493, 2130969494, 2130969495, 2130969512, 2130969514, 2130969515, 2130969908,
            2130969909, 2130969910, 2130969925, 2130969926, 2130969927
    };
    /**
     * ATTRS_67 ends with 2130969428, 2130969433, 2130969440 and 2130969444, values that ATTRS_39,
     * ATTRS_40 and ATTRS_42 do not contain.
     */
    public static final int[] ATTRS_67 = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968680, 2130968681, 2130968682, 2130968759, 2130968912, 2130968913, 2130969150, 2130969283,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969316, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969330, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969346, 2130969428,
            2130969433, 2130969440, 2130969444
    };
    public static final int[] ATTRS_68 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968993, 2130968998, 2130969434, 2130969642
    };
    /**
     * ATTRS_69 starts with 16842931, as ATTRS_2 does. Its next two values, 16842996 and 16842997,
     * also appear near the front of ATTRS_39, ATTRS_40, ATTRS_42 and ATTRS_67.
     */
    public static final int[] ATTRS_69 = {
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] ATTRS_70 = {
            2130969205, 2130969209
    };
    public static final int ATTRS_70_INDEX_0 = 0;
    public static final int ATTRS_70_INDEX_1 = 1;
    public static final int[] ATTRS_71 = {
            16843436, 16843437
    };
    /**
     * ATTRS_72 has five entries, all named. The first four values are consecutive, 2130968653 to
     * 2130968656, and the fifth jumps, so INDEX_4 reads 2130968660 rather than 2130968657.
     */
    public static final int[] ATTRS_72 = {
            2130968653, 2130968654, 2130968655, 2130968656, 2130968660
    };
    public static final int ATTRS_72_INDEX_0 = 0;
    public static final int ATTRS_72_INDEX_1 = 1;
    public static final int ATTRS_72_INDEX_2 = 2;
    public static final int ATTRS_72_INDEX_3 = 3;
    public static final int ATTRS_72_INDEX_4 = 4;
    public static final int[] ATTRS_73 = {
            2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382
    };
    /**
     * ATTRS_74 has seven entries, all named. The two smaller IDs at positions 0 and 1 put
     * 2130969017 at position 2, and 2130969652 to 2130969655 fill positions 3 to 6.
     */
    public static final int[] ATTRS_74 = {
            16843296, 16843916, 2130969017, 2130969652, 2130969653, 2130969654, 2130969655
    };
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_2 = 2;
    public static final int ATTRS_74_INDEX_3 = 3;
    public static final int ATTRS_74_INDEX_4 = 4;
    public static final int ATTRS_74_INDEX_5 = 5;
    public static final int ATTRS_74_INDEX_6 = 6;
    /**
     * ATTRS_75 has 22 entries, and its constants cover positions 0 to 16 and 19 to 21. Positions
     * 17 and 18 hold 2130969625 and 2130969633 without a name. ATTRS_75[ATTRS_75_INDEX_9] is
     * 2130969027, and INDEX_19 reaches 2130969699.
     */
    public static final int[] ATTRS_75 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968940,
            2130969027, 2130969174, 2130969176, 2130969177, 2130969178, 2130969181, 2130969182, 2130969600,
            2130969625, 2130969633, 2130969699, 2130969700, 2130969877
    };
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_1 = 1;
    public static final int ATTRS_75_INDEX_2 = 2;
    public static final int ATTRS_75_INDEX_3 = 3;
    public static final int ATTRS_75_INDEX_4 = 4;
    public static final int ATTRS_75_INDEX_5 = 5;
    public static final int ATTRS_75_INDEX_6 = 6;
    public static final int ATTRS_75_INDEX_7 = 7;
    public static final int ATTRS_75_INDEX_8 = 8;
    public static final int ATTRS_75_INDEX_9 = 9;
    public static final int ATTRS_75_INDEX_10 = 10;
    public static final int ATTRS_75_INDEX_11 = 11;
    public static final int ATTRS_75_INDEX_12 = 12;
    public static final int ATTRS_75_INDEX_13 = 13;
    public static final int ATTRS_75_INDEX_14 = 14;
    public static final int ATTRS_75_INDEX_15 = 15;
    public static final int ATTRS_75_INDEX_16 = 16;
    public static final int ATTRS_75_INDEX_19 = 19;
    public static final int ATTRS_75_INDEX_20 = 20;
    public static final int ATTRS_75_INDEX_21 = 21;
    public static final int[] ATTRS_76 = {
            16842766, 2130968766, 2130969622, 2130969659
    };
    public static final int ATTRS_76_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_3 = 3;
    /**
     * ATTRS_77 has 11 entries, and its constants name positions 1 to 5 and 7 to 10. Position 0
     * (16843277) and position 6 (2130969507) have no constant, so INDEX_7 reaches 2130969584, one
     * slot past the unnamed 2130969507.
     */
    public static final int[] ATTRS_77 = {
            16843277, 2130968660, 2130968968, 2130968969, 2130968970, 2130968971, 2130969507, 2130969584,
            2130969952, 2130969953, 2130969954
    };
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_77_INDEX_3 = 3;
    public static final int ATTRS_77_INDEX_4 = 4;
    public static final int ATTRS_77_INDEX_5 = 5;
    public static final int ATTRS_77_INDEX_7 = 7;
    public static final int ATTRS_77_INDEX_8 = 8;
    public static final int ATTRS_77_INDEX_9 = 9;
    public static final int ATTRS_77_INDEX_10 = 10;
    /**
     * ATTRS_78 has ten entries, all named. Its four smaller IDs, 16843191 to 16843194, also fill
     * positions 1 to 4 of ATTRS_75, so each of them is at index k here and at k + 1 there. Its
     * last value, 2130969250, is also at position 13 of ATTRS_100.
     */
    public static final int[] ATTRS_78 = {
            16843191, 16843192, 16843193, 16843194, 2130969224, 2130969236, 2130969237, 2130969244,
            2130969245, 2130969250
    };
    public static final int ATTRS_78_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_1 = 1;
    public static final int ATTRS_78_INDEX_2 = 2;
    public static final int ATTRS_78_INDEX_3 = 3;
    public static final int ATTRS_78_INDEX_4 = 4;
    public static final int ATTRS_78_INDEX_5 = 5;
    public static final int ATTRS_78_INDEX_6 = 6;
    public static final int ATTRS_78_INDEX_7 = 7;
    public static final int ATTRS_78_INDEX_8 = 8;
    public static final int ATTRS_78_INDEX_9 = 9;
    /**
     * ATTRS_79 has 13 entries, and its constants name positions 0 to 7, 11 and 12. Positions 8, 9
     * and 10 hold 2130969625, 2130969633 and 2130969690 without a constant, while INDEX_11 and
     * INDEX_12 reach 2130969699 and 2130969700.
     */
    public static final int[] ATTRS_79 = {
            16843237, 2130968741, 2130968768, 2130968770, 2130968771, 2130968772, 2130968773, 2130969600,
            2130969625, 2130969633, 2130969690, 2130969699, 2130969700
    };
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_79_INDEX_1 = 1;
    public static final int ATTRS_79_INDEX_2 = 2;
    public static final int ATTRS_79_INDEX_3 = 3;
    public static final int ATTRS_79_INDEX_4 = 4;
    public static final int ATTRS_79_INDEX_5 = 5;
    public static final int ATTRS_79_INDEX_6 = 6;
    public static final int ATTRS_79_INDEX_7 = 7;
    public static final int ATTRS_79_INDEX_11 = 11;
    public static final int ATTRS_79_INDEX_12 = 12;
    /**
     * ATTRS_80 has 11 entries, and every position except 5 has a constant. Position 5 holds
     * 2130968736, which ATTRS_83 names as its INDEX_0. ATTRS_80[ATTRS_80_INDEX_10] and
     * ATTRS_83[ATTRS_83_INDEX_1] both give 2130969916, the only value of ATTRS_128.
     */
    public static final int[] ATTRS_80 = {
            16843015, 2130968726, 2130968728, 2130968730, 2130968731, 2130968736, 2130968757, 2130968775,
            2130969048, 2130969055, 2130969916
    };
    public static final int ATTRS_80_INDEX_0 = 0;
    public static final int ATTRS_80_INDEX_1 = 1;
    public static final int ATTRS_80_INDEX_2 = 2;
    public static final int ATTRS_80_INDEX_3 = 3;
    public static final int ATTRS_80_INDEX_4 = 4;
    public static final int ATTRS_80_INDEX_6 = 6;
    public static final int ATTRS_80_INDEX_7 = 7;
    public static final int ATTRS_80_INDEX_8 = 8;
    public static final int ATTRS_80_INDEX_9 = 9;
    public static final int ATTRS_80_INDEX_10 = 10;
    public static final int[] ATTRS_81 = {
            2130969691, 2130969692
    };
    /**
     * ATTRS_82 has five entries, with constants for positions 0 to 3; its last value, 2130969273
     * at position 4, has none.
     */
    public static final int[] ATTRS_82 = {
            2130968994, 2130968996, 2130968997, 2130968999, 2130969273
    };
    public static final int ATTRS_82_INDEX_0 = 0;
    public static final int ATTRS_82_INDEX_1 = 1;
    public static final int ATTRS_82_INDEX_2 = 2;
    public static final int ATTRS_82_INDEX_3 = 3;
    public static final int[] ATTRS_83 = {
            2130968736, 2130969916
    };
    public static final int ATTRS_83_INDEX_0 = 0;
    public static final int ATTRS_83_INDEX_1 = 1;
    /**
     * ATTRS_84 holds only the recurring pair 2130969625 and 2130969633, and here both positions
     * are named.
     */
    public static final int[] ATTRS_84 = {
            2130969625, 2130969633
    };
    public static final int ATTRS_84_INDEX_0 = 0;
    public static final int ATTRS_84_INDEX_1 = 1;
    /**
     * ATTRS_85 has seven entries, all named. The values run 2130969834 to 2130969837 at positions
     * 0 to 3 and then jump, so INDEX_4 reaches 2130969895.
     */
    public static final int[] ATTRS_85 = {
            2130969834, 2130969835, 2130969836, 2130969837, 2130969895, 2130969896, 2130969897
    };
    public static final int ATTRS_85_INDEX_0 = 0;
    public static final int ATTRS_85_INDEX_1 = 1;
    public static final int ATTRS_85_INDEX_2 = 2;
    public static final int ATTRS_85_INDEX_3 = 3;
    public static final int ATTRS_85_INDEX_4 = 4;
    public static final int ATTRS_85_INDEX_5 = 5;
    public static final int ATTRS_85_INDEX_6 = 6;
    /**
     * ATTRS_86 and ATTRS_87 differ only at position 0 (16843958 in one, 16842804 in the other).
     * Their INDEX_1 and INDEX_2 constants reach the same two values, 16844159 and 2130969351, in
     * either array.
     */
    public static final int[] ATTRS_86 = {
            16843958, 16844159, 2130969351
    };
    public static final int ATTRS_86_INDEX_0 = 0;
    public static final int ATTRS_86_INDEX_1 = 1;
    public static final int ATTRS_86_INDEX_2 = 2;
    public static final int[] ATTRS_87 = {
            16842804, 16844159, 2130969351
    };
    public static final int ATTRS_87_INDEX_0 = 0;
    public static final int ATTRS_87_INDEX_1 = 1;
    public static final int ATTRS_87_INDEX_2 = 2;
    public static final int[] ATTRS_88 = {
            2130968660, 2130968814, 2130969254
    };
    /**
     * ATTRS_89 has five entries, all named; 2130969500, reached by INDEX_2, also appears in
     * ATTRS_22 and ATTRS_114.
     */
    public static final int[] ATTRS_89 = {
            2130969370, 2130969372, 2130969500, 2130969710, 2130969858
    };
    public static final int ATTRS_89_INDEX_0 = 0;
    public static final int ATTRS_89_INDEX_1 = 1;
    public static final int ATTRS_89_INDEX_2 = 2;
    public static final int ATTRS_89_INDEX_3 = 3;
    public static final int ATTRS_89_INDEX_4 = 4;
    /**
     * All of ATTRS_90's six values except 16843232 also appear in ATTRS_91, but ATTRS_91 places
     * other IDs between them, so no position carries over from one array to the other.
     */
    public static final int[] ATTRS_90 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int[] ATTRS_91 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968627, 2130968916,
            2130969181, 2130969182, 2130969510, 2130969640, 2130969885
    };
    public static final int[] ATTRS_92 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969573, 2130969701
    };
    /**
     * ATTRS_93 holds six consecutive values, so position k holds 2130969445 + k for k from 0 to 5.
     */
    public static final int[] ATTRS_93 = {
            2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450
    };
    public static final int[] ATTRS_94 = {
            2130968629, 2130968632, 2130969004, 2130969490, 2130969492, 2130969540, 2130969577, 2130969578,
            2130969579, 2130969904
    };
    public static final int[] ATTRS_95 = {
            2130969513, 2130969516
    };
    public static final int[] ATTRS_96 = {
            2130968635, 2130968953, 2130969275, 2130969451, 2130969491, 2130969644
    };
    public static final int[] ATTRS_97 = {
            2130968972, 2130969276
    };
    public static final int[] ATTRS_98 = {
            2130969760, 2130969761, 2130969762
    };
    public static final int[] ATTRS_99 = {
            16843093, 16843097, 16843173, 2130969373, 2130969625
    };
    /**
     * ATTRS_100 has 16 entries and no constants. Its position 13 holds 2130969250, which is also
     * the last value of ATTRS_78 and appears in ATTRS_102.
     */
    public static final int[] ATTRS_100 = {
            2130968614, 2130968660, 2130969027, 2130969222, 2130969223, 2130969228, 2130969229, 2130969233,
            2130969234, 2130969235, 2130969247, 2130969248, 2130969249, 2130969250, 2130969261, 2130969435
    };
    public static final int[] ATTRS_101 = {
            2130969153, 2130969231, 2130969437, 2130969524, 2130969529, 2130969531, 2130969625, 2130969633
    };
    /**
     * ATTRS_102 holds 36 entries and no constants. It starts with 16842931, as ATTRS_2, ATTRS_44
     * and ATTRS_69 do, and also contains 2130969027 and the pair 2130969625 and 2130969633.
     */
    public static final int[] ATTRS_102 = {
            16842931, 16842964, 16842973, 16843039, 2130968704, 2130968996, 2130968997, 2130969015,
            2130969027, 2130969153, 2130969223, 2130969225, 2130969227, 2130969228, 2130969229, 2130969230,
            2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
            2130969246, 2130969248, 2130969250, 2130969251, 2130969435, 2130969625, 2130969633, 2130969704,
            2130969705, 2130969706, 2130969707, 2130969886
    };
    public static final int[] ATTRS_103 = {
            2130968811, 2130969759
    };
    public static final int[] ATTRS_104 = {
            2130968641, 2130969001, 2130969002, 2130969003, 2130969350, 2130969424, 2130969432, 2130969496,
            2130969505, 2130969518, 2130969601, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676,
            2130969887, 2130969888, 2130969889
    };
    public static final int[] ATTRS_105 = {
            16843126, 16843465, 2130969521
    };
    public static final int[] ATTRS_106 = {
            2130969687
    };
    public static final int[] ATTRS_107 = {
            16842972, 16843551, 2130969317, 2130969491, 2130969928
    };
    public static final int[] ATTRS_108 = {
            2130969405
    };
    public static final int ATTRS_108_INDEX_0 = 0;
    public static final int[] ATTRS_109 = {
            2130969442, 2130969920
    };
    public static final int[] ATTRS_110 = {
            2130969523, 2130969530
    };
    /**
     * ATTRS_111 has 12 entries but one constant, INDEX_0. It reaches 16842948, the same value that
     * makes up all of ATTRS_142 and opens ATTRS_39, ATTRS_40 and ATTRS_67.
     */
    public static final int[] ATTRS_111 = {
            16842948, 16842987, 16842993, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090,
            2130969277, 2130969599, 2130969666, 2130969678
    };
    public static final int ATTRS_111_INDEX_0 = 0;
    public static final int[] ATTRS_112 = {
            2130969215
    };
    public static final int[] ATTRS_113 = {
            2130968690
    };
    public static final int ATTRS_113_INDEX_0 = 0;
    public static final int[] ATTRS_114 = {
            16842804, 16843087, 16843088, 2130968660, 2130968973, 2130968975, 2130969027, 2130969143,
            2130969161, 2130969500, 2130969699, 2130969700, 2130969855
    };
    public static final int[] ATTRS_115 = {
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631,
            2130968643, 2130968650, 2130968660, 2130968816, 2130968904, 2130968974, 2130969149, 2130969153,
            2130969161, 2130969192, 2130969274, 2130969580, 2130969581, 2130969610, 2130969611, 2130969612,
            2130969708, 2130969717, 2130969915, 2130969929
    };
    /**
     * ATTRS_116 has ten entries, named by INDEX_0 to INDEX_9. The values run from 2130968935 to
     * 2130968945 but skip 2130968940. So positions 0 to 4 hold 2130968935 + k, positions 5 to 9
     * hold 2130968935 + k + 1, and ATTRS_116[ATTRS_116_INDEX_5] is 2130968941.
     */
    public static final int[] ATTRS_116 = {
            2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968941, 2130968942, 2130968943,
            2130968944, 2130968945
    };
    public static final int ATTRS_116_INDEX_0 = 0;
    public static final int ATTRS_116_INDEX_1 = 1;
    public static final int ATTRS_116_INDEX_2 = 2;
    public static final int ATTRS_116_INDEX_3 = 3;
    public static final int ATTRS_116_INDEX_4 = 4;
    public static final int ATTRS_116_INDEX_5 = 5;
    public static final int ATTRS_116_INDEX_6 = 6;
    public static final int ATTRS_116_INDEX_7 = 7;
    public static final int ATTRS_116_INDEX_8 = 8;
    public static final int ATTRS_116_INDEX_9 = 9;
    /**
     * ATTRS_117 has 11 entries, and its constants cover positions 0 to 6, 9 and 10. Positions 0 to
     * 6 hold the seven consecutive values 2130968923 to 2130968929. Positions 7 and 8 hold the
     * pair 2130969625 and 2130969633 and have no constant.
     */
    public static final int[] ATTRS_117 = {
            2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130969625,
            2130969633, 2130969699, 2130969700
    };
    public static final int ATTRS_117_INDEX_0 = 0;
    public static final int ATTRS_117_INDEX_1 = 1;
    public static final int ATTRS_117_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_3 = 3;
    public static final int ATTRS_117_INDEX_4 = 4;
    public static final int ATTRS_117_INDEX_5 = 5;
    public static final int ATTRS_117_INDEX_6 = 6;
    public static final int ATTRS_117_INDEX_9 = 9;
    public static final int ATTRS_117_INDEX_10 = 10;
    /**
     * ATTRS_118 has eight entries, with constants only for positions 2 to 6: INDEX_2 reaches
     * 16843840 and INDEX_6 reaches 2130969625. Positions 0, 1 and 7 (16843039, 16843040 and
     * 2130969633) have none.
     */
    public static final int[] ATTRS_118 = {
            16843039, 16843040, 16843840, 2130968660, 2130968685, 2130968934, 2130969625, 2130969633
    };
    public static final int ATTRS_118_INDEX_2 = 2;
    public static final int ATTRS_118_INDEX_3 = 3;
    public static final int ATTRS_118_INDEX_4 = 4;
    public static final int ATTRS_118_INDEX_5 = 5;
    public static final int ATTRS_118_INDEX_6 = 6;
    /**
     * ATTRS_119 has 25 entries, and every position except 1 (16842788) has a constant. Five
     * smaller IDs fill positions 0 to 4, so INDEX_5 reaches the first larger one, 2130969151, and
     * INDEX_24 reaches the last, 2130969898.
     */
    public static final int[] ATTRS_119 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969151, 2130969152, 2130969258, 2130969260,
            2130969443, 2130969832, 2130969833, 2130969838, 2130969839, 2130969840, 2130969844, 2130969845,
            2130969846, 2130969850, 2130969851, 2130969852, 2130969891, 2130969892, 2130969893, 2130969898
    };
    public static final int ATTRS_119_INDEX_0 = 0;
    public static final int ATTRS_119_INDEX_2 = 2;
    public static final int ATTRS_119_INDEX_3 = 3;
    public static final int ATTRS_119_INDEX_4 = 4;
    public static final int ATTRS_119_INDEX_5 = 5;
    public static final int ATTRS_119_INDEX_6 = 6;
    public static final int ATTRS_119_INDEX_7 = 7;
    public static final int ATTRS_119_INDEX_8 = 8;
    public static final int ATTRS_119_INDEX_9 = 9;
    public static final int ATTRS_119_INDEX_10 = 10;
    public static final int ATTRS_119_INDEX_11 = 11;
    public static final int ATTRS_119_INDEX_12 = 12;
    public static final int ATTRS_119_INDEX_13 = 13;
    public static final int ATTRS_119_INDEX_14 = 14;
    public static final int ATTRS_119_INDEX_15 = 15;
    public static final int ATTRS_119_INDEX_16 = 16;
    public static final int ATTRS_119_INDEX_17 = 17;
    public static final int ATTRS_119_INDEX_18 = 18;
    public static final int ATTRS_119_INDEX_19 = 19;
    public static final int ATTRS_119_INDEX_20 = 20;
    public static final int ATTRS_119_INDEX_21 = 21;
    public static final int ATTRS_119_INDEX_22 = 22;
    public static final int ATTRS_119_INDEX_23 = 23;
    public static final int ATTRS_119_INDEX_24 = 24;
    public static final int[] ATTRS_120 = {
            2130969663, 2130969664, 2130969665
    };
    /**
     * ATTRS_121 has ten entries, all named. The pair 2130969625 and 2130969633 closes the array at
     * INDEX_8 and INDEX_9, and 2130969027 sits at INDEX_6.
     */
    public static final int[] ATTRS_121 = {
            16843039, 2130968612, 2130968633, 2130968657, 2130968660, 2130968661, 2130969027, 2130969425,
            2130969625, 2130969633
    };
    public static final int ATTRS_121_INDEX_0 = 0;
    public static final int ATTRS_121_INDEX_1 = 1;
    public static final int ATTRS_121_INDEX_2 = 2;
    public static final int ATTRS_121_INDEX_3 = 3;
    public static final int ATTRS_121_INDEX_4 = 4;
    public static final int ATTRS_121_INDEX_5 = 5;
    public static final int ATTRS_121_INDEX_6 = 6;
    public static final int ATTRS_121_INDEX_7 = 7;
    public static final int ATTRS_121_INDEX_8 = 8;
    public static final int ATTRS_121_INDEX_9 = 9;
    public static final int[] ATTRS_122 = {
            16842930, 16843126, 16843131, 16843362, 2130969556
    };
    public static final int[] ATTRS_123 = {
            16842960, 2130968914
    };
    public static final int[] ATTRS_124 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] ATTRS_125 = {
            16843161
    };
    public static final int[] ATTRS_126 = {
            2130968976
    };
    public static final int[] ATTRS_127 = {
            16843044, 16843045, 16843074, 2130969646, 2130969671, 2130969722, 2130969723, 2130969727,
            2130969841, 2130969842, 2130969843, 2130969890, 2130969900, 2130969901
    };
    /**
     * ATTRS_128 holds only 2130969916, which is also the last value of ATTRS_80 and of ATTRS_83.
     */
    public static final int[] ATTRS_128 = {
            2130969916
    };
    public static final int[] ATTRS_129 = {
            16842754, 16842994, 16843087
    };
    public static final int ATTRS_129_INDEX_0 = 0;
    public static final int ATTRS_129_INDEX_1 = 1;
    public static final int ATTRS_129_INDEX_2 = 2;
    /**
     * ATTRS_130 has 27 entries, all named. Positions 0 to 21 hold the consecutive values
     * 2130969730 to 2130969751, but 2130969752 and 2130969755 are skipped. So
     * ATTRS_130[ATTRS_130_INDEX_22] is 2130969753, not 2130969752, and INDEX_26 reaches 2130969758
     * rather than 2130969756.
     */
    public static final int[] ATTRS_130 = {
            2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737,
            2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745,
            2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969753, 2130969754,
            2130969756, 2130969757, 2130969758
    };
    public static final int ATTRS_130_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_5 = 5;
    public static final int ATTRS_130_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_7 = 7;
    public static final int ATTRS_130_INDEX_8 = 8;
    public static final int ATTRS_130_INDEX_9 = 9;
    public static final int ATTRS_130_INDEX_10 = 10;
    public static final int ATTRS_130_INDEX_11 = 11;
    public static final int ATTRS_130_INDEX_12 = 12;
    public static final int ATTRS_130_INDEX_13 = 13;
    public static final int ATTRS_130_INDEX_14 = 14;
    public static final int ATTRS_130_INDEX_15 = 15;
    public static final int ATTRS_130_INDEX_16 = 16;
    public static final int ATTRS_130_INDEX_17 = 17;
    public static final int ATTRS_130_INDEX_18 = 18;
    public static final int ATTRS_130_INDEX_19 = 19;
    public static final int ATTRS_130_INDEX_20 = 20;
    public static final int ATTRS_130_INDEX_21 = 21;
    public static final int ATTRS_130_INDEX_22 = 22;
    public static final int ATTRS_130_INDEX_23 = 23;
    public static final int ATTRS_130_INDEX_24 = 24;
    public static final int ATTRS_130_INDEX_25 = 25;
    public static final int ATTRS_130_INDEX_26 = 26;
    /**
     * ATTRS_131 has 16 entries, and its constants name positions 0 to 10, 12 and 14. INDEX_10
     * reaches 16843692, INDEX_12 reaches 2130969130 and INDEX_14 reaches 2130969763. Positions 11,
     * 13 and 15 (16844165, 2130969140 and 2130969818) have no constant.
     */
    public static final int[] ATTRS_131 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969130, 2130969140, 2130969763, 2130969818
    };
    public static final int ATTRS_131_INDEX_0 = 0;
    public static final int ATTRS_131_INDEX_1 = 1;
    public static final int ATTRS_131_INDEX_2 = 2;
    public static final int ATTRS_131_INDEX_3 = 3;
    public static final int ATTRS_131_INDEX_4 = 4;
    public static final int ATTRS_131_INDEX_5 = 5;
    public static final int ATTRS_131_INDEX_6 = 6;
    public static final int ATTRS_131_INDEX_7 = 7;
    public static final int ATTRS_131_INDEX_8 = 8;
    public static final int ATTRS_131_INDEX_9 = 9;
    public static final int ATTRS_131_INDEX_10 = 10;
    public static final int ATTRS_131_INDEX_12 = 12;
    public static final int ATTRS_131_INDEX_14 = 14;
    public static final int[] ATTRS_132 = {
            2130969813
    };
    public static final int ATTRS_132_INDEX_0 = 0;
    /**
     * ATTRS_133 has 74 entries, positions 0 to 73, and is the largest array here with index
     * constants. Seven smaller IDs come first, so INDEX_7 reaches 2130968709 and INDEX_73 reaches
     * the last entry, 2130969716. Positions 62 and 63 hold 2130969625 and 2130969633 and are the
     * only positions without a constant.
     */
    public static final int[] ATTRS_133 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968709, 2130968710,
            2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718,
            2130968719, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968954,
            2130968955, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041,
            2130969042, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969056,
            2130969057, 2130969060, 2130969155, 2130969156, 2130969157, 2130969158, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969549,
            2130969550, 2130969551, 2130969569, 2130969570, 2130969571, 2130969625, 2130969633, 2130969680,
            2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969714, 2130969715,
            2130969716
    };
    public static final int ATTRS_133_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_10 = 10;
    public static final int ATTRS_133_INDEX_11 = 11;
    public static final int ATTRS_133_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_13 = 13;
    public static final int ATTRS_133_INDEX_14 = 14;
    public static final int ATTRS_133_INDEX_15 = 15;
    public static final int ATTRS_133_INDEX_16 = 16;
    public static final int ATTRS_133_INDEX_17 = 17;
    public static final int ATTRS_133_INDEX_18 = 18;
    public static final int ATTRS_133_INDEX_19 = 19;
    public static final int ATTRS_133_INDEX_20 = 20;
    public static final int ATTRS_133_INDEX_21 = 21;
    public static final int ATTRS_133_INDEX_22 = 22;
    public static final int ATTRS_133_INDEX_23 = 23;
    public static final int ATTRS_133_INDEX_24 = 24;
    public static final int ATTRS_133_INDEX_25 = 25;
    public static final int ATTRS_133_INDEX_26 = 26;
    public static final int ATTRS_133_INDEX_27 = 27;
    public static final int ATTRS_133_INDEX_28 = 28;
    public static final int ATTRS_133_INDEX_29 = 29;
    public static final int ATTRS_133_INDEX_30 = 30;
    public static final int ATTRS_133_INDEX_31 = 31;
    public static final int ATTRS_133_INDEX_32 = 32;
    public static final int ATTRS_133_INDEX_33 = 33;
    public static final int ATTRS_133_INDEX_34 = 34;
    public static final int ATTRS_133_INDEX_35 = 35;
    public static final int ATTRS_133_INDEX_36 = 36;
    public static final int ATTRS_133_INDEX_37 = 37;
    public static final int ATTRS_133_INDEX_38 = 38;
    public static final int ATTRS_133_INDEX_39 = 39;
    public static final int ATTRS_133_INDEX_40 = 40;
    public static final int ATTRS_133_INDEX_41 = 41;
    public static final int ATTRS_133_INDEX_42 = 42;
    public static final int ATTRS_133_INDEX_43 = 43;
    public static final int ATTRS_133_INDEX_44 = 44;
    public static final int ATTRS_133_INDEX_45 = 45;
    public static final int ATTRS_133_INDEX_46 = 46;
    public static final int ATTRS_133_INDEX_47 = 47;
    public static final int ATTRS_133_INDEX_48 = 48;
    public static final int ATTRS_133_INDEX_49 = 49;
    public static final int ATTRS_133_INDEX_50 = 50;
    public static final int ATTRS_133_INDEX_51 = 51;
    public static final int ATTRS_133_INDEX_52 = 52;
    public static final int ATTRS_133_INDEX_53 = 53;
    public static final int ATTRS_133_INDEX_54 = 54;
    public static final int ATTRS_133_INDEX_55 = 55;
    public static final int ATTRS_133_INDEX_56 = 56;
    public static final int ATTRS_133_INDEX_57 = 57;
    public static final int ATTRS_133_INDEX_58 = 58;
    public static final int ATTRS_133_INDEX_59 = 59;
    public static final int ATTRS_133_INDEX_60 = 60;
    public static final int ATTRS_133_INDEX_61 = 61;
    /**
     * After INDEX_61 the next constant is INDEX_64: ATTRS_133[61] is 2130969571 and ATTRS_133[64]
     * is 2130969680.
     */
    public static final int ATTRS_133_INDEX_64 = 64;
    public static final int ATTRS_133_INDEX_65 = 65;
    public static final int ATTRS_133_INDEX_66 = 66;
    public static final int ATTRS_133_INDEX_67 = 67;
    public static final int ATTRS_133_INDEX_68 = 68;
    public static final int ATTRS_133_INDEX_69 = 69;
    public static final int ATTRS_133_INDEX_70 = 70;
    public static final int ATTRS_133_INDEX_71 = 71;
    public static final int ATTRS_133_INDEX_72 = 72;
    public static final int ATTRS_133_INDEX_73 = 73;
    public static final int[] ATTRS_134 = {
            16842804, 2130969043, 2130969044
    };
    public static final int ATTRS_134_INDEX_0 = 0;
    public static final int ATTRS_134_INDEX_1 = 1;
    public static final int ATTRS_134_INDEX_2 = 2;
    /**
     * ATTRS_135 has 30 entries and no constants. The six consecutive values 2130968917 to
     * 2130968922 sit at positions 5 to 10 here and at positions 3 to 8 in ATTRS_1.
     */
    public static final int[] ATTRS_135 = {
            16842927, 16843072, 2130968727, 2130968824, 2130968825, 2130968917, 2130968918, 2130968919,
            2130968920, 2130968921, 2130968922, 2130969369, 2130969371, 2130969426, 2130969435, 2130969498,
            2130969499, 2130969556, 2130969709, 2130969711, 2130969712, 2130969857, 2130969861, 2130969862,
            2130969863, 2130969864, 2130969865, 2130969866, 2130969868, 2130969869
    };
    /**
     * ATTRS_136 has eight entries, all named: seven smaller IDs at INDEX_0 to INDEX_6, then
     * 2130968660 at INDEX_7.
     */
    public static final int[] ATTRS_136 = {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660
    };
    public static final int ATTRS_136_INDEX_0 = 0;
    public static final int ATTRS_136_INDEX_1 = 1;
    public static final int ATTRS_136_INDEX_2 = 2;
    public static final int ATTRS_136_INDEX_3 = 3;
    public static final int ATTRS_136_INDEX_4 = 4;
    public static final int ATTRS_136_INDEX_5 = 5;
    public static final int ATTRS_136_INDEX_6 = 6;
    public static final int ATTRS_136_INDEX_7 = 7;
    /**
     * ATTRS_137's first eleven values, 16843552 to 16843840, also appear in ATTRS_62 at positions
     * 1 to 11, because ATTRS_62 has 16843551 in front of them.
     */
    public static final int[] ATTRS_137 = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969902
    };
    public static final int[] ATTRS_138 = {
            16842960, 2130968649, 2130968910, 2130968911, 2130969021, 2130969276, 2130969488, 2130969540,
            2130969679, 2130969903, 2130969905
    };
    public static final int[] ATTRS_139 = {
            2130968914, 2130969593, 2130969594, 2130969595, 2130969596
    };
    public static final int[] ATTRS_140 = {
            16842752, 16842970, 2130969525, 2130969528, 2130969828
    };
    /**
     * ATTRS_141 holds 16842964 followed by 2130968660 and 2130968661. That same adjacent pair also
     * sits at positions 1 and 2 of ATTRS_50, 6 and 7 of ATTRS_75, and 4 and 5 of ATTRS_121.
     */
    public static final int[] ATTRS_141 = {
            16842964, 2130968660, 2130968661
    };
    public static final int[] ATTRS_142 = {
            16842948
    };
    public static final int[] ATTRS_143 = {
            16842960, 16842994, 16842995
    };

    /**
     * The constructor takes no arguments and sets nothing, because every member is static. Since
     * the class is abstract, it runs only when a subclass instance is built. The static arrays are
     * created once, when the class is first initialized, and are not copied per instance.
     */
    public ResourceIds() {
        // do nothing
    }
}
