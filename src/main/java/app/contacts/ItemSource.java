/*
 * Index-based item access: a presence check and a label lookup for the same position.
 */
package app.contacts;

public interface ItemSource {
    boolean hasItem(int i);

    String getItemLabel(int i);
}
