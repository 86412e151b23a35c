package resources;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class NavigationIds {
  public static int loanDocDestination = app.R.id.loanDocDestination;
  public static int notificationsNextDestination = app.R.id.notificationsNextDestination;
  public static int partnerSecondaryDestination = app.R.id.partnerSecondaryDestination;
}
