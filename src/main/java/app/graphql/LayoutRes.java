package app.graphql;

/**
 * Layout ids by the names the screens use, each taken from the generated R.
 */
public abstract class LayoutRes {

  /** Authentication form rows and actions. */
  public static int action_item = app.R.layout.action_item;
  public static int itemTextField = app.R.layout.item_text_field;
  public static int itemRadioField = app.R.layout.item_radio_field;
  public static int itemSingleChoiceField = app.R.layout.item_single_choice_field;
  public static int itemAgreementField = app.R.layout.item_agreement_field;
  public static int dialog_date_picker = app.R.layout.dialog_date_picker;
  public static int glossary_item = app.R.layout.glossary_item;
  public static int spinner_item = app.R.layout.spinner_item;
  public static int spinner_dropdown_item = app.R.layout.spinner_dropdown_item;
}
