/*
 * Holds public static final int scalars, all between 0 and 49, and int arrays whose elements lie
 * in a lower band from 16842804 to 16844165 or an upper band from 2130903072 to 2130903855; the
 * class has no methods. The scalars are compile-time constants, so javac copies each value into
 * the classes that use it, and a changed value reaches them only when they are recompiled. The
 * arrays are not constants: each is created once when the class is initialized, and every reader
 * gets that same instance.
 */
package app.theme.attrs;

public final class ThemeAttrs
{
  /**
   * attrA through attrY take consecutive values from 11 to 35, one step per letter; attrZ is 37,
   * skipping 36.
   */
  public static final int attrA = 11;

  /**
   * Equal values under different names are common here. attrA0, attrE, attrK2 and attrLowerA1 all
   * hold 15, and 22 names hold 0, so a value alone cannot tell which constant it came from. Two
   * such names used as case labels in one switch fail to compile as duplicates.
   */
  public static final int attrA0 = 15;

  /**
   * The suffix-2 names from attrA2 to attrZ2 run from 5 to 30 in steps of one. The same run
   * continues from attrLowerA3 to attrLowerL3 as 31 to 42.
   */
  public static final int attrA2 = 5;

  public static final int attrB = 12;

  /**
   * Suffix-1 names restart low: attrB1, attrD1 and attrG1 are 0, and from attrP1 to attrY1 the
   * values climb from 0 to 9.
   */
  public static final int attrB1 = 0;

  public static final int attrB2 = 6;

  public static final int attrC = 13;

  /**
   * From attrL0 to attrZ0 the suffix-0 names count from 0 to 14, one step per letter.
   */
  public static final int attrC0 = 0;

  public static final int attrC2 = 7;

  public static final int attrD = 14;

  public static final int attrD1 = 0;

  public static final int attrD2 = 8;

  public static final int attrE = 15;

  public static final int attrE0 = 0;

  public static final int attrE1 = 1;

  public static final int attrE2 = 9;

  public static final int attrF = 16;

  public static final int attrF0 = 1;

  public static final int attrF2 = 10;

  public static final int attrG = 17;

  public static final int attrG1 = 0;

  public static final int attrG2 = 11;

  public static final int attrH = 18;

  public static final int attrH0 = 0;

  public static final int attrH1 = 1;

  public static final int attrH2 = 12;

  public static final int attrI = 19;

  public static final int attrI0 = 1;

  public static final int attrI2 = 13;

  public static final int attrJ = 20;

  public static final int attrJ0 = 2;

  public static final int attrJ1 = 0;

  public static final int attrJ2 = 14;

  public static final int attrK = 21;

  public static final int attrK1 = 1;

  public static final int attrK2 = 15;

  public static final int attrL = 22;

  public static final int attrL0 = 0;

  public static final int attrL1 = 2;

  public static final int attrL2 = 16;

  public static final int attrM = 23;

  public static final int attrM0 = 1;

  public static final int attrM2 = 17;

  public static final int attrN = 24;

  public static final int attrN0 = 2;

  public static final int attrN1 = 0;

  public static final int attrN2 = 18;

  public static final int attrO = 25;

  public static final int attrO0 = 3;

  public static final int attrO2 = 19;

  public static final int attrP = 26;

  public static final int attrP0 = 4;

  public static final int attrP1 = 0;

  public static final int attrP2 = 20;

  public static final int attrQ = 27;

  public static final int attrQ0 = 5;

  public static final int attrQ1 = 1;

  public static final int attrQ2 = 21;

  public static final int attrR = 28;

  public static final int attrR0 = 6;

  public static final int attrR1 = 2;

  public static final int attrR2 = 22;

  public static final int attrS = 29;

  public static final int attrS0 = 7;

  public static final int attrS1 = 3;

  public static final int attrS2 = 23;

  public static final int attrT = 30;

  public static final int attrT0 = 8;

  public static final int attrT1 = 4;

  public static final int attrT2 = 24;

  public static final int attrU = 31;

  public static final int attrU0 = 9;

  public static final int attrU1 = 5;

  public static final int attrU2 = 25;

  public static final int attrV = 32;

  public static final int attrV0 = 10;

