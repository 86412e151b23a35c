/*
 * Converts loans to and from JSON strings. Serializing is left to the loan itself. Deserializing
 * reads the abstract_loan_type field and picks the parser for that LoanType. The toJson and
 * fromJson names are aliases for the same two calls.
 */
package app.data.loans

import app.loan.AbstractLoan
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanType
import app.ui.util.enumByVal
import app.ui.util.intOrDefault
import org.json.JSONObject

sealed class LoanJsonCodec {
    companion object {

        @JvmStatic
        fun serialize(loan: AbstractLoan) = loan.toJsonString()

        /** The Room converter's name for serialize. */
        @JvmStatic
        fun toJson(loan: AbstractLoan): String = serialize(loan)

        /** The Room converter's name for deserialize. */
        @JvmStatic
        fun fromJson(data: String): AbstractLoan = deserialize(data)

        /**
         * The when covers every LoanType with no else branch, so a new LoanType needs a parser
         * added here.
         */
        fun getDeserializer(type: LoanType) = when(type) {
            LoanType.LOAN -> Loan2.LocalLoan.deserializer()
            LoanType.REMOTE_LOAN -> Loan2.RemoteLoan.deserializer()
            LoanType.LOAN_APP -> LoanApp.Parser
        }

        @JvmStatic
        fun deserialize(data: String): AbstractLoan = with(JSONObject(data)) {
            // When the field is absent, intOrDefault gives -1, and enumByVal is given LOAN as its
            // default.
            getDeserializer(intOrDefault("abstract_loan_type", -1).enumByVal(LoanType.LOAN))
                    .invoke(this)
        }
    }
}
