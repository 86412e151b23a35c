package app.loan

import app.json.toRequestConverter

sealed class LoanDescriptors {
    companion object {
        // No instance of this sealed class exists, so serialization is unreachable.
        val descriptor = toRequestConverter<LoanDescriptors> { throw NullPointerException() }
        const val LIMIT = 8
    }
}
