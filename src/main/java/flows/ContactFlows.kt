package flows

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import store.ContactsRequest
import store.RawContact

/**
 * Emits the contacts of the request once, read on the IO dispatcher.
 */
fun ContactsRequest.asFlow(): Flow<List<RawContact>> = flow { emit(blockingGet()) }.flowOn(Dispatchers.IO)
