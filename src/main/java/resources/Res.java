package resources;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class Res {
  public static final class strings {
    public static int nc_title = app.R.string.nc_title;
    public static int nc_errorDescription = app.R.string.nc_errorDescription;
  }
}
