/*
 * Declares contact storage operations: bulk and single writes, clears by type or in full, lookups
 * returning an RxJava Maybe, and searches returning a paging DataSource.Factory. The nested
 * Defaults class lets a caller omit lastName and phone by passing a bit mask, and then forwards to
 * the four-argument search methods.
 */
package app.contacts2;

import contacts.ContactEntity;

import androidx.paging.DataSource;

import io.reactivex.Maybe;

import java.util.List;

public interface ContactService {
  void saveContacts(List contacts);

  void clearContacts();

  void updateContact(ContactEntity contact);

  void insertContacts(List contacts);

  DataSource.Factory searchContactsByList(String firstName, String lastName, String phone,
      List types);

  void saveContact(ContactEntity contact);

  DataSource.Factory searchContacts(String firstName, String lastName, String phone,
      String type);

  Maybe findContact(String contactId);

  Maybe findContactOfType(String contactId, String type);

  DataSource.Factory queryContacts(String searchTerm, String contactType, String id);

  void clearContactsOfType(String type);

  DataSource.Factory fetchContactsByIds(List ids);

  DataSource.Factory loadAllContacts();

  DataSource.Factory searchContacts(String firstName);

  void removeContact(String contactId, String type);

  // Fill in omitted default arguments: lastName and phone fall back to firstName.
  abstract class Defaults {
    /**
     * Bit 2 marks lastName as omitted and bit 4 marks phone; no other bit is read, so firstName
     * and type are always forwarded as given. With mask 6 and firstName "Ann", the call becomes
     * searchContacts("Ann", "Ann", "Ann", type).
     */
    public static DataSource.Factory searchContacts(ContactService service, String firstName, String lastName,
        String phone, String type, int mask, Object defaultsMarker) {
      // A non-null marker aborts before the mask is read, so the service is not called in that
      // case.
      if (defaultsMarker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchContacts");
      }
      if ((mask & 2) != 0) {
        lastName = firstName;
      }
      if ((mask & 4) != 0) {
        phone = firstName;
      }
      return service.searchContacts(firstName, lastName, phone, type);
    }

    /**
     * Same mask rules as searchContacts: with mask 2 only lastName is replaced, and phone and the
     * types list pass through unchanged.
     */
    public static DataSource.Factory searchContactsByList(ContactService service, String firstName,
        String lastName, String phone, List types, int mask, Object defaultsMarker) {
      if (defaultsMarker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchContacts");
      }
      if ((mask & 2) != 0) {
        lastName = firstName;
      }
      if ((mask & 4) != 0) {
        phone = firstName;
      }
      return service.searchContactsByList(firstName, lastName, phone, types);
    }
  }
}
