package app.graphql;

/** Integer resource ids the loan screens read by name. */
public abstract class ContactModel {
	/** The secondary colour handed to custom tabs, as an integer resource. */
	public static int secondary_color = app.R.integer.secondary_color;
}
