package app.chat.wiring;

import app.chat.ChatParticipant;

import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

import ro.v_2;

import tl.a_2;
import tl.l_2;

public interface ContactSearchContract {

    void setResultListener(TextFieldValue listener);

    void bindListener(TextFieldValue listener);

    void removeContact(ChatParticipant contact, boolean syncToChannel);

    void searchOtherSuggestedContacts(String query, boolean excludeSelected, String intentData, String email);

    void addContact(ChatParticipant contact, boolean blocked);

    void selectContact(ChatParticipant contact, a_2 onSelected);

    List getContacts();

    void swapContacts(l_2 predicate, l_2 onSwap);

    void searchBorrowerSuggestedContacts(String query, boolean excludeSelected);

    void clearSearch();

    v_2 observeResults();

    v_2 observeLoading();

    v_2 observeEmpty();

    v_2 observeSuggestions();

    v_2 observeSelection();

    /**
     * Fills in default arguments: a set bit in {@code mask} marks the matching parameter as omitted.
     */
    abstract class DefaultImpls {

        /**
         * Bit value 1 for query is never read, so query is always taken as passed. Example: mask 2
         * searches with excludeSelected false.
         */
        public static void searchBorrowerSuggestedContacts(ContactSearchContract $this, String query, boolean excludeSelected, int mask, Object defaultsMarker) {
            if (defaultsMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchBorrowerSuggestedContacts");
            }
            boolean resolvedExcludeSelected = (mask & 2) != 0 ? false : excludeSelected;
            $this.searchBorrowerSuggestedContacts(query, resolvedExcludeSelected);
        }

        /**
         * Example: mask 12 keeps query and excludeSelected but passes null for both intentData and
         * email; mask 14 also forces excludeSelected false.
         */
        public static void searchOtherSuggestedContacts(ContactSearchContract $this, String query, boolean excludeSelected, String intentData, String email, int mask, Object defaultsMarker) {
            if (defaultsMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchOtherSuggestedContacts");
            }
            boolean resolvedExcludeSelected = (mask & 2) != 0 ? false : excludeSelected;
            // An omitted intentData or email becomes null, so implementations must accept null for
            // both.
            String resolvedIntentData = (mask & 4) != 0 ? null : intentData;
            String resolvedEmail = (mask & 8) != 0 ? null : email;
            $this.searchOtherSuggestedContacts(query, resolvedExcludeSelected, resolvedIntentData, resolvedEmail);
        }
    }
}
