/*
 * Assigns each bindable property name its own int id, starting at zero and rising by one per name
 * with no gaps.
 */
package com.sollerio.gtmccloud;

/**
 * A generated class to help resolve XML layout bindings at runtime.
 */
public class BR {

  /**
   * Zero is kept for _all, which stands for every property at once rather than one named field.
   */
  public static final int _all = 0;

  public static final int date = 1;

  public static final int fileId = 2;

  public static final int fileMime = 3;

  public static final int id = 4;

  public static final int infoText = 5;

  public static final int isDownload = 6;

  public static final int isFileMode = 7;

  public static final int isMessageMode = 8;

  public static final int isShowInfo = 9;

  public static final int isShowShare = 10;

  public static final int name = 11;

  public static final int path = 12;

  public static final int title = 13;

  public static final int titleName = 14;

  public static final int url = 15;

  /**
   * The ids follow the alphabetical order of the names, so viewModel, last alphabetically, gets
   * the highest id, 16.
   */
  public static final int viewModel = 16;
}
