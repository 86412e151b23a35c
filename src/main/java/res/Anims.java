package res;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class Anims {
  public static int enter = app.R.anim.enter;
  public static int exit = app.R.anim.exit;
}
