/*
 * Holds six fixed int arrays as public static final constants with no logic of their own. final
 * fixes only each array reference, so an element written through any of these fields changes it
 * for every reader.
 */
package com.jalrorix;

public final class StyleableArrays {

  public static final int[] styleableFirst = new int[] {
    0x010100c4, 0x010100d4, 0x7f010009, 0x7f01000b, 0x7f01000d, 0x7f01000e, 0x7f01000f,
    0x7f010010, 0x7f010011
  };

  public static final int[] styleableSecond = new int[] {
    0x010100d4, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f010012, 0x7f010013
  };

  public static final int[] styleableThird = new int[] {
    0x01010095, 0x01010098, 0x010100d4, 0x7f01000a, 0x7f010014, 0x7f010015, 0x7f010016,
    0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
    0x7f01001e
  };

  public static final int[] styleableFourth = new int[] {
    0x010100d4, 0x7f01000a, 0x7f01001f, 0x7f010020, 0x7f010021
  };

  public static final int[] styleableFifth = new int[] {
    0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
  };

  public static final int[] styleableSixth = new int[] {
    0x7f010000, 0x7f010001, 0x7f010002
  };
}
