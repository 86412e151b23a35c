package app.mapper3

import app.dashboard.fragment.LiabilityFragment
import app.dashboard.fragment.LiabilityPropertyFragment
import app.domain.AccountStatus
import app.domain.ActionOption
import app.domain.Liability
import app.domain.LiabilityType
import app.domain.OwnershipType
import app.domain.Property
import app.domain.QuoteAdapter
import app.graphql.LiabilitiesQuery
import app.graphql.LiabilityPropertiesQuery
import app.ui.util.capitalizeFirst
import com.apollographql.apollo3.api.Optional
import java.math.RoundingMode
import lending.AccountOwnershipType
import lending.AccountStatusType
import lending.AccountType
import lending.LienPositionEnum
import lending.PropertyStatus
import lending.UpdateLiabilityType
import lending.UpdateLiabilityPropertyType

/**
 * Each entry's embedded fragment is mapped in turn, so the list's order and size are kept; an
 * empty list gives an empty list.
 */
fun LiabilitiesQuery.Data.toDomainLiabilities(): List<Liability> {
    return liabilities.map { it.liabilityFragment.toDomainLiability() }
}

fun LiabilityPropertiesQuery.Data.toDomainProperties(): List<Property> {
    return liabilityProperties.map { it.liabilityPropertyFragment.toDomainProperty() }
}

/**
 * UNKNOWN__ is Apollo's value for enum constants the server sends but the client schema lacks; it
 * maps to null, so the inferred return type is nullable.
 */
fun AccountOwnershipType.toOwnershipType() = when (this) {
    AccountOwnershipType.INDIVIDUAL -> OwnershipType.INDIVIDUAL
    AccountOwnershipType.JOINT -> OwnershipType.JOINT
    AccountOwnershipType.UNKNOWN__ -> null
}

fun AccountStatusType.toAccountStatus(): AccountStatus? = when (this) {
    AccountStatusType.CLOSED -> AccountStatus.CLOSED
    AccountStatusType.FROZEN -> AccountStatus.FROZEN
    AccountStatusType.OPEN -> AccountStatus.OPEN
    AccountStatusType.PAID -> AccountStatus.PAID
    AccountStatusType.TRANSFERRED -> AccountStatus.TRANSFERRED
    AccountStatusType.UNKNOWN__ -> null
}

/**
 * Any value without its own case falls to OTHER_LIABILITY, so unlike the status and ownership
 * converters this never returns null.
 */
fun AccountType.toLiabilityType(): LiabilityType {
    return when (this) {
        AccountType.CHILDCARE -> LiabilityType.CHILDCARE
        AccountType.COLLECTIONS_JUDGMENTS_AND_LIENS -> LiabilityType.COLLECTIONS_JUDGMENTS_AND_LIENS
        AccountType.HELOC -> LiabilityType.HELOC
        AccountType.INSTALLMENT -> LiabilityType.INSTALLMENT
        AccountType.LEASE_PAYMENTS -> LiabilityType.LEASE_PAYMENTS
        AccountType.MORTGAGE -> LiabilityType.MORTGAGE
        AccountType.OPEN_THIRTY_DAYS_CHARGE_ACCOUNT -> LiabilityType.OPEN_THIRTY_DAYS_CHARGE_ACCOUNT
        AccountType.REVOLVING -> LiabilityType.REVOLVING
        AccountType.TAXES -> LiabilityType.TAXES
        AccountType.TAXLIEN -> LiabilityType.TAXLIEN
        // Default value
        else -> LiabilityType.OTHER_LIABILITY
    }
}

/**
 * Inverse of toLiabilityType; for the ten listed types a round trip returns the same value, and
 * every other domain type is sent as OTHER_LIABILITY.
 */
fun LiabilityType.toApiLiabilityType(): AccountType {
    return when (this) {
        LiabilityType.CHILDCARE -> AccountType.CHILDCARE
        LiabilityType.COLLECTIONS_JUDGMENTS_AND_LIENS -> AccountType.COLLECTIONS_JUDGMENTS_AND_LIENS
        LiabilityType.HELOC -> AccountType.HELOC
        LiabilityType.INSTALLMENT -> AccountType.INSTALLMENT
        LiabilityType.LEASE_PAYMENTS -> AccountType.LEASE_PAYMENTS
        LiabilityType.MORTGAGE -> AccountType.MORTGAGE
        LiabilityType.OPEN_THIRTY_DAYS_CHARGE_ACCOUNT -> AccountType.OPEN_THIRTY_DAYS_CHARGE_ACCOUNT
        LiabilityType.REVOLVING -> AccountType.REVOLVING
        LiabilityType.TAXES -> AccountType.TAXES
        LiabilityType.TAXLIEN -> AccountType.TAXLIEN
        else -> AccountType.OTHER_LIABILITY
    }
}

/**
 * Optional.presentIfNotNull turns a null field into Optional.Absent, which leaves that field out
 * of the update input rather than sending an explicit null.
 */
fun Property.toApiProperty(): UpdateLiabilityPropertyType {
    return UpdateLiabilityPropertyType(
        city = Optional.presentIfNotNull(city),
        creditReportId = Optional.presentIfNotNull(creditReportId),
        id = Optional.presentIfNotNull(id),
        propertyStatus = Optional.presentIfNotNull(propertyStatus?.toApiPropertyStatus()),
        state = Optional.presentIfNotNull(state),
        street1 = Optional.presentIfNotNull(street1),
        street2 = Optional.presentIfNotNull(street2),
        subjectProperty = Optional.presentIfNotNull(subjectProperty),
        zip = Optional.presentIfNotNull(zip)
    )
}

