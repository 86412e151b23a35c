package app.graphql;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class PluralsRes {
  public static int allEmployers = app.R.plurals.allEmployers;
  public static int docCountTitle = app.R.plurals.docCountTitle;
  public static int documents_not_sent = app.R.plurals.documents_not_sent;
  public static int exit_dialog_message = app.R.plurals.exit_dialog_message;
  public static int sendDocsLabel = app.R.plurals.sendDocsLabel;
  public static int taskCount = app.R.plurals.taskCount;
  public static int verifiedEmployers = app.R.plurals.verifiedEmployers;
}
