package resources;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class StringRes {
  public static int ascending_label = app.R.string.ascending_label;
  public static int descending_label = app.R.string.descending_label;
  public static int loan_app_status_title = app.R.string.loan_app_status_title;
  public static int sort_title = app.R.string.sort_title;
  public static int submitted_false_label = app.R.string.submitted_false_label;
  public static int submitted_true_label = app.R.string.submitted_true_label;
}
