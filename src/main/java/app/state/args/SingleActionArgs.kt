package app.state.args

/**
 * Wraps one click callback. Equality is by reference.
 */
class SingleActionArgs (
    val onClick: () -> Unit
)
