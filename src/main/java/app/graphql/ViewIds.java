package app.graphql;

/**
 * Resource ids by the names the screens use, each taken from the generated R.
 */
public abstract class ViewIds {
  public static int consumerAccess = app.R.id.consumerAccess;
  public static int description = app.R.id.description;
  public static int equalHousingLogoContainer = app.R.id.equalHousingLogoContainer;
  public static int footerCopyright = app.R.id.footerCopyright;
  public static int footerDisclaimer = app.R.id.footerDisclaimer;
  public static int privacyPolicy = app.R.id.privacyPolicy;
  public static int radioButton = app.R.id.radioButton;
  public static int termsDivider = app.R.id.termsDivider;
  public static int title = app.R.id.title;
}