  public static final int attrV1 = 6;

  public static final int attrV2 = 26;

  public static final int attrW = 33;

  public static final int attrW0 = 11;

  public static final int attrW1 = 7;

  public static final int attrW2 = 27;

  public static final int attrX = 34;

  public static final int attrX0 = 12;

  public static final int attrX1 = 8;

  public static final int attrX2 = 28;

  public static final int attrY = 35;

  public static final int attrY0 = 13;

  public static final int attrY1 = 9;

  public static final int attrY2 = 29;

  public static final int attrZ = 37;

  public static final int attrZ0 = 14;

  public static final int attrZ2 = 30;

  /**
   * attrLowerA0 and attrLowerB0 are 38 and 39, numerically following attrZ's 37 rather than the
   * low suffix-0 counts that resume at attrLowerD0.
   */
  public static final int attrLowerA0 = 38;

  public static final int attrLowerA1 = 15;

  /**
   * Lowercase suffix-2 names first form two runs: attrLowerA2 to attrLowerF2 give 0 to 5, and
   * attrLowerH2 to attrLowerR2 give 0 to 10. attrLowerS2 and attrLowerT2 then jump to 12 and 14.
   */
  public static final int attrLowerA2 = 0;

  public static final int attrLowerA3 = 31;

  /**
   * Bare lowercase names count in three runs: attrLowerB and attrLowerC are 0 and 1, attrLowerE to
   * attrLowerN go from 0 to 9, and attrLowerP to attrLowerZ go from 0 to 10.
   */
  public static final int attrLowerB = 0;

  public static final int attrLowerB0 = 39;

  public static final int attrLowerB1 = 18;

  public static final int attrLowerB2 = 1;

  public static final int attrLowerB3 = 32;

  public static final int attrLowerC = 1;

  public static final int attrLowerC1 = 19;

  public static final int attrLowerC2 = 2;

  public static final int attrLowerC3 = 33;

  /**
   * From attrLowerD0 the suffix-0 names restart. attrLowerD0 to attrLowerI0 count 0 to 5,
   * attrLowerK0 and attrLowerL0 are 0 and 1, and attrLowerN0 to attrLowerY0 count 0 to 11, while
   * attrLowerZ0 is 14.
   */
  public static final int attrLowerD0 = 0;

  public static final int attrLowerD2 = 3;

  public static final int attrLowerD3 = 34;

  public static final int attrLowerE = 0;

  public static final int attrLowerE0 = 1;

  /**
   * Lowercase suffix-1 names step by one from attrLowerE1 at 1 to attrLowerL1 at 8, and from
   * attrLowerN1 at 0 to attrLowerW1 at 9. attrLowerA1, attrLowerB1 and attrLowerC1 instead sit at
   * 15, 18 and 19.
   */
  public static final int attrLowerE1 = 1;

  public static final int attrLowerE2 = 4;

  public static final int attrLowerE3 = 35;

  public static final int attrLowerF = 1;

  public static final int attrLowerF0 = 2;

  public static final int attrLowerF1 = 2;

  public static final int attrLowerF2 = 5;

  public static final int attrLowerF3 = 36;

  public static final int attrLowerG = 2;

  public static final int attrLowerG0 = 3;

  public static final int attrLowerG1 = 3;

  public static final int attrLowerG3 = 37;

  public static final int attrLowerH = 3;

  public static final int attrLowerH0 = 4;

  public static final int attrLowerH1 = 4;

  public static final int attrLowerH2 = 0;

  public static final int attrLowerH3 = 38;

  public static final int attrLowerI = 4;

  public static final int attrLowerI0 = 5;

  public static final int attrLowerI1 = 5;

  public static final int attrLowerI2 = 1;

  public static final int attrLowerI3 = 39;

  public static final int attrLowerJ = 5;

  public static final int attrLowerJ1 = 6;

  public static final int attrLowerJ2 = 2;

  public static final int attrLowerJ3 = 40;

  public static final int attrLowerK = 6;

  public static final int attrLowerK0 = 0;

  public static final int attrLowerK1 = 7;

  public static final int attrLowerK2 = 3;

  public static final int attrLowerK3 = 41;

  public static final int attrLowerL = 7;