/**
 * The linked property is sent only by its id. Amounts go from BigDecimal back to Double for the
 * API, so a value read as 12.35 is sent as the double 12.35. accountType is always present because
 * toApiLiabilityType never returns null.
 */
fun Liability.toApiLiability(): UpdateLiabilityType {
    return UpdateLiabilityType(
        accountType = Optional.presentIfNotNull(liabilityType.toApiLiabilityType()),
        creditReportId = Optional.presentIfNotNull(creditReportId),
        highCreditAmount = Optional.presentIfNotNull(highCreditAmount?.toDouble()),
        id = Optional.presentIfNotNull(id),
        liabilityPropertyId = Optional.presentIfNotNull(property?.id),
        lienPosition = Optional.presentIfNotNull(lienPosition?.toApiLienPosition()),
        monthlyPaymentAmount = Optional.presentIfNotNull(monthlyPaymentAmount?.toDouble()),
        omit = Optional.presentIfNotNull(omit),
        paidBeforeClosing = Optional.presentIfNotNull(paidBeforeClosing),
        pastDueAmount = Optional.presentIfNotNull(pastDueAmount?.toDouble()),
        taxesIncluded = Optional.presentIfNotNull(taxesIncluded),
        unpaidBalanceAmount = Optional.presentIfNotNull(unpaidBalanceAmount?.toDouble())
    )
}

/**
 * Every amount is scaled to two decimals, rounding half up. A value with more decimals, such
 * as 12.345, becomes 12.35, while 12.5 becomes 12.50.
 */
fun LiabilityFragment.toDomainLiability(): Liability {
    // Reuses the same mapper as the properties query; null when the liability has no linked
    // property.
    val property = liabilityProperty?.liabilityPropertyFragment?.toDomainProperty()
    // The name is lowercased first, then each piece between single spaces goes through
    // capitalizeFirst and the pieces are rejoined with single spaces.
    val lowercaseName = creditorName?.lowercase()
    // Double.toBigDecimal goes through the number's decimal string, so 12.345 is rounded from
    // exactly 12.345 and not from its binary expansion.
    return Liability(
        id = id,
        creditReportId = creditReportId,
        accountNumber = accountIdentifier,
        liabilityType = accountType.toLiabilityType(),
        property = property,
        ownershipType = accountOwnershipType?.toOwnershipType(),
        accountStatus = accountStatusType?.toAccountStatus(),
        highCreditAmount = highCreditAmount?.toBigDecimal()?.setScale(2, RoundingMode.HALF_UP),
        monthlyPaymentAmount = monthlyPaymentAmount?.toBigDecimal()?.setScale(2, RoundingMode.HALF_UP),
        pastDueAmount = pastDueAmount?.toBigDecimal()?.setScale(2, RoundingMode.HALF_UP),
        unpaidBalanceAmount = unpaidBalanceAmount?.toBigDecimal()?.setScale(2, RoundingMode.HALF_UP),
        name = lowercaseName?.split(" ")?.joinToString(" ") { it.capitalizeFirst() },
        lienPosition = lienPosition?.toLienPosition(),
        paidBeforeClosing = paidBeforeClosing,
        taxesIncluded = taxesIncluded,
        omit = omit
    )
}

/**
 * The fragment's id fills both id and propertyId, so the two always match for properties read from
 * the API.
 */
fun LiabilityPropertyFragment.toDomainProperty(): Property {
    return Property(
        creditReportId = creditReportId,
        city = city,
        state = state,
        street1 = street1,
        street2 = street2,
        zip = zip,
        subjectProperty = subjectProperty,
        propertyStatus = propertyStatus?.toDomainPropertyStatus(),
        id = id,
        propertyId = id
    )
}

/**
 * An unrecognized lien position maps to null, which leaves the liability's lienPosition unset.
 */
fun LienPositionEnum.toLienPosition(): QuoteAdapter? {
    return when (this) {
        LienPositionEnum.FIRST_LIEN -> QuoteAdapter.FIRST_LIEN
        LienPositionEnum.OTHER -> QuoteAdapter.OTHER
        LienPositionEnum.SECOND_LIEN -> QuoteAdapter.SECOND_LIEN
        LienPositionEnum.UNKNOWN__ -> null
    }
}

/**
 * The when has no else branch, so a new QuoteAdapter constant will not compile here until it is
 * given an API value.
 */
fun QuoteAdapter.toApiLienPosition(): LienPositionEnum {
    return when (this) {
        QuoteAdapter.FIRST_LIEN -> LienPositionEnum.FIRST_LIEN
        QuoteAdapter.OTHER -> LienPositionEnum.OTHER
        QuoteAdapter.SECOND_LIEN -> LienPositionEnum.SECOND_LIEN
    }
}

/**
 * An unrecognized status maps to null rather than to a default option.
 */
fun PropertyStatus.toDomainPropertyStatus(): ActionOption? {
    return when (this) {
        PropertyStatus.PENDING_SALE -> ActionOption.PENDING_SALE
        PropertyStatus.RETAIN -> ActionOption.RETAIN
        PropertyStatus.SOLD -> ActionOption.SOLD
        PropertyStatus.UNKNOWN__ -> null
    }
}

/**
 * Exhaustive like toApiLienPosition; a new ActionOption constant must be added here before the
 * code compiles.
 */
fun ActionOption.toApiPropertyStatus(): PropertyStatus {
    return when (this) {
        ActionOption.PENDING_SALE -> PropertyStatus.PENDING_SALE
        ActionOption.RETAIN -> PropertyStatus.RETAIN
        ActionOption.SOLD -> PropertyStatus.SOLD
    }
}
