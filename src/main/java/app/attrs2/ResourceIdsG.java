/*
 * Holds only string ids, each field reading the app.R.string entry of the identical name, so
 * renaming a string resource stops this class compiling. The fields are non-final statics set at
 * class initialisation, so none is a compile-time constant usable as a switch label.
 */
package app.attrs2;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ResourceIdsG {
  public static int copyLinkMenuItem = app.R.string.copyLinkMenuItem;
  public static int dismissMenuItem = app.R.string.dismissMenuItem;
  public static int error_title = app.R.string.error_title;
  public static int label_error = app.R.string.label_error;
  public static int label_info = app.R.string.label_info;
  public static int label_old = app.R.string.label_old;
  public static int label_success = app.R.string.label_success;
  public static int label_warning = app.R.string.label_warning;
  /**
   * The Pattern fields hold resource ids, not pattern text: each must be resolved to its string
   * before it can be handed to a date formatter.
   */
  public static int longDatePattern = app.R.string.longDatePattern;
  public static int longDateTimePattern = app.R.string.longDateTimePattern;
  public static int longTodayDateTimePattern = app.R.string.longTodayDateTimePattern;
  public static int longTomorrowDateTimePattern = app.R.string.longTomorrowDateTimePattern;
  public static int openLinkMenuItem = app.R.string.openLinkMenuItem;
  public static int shareMenuItem = app.R.string.shareMenuItem;
  public static int shortDatePattern = app.R.string.shortDatePattern;
  public static int shortDateTimePattern = app.R.string.shortDateTimePattern;
  public static int todayDateTimePattern = app.R.string.todayDateTimePattern;
  public static int todayLabel = app.R.string.todayLabel;
  public static int todayTimePattern = app.R.string.todayTimePattern;
  public static int tomorrowDateTimePattern = app.R.string.tomorrowDateTimePattern;
  public static int tomorrowLabel = app.R.string.tomorrowLabel;
}
