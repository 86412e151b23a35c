/*
 * Declares the operations of the contacts cache. The void methods write contacts or delete them by
 * type, by a list of types, or by type and guid. The list and search reads return
 * DataSource.Factory sources keyed by Integer for paged lists. The single lookups return an RxJava
 * Maybe, which completes empty when nothing matches.
 */
package app.contacts2;

import androidx.paging.DataSource;

import contacts.ContactEntity;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Room DAO of the `contacts` table; ContactDaoImpl is its implementation.
 */
public interface ContactDao {
  void upsert(ContactEntity contact);

  void insertIgnore(ContactEntity contact);

  void deleteByTypes(List<String> contactTypes);

  void deleteByType(String contactType);

  void deleteByTypeAndGuid(String contactType, String contactGuid);

  void clearContacts();

  void saveContacts(List<ContactEntity> contacts);

  DataSource.Factory<Integer, ContactEntity> getContactsByType(String contactType);

  DataSource.Factory<Integer, ContactEntity> getNonDividerContacts();

  /**
   * searchContacts takes separate name, email and phone queries plus one type,
   * searchPartnerContacts drops the phone query, and searchContactsByList takes a list of types.
   */
  DataSource.Factory<Integer, ContactEntity> searchContacts(String nameQuery, String emailQuery,
      String phoneQuery, String type);

  DataSource.Factory<Integer, ContactEntity> searchPartnerContacts(String nameQuery,
      String emailQuery, String type);

  DataSource.Factory<Integer, ContactEntity> searchContactsByList(String nameQuery,
      String emailQuery, String phoneQuery, List<String> typeList);

  DataSource.Factory<Integer, ContactEntity> getContactsByTypes(List<String> types);

  Maybe<ContactEntity> findByTypeAndGuid(String type, String contactGuid);

  Maybe<List<ContactEntity>> findByContactData(String contactData);
}
