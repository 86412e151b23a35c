/*
 * Data access contract for stored loans. It offers a deferred Maybe lookup by guid and type, a
 * synchronous list query over several types, inserts, and deletes by guid, by one or several
 * types, or of everything.
 */
package app.data.loans;

import app.loan.LoanEntity;

import io.reactivex.Maybe;

import java.util.List;

public interface LoanDao {
  Maybe<LoanEntity> findByGuidAndAbstractLoanType(String guid, int typeId);

  List<LoanEntity> findByAbstractLoanTypes(List<Integer> typeIds);

  void insertAll(List<LoanEntity> items);

  void insert(LoanEntity entity);

  void deleteByAbstractLoanTypes(List<Integer> typeIds);

  void deleteByAbstractLoanType(int typeId);

  void deleteAll();

  void delete(String guid);
}
