package com.lanralix.android.chinese.learn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanralix.android.chinese.learn";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.0.5";

  public static final String CHINESE_LEARN_BANNER_ADS =
      "YOUR_BANNER_AD_UNIT_ID";
  public static final String CHINESE_LEARN_INTERSITIAL_ADS =
      "YOUR_INTERSTITIAL_AD_UNIT_ID";
  public static final String CHINESE_LEARN_SCREEN_ADS =
      "YOUR_SCREEN_AD_UNIT_ID";
  public static final String APP_NAME =
      "chinese-writing";
}
