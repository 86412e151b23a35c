/*
 * Declares the contact-search contract used to build a new chat. It covers text-field callbacks
 * and search calls for borrowers and other participants, add and remove operations, and StateFlow
 * getters for selections, results and field text. Channel creation reports either the created
 * ChatChannel or a list of strings through Kotlin callbacks. DefaultImpls holds static helpers
 * that fill omitted arguments from a bit mask and forward to searchBorrowers or searchOthers.
 */
package app.chat.wiring;

import app.chat.ChatParticipant;

import androidx.compose.ui.text.input.TextFieldValue;

import app.chat.ChatChannel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

public interface ContactSearchContract {

    void onBorrowerSearchChanged(TextFieldValue newTextField);

    void onOtherSearchChanged(TextFieldValue newTextField);

    void removeOther(ChatParticipant other, boolean refresh);

    void searchOthers(String searchString, boolean debounce, String userGuid, String token);

    void removeBorrower(ChatParticipant borrower, boolean refresh);

    void selectContact(ChatParticipant contact, Function0<Unit> onError);

    List<String> selectedContactIds();

    void createChannel(Function1<ChatChannel, Unit> onChannelCreated, Function1<List<String>, Unit> onError);

    void searchBorrowers(String searchString, boolean debounce);

    void clearSelection();

    /**
     * The same as {@link #clearSelection()}, under the name the navigation graph uses.
     */
    default void clearSearch() {
        // Implementers need only provide clearSelection, since clearSearch has no behavior of its
        // own.
        clearSelection();
    }

    StateFlow<List<ChatParticipant>> getSelectedOthers();

    StateFlow<List<ChatParticipant>> getSelectedBorrowers();

    StateFlow<List<ChatParticipant>> getSearchResults();

    StateFlow<TextFieldValue> getBorrowerSearchField();

    StateFlow<TextFieldValue> getOtherSearchField();

    /**
     * Fills in default arguments: a set bit in {@code mask} marks the matching parameter as omitted.
     */
    abstract class DefaultImpls {

        public static void searchBorrowerSuggestedContacts(ContactSearchContract $this, String query, boolean excludeSelected, int mask, Object defaultsMarker) {
            if (defaultsMarker != null) {
                // A non-null marker throws before the mask is read, so only a null marker reaches
                // the forwarding call.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchBorrowerSuggestedContacts");
            }
            // Only bit 2 is read. When it is set, false goes in as the debounce argument of
            // searchBorrowers, so mask 2 with excludeSelected true still searches with debounce
            // false.
            boolean resolvedExcludeSelected = (mask & 2) != 0 ? false : excludeSelected;
            $this.searchBorrowers(query, resolvedExcludeSelected);
        }

        public static void searchOtherSuggestedContacts(ContactSearchContract $this, String query, boolean excludeSelected, String intentData, String email, int mask, Object defaultsMarker) {
            if (defaultsMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchOtherSuggestedContacts");
            }
            boolean resolvedExcludeSelected = (mask & 2) != 0 ? false : excludeSelected;
            // Bits 4 and 8 null out the third and fourth arguments independently. For example,
            // mask 12 forwards query, excludeSelected as given, then null and null to
            // searchOthers.
            String resolvedIntentData = (mask & 4) != 0 ? null : intentData;
            String resolvedEmail = (mask & 8) != 0 ? null : email;
            $this.searchOthers(query, resolvedExcludeSelected, resolvedIntentData, resolvedEmail);
        }
    }
}
