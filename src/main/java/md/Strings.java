package md;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class Strings {
  public static int action_label = app.R.string.action_label;
  public static int conversations_empty_subtitle = app.R.string.conversations_empty_subtitle;
  public static int loan_team_no_borrower = app.R.string.loan_team_no_borrower;
  public static int loan_team_with_borrower = app.R.string.loan_team_with_borrower;
}