  public static final int attrLowerL0 = 1;

  public static final int attrLowerL1 = 8;

  public static final int attrLowerL2 = 4;

  public static final int attrLowerL3 = 42;

  public static final int attrLowerM = 8;

  public static final int attrLowerM2 = 5;

  /**
   * attrLowerM3 is 45, three above attrLowerL3's 42. The suffix-3 run then goes on to 49 at
   * attrLowerQ3, the largest scalar in the class.
   */
  public static final int attrLowerM3 = 45;

  public static final int attrLowerN = 9;

  public static final int attrLowerN0 = 0;

  public static final int attrLowerN1 = 0;

  public static final int attrLowerN2 = 6;

  public static final int attrLowerN3 = 46;

  public static final int attrLowerO0 = 1;

  public static final int attrLowerO1 = 1;

  public static final int attrLowerO2 = 7;

  public static final int attrLowerO3 = 47;

  public static final int attrLowerP = 0;

  public static final int attrLowerP0 = 2;

  public static final int attrLowerP1 = 2;

  public static final int attrLowerP2 = 8;

  public static final int attrLowerP3 = 48;

  public static final int attrLowerQ = 1;

  public static final int attrLowerQ0 = 3;

  public static final int attrLowerQ1 = 3;

  public static final int attrLowerQ2 = 9;

  public static final int attrLowerQ3 = 49;

  public static final int attrLowerR = 2;

  public static final int attrLowerR0 = 4;

  public static final int attrLowerR1 = 4;

  public static final int attrLowerR2 = 10;

  public static final int attrLowerS = 3;

  public static final int attrLowerS0 = 5;

  public static final int attrLowerS1 = 5;

  public static final int attrLowerS2 = 12;

  /**
   * attrLowerS3, attrLowerT3 and attrLowerU3 restart the suffix-3 names at 0, 1 and 2.
   */
  public static final int attrLowerS3 = 0;

  public static final int attrLowerT = 4;

  public static final int attrLowerT0 = 6;

  public static final int attrLowerT1 = 6;

  public static final int attrLowerT2 = 14;

  public static final int attrLowerT3 = 1;

  public static final int attrLowerU = 5;

  public static final int attrLowerU0 = 7;

  public static final int attrLowerU1 = 7;

  public static final int attrLowerU3 = 2;

  public static final int attrLowerV = 6;

  public static final int attrLowerV0 = 8;

  public static final int attrLowerV1 = 8;

  /**
   * attrLowerV2 to attrLowerZ2 start the lowercase suffix-2 count again, going from 0 to 4.
   */
  public static final int attrLowerV2 = 0;

  public static final int attrLowerW = 7;

  public static final int attrLowerW0 = 9;

  public static final int attrLowerW1 = 9;

  public static final int attrLowerW2 = 1;

  public static final int attrLowerX = 8;

  public static final int attrLowerX0 = 10;

  public static final int attrLowerX2 = 2;

  public static final int attrLowerY = 9;

  public static final int attrLowerY0 = 11;

  public static final int attrLowerY1 = 0;

  public static final int attrLowerY2 = 3;

  public static final int attrLowerZ = 10;

  public static final int attrLowerZ0 = 14;

  public static final int attrLowerZ1 = 1;

  public static final int attrLowerZ2 = 4;

  /**
   * Every array below lists its values in strictly ascending order. final fixes only the
   * reference: elements can still be written, and every reader shares one instance. Valid indexes
   * run from 0 to length minus 1, which here means 0 and 1; index 2 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] styleableArrayA = {2130903535, 2130903536};

  /**
   * Holds eleven values; only the first is in the lower band. The last two, 2130903679 and
   * 2130903682, also appear in five other arrays here.
   */
  public static final int[] styleableArrayD = {16843840, 2130903107, 2130903118, 2130903119, 2130903120, 2130903121, 2130903123, 2130903124, 2130903125, 2130903679, 2130903682};

