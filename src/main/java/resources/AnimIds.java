package resources;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class AnimIds {
  public static int close_enter = app.R.anim.close_enter;
  public static int close_exit = app.R.anim.close_exit;
  public static int open_enter = app.R.anim.open_enter;
  public static int open_exit = app.R.anim.open_exit;
  public static int overlay_enter = app.R.anim.overlay_enter;
  public static int overlay_exit = app.R.anim.overlay_exit;
}
