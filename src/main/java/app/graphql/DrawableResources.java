/*
 * Exposes drawable resource ids as static int fields, each copied from app.R.drawable once when
 * the class is initialized, so screens can refer to images through one holder. Most camelCase
 * field names point at the snake_case resource made of the same words, while snake_case fields
 * repeat the resource name as it stands. Some resources can be reached under two field names.
 */
package app.graphql;

/**
 * Drawable ids by the names the screens use, each taken from the generated R.
 */
public abstract class DrawableResources {
  /**
   * Set apart from the rest by a blank line, but read the same way as every other field.
   */
  public static int splash_logo = app.R.drawable.splash_logo;

  public static int Q = app.R.drawable.q;
  public static int Z = app.R.drawable.z;
  public static int a0 = app.R.drawable.a0;
  /**
   * For example, avatarBackground holds app.R.drawable.avatar_background, and
   * avatarBackgroundInverted holds avatar_background_inverted.
   */
  public static int avatarBackground = app.R.drawable.avatar_background;
  public static int avatarBackgroundInverted = app.R.drawable.avatar_background_inverted;
  public static int avatar_placeholder = app.R.drawable.avatar_placeholder;
  public static int badge_background = app.R.drawable.badge_background;
  public static int bg_rate_unlocked = app.R.drawable.bg_rate_unlocked;
  /**
   * Field names do not follow a single style: cameraIcon and galleryIcon are camelCase, while
   * ic_reply keeps the resource's own name.
   */
  public static int cameraIcon = app.R.drawable.camera_icon;
  public static int cropTipBottomImage1 = app.R.drawable.crop_tip_bottom_image1;
  public static int cropTipBottomImage2 = app.R.drawable.crop_tip_bottom_image2;
  public static int cropTipTopImage = app.R.drawable.crop_tip_top_image;
  public static int emptyStateImage = app.R.drawable.empty_state_image;
  public static int field_background = app.R.drawable.field_background;
  public static int field_background_error = app.R.drawable.field_background_error;
  public static int flash_off = app.R.drawable.flash_off;
  public static int flash_on = app.R.drawable.flash_on;
  public static int galleryIcon = app.R.drawable.gallery_icon;
  public static int ic_notification_small = app.R.drawable.ic_notification_small;
  public static int ic_rate_lock_pending = app.R.drawable.ic_rate_lock_pending;
  public static int ic_reply = app.R.drawable.ic_reply;
  public static int ic_shortcut_calculator = app.R.drawable.ic_shortcut_calculator;
  public static int ic_shortcut_loans = app.R.drawable.ic_shortcut_loans;
  public static int ic_shortcut_scanner = app.R.drawable.ic_shortcut_scanner;
  public static int ic_shortcut_share = app.R.drawable.ic_shortcut_share;
  public static int icon = app.R.drawable.icon;
  public static int inputBackground = app.R.drawable.input_background;
  public static int inputErrorBackground = app.R.drawable.input_error_background;
  public static int logoPlaceholder = app.R.drawable.logo_placeholder;
  /**
   * menuClosedIcon, menuIcon, menuOpenIcon and menuOpenedIcon are four distinct resources, so
   * swapping menuOpenIcon for menuOpenedIcon changes the image.
   */
  public static int menuClosedIcon = app.R.drawable.menu_closed_icon;
  public static int menuIcon = app.R.drawable.menu_icon;
  public static int menuOpenIcon = app.R.drawable.menu_open_icon;
  public static int menuOpenedIcon = app.R.drawable.menu_opened_icon;
  /**
   * The four mockup ids are separate resources, one for each side.
   */
  public static int mockupBottom = app.R.drawable.mockup_bottom;
  public static int mockupLeft = app.R.drawable.mockup_left;
  public static int mockupRight = app.R.drawable.mockup_right;
  public static int mockupTop = app.R.drawable.mockup_top;
  public static int notification_icon = app.R.drawable.notification_icon;
  public static int preview_image = app.R.drawable.preview_image;
  public static int profilePlaceholder = app.R.drawable.profile_placeholder;
  public static int reviewTipTopImage = app.R.drawable.review_tip_top_image;
  /**
   * The scan tips have three bottom images and one top image, while the crop tips above have two
   * bottom images.
   */
  public static int scanTipBottomImage1 = app.R.drawable.scan_tip_bottom_image1;
  public static int scanTipBottomImage2 = app.R.drawable.scan_tip_bottom_image2;
  public static int scanTipBottomImage3 = app.R.drawable.scan_tip_bottom_image3;
  public static int scanTipTopImage = app.R.drawable.scan_tip_top_image;
  public static int shareCloseIcon = app.R.drawable.share_close_icon;
  public static int shareOpenIcon = app.R.drawable.share_open_icon;
  public static int spinner_background = app.R.drawable.spinner_background;
  public static int spinner_background_selected = app.R.drawable.spinner_background_selected;
  /**
   * tabSelectedBackground and tab_selected_background both hold
   * app.R.drawable.tab_selected_background, and the unselected pair does the same, so either name
   * gives the same id.
   */
  public static int tabSelected = app.R.drawable.tab_selected;
  public static int tabSelectedBackground = app.R.drawable.tab_selected_background;
  public static int tabUnselected = app.R.drawable.tab_unselected;
  public static int tabUnselectedBackground = app.R.drawable.tab_unselected_background;
  public static int tab_selected_background = app.R.drawable.tab_selected_background;
  public static int tab_unselected_background = app.R.drawable.tab_unselected_background;
  /**
   * Each id here is a plain int, so comparing two fields compares resource ids, not images.
   */
  public static int tipProgressActive = app.R.drawable.tip_progress_active;
  public static int tipProgressInactive = app.R.drawable.tip_progress_inactive;
}