  /**
   * Holds forty values with indexes 0 to 39: six from the lower band, followed by 34 from the
   * upper band.
   */
  public static final int[] styleableArrayO = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903169, 2130903170, 2130903172, 2130903174, 2130903175, 2130903176, 2130903178, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903189, 2130903190, 2130903191, 2130903193, 2130903197, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903203, 2130903345, 2130903417, 2130903428, 2130903432, 2130903665, 2130903679, 2130903682, 2130903686, 2130903787, 2130903790};

  public static final int[] styleableArrayC0 = {2130903168, 2130903185, 2130903186, 2130903187, 2130903692, 2130903693};

  public static final int[] styleableArrayJ0 = {2130903116, 2130903117};

  /**
   * Holds sixteen values, all in the upper band, so index 15 is the last valid one.
   */
  public static final int[] styleableArrayM0 = {2130903107, 2130903108, 2130903126, 2130903334, 2130903345, 2130903368, 2130903369, 2130903417, 2130903426, 2130903584, 2130903649, 2130903665, 2130903679, 2130903682, 2130903686, 2130903832};

  /**
   * Holds a single element equal to the first element of styleableArrayJ0; only index 0 is valid.
   */
  public static final int[] styleableArrayB0 = {2130903116};

  public static final int[] styleableArrayD0 = {2130903461, 2130903541};

  public static final int[] styleableArrayG0 = {16843017, 16843264, 2130903407};

  /**
   * Holds twenty values; the first four, 16843191 to 16843194, are also the first four elements of
   * styleableArrayM1.
   */
  public static final int[] styleableArrayK0 = {16843191, 16843192, 16843193, 16843194, 16843237, 2130903107, 2130903108, 2130903272, 2130903334, 2130903427, 2130903429, 2130903430, 2130903431, 2130903433, 2130903434, 2130903665, 2130903679, 2130903682, 2130903719, 2130903720};

  /**
   * Holds nine values and ends at 2130903855, the largest element of any array in the class.
   */
  public static final int[] styleableArrayD1 = {16843277, 2130903296, 2130903297, 2130903298, 2130903299, 2130903655, 2130903853, 2130903854, 2130903855};

  public static final int[] styleableArrayM1 = {16843191, 16843192, 16843193, 16843194, 2130903445, 2130903454, 2130903455, 2130903462, 2130903463, 2130903467};

  public static final int[] styleableArrayX1 = {2130903155, 2130903833};

  /**
   * Holds only 2130903833, which is also the second element of styleableArrayX1, so only index 0
   * is valid here.
   */
  public static final int[] styleableArrayA1 = {2130903833};

  public static final int[] styleableArrayC1 = {2130903679, 2130903682};

  public static final int[] styleableArrayF1 = {16844159, 2130903540};

  /**
   * Matches styleableArrayF1 with 16842804 placed first, so each shared value sits one index
   * later: 2130903540 is at index 1 in styleableArrayF1 and at index 2 here.
   */
  public static final int[] styleableArrayI1 = {16842804, 16844159, 2130903540};

  public static final int[] styleableArrayM1b = {2130903122};

  /**
   * Holds ten upper-band values from 2130903267 to 2130903277 without 2130903272, which appears in
   * styleableArrayK0 instead.
   */
  public static final int[] styleableArrayO1 = {2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277};

  public static final int[] styleableArrayZ1 = {16843039, 2130903072, 2130903084, 2130903104, 2130903334, 2130903580};

  /**
   * Holds sixteen values: twelve from the lower band, then four from the upper band.
   */
  public static final int[] styleableArrayG2 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903397, 2130903405, 2130903762, 2130903789};

  /**
   * Holds fifty values, the longest array in the class, with indexes 0 to 49. It has two
   * lower-band values, then upper-band values mostly in consecutive runs, such as 2130903132 to
   * 2130903141.
   */
  public static final int[] styleableArrayU2 = {16842906, 16843088, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903278, 2130903279, 2130903280, 2130903281, 2130903282, 2130903283, 2130903337, 2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903346, 2130903347, 2130903348, 2130903349, 2130903350, 2130903351, 2130903413, 2130903414, 2130903415, 2130903416, 2130903420, 2130903421, 2130903422, 2130903423, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903679, 2130903682, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709};

  /**
   * Holds three values; 16842804 is also the first element of styleableArrayO and
   * styleableArrayI1.
   */
  public static final int[] styleableArrayR3 = {16842804, 2130903343, 2130903344};
}
