/*
 * Keeps animation resource ids in public static fields of an abstract class, so callers read them
 * without an instance. Each field copies its value from R.anim when the class is initialised, and
 * several fields copy the same resource under different spellings.
 */
package app.graphql;

/**
 * Animation ids by the names the screens use, each taken from the generated R.
 */
public abstract class AnimRes {
  /**
   * enter and ENTER hold the same id, as do exit and EXIT.
   */
  public static int enter = app.R.anim.enter;
  public static int exit = app.R.anim.exit;
  /**
   * ACTIVITY_ENTER_ANIM, activityEnter and activity_enter all read R.anim.activity_enter; the
   * three exit fields read R.anim.activity_exit.
   */
  public static int ACTIVITY_ENTER_ANIM = app.R.anim.activity_enter;
  public static int ACTIVITY_EXIT_ANIM = app.R.anim.activity_exit;
  public static int SWITCHER_IN_ANIM = app.R.anim.switcher_in;

  /**
   * The fields are not final, so none of them is a compile-time constant and none can serve as a
   * switch case label.
   */
  public static int ANIM_ENTER = app.R.anim.anim_enter;
  public static int ANIM_EXIT = app.R.anim.anim_exit;
  public static int ANIM_EXIT_SLOW = app.R.anim.anim_exit_slow;
  public static int ANIM_SHOW = app.R.anim.anim_show;
  public static int ENTER = app.R.anim.enter;
  public static int EXIT = app.R.anim.exit;
  public static int activityEnter = app.R.anim.activity_enter;
  public static int activityExit = app.R.anim.activity_exit;
  public static int activity_enter = app.R.anim.activity_enter;
  public static int activity_exit = app.R.anim.activity_exit;
  public static int closeEnterAnim = app.R.anim.close_enter_anim;
  public static int closeExitAnim = app.R.anim.close_exit_anim;
  public static int crop_enter = app.R.anim.crop_enter;
  public static int crop_exit = app.R.anim.crop_exit;
  /**
   * enterAnim and enter_anim share R.anim.enter_anim; exitAnim and exit_anim share
   * R.anim.exit_anim.
   */
  public static int enterAnim = app.R.anim.enter_anim;
  public static int enterAnimation = app.R.anim.enter_animation;
  public static int enterTransition = app.R.anim.enter_transition;
  public static int enter_anim = app.R.anim.enter_anim;
  public static int exitAnim = app.R.anim.exit_anim;
  public static int exitAnimation = app.R.anim.exit_animation;
  public static int exitTransition = app.R.anim.exit_transition;
  public static int exit_anim = app.R.anim.exit_anim;
  public static int fade_out = app.R.anim.fade_out;
  /**
   * The two activity-transition fades are kept apart from the plain fade_out resource.
   */
  public static int fadein_use_on_start_activity_transitions = app.R.anim.fadein_use_on_start_activity_transitions;
  public static int fadeout_use_on_finish_activity_transitions = app.R.anim.fadeout_use_on_finish_activity_transitions;
  public static int openEnterAnim = app.R.anim.open_enter_anim;
  public static int openExitAnim = app.R.anim.open_exit_anim;
  public static int page_enter = app.R.anim.page_enter;
  public static int page_exit = app.R.anim.page_exit;
  public static int slide_in_left = app.R.anim.slide_in_left;
  public static int slide_out_left = app.R.anim.slide_out_left;
  public static int stay = app.R.anim.stay;
}
