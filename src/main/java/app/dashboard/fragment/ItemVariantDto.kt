package app.dashboard.fragment

/**
 * One entry of an expansion card (the CardContentItems selection): __typename and the member its type
 * condition fills — a tidbit, a divider (flag), a title, a milestone (loanStep) or a zero-state card.
 * DashboardItemAdapter reads it.
 */
data class ItemVariantDto(
    val typename: String,
    val tidbit: TidbitDto?,
    val flag: FlagDto?,
    val title: TitleDto?,
    val loanStep: LoanStep?,
    val illustration: IllustrationDto?
) {
    /** The milestone of this entry. */
    val step: LoanStep? = loanStep
}

/** DashboardItemAdapter reads the entries of an expansion card. */
typealias ItemVariantDtoAdapter = DashboardItemAdapter

/** The card-entry members are read with the fragment adapters of their DTOs. */
typealias TidbitAdapter = TidbitDtoAdapter

typealias FlagAdapter = FlagDtoAdapter

typealias TitleAdapter = TitleDtoAdapter

typealias IllustrationAdapter = IllustrationDtoAdapter

/** A DocumentDrafts entry carries only its __typename. */
typealias DividerDtoAdapter = TypenameFragmentAdapter
