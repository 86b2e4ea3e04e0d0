package lv.zalvevan.droid.landlordy;

/**
 * Ids of the layouts' binding variables, as the binding compiler would write them. The numbers the
 * bindings pass to notifyPropertyChanged stay as they are.
 */
public class BR {
  public static final int _all = 0;

  public static final int agreement = 1;

  public static final int attachment = 2;

  public static final int item = 3;

  public static final int fragment = 4;

  public static final int propertyUnitItem = 5;

  public static final int viewModel = 6;

  public static final int itemState = 7;

  public static final int model = 8;

  public static final int attachmentItem = 9;

  public static final int presenter = 10;
}
