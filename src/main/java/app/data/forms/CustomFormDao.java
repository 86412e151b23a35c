/*
 * Data access contract for stored custom form requests. Lookups by loan guid, contact guid or the
 * request's own guid return RxJava Maybe values, while the insert and deleteAll calls are
 * synchronous and return nothing.
 */
package app.data.forms;

import io.reactivex.Maybe;

import java.util.List;

import app.model.CustomFormRequestEntity;

public interface CustomFormDao {
  Maybe<List<CustomFormRequestEntity>> findByLoanGuid(String loanGuid);

  Maybe<List<CustomFormRequestEntity>> findByContactGuid(String contactGid);

  Maybe<CustomFormRequestEntity> findByGuid(String guid);

  void insertAll(List<CustomFormRequestEntity> items);

  void insert(CustomFormRequestEntity customFormRequestEntity);

  void deleteAll();
}
