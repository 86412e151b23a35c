package resources;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class IdResources {
  public static int errorDestination = app.R.id.errorDestination;
}
