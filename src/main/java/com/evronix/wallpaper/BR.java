package com.evronix.wallpaper;

/**
 * Binding variable ids of the app's layouts (and the base module's, which has none), in the
 * order the data binding compiler numbers them: _all first, then the names alphabetically.
 */
public class BR {
  public static final int _all = 0;

  public static final int adAdmob = 1;

  public static final int adMopub = 2;

  public static final int category = 3;

  public static final int doubleBanner = 4;

  public static final int image = 5;

  public static final int recommended = 6;

  public static final int slider = 7;

  public static final int tag = 8;

  public static final int viewModel = 9;

  public static final int visible = 10;
}
